/*
 * Lets the user edit a list of named attributes, each with a set of distinct option strings, and
 * hands the result back to the caller that opened it for a result. init reads a JSON array from
 * the "data" extra, splits each comma-joined value into an option list, and shows one card per
 * attribute, each card holding a nested flex list of options. Edits to names and options go
 * straight into the row objects held by attrsAdapter.mList, which onViewClicked reads on save.
 * Saving checks every row, rejects repeated names, re-joins options with commas and returns them
 * as JSON under "attrsData" with result code 555.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.bean.WMAttrsBean;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 创建 属性  活动
 */
public class WMAttrsCreateActivity extends BaseActivity {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    /**
     * Row adapter whose mList is the working list of attributes; add, delete and save all act on
     * it.
     */
    BaseRecyclerAdapter<WMAttrsBean> attrsAdapter = null;

    /**
     * Opens the screen with request code 1, passing the current attributes as a JSON array string
     * under "data"; the caller gets result code 555 only on a successful save.
     */
    public static final void startActivity(Activity activity, String data){
        Intent intent = new Intent(activity, WMAttrsCreateActivity.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wm_attrs_create);
        ButterKnife.bind(this);

        // init uses the views bound just above, so it must run after ButterKnife.bind.
        init();
    }

    void init(){
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this,R.color.color_ffffff,true,true);
        tvTitle.setText("属性");
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new LinearLayoutManager(WMAttrsCreateActivity.this));
        rv.setHasFixedSize(true);
        rv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(WMAttrsCreateActivity.this)
                        .color(getResources().getColor(android.R.color.transparent))
                        .sizeResId(R.dimen.dp_10)
                        .build()
        );
        // Each bind builds a fresh option adapter and fresh listeners for the card, all tied to
        // the bean and position passed in at bind time.
        rv.setAdapter(attrsAdapter = new BaseRecyclerAdapter<WMAttrsBean>(R.layout.item_wm_create_attrs) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, WMAttrsBean bean, int position) {

                TextView tvArrtTitle = (TextView)holder.findViewById(R.id.tvArrtTitle);
                TextView tvDel = (TextView)holder.findViewById(R.id.tvDel);
                EditText etAttrsName = (EditText)holder.findViewById(R.id.etAttrsName);
                EditText etAttrsChoice = (EditText)holder.findViewById(R.id.etAttrsChoice);
                TextView tvCreate = (TextView)holder.findViewById(R.id.tvCreate);
                RecyclerView rvChoice = (RecyclerView)holder.findViewById(R.id.rvChoice);

                // The row title is 1-based, e.g. position 0 shows "属性1".
                tvArrtTitle.setText("属性" + (position + 1));
                TextWatcher nameWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every keystroke copies the name into the bean, so save sees typed names
                        // without reading the EditText; null or empty text is stored as "".
                        String name = !TextUtils.isEmpty(s) ? s.toString() : "";
                        bean.setName(name);
                    }
                    @Override
                    public void afterTextChanged(Editable s) { }
                };
                holder.setText(etAttrsName, bean.getName(), nameWatcher);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(WMAttrsCreateActivity.this);
                flexboxLayoutManager.setFlexDirection(1);
                flexboxLayoutManager.setFlexWrap(1);
                flexboxLayoutManager.setAlignItems(1);
                flexboxLayoutManager.setJustifyContent(0);

                rvChoice.setLayoutManager(flexboxLayoutManager);
                rvChoice.setHasFixedSize(true);

                // Nested adapter for one attribute's option chips; each chip only shows its
                // string.
                BaseRecyclerAdapter<String> choiceAdapter = new BaseRecyclerAdapter<String>(R.layout.item_wm_choice_attrs) {
                    @Override
                    protected void onBindViewHolder(SmartViewHolder holder, String bean, int position) {
                        TextView tvAttrsChoiceName = (TextView)holder.findViewById(R.id.tv);
                        tvAttrsChoiceName.setText(bean);
                    }
                };
                rvChoice.setAdapter(choiceAdapter);

                ArrayList<String> valueList = bean.getValueList();
                // A null list becomes an empty one for display; that new list is not stored back
                // on the bean.
                valueList = valueList == null ? new ArrayList<String>() : valueList;
                // The option adapter works on the list returned by getValueList, with no copy made
                // here, so the adds and removals below act on that list.
                choiceAdapter.mList = valueList;
                choiceAdapter.notifyDataSetChanged();

                choiceAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping a chip removes that option at once, with no confirmation.
                        choiceAdapter.mList.remove(position);
                        choiceAdapter.notifyDataSetChanged();
                    }
                });
                tvCreate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An option can be added only once the card has a name, read from the
                        // field text rather than the bean.
                        if(TextUtils.isEmpty(etAttrsName.getText().toString())){
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入属性名称");
                            return;
                        }
                        String choiceName = etAttrsChoice.getText().toString();
                        if(TextUtils.isEmpty(choiceName)){
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入属性选项");
                            return;
                        }
                        // The match is exact and case-sensitive: "M" after "M" is rejected, but
                        // "m" after "M" is accepted.
                        if(choiceAdapter.mList.contains(choiceName)){
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "不能重复添加属性选项");
                            return;
                        }
                        choiceAdapter.mList.add(choiceName);
                        choiceAdapter.notifyDataSetChanged();
                        // Clearing the input leaves it ready for the next option.
                        etAttrsChoice.setText("");
                    }
                });
                tvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the whole attribute card at this bind position and redraws the
                        // list.
                        attrsAdapter.mList.remove(position);
                        attrsAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        String attrsData = getIntent().getStringExtra("data");
        ArrayList<WMAttrsBean> beanList = null;
        // Missing data, or the literal texts "null" or "[]", start the screen with one blank
        // attribute instead of parsing.
        if(TextUtils.isEmpty(attrsData) || "null".equals(attrsData) || "[]".equals(attrsData)){
            beanList = new ArrayList<WMAttrsBean>();
            WMAttrsBean bean = new WMAttrsBean();
            beanList.add(bean);
        }else{
            // Gson parses the text as a JSON array of WMAttrsBean; text that is not valid JSON
            // makes fromJson throw.
            beanList = new Gson().fromJson(attrsData, new TypeToken<ArrayList<WMAttrsBean>>(){}.getType());
        }
        // Stored values are comma-joined, e.g. "S,M,L" becomes ["S","M","L"]; a value with no
        // comma becomes a one-item list, and an empty value an empty list.
        for (WMAttrsBean bean : beanList) {
            String value = bean.getValue();
            ArrayList<String> valueArray = new ArrayList<String>();
            if(!TextUtils.isEmpty(value)){
                if(value.contains(",")){
                    String[] split = value.split(",");
                    for (String s : split) {
                        valueArray.add(s);
                    }
                }else{
                    valueArray.add(value);
                }
            }
            // Every row leaves this loop with a non-null option list, which the chips and the save
            // check depend on.
            bean.setValueList(valueArray);
        }
        attrsAdapter.refresh(beanList);
    }

    @Override
    public void finish() {
        // Hiding the keyboard here covers both exits, back and save, since both call finish.
        hideSoftInput(tvRight);
        super.finish();
    }

    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                // Rows are copied into new beans holding only the name and the comma-joined value,
                // so the returned JSON does not carry the working option lists.
                ArrayList<WMAttrsBean> beanList = new ArrayList<WMAttrsBean>();

                ArrayList<String> nameList = new ArrayList<String>();
                for (int i = 0; i < attrsAdapter.mList.size(); i++) {
                    WMAttrsBean bean = attrsAdapter.mList.get(i);
                    String name = bean.getName();
                    nameList.add(name);
                    ArrayList<String> valueList = bean.getValueList();
                    // The first row missing a name or options stops the save with a toast naming
                    // that row, e.g. the second row gives "请完善 属性2 信息", and no result is set.
                    if(TextUtils.isEmpty(name) || valueList == null || valueList.size() == 0){
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "请完善 属性" + (i + 1) + " 信息");
                        return;
                    }

                    WMAttrsBean createBean = new WMAttrsBean();
                    createBean.setName(name);
                    // Joining ["S","M"] gives "S,M,", and the trailing comma is then cut to leave
                    // "S,M".
                    StringBuffer sb = new StringBuffer();
                    for (String value : valueList) {
                        sb.append(value);
                        sb.append(",");
                    }
                    String value = sb.toString();
                    if(!TextUtils.isEmpty(value)){
                        value = value.substring(0, value.length() - 1);
                    }
                    createBean.setValue(value);

                    beanList.add(createBean);
                }

                // Duplicate names shrink the set: names ["Size","Size"] give a set of 1 against a
                // list of 2, so save is refused. This check runs only after every row has passed
                // the one above.
                Set<String> nameSet = new HashSet<String>();
                for (String name : nameList) {
                    nameSet.add(name);
                }
                if(nameSet.size() != nameList.size()){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "属性名称不能重复");
                    return;
                }
                // With no rows the caller gets an empty string rather than "[]".
                String attrsData = beanList.size() != 0 ? new Gson().toJson(beanList) : "";
                Intent intent = new Intent();
                intent.putExtra("attrsData", attrsData);
                // Result code 555 together with the "attrsData" extra is what the caller reads
                // back.
                setResult(555, intent);
                finish();
                break;
            case R.id.tvAdd:
                WMAttrsBean bean = new WMAttrsBean();
                // A new row starts with an empty option list, so save rejects it until an option
                // is added.
                bean.setValueList(new ArrayList<String>());
                attrsAdapter.mList.add(bean);
                attrsAdapter.notifyDataSetChanged();
                break;
        }
    }
}
