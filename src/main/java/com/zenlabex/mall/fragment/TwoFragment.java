/*
 * Shows a paged list of offline orders, with an order count and total cost, filtered by date range
 * or by a single status code. The fields day, status and page make up the request: each refresh,
 * load-more, date pick or status tap changes them, then calls offlineOrders. That method sends
 * them through StoreImpl with this fragment as the IHttpResult callback. result then fills the
 * totals, replaces the list on page 1 or appends on later pages, and steps the page back when a
 * load-more fails. cbDateSort's tag records which filter is active: 1 for the date filter, 0 for
 * status "4". The tag decides whether tapping the date box opens the date panel or returns to the
 * remembered date.
 */
package com.zenlabex.mall.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.OrderInfoActivity;
import com.zenlabex.mall.activity.TabActivity;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.OfflineOrders;
import com.zenlabex.mall.bean.Order;
import com.zenlabex.mall.bean.SortDate;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.utils.AnimationUtil;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The host activity must be a TabActivity, since loading and progress helpers are reached by
 * casting mActivity.
 */
public class TwoFragment extends LazyFragment implements IHttpResult {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.cbDateSort)
    CheckBox cbDateSort;
    @BindView(R.id.tvOrderSort)
    TextView tvOrderSort;
    @BindView(R.id.llayOrder)
    LinearLayout llayOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.loading)
    LoadingLayout loading;

    @BindView(R.id.llayTj)
    LinearLayout llayTj;
    @BindView(R.id.lvTj)
    ListView lvTj;
    @BindView(R.id.llayTop)
    LinearLayout llayTop;
    @BindView(R.id.llay)
    LinearLayout llay;

    private Context context;
    BaseRecyclerAdapter<Order> mAdapter = null;
    BaseRecyclerAdapter<SortDate> tjAdapter = null;
    /**
     * Sent as the "day" parameter; it takes the id of the picked date entry and is cleared by
     * resetView(false).
     */
    String day = "";
    /**
     * Sent as the "status" parameter; only the llayOrder tap sets it, to "4", and resetView clears
     * it again.
     */
    String status = "";
    /**
     * 1-based page number; refresh and filter changes reset it to 1, load-more raises it, and a
     * failed load-more lowers it in result.
     */
    int page = 1;
    protected ImmersionBar mImmersionBar;
    private Activity mActivity;

    public static TwoFragment newInstance() {
        return new TwoFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        View v = LinearLayout.inflate(context, R.layout.fragment_two, null);
        setContentView(v);
        ButterKnife.bind(this, v);
        initView(v);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc", "OneFragment 显示 " + this);
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        Log.d("cccc", "OneFragment 掩藏 " + this);
    }

    private void initView(View v) {
        tvTitle.setText("订单记录");
        ((TabActivity) mActivity).initLoadingShow(loading, "暂无订单");
        // The empty view shows until the first response arrives and result switches it to content.
        loading.showEmpty();

        lv.setDividerHeight(0);
        lv.setAdapter(mAdapter = new BaseRecyclerAdapter<Order>(R.layout.item_order) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, Order orders, int position) {
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                TextView tvCost = (TextView) holder.findViewById(R.id.tvCost);
                TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
                TextView tvStatus = (TextView) holder.findViewById(R.id.tvStatus);
                String nickname = orders.getNickname();
                String createtime = orders.getCreatetime();
                String pay_cost = orders.getPay_cost();
                tvName.setText(nickname + "");
                tvCost.setText(getString(R.string.str_yuan_symbol) + pay_cost);
                tvTime.setText(createtime);

                String statusStr = "";
                int status = orders.getStatus();
                // Codes 1 to 6 map to fixed labels; any other code leaves the status text blank.
                switch (status) {
                    case 1:
                        statusStr = "未支付";
                        break;

                    case 2:
                        statusStr = "已完成";
                        break;

                    case 3:
                        statusStr = "已取消";
                        break;

                    case 4:
                        statusStr = "待退款";
                        break;

                    case 5:
                        statusStr = "退款完成";
                        break;

                    case 6:
                        statusStr = "被驳回";
                        break;

                    default:
                        break;
                }
                tvStatus.setText(statusStr);
            }
        });

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes the adapter's current list, so it must match the rows
                // last shown.
                Order order = mAdapter.mList.get(i);
                order.getStatus();
                String order_id = order.getId();
                OrderInfoActivity.startActivity(mActivity, order_id);
            }
        });

        // Auto load-more is off, so more pages load only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                offlineOrders();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                offlineOrders();
            }
        });

        lvTj.setDividerHeight(0);
        lvTj.setAdapter(tjAdapter = new BaseRecyclerAdapter<SortDate>(R.layout.item_tj) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, SortDate status, int position) {
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                tvName.setText(status.getName());
                if (status.isCheck()) {
                    tvName.setTextColor(getResources().getColor(R.color.color_f55755));
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.color_1f1e1a));
                }
            }
        });

        tjAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // true keeps day untouched while clearing the status filter and its highlight, so
                // only the date choice below changes.
                resetView(true);

                day = tjAdapter.mList.get(position).getId();
                String name = tjAdapter.mList.get(position).getName();
                // Clearing every flag before setting one keeps exactly one date entry checked;
                // that entry is what the date box restores later.
                for (SortDate status : tjAdapter.mList) {
                    status.setCheck(false);
                }
                tjAdapter.mList.get(position).setCheck(true);
                showAnimLay(false);

                cbDateSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sanjiao_hongxia, 0);
                cbDateSort.setHintTextColor(getResources().getColor(R.color.color_f55755));
                cbDateSort.setHint(name);
                page = 1;
                ((TabActivity) mActivity).showProgressToast(mActivity);
                offlineOrders();
            }
        });

        // The first entry starts checked, so a fresh screen requests with its id and highlights it
        // when the panel opens.
        ArrayList<SortDate> list = new ArrayList<>();
        list.add(new SortDate("", "全部", true));
        list.add(new SortDate("0", "昨天", false));
        list.add(new SortDate("1", "本周", false));
        list.add(new SortDate("2", "本月", false));
        tjAdapter.refresh(list);

        // Starts in date-filter mode, so the first tap on the date box opens the panel; this also
        // ensures the tag is set before any click reads it.
        cbDateSort.setTag(1);
        ((TabActivity) mActivity).showProgressToast(context);
        offlineOrders();
    }

    private void offlineOrders() {
        // A new StoreImpl per request; the LinkedHashMap keeps the parameters in page, day, status
        // order.
        IStore impl = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(page));
        params.put("day", day);
        params.put("status", status);
        impl.offlineOrders(mActivity, params, TwoFragment.this);
    }

    @OnClick({R.id.cbDateSort, R.id.llayTj, R.id.llayOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cbDateSort:
                int tag = (int) cbDateSort.getTag();
                // Tag 0 means the status filter is on: this tap drops it and reloads with the
                // checked date entry's id instead of opening the panel.
                if (tag == 0) {
                    resetView(false);
                    for (SortDate status : tjAdapter.mList) {
                        if (status.isCheck()) {
                            day = status.getId();
                        }
                    }
                    status = "";
                    page = 1;
                    ((TabActivity) mActivity).showProgressToast(mActivity);
                    offlineOrders();

                    // Restores the highlighted date-box look and flips the tag to 1, so the next
                    // tap opens the panel.
                    cbDateSort.setChecked(false);
                    cbDateSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sanjiao_hongxia, 0);
                    cbDateSort.setHintTextColor(getResources().getColor(R.color.color_f55755));
                    cbDateSort.setTag(1);
                } else {
                    resetView(true);
                    // Both adapter notifications run only when the panel is about to open, so rows
                    // redraw with the current check state; a second tap closes it.
                    boolean visible = llayTj.getVisibility() == View.VISIBLE ? true : false;
                    if (!visible) {
                        tjAdapter.notifyDataSetInvalidated();
                        tjAdapter.notifyListDataSetChanged();
                    }
                    showAnimLay(!visible);
                }
                break;
            case R.id.llayOrder:
                showAnimLay(false);
                resetView(false);
                // Tag 0 makes the next date-box tap switch back to the date filter;
                // resetView(false) above has already cleared day.
                cbDateSort.setTag(0);
                status = "4";
                page = 1;
                tvOrderSort.setTextColor(getResources().getColor(R.color.color_f55755));
                ((TabActivity) mActivity).showProgressToast(context);
                offlineOrders();
                break;
            case R.id.llayTj:
                showAnimLay(false);
                // Tapping the panel's container area closes it without changing any filter.
                cbDateSort.setChecked(false);
                break;
        }
    }

    /**
     * Always clears the status filter and its highlight; with false it also clears day and returns
     * the date box to its unselected look.
     */
    private void resetView(boolean b) {
        status = "";
        if (!b) {
            day = "";
            cbDateSort.setHintTextColor(getResources().getColor(R.color.color_333333));
            cbDateSort.setChecked(false);
            cbDateSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sanjiao_heixia, 0);
        }
        tvOrderSort.setTextColor(getResources().getColor(R.color.color_333333));
    }

    @Override
    public void result(Object... result) {
        // Layout of the callback: [0] success flag, [1] request id, [2] a result map; only id 1
        // with a non-empty map is handled.
        boolean success = (boolean) result[0];
        int requestName = (int) result[1];
        boolean handled = false;
        if (success) {
            Map<String, Object> map = (Map<String, Object>) result[2];
            if (requestName == 1 && map != null && map.size() != 0) {
                handled = true;
                OfflineOrders orders = (OfflineOrders) map.get("offlineOrder");
                ArrayList<Order> list = orders.getList();
                // Missing count or cost falls back to "0", so the totals never show blank.
                String orderNum = TextUtils.isEmpty(orders.getStatis().getNum()) ? "0" : orders.getStatis().getNum();
                String orderPrice = TextUtils.isEmpty(orders.getStatis().getCost()) ? "0" : orders.getStatis().getCost();
                tvOrderNum.setText(orderNum);
                tvOrderPrice.setText(orderPrice);
                if (page == 1) {
                    refreshLayout.setNoMoreData(false);
                    if (list != null && list.size() != 0) {
                        loading.showContent();
                        int size = list.size();
                        // A first page shorter than MyConfig.PAGE_SIZE means nothing more to
                        // fetch, so load-more ends at once.
                        if (size < MyConfig.PAGE_SIZE) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        loading.showEmpty();
                    }
                    // An empty adapter is filled via refresh; otherwise its list is swapped in
                    // place and redrawn, replacing any appended pages.
                    if (mAdapter.mList == null || mAdapter.mList.size() == 0) {
                        mAdapter.refresh(list);
                    } else {
                        mAdapter.mList = list;
                        mAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishRefresh();
                } else {
                    if (list != null) {
                        mAdapter.loadMore(list);
                        int size = list.size();
                        // Same short-page rule for later pages: a partial page ends loading, a
                        // full one leaves load-more open.
                        if (size < MyConfig.PAGE_SIZE) {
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
        ((TabActivity) mActivity).hideProgressToast();
        // Undoes the increment from onLoadMore when the response is not handled, e.g. page 3 goes
        // back to 2 so the next pull asks for page 3 again.
        if (!handled && page > 1) {
            page -= 1;
            refreshLayout.finishLoadMore();
        }
        // Runs on every response, so the refresh spinner stops even on failure.
        refreshLayout.finishRefresh();
    }

    private void showAnimLay(boolean b) {
        if (b) {
            // Each branch returns early if the panel is already in the wanted state, so a fade
            // runs only on an actual change.
            if (llayTj.getVisibility() == View.VISIBLE) {
                return;
            }
            AnimationUtil.fadeIn(llayTj);
            llayTj.setVisibility(View.VISIBLE);
        } else {
            if (llayTj.getVisibility() == View.GONE) {
                return;
            }
            llayTj.setVisibility(View.GONE);
            AnimationUtil.fadeOut(llayTj);
        }
    }
}
