/*
 * Declares the user-account requests, each with the same three parameters as the other request
 * interfaces: an Activity, an ordered String map and an IHttpResult that receives the result.
 * Nothing is returned directly.
 */
package com.zenlabex.mall.api;

import android.app.Activity;

import java.util.LinkedHashMap;

public interface IUser {
    //获取短信验证码
    void appSmsCode(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    //获取短信验证码登录
    void appSmsCodeLogin(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);


    //用户登录
    void appLogin(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    //服务商
    void appFuWuShang(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    //VIP专享中
    void vipbalance(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    //退出登陆
    void logout(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    /**
     * The app_fuwushang_* methods and appFuWuShang are separate requests; how they differ lies in
     * the implementation.
     */
    void app_fuwushang_shop(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void app_fuwushang_money(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void mupdatepass(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void mupdateuser(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void mresetphone(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void mchecksmscode(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void mregister(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void userbonusapply(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void mforget(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void integrallist(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void pointlog(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    /**
     * Same shape as app_fuwushang_money; which result it gives is set by the implementation.
     */
    void app_fuwushang_money_detail(Activity activity, final LinkedHashMap<String, String> params, IHttpResult onHttpInterface);
}
