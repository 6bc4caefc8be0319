/*
 * Declares the store-side requests of the app, each taking the calling Activity, a parameter map
 * and an IHttpResult. Every method returns void, so a result reaches the caller only through
 * IHttpResult.result, whose argument count and types are set by the implementing class. The
 * LinkedHashMap keeps the order in which the caller put its keys, so an implementation that
 * iterates it sees them in that order. The interface sets no order between calls; any required
 * sequence between them rests on the callers and the implementation.
 */
package com.zenlabex.mall.api;

import android.app.Activity;

import java.util.LinkedHashMap;

public interface IStore {
    /**
     * What this request sends depends entirely on the keys the caller puts in params.
     */
    void app_huifu(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void shopproblems(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//获取问题

    void app_message_otice(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//获取消息

    void app_commissionList(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//获取佣金记录

    /**
     * Same signature as app_commissionList; the two differ only in what the implementation does
     * with them.
     */
    void app_commissionList2(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void app_commissionApply(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//佣金申请

    void getshouxufei(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//获取手续费

    void gethetong(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//获取合同

    void app_feedback(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//意见反馈

    void app_shopfeatures(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//获取店铺特色

    void app_delshopfeatures(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//删除店铺特色

    void shoptypetwos(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//获取二级分类

    void app_updateshopfeatures(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//更新店铺特色

    /**
     * Shares the map-and-callback shape of the update and delete calls beside it; the keys each
     * one expects are set by the implementation.
     */
    void app_addshopfeatures(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void shopinfos(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void addshop(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void appfuwushanglist(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//获取服务商列表

    void appaddfuwushang(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//添加服务商

    void app_updateBasicInfo(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void app_UserList(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//员工列表

    /**
     * Any version data comes back as IHttpResult arguments, not as a return value.
     */
    void updateVersion(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//版本更新

    void app_orderApplyList(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//提现申请

    void app_shopPointList(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//积分记录

    void addnmrs(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface); //添加纳米认证

    void app_bank(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);

    void auditnmrs(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface); //审核纳米认证

    void app_pointGift(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface); //获取礼品列表

    void app_pointGiftpre(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface); //获取预览数据

    /**
     * The four offlineOrder calls share nothing here beyond their signature; any link between
     * their parameters is kept by the callers and the implementation.
     */
    void offlineOrders(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface); //获取线下订单

    void offlineOrderDetail(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface); //获取线下订单详情

    void offlineOrderAffirm(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface); //确认线下订单

    void offlineOrderCancel(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface); //取消线下订单

    /**
     * checkAutoH5RegStatus and autoH5Reg are separate calls; nothing here forces the status check
     * to run first.
     */
    void checkAutoH5RegStatus(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface); //检查H5注册状态

    void autoH5Reg(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface); //H5注册

    void getSubBank(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface); //获取支行

    void hexiao(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface); //核销

    void zhangguiproblem(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);



    void appForget(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface); //忘记密码

    void checkBankAccount(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//账户检查

    void  appCheckPhone(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//校验手机号

    void  appUpdatePhone(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//修改手机号

    void  appBregister(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//注册
    /**
     * Several declarations from here on carry no comment; what they do rests on the implementation
     * and on the keys passed in params.
     */
    void  appWork(Activity activity, LinkedHashMap<String,String> params, IHttpResult onHttpInterface);//自己创建二维码

    void app_fuwushang(Activity activity, LinkedHashMap<String,String> params, IHttpResult onHttpInterface);
    void app_setshoppic(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);
    void app_setshoplogo(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);
    void app_comment_manage(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);


}
