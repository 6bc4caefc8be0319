/*
 * Declares requests for orders, goods, categories, stock and bills. Each takes an Activity, an
 * ordered String parameter map and an IHttpResult, returns nothing, and reports only through the
 * callback.
 */
package com.zenlabex.mall.api;

import android.app.Activity;

import java.util.LinkedHashMap;

public interface IWM {
    /**
     * orderReceiving, ordercancel, OrderDecline and OrderRefund are separate methods; which state
     * an order must be in for each is not set here.
     */
    void orderReceiving(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//确认

    void ordercancel(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//取消订单

    void OrderDecline(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//拒绝订单

    void food_manage(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//商品管理

    /**
     * food_stock and food_stock_update are separate requests, and nothing here orders them.
     */
    void food_stock(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//获取总库存

    /**
     * Sorting for goods and for categories are separate requests; any sort order travels in params
     * as strings, since the map holds only String values.
     */
    void food_sort(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//商品排序

    void food_type_manage(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//分类管理

    void food_type_sort(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//分类排序

    void food_stock_update(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//更新库存

    void food_update_status(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//更新商品状态

    void food_type_add(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//添加分类

    /**
     * Both bill calls report through IHttpResult, so amounts arrive in whatever form the
     * implementation passes.
     */
    void foodBillDetails(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//获取账单总额

    void foodTransactionDetails(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//获取账单详情

    void ShopFoodorderlist(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//获取订单

    void ShopTaskSubmit(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//领取任务

    void food_ware_details(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//获取商品详情

    void food_type_update(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//更新分类

    void food_ware_delete(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//删除商品

    void food_ware_update(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//更新商品

    void food_ware_add(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//添加商品

    void OrderRefund(Activity activity, LinkedHashMap<String, String> params, IHttpResult onHttpInterface);//退款
}
