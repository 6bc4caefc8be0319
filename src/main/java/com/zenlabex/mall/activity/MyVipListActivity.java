/*
 * Shows a paged list of members with avatar, masked phone and status, loaded from the store API.
 * init sets up the list and refresh gestures and fires the first request. app_UserList sends the
 * current page, and result fills or extends the list, stores the image root path used for avatar
 * URLs and decides whether more pages can be pulled. page is the only request state: reset to 1 on
 * refresh, raised on load-more, and lowered again when a later page does not load.
 */
package com.zenlabex.mall.activity;

import android.annotation.SuppressLint;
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.UserList;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MyVipListActivity extends BaseActivity implements IHttpResult {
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


    /**
     * Rows on screen; replaced on page 1 and appended to on later pages.
     */
    BaseRecyclerAdapter<UserList.UserBean> mAdapter = null;      //1.声明
    int page = 1;
    /**
     * Prefix for avatar paths, set from each response that loads before its rows reach the
     * adapter.
     */
    String imageRootPath = null;

    /**
     * Launched for a result with request code 1.
     */
    public static final void startActivity(Activity activity) {
        activity.startActivityForResult(
                new Intent(activity, MyVipListActivity.class), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_list);
        //使用Butter Knife，你需要做的第一件事就是创建一个View实例。
        // 本例中，这个Activity使用这个bind()方法，就可以获取View对象了。
        // 不光是Activity，你也可以使用它在fragment，adapter或者其它任何有View对象的地方绑定View。
        // 无论怎么使用，都必须得先创建这个View对象。
        ButterKnife.bind(this);
        // Must follow bind, since init uses the bound views.
        init();
    }


    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    //3.初始化控件
    private void init() {
        //初始化沉浸式工具类
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("我的会员");
        initLoadingShow(loading, "暂无会员");
        loading.showEmpty();
        lv.setDividerHeight(0);
        lv.setAdapter(mAdapter = new BaseRecyclerAdapter<UserList.UserBean>(R.layout.item_vip) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, UserList.UserBean model, int position) {
                holder.text(R.id.button, "tvStatus"+position);
                RoundedImageView ivHead = (RoundedImageView) holder.findViewById(R.id.ivHead);
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                TextView tvPhone = (TextView) holder.findViewById(R.id.tvPhone);
                TextView tvStatus = (TextView) holder.findViewById(R.id.tvStatus);
                // The avatar URL is the current root path followed by the member's relative head
                // image path.
                String imagePath = imageRootPath + model.getHeadimgurl();
                // A missing or empty nickname shows the not-set placeholder text.
                String nickname = TextUtils.isEmpty(model.getNickname()) ? "昵称未设置" : model.getNickname();
                String phone = model.getPhone();
                // Only a non-empty phone is masked through StringUtil.phoneHide; null or empty
                // values skip it.
                if (!TextUtils.isEmpty(phone)) {
                    phone = StringUtil.phoneHide(phone, 4, 9, 5);
                }
                GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), imagePath, R.mipmap.touxiang, ivHead);
                tvName.setText(nickname);
                tvPhone.setText(phone + "");

                // A null status or any value other than "1" takes the frozen branch, since equals
                // is called on the literal.
                String status = model.getStatus();
                if ("1".equals(status)) {//会员状态 1 使用中，其余为冻结中
                    status = "使用中";
                    tvStatus.setTextColor(getResources().getColor(R.color.color_f55755));
                } else {
                    status = "冻结中";
                    tvStatus.setTextColor(getResources().getColor(R.color.color_999999));
                }
                tvStatus.setText(status);
            }
        });

        // Pull-up runs only on gesture; result turns it on after a full first page.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1.
                page = 1;
                app_UserList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; result lowers it again if that page does not load.
                page++;
                app_UserList();
            }
        });

        showProgressToast(this);
        app_UserList();
    }

    //4.具体需求
    private void app_UserList() {
        // A new StoreImpl on each call, and only page is sent; the activity is the callback, so
        // the answer arrives in result.
        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap();
        params.put("page", page
                + "");
        iStore.app_UserList(this, params, this);
    }


    //6.结果回调
    @Override
    public void result(Object... obj) {
        boolean isSuccess = (boolean) obj[0];//网络请求是否成功
        int requestCode = (int) obj[1];
        // Set only when request code 1 brings a non-empty map; it decides the page rollback below.
        boolean loaded = false;
        if (isSuccess) {
            Map<String, Object> objectMap = (Map<String, Object>) obj[2];
            switch (requestCode) {
                case 1://当前成功
                    if (objectMap != null && objectMap.size() != 0) {
                        loaded = true;
                        UserList userList = (UserList) objectMap.get("userList");
                        ArrayList<UserList.UserBean> data = userList.getList();
                        // Stored before the adapter is updated, so row binding builds URLs with
                        // this response's root.
                        imageRootPath = userList.getImageRootPath();
                        // First page: clears any end-of-list state. Then a page shorter than
                        // MyConfig.PAGE_SIZE ends paging, a full page allows pull-up, and an empty
                        // page shows the empty view.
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
                            // otherwise refresh fills it.
                            if (mAdapter.mList != null && mAdapter.mList.size() != 0) {
                                mAdapter.mList = data;
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.refresh(data);
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            // Later pages are appended; a short page ends paging, and a full page
                            // or null list just closes the footer.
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
        // Runs for every response, so the progress toast and refresh header always close.
        hideProgressToast();
        refreshLayout.finishRefresh();
        // Any callback that loaded nothing, whether failed or empty, rolls a later page back. For
        // example, a failed pull-up for page 3 leaves page at 2, so the next pull-up asks for 3
        // again.
        if (!loaded && page > 1) {
            page--;
            refreshLayout.finishLoadMore();
        }
    }


}
