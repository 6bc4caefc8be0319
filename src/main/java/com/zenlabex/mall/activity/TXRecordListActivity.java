/*
 * Shows a paged list of apply records, each with a status label, a time and an amount, and
 * supports pull-to-refresh and explicit load-more. init builds the adapter and the refresh
 * listeners, then requests page 1. app_orderApplyList sends the current page number to StoreImpl,
 * with this activity as the callback, and the reply arrives in result. result either replaces the
 * adapter's data for page 1 or appends later pages, and it switches between the empty and content
 * states. The page field is shared state: refresh resets it to 1, load-more raises it before the
 * request, and a failed or empty load-more lowers it again.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.zenlabex.mall.bean.OrderApplyList;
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

public class TXRecordListActivity extends BaseActivity implements IHttpResult{

    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Starts the screen for a result with request code 1.
     */
    public static final void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, TXRecordListActivity.class), 1);
    }

    /**
     * Created in init. result reads and replaces its mList.
     */
    BaseRecyclerAdapter<OrderApplyList.OrderApplyBean> mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.tvLeft})
    public void onViewClicked() {
        finish();
    }

    private void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("提现记录");
        initLoadingShow(loading, "暂无记录");
        // The empty state stays visible until the first reply arrives and result switches it.
        loading.showEmpty();
        lv.setDividerHeight(0);
        lv.setAdapter(mAdapter = new BaseRecyclerAdapter<OrderApplyList.OrderApplyBean>(R.layout.item_tx_record) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, OrderApplyList.OrderApplyBean model, int position) {
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
                TextView tvMoney = (TextView) holder.findViewById(R.id.tvMoney);
                String statusStr = "";
                // Status 0, 1 and 2 each map to a label. Any other value leaves the name text
                // empty.
                switch (model.getStatus()) {
                    case 0:
                        statusStr = "申请中";
                        break;
                    case 1:
                        statusStr = "提现成功";
                        break;
                    case 2:
                        statusStr = "已取消";
                        break;
                    default:
                        break;
                }
                tvName.setText(statusStr);
                tvTime.setText(model.getTime());
                // Prefixes the amount with the currency-symbol string resource and a space.
                tvMoney.setText(getString(R.string.str_yuan_symbol) + " " + model.getMoney());
            }
        });

        // With auto load-more off, the next page loads only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1. The reply is then handled by the page ==
                // 1 branch of result.
                page = 1;
                app_orderApplyList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. result lowers it again if the
                // reply fails or is empty, so the same page is asked for on the next pull.
                page++;
                app_orderApplyList();
            }
        });
        // Only the first load shows the progress toast. result hides it on every reply.
        showProgressToast(this);
        app_orderApplyList();
    }

    /**
     * The 1-based page number sent with each request, shared by the two refresh listeners and
     * result.
     */
    int page = 1;
    private void app_orderApplyList() {
        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(page));
        // The activity is passed both as the context and as the IHttpResult callback, so the reply
        // is delivered to result.
        iStore.app_orderApplyList(TXRecordListActivity.this, params, TXRecordListActivity.this);
    }

    @Override
    public void result(Object... args) {
        // args holds, in order, a success flag, a request code and a result map. Code 1 is the
        // code handled for this list request.
        boolean isSuc = (boolean) args[0];
        int code = (int) args[1];
        if (isSuc) {
            Map<String, Object> params = (Map<String, Object>) args[2];
            switch (code) {
                case 1:
                    // An empty reply on a later page rolls the page back. For example, if page 3
                    // comes back empty, page returns to 2 and the next pull asks for 3 again.
                    if (params == null || params.size() == 0) {
                        if (page > 1) {
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                        break;
                    }
                    // The list is read from the "orderApplyList" key, and its inner list may be
                    // null.
                    OrderApplyList list = (OrderApplyList) params.get("orderApplyList");
                    ArrayList<OrderApplyList.OrderApplyBean> listData = list.getList();
                    // Page 1 resets the no-more-data flag, then shows either the empty state with
                    // load-more disabled or the content state.
                    if (page == 1) {
                        refreshLayout.setNoMoreData(false);
                        if (listData == null || listData.size() == 0) {
                            refreshLayout.setEnableLoadMore(false);
                            loading.showEmpty();
                        } else {
                            loading.showContent();
                            // A page shorter than MyConfig.PAGE_SIZE is treated as the last one,
                            // so load-more is closed. A full page keeps it open.
                            if (listData.size() < MyConfig.PAGE_SIZE) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                        // The first fill goes through refresh. Later refreshes swap the mList
                        // reference and notify the adapter.
                        if (mAdapter.mList == null || mAdapter.mList.size() == 0) {
                            mAdapter.refresh(listData);
                        } else {
                            mAdapter.mList = listData;
                            mAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.finishRefresh();
                    } else {
                        // A later page is appended. A null list only ends the load-more and leaves
                        // page raised.
                        if (listData != null) {
                            mAdapter.loadMore(listData);
                            if (listData.size() < MyConfig.PAGE_SIZE) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (page > 1) {
            page--;
            refreshLayout.finishLoadMore();
        }
        // Runs for every reply, including failures and unmatched codes, so the progress toast and
        // the refresh spinner never stay on.
        hideProgressToast();
        refreshLayout.finishRefresh();
    }
}
