/*
 * Shows a paged list of sub-service-provider records fetched through the store API, with
 * pull-to-refresh and manual pull-up loading. init sets up a list adapter that formats each
 * FwsChild into name, phone, a joined address, commission rate and store count. It then wires
 * refresh listeners that reset or advance the shared page counter before calling appfuwushanglist.
 * Each response comes back through result, which uses page and the returned list size to decide
 * whether to replace or append rows and whether more pages remain. The right title button opens
 * AddFwsChildActivity, and a return with request code 1 and result code 11 reloads the list.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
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
import com.zenlabex.mall.bean.FwsChild;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Passes itself as the IHttpResult callback of its own requests, so every list response arrives in
 * result.
 */
public class FwsChildListActivity extends BaseActivity implements IHttpResult{

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in init; result either replaces its mList (page 1) or appends to it (later pages).
     */
    BaseRecyclerAdapter<FwsChild> mAdapter = null;
    /**
     * One-based page index shared by the refresh listeners and result; it is raised before a
     * load-more request and lowered again in result when that response is not handled.
     */
    int page = 1;

    /**
     * Launches for a result with request code 1, the code onActivityResult in the calling activity
     * can check.
     */
    public static final void startActivity(Activity mActivity){
        Intent intent = new Intent(mActivity, FwsChildListActivity.class);
        mActivity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fws_child_list);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        //初始化沉浸式状态栏
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(FwsChildListActivity.this, R.color.color_ffffff, true, true);

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("子服务商列表");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加");

        initLoadingShow(loading, "暂无消息");
        // Content is shown first so the list area stays visible during the first request; result
        // switches to the empty view if page 1 comes back with no rows.
        loading.showContent();

        lv.setAdapter(mAdapter = new BaseRecyclerAdapter<FwsChild>(R.layout.item_fws_child) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, FwsChild model, int position) {
                final TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                final TextView tvTel = (TextView) holder.findViewById(R.id.tvTel);
                final TextView tvAddress = (TextView) holder.findViewById(R.id.tvAddress);
                final TextView tvRate = (TextView) holder.findViewById(R.id.tvRate);
                final TextView tvStoreNum = (TextView) holder.findViewById(R.id.tvStoreNum);

                String name = model.getName();
                String rote = model.getRote();//佣金比率
                // Address parts are appended with no separator, and empty ones are skipped; for
                // example province A, empty city, county C and street D give "ACD".
                StringBuffer sb = new StringBuffer();
                if(!TextUtils.isEmpty(model.getProvince())){
                    sb.append(model.getProvince());//省
                }
                if(!TextUtils.isEmpty(model.getCity())){
                    sb.append(model.getCity());//市
                }
                if(!TextUtils.isEmpty(model.getCounty())){
                    sb.append(model.getCounty());//县
                }
                if(!TextUtils.isEmpty(model.getStreet())){
                    sb.append(model.getStreet());//街道
                }
                String phone = model.getPhone();

                tvName.setText(name+"");//名称
                tvTel.setText(phone+"");//电话
                tvAddress.setText(sb.toString()+"");//地址（省市县街道）
                // The rate string is placed between the label and a percent sign, so a rote of 5
                // renders as the label followed by 5%.
                tvRate.setText("佣金点数"+rote+"%");//佣金点数
                tvStoreNum.setText("门店："+model.getMendiannum());//门店数量
            }
        });

        // With auto load-more off, the next page loads only on the user's pull-up gesture.
        refreshLayout.setEnableAutoLoadMore(false);//禁止 滚动到底部时或者滚动到顶部时 触发加载事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, so result replaces the rows instead of
                // appending them.
                page = 1;
                appfuwushanglist();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request so result can tell a load-more response (page
                // > 1) from a refresh.
                page ++;
                appfuwushanglist();
            }
        });

        // The progress toast is hidden at the end of result whatever the outcome.
        showProgressToast(this);
        appfuwushanglist();

    }

    /**
     * 服务商列表
     */
    private void appfuwushanglist(){
        // The request carries only the page number; this activity is passed both as the context
        // and as the callback.
        IStore mStore = new StoreImpl();
        LinkedHashMap<String, String> mMap = new LinkedHashMap<>();
        mMap.put("page", String.valueOf(page));
        mStore.appfuwushanglist(this, mMap,this);
    }

    @Override
    public void result(Object... objectParams) {
        // objectParams holds the success flag at [0], the method id at [1] and, on success, a
        // result map at [2]; only method 1 with a non-empty map is processed.
        boolean isSuccessful = (boolean) objectParams[0];
        int method = (int) objectParams[1];
        boolean handled = false;
        if (isSuccessful) {
            Map<String, Object> map = (Map<String, Object>) objectParams[2];
            if (method == 1 && map != null && map.size() != 0) {
                handled = true;
                ArrayList<FwsChild> dataList = (ArrayList<FwsChild>) map.get("fwsChildArrayList");
                if (page == 1) {
                    // Clears any earlier end-of-list state so that load-more works again after a
                    // refresh.
                    refreshLayout.setNoMoreData(false);
                    if (dataList != null && dataList.size() != 0) {
                        loading.showContent();
                        // A page shorter than MyConfig.PAGE_SIZE is treated as the last one; with
                        // a page size of 10, 7 rows end paging, while 10 rows keep load-more
                        // enabled.
                        if (dataList.size() < MyConfig.PAGE_SIZE) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        loading.showEmpty();
                    }
                    // An empty adapter is filled through refresh; otherwise the list reference is
                    // swapped and the view is told to redraw.
                    if(mAdapter.mList == null || mAdapter.mList.size() == 0){
                        mAdapter.refresh(dataList);
                    }else{
                        mAdapter.mList = dataList;
                        mAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishRefresh();
                } else {//加载更多
                    if (dataList != null) {
                        // Later pages are appended; a short page marks the end of the data.
                        mAdapter.loadMore(dataList);
                        if (dataList.size() < MyConfig.PAGE_SIZE) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        }
        // A failed, unknown or empty response during load-more rolls page back, so the next
        // pull-up asks for the same page again, and it also stops the load-more spinner.
        if (!handled && page > 1) {
            page--;
            refreshLayout.finishLoadMore();
        }
        hideProgressToast();
        // Called on every path so a failed refresh does not leave the header spinning.
        refreshLayout.finishRefresh();
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                FwsChildListActivity.this.finish();
                break;
            case R.id.tvRight:
                AddFwsChildActivity.startActivity(FwsChildListActivity.this, true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 11 for request 1 calls autoRefresh, which runs the refresh listener and
        // reloads from page 1.
        if(requestCode == 1 && resultCode == 11){
            refreshLayout.autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
