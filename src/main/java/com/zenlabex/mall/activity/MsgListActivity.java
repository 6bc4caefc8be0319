/*
 * Shows a paged list of messages grouped under a time heading, where each group holds its own
 * inner list of items with an optional picture, a title and a subtitle. Paging state lives in the
 * page field: pull-to-refresh resets it to 1, load-more increments it, and both send the same
 * request through StoreImpl with this activity as the IHttpResult callback. result() then decides
 * whether the reply replaces or extends the adapter, toggles the empty view and load-more state
 * from the reply size, and winds page back when a load-more fails. Tapping an inner item opens
 * WebLoadStrPublicActivity with that item's content and title.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.zenlabex.mall.bean.MsgBean;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MsgListActivity extends BaseActivity implements IHttpResult {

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
     * Outer adapter over MsgBean groups. result() reads its mList to choose between swapping the
     * data in place and calling refresh().
     */
    BaseRecyclerAdapter<MsgBean> mAdapter = null;
    int page = 1;     //页数默认第一页

    /**
     * Opens the list for a result with request code 1, so the caller's onActivityResult sees this
     * screen's return under that code.
     */
    public static final void startActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, MsgListActivity.class);
        mActivity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("消息列表");
        // The empty-state text is registered here. showContent() right after keeps the list
        // visible while the first request is in flight.
        initLoadingShow(loading, "暂无消息");

        loading.showContent();
        lv.setDividerHeight(0);
        // Each outer row builds a fresh inner adapter for its MsgBean, so inner item views are
        // rebound from scratch whenever the outer row is bound.
        lv.setAdapter(mAdapter = new BaseRecyclerAdapter<MsgBean>(R.layout.item_msg) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final MsgBean model, int position) {
                TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
                MyListView lv = (MyListView) holder.findViewById(R.id.lv);
                tvTime.setText("" + model.getTime());
                final BaseRecyclerAdapter finalMsgAdapter = new BaseRecyclerAdapter<MsgBean.ItemBean>(R.layout.item_msg_child) {
                    @Override
                    protected void onBindViewHolder(SmartViewHolder holder, MsgBean.ItemBean model, int position) {
                        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
                        TextView tvMsg = (TextView) holder.findViewById(R.id.tvMsg);
                        CardView cardView = (CardView) holder.findViewById(R.id.cardView);
                        ImageView iv = (ImageView) holder.findViewById(R.id.iv);

                        String pic = model.getPic();
                        // An item without a picture hides the whole card, collapsing the image
                        // space. Otherwise loadGlide gets the URL, R.mipmap.bg_223 and the target
                        // ImageView.
                        if (TextUtils.isEmpty(model.getPic())) {
                            cardView.setVisibility(View.GONE);
                        } else {
                            cardView.setVisibility(View.VISIBLE);
                            GlideUtils.getGlideUtils().loadGlide(MsgListActivity.this.getApplicationContext(), pic, R.mipmap.bg_223, iv);
                        }
                        String title = model.getTitle();
                        String subTitle = model.getSubtitle();

                        tvTitle.setText(title);
                        tvMsg.setText(subTitle);
                    }
                };
                lv.setAdapter(finalMsgAdapter);
                ArrayList<MsgBean.ItemBean> value = model.getValue();
                // A null item list is bound as an empty list, so the inner adapter always gets a
                // non-null collection.
                finalMsgAdapter.refresh(value == null ? new ArrayList<MsgBean.ItemBean>() : value);
                finalMsgAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes the inner adapter's own list, not the outer one.
                        // The -1 is passed through to WebLoadStrPublicActivity as given.
                        String content = ((MsgBean.ItemBean) finalMsgAdapter.mList.get(position)).getContent();
                        String title = ((MsgBean.ItemBean) finalMsgAdapter.mList.get(position)).getTitle();
                        WebLoadStrPublicActivity.startActivity(MsgListActivity.this, -1, content,title);
                    }
                });
            }
        });

        // With auto load-more off, the next page is requested only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                app_message_otice();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request goes out. If that request fails,
                // restorePageAfterFailure() rolls it back.
                page++;
                app_message_otice();
            }
        });

        // The first load shows a progress toast, which result() hides on every reply, whether it
        // succeeded or not.
        showProgressToast(this);
        app_message_otice();
    }

    /**
     * Sends only the page number as a form value. The reply comes back to result(), because this
     * activity is passed as the callback.
     */
    private void app_message_otice() {
        IStore store = new StoreImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("page", String.valueOf(this.page));
        store.app_message_otice(this, map, this);
    }

    /**
     * Example: a load-more for page 3 fails, so page drops back to 2 and the next pull-up asks for
     * page 3 again. On page 1 there is nothing to undo, and finishRefresh() in result() ends the
     * spinner.
     */
    private void restorePageAfterFailure() {
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * objects[0] is the success flag, objects[1] is the request type, and on success objects[2] is
     * a map whose msgBeans entry holds the page. Only type 1 is processed; a successful reply of
     * any other type just falls through to hiding the progress toast.
     */
    @Override
    public void result(Object... objects) {
        boolean return_code = (boolean) objects[0];
        int type = (int) objects[1];
        if (return_code) {
            Map<String, Object> map = (Map<String, Object>) objects[2];
            if (type == 1) {
                if (map != null && map.size() != 0) {
                    ArrayList<MsgBean> msgBeans = (ArrayList<MsgBean>) map.get("msgBeans");
                    // A first page resets the list, so its size decides between the empty view and
                    // content. It also decides whether more pages may exist: a reply shorter than
                    // MyConfig.PAGE_SIZE is treated as the last page.
                    if (page == 1) {
                        refreshLayout.setNoMoreData(false);     //恢复没有更多数据的原始状态
                        if (msgBeans == null || msgBeans.size() == 0) {
                            refreshLayout.setEnableLoadMore(false);
                            loading.showEmpty();
                        } else {
                            loading.showContent();
                            if (msgBeans.size() < MyConfig.PAGE_SIZE) {
                                refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                        // When the adapter already holds rows, its list reference is swapped and
                        // notified. Otherwise refresh() loads the new list.
                        if (mAdapter.mList != null && mAdapter.mList.size() != 0) {
                            mAdapter.mList = msgBeans;
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.refresh(msgBeans);
                        }
                        refreshLayout.finishRefresh();
                    } else {
                        // A missing list on a later page only ends the load-more spinner and
                        // leaves page as it is.
                        if (msgBeans == null) {
                            refreshLayout.finishLoadMore();
                        } else {
                            // Appends the rows. A page shorter than PAGE_SIZE marks the end, so
                            // the footer stops offering more.
                            mAdapter.loadMore(msgBeans);
                            if (msgBeans.size() < MyConfig.PAGE_SIZE) {
                                refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                } else {
                    // A successful reply with a null or empty map is handled like a failure for
                    // paging.
                    restorePageAfterFailure();
                }
            }
        } else {
            restorePageAfterFailure();
        }
        hideProgressToast();
        // Runs on every reply, so a refresh spinner ends even on failure or on a type other than
        // 1.
        refreshLayout.finishRefresh();
    }

    /**
     * Bound to the left header button, which init() makes visible, and simply closes the screen.
     */
    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }
}
