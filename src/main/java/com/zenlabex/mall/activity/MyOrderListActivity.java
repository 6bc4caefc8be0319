/*
 * Shows a paged list of orders from the store API, with totals for count and cost, a date-range
 * panel and a second filter that pins status to 4. Clicks and refresh gestures change the shared
 * fields page, day and status, then call offlineOrders, which sends them as request parameters.
 * The answer arrives in result, which fills the totals, replaces or appends rows and tells the
 * refresh layout whether more pages exist. The checked SortDate in the date panel is where day
 * comes from, and the CheckBox tag records which filter is active: 1 for the date filter, 0 after
 * the status filter was chosen.
 */
package com.zenlabex.mall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import com.zenlabex.mall.bean.OfflineOrders;
import com.zenlabex.mall.bean.Order;
import com.zenlabex.mall.bean.SortDate;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.utils.AnimationUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as its own IHttpResult, so every request it starts reports back through result.
 */
public class MyOrderListActivity extends BaseActivity implements IHttpResult {
    //1.声明
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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
    @BindView(R.id.lvTj)
    ListView lvTj;
    @BindView(R.id.llayTj)
    LinearLayout llayTj;


    /**
     * Created in init; its mList holds the rows on screen, replaced on page 1 and appended to on
     * later pages.
     */
    BaseRecyclerAdapter<Order> mAdapter = null;      //1.声明
    /**
     * Backs the date panel; after a panel click exactly one entry is checked, and its id becomes
     * day.
     */
    BaseRecyclerAdapter<SortDate> tjAdapter = null;      //1.声明
    /**
     * Request filters read by offlineOrders; both start empty, and resetView clears status on
     * every call but day only when passed false.
     */
    String day = "";
    String status = "";
    /**
     * One-based page to request next; reset to 1 for each new filter or pull-to-refresh, raised by
     * load-more and lowered again in result when a later page fails.
     */
    int page = 1;

    /**
     * Starts the screen with request code 1, so the caller can get a result through
     * onActivityResult.
     */
    public static final void startActivity(Activity activity) {
        activity.startActivityForResult(
                new Intent(activity, MyOrderListActivity.class), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_order_list);
        //使用Butter Knife，你需要做的第一件事就是创建一个View实例。
        // 本例中，这个Activity使用这个bind()方法，就可以获取View对象了。
        // 不光是Activity，你也可以使用它在fragment，adapter或者其它任何有View对象的地方绑定View。
        // 无论怎么使用，都必须得先创建这个View对象。
        ButterKnife.bind(this);
        // Must follow bind, since init uses every bound view field.
        init();
    }


    /**
     * All four clickable views share this handler and the view id picks the action; each filter
     * action resets page to 1 before fetching, so results restart from the first page.
     */
    @OnClick({R.id.tvLeft, R.id.llayOrder, R.id.cbDateSort, R.id.llayTj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            // Status filter: hides the date panel, clears the date filter and its highlight, sets
            // tag 0 so the next checkbox click re-applies the date filter, and loads page 1 with
            // status 4.
            case R.id.llayOrder:
                showAnimLay(false);
                resetView(false);
                cbDateSort.setTag(0);
                status = "4";//状态 1 未支付 2 已完成 3 已取消 4 待退款 5 退款完成 6 被驳回
                page = 1;
                tvOrderSort.setTextColor(getResources().getColor(R.color.color_f55755));
                showProgressToast(this);
                offlineOrders();
                break;
            case R.id.cbDateSort:
                // Tag 0 means the status filter is active, so the click switches back to the date
                // filter and restores day from the panel entry that is still checked, without
                // opening the panel; any other tag means the date filter is active and the click
                // only toggles the panel.
                int tag = (int) cbDateSort.getTag();
                if (tag == 0) {
                    // resetView(false) wipes day, so day has to be read back from the panel after
                    // this call, not before.
                    resetView(false);
                    for (SortDate info : tjAdapter.mList) {
                        if (info.isCheck()){
                            day = info.getId();
                        }
                    }
                    status = ""; //1 未支付 2 已完成 3 已取消 4 待退款 5 退款完成 6 被驳回
                    page = 1;
                    showProgressToast(this);
                    offlineOrders();
                    // Re-highlights the checkbox that resetView just greyed out, and sets tag 1 so
                    // the next click opens the panel.
                    cbDateSort.setChecked(false);
                    cbDateSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sanjiao_hongxia, 0);
                    cbDateSort.setHintTextColor(getResources().getColor(R.color.color_f55755));
                    cbDateSort.setTag(1);
                } else {
                    // Keeps day but clears status and the status highlight before the panel opens
                    // or closes.
                    resetView(true);
                    boolean isShow = llayTj.getVisibility() == View.VISIBLE;
                    // Panel rows are redrawn only when it is about to open, so they show the entry
                    // checked now.
                    if (!isShow) {
                        tjAdapter.notifyDataSetInvalidated();
                        tjAdapter.notifyListDataSetChanged();
                    }
                    showAnimLay(!isShow);
                }
                break;
            // Tapping the panel's own layout closes it without changing any filter.
            case R.id.llayTj:
                showAnimLay(false);
                cbDateSort.setChecked(false);
                break;
        }
    }

    /**
     * With b true the date filter is kept; with b false day is also cleared and the checkbox goes
     * back to its unselected look. Status and the status label colour are reset in both cases, so
     * a caller that wants a status filter must set status after this call.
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

    //3.初始化控件
    private void init() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("订单记录");

        // The empty view stays until a response brings rows.
        initLoadingShow(loading, "暂无订单");
        loading.showEmpty();
        lv.setDividerHeight(0);
        lv.setAdapter(mAdapter = new BaseRecyclerAdapter<Order>(R.layout.item_order) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, Order model, int position) {
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                TextView tvCost = (TextView) holder.findViewById(R.id.tvCost);
                TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
                TextView tvStatus = (TextView) holder.findViewById(R.id.tvStatus);
                String nickname = model.getNickname();
                String createtime = model.getCreatetime();
                String cost = model.getCost();
                tvName.setText(nickname + "");
                tvCost.setText(getString(R.string.str_yuan_symbol) + cost);
                tvTime.setText(createtime);
                int status = model.getStatus();
                String str = "";
                // Codes outside 1 to 6 fall through and leave the status label empty.
                switch (status) {
                    case 1:
                        str = "未支付";
                        break;
                    case 2:
                        str = "已完成";
                        break;
                    case 3:
                        str = "已取消";
                        break;
                    case 4:
                        str = "待退款";
                        break;
                    case 5:
                        str = "退款完成";
                        break;
                    case 6:
                        str = "被驳回";
                        break;
                }
                tvStatus.setText(str);
            }
        });

        // If you need to support click event.
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList, the same list the ListView shows; only the order id is
                // passed to the detail screen.
                Order order = mAdapter.mList.get(position);
                order.getStatus();
                String id1 = order.getId();
                OrderInfoActivity.startActivity(MyOrderListActivity.this, id1);
            }
        });

        // Load-more runs only on an explicit pull-up; result turns it on or off depending on how
        // many rows the first page returned.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh keeps the current day and status and restarts at page 1.
                page = 1;
                offlineOrders();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, and result lowers it again if the request
                // fails, so the same page is asked for next time.
                page++;
                offlineOrders();
            }
        });

        lvTj.setDividerHeight(0);
        // The checked entry is drawn in the same highlight colour the active filter labels use.
        lvTj.setAdapter(tjAdapter = new BaseRecyclerAdapter<SortDate>(R.layout.item_tj) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, SortDate model, int position) {
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                tvName.setText(model.getName());
                if (model.isCheck()) {
                    tvName.setTextColor(getResources().getColor(R.color.color_f55755));
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.color_1f1e1a));
                }
            }
        });
        // If you need to support click event.
        tjAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a date clears any status filter; all entries are unchecked, only the
                // chosen one is checked again, and its name becomes the checkbox hint.
                resetView(true);
                day = tjAdapter.mList.get(position).getId();
                String name = tjAdapter.mList.get(position).getName();
                for (SortDate info : tjAdapter.mList) {
                    info.setCheck(false);
                }
                tjAdapter.mList.get(position).setCheck(true);
                showAnimLay(false);
                cbDateSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sanjiao_hongxia, 0);
                cbDateSort.setHintTextColor(getResources().getColor(R.color.color_f55755));
                cbDateSort.setHint(name);
                page = 1;
                showProgressToast(MyOrderListActivity.this);
                offlineOrders();
            }
        });

        // Panel entries are all (empty id, checked by default), yesterday, this week and this
        // month; the id of the checked entry is what is sent as day.
        ArrayList<SortDate> list = new ArrayList<SortDate>();
        list.add(new SortDate("", "全部", true));
        list.add(new SortDate("0", "昨天", false));
        list.add(new SortDate("1", "本周", false));
        list.add(new SortDate("2", "本月", false));
        tjAdapter.refresh(list);

        // Starts in date-filter mode with the all entry, so the first load sends empty day and
        // status.
        cbDateSort.setTag(1);
        showProgressToast(this);
        offlineOrders();
    }

    //4.具体需求
    private void offlineOrders() {
        // A new StoreImpl on each call; the activity is both context and callback, so the answer
        // comes back to result.
        IStore store = new StoreImpl();
        // Keys are added as page, day, status; page goes out as a decimal string, so 2 becomes
        // "2".
        LinkedHashMap<String, String> params = new LinkedHashMap();
        params.put("page", page
                + "");
        params.put("day", day);
        params.put("status", status);//状态 1 未支付 2 已完成 3 已取消 4 待退款 5 退款完成 6 被驳回
        store.offlineOrders(this, params, this);
    }


    //6.结果回调
    @Override
    public void result(Object... obj) {
        // obj holds the success flag, the request code and, on success, a map keyed by result
        // name; only request code 1 is handled.
        boolean isSuccess = (boolean) obj[0];//网络请求是否成功
        int requestCode = (int) obj[1];
        if (isSuccess) {
            Map<String, Object> objectMap = (Map<String, Object>) obj[2];
            switch (requestCode) {
                case 1://当前成功
                    if (objectMap != null && objectMap.size() != 0) {
                        OfflineOrders orders = (OfflineOrders) objectMap.get("offlineOrder");
                        ArrayList<Order> data = orders.getList();
                        // Empty totals are shown as 0.
                        String num = !TextUtils.isEmpty(orders.getStatis().getNum()) ? orders.getStatis().getNum() : "0";
                        String price = !TextUtils.isEmpty(orders.getStatis().getCost()) ? orders.getStatis().getCost() : "0";
                        tvOrderNum.setText(num);
                        tvOrderPrice.setText(price);
                        // First page: setNoMoreData(false) clears any earlier end-of-list state.
                        // Then a page shorter than MyConfig.PAGE_SIZE marks the end at once, a
                        // full page allows pull-up, and an empty page turns pull-up off and shows
                        // the empty view.
                        if (page == 1) {
                            refreshLayout.setNoMoreData(false);
                            if (data != null && data.size() != 0) {
                                loading.showContent();
                                if (data.size() < MyConfig.PAGE_SIZE) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                                loading.showEmpty();
                            }

                            // An adapter that already has rows gets its list swapped and redrawn;
                            // an empty one goes through refresh.
                            if (mAdapter.mList != null && mAdapter.mList.size() != 0) {
                                mAdapter.mList = data;
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.refresh(data);
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            // Later pages are appended: a short page ends paging, a full page
                            // leaves pull-up open, and a null list only stops the footer spinner.
                            if (data != null) {
                                mAdapter.loadMore(data);
                                if (data.size() < MyConfig.PAGE_SIZE) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                    break;
            }
        }
        // Only a failed request rolls page back. For example, a failed pull-up from page 2 to 3
        // puts page back to 2, while a failure on page 1 leaves it at 1.
        if (!isSuccess && page > 1) {
            page--;
            refreshLayout.finishLoadMore();
        }
        // Runs after every response, success or not, so the progress toast and refresh header are
        // always closed.
        hideProgressToast();
        refreshLayout.finishRefresh();

    }

    /**
     * Shows or hides the date panel with a fade; returning early when it is already in the wanted
     * state keeps the animation from replaying.
     */
    @SuppressLint("WrongConstant")
    private void showAnimLay(boolean isShow) {
        if (isShow) {
            if (llayTj.getVisibility() == View.VISIBLE) return;
            AnimationUtil.fadeIn(llayTj);
            llayTj.setVisibility(View.VISIBLE);
        } else {
            if (llayTj.getVisibility() == View.GONE) return;
            llayTj.setVisibility(View.GONE);
            AnimationUtil.fadeOut(llayTj);
        }
    }
}
