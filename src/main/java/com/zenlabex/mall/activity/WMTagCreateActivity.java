/*
 * Edits a product's tags as one text field per tag and returns them as a single comma-joined
 * string. The incoming "tags" extra is split on commas to fill the list. Each field's text watcher
 * writes edits back into the adapter list by position. Save drops blanks, rejects duplicates and
 * returns the rest under "value". The add button appends a blank row only when none exists, and
 * focusing a filled row removes a pending blank one.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 商品标签
 */
public class WMTagCreateActivity extends BaseActivity {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv)
    TextView tv;
    BaseRecyclerAdapter<String> tagAdapter = null;

    /**
     * Opens the editor for a result with request code 1, passing the current tags as a
     * comma-joined string.
     */
    public static final void startActivity(Activity activity, String publishTag) {
        Intent intent = new Intent(activity, WMTagCreateActivity.class);
        intent.putExtra("tags", publishTag);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wm_tag_create);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvTitle.setText("标签");
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        lv.setAdapter(tagAdapter = new BaseRecyclerAdapter<String>(R.layout.item_wm_create_tag) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, String model, final int position) {
                final EditText et = (EditText) holder.findViewById(R.id.et);
                // When a row with text gains focus while a blank entry is in the list, the first
                // blank entry is removed. An unused added row therefore disappears once the user
                // moves to another tag.
                et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        String trim = et.getText().toString();
                        if (hasFocus && !TextUtils.isEmpty(trim) && tagAdapter.mList.contains("")) {
                            tagAdapter.mList.remove("");
                            tagAdapter.notifyListDataSetChanged();
                        }
                    }
                });
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The bounds check skips writes for a position no longer in the list, such
                        // as after a blank row was removed.
                        if (TextUtils.isEmpty(s)) s = "";
                        if (position < tagAdapter.mList.size()) {
                            tagAdapter.mList.set(position, s.toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holder.setText(et, model, watcher);
            }
        });
        //解析数据 初始化默认数据
        String tags = getIntent().getStringExtra("tags");
        // With no tags, the list starts with one blank field. Otherwise "a,b" yields [a, b], and
        // text without a comma becomes a single tag.
        if (TextUtils.isEmpty(tags)) {
            //初始化一个标签
            ArrayList<String> tagList = new ArrayList<>();
            tagList.add("");
            tagAdapter.refresh(tagList);
        } else {
            //编辑
            String[] strings;
            if (!tags.contains(",")) {
                strings = new String[]{tags};
            } else {
                strings = tags.split(",");
            }
            tagAdapter.refresh(Arrays.asList(strings));
        }
    }

    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                //保存
                ArrayList<String> arrayList = new ArrayList<>();
                StringBuffer sb = new StringBuffer();
                // Blank fields are skipped, so [a, "", b] is built as "a,b," and then trimmed to
                // "a,b".
                for (String value : tagAdapter.mList) {
                    if (!TextUtils.isEmpty(value)) {
                        arrayList.add(value);
                        sb.append(value).append(",");
                    }
                }
                Set<String> hash = new HashSet<>();
                for (String value : arrayList) {
                    hash.add(value);
                }
                // A duplicate shrinks the set below the list size. For example, [a, a] gives one
                // against two, and the save is refused.
                if (hash.size() != arrayList.size()) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "标签名称不能重复");
                    return;
                }
                String value = sb.toString();
                if (!TextUtils.isEmpty(value)) value = value.substring(0, value.length() - 1);
                Intent intent = new Intent();
                // Returned with result code 22. An all-blank list gives an empty string.
                intent.putExtra("value", value);
                setResult(22, intent);
                finish();
                break;
            case R.id.tvAdd:
                //添加标签
                if (!tagAdapter.mList.contains("")) {
                    // Only one unfilled row is added at a time. Pressing add again while a blank
                    // exists does nothing.
                    tagAdapter.mList.add("");
                    tagAdapter.notifyListDataSetChanged();
                }
                break;
        }
    }

    /**
     * Back and save both close through here, hiding the soft keyboard first.
     */
    @Override
    public void finish() {
        hideSoftInput(tvRight);
        super.finish();
    }
}
