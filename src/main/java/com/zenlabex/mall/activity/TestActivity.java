/*
 * Shows a list of placeholder Test items in a ListView inside a SmartRefreshLayout. Refresh and
 * load-more are both simulated by a two-second delayed post on the layout's view. Refresh replaces
 * the adapter contents with ten new items and allows loading more again. Each load-more appends
 * ten items until the count passes 30. Setup ends by triggering one refresh, so the first page
 * arrives through the same path as a pull.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.bean.Test;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class TestActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BaseRecyclerAdapter<Test> mAdapter;

    public static final void startActivity(Activity context) {
        context.startActivity(new Intent(context, TestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        lv.setDividerHeight(0);//取消分割线
        lv.setAdapter(mAdapter = new BaseRecyclerAdapter<Test>(R.layout.item_test) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, Test model, int position) {
                holder.text(R.id.button,"tvStatus"+position);
            }
        });
        mAdapter.setOnItemClickListener(this);

        //下拉刷新
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.refresh(getData());
                        refreshLayout.finishRefresh();
                        // Clears a no-more-data state left by an earlier load-more, so pulling
                        // down allows loading again after the list reached its limit.
                        refreshLayout.setNoMoreData(false);
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs before appending, so counts go 10, 20, 30, 40. Only the
                        // load-more after 40 stops, which caps the list at 40 items.
                        if (mAdapter.getItemCount() > 30) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        } else {
                            mAdapter.loadMore(getData());
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
        // Fires the refresh listener in code, so the empty list fills two seconds after the screen
        // opens.
        refreshLayout.autoRefresh();
    }

    /**
     * Returns a new list of ten default Test objects on each call, used for both refresh and
     * loadMore.
     */
    private ArrayList<Test> getData() {
        ArrayList<Test> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new Test());
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
