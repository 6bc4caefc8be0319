/*
 * Shows a paged list of FuwushangMoneyDetail records for one month, fetched through
 * IUser.app_fuwushang_money_detail with the month and money_end values that startActivity puts in
 * the Intent. The SmartRefreshLayout drives paging: pull-to-refresh resets page to 1, load-more
 * increments it, and both then send the same request. The response comes back through result,
 * which either replaces or appends the adapter's rows. The page field is shared between those
 * listeners and result, which rolls it back when a load-more response is not applied; tapping a
 * row opens OrderInfoActivity for that record's id.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IUser;
import com.zenlabex.mall.api.impl.UserImpl;
import com.zenlabex.mall.bean.FuwushangMoneyDetail;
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

public class FwsMoneyRecordInfoActivity extends BaseActivity implements IHttpResult {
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
    BaseRecyclerAdapter<FuwushangMoneyDetail> mAdapter;
    /**
     * Page number sent as the page parameter; 1 means a fresh list, higher values mean rows
     * appended to what is shown.
     */
    int page = 1;
    String month = "";
    /**
     * Read from the launching Intent and sent back unchanged with every request.
     */
    String money_end;

    /**
     * Stores month and moneyEnd under the same extra keys that initialView reads back, and starts
     * with request code 1 so the caller receives onActivityResult.
     */
    public static final void startActivity(Activity context, String month, String moneyEnd) {
        Intent intent = new Intent(context, FwsMoneyRecordInfoActivity.class);
        intent.putExtra("month", month);
        intent.putExtra("money_end", moneyEnd);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        initialView();
    }

    private void initialView() {
        // Both extras are read before the first request because app_fuwushang_money_detail sends
        // them as parameters.
        money_end = getIntent().getStringExtra("money_end");
        month = getIntent().getStringExtra("month");
        tvTitle.setText("" + month);
        tvLeft.setVisibility(View.VISIBLE);
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        loading.setEmptyImage(R.mipmap.data_kong);
        loading.setEmptyText("暂无记录");
        // The empty state shows up front and is replaced by content only once a first page with
        // rows arrives in result.
        loading.showEmpty();
        lv.setDividerHeight(10);
        // Each row shows order number, store name, amount paid, commission and creation time; a
        // null or empty store name shows as blank text.
        lv.setAdapter(mAdapter = new BaseRecyclerAdapter<FuwushangMoneyDetail>(R.layout.item_fws_money_record_info) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, FuwushangMoneyDetail model, int position) {
                TextView tvOrderTime = (TextView) holder.findViewById(R.id.tvOrderTime);
                TextView tvOrderNo = (TextView) holder.findViewById(R.id.tvOrderNo);
                TextView tvStoreName = (TextView) holder.findViewById(R.id.StoreName);
                TextView tvOrderMoney = (TextView) holder.findViewById(R.id.tvOrderMoney);
                TextView tvMoney = (TextView) holder.findViewById(R.id.tvMoney);
                tvOrderNo.setText("" + model.getOrderno());
                String store_name=model.getStore_name();
                tvStoreName.setText("" + (TextUtils.isEmpty(store_name)?"":store_name));
                tvOrderMoney.setText("订单支付:\n" + FwsMoneyRecordInfoActivity.this.getString(R.string.str_yuan_symbol) + model.getPay_cost());
                tvMoney.setText("佣金：\n" + FwsMoneyRecordInfoActivity.this.getString(R.string.str_yuan_symbol)  + model.getMoney());
                tvOrderTime.setText("" + model.getCreatetime());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so result replaces the list instead of appending
                // to it.
                page = 1;
                app_fuwushang_money_detail();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; result decrements it again if the response is
                // not applied, so the next load-more asks for the same page.
                page++;
                app_fuwushang_money_detail();
            }
        });
        mAdapter.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped record in the adapter's list by position and opens its order
                // by id.
                String orderId = mAdapter.mList.get(position).getId();
                OrderInfoActivity.startActivity(FwsMoneyRecordInfoActivity.this, orderId);
            }
        });
        // The progress toast is hidden at the end of result whether the request succeeded or not.
        showProgressToast(this);
        app_fuwushang_money_detail();
    }

    /**
     * Builds the parameters from the current page, month and money_end, and passes this activity
     * as the callback so the response arrives in result.
     */
    public void app_fuwushang_money_detail() {
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(page));
        params.put("month", month);
        params.put("money_end", money_end);
        iUser.app_fuwushang_money_detail(this, params, this);
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void result(Object... values) {
        // values holds the success flag, then the request code, then on success a map of results.
        boolean isSuccess = (boolean) values[0];
        int requestCode = (int) values[1];
        boolean handled = false;
        if (isSuccess) {
            Map<String, Object> map = (Map<String, Object>) values[2];
            // Only request code 1 with a non-empty map touches the list. Any other response stops
            // the refresh or load animation and hides the progress toast.
            if (requestCode == 1 && null != map && map.size() != 0) {
                handled = true;
                ArrayList<FuwushangMoneyDetail> fuwushangMoneyDetails = (ArrayList<FuwushangMoneyDetail>) map.get("fuwushangMoneyDetails");
                // Page 1 replaces the adapter contents: a null or empty list shows the empty state
                // and turns load-more off, otherwise content shows and load-more is on. Clearing
                // no-more-data lets load-more run again after an earlier page reached the end.
                if (page == 1) {
                    if (null == fuwushangMoneyDetails || fuwushangMoneyDetails.size() == 0) {
                        refreshLayout.setEnableLoadMore(false);
                        loading.showEmpty();
                    } else {
                        loading.showContent();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    mAdapter.refresh(fuwushangMoneyDetails);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    // Later pages are appended. Fewer rows than MyConfig.PAGE_SIZE marks the end:
                    // with a page size of 10, a page of 4 rows finishes with no more data, while a
                    // full 10 leaves load-more available.
                    if (fuwushangMoneyDetails != null) {
                        mAdapter.loadMore(fuwushangMoneyDetails);
                        if (fuwushangMoneyDetails.size() < MyConfig.PAGE_SIZE)
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        else {
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        }
        // When the response is not applied, a load-more goes back one page (for example 3 to 2)
        // and stops its animation, while a page-1 request only stops the refresh animation.
        if (!handled) {
            if (page > 1) {
                page--;
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
        }
        hideProgressToast();
    }
}
