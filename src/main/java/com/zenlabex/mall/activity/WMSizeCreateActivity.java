/*
 * Edits a product's specifications and the price and stock of each combination of their choices,
 * then hands the result back to the caller. init builds two lists: the upper one holds spec beans,
 * each with a name and a list of choices, and the lower one holds combination beans named after
 * one choice per spec. Adding or removing a choice, or deleting a spec, calls setZuHeSizes, which
 * rebuilds the combination list from scratch. Input and output share one string form: the spec
 * list as JSON, then "&&", then the combination list as JSON. Saving validates the edits and
 * returns that string under "sizeData".
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import com.zenlabex.mall.bean.WMSizeBean;
import com.zenlabex.mall.bean.WMSizeZuHeBean;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.StringUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品规格
 */
public class WMSizeCreateActivity extends BaseActivity {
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
    @BindView(R.id.rvZuHe)
    RecyclerView rvZuHe;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Adapters for the spec list and the combination list. Text watchers update their mList fields
     * and save reads them, so both must be set up in init before any handler runs.
     */
    BaseRecyclerAdapter<WMSizeBean> sizeAdapter = null;
    BaseRecyclerAdapter<WMSizeZuHeBean> sizeZuHeAdapter = null;

    /**
     * Opens the editor for a result with request code 1. data is either empty or the "&&"-joined
     * JSON pair produced by an earlier save.
     */
    public static final void startActivity(Activity activity, String data) {
        Intent intent = new Intent(activity, WMSizeCreateActivity.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wm_size_create);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Wires both lists, then parses the incoming data. The adapters are assigned inside the
     * setAdapter calls so the bind callbacks can reach them through the fields.
     */
    void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvTitle.setText("规格");
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(android.R.color.transparent)).sizeResId(R.dimen.dp_10).build());
        rv.setAdapter(sizeAdapter = new BaseRecyclerAdapter<WMSizeBean>(R.layout.item_wm_create_size) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final WMSizeBean model, final int position) {
                TextView tvSizeTitle = (TextView) holder.findViewById(R.id.tvSizeTitle);
                final TextView tvDel = (TextView) holder.findViewById(R.id.tvDel);
                final EditText etSizeName = (EditText) holder.findViewById(R.id.etSizeName);
                final EditText etSizeChoice = (EditText) holder.findViewById(R.id.etSizeChoice);
                final TextView tvCreate = (TextView) holder.findViewById(R.id.tvCreate);
                final RecyclerView rvChoice = (RecyclerView) holder.findViewById(R.id.rvChoice);
                // Spec headings are numbered from the adapter position plus one, so the remaining
                // specs renumber after a delete and refresh.
                tvSizeTitle.setText("规格" + (position + 1));
                // Copies every keystroke of the spec name into the bean at this position, so the
                // list, not the EditText, holds the name that setZuHeSizes and save read.
                TextWatcher nameWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String s1 = TextUtils.isEmpty(s) ? "" : s.toString();
                        sizeAdapter.mList.get(position).setName(s1);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holder.setText(etSizeName, model.getName(), nameWatcher);
                FlexboxLayoutManager fbm = new FlexboxLayoutManager(WMSizeCreateActivity.this);
                fbm.setFlexDirection(1);//主轴排列方式
                fbm.setFlexWrap(1);//是否换行
                fbm.setAlignItems(1);//定义items在各行的对齐规则
                fbm.setJustifyContent(0);//子项主轴对齐方式
                rvChoice.setLayoutManager(fbm);
                rvChoice.setHasFixedSize(true);
                final BaseRecyclerAdapter<String> finalChoiceAdapter;
                rvChoice.setAdapter(finalChoiceAdapter = new BaseRecyclerAdapter<String>(R.layout.item_wm_choice_attrs) {
                    @Override
                    protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                        TextView tv = (TextView) holder.findViewById(R.id.tv);
                        tv.setText(model);
                    }
                });
                // A spec without a choice list gets an empty one here, so the add and remove
                // handlers below always have a list to edit.
                ArrayList<String> choiceList = model.getValueList();
                if (choiceList == null) {
                    choiceList = new ArrayList<>();
                }
                finalChoiceAdapter.mList = choiceList;
                finalChoiceAdapter.notifyDataSetChanged();
                // Tapping a choice removes it and rebuilds the combinations, which also drops any
                // price and stock already typed for them.
                finalChoiceAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        finalChoiceAdapter.mList.remove(position);
                        finalChoiceAdapter.notifyDataSetChanged();
                        setZuHeSizes();
                    }
                });
                // Adds the typed choice after three checks, each ending with a toast: the spec
                // needs a name, the choice must be non-empty, and it must not already be in this
                // spec's list. On success the input is cleared and the combinations are rebuilt.
                tvCreate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etSizeName.getText().toString())) {
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入规格名称");
                            return;
                        }
                        String choice = etSizeChoice.getText().toString();
                        if (TextUtils.isEmpty(choice)) {
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入规格选项");
                            return;
                        }
                        if (finalChoiceAdapter.mList.contains(choice)) {
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "不能重复添加规格选项");
                            return;
                        }
                        finalChoiceAdapter.mList.add(choice);
                        finalChoiceAdapter.notifyDataSetChanged();
                        etSizeChoice.setText("");
                        setZuHeSizes();
                    }
                });
                // Deletes this whole spec and rebuilds the combinations without its choices.
                tvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sizeAdapter.mList.remove(position);
                        sizeAdapter.notifyDataSetChanged();
                        setZuHeSizes();
                    }
                });
            }
        });
        //规格组合
        rvZuHe.setLayoutManager(new LinearLayoutManager(this));
        rvZuHe.setHasFixedSize(true);
        rvZuHe.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.line_color)).sizeResId(R.dimen.half_dpi).build());
        rvZuHe.setAdapter(sizeZuHeAdapter = new BaseRecyclerAdapter<WMSizeZuHeBean>(R.layout.item_wm_create_size_zuhe) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final WMSizeZuHeBean model, final int position) {
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                final EditText etPrice = (EditText) holder.findViewById(R.id.etPrice);
                final EditText etStock = (EditText) holder.findViewById(R.id.etStock);
                // A missing price or stock is shown as an empty field.
                String name = model.getName();
                String price = model.getPrice();
                price = TextUtils.isEmpty(price) ? "" : price;
                String stock = model.getStock();
                stock = TextUtils.isEmpty(stock) ? "" : stock;
                tvName.setText(name);
                // The price and stock watchers store edits on the combination bean at this
                // position, which is what the save handler validates.
                TextWatcher priceWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String s1 = TextUtils.isEmpty(s) ? "" : s.toString();
                        sizeZuHeAdapter.mList.get(position).setPrice(s1);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holder.setText(etPrice, price, priceWatcher);
                TextWatcher stockWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String s1 = TextUtils.isEmpty(s) ? "" : s.toString();
                        sizeZuHeAdapter.mList.get(position).setStock(s1);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holder.setText(etStock, stock, stockWatcher);
            }
        });
        //解析数据 初始化默认数据
        String data = getIntent().getStringExtra("data");
        ArrayList<WMSizeBean> sizeList;
        ArrayList<WMSizeZuHeBean> sizeZuHeList;
        // An empty string, the literal text "null" and "[]" all mean a product with no specs yet.
        // It starts with one blank spec and no combinations.
        if (TextUtils.isEmpty(data)||"null".equals(data)||"[]".equals(data)) {
            //初始化一个规格
            sizeList = new ArrayList<>();
            WMSizeBean bean = new WMSizeBean();
            sizeList.add(bean);
            sizeZuHeList = new ArrayList<>();
        } else {
            //编辑
            String[] sizes = data.split("&&"/*商品规格和商品组合的联合字段用&&分隔*/);
            // sizes[0] is the spec JSON and sizes[1] the combination JSON, in the order save
            // writes them.
            String size = sizes[0];
            sizeList = new Gson().fromJson(size, new TypeToken<ArrayList<WMSizeBean>>() {
            }.getType());
            String zuhe = sizes[1];
            sizeZuHeList = new Gson().fromJson(zuhe, new TypeToken<ArrayList<WMSizeZuHeBean>>() {
            }.getType());
        }
        // Each spec's value is a comma-joined string of choices, split here into valueList, which
        // the UI edits. For example, "Red,Blue" gives [Red, Blue], "Red" gives [Red], and an empty
        // value gives an empty list. Every bean leaves this loop with a non-null valueList.
        for (WMSizeBean model : sizeList) {
            //规格选项以","分隔
            String s = model.getValue();
            ArrayList<String> choiceList = new ArrayList<>();
            if (!TextUtils.isEmpty(s)) {
                if (s.contains(",")) {
                    String[] ss = s.split(",");
                    for (String value : ss) {
                        choiceList.add(value);
                    }
                } else {
                    choiceList.add(s);
                }
            }
            model.setValueList(choiceList);
        }
        // Loaded combinations are shown as stored, with their prices and stock. They are not
        // rebuilt until a choice changes.
        sizeAdapter.refresh(sizeList);
        sizeZuHeAdapter.refresh(sizeZuHeList);
    }

    //操作规格组合列表 num1*...*numN [1..N]
    void setZuHeSizes() {
        // Rebuilds the combinations from the current specs. Each choice is prefixed with its spec
        // name with no separator, so spec Color with choices Red and Blue gives [ColorRed,
        // ColorBlue], and specs with no choices are skipped. The non-empty lists go to
        // StringUtil.getDescartes, and each list it returns becomes one combination. New beans
        // carry only a name, so prices and stock reset on every rebuild. With no choices at all,
        // the combination list becomes empty.
        List<WMSizeBean> mList = sizeAdapter.mList;
        List<List<String>> sizeList = new ArrayList<>();
        if (mList != null) {
            for (WMSizeBean model : mList) {
                List<String> choiceList = new ArrayList<>();
                for (int i = 0; i < model.getValueList().size(); i++) {
                    choiceList.add(model.getName() + model.getValueList().get(i));
                }
                if (choiceList.size() > 0) {
                    sizeList.add(choiceList);
                }
            }
        }
        ArrayList<WMSizeZuHeBean> newList = new ArrayList<>();//规格组合列表
        if (sizeList.size() > 0) {
            List<List<String>> retList = StringUtil.getDescartes(sizeList);
            for (List<String> list : retList) {
                // Appending " x " after every part and then cutting at the last one leaves
                // separators only between parts: [ColorRed, SizeS] becomes "ColorRed x SizeS x ",
                // then "ColorRed x SizeS".
                StringBuffer buffer = new StringBuffer();
                for (String string : list) {
                    buffer.append(string);
                    buffer.append(" x ");
                }
                String name = buffer.toString();
                if (!TextUtils.isEmpty(name)) {
                    name = name.substring(0, name.lastIndexOf(" x "));
                    WMSizeZuHeBean bean = new WMSizeZuHeBean();
                    bean.setName(name);
                    newList.add(bean);
                }
            }
        }
        sizeZuHeAdapter.mList = newList;
        sizeZuHeAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                //保存 返回商品规格和规格组合
                ArrayList<WMSizeBean> sizeList = new ArrayList<>();
                //单独提炼 标识规格名称是否有重复
                ArrayList<String> nameList = new ArrayList<>();
                // Checks specs in order and stops at the first one missing a name or choices,
                // naming it by its 1-based position, so the third spec gives 规格3. Each valid spec
                // is copied to a new bean holding only name and value, with choices joined by
                // commas: [Red, Blue] becomes "Red,Blue," and then "Red,Blue".
                for (int i = 0; i < sizeAdapter.mList.size(); i++) {
                    WMSizeBean model = sizeAdapter.mList.get(i);
                    String name = model.getName();
                    nameList.add(name);
                    ArrayList<String> valueList = model.getValueList();
                    if (TextUtils.isEmpty(name) || valueList == null || valueList.size() == 0) {
                        //规格名和规格选项不能为空
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "请完善 规格" + (i + 1) + " 信息");
                        return;
                    }
                    WMSizeBean bean = new WMSizeBean();
                    bean.setName(name);
                    StringBuffer sb = new StringBuffer();
                    for (String s : valueList) {
                        sb.append(s).append(",");
                    }
                    String s2 = sb.toString();
                    if (!TextUtils.isEmpty(s2)) s2 = s2.substring(0, s2.length() - 1);
                    bean.setValue(s2);
                    sizeList.add(bean);
                }
                //检查规格名称是否重复
                Set<String> hash = new HashSet<>();
                // Duplicate names shrink the set: [Color, Color] gives a set of one against a list
                // of two, so the save is refused.
                for (String ll : nameList) {
                    hash.add(ll);
                }
                if (hash.size() != nameList.size()) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "规格名称不能重复");
                    return;
                }
                //组合
                ArrayList<WMSizeZuHeBean> sizeZuHeList = (ArrayList<WMSizeZuHeBean>) sizeZuHeAdapter.mList;
                // Every combination must have both a price and a stock value before anything is
                // returned.
                for (WMSizeZuHeBean model : sizeZuHeList) {
                    String price = model.getPrice();
                    String stock = model.getStock();
                    if (TextUtils.isEmpty(price) || TextUtils.isEmpty(stock)) {
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "请填写售价或库存");
                        return;
                    }
                }
                //保存
                String data = "";
                // Without specs or combinations the result is an empty string. Otherwise the two
                // JSON arrays are joined with "&&", the same form init splits.
                if (sizeList.size() == 0 || sizeZuHeList == null || sizeZuHeList.size() == 0) {
                    //判断无规格
                    data = "";
                } else {
                    data = new Gson().toJson(sizeList) + "&&" + new Gson().toJson(sizeZuHeList);
                }
                // The caller receives result code 666, with the string under "sizeData".
                Intent intent = new Intent();
                intent.putExtra("sizeData", data);
                setResult(666, intent);
                finish();
                break;
            case R.id.tvAdd:
                //添加规格
                WMSizeBean bean = new WMSizeBean();
                // A new spec starts with an empty choice list. The combinations are not rebuilt,
                // since a spec without choices adds nothing to them.
                ArrayList<String> choiceList = new ArrayList<>();
                bean.setValueList(choiceList);
                sizeAdapter.mList.add(bean);
                sizeAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Back and save both leave through finish, so the soft keyboard is hidden via tvRight in
     * either case.
     */
    @Override
    public void finish() {
        hideSoftInput(tvRight);
        super.finish();
    }
}
