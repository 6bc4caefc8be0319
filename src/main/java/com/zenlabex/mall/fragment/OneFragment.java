/*
 * Home screen of a merchant app. It loads one server response, shows it as groups of function
 * tiles, and sends each tile tap to a screen or a popup. onCreateViewLazy inflates and binds the
 * views, then initView registers with EventBus, builds the outer list, and fires the first appWork
 * request. StoreImpl answers through result(), which fills the views, copies data into
 * BaseApplication fields and SystemPreferences, and always ends by hiding the progress toast and
 * finishing the refresh. Later taps read what result() left behind (type, key, nmrs_status, view
 * tags), while onActivityResult and EventBus messages start a new appWork or hexiao request.
 */
package com.zenlabex.mall.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.AddFwsChildActivity;
import com.zenlabex.mall.activity.AddStoreActivity;
import com.zenlabex.mall.activity.AddStoreThreeActivity;
import com.zenlabex.mall.activity.ContactUsActivity;
import com.zenlabex.mall.activity.FwsApplayActivity;
import com.zenlabex.mall.activity.FwsChildListActivity;
import com.zenlabex.mall.activity.FwsJdRecordActivity;
import com.zenlabex.mall.activity.FwsStoreRecordActivity;
import com.zenlabex.mall.activity.JDouRecordActivity;
import com.zenlabex.mall.activity.MyOrderListActivity;
import com.zenlabex.mall.activity.MyVipListActivity;
import com.zenlabex.mall.activity.ScanActivity;
import com.zenlabex.mall.activity.SettingActivity;
import com.zenlabex.mall.activity.StoreBaseInfoActivity;
import com.zenlabex.mall.activity.StoreGiftActivity;
import com.zenlabex.mall.activity.StoreInfoNewActivity;
import com.zenlabex.mall.activity.TXRecordActivity;
import com.zenlabex.mall.activity.TabActivity;
import com.zenlabex.mall.activity.WMFoodsManagerActivity;
import com.zenlabex.mall.activity.WebLoadStrPublicActivity;
import com.zenlabex.mall.activity.ZhangDanInfoActivity;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IPermissionsCallback;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.AppWork;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.bean.ShopInformation;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.ActivityUtil;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.SpeechUtils;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.HeXiaoPopup;
import com.zenlabex.mall.view.HintAppPopup;
import com.zenlabex.mall.view.InputN95HXPopup;
import com.zenlabex.mall.view.MDPopup;
import com.zenlabex.mall.view.PointGiftAdPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用首页
 */
public class OneFragment extends LazyFragment implements IHttpResult {

    /**
     * ButterKnife fills all these view fields in onCreateViewLazy, so they are null until then.
     * ivHead shows the poslink image and, when tapped, runs the common jump with type and key.
     */
    @BindView(R.id.ivHead)
    ImageView ivHead;
    /**
     * Shows "演示门店" or the store name, depending on whether a shop exists and on its status.
     */
    @BindView(R.id.tvHintStore)
    TextView tvHintStore;
    /**
     * Shown only when the response has no module list, or an empty one; it then takes the place of
     * rv.
     */
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvFwsTitle)
    TextView tvFwsTitle;
    @BindView(R.id.tvFwsMsg)
    TextView tvFwsMsg;
    /**
     * tvOne, tvTwo and tvThree are progress markers. This class only ever sets them to the success
     * drawable, driven by step and by shop status 2.
     */
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.ivFws)
    ImageView ivFws;
    /**
     * Its tag holds the shop status as an Integer, set in result(); onViewClicked unboxes it to
     * pick the apply action.
     */
    @BindView(R.id.ivHoneApply)
    ImageView ivHoneApply;
    @BindView(R.id.rlayApply)
    RelativeLayout rlayApply;
    /**
     * Its tag holds the AppWork.Fws object from the last response. A null tag means no record has
     * been received, and a tap then opens a new application.
     */
    @BindView(R.id.rlayFWSApply)
    RelativeLayout rlayFWSApply;
    /**
     * Pull-down calls appWork(); result() calls finishRefresh on every response.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Outer list: one row per AppWork.Function group, and each row holds its own inner grid.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    // 沉浸式
    protected ImmersionBar mImmersionBar;

    /**
     * Set in onAttach(Activity) and cast to TabActivity in many places, so the host activity must
     * be a TabActivity or those casts throw ClassCastException.
     */
    private Activity mActivity;
    /**
     * Saved in onAttach(Context); used to inflate the layout and to build the intent for the
     * application screen.
     */
    private Context context;

    /**
     * Created in initView and filled only by mAdapter.refresh(module) in result().
     */
    BaseRecyclerAdapter<AppWork.Function> mAdapter = null;

    // 服务商拥有的商户佣金
    String commissionValue = "";

    // 客服网址
    String url = "";

    // 底部文本公告
    ArrayList<AppWork.New> news = null;

    // 服务商入驻状态
    String nmrs_status = "";
    // 公共跳转类型 type:1原生 2H5
    String type = "";
    /**
     * Paired with type: both are copied from the response and handed to ActivityUtil.checkIntentTo
     * when ivHead is tapped. Both stay empty strings until a successful response arrives.
     */
    String key = "";

    /**
     * Takes no arguments bundle; all data arrives later from the network.
     */
    public static OneFragment newInstance() {
        OneFragment fragment = new OneFragment();
        return fragment;
    }

    /**
     * LazyFragment calls this when the fragment is first shown. Inflating needs the context saved
     * in onAttach, and binding must come before initView, because initView uses rv and
     * refreshLayout at once.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflated with a null parent, and then set as the lazy content view.
        View view  = (View) LinearLayout.inflate(context, R.layout.fragment_one, null);

        setContentView(view);
        ButterKnife.bind(this, view);

        initView(view);
    }

    /**
     * Keeps a plain Context for inflating. The support Fragment's onAttach(Context) also calls
     * onAttach(Activity) when the host is an activity, so mActivity gets filled as well.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Keeps the Activity reference that all navigation and the TabActivity casts depend on.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.mActivity = activity;
    }

    /**
     * Runs each time the fragment becomes visible, so the transparent status bar style is applied
     * again after another tab has changed it.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc", "OneFragment 显示 " + this);
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, android.R.color.transparent, false, true);
    }

    /**
     * Only logs; nothing is released when the fragment is hidden.
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        Log.d("cccc", "OneFragment 掩藏 " + this);
    }


    /**
     * The steps must run in this order: register for events, set up the outer list and adapter,
     * attach the refresh listener, and only then show progress and request data. result() expects
     * mAdapter and refreshLayout to be ready. Because EventBus rejects registering the same
     * subscriber twice, this must run once per instance.
     */
    private void initView(View v) {

        // Balanced by unregister in onDestroy. messageEventBus only receives events from this
        // point on.
        EventBus.getDefault().register(this);

        // Vertical list of groups, with a 12dp light divider between rows.
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // 设置固定大小
        rv.setHasFixedSize(true);
        // 添加分割线
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .color(getResources().getColor(R.color.color_f5f5f5))
                .sizeResId(R.dimen.dp_12)
                .build());
        // Each bind builds a fresh inner adapter and click listener for the group, so the grid
        // always reflects the model being bound.
        mAdapter = new BaseRecyclerAdapter<AppWork.Function>(R.layout.item_appwork) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, AppWork.Function model, int position) {
                TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
                TextView tvTitle2 = (TextView) holder.findViewById(R.id.tvTitle2);

                // The invite-code line is visible only when fuwushangcode is non-empty; the text
                // is set whichever way it turns out.
                String fuwushangcode = model.getFuwushangcode();
                if (!TextUtils.isEmpty(fuwushangcode)) {
                    tvTitle2.setVisibility(View.VISIBLE);
                } else {
                    tvTitle2.setVisibility(View.GONE);
                }
                tvTitle2.setText(" 邀请码：" + fuwushangcode);

                RecyclerView rv = (RecyclerView) holder.findViewById(R.id.rv);
                tvTitle.setText(model.getName());
                // 功能区域的分类 0.只显示文字 1.显示图片和文字
                int div_type = model.getDiv_type();
                // Both known div_type values give a 3-column grid. Any other value leaves this
                // null, so the inner list keeps whatever layout manager it already had.
                GridLayoutManager gridLayoutManager = null;
                switch (div_type) {
                    case 0:
                        gridLayoutManager = new GridLayoutManager(mActivity, 3);
                        break;
                    case 1:
                        gridLayoutManager = new GridLayoutManager(mActivity, 3);
                        break;
                }

                if (gridLayoutManager != null) {
                    rv.setLayoutManager(gridLayoutManager);
                    // 设置固定大小
                    rv.setHasFixedSize(true);
                    // Turns off nested scrolling on the inner grid, so only the outer list
                    // scrolls.
                    rv.setNestedScrollingEnabled(false);
                }

                // The inner adapter captures div_type from the enclosing group, so every tile in
                // one group is drawn the same way.
                BaseRecyclerAdapter<AppWork.FunctionItem> finalFunAdapter = new BaseRecyclerAdapter<AppWork.FunctionItem>(R.layout.item_appwork_child) {
                    @Override
                    protected void onBindViewHolder(SmartViewHolder holder, AppWork.FunctionItem model, int position) {
                        // 根据div_type区分是显示文字 还是图片

                        TextView tvValue = (TextView) holder.findViewById(R.id.tvValue);
                        ImageView iv = (ImageView) holder.findViewById(R.id.iv);
                        TextView tvName = (TextView) holder.findViewById(R.id.tvName);

                        String name = model.getName();
                        String pic = model.getPic();
                        String value = model.getValue();

                        tvName.setText(name);
                        // Key of this tile, checked against the special keys below.
                        String key = model.getKey();

                        // div_type 0 shows the tile's value as text; every other div_type shows
                        // its pic as an image.
                        if (div_type == 0){
                            // Side effect of binding: the "app_commission" tile's value is stored
                            // in commissionValue. The "app_shopPoint" click later passes it on, so
                            // it stays "" until that tile has been bound.
                            if ("app_commission".equals(key)) {
                                commissionValue = value;
                            }

                            // The sub-platform tile shows an add icon when its value is empty or
                            // "0". For example, "3" is shown as the text 3. The click handler
                            // applies the same test.
                            if ("app_subfuwushang".equals(key)){
                                // 子 服务平台 0显示加号
                                if (TextUtils.isEmpty(value) || "0".equals(value)){
                                    iv.setImageResource(R.mipmap.ic_service_child_add);
                                    iv.setVisibility(View.VISIBLE);
                                    tvValue.setVisibility(View.GONE);
                                }else {
                                    iv.setVisibility(View.GONE);
                                    tvValue.setVisibility(View.VISIBLE);
                                    tvValue.setText(value);
                                }
                            }else {
                                iv.setVisibility(View.GONE);
                                tvValue.setVisibility(View.VISIBLE);
                                tvValue.setText(value);
                            }

                        }else {
                            // Image mode. When pic is empty no load starts, and the ImageView
                            // keeps whatever drawable it already holds.
                            iv.setVisibility(View.VISIBLE);
                            tvValue.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(pic)) {
                                // Loads through the application context with bg_334 as the
                                // placeholder.
                                GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), pic, R.mipmap.bg_334, iv);
                            }
                        }

                    }
                };
                // The adapter is attached here and filled at the end of this bind, after its click
                // listener is set.
                rv.setAdapter(finalFunAdapter);
                // Reads the tapped item from finalFunAdapter.mList by position, so the list must
                // match what is on screen.
                finalFunAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String name = finalFunAdapter.mList.get(position).getName();

                        // 跳转类型
                        String type = finalFunAdapter.mList.get(position).getType();
                        // 服务码 存在跳转原生界面
                        String key = finalFunAdapter.mList.get(position).getKey();
                        // 当服务商拥有子服务商是,跳转列表
                        String value = finalFunAdapter.mList.get(position).getValue();

                        // Only tiles with type "1" navigate. Tiles with any other type are ignored
                        // by this listener, and so are unknown keys in the switch below.
                        if ("1".equals(type)) {
                            // 根据Key 来区分跳转界面
                            switch (key) {
                                case "app_fuwushang_money": {
                                    // 服务商资金记录
                                    FwsJdRecordActivity.startActivity(mActivity);
                                }
                                break;

                                case "app_fuwushang_shop": {
                                    // 邀约商户记录
                                    FwsStoreRecordActivity.startActivity(mActivity);
                                }
                                break;

                                case "app_orders": {
                                    // 我的订单
                                    MyOrderListActivity.startActivity(mActivity);
                                }
                                break;

                                case "app_setup": {
                                    // 系统设置
                                    SettingActivity.startActivity(mActivity);
                                }
                                break;

                                // Passes url from the last successful response; it is "" before
                                // one arrives.
                                case "app_contactUs": {
                                    // 联系我们
                                    ContactUsActivity.startActivity(mActivity, url);
                                }
                                break;
                                case "app_FAQ": {
                                    // 常用问题
                                    // type: 2常用 1关于
                                    WebLoadStrPublicActivity.startActivity(mActivity, 2, "常见问题");
                                }
                                break;

                                // Shows only a string-resource toast; no screen is opened.
                                case "app_service": {
                                    // 客服
                                    ToastUtil.getToastUtil().showToast(mActivity, getString(R.string.str_friend_hint));
                                }
                                break;

                                case "app_shopMsg": {
                                    // 商家信息
                                    StoreBaseInfoActivity.startActivity(mActivity);
                                }
                                break;

                                // The popup can be closed only by its own buttons, not by touching
                                // outside it.
                                case "app_pointPay": {
                                    // 积分支付
                                    MDPopup mdPopup = new MDPopup(mActivity);
                                    mdPopup.setAllowDismissWhenTouchOutside(false);
                                    mdPopup.showPopupWindow();

                                }
                                break;

                                // Choice 0 asks the host TabActivity for camera and storage
                                // permission and then opens the scanner. Choice 1 opens
                                // StoreGiftActivity with an empty string.
                                case "app_pointGift": {
                                    // 赠送券
                                    PointGiftAdPopup pointGiftAdPopup = new PointGiftAdPopup(mActivity, new PointGiftAdPopup.IPopCallBack() {
                                        @Override
                                        public void popupCallBack(int index) {
                                            switch (index) {
                                                case 0: {
                                                    ((TabActivity) mActivity).requestPermission(mActivity, new IPermissionsCallback() {
                                                        @Override
                                                        public void permissionsCallBackSuc() {
                                                            // The scanner receives the fragment rather than the
                                                            // activity. onActivityResult below handles
                                                            // requestCode 1 with resultCode 22 by reading an
                                                            // "id" extra and calling hexiao.
                                                            ScanActivity.startActivity(OneFragment.this);
                                                        }

                                                        @Override
                                                        public void permissionsCallBackFaile() {
                                                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "授权失败，请重新授权！");
                                                        }
                                                    }, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
                                                }
                                                break;
                                                case 1: {
                                                    // 选择M卷的二维码
                                                    StoreGiftActivity.startActivity(mActivity, "");
                                                }
                                                break;
                                            }
                                        }
                                    });
                                    pointGiftAdPopup.setAllowDismissWhenTouchOutside(false);
                                    pointGiftAdPopup.showPopupWindow();
                                }
                                break;

                                // The test matches the binding at the "app_subfuwushang" branch.
                                // For example, "0" or "" opens AddFwsChildActivity with false,
                                // while "5" opens the child list.
                                case "app_subfuwushang": {
                                    // 子平台
                                    if (!TextUtils.isEmpty(value) && !"0".equals(value)){
                                        // 服务商跳转子服务商列表界面
                                        FwsChildListActivity.startActivity(mActivity);
                                    }else {
                                        // 显示添加子服务商
                                        AddFwsChildActivity.startActivity(mActivity, false);
                                    }
                                }
                                break;
                                case "app_User": {
                                    // 顾客信息
                                    MyVipListActivity.startActivity(mActivity);
                                }
                                break;

                                // Choice 0 scans, through the same permission flow as the gift
                                // popup. Choice 1 opens a code input whose confirm sends the
                                // entered content to hexiao; the storeName argument is not used.
                                case "app_sequenceCode": {
                                    // 核销
                                    HeXiaoPopup hxPopup = new HeXiaoPopup(mActivity, new HeXiaoPopup.IPopCallBack() {
                                        @Override
                                        public void popupCallBack(int index) {
                                            switch (index) {
                                                case 0: {
                                                    // 扫码
                                                    ((TabActivity) mActivity).requestPermission(mActivity, new IPermissionsCallback() {
                                                        @Override
                                                        public void permissionsCallBackSuc() {
                                                            ScanActivity.startActivity(OneFragment.this);
                                                        }

                                                        @Override
                                                        public void permissionsCallBackFaile() {
                                                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "授权失败，请重新授权！");
                                                        }
                                                    }, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
                                                }
                                                break;
                                                case 1: {

                                                    // 输入验证码
                                                    InputN95HXPopup inputHXPopup = new InputN95HXPopup(mActivity, new InputN95HXPopup.ITextPopCallBack() {
                                                        @Override
                                                        public void popupCallBack(String content, String storeName) {
                                                            // 核销

                                                            ((TabActivity) mActivity).showProgressToast(mActivity, "核销中..");
                                                            // The progress toast is shown before the request,
                                                            // and result() hides it whatever the outcome.
                                                            hexiao(content);

                                                        }
                                                    }, "核销", "取消", "确认");
                                                    inputHXPopup.showPopupWindow();

                                                }
                                                break;

                                            }

                                        }
                                    });
                                    hxPopup.setAllowDismissWhenTouchOutside(false);
                                    hxPopup.showPopupWindow();

                                }
                                break;

                                // Passes the tile name together with commissionValue, which was
                                // captured while the commission tile was bound.
                                case "app_shopPoint": {
                                    // 积分记录
                                    JDouRecordActivity.startActivity(mActivity, name, commissionValue);
                                }
                                break;
                                case "app_food_order": {
                                    // 外卖订单
                                    ZhangDanInfoActivity.startActivity(mActivity);
                                }
                                break;

                                case "app_food_manage": {
                                    // 外卖商品管理
                                    WMFoodsManagerActivity.startActivity(mActivity);
                                }
                                break;

                                // This key is matched but triggers nothing.
                                case "app_wallet": {
                                    // TODO 钱包
                                }
                                break;

                                case "app_commission": {
                                    // 提现{提现记录}
                                    TXRecordActivity.startActivity(mActivity);
                                }
                                break;
                            }
                        }

                    }
                });
                // Filled last, so the layout manager, adapter and listener are all in place before
                // the items appear.
                finalFunAdapter.refresh(model.getList());
            }
        };
        // The outer list stays empty until result() calls mAdapter.refresh.
        rv.setAdapter(mAdapter);

        // Only pull-down refresh is enabled; there is no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Sends the same empty-parameter request as the first load; result() ends the
                // spinner.
                appWork();
            }
        });

        // 刷新
        ((TabActivity) mActivity).showProgressToast(mActivity);
        // First load. Its progress toast is hidden in result().
        appWork();
    }

    /**
     * Each call creates a new StoreImpl and sends an empty parameter map. The answer arrives in
     * result() through this fragment as the IHttpResult callback.
     */
    private void appWork() {
        IStore store = new StoreImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        store.appWork(mActivity, map, OneFragment.this);
    }

    /**
     * 核销
     */
    private void hexiao(String detailId) {
        // Sends the code under "sequence_code". detailId is passed on as given, including null
        // when the scan result has no "id" extra.
        IStore store = new StoreImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("sequence_code", detailId);
        store.hexiao(mActivity, map, OneFragment.this);
    }


    /**
     * Unregisters before super.onDestroy, matching the register in initView.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * objects holds [0] a Boolean success flag, [1] an Integer result type and [2] a result Map,
     * which is read only on success. Type 1 carries "appWork" and rebuilds the screen; type 2 only
     * shows the server message. The code after the switch runs for every call, so progress and
     * refresh always end here.
     */
    @Override
    public void result(Object... objects) {
        boolean s = ((Boolean) objects[0]).booleanValue();
        int resultType = ((Integer) objects[1]).intValue();

        // When s is false, nothing is updated, but the progress toast and refresh are still closed
        // below.
        if (s) {
            Map<String, Object> result = (Map<String, Object>) objects[2];
            switch (resultType) {
                case 1: {
                    // A null or empty map is ignored.
                    if (result != null && result.size() != 0) {
                        JsonBean jsonBean = (JsonBean) result.get("jsonBean");
                        int codeResult = Integer.parseInt(jsonBean.getCode());
                        // Code 0 means success; any other code shows the server msg as a toast
                        // instead.
                        if (codeResult == 0) {

                            // If appWork is null, all view and global updates are skipped, but the
                            // location check below still runs against any shop kept from earlier.
                            AppWork appWork = (AppWork) result.get("appWork");

                            if (appWork != null) {
                                // 获取底部文本公告
                                news = appWork.getNews();
                                // 店铺logo
                                String poslink = appWork.getPoslink();
                                // 商家名称
                                appWork.getShopname();
                                //服务商所属之模块
                                ArrayList<AppWork.Function> module = appWork.getModule();
                                // 客服网址
                                url = appWork.getUrl();
                                // 公共跳转类型 type:1原生 2H5
                                type = appWork.getType();
                                // type and key are kept for the ivHead tap in onViewClicked.
                                key = appWork.getKey();


                                // 商家
                                BaseApplication.getInstance().shop = appWork.getShop();
                                // 图片基础地址
                                BaseApplication.getInstance().imageRootPath = appWork.getImageRootPath();
                                // 服务商
                                BaseApplication.getInstance().fuwushang = appWork.getFuwushang();
                                // 客服电话
                                BaseApplication.getInstance().platformphone = appWork.getPlatformphone();
                                // 邀请id
                                BaseApplication.getInstance().fuwushangid = appWork.getFuwushangid();
                                // 行业
                                BaseApplication.getInstance().industryList = appWork.getIndustryList();
                                //操作员信息
                                BaseApplication.getInstance().employeeinfo = appWork.getEmployeeinfo();


                                // The header image changes only when poslink is non-empty;
                                // otherwise the previous image stays.
                                if (!TextUtils.isEmpty(poslink)) {
                                    GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), poslink, R.mipmap.bg_223, ivHead);
                                }

                                // A non-empty module list shows the grid and hides tvHint; a null
                                // or empty list does the reverse.
                                if (module != null && module.size() != 0) {
                                    mAdapter.refresh(module);
                                    rv.setVisibility(View.VISIBLE);
                                    tvHint.setVisibility(View.GONE);
                                } else {
                                    rv.setVisibility(View.GONE);
                                    tvHint.setVisibility(View.VISIBLE);
                                }

                                // 服务商信息
                                AppWork.Fws fuwushang = appWork.getFuwushang();
                                // Status 1 hides the application panel, and every other status
                                // shows it. When fuwushang is null the panel is shown and the tag
                                // is left as it was.
                                if (fuwushang != null) {
                                    int status = fuwushang.getStatus();
                                    if (status == 1){
                                        rlayFWSApply.setVisibility(View.GONE);
                                    }else {
                                        rlayFWSApply.setVisibility(View.VISIBLE);
                                    }

                                    // 设置tag
                                    rlayFWSApply.setTag(fuwushang);

                                } else {
                                    // 需要跳转至入驻
                                    rlayFWSApply.setVisibility(View.VISIBLE);
                                }

                                // Step 2 marks tvOne and step 3 marks tvOne and tvTwo; step 1 and
                                // any other value change nothing.
                                int step = appWork.getStep();
                                // 1.入驻 2.支付成功 3.申请成功
                                switch (step) {
                                    case 1:
                                        // 需要跳转至入驻
                                        break;
                                    case 2:
                                        // 需要跳转至支付
                                        tvOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_status_suc, 0, 0);
                                        break;
                                    case 3:
                                        // 需要跳转至申请
                                        tvOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_status_suc, 0, 0);
                                        tvTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_status_suc, 0, 0);
                                        break;
                                }

                                // Copies money_rate to BaseApplication, then styles the apply
                                // panel by shop status. Statuses 3 and 2 show the panel with
                                // "演示门店", and 2 also marks all three steps. Status 4 only swaps in
                                // the fail image. Any other value, for example 0, hides the panel
                                // and shows the store name.
                                if (appWork.getShop() != null) {
                                    BaseApplication.getInstance().money_rate = appWork.getShop().getMoney_rate();

                                    // 门店 商户状态
                                    int shop_status = BaseApplication.getInstance().shop.getStatus();
                                    switch (shop_status) {
                                        case 3:{
                                            ivHoneApply.setImageResource(R.mipmap.ic_home_apply);
                                            rlayApply.setVisibility(View.VISIBLE);
                                            tvHintStore.setText("演示门店");
                                        }break;

                                        case 2:{
                                            // 审核中
                                            ivHoneApply.setImageResource(R.mipmap.ic_home_apply);
                                            rlayApply.setVisibility(View.VISIBLE);
                                            tvHintStore.setText("演示门店");

                                            tvOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_status_suc, 0, 0);
                                            tvTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_status_suc, 0, 0);
                                            tvThree.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_status_suc, 0, 0);
                                        }break;

                                        case 4:{
                                            // 审核不通过
                                            ivHoneApply.setImageResource(R.mipmap.ic_home_fail);
                                        }break;

                                        default:{
                                            rlayApply.setVisibility(View.GONE);
                                            // 显示门店名称
                                            tvHintStore.setText("" + BaseApplication.getInstance().shop.getStore_name());
                                        }break;
                                    }
                                    // Stored as a boxed Integer; onViewClicked casts it back with
                                    // (int).
                                    ivHoneApply.setTag(shop_status);

                                    // Made visible only in this branch. The else branch below sets
                                    // only the text.
                                    tvHintStore.setVisibility(View.VISIBLE);
                                } else {

                                    // 演示门店
                                    tvHintStore.setText("演示门店");
                                }

                                // 服务商入驻信息
                                ShopInformation information = appWork.getInformation();

                                // 改变之前的内容
                                String storeInfo = SystemPreferences.getString(MyConfig.KEY_STORE_INFO);
                                // Gson returns null for empty input, so informationSave is null
                                // when nothing has been saved yet.
                                ShopInformation informationSave = new Gson().fromJson(storeInfo, ShopInformation.class);

                                // Merges server data with local data: each of the seven fields
                                // takes the saved local value when it is non-empty. For example,
                                // server bank_acct_no "A" with saved "B" is stored as "B", and
                                // with a saved "" it stays "A". The merged object is then written
                                // back.
                                if (information != null){
                                    // nmrs_status changes only when information is present. A
                                    // non-empty value sends an ivHoneApply tap to
                                    // AddStoreThreeActivity while no shop exists.
                                    nmrs_status = information.getNmrs_status();

                                    // 保留本地已填写的内容
                                    if (informationSave != null){
                                        if (!TextUtils.isEmpty(informationSave.getBank_acct_type())){
                                            information.setBank_acct_type(informationSave.getBank_acct_type());
                                        }
                                        if (!TextUtils.isEmpty(informationSave.getBank_acct_no())){
                                            information.setBank_acct_no(informationSave.getBank_acct_no());
                                        }
                                        if (!TextUtils.isEmpty(informationSave.getStrBankRode())){
                                            information.setStrBankRode(informationSave.getStrBankRode());
                                        }
                                        if (!TextUtils.isEmpty(informationSave.getStrBankMP())){
                                            information.setStrBankMP(informationSave.getStrBankMP());
                                        }
                                        if (!TextUtils.isEmpty(informationSave.getStrXkPic())){
                                            information.setStrXkPic(informationSave.getStrXkPic());
                                        }
                                        if (!TextUtils.isEmpty(informationSave.getBankChildCode())){
                                            information.setBankChildCode(informationSave.getBankChildCode());
                                        }
                                        if (!TextUtils.isEmpty(informationSave.getMoney_rate())){
                                            information.setMoney_rate(informationSave.getMoney_rate());
                                        }
                                    }
                                    // Overwrites KEY_STORE_INFO with the merged object, so the
                                    // next response merges against this version.
                                    String str_json = new Gson().toJson(information);
                                    // 储存服务商信息
                                    SystemPreferences.save(MyConfig.KEY_STORE_INFO, str_json);

                                }

                                // 当前的token
                                String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
                                // 设置推送别名
                                JPushInterface.setAlias(mActivity, 0, token);
                            }

                            // 位置信息
                            if (BaseApplication.getInstance().shop != null
                                    && TextUtils.isEmpty(BaseApplication.getInstance().shop.getLocation_address())){
                                // 定位
                                HintAppPopup hintAppPopup = new HintAppPopup(mActivity, new HintAppPopup.ITextPopCallBack() {
                                    // "去设置" opens StoreInfoNewActivity with true; the callback
                                    // argument is not used. The popup appears after each
                                    // successful response while location_address is still empty.
                                    @Override
                                    public void popupCallBack(String socket) {
                                        // 去设置门店信息
                                        StoreInfoNewActivity.startActivity(mActivity, true);
                                    }
                                }, "提示", "请设置定位地址，否则部分功能不能正常使用。", "取消", "去设置");
                                hintAppPopup.setAllowDismissWhenTouchOutside(false);
                                hintAppPopup.showPopupWindow();
                            }
                        } else {
                            // "" + msg turns a null message into the text "null" rather than
                            // failing.
                            String msg = jsonBean.getMsg();
                            ToastUtil.getToastUtil().showToast(mActivity, "" + msg);
                        }
                    }
                }
                break;

                // Type 2 only shows the server message, whatever its code.
                case 2: {
                    if (result != null && result.size() != 0) {

                        JsonBean jsonBean = (JsonBean) result.get("jsonBean");
                        String msg = jsonBean.getMsg();
                        ToastUtil.getToastUtil().showToast(mActivity, "" + msg);
                    }
                }
                break;

            }
        }
        ((TabActivity) mActivity).hideProgressToast();
        // Runs on every callback, including the first load that no pull started.
        refreshLayout.finishRefresh();
    }


    /**
     * Handles three views; each branch relies on fields or tags set by the last result().
     */
    @OnClick({R.id.rlayFWSApply, R.id.ivHoneApply, R.id.ivHead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Before any successful response, type and key are both "".
            case R.id.ivHead:{
                // 公共跳转
                ActivityUtil.getInstance().checkIntentTo(mActivity, type, key);
            }break;

            // With no shop, a non-empty nmrs_status opens AddStoreThreeActivity with the saved
            // store info, and does nothing if nothing has been saved. An empty nmrs_status starts
            // AddStoreActivity. The return keeps the status checks below from running without a
            // shop.
            case R.id.ivHoneApply:{
                // 门店申请模块
                if (BaseApplication.getInstance().shop == null){
                    // 需要跳转至入驻
                    if (!TextUtils.isEmpty(nmrs_status)){
                        // 之前保存的内容
                        String storeInfo = SystemPreferences.getString(MyConfig.KEY_STORE_INFO, "");
                        // Uses the merged info that result() saved, not the raw server copy.
                        if (!TextUtils.isEmpty(storeInfo)){
                            ShopInformation informationSave = new Gson().fromJson(storeInfo, ShopInformation.class);
                            // 服务商已入驻 跳转至 门店申请
                            AddStoreThreeActivity.startActivity(mActivity, informationSave);
                        }
                    }else {
                        // 服务商未入驻 跳转至入驻流程
                        AddStoreActivity.startActivity(mActivity);
                    }
                    return;
                }

                // 状态判断
                if (ivHoneApply.getTag() != null){
                    int status = (int)ivHoneApply.getTag();
                    if (status == 3){
                        AddStoreActivity.startActivity(mActivity);
                    }else if (status == 2){
                        HintAppPopup hintAppPopup = new HintAppPopup(mActivity, new HintAppPopup.ITextPopCallBack() {
                            @Override
                            public void popupCallBack(String socket) {

                            }
                        }, "提示", "入驻申请中，入驻成功后才能使用该功能！", "", "知道了");

                        hintAppPopup.setAllowDismissWhenTouchOutside(false);
                        hintAppPopup.showPopupWindow();
                    }else if (status == 4){
                        // Builds the text from verify_remark, or "无" when the shop is gone. For
                        // example, a remark "资料不全" gives "您的门店申请未通过,原因:资料不全,请您联系平台客服。".
                        String hint = "您的门店申请未通过,原因:" + (BaseApplication.getInstance().shop != null ? BaseApplication.getInstance().shop.getVerify_remark() : "无") + ",请您联系平台客服。";

                        HintAppPopup hintAppPopup = new HintAppPopup(mActivity, new HintAppPopup.ITextPopCallBack() {
                            @Override
                            public void popupCallBack(String socket) {

                            }
                        }, "提示", hint, "", "知道了");

                        hintAppPopup.setAllowDismissWhenTouchOutside(false);
                        hintAppPopup.showPopupWindow();
                    }
                }else {
                    // 去添加门店
                    AddStoreActivity.startActivity(mActivity);
                }
            }break;

            // A null tag starts a new application; otherwise the action depends on the saved Fws
            // status.
            case R.id.rlayFWSApply:{

                if (rlayFWSApply.getTag() == null){
                    // 新增
                    Intent intent = new Intent(context, FwsApplayActivity.class);
                    // The Serializable cast picks one putExtra overload; a bare null would match
                    // several and not compile.
                    intent.putExtra("fuwushang", (Serializable) null);
                    // Started from the fragment so the result reaches onActivityResult here, where
                    // resultCode 11 triggers a refresh.
                    startActivityForResult(intent, 1);
                }else {
                    // 状态判断
                    AppWork.Fws tag = (AppWork.Fws) rlayFWSApply.getTag();
                    // Status 0 reopens the form with the saved record, 2 shows the rejection
                    // cause, and 3 shows a deregistered notice. Status 1 does nothing, and its
                    // panel is hidden anyway.
                    int status = tag.getStatus();
                    switch (status){
                        // 修改申请 status=0
                        case 0:{
                            // 去修改
                            FwsApplayActivity.startActivity(mActivity, tag);
                        }break;

                        // 2/申请被拒绝
                        case 2:{
                            String cause = tag.getCause();

                            ToastUtil.getToastUtil().showToast(mActivity, "申请被拒绝:" + cause);
                        }break;

                        // 3/注销
                        case 3:{
                            ToastUtil.getToastUtil().showToast(mActivity, "该服务商已被注销！");
                        }break;

                    }
                }

            }break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results with requestCode 1 are told apart by resultCode: 11 runs autoRefresh, which
        // fires the refresh listener and so appWork, and 22 carries a code for hexiao.
        if (requestCode == 1 && resultCode == 11) {
            // 刷新 显示刚才添加的记录
            refreshLayout.autoRefresh();
        }else if (requestCode == 1 && resultCode == 22){
            // Null data is ignored, and no progress toast is shown in that case.
            if (data != null){
                // 核销码
                String detailId = data.getStringExtra("id");

                ((TabActivity) mActivity).showProgressToast(mActivity, "核销中..");
                this.hexiao(detailId);
            }

        }

        // Passes the result to super after handling it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread, so views and TabActivity calls are touched from the UI thread.
     * Types 1, 2, 7 and 8 are handled, and the rest are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {

        switch (event.getType()) {
            // Only map type "1" is handled: its "value" text is spoken once the TTS engine reports
            // it is ready.
            case 1: {
                Map<String, Object> map = event.getMap();
                String type = (String) map.get("type");

                switch (type) {
                    case "1": {
                        // 播放语音
                        String value = (String) map.get("value");

                        // Initialises speech for each message and speaks only in the success
                        // callback, so nothing is spoken if init never succeeds.
                        SpeechUtils.getAppManager().SpeechInit(mActivity, new SpeechUtils.ImTtsInitCallBack() {
                            @Override
                            public void mTtsInitSuc() {
                                SpeechUtils.getAppManager().startSpeak(value);
                            }
                        });
                    }
                    break;
                }
            }
            break;

            // Reloads without showing a progress toast; result() still hides it and finishes the
            // refresh.
            case 2:
                // 服务商信息改变 需要刷新
                appWork();
                break;

            // A value of "1" starts location through the host, and any other value, null included,
            // stops it.
            case 7: {
                // 开始 或 结束 定位
                String type = event.getValue();
                if ("1".equals(type)) {
                    // 开始定位
                    ((TabActivity) mActivity).startLocation(null);
                } else {
                    // 关闭定位
                    ((TabActivity) mActivity).stopLocation();
                }

                Logger.i("onStartCommand==", "测试测试");
            }
            break;

            // Asks the host TabActivity to start its service again.
            case 8: {
                // 重新启动服务
                Logger.i("onStartCommand==", "服务重新启动");

                ((TabActivity) mActivity).startTestService();
            }
            break;
        }
    }


}
