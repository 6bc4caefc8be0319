/*
 * Shows a two-level picker of store categories: a left list of first-level categories and a right
 * list of the second-level entries under the selected one. On creation it builds both adapters,
 * shows the empty state and a progress toast, then requests the categories. The reply arrives in
 * result, which marks the first category checked, fills the right list with its children and hands
 * the whole list to the left adapter. Tapping a left row moves the single checked flag to that row
 * and swaps the right list. Tapping a right row returns that entry to the caller under
 * "twoClassBean" with result code 11 and closes the screen.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.StoreClassOne;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StoreClassActivity extends BaseActivity implements IHttpResult {

    /**
     * Opens the picker with request code 1, so the caller's onActivityResult sees requestCode 1
     * and, after a pick, resultCode 11.
     */
    public static final void startActivity(Activity activity) {
        Intent intent = new Intent(activity, StoreClassActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lvClass)
    ListView lvClass;
    @BindView(R.id.lvTwoClass)
    ListView lvTwoClass;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Both adapters are built in init, and the click listeners index their mList. The position
     * from a click therefore maps straight into the list last passed to refresh.
     */
    BaseRecyclerAdapter<StoreClassOne> classAdapter = null;
    BaseRecyclerAdapter<StoreClassOne.StoreClassTwo> classTwoAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_class);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        tvTitle.setText("选择商户主营");
        initLoadingShow(loading, "暂无主营分类");
        // The empty state stays visible until result switches to content, so a reply with a
        // non-zero code or no categories leaves it showing.
        loading.showEmpty();
        tvLeft.setVisibility(View.VISIBLE);
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        classAdapter = new BaseRecyclerAdapter<StoreClassOne>(R.layout.item_class) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, StoreClassOne model, int position) {
                RelativeLayout rllay = (RelativeLayout) holder.findViewById(R.id.rllay);
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                // The checked flag alone drives the highlight: a checked row gets a white
                // background and accent text, and every other row gets a transparent background
                // and grey text.
                if (model.isCheck()) {
                    rllay.setBackgroundColor(getResources().getColor(R.color.white));
                    tvName.setTextColor(getResources().getColor(R.color.color_f55755));
                } else {
                    rllay.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    tvName.setTextColor(getResources().getColor(R.color.color_676963));
                }

                tvName.setText(model.getName());
            }
        };
        lvClass.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // All flags are cleared first so exactly one row is checked after the tap. For
                // example, tapping index 2 while index 0 was checked leaves only index 2 set.
                for (StoreClassOne classOne : classAdapter.mList) {
                    classOne.setCheck(false);
                }
                classAdapter.mList.get(i).setCheck(true);
                // The left list is redrawn so onBindViewHolder reapplies the highlight colours to
                // the changed rows.
                classAdapter.notifyDataSetInvalidated();
                classAdapter.notifyListDataSetChanged();
                ArrayList<StoreClassOne.StoreClassTwo> list = classAdapter.mList.get(i).getList();
                // The right list always shows the children of the row that was just tapped.
                classTwoAdapter.refresh(list);
            }
        });

        // This uses the same row layout as the left list, but only the name is bound, so
        // right-hand rows never show a highlight.
        classTwoAdapter = new BaseRecyclerAdapter<StoreClassOne.StoreClassTwo>(R.layout.item_class) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, StoreClassOne.StoreClassTwo model, int position) {
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                tvName.setText(model.getName());
            }
        };
        lvTwoClass.setAdapter(classTwoAdapter);
        classTwoAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                StoreClassOne.StoreClassTwo model = classTwoAdapter.mList.get(i);
                Intent intent = new Intent();
                intent.putExtra("twoClassBean", model);
                // Result code 11 marks a real pick; leaving through tvLeft finishes without
                // setting a result.
                setResult(11, intent);
                finish();
            }
        });
        // The progress toast is hidden at the end of result, whatever the outcome.
        showProgressToast(this);
        shoptypetwos();
    }

    private void shoptypetwos() {
        IStore store = new StoreImpl();
        LinkedHashMap<String, String> parmasMap = new LinkedHashMap<>();
        // The request has no parameters, and this activity serves as both context and callback;
        // its reply comes back to result with whichMethod 1.
        store.shoptypetwos(this, parmasMap, this);
    }


    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    /**
     * obj[0] is the success flag, obj[1] identifies the request and obj[2] is a map holding
     * "jsonBean" and, for this request, "storeClassOnes".
     */
    @Override
    public void result(Object... obj) {
        boolean success = (boolean) obj[0];
        if (success) {
            int whichMethod = (int) obj[1];
            Map<String, Object> map = null;
            switch (whichMethod) {
                case 1:
                    map = (Map<String, Object>) obj[2];
                    if (map != null && map.size() != 0) {
                        JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                        // Code 0 means the categories came back; any other code only toasts the
                        // server message.
                        int code = Integer.parseInt(jsonBean.getCode());
                        if (code == 0) {
                            ArrayList<StoreClassOne> storeClassOnes = (ArrayList<StoreClassOne>) map.get("storeClassOnes");
                            if (storeClassOnes == null || storeClassOnes.size() == 0) {
                                loading.showEmpty();
                            } else {
                                // The first category is preselected so the highlight and the right
                                // list agree from the start.
                                storeClassOnes.get(0).setCheck(true);
                                ArrayList<StoreClassOne.StoreClassTwo> list = storeClassOnes.get(0).getList();
                                classTwoAdapter.refresh(list);
                                loading.showContent();
                            }
                            classAdapter.refresh(storeClassOnes);
                        } else {
                            String msg = jsonBean.getMsg();
                            ToastUtil.getToastUtil().showToast(this, "" + msg);
                        }
                    }
                    break;
            }
        }
        hideProgressToast();
    }

}
