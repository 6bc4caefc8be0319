/*
 * Shows a paged history of point records for the signed-in user, with the current total above the
 * list. init wires a SmartRefreshLayout so that pull-to-refresh resets page to 1 and load-more
 * increments it. Both then call app_shopPointList, which sends that page number to the store API
 * with this activity as the callback. The reply arrives in result, which reads the same page field
 * to choose between replacing and appending the adapter's rows, and between the empty and content
 * states of the LoadingLayout. Because page is changed before each request and read back when its
 * reply comes, the two must stay in step.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.zenlabex.mall.bean.ShopPointList;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class JDouRecordActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rlayCharge)
    RelativeLayout rlayCharge;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page of the next or latest request: starts at 1, is reset to 1 on refresh, is incremented on
     * load-more, and is stepped back in result when a later page fails.
     */
    int page = 1;

    /**
     * Created in init; result replaces its rows for page 1 and appends rows for later pages.
     */
    BaseRecyclerAdapter<ShopPointList.ShopPoint> mAdapter = null;
    String commissionValue="";


    /**
     * Opens the screen for a result with request code 1, passing the title and commission value as
     * extras that init reads back.
     */
    public static final void startActivity(Activity activity, String title,String commissionValue) {
        Intent intent = new Intent(activity, JDouRecordActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("commissionValue", commissionValue);
        activity.startActivityForResult(intent, 1);
    }

    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdou_record);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(JDouRecordActivity.this, R.color.color_ffffff, true, true);
        tvLeft.setVisibility(View.VISIBLE);
        title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to a fixed default title.
        if (TextUtils.isEmpty(title)) {
            title = "金豆";
        }
        tvTitle.setText(title);
        initLoadingShow(loading, "暂无记录");
        // Starts in the empty state so no rows show until the first successful reply switches it
        // to content.
        loading.showEmpty();
        commissionValue = getIntent().getStringExtra("commissionValue");
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        rv.setAdapter((mAdapter = new BaseRecyclerAdapter<ShopPointList.ShopPoint>(R.layout.item_record_point) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, ShopPointList.ShopPoint model, int position) {

                TextView tvTitle = holder.findViewById(R.id.tvTitle);
                TextView tvTime = holder.findViewById(R.id.tvTime);
                TextView tvPoint = holder.findViewById(R.id.tvPoint);
                String point = model.getPoint();
                String time = model.getTime();
                int type=model.getType();
                String name="";
                // The record's numeric type picks the row label; a type outside 0 to 3 leaves the
                // label blank because name starts empty.
                switch (type){
                    case 0:
                        name="充值增加";
                        break;
                    case 1:
                        name="赠送减少";
                        break;
                    case 2:
                        name="后台调整";
                        break;
                    case 3:
                        name="用户抵扣增加";
                        break;
                }
                tvTitle.setText(name);
                tvTime.setText(time);
                tvPoint.setText(point);

            }
        }));
        // With auto load-more on, onLoadMore fires when the list is scrolled to its end, without a
        // separate pull.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, so result replaces the list instead
                // of appending to it.
                page = 1;
                app_shopPointList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the reply is not handled, result
                // steps it back so the same page is asked for again.
                page++;
                app_shopPointList();
            }
        });
        // First load; the progress toast is hidden in result whatever the outcome.
        showProgressToast(this);
        app_shopPointList();
    }

    /**
     * Sends only the page number; result acts only on replies whose flag is 1.
     */
    private void app_shopPointList() {
        IStore store = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page",page + "");
        store.app_shopPointList(this, params, this);
    }

    /**
     * The charge row only shows a hint toast, and the back text closes the screen.
     */
    @OnClick({R.id.rlayCharge, R.id.tvLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayCharge://充值
                ToastUtil.getToastUtil().showToast(this, getString(R.string.str_friend_hint));
                break;
            case R.id.tvLeft:
                finish();
                break;

        }
    }

    @Override
    public void result(Object... objects) {
        // objects holds the success flag and the request flag and, on success, a map with a
        // ShopPointList under shopPointList; handled stays false on failure, on another flag or on
        // an empty map.
        boolean isSuccess = (boolean) objects[0];
        int flag = (int) objects[1];
        boolean handled = false;
        if (isSuccess) {
            Map<String, Object> map = (Map<String, Object>) objects[2];
            if (flag == 1) {
                if (map != null && map.size() != 0) {
                    handled = true;
                    ShopPointList shopPointList = (ShopPointList) map.get("shopPointList");
                    // The total at the top is updated from every successful page, not only the
                    // first.
                    String point = shopPointList.getPoint();
                    tvNum.setText(point);
                    ArrayList<ShopPointList.ShopPoint> list = shopPointList.getList();
                    if (page == 1) {
                        // Clears a no-more-data state left by an earlier pass so that load-more
                        // works again after a refresh.
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                        if ( list== null || list.size() == 0) {
                            refreshLayout.setEnableLoadMore(false);
                            loading.showEmpty();
                        } else {
                            loading.showContent();
                            // A first page with fewer rows than PAGE_SIZE means the list ends
                            // there, so load-more is closed at once; a full page keeps it open.
                            if (list.size() < MyConfig.PAGE_SIZE) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                        // An empty adapter takes the rows through refresh; otherwise its mList is
                        // swapped and the whole list is redrawn.
                        if ( mAdapter.mList == null || mAdapter.mList.size() == 0) {
                            mAdapter.refresh(list);
                        }else {
                            mAdapter.mList = list;
                            mAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.finishRefresh();
                    } else {
                        // A null later page only stops the load-more spinner; handled is already
                        // true, so page stays advanced.
                        if (list != null) {
                            mAdapter.loadMore(list);
                            // 是否还有更多数据
                            if (list.size() < MyConfig.PAGE_SIZE) {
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
        }
        // Any unhandled reply for a later page undoes the increment from onLoadMore: if page 3
        // fails, page drops back to 2, so the next load-more asks for 3 again.
        if (!handled && flag == 1 && page > 1) {
            page--;
            refreshLayout.finishLoadMore();
        }
        // Runs for every reply so that neither the progress toast nor the refresh spinner stays on
        // screen.
        hideProgressToast();
        refreshLayout.finishRefresh();
    }
}
