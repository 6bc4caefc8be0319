/*
 * Holds the app-wide state and sets up its SDKs once at launch. onCreate starts the speech, crash
 * page, xUtils, UMeng, push and crash report libraries in a fixed order. It then restores the
 * signed-in user from preferences and starts the Bluetooth print service. Screens reach the single
 * instance through getInstance to read the shared fields (user, shop, rate and service provider
 * data) and to save or clear the user. They also send Volley requests through one lazily created
 * queue, which the one-argument overload only feeds while a network connection is reported.
 */
package com.zenlabex.mall;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.zenlabex.mall.activity.BaseActivity;
import com.zenlabex.mall.bean.AppWork;
import com.zenlabex.mall.bean.MUser;
import com.zenlabex.mall.bean.ShopInfos;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SecuritySharedPreference;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.service.BluetoothPrintService;
import com.zenlabex.mall.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;

import org.xutils.x;

public class BaseApplication extends Application {
    public static final String TAG = "VolleyPatterns";
    /**
     * Created by the first getRequestQueue call and reused for every later request; it stays null
     * until then, which cancelPendingRequests checks for.
     */
    private RequestQueue mRequestQueue;
    /**
     * Set in onCreate; getInstance returns null until that assignment runs.
     */
    private static BaseApplication instance;

    /**
     * 存储记录
     */
    private SecuritySharedPreference securitySharedPreference;
    /**
     * Intent for BluetoothPrintService, built on the first start or stop call and then reused, so
     * both calls target the same service.
     */
    private Intent serialservice;

    //**************** 全局数据***************//

    /**
     * 用户全部信息
     */
    public MUser userInfo = null;

    /**
     * 费率
     */
    public String money_rate = "";

    /**
     * 店铺信息
     */
    public ShopInfos.Bean shop = null;

    /**
     * 云存储图片根地址
     */
    public String imageRootPath = "";
    //家装行业列表
    public ArrayList<AppWork.Industry> industryList = null;
    //服务商信息
    public AppWork.Fws fuwushang = null;
    //平台电话
    public String platformphone = "";
    //服务商id
    public String fuwushangid = null;

    public AppWork.Employeeinfo employeeinfo;

    static {
//设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Registered in a static initialiser so the defaults are in place before any
                // SmartRefreshLayout is created; layouts that set no header of their own fall back
                // to this classic header.
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
//指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        //科大讯飞
        SpeechUtility.createUtility(this, "appid=" + MyConfig.APP_XF_ID);


        /**
         * 打印日志模式下启用崩溃信息页面
         */
        if (MyConfig.IS_PRINT_LOG) {
            CustomActivityOnCrash.install(this);
        }


        // Assigned after the speech and crash page setup and before the remaining SDK
        // initialisation.
        instance = this;

        // xutils
        x.Ext.init(this);
        x.Ext.setDebug(false); //关闭debug日志

        //集成友盟
        UMConfigure.init(this, MyConfig.APP_UMENG_ID, "mygMall", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true); //为了接收debug日志
        // Registers the WeChat and QQ keys from MyConfig right after UMeng is initialised.
        setUmengConfig();

        // Restores the stored user before onCreate returns, so userInfo is already filled when the
        // first screen reads it.
        init();

        // 集成推送
        JPushInterface.setDebugMode(false); // 关闭调试日志
        JPushInterface.init(this); // 初始化 JPush

        //初始化
        CrashReport.initCrashReport(getApplicationContext(), MyConfig.APP_BUGLY_ID, false);


        // Starts the print service at every launch; stopGetDataService stops it again through the
        // same intent.
        startGetDataService();

    }


    private void setUmengConfig() {
        //微信 appid appsecret
        PlatformConfig.setWeixin(MyConfig.APP_WX_ID, MyConfig.APP_WX_SECRET);
        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone(MyConfig.APP_QQ_ID, MyConfig.APP_QQ_KEY);

    }


    private void init() {
        securitySharedPreference = new SecuritySharedPreference(getApplicationContext(), "car_security_prefs", Context.MODE_PRIVATE);
        // The prefs file car_security_prefs is read under KEY_USER. An empty result, meaning
        // nothing is stored, leaves userInfo null; otherwise the JSON is parsed back into MUser.
        String userJson = securitySharedPreference.getString(MyConfig.KEY_USER, "");
        if (!TextUtils.isEmpty(userJson)) {
            userInfo = new Gson().fromJson(userJson, MUser.class);
        }

    }

    //获取存储内容
    public SecuritySharedPreference getPreferences() {
        return securitySharedPreference;
    }


    public void clearUserInfo() {
        // Removes the push alias with sequence 0, then deletes the stored store info, token and
        // user entries, and finally drops the in-memory user.
        JPushInterface.deleteAlias(this, 0);
        SystemPreferences.remove(MyConfig.KEY_STORE_INFO);
        SystemPreferences.remove(MyConfig.KEY_TOKEN);
        SystemPreferences.remove(MyConfig.KEY_USER);
        BaseApplication.getInstance().userInfo = null;
    }

    public void saveInfo(MUser user) {
        // Updates memory first, then stores the same user as JSON under KEY_USER through
        // SystemPreferences.
        userInfo = user;
        Gson gson = new Gson();
        String userJson = gson.toJson(user);
        SystemPreferences.save(MyConfig.KEY_USER, userJson);
    }


    public static synchronized BaseApplication getInstance() {
        return instance;
    }


    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public void addToRequestQueue(Request req) {
        if (isNetworkAvailable()) {
            // Each request gets a 60 000 ms timeout, 0 retries and a backoff multiplier of 1.0, so
            // a slow call fails once after 60 s instead of being sent again.
            req.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1.0f));
            getRequestQueue().add(req);
        } else {
            // When offline, the request is never queued. A toast is shown only if
            // BaseActivity.mContext is set.
            if (BaseActivity.mContext != null)
                ToastUtil.getToastUtil().showToast(BaseActivity.mContext, " 亲，断网了哦，请检查网络设置");
        }
    }

    public void addToRequestQueue(Request req, String tag) {
        // Unlike the one-argument overload, this one skips the network check and the retry policy.
        // A null or empty tag falls back to TAG, so the request can still be cancelled by that
        // tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }


    /**
     * Does nothing if no queue exists yet or the tag is null; otherwise cancels every request in
     * the queue that carries that tag.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            if (tag != null) {
                mRequestQueue.cancelAll(tag);
            }
        }
    }

    /**
     * 网络是否连通
     *
     * @return
     */
    public boolean isNetworkAvailable() {
        // Returns true only when a connectivity manager exists, there is an active network, it
        // reports connected and its state is CONNECTED; any missing piece gives false.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }

        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info == null || !info.isConnected()) {
            return false;
        }

        if (info.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }

        return false;
    }

    public void startGetDataService() {
        if (null == serialservice)
            serialservice = new Intent(this, BluetoothPrintService.class);
        startService(serialservice);
    }

    public void stopGetDataService() {
        if (null == serialservice)
            serialservice = new Intent(this, BluetoothPrintService.class);
        stopService(serialservice);
    }
}
