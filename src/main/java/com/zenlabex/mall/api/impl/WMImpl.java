/*
 * Sends the merchant-side order and menu requests of the IWM interface as Volley form POSTs and
 * reports each reply to an IHttpResult callback. Every public method follows one path: it merges
 * system parameters into the caller's map with StringUtil.appendSysParams, then builds a
 * StringRequest whose getParams returns that map and whose getHeaders adds the stored token, then
 * enqueues it on the application-wide queue and returns at once. The success listener wraps the
 * reply body in a JsonBean. For some endpoints it also maps the bean's data field onto a typed
 * bean with Gson, then passes a result map and an integer action code to the callback. The error
 * listener reports failure with the same code before it tries to read the HTTP error body.
 */
package com.zenlabex.mall.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IWM;
import com.zenlabex.mall.bean.FoodBillDetails;
import com.zenlabex.mall.bean.FoodManage;
import com.zenlabex.mall.bean.FoodTransactionDetails;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.ShopFoodorderList;
import com.zenlabex.mall.bean.TypeManage;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Declares no fields, so the requests share nothing but the application queue and the stored
 * token. The methods can be called in any order or together, and each reply reaches its own
 * callback whenever Volley delivers it.
 */
public class WMImpl implements IWM {

    /**
     * 获取店铺订单列表
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void ShopFoodorderlist(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The map returned here, not the caller's params, is what getParams later hands to Volley,
        // so it is what goes into the POST body. Being a LinkedHashMap, it keeps its entries in
        // insertion order when they are encoded.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        // Building the request sends nothing yet. Only the addToRequestQueue call at the end
        // queues it, and this method returns before any reply arrives, so results reach the caller
        // only through callBack.
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.SHOPFOODORDERLIST,
                new Response.Listener<String>() {
                    // Volley calls this with the raw body text once the server answers with a
                    // success status.
                    @Override
                    public void onResponse(String result) {
                        // The code is passed to the callback so a screen that routes several
                        // requests to one IHttpResult can tell which reply this is. This method
                        // reports 1 on both success and failure.
                        int action = 1;
                        // A new map is built for each reply. If the body is empty, the map reaches
                        // the callback with no entries at all, so callers must check for keys
                        // rather than assume them.
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(result)) {
                            // The success form of this helper takes the body as the second
                            // argument and null as the third. The error listener below uses the
                            // reverse, with null second and the error body third.
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            String data = jsonBean.getData();
                            // A missing or empty data field skips Gson and leaves only the
                            // jsonBean key. A reply without data therefore has no
                            // shopFoodorderList entry, and the caller must handle that before
                            // using the list.
                            if (!TextUtils.isEmpty(data)) {
                                // Gson maps the data JSON onto ShopFoodorderList. Malformed JSON
                                // makes Gson throw here, outside any try, so the log line and the
                                // callback below are never reached for that reply.
                                ShopFoodorderList shopFoodorderList = new Gson().fromJson(data, ShopFoodorderList.class);
                                responseMap.put("shopFoodorderList", shopFoodorderList);
                            }
                            // Stored whether or not data was present, so the caller can still read
                            // the bean's other fields when no list came back.
                            responseMap.put("jsonBean", jsonBean);
                        }
                        // Logged before the finishing check, so the reply is recorded even when no
                        // callback follows.
                        Logger.i("ShopFoodorderlist", result);
                        // When the activity is finishing, the callback is skipped, so a screen
                        // that is closing is not updated; the reply is then simply dropped.
                        if (!activity.isFinishing()) {
                            // Here true means only that an HTTP reply with a success status
                            // arrived. Any outcome carried inside the body is left for the caller
                            // to read from the jsonBean entry.
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Volley calls this on transport failures such as timeouts or no connection,
                    // and on HTTP error status codes.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 1;
                        try {
                            // Failure is reported first, before any field of error is read, so the
                            // callback fires even when the steps below throw. Unlike the success
                            // path, this call is not guarded by a finishing check.
                            callBack.result(false, action);
                            // networkResponse is null when no HTTP reply came back, for example on
                            // a timeout. This line then throws, the catch prints the trace, and
                            // the error body is neither parsed nor logged.
                            int code = error.networkResponse.statusCode;
                            // The error bytes are decoded with the platform default charset, which
                            // on Android is UTF-8.
                            String resultErr = new String(error.networkResponse.data);
                            // The returned bean is discarded, and the callback has already run
                            // without a map, so nothing parsed from the error body reaches the
                            // caller.
                            StringUtil.jsonData(activity, null, resultErr);
                            // Reached only when an HTTP response exists; the log line pairs the
                            // error's text with its status code.
                            Logger.i("ShopFoodorderlist", error + "---" + code);
                        } catch (Exception e) {
                            // Catches every exception in the block, including one thrown from
                            // inside the callback, so none propagates back into Volley's delivery.
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            // Volley calls this while building the POST body and form-encodes the returned map
            // into it.
            @Override
            protected Map<String, String> getParams() {
                // Returns the same map object on every call. It is captured from the enclosing
                // method, which is why kParams must stay effectively final.
                return kParams;
            }

            // Volley calls this when the request is sent, so the token is read at send time rather
            // than when ShopFoodorderlist was called.
            @Override
            public Map<String, String> getHeaders() {
                // Built fresh each time and holding only the token header.
                Map<String, String> headers = new HashMap<String, String>();
                // If nothing is stored under MyConfig.KEY_TOKEN, the empty default is sent, so the
                // token header is present on every request either way.
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        // Hands the request to the queue held by the application singleton. From here the
        // listeners above run whenever Volley delivers the outcome.
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 订单取消
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void ordercancel(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Same request pattern as the order list: system parameters are merged first, and the
        // resulting map becomes the POST body.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.ORDERCANCEL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 2 lets a shared callback tell a cancel reply from the order list
                        // reply, which reports 1.
                        int action = 2;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // There is no Gson step: the map holds at most the jsonBean, so the caller
                        // learns the cancel outcome from that bean alone.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("ordercancel", result);
                        // As with the list request, a finishing activity gets no success callback,
                        // and the cancel reply is only logged.
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 2;
                        try {
                            // Failure carries the same code 2, so the caller can match it to the
                            // cancel it issued even though no map is supplied.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            // Logged under the ordercancel tag, the same tag the success path
                            // uses.
                            Logger.i("ordercancel", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Same token header as every request in this class, read from SystemPreferences
                // when Volley sends the request.
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 订单接货
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void orderReceiving(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The caller's params are extended with the system parameters before the receive request
        // is built.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.ORDERRECEIVING,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 3 separates the receive reply from the list reply (1) and the
                        // cancel reply (2).
                        int action = 3;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // An empty body leaves responseMap without entries, yet the callback below
                        // still receives true and code 3.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("orderReceiving", result);
                        if (!activity.isFinishing()) {
                            // The map passed here holds at most the jsonBean key; this endpoint
                            // never adds a typed bean.
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 3;
                        try {
                            // Called with only two arguments, so on failure the caller gets no map
                            // and must rely on the false flag and code 3.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            // Like the other handlers, this runs only when networkResponse is
                            // non-null.
                            Logger.i("orderReceiving", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 退款
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void OrderRefund(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The refund request uses the same body-building step; the keys the server needs come from
        // the caller's params.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.ORDERREFUND,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 4. Across the order methods ShopFoodorderlist, ordercancel,
                        // orderReceiving, OrderRefund and OrderDecline use 1 to 5 in turn.
                        int action = 4;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // Only the generic JsonBean is returned for a refund; no refund-specific
                        // bean is built.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("OrderRefund", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 4;
                        try {
                            // Reports failure with code 4 before reading the error body, so the
                            // refund caller hears back even on a timeout.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            // The log line combines the error's text with its HTTP status code.
                            Logger.i("OrderRefund", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 拒单
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void OrderDecline(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The decline request follows the same construction as the other order actions.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.ORDERDECLINE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 5, the last of the order action codes; food_type_sort and
                        // food_stock_update also report 5.
                        int action = 5;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // With an empty body the callback still reports success, but with an empty
                        // map.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("OrderDecline", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 5;
                        try {
                            // Failure is signalled with code 5 and no map.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            // Logged under the OrderDecline tag, the same tag the success path
                            // uses.
                            Logger.i("OrderDecline", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 派送
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void ShopTaskSubmit(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The task submit request is built from the merged parameter map like the others.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.SHOPTASKSUBMIT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Reports 1, the same code as ShopFoodorderlist, foodBillDetails,
                        // foodTransactionDetails and food_manage, so the code alone cannot tell
                        // those replies apart in one callback.
                        int action = 1;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // Only the jsonBean is stored, so the caller reads the submit result from
                        // it.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("ShopTaskSubmit", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 1;
                        try {
                            // The failure callback uses code 1 as well.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            // Logged under ShopTaskSubmit, so failures here are separable from the
                            // order list's in the log even though both report code 1.
                            Logger.i("ShopTaskSubmit", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 根据商家订单id获取订单信息。
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void foodBillDetails(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The bill detail request sends the caller's params, plus system parameters, as its POST
        // body.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOODBILLDETAILS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 1, shared with several other requests in this class.
                        int action = 1;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(result)) {
                            // Here the jsonBean is put into the map before data is read, the
                            // reverse of ShopFoodorderlist. With a HashMap, the order of the puts
                            // does not change the result.
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                            // If the body has no data, the map holds only the jsonBean and no
                            // foodBillDetails entry.
                            String data = jsonBean.getData();
                            if (!TextUtils.isEmpty(data)) {
                                // Gson fills a FoodBillDetails from the data JSON. Malformed data
                                // throws here before the log and the callback.
                                FoodBillDetails foodBillDetails = new Gson().fromJson(data, FoodBillDetails.class);
                                responseMap.put("foodBillDetails", foodBillDetails);
                            }
                        }
                        Logger.i("foodBillDetails", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 1;
                        try {
                            // On failure, the caller gets false and code 1 with no map.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            Logger.i("foodBillDetails", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 获取商家单个交易详情
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void foodTransactionDetails(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Same pattern as foodBillDetails, but the data field is mapped to a transaction bean
        // instead.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOODTRANSACTIONDETAILS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Also code 1, so a callback handling both detail requests must tell them
                        // apart another way.
                        int action = 1;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                            // Read after the jsonBean is stored, so the bean is in the map even
                            // when data turns out to be empty.
                            String data = jsonBean.getData();
                            if (!TextUtils.isEmpty(data)) {
                                // Gson fills a FoodTransactionDetails from the data JSON. When
                                // data is empty, the foodTransactionDetails key is absent.
                                FoodTransactionDetails foodTransactionDetails = new Gson().fromJson(data, FoodTransactionDetails.class);
                                responseMap.put("foodTransactionDetails", foodTransactionDetails);
                            }
                        }
                        Logger.i("foodTransactionDetails", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 1;
                        try {
                            // The failure path reports code 1 before the error body is read.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            Logger.i("foodTransactionDetails", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 根据商家id获取商家菜品列表   -- 全部菜品
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void food_manage(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The full-menu request is built like the others; any filter the server needs comes in
        // through params.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOOD_MANAGE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 1 again; the menu calls that follow use 2 to 9.
                        int action = 1;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                            // An empty data field leaves out the foodManage key, which callers
                            // should treat as having no parsed menu.
                            String data = jsonBean.getData();
                            if (!TextUtils.isEmpty(data)) {
                                // Gson maps the data JSON onto FoodManage. Malformed data throws
                                // before the callback is reached.
                                FoodManage foodManage = new Gson().fromJson(data, FoodManage.class);
                                responseMap.put("foodManage", foodManage);
                            }
                        }
                        Logger.i("food_manage", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 1;
                        try {
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            // This failure log uses the tag foodTransactionDetails, so errors from
                            // this request appear under that name, not under food_manage.
                            Logger.i("foodTransactionDetails", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 商品上架、商品下架
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void food_update_status(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The status change request sends whatever the caller put in params, merged with the
        // system parameters.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOOD_UPDATE_STATUS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 2, which matches ordercancel's code; the two differ only by which
                        // request the caller sent.
                        int action = 2;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // Only the generic bean comes back, so the new status must be read from it
                        // or reloaded.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("food_update_status", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 2;
                        try {
                            // Failure is reported with code 2 and no map.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            Logger.i("food_update_status", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 根据商家id获取商家菜品类型列表
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void food_type_manage(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The type list request is built from the merged map like the rest.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOOD_TYPE_MANAGE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 3, shared with orderReceiving.
                        int action = 3;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                            // Read only after the jsonBean is stored. When it is empty, the map
                            // has no typeManage entry.
                            String data = jsonBean.getData();
                            if (!TextUtils.isEmpty(data)) {
                                // Gson fills a TypeManage from the data JSON; malformed data
                                // throws here, outside any try.
                                TypeManage typeManage = new Gson().fromJson(data, TypeManage.class);
                                responseMap.put("typeManage", typeManage);
                            }
                        }
                        Logger.i("food_type_manage", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 3;
                        try {
                            // Failure is reported with code 3.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            Logger.i("food_type_manage", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 添加菜品类型
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void food_type_add(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The add-type request posts the caller's fields with the system parameters added.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOOD_TYPE_ADD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 4, the same code food_type_update uses, so a shared callback cannot
                        // tell an add reply from an update reply by code alone.
                        int action = 4;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // Returns only the jsonBean; no new type object is parsed out.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("food_type_add", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 4;
                        try {
                            // Failure also carries code 4.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            Logger.i("food_type_add", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 修改商品类型
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void food_type_update(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The type update request is built the same way as food_type_add.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOOD_TYPE_UPDATE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 4 matches food_type_add, so a caller that handles both identically
                        // needs no further check.
                        int action = 4;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // Only the generic bean is returned for the update.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("food_type_update", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 4;
                        try {
                            // Failure is reported with code 4 and no map.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            Logger.i("food_type_update", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 修改菜品类型排序
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void food_type_sort(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The type sort request posts the order data supplied in params.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOOD_TYPE_SORT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 5, shared with OrderDecline and food_stock_update.
                        int action = 5;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // Only the jsonBean is stored; no new ordering is returned as a typed
                        // bean.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("food_type_sort", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 5;
                        try {
                            // Failure is reported with code 5.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            Logger.i("food_type_sort", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 修改菜品排序
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void food_sort(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The item sort request is built like the type sort, but for the item endpoint.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOOD_SORT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 6, also used by food_ware_delete and food_stock.
                        int action = 6;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // An empty body still yields a success callback with an empty map.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("food_sort", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 6;
                        try {
                            // Failure is reported with code 6.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            Logger.i("food_sort", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 规格详情
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void food_ware_details(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The spec details request sends params merged with the system parameters.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOOD_WARE_DETAILS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 9, the only use of 9 in this class, so its replies can be
                        // recognised by code alone.
                        int action = 9;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // Although this fetches details, the data field is not mapped with Gson.
                        // The caller gets only the jsonBean and must parse its data itself.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("food_ware_details", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 9;
                        try {
                            // Failure is reported with code 9.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            Logger.i("food_ware_details", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 修改菜品规格
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void food_ware_update(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The spec update request posts the caller's fields with system parameters added.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOOD_WARE_UPDATE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 7, the same as food_ware_add.
                        int action = 7;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // Only the generic bean is returned for the update.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("food_ware_update", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 7;
                        try {
                            // Failure is reported with code 7 and no map.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            Logger.i("food_ware_update", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 添加菜品规格
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void food_ware_add(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The spec add request uses the same construction as food_ware_update.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOOD_WARE_ADD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 7 is shared with food_ware_update, so add and update replies look
                        // identical to a shared callback.
                        int action = 7;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // If the body is empty, the callback still gets true with an empty map.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("food_ware_add", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 7;
                        try {
                            // Failure is reported with code 7.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            Logger.i("food_ware_add", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 删除菜品规格
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void food_ware_delete(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The spec delete request posts whatever identifies the spec in params.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOOD_WARE_DELETE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 6, shared with food_sort and food_stock.
                        int action = 6;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // Only the jsonBean is stored, so the caller checks it to see whether the
                        // delete took effect.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("food_ware_delete", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 6;
                        try {
                            // Failure is reported with code 6 and no map.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            Logger.i("food_ware_delete", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 商品可用数管理
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void food_stock(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The stock request is built from the merged parameter map like the other menu calls.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOOD_STOCK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 6, the third request in this class to use it after food_sort and
                        // food_ware_delete.
                        int action = 6;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // Stock figures are not parsed here; the caller must read them from the
                        // jsonBean's data.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("food_stock", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 6;
                        try {
                            // Failure is reported with code 6.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            Logger.i("food_stock", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 修改可用数。
     * @param activity
     * @param params
     * @param callBack
     */
    @Override
    public void food_stock_update(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The stock update request posts the new value supplied in params, with system parameters
        // merged in.
        LinkedHashMap<String, String> kParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST,
                MyConfig.FOOD_STOCK_UPDATE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Code 5, shared with OrderDecline and food_type_sort.
                        int action = 5;
                        Map<String, Object> responseMap = new HashMap<String, Object>();
                        // An empty body leaves the map empty, but the success callback still runs.
                        if (!TextUtils.isEmpty(result)) {
                            JsonBean jsonBean = StringUtil.jsonData(activity, result, null);
                            responseMap.put("jsonBean", jsonBean);
                        }
                        Logger.i("food_stock_update", result);
                        if (!activity.isFinishing()) {
                            callBack.result(true, action, responseMap);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int action = 5;
                        try {
                            // Failure is reported with code 5 before the error body is read.
                            callBack.result(false, action);
                            int code = error.networkResponse.statusCode;
                            String resultErr = new String(error.networkResponse.data);
                            StringUtil.jsonData(activity, null, resultErr);
                            // Reached only when an HTTP error response exists; the log line
                            // combines the error's text with its status code.
                            Logger.i("food_stock_update", error + "---" + code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return kParams;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        // Enqueued on the same application queue as every other request here, and the method
        // returns before the update completes.
        BaseApplication.getInstance().addToRequestQueue(request);
    }

}
