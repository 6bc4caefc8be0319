/*
 * Shows a list of money records inside a lazily created fragment hosted by FwsJdRecordActivity,
 * with the current record pinned as a list header. The first lazy creation builds the view, sets
 * up the adapter, the refresh and load-more listeners and the header, then fires the first
 * request. Every request goes through app_fuwushang_money, and its answer comes back in result.
 * result fills the rows from the history entries and the header from the current entry, then
 * pushes the total into the host's tvAllPoint, which onFragmentStartLazy restores whenever the
 * fragment is shown again. The host must be a FwsJdRecordActivity, since it is cast to that type
 * in several places.
 */
package com.zenlabex.mall.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.FwsJdRecordActivity;
import com.zenlabex.mall.activity.FwsMoneyRecordInfoActivity;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IUser;
import com.zenlabex.mall.api.impl.UserImpl;
import com.zenlabex.mall.bean.FwsMoney;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FwsMoneyRecordFragment extends LazyFragment implements IHttpResult{

    int page =1;
    @BindView(R.id.lv)
    ListView lv;
    Context context;
    Activity mActivity;
    View headView = null;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the arguments in onCreate and sent with every request and every detail-screen
     * launch. Create the fragment through newInstance, because onCreate reads the arguments Bundle
     * directly.
     */
    int money_end;
    /** 适配器 */
    private BaseRecyclerAdapter<FwsMoney.ItemBean> mAdapter;

    TextView tvHeadViewTime,tvHeadViewTitle,tvHeadViewPoint;

    /**
     * Last total received from the server, kept so the fragment can put its own total back into
     * the host's tvAllPoint when shown again. It stays empty until the first successful response.
     */
    String money = "";

    public static FwsMoneyRecordFragment newInstance(int money_end){
        FwsMoneyRecordFragment citizenFragment = new FwsMoneyRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("money_end",money_end);
        citizenFragment.setArguments(bundle);
        return citizenFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        money_end = bundle.getInt("money_end");
    }

    /**
     * Both attach overloads store a reference: the context is used for layout inflation, and the
     * activity is cast to the host type for its shared views and progress dialog.
     */
    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }
    /**
     * Runs when LazyFragment builds the view. ButterKnife.bind must follow setContentView so the
     * BindView fields are found in rootView before initialView uses them.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        //页面布局
        View rootView= LinearLayout.inflate(context, R.layout.fragment_record_list,null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        initialView();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc","CitizenFragment 显示 "+this);
        // Skipped until a response has arrived, so an empty total never overwrites the host's
        // text.
        if (!TextUtils.isEmpty(money)){
            ((FwsJdRecordActivity)mActivity).tvAllPoint.setText(money);
        }
    }

    private void initialView() {
        ((FwsJdRecordActivity)mActivity).initLoadingShow(loading,"暂无记录");
        // The empty state is shown up front and stays until result decides whether there is
        // content.
        loading.showEmpty();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                app_fuwushang_money();
            }
        });
        /** 适配器 */
        mAdapter = new BaseRecyclerAdapter<FwsMoney.ItemBean>(R.layout.item_fws_record_point_no) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, FwsMoney.ItemBean model, int position) {
                TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
                TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
                TextView tvPoint = (TextView) holder.findViewById(R.id.tvPoint);

                String point = model.getMoney();
                String time = model.getStart_time()+"-"+model.getEnd_time();

                tvTitle.setText("佣金");
                tvTime.setText(time);
                tvPoint.setText(point);
            }
        };
        lv.setAdapter(mAdapter);

        refreshLayout.setEnableAutoLoadMore(true);
        /** 刷新 */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                app_fuwushang_money();
            }
        });
        /** 加载 */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                app_fuwushang_money();
            }
        });

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String c_time = mAdapter.mList.get(position).getC_time();
                FwsMoneyRecordInfoActivity.startActivity(mActivity,c_time,String.valueOf(money_end));
            }
        });

        // The header shows the current record, separate from the history rows in the adapter. A
        // tap on it opens the detail screen only when result has stored a c_time tag on it.
        headView = LinearLayout.inflate(context, R.layout.item_fws_money_record_headview,null);

        tvHeadViewTime = (TextView) headView.findViewById(R.id.tvTime);
        tvHeadViewTitle = (TextView) headView.findViewById(R.id.tvTitle);
        tvHeadViewPoint = (TextView) headView.findViewById(R.id.tvPoint);
        lv.addHeaderView(headView);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null){
                    String c_time = (String) view.getTag();
                    FwsMoneyRecordInfoActivity.startActivity(mActivity,c_time,String.valueOf(money_end));
                }
            }
        });

        ((FwsJdRecordActivity)mActivity).showProgressToast(mActivity);
        app_fuwushang_money();
    }

    /**
     * Sends only money_end. The response is delivered to result through the IHttpResult callback
     * passed as this.
     */
    private void app_fuwushang_money() {
        IUser user = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("money_end", String.valueOf(money_end));
        user.app_fuwushang_money(mActivity,params,this);
    }

    /**
     * obj[0] is a success flag, obj[1] an error code where 1 means usable data, and obj[2] a map
     * holding the parsed FwsMoney under the key fwsMoney. A non-empty history shows the content.
     * An empty or missing history shows the empty state and turns load more off, but a current
     * entry found afterwards switches back to content. For example, no history plus a current
     * entry leaves only the header visible.
     */
    @Override
    public void result(Object... obj) {
        if ((boolean) obj[0]) {
            int errorCode = (int) obj[1];
            Map<String, Object> map = (Map<String, Object>) obj[2];
            if (errorCode == 1 && map != null && map.size() != 0) {
                FwsMoney fwsMoney = (FwsMoney) map.get("fwsMoney");

                ArrayList<FwsMoney.ItemBean> lishi = fwsMoney.getLishi();
                if (lishi != null && lishi.size() != 0){
                    loading.showContent();
                }else {
                    loading.showEmpty();
                    refreshLayout.setEnableLoadMore(false);
                }
                // A null history skips the adapter, so the previous rows stay.
                if (lishi != null){
                    mAdapter.refresh(lishi);
                }

                FwsMoney.ItemBean xianzai = fwsMoney.getXianzai();
                if (xianzai != null){
                    String timeBh = xianzai.getStart_time()+"-"+xianzai.getEnd_time();
                    String pointBh = xianzai.getMoney();
                    tvHeadViewTime.setText(timeBh);
                    tvHeadViewTitle.setText("佣金");
                    tvHeadViewPoint.setText(pointBh);
                    headView.setTag(xianzai.getC_time());
                    loading.showContent();
                    tvHeadViewTime.setVisibility(View.VISIBLE);
                }else {
                    // Without a current entry the header is blanked and its tag cleared, so a tap
                    // on it does nothing.
                    tvHeadViewTitle.setText("");
                    tvHeadViewPoint.setText("");
                    headView.setTag(null);
                    tvHeadViewTime.setVisibility(View.GONE);
                }
                money = fwsMoney.getMoney();
                ((FwsJdRecordActivity)mActivity).tvAllPoint.setText(money);

                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false); // 恢复上拉状态
            }
        }
        // Reached on failure as well as success, so the refresh spinner and the host's progress
        // dialog stop either way. On success, finishRefresh therefore runs twice.
        refreshLayout.finishRefresh();
        ((FwsJdRecordActivity)mActivity).hideProgressToast();
    }
}
