/*
 * Implements the store API as one asynchronous Volley POST per method, and every method follows
 * the same path. The caller's params get the shared system parameters appended. The request
 * carries the stored token as a header and is queued on the application-wide queue. The body is
 * unpacked into a JsonBean by StringUtil.jsonData, and its data part is sometimes turned into a
 * bean or a list. The results go to IHttpResult.result(true, code, map); a network error gives
 * result(false, code), and the error body is then passed back through jsonData. The methods share
 * only the stored token, the BaseApplication queue and, on an empty reply in most methods, the
 * logged-in user state, so they need no call order.
 */
package com.zenlabex.mall.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.activity.LoginActivity;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.bean.AppWork;
import com.zenlabex.mall.bean.CommissionList;
import com.zenlabex.mall.bean.CommissionRecord;
import com.zenlabex.mall.bean.FwsChild;
import com.zenlabex.mall.bean.GetComment;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MsgBean;
import com.zenlabex.mall.bean.OfflineOrderDetail;
import com.zenlabex.mall.bean.OfflineOrders;
import com.zenlabex.mall.bean.OrderApplyList;
import com.zenlabex.mall.bean.PointGiftPre;
import com.zenlabex.mall.bean.ShopFeatures;
import com.zenlabex.mall.bean.ShopInfos;
import com.zenlabex.mall.bean.ShopPointList;
import com.zenlabex.mall.bean.StoreClassOne;
import com.zenlabex.mall.bean.SubBank;
import com.zenlabex.mall.bean.UserList;
import com.zenlabex.mall.bean.Version;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.AppManager;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.StringUtil;
import com.zenlabex.mall.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description	商铺接口实现类
 */
public class StoreImpl implements IStore {

    /**
     * 	@description	获取后台app工作台相关统计数据
     */
    @Override
    public void appWork(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // 公有的参数
        final Map<String,String> appendSysParams = StringUtil.appendSysParams(params);
        // Builds a POST to MyConfig.APPWORK whose form fields come from getParams and whose
        // headers come from getHeaders, both overridden at the end of this expression. Nothing is
        // sent until the request is handed to the queue as the method's last step. The method
        // returns at once, and results reach the caller only through callBack.
        StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APPWORK,
                                                  new Listener<String>() {

                                                      @Override
                                                      public void onResponse(String response) {
                                                          // A new map is built for every response and is the
                                                          // only thing handed to the caller. Callers read the
                                                          // entries by the literal keys "appWork" and
                                                          // "jsonBean", so renaming either key breaks them
                                                          // without any compile error.
                                                          Map<String,Object> map = new HashMap<String,Object>();
                                                          if (!TextUtils.isEmpty(response)) {
                                                              // StringUtil.jsonData gets the raw body with a null
                                                              // error argument. The error listener below calls it
                                                              // the other way round, with a null body and the
                                                              // error text, so one helper serves both outcomes.
                                                              JsonBean jsonBean = StringUtil.jsonData(
                                                                      activity, response, null);
                                                              // The data part decides whether a statistics bean is
                                                              // produced; a non-empty envelope can still carry
                                                              // empty data.
                                                              String data = jsonBean.getData();
                                                              // 解析数据
                                                              if (!TextUtils.isEmpty(data)) {
                                                                  // Runs only for non-empty data: data "" leaves the
                                                                  // map as just {"jsonBean": ...}, so the caller must
                                                                  // treat a missing "appWork" entry as no statistics.
                                                                  // If the data cannot be mapped to AppWork, Gson
                                                                  // throws here before "jsonBean" is stored, nothing
                                                                  // in this listener catches it, and the callback is
                                                                  // not reached.
                                                                  AppWork poData = new Gson().fromJson(
                                                                          data, AppWork.class);
                                                                  map.put("appWork", poData);
                                                              }
                                                              // The envelope is stored whether or not data was
                                                              // parsed, so a caller can read server status or
                                                              // messages even when the "appWork" entry is absent.
                                                              map.put("jsonBean", jsonBean);
                                                              Logger.i("appWork", response);
                                                          } else {
                                                              //空响应,退出登录
                                                              BaseApplication.getInstance().clearUserInfo();
                                                              // An empty body is handled as a lost session. Stored
                                                              // user info is cleared first, then the app is exited
                                                              // through AppManager, a toast is shown, the login
                                                              // screen is started and this activity is finished.
                                                              // Because of the return that follows, callBack is
                                                              // never called on this branch, so a caller waiting
                                                              // on it, for example to hide a progress view, gets
                                                              // no signal at all.
                                                              AppManager.getAppManager().AppExit(activity.getApplicationContext());
                                                              ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
                                                              LoginActivity.startActivity(activity);
                                                              activity.finish();
                                                              return;
                                                          }
                                                          // The callback is skipped once the activity is
                                                          // finishing, so screens need not guard their own
                                                          // updates. The empty-body branch returns before
                                                          // reaching this check.
                                                          if (!activity.isFinishing()) { //如果activity被finish或正在销毁finish,直接return
                                                              callBack.result(true, 1, map);
                                                          }
                                                      }
                                                  }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure is reported first, before error.networkResponse is touched. When
                // Volley has no network response, such as on a timeout, reading statusCode throws,
                // the catch swallows it, and the caller has already been told. Unlike the success
                // path, this path does not check isFinishing.
                try {
                    // 回调失败
                    callBack.result(false, 1);
                    // Only the status code and the raw bytes are read; the code goes to the log
                    // line.
                    int errorCode = error.networkResponse.statusCode;
                    byte[] errdata = error.networkResponse.data;
                    // The error body bytes are decoded with the platform default charset and
                    // passed to jsonData as the error argument, so the same helper handles server
                    // error text.
                    String errStr = new String(errdata);
                    StringUtil.jsonData(activity, null, errStr);
                    Logger.i("appWork", error+"---"+errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            // Volley reads the POST form fields from this map when it builds the body. The map was
            // built from params when appWork was called.
            @Override
            protected Map<String, String> getParams() {
                return appendSysParams;
            }
            @Override
            public Map<String, String> getHeaders() {
                // Headers are rebuilt each time Volley asks for them, so the token is read from
                // SystemPreferences when the request is sent, not when appWork was called. If no
                // token is stored, the header still goes out with the empty default value.
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
        };
        // Hands the request to the single queue owned by BaseApplication; without this call the
        // request would be built but never sent.
        BaseApplication.getInstance().addToRequestQueue(request);

    }

    /*
    * 	@description	获取后台app客户统计
    */
    @Override
    public void app_UserList(final Activity activity, LinkedHashMap<String, String> params,
                             final IHttpResult callBack) {
        // 公有的参数
        final Map<String,String> appendSysParams = StringUtil.appendSysParams(params);
        // Same flow as appWork, sent to MyConfig.APP_USERLIST. The success and failure callbacks
        // both pass request code 1, so a caller that sends several requests with different codes
        // can pair the answers.
        StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_USERLIST,
                                                  new Listener<String>() {

                                                      @Override
                                                      public void onResponse(String response) {
                                                          // The caller gets either {"userList": UserList,
                                                          // "jsonBean": JsonBean} when data is non-empty, or
                                                          // just {"jsonBean": ...} when data is empty.
                                                          Map<String,Object> map = new HashMap<String,Object>();
                                                          if (!TextUtils.isEmpty(response)) {
                                                              JsonBean jsonBean = StringUtil.jsonData(
                                                                      activity, response, null);
                                                              String data = jsonBean.getData();
                                                              // 解析数据
                                                              if (!TextUtils.isEmpty(data)) {
                                                                  // The data is mapped onto UserList by field name;
                                                                  // Gson throws on JSON that does not fit, and that
                                                                  // exception is not caught here.
                                                                  UserList poData = new Gson().fromJson(
                                                                          data, UserList.class);
                                                                  map.put("userList", poData);
                                                              }

                                                              map.put("jsonBean", jsonBean);
                                                              Logger.i("app_UserList", response);
                                                          } else {
                                                              //空响应,退出登录
                                                              BaseApplication.getInstance().clearUserInfo();
                                                              // An empty body ends the session exactly as in
                                                              // appWork, and the caller is not called back.
                                                              AppManager.getAppManager().AppExit(activity.getApplicationContext());
                                                              ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
                                                              LoginActivity.startActivity(activity);
                                                              activity.finish();
                                                              return;
                                                          }
                                                          // Skipped if the activity is already finishing; in
                                                          // that case the user list is parsed but dropped.
                                                          if (!activity.isFinishing()) { //如果activity被finish或正在销毁finish,直接return
                                                              callBack.result(true, 1, map);
                                                          }
                                                      }
                                                  }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // 回调失败
                    callBack.result(false, 1);
                    // Throws when the error has no network response; the catch absorbs it after
                    // the failure callback has run.
                    int errorCode = error.networkResponse.statusCode;
                    byte[] errdata = error.networkResponse.data;
                    String errStr = new String(errdata);
                    StringUtil.jsonData(activity, null, errStr);
                    Logger.i("app_UserList", error+"---"+errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return appendSysParams;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // The stored token authenticates the request; the header is re-read from
                // preferences on each send.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
        };
        // Enqueued on the shared application queue; the answer arrives asynchronously on one of
        // the listeners.
        BaseApplication.getInstance().addToRequestQueue(request);

    }
    /*
    * 	@description	获取后台app积分统计
    */
    @Override
    public void app_shopPointList(final Activity activity, LinkedHashMap<String, String> params,
                                  final IHttpResult callBack) {
        // 公有的参数
        final Map<String,String> appendSysParams = StringUtil.appendSysParams(params);
        // Same flow, sent to MyConfig.APP_SHOPPOINTLIST. It returns points statistics under
        // "shopPointList" and uses request code 1 on both outcomes.
        StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_SHOPPOINTLIST,
                                                  new Listener<String>() {

                                                      @Override
                                                      public void onResponse(String response) {
                                                          Map<String,Object> map = new HashMap<String,Object>();
                                                          if (!TextUtils.isEmpty(response)) {
                                                              JsonBean jsonBean = StringUtil.jsonData(
                                                                      activity, response, null);
                                                              // The data part is read only after jsonData has
                                                              // produced the envelope, so whatever checks jsonData
                                                              // applies to the body have run before any parsing.
                                                              String data = jsonBean.getData();
                                                              // 解析数据
                                                              if (!TextUtils.isEmpty(data)) {
                                                                  // Produces one ShopPointList object, not a list; the
                                                                  // TypeToken route used elsewhere is not needed for a
                                                                  // single bean.
                                                                  ShopPointList poData = new Gson().fromJson(
                                                                          data, ShopPointList.class);
                                                                  map.put("shopPointList", poData);
                                                              }

                                                              map.put("jsonBean", jsonBean);
                                                              Logger.i("app_shopPointList", response);
                                                          } else {
                                                              //空响应,退出登录
                                                              BaseApplication.getInstance().clearUserInfo();
                                                              // Empty response: clears user info, exits, toasts,
                                                              // opens login and finishes, with no callback.
                                                              AppManager.getAppManager().AppExit(activity.getApplicationContext());
                                                              ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
                                                              LoginActivity.startActivity(activity);
                                                              activity.finish();
                                                              return;
                                                          }
                                                          if (!activity.isFinishing()) { //如果activity被finish或正在销毁finish,直接return
                                                              // Delivers success even when the envelope reports a
                                                              // server-side failure; interpreting the server
                                                              // status is left to the caller through "jsonBean".
                                                              callBack.result(true, 1, map);
                                                          }
                                                      }
                                                  }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // 回调失败
                    callBack.result(false, 1);
                    // A missing networkResponse here makes the remaining steps throw; the failure
                    // has already been reported above.
                    int errorCode = error.networkResponse.statusCode;
                    byte[] errdata = error.networkResponse.data;
                    String errStr = new String(errdata);
                    StringUtil.jsonData(activity, null, errStr);
                    Logger.i("app_shopPointList", error+"---"+errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return appendSysParams;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // The token key MyConfig.KEY_TOKEN is shared with every request in this class, so
                // changing it affects all of them.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);

    }
    /*
    * 	@description	获取后台app佣金统计
    */
    @Override
    public void app_commissionList(final Activity activity, LinkedHashMap<String, String> params,
                                   final IHttpResult callBack) {
        // 公有的参数
        final Map<String,String> appendSysParams = StringUtil.appendSysParams(params);
        // Same flow, sent to MyConfig.APP_COMMISSIONLIST. It returns the commission statistics
        // bean under "commissionList" and uses request code 1.
        StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_COMMISSIONLIST,
                                                  new Listener<String>() {

                                                      @Override
                                                      public void onResponse(String response) {
                                                          Map<String,Object> map = new HashMap<String,Object>();
                                                          if (!TextUtils.isEmpty(response)) {
                                                              JsonBean jsonBean = StringUtil.jsonData(
                                                                      activity, response, null);
                                                              // Empty or absent data leaves only "jsonBean" in the
                                                              // map, which callers must handle.
                                                              String data = jsonBean.getData();
                                                              // 解析数据
                                                              if (!TextUtils.isEmpty(data)) {
                                                                  // A CommissionList is parsed only from non-empty
                                                                  // data; compare app_commissionList2 at the end of
                                                                  // the class, which parses CommissionRecord without
                                                                  // this check.
                                                                  CommissionList poData = new Gson().fromJson(
                                                                          data, CommissionList.class);
                                                                  map.put("commissionList", poData);
                                                              }

                                                              map.put("jsonBean", jsonBean);
                                                              Logger.i("app_commissionList", response);
                                                          } else {
                                                              //空响应,退出登录
                                                              BaseApplication.getInstance().clearUserInfo();
                                                              // The session teardown for an empty body is the same
                                                              // as in the other statistics methods.
                                                              AppManager.getAppManager().AppExit(activity.getApplicationContext());
                                                              ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
                                                              LoginActivity.startActivity(activity);
                                                              activity.finish();
                                                              return;
                                                          }
                                                          if (!activity.isFinishing()) { //如果activity被finish或正在销毁finish,直接return
                                                              // Code 1 is also what the failure path reports, so
                                                              // the caller pairs the outcome by that code.
                                                              callBack.result(true, 1, map);
                                                          }
                                                      }
                                                  }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // 回调失败
                    callBack.result(false, 1);
                    // Reads the HTTP status for logging; the parsing of the error body below
                    // depends on networkResponse being present.
                    int errorCode = error.networkResponse.statusCode;
                    byte[] errdata = error.networkResponse.data;
                    String errStr = new String(errdata);
                    StringUtil.jsonData(activity, null, errStr);
                    Logger.i("app_commissionList", error+"---"+errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return appendSysParams;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // The header map is built fresh per call, so no header state is shared between
                // requests.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);

    }

    /*
    * 	@description	商家申请积分赠送
    */
    @Override
    public void app_pointGiftpre(final Activity activity, LinkedHashMap<String, String> params,
                                 final IHttpResult callBack) {
        // 公有的参数
        final Map<String,String> appendSysParams = StringUtil.appendSysParams(params);
        // Same flow, sent to MyConfig.APP_POINTGIFTPRE. It returns the pre-check data for a points
        // gift under "pointGiftPre" with request code 1.
        StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_POINTGIFTPRE,
                                                  new Listener<String>() {

                                                      @Override
                                                      public void onResponse(String response) {
                                                          Map<String,Object> map = new HashMap<String,Object>();
                                                          if (!TextUtils.isEmpty(response)) {
                                                              JsonBean jsonBean = StringUtil.jsonData(
                                                                      activity, response, null);
                                                              // Read from the envelope built by jsonData; an
                                                              // envelope whose data is empty produces no
                                                              // PointGiftPre.
                                                              String data = jsonBean.getData();
                                                              // 解析数据
                                                              if (!TextUtils.isEmpty(data)) {
                                                                  // Parsed only when data is non-empty, so
                                                                  // "pointGiftPre" may be absent even on success.
                                                                  PointGiftPre poData = new Gson().fromJson(
                                                                          data, PointGiftPre.class);
                                                                  map.put("pointGiftPre", poData);
                                                              }

                                                              map.put("jsonBean", jsonBean);
                                                              Logger.i("app_pointGiftpre", response);
                                                          } else {
                                                              //空响应,退出登录
                                                              BaseApplication.getInstance().clearUserInfo();
                                                              // Empty body: the local session is cleared and the
                                                              // login screen is opened; this request's caller
                                                              // never hears back.
                                                              AppManager.getAppManager().AppExit(activity.getApplicationContext());
                                                              ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
                                                              LoginActivity.startActivity(activity);
                                                              activity.finish();
                                                              return;
                                                          }
                                                          if (!activity.isFinishing()) { //如果activity被finish或正在销毁finish,直接return
                                                              // Request code 1 separates this answer from
                                                              // app_pointGift, which reports code 2 for the actual
                                                              // gift.
                                                              callBack.result(true, 1, map);
                                                          }
                                                      }
                                                  }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // 回调失败
                    callBack.result(false, 1);
                    // Status code for the log; throws and is caught when the failure had no HTTP
                    // response.
                    int errorCode = error.networkResponse.statusCode;
                    byte[] errdata = error.networkResponse.data;
                    String errStr = new String(errdata);
                    StringUtil.jsonData(activity, null, errStr);
                    Logger.i("app_pointGiftpre", error+"---"+errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return appendSysParams;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header, read at send time from SystemPreferences.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);

    }

    /*
        * 	@description	商家积分赠送
        */
    @Override
    public void app_pointGift(final Activity activity, LinkedHashMap<String, String> params,
                              final IHttpResult callBack) {
        // 公有的参数
        final Map<String,String> appendSysParams = StringUtil.appendSysParams(params);
        // Sends the actual points gift to MyConfig.APP_POINTGIFT. No data bean is parsed; the
        // caller gets only {"jsonBean": ...} and request code 2.
        StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_POINTGIFT,
                                                  new Listener<String>() {

                                                      @Override
                                                      public void onResponse(String response) {
                                                          Map<String,Object> map = new HashMap<String,Object>();
                                                          if (!TextUtils.isEmpty(response)) {
                                                              // The envelope is the only result; server success or
                                                              // failure is read from it by the caller.
                                                              JsonBean jsonBean = StringUtil.jsonData(
                                                                      activity, response, null);

                                                              map.put("jsonBean", jsonBean);
                                                              Logger.i("app_pointGift", response);
                                                          } else {
                                                              //空响应,退出登录
                                                              BaseApplication.getInstance().clearUserInfo();
                                                              // Empty body triggers the usual logout sequence, and
                                                              // no callback follows.
                                                              AppManager.getAppManager().AppExit(activity.getApplicationContext());
                                                              ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
                                                              LoginActivity.startActivity(activity);
                                                              activity.finish();
                                                              return;
                                                          }
                                                          if (!activity.isFinishing()) { //如果activity被finish或正在销毁finish,直接return
                                                              // Code 2 on both outcomes, distinct from the code 1
                                                              // used by app_pointGiftpre.
                                                              callBack.result(true, 2, map);
                                                          }
                                                      }
                                                  }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // 回调失败
                    callBack.result(false, 2);
                    // If the request failed without a network response, this throws and the rest
                    // of the error handling is skipped; the caller has already received
                    // result(false, 2).
                    int errorCode = error.networkResponse.statusCode;
                    byte[] errdata = error.networkResponse.data;
                    String errStr = new String(errdata);
                    StringUtil.jsonData(activity, null, errStr);
                    Logger.i("app_pointGift", error+"---"+errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return appendSysParams;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Re-reads the stored token for each send.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);

    }
    /*
    * 	@description	银行选择
    */
    @Override
    public void app_bank(final Activity activity, LinkedHashMap<String, String> params,
                         final IHttpResult callBack) {
        // 公有的参数
        final Map<String,String> appendSysParams = StringUtil.appendSysParams(params);
        // Fetches the bank selection from MyConfig.APP_BANK. Despite being a read, it parses no
        // bean: the caller gets only the envelope under "jsonBean" and request code 1, and must
        // read the bank data from it.
        StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_BANK,
                                                  new Listener<String>() {

                                                      @Override
                                                      public void onResponse(String response) {
                                                          Map<String,Object> map = new HashMap<String,Object>();
                                                          if (!TextUtils.isEmpty(response)) {
                                                              // The whole response goes through jsonData; any bank
                                                              // entries stay inside the envelope's data.
                                                              JsonBean jsonBean = StringUtil.jsonData(
                                                                      activity, response, null);

                                                              map.put("jsonBean", jsonBean);
                                                              Logger.i("app_bank", response);
                                                          } else {
                                                              //空响应,退出登录
                                                              BaseApplication.getInstance().clearUserInfo();
                                                              // An empty body logs the user out in the same way as
                                                              // the other methods and skips the callback.
                                                              AppManager.getAppManager().AppExit(activity.getApplicationContext());
                                                              ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
                                                              LoginActivity.startActivity(activity);
                                                              activity.finish();
                                                              return;
                                                          }
                                                          if (!activity.isFinishing()) { //如果activity被finish或正在销毁finish,直接return
                                                              // Success is reported with code 1 whenever a
                                                              // non-empty body arrived and the activity is still
                                                              // alive.
                                                              callBack.result(true, 1, map);
                                                          }
                                                      }
                                                  }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // 回调失败
                    callBack.result(false, 1);
                    // Throws when no HTTP response exists; caught below after the failure
                    // callback.
                    int errorCode = error.networkResponse.statusCode;
                    byte[] errdata = error.networkResponse.data;
                    String errStr = new String(errdata);
                    StringUtil.jsonData(activity, null, errStr);
                    Logger.i("app_bank", error+"---"+errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return appendSysParams;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Same token header as every other request here.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);

    }
    /*
    * 	@description	商家申请提现
    */
    @Override
    public void app_commissionApply(final Activity activity, LinkedHashMap<String, String> params,
                                    final IHttpResult callBack) {
        // 公有的参数
        final Map<String,String> appendSysParams = StringUtil.appendSysParams(params);
        // Submits a withdrawal application to MyConfig.APP_COMMISSIONAPPLY. The map carries only
        // "jsonBean", and the request code is 1.
        StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_COMMISSIONAPPLY,
                                                  new Listener<String>() {

                                                      @Override
                                                      public void onResponse(String response) {
                                                          Map<String,Object> map = new HashMap<String,Object>();
                                                          if (!TextUtils.isEmpty(response)) {
                                                              // The server's verdict on the application is
                                                              // available only through the envelope.
                                                              JsonBean jsonBean = StringUtil.jsonData(
                                                                      activity, response, null);

                                                              map.put("jsonBean", jsonBean);
                                                              Logger.i("app_commissionApply", response);
                                                          } else {
                                                              //空响应,退出登录
                                                              BaseApplication.getInstance().clearUserInfo();
                                                              // Empty body: the logout sequence runs and no
                                                              // callback follows.
                                                              AppManager.getAppManager().AppExit(activity.getApplicationContext());
                                                              ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
                                                              LoginActivity.startActivity(activity);
                                                              activity.finish();
                                                              return;
                                                          }
                                                          if (!activity.isFinishing()) { //如果activity被finish或正在销毁finish,直接return
                                                              // Not delivered once the activity is finishing, so a
                                                              // result that arrives after the user leaves is
                                                              // dropped.
                                                              callBack.result(true, 1, map);
                                                          }
                                                      }
                                                  }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // 回调失败
                    callBack.result(false, 1);
                    // Status code extraction; it fails and is caught when the error had no
                    // response.
                    int errorCode = error.networkResponse.statusCode;
                    byte[] errdata = error.networkResponse.data;
                    String errStr = new String(errdata);
                    StringUtil.jsonData(activity, null, errStr);
                    Logger.i("app_commissionApply", error+"---"+errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return appendSysParams;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header per send.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);

    }
    /*
    * 	@description	商家申请提现记录
    */
    @Override
    public void app_orderApplyList(final Activity activity, LinkedHashMap<String, String> params,
                                   final IHttpResult callBack) {
        // 公有的参数
        final Map<String,String> appendSysParams = StringUtil.appendSysParams(params);
        // Fetches withdrawal application records from MyConfig.APP_ORDERAPPLYLIST, returning
        // OrderApplyList under "orderApplyList" with request code 1.
        StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_ORDERAPPLYLIST,
                                                  new Listener<String>() {

                                                      @Override
                                                      public void onResponse(String response) {
                                                          Map<String,Object> map = new HashMap<String,Object>();
                                                          if (!TextUtils.isEmpty(response)) {
                                                              JsonBean jsonBean = StringUtil.jsonData(
                                                                      activity, response, null);
                                                              // Empty data means no records bean, so the caller
                                                              // sees only "jsonBean".
                                                              String data = jsonBean.getData();
                                                              // 解析数据
                                                              if (!TextUtils.isEmpty(data)) {
                                                                  // A single OrderApplyList object wraps the records;
                                                                  // Gson throws on JSON that does not fit it.
                                                                  OrderApplyList poData = new Gson().fromJson(
                                                                          data, OrderApplyList.class);
                                                                  map.put("orderApplyList", poData);
                                                              }

                                                              map.put("jsonBean", jsonBean);
                                                              Logger.i("app_orderApplyList", response);
                                                          } else {
                                                              //空响应,退出登录
                                                              BaseApplication.getInstance().clearUserInfo();
                                                              // Empty body: the session is torn down and no
                                                              // callback follows.
                                                              AppManager.getAppManager().AppExit(activity.getApplicationContext());
                                                              ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
                                                              LoginActivity.startActivity(activity);
                                                              activity.finish();
                                                              return;
                                                          }
                                                          if (!activity.isFinishing()) { //如果activity被finish或正在销毁finish,直接return
                                                              // Code 1 on both outcomes.
                                                              callBack.result(true, 1, map);
                                                          }
                                                      }
                                                  }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // 回调失败
                    callBack.result(false, 1);
                    // HTTP status for logging; absent on network-level failures, and then this
                    // throws and is caught.
                    int errorCode = error.networkResponse.statusCode;
                    byte[] errdata = error.networkResponse.data;
                    String errStr = new String(errdata);
                    StringUtil.jsonData(activity, null, errStr);
                    Logger.i("app_orderApplyList", error+"---"+errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return appendSysParams;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header, read when Volley builds the request.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);

    }
    /*
    * 	@description	店铺审核信息
    */
    @Override
    public void shopinfos(final Activity activity, LinkedHashMap<String, String> params,
                          final IHttpResult callBack) {
        // 公有的参数
        final Map<String,String> appendSysParams = StringUtil.appendSysParams(params);
        // Fetches shop review information from MyConfig.SHOPINFOS, returning ShopInfos under
        // "shopInfos". Both outcomes use request code 5, not 1.
        StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.SHOPINFOS,
                                                  new Listener<String>() {

                                                      @Override
                                                      public void onResponse(String response) {
                                                          Map<String,Object> map = new HashMap<String,Object>();
                                                          if (!TextUtils.isEmpty(response)) {
                                                              JsonBean jsonBean = StringUtil.jsonData(
                                                                      activity, response, null);
                                                              // Only non-empty data produces the ShopInfos entry.
                                                              String data = jsonBean.getData();
                                                              // 解析数据
                                                              if (!TextUtils.isEmpty(data)) {
                                                                  // Gson maps the data onto ShopInfos by field name;
                                                                  // fields missing from the JSON keep their Java
                                                                  // defaults.
                                                                  ShopInfos poData = new Gson().fromJson(
                                                                          data, ShopInfos.class);
                                                                  map.put("shopInfos", poData);
                                                              }

                                                              map.put("jsonBean", jsonBean);
                                                              Logger.i("shopinfos", response);
                                                          } else {
                                                              //空响应,退出登录
                                                              BaseApplication.getInstance().clearUserInfo();
                                                              // Empty body triggers the logout sequence.
                                                              AppManager.getAppManager().AppExit(activity.getApplicationContext());
                                                              ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
                                                              LoginActivity.startActivity(activity);
                                                              activity.finish();
                                                              return;
                                                          }
                                                          if (!activity.isFinishing()) { //如果activity被finish或正在销毁finish,直接return
                                                              // Code 5 is shared with getSubBank, so a screen that
                                                              // calls both and sends them to the same callback
                                                              // cannot tell the answers apart by code alone.
                                                              callBack.result(true, 5, map);
                                                          }
                                                      }
                                                  }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // 回调失败
                    callBack.result(false, 5);
                    // Status code for logging; network-level failures make this throw, and the
                    // exception is caught.
                    int errorCode = error.networkResponse.statusCode;
                    byte[] errdata = error.networkResponse.data;
                    String errStr = new String(errdata);
                    StringUtil.jsonData(activity, null, errStr);
                    Logger.i("shopinfos", error+"---"+errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return appendSysParams;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);

    }
    /*
    * 	@description	店铺审核未通过原因
    */
    @Override
    public void shopproblems(final Activity activity, LinkedHashMap<String, String> params,
                             final IHttpResult callBack) {
        // 公有的参数
        final Map<String,String> appendSysParams = StringUtil.appendSysParams(params);
        // Fetches the reasons a shop review was rejected from MyConfig.SHOPPROBLEMS. It returns
        // the reason text under "problems" and uses request code 6.
        StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.SHOPPROBLEMS,
                                                  new Listener<String>() {

                                                      @Override
                                                      public void onResponse(String response) {
                                                          Map<String,Object> map = new HashMap<String,Object>();
                                                          if (!TextUtils.isEmpty(response)) {
                                                              JsonBean jsonBean = StringUtil.jsonData(
                                                                      activity, response, null);
                                                              // The data part is expected to be a JSON object with
                                                              // a "problems" field; only that field is read.
                                                              String data = jsonBean.getData();
                                                              // 解析数据
                                                              if (!TextUtils.isEmpty(data)) {
                                                              	// Parsed with org.json instead of Gson because only
                                                              	// one string field is needed and no bean exists for
                                                              	// it.
                                                              	try {
																	// Throws JSONException if the data is not a JSON
																	// object, for example a bare array. The catch below
																	// then leaves "problems" out and the flow continues.
																	JSONObject jsonObj = new JSONObject(data);
																	// isNull is true both when the key is missing and
																	// when it holds JSON null. Data {"problems":"x"}
																	// gives "problems"="x"; data {"problems":null} or {}
																	// gives no entry.
																	if (!jsonObj.isNull("problems")) {
																		// getString turns a non-string value into text, so a
																		// number such as 3 arrives as "3".
																		map.put("problems", jsonObj.getString("problems"));
																	}
															} catch (JSONException e) {
																// A parse failure is only printed; the envelope is
																// still stored and the success callback still runs,
																// with "problems" missing.
																e.printStackTrace();
															}
                                                                  
                                                              }

                                                              // The envelope is stored in every non-empty case,
                                                              // including after a JSON parse failure.
                                                              map.put("jsonBean", jsonBean);
                                                              Logger.i("shopproblems", response);
                                                          } else {
                                                              //空响应,退出登录
                                                              BaseApplication.getInstance().clearUserInfo();
                                                              // Empty body: the logout sequence runs and no
                                                              // callback follows.
                                                              AppManager.getAppManager().AppExit(activity.getApplicationContext());
                                                              ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
                                                              LoginActivity.startActivity(activity);
                                                              activity.finish();
                                                              return;
                                                          }
                                                          if (!activity.isFinishing()) { //如果activity被finish或正在销毁finish,直接return
                                                              // Code 6 is also used by app_addshopfeatures,
                                                              // app_delshopfeatures and appBregister.
                                                              callBack.result(true, 6, map);
                                                          }
                                                      }
                                                  }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // 回调失败
                    callBack.result(false, 6);
                    // Throws when the failure had no HTTP response; caught below.
                    int errorCode = error.networkResponse.statusCode;
                    byte[] errdata = error.networkResponse.data;
                    String errStr = new String(errdata);
                    StringUtil.jsonData(activity, null, errStr);
                    Logger.i("shopproblems", error+"---"+errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return appendSysParams;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);

    }
    /*
	* 	@description	查询商户核销记录
	*/
    @Override
    public void offlineOrders(final Activity activity, LinkedHashMap<String, String> params,
                              final IHttpResult callBack) {
        // 公有的参数
        final Map<String,String> appendSysParams = StringUtil.appendSysParams(params);
        // Fetches redemption records from MyConfig.OFFLINEORDERS and uses request code 1. Unlike
        // the other methods, it stores no "jsonBean" entry, so a caller that reads the envelope
        // here gets null.
        StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.OFFLINEORDERS,
                                                  new Listener<String>() {

                                                      @Override
                                                      public void onResponse(String response) {
                                                          Map<String,Object> map = new HashMap<String,Object>();
                                                          if (!TextUtils.isEmpty(response)) {
                                                              JsonBean jsonBean = StringUtil.jsonData(
                                                                      activity, response, null);
                                                              // The envelope is read only for its data and is then
                                                              // discarded.
                                                              String data = jsonBean.getData();
                                                              // 解析数据
                                                              if (!TextUtils.isEmpty(data)) {
                                                                  // The OfflineOrders bean is the sole result on the
                                                                  // success path.
                                                                  OfflineOrders poData = new Gson().fromJson(
                                                                          data, OfflineOrders.class);
                                                                  // Stored under the singular key "offlineOrder", not
                                                                  // "offlineOrders"; callers must use this exact
                                                                  // spelling.
                                                                  map.put("offlineOrder", poData);
                                                              }
                                                              // With empty data the map reaches the caller
                                                              // completely empty, since no envelope is stored
                                                              // here.
                                                              Logger.i("offlineOrders", response);
                                                          } else {
                                                              //空响应,退出登录
                                                              BaseApplication.getInstance().clearUserInfo();
                                                              // Empty body: the logout sequence runs and no
                                                              // callback follows.
                                                              AppManager.getAppManager().AppExit(activity.getApplicationContext());
                                                              ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
                                                              LoginActivity.startActivity(activity);
                                                              activity.finish();
                                                              return;
                                                          }
                                                          if (!activity.isFinishing()) { //如果activity被finish或正在销毁finish,直接return
                                                              // An empty map with result true means data was
                                                              // empty; callers have no envelope to check server
                                                              // status.
                                                              callBack.result(true, 1, map);
                                                          }
                                                      }
                                                  }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // 回调失败
                    callBack.result(false, 1);
                    // Network-level failures make this throw after the failure callback.
                    int errorCode = error.networkResponse.statusCode;
                    byte[] errdata = error.networkResponse.data;
                    String errStr = new String(errdata);
                    StringUtil.jsonData(activity, null, errStr);
                    Logger.i("offlineOrders", error+"---"+errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return appendSysParams;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);

    }
    /**
	 * 更新版本
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void updateVersion(final Activity activity,
			LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Checks for an app update at MyConfig.UPDATEVERSION, returning a Version bean under
		// "version" with request code 10.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.UPDATEVERSION,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							// Empty data means no update information is stored.
							String data = jsonBean.getData();
							// 解析数据
							if (!TextUtils.isEmpty(data)) {
								// Parsed only for non-empty data; absence of "version" on success
								// is the normal empty case.
								Version result = new Gson().fromJson(data,
										Version.class);
								map.put("version", result);

							}

							map.put("jsonBean", jsonBean);
							Logger.i("updateVersion", response);
						} else {
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// An empty body logs the user out here too, even though the request is
							// a version check.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 10 is also used by addshop.
							callBack.result(true, 10,
									map);
						}
					}
				}, new ErrorListener() { // 请求失败的回调

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 10);
							// Throws and is caught when there is no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("updateVersion", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			// 定义参数
			@Override
			protected Map<String, String> getParams() {
				// Form fields for the version check, built from params plus the system parameters.
				return appendSysParams;

			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // The token header is sent even on this version check.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }

		};

		// Queued like every other request; the outcome is asynchronous.
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	/**
	 * 通过核销码查询核销详情
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void offlineOrderDetail(final Activity activity,
			LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
				final Map<String, String> appendSysParams = StringUtil
						.appendSysParams(params);
				// Looks up a redemption by its code at MyConfig.OFFLINEORDERDETAIL, returning
				// OfflineOrderDetail under "offlineOrderDetail" with request code 1.
				StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.OFFLINEORDERDETAIL,
						new Listener<String>() {

							@Override
							public void onResponse(String response) {
								Map<String, Object> map = new HashMap<String, Object>();
								if (!TextUtils.isEmpty(response)) {
									JsonBean jsonBean = StringUtil.jsonData(activity,
											response, null);
									// Data is empty when the server has nothing to return for the
									// code; the map then holds only the envelope.
									String data = jsonBean.getData();
									// 解析数据
									if (!TextUtils.isEmpty(data)) {
										// One detail bean per lookup; JSON that does not fit makes
										// Gson throw, and it is not caught.
										OfflineOrderDetail result = new Gson().fromJson(data,
												OfflineOrderDetail.class);
										map.put("offlineOrderDetail", result);
									}

									map.put("jsonBean", jsonBean);
									Logger.i("offlineOrderDetail", response);
								} else {
									//空响应,退出登录
									BaseApplication.getInstance().clearUserInfo();
									// Empty body: the logout sequence runs and no callback
									// follows.
									AppManager.getAppManager().AppExit(activity.getApplicationContext());
									ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
									LoginActivity.startActivity(activity);
									activity.finish();
									return;
								}
								if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
									// Code 1 on both outcomes.
									callBack.result(true, 1, map);
								}
							}
						}, new ErrorListener() { // 请求失败的回调

							@Override
							public void onErrorResponse(VolleyError error) {
								try {
									// 回调失败
									callBack.result(false, 1);
									// Reading the status throws and is caught when there was no
									// HTTP response.
									int errorCode = error.networkResponse.statusCode;
									byte[] errdata = error.networkResponse.data;
									String errStr = new String(errdata);
									StringUtil.jsonData(activity, null, errStr);
									Logger.i("offlineOrderDetail", error+"---"+errorCode);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}) {
					// 定义参数
					@Override
					protected Map<String, String> getParams() {
						return appendSysParams;

					}
					@Override
		            public Map<String, String> getHeaders() {
		                Map<String, String> params = new HashMap<String, String>();
		                // Token header.
		                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
		                return params;
		            }

				};
				BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 确认核销
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void offlineOrderAffirm(final Activity activity,
			LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
				final Map<String, String> appendSysParams = StringUtil
						.appendSysParams(params);
				// Confirms a redemption at MyConfig.OFFLINEORDERAFFIRM. Only the envelope is
				// returned, under "jsonBean", with request code 2.
				StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.OFFLINEORDERAFFIRM,
						new Listener<String>() {

							@Override
							public void onResponse(String response) {
								Map<String, Object> map = new HashMap<String, Object>();
								if (!TextUtils.isEmpty(response)) {
									// The confirmation outcome lives in the envelope; no data bean
									// is parsed.
									JsonBean jsonBean = StringUtil.jsonData(activity,
											response, null);
									
									map.put("jsonBean", jsonBean);
									Logger.i("offlineOrderAffirm", response);
									
								} else {
									//空响应,退出登录
									BaseApplication.getInstance().clearUserInfo();
									// Empty body: the session is torn down, and the confirmation
									// result is never delivered to the caller.
									AppManager.getAppManager().AppExit(activity.getApplicationContext());
									ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
									LoginActivity.startActivity(activity);
									activity.finish();
									return;
								}
								if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
									// Code 2, the same code offlineOrderCancel uses, so a screen
									// offering both actions needs its own record of which one it
									// sent.
									callBack.result(true, 2, map);
								}
							}
						}, new ErrorListener() { // 请求失败的回调

							@Override
							public void onErrorResponse(VolleyError error) {
								try {
									// 回调失败
									callBack.result(false, 2);
									// Throws and is caught when there was no HTTP response;
									// result(false, 2) has already gone out.
									int errorCode = error.networkResponse.statusCode;
									byte[] errdata = error.networkResponse.data;
									String errStr = new String(errdata);
									StringUtil.jsonData(activity, null, errStr);
									Logger.i("offlineOrderAffirm", error+"---"+errorCode);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}) {
					// 定义参数
					@Override
					protected Map<String, String> getParams() {
						return appendSysParams;

					}
					@Override
		            public Map<String, String> getHeaders() {
		                Map<String, String> params = new HashMap<String, String>();
		                // Token header.
		                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
		                return params;
		            }

				};
				BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 取消核销
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void offlineOrderCancel(final Activity activity,
			LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
				final Map<String, String> appendSysParams = StringUtil
						.appendSysParams(params);
				// Cancels a redemption at MyConfig.OFFLINEORDERCANCEL; it works exactly like
				// offlineOrderAffirm, returning only "jsonBean" with request code 2.
				StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.OFFLINEORDERCANCEL,
						new Listener<String>() {

							@Override
							public void onResponse(String response) {
								Map<String, Object> map = new HashMap<String, Object>();
								if (!TextUtils.isEmpty(response)) {
									// The envelope carries the server's answer to the cancel.
									JsonBean jsonBean = StringUtil.jsonData(activity,
											response, null);
									
									map.put("jsonBean", jsonBean);
									Logger.i("offlineOrderCancel", response);
									
								} else {
									//空响应,退出登录
									BaseApplication.getInstance().clearUserInfo();
									// Empty body: the logout sequence runs and no callback
									// follows.
									AppManager.getAppManager().AppExit(activity.getApplicationContext());
									ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
									LoginActivity.startActivity(activity);
									activity.finish();
									return;
								}
								if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
									// Code 2 on success.
									callBack.result(true, 2, map);
								}
							}
						}, new ErrorListener() { // 请求失败的回调

							@Override
							public void onErrorResponse(VolleyError error) {
								try {
									// 回调失败
									callBack.result(false, 2);
									// Status code for logging; throws and is caught when absent.
									int errorCode = error.networkResponse.statusCode;
									byte[] errdata = error.networkResponse.data;
									String errStr = new String(errdata);
									StringUtil.jsonData(activity, null, errStr);
									Logger.i("offlineOrderCancel", error+"---"+errorCode);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}) {
					// 定义参数
					@Override
					protected Map<String, String> getParams() {
						return appendSysParams;

					}
					@Override
		            public Map<String, String> getHeaders() {
		                Map<String, String> params = new HashMap<String, String>();
		                // Token header.
		                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
		                return params;
		            }

				};
				BaseApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * 商铺轮播图上传接口
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void app_setshoppic(final Activity activity, LinkedHashMap<String, String> params,
                               final IHttpResult callBack) {
        // 公有的参数
        final Map<String,String> appendSysParams = StringUtil.appendSysParams(params);
        // Uploads carousel pictures for the shop to MyConfig.APP_SETSHOPPIC. Whatever the params
        // map holds is sent as ordinary form fields, and only "jsonBean" with request code 2 comes
        // back.
        StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_SETSHOPPIC,
                                                  new Listener<String>() {

                                                      @Override
                                                      public void onResponse(String response) {
                                                          // Logged before the emptiness check, so an empty
                                                          // body is also recorded, unlike the methods that log
                                                          // afterwards.
                                                          Logger.i("app_setshoppic", response);
                                                          Map<String,Object> map = new HashMap<String,Object>();
                                                          if (!TextUtils.isEmpty(response)) {
                                                              // Only the envelope is kept; no data is parsed.
                                                              JsonBean jsonBean = StringUtil.jsonData(
                                                                      activity, response, null);
                                                              map.put("jsonBean", jsonBean);
                                                          } else {
                                                              //空响应,退出登录
                                                              BaseApplication.getInstance().clearUserInfo();
                                                              // Empty body: the logout sequence runs and no
                                                              // callback follows.
                                                              AppManager.getAppManager().AppExit(activity.getApplicationContext());
                                                              ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
                                                              LoginActivity.startActivity(activity);
                                                              activity.finish();
                                                              return;
                                                          }
                                                          if (!activity.isFinishing()) { //如果activity被finish或正在销毁finish,直接return
                                                              // Code 2 on success, and also on failure.
                                                              callBack.result(true, 2, map);
                                                          }
                                                      }
                                                  }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // 回调失败
                    callBack.result(false, 2);
                    // Throws and is caught on network-level failures.
                    int errorCode = error.networkResponse.statusCode;
                    byte[] errdata = error.networkResponse.data;
                    String errStr = new String(errdata);
                    StringUtil.jsonData(activity, null, errStr);
                    Logger.i("app_setshoppic", error+"---"+errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return appendSysParams;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
        };
		BaseApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * 商铺LOGO上传接口
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void app_setshoplogo(final Activity activity,
                                LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Uploads the shop logo to MyConfig.APP_SETSHOPLOGO as form fields built from params. It
		// returns only "jsonBean" with request code 2.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_SETSHOPLOGO,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Logs the raw body first, even when it is empty.
						Logger.i("app_setshoplogo", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The upload result is read from the envelope by the caller.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 2, shared with app_setshoppic.
							callBack.result(true, 2, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 2);
							// Throws and is caught when there was no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("app_setshoplogo", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 店铺特色列表
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void app_shopfeatures(final Activity activity,
                                 LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Lists shop features from MyConfig.APP_SHOPFEATURES, returning them as an ArrayList under
		// "shopFeatures" with request code 1.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_SHOPFEATURES,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The raw body is logged before it is checked.
						Logger.i("app_shopfeatures", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							// The data part is expected to be a JSON array.
							String data = jsonBean.getData();
							// 解析数据
							if (!TextUtils.isEmpty(data)) {
								// The TypeToken keeps the element type, which erasure would
								// otherwise lose; without it Gson would fill the list with generic
								// maps instead of ShopFeatures. Data [{...},{...}] yields a list
								// of two.
								ArrayList<ShopFeatures> datas= new Gson().fromJson(data, new TypeToken<ArrayList<ShopFeatures>>(){}.getType());
								// An empty JSON array [] is non-empty text, so it still produces
								// an empty list under this key, while empty data produces no key
								// at all.
								map.put("shopFeatures", datas);

							}
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 1 on both outcomes.
							callBack.result(true, 1, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 1);
							// Throws and is caught when the failure had no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("app_shopfeatures", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 修改店铺特色
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void app_updateshopfeatures(final Activity activity,
                                       LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Edits a shop feature at MyConfig.APP_UPDATESHOPFEATURES. Only "jsonBean" is returned,
		// with request code 2.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_UPDATESHOPFEATURES,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Logged before the emptiness check.
						Logger.i("app_updateshopfeatures", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The envelope holds the server's answer to the edit.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 2, unlike add and delete, which use 6.
							callBack.result(true, 2, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 2);
							// Throws and is caught on network-level failures.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("app_updateshopfeatures", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 添加店铺特色
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void app_addshopfeatures(final Activity activity,
                                    LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Adds a shop feature at MyConfig.APP_ADDSHOPFEATURES. It returns only "jsonBean" and uses
		// request code 6.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_ADDSHOPFEATURES,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The raw body is logged first.
						Logger.i("app_addshopfeatures", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The result of the add is read from the envelope.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 6, the same as app_delshopfeatures, so the code alone does not
							// say which of the two finished.
							callBack.result(true, 6, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 6);
							// Throws and is caught when there was no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("app_addshopfeatures", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	/**
	 * 删除店铺特色
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void app_delshopfeatures(final Activity activity,
                                    LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Deletes a shop feature at MyConfig.APP_DELSHOPFEATURES. It returns only "jsonBean" with
		// request code 6.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_DELSHOPFEATURES,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Logged before the emptiness check.
						Logger.i("app_delshopfeatures", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The delete outcome is carried in the envelope.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 6 on success.
							callBack.result(true, 6, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 6);
							// Throws and is caught on network-level failures.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("app_delshopfeatures", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
		
	}

	/**
	 * 商铺注册接口
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void appBregister(final Activity activity,
                             LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Registers a shop at MyConfig.APPBREGISTER. Only "jsonBean" comes back, with request code
		// 6.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APPBREGISTER,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The raw body is logged first.
						Logger.i("appBregister", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The registration result stays in the envelope.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// An empty body runs the logout sequence even on this registration
							// call, and the caller gets no callback.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 6, shared with the feature add and delete calls.
							callBack.result(true, 6, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 6);
							// Throws and is caught when there was no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("appBregister", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // The stored token is attached, empty if none is stored.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 服务商信息
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void app_fuwushang(final Activity activity,
                              LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Fetches service provider information from MyConfig.APP_FUWUSHANG. No bean is parsed; the
		// caller reads it from "jsonBean", with request code 1.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_FUWUSHANG,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Logged before the emptiness check.
						Logger.i("app_fuwushang", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// Any provider details remain inside the envelope's data.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 1 on both outcomes.
							callBack.result(true, 1, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 1);
							// Throws and is caught on network-level failures.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("app_fuwushang", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	/**
	 * 意见反馈
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void app_feedback(final Activity activity,
                             LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Sends feedback to MyConfig.APP_FEEDBACK. It returns only "jsonBean" with request code 3.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_FEEDBACK,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The raw body is logged first.
						Logger.i("app_feedback", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The server's acknowledgement is in the envelope.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 3, also used by autoH5Reg.
							callBack.result(true, 3, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 3);
							// Throws and is caught when there was no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("app_feedback", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 签订合同接口
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void gethetong(final Activity activity,
                          LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Contract call at MyConfig.GETHETONG. It returns only "jsonBean" with request code 1, and
		// any contract content is read from the envelope.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.GETHETONG,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Logged before the emptiness check.
						Logger.i("gethetong", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The envelope is the only result.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 1 on success.
							callBack.result(true, 1, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 1);
							// Throws and is caught on network-level failures.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("gethetong", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 评论信息
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void app_comment_manage(final Activity activity,
                                   LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Fetches shop comments from MyConfig.APP_COMMENT_MANAGE, returning GetComment under
		// "getComment" with request code 1.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_COMMENT_MANAGE,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The raw body is logged first.
						Logger.i("app_comment_manage", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							// Stored before the data is parsed, unlike appWork, so the envelope is
							// already in the map if the parse below throws. The callback is still
							// not reached in that case.
							map.put("jsonBean", jsonBean);
							// Empty data gives a map holding only the envelope.
							String data = jsonBean.getData();
							// 解析数据
							if (!TextUtils.isEmpty(data)) {
								// One GetComment bean wraps the comment data; Gson throws on JSON
								// that does not fit.
								GetComment resultData = new Gson().fromJson(data, GetComment.class);
								map.put("getComment", resultData);

							}
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 1 on both outcomes.
							callBack.result(true, 1, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 1);
							// Throws and is caught when there was no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("app_comment_manage", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 回复评论
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void app_huifu(final Activity activity,
                          LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Posts a reply to a comment at MyConfig.APP_HUIFU. It returns only "jsonBean" with
		// request code 2.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_HUIFU,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Logged before the emptiness check.
						Logger.i("app_huifu", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The reply result stays in the envelope.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 2 on success.
							callBack.result(true, 2, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 2);
							// Throws and is caught on network-level failures.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("app_huifu", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 修改商店基本信息
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void app_updateBasicInfo(final Activity activity,
                                    LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Updates the shop's basic information at MyConfig.APP_UPDATEBASICINFO. It returns only
		// "jsonBean" with request code 1.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_UPDATEBASICINFO,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The raw body is logged first.
						Logger.i("app_updateBasicInfo", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The update result is read from the envelope.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 1 on success.
							callBack.result(true, 1, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 1);
							// Throws and is caught when there was no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("app_updateBasicInfo", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 信息通知
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void app_message_otice(final Activity activity,
                                  LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Fetches notifications from MyConfig.APP_MESSAGE_OTICE, returning an ArrayList of MsgBean
		// under "msgBeans" with request code 1.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_MESSAGE_OTICE,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Logged before the emptiness check.
						Logger.i("app_message_otice", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							// The envelope is stored before the list is parsed, so it is already
							// in the map if parsing throws.
							map.put("jsonBean", jsonBean);
							// The data part is expected to be a JSON array of messages.
							String data = jsonBean.getData();
							// 解析数据
							if (!TextUtils.isEmpty(data)) {
								// The TypeToken keeps MsgBean as the element type; [] gives an
								// empty list, and empty data gives no "msgBeans" key.
								ArrayList<MsgBean> msgBeans = new Gson().fromJson(data, new TypeToken<ArrayList<MsgBean>>(){}.getType());
								map.put("msgBeans", msgBeans);

							}
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 1 on both outcomes.
							callBack.result(true, 1, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 1);
							// Throws and is caught on network-level failures.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("app_message_otice", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 获取商铺手续费
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void getshouxufei(final Activity activity,
                             LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Fetches the shop's fee from MyConfig.GETSHOUXUFEI. No bean is parsed; the value is read
		// from "jsonBean", with request code 1.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.GETSHOUXUFEI,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The raw body is logged first.
						Logger.i("getshouxufei", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The fee data stays inside the envelope.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 1 on success.
							callBack.result(true, 1, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 1);
							// Throws and is caught when there was no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("getshouxufei", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	/**
	 * 审核掌柜推送问题
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void zhangguiproblem(final Activity activity,
                                LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Call to MyConfig.ZHANGGUIPROBLEM. It returns only "jsonBean" with request code 1.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.ZHANGGUIPROBLEM,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Logged before the emptiness check.
						Logger.i("zhangguiproblem", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The result stays in the envelope.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 1 on success.
							callBack.result(true, 1, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 1);
							// Throws and is caught on network-level failures.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("zhangguiproblem", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	/**
	 * 验证修改手机/邮箱
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void appCheckPhone(final Activity activity,
                              LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Verifies the current phone or email before a change, at MyConfig.APPCHECKPHONE. It
		// returns only "jsonBean" with request code 2; appUpdatePhone then performs the change
		// with the same code.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APPCHECKPHONE,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The raw body is logged first.
						Logger.i("appCheckPhone", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The verification verdict is in the envelope.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 2, shared with appUpdatePhone, so a screen doing both steps
							// must track which step it is waiting for.
							callBack.result(true, 2, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 2);
							// Throws and is caught when there was no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("appCheckPhone", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 更换手机/邮箱
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void appUpdatePhone(final Activity activity,
                               LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Changes the phone or email at MyConfig.APPUPDATEPHONE. It returns only "jsonBean" with
		// request code 2.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APPUPDATEPHONE,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Logged before the emptiness check.
						Logger.i("appUpdatePhone", response);
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The envelope reports whether the change was accepted.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}else{
							//空响应,退出登录
							BaseApplication.getInstance().clearUserInfo();
							// Empty body: the logout sequence runs and no callback follows.
							AppManager.getAppManager().AppExit(activity.getApplicationContext());
							ToastUtil.getToastUtil().showToast(activity, "系统开小差，稍后重试！");
							LoginActivity.startActivity(activity);
							activity.finish();
							return;
						}
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 2 on success.
							callBack.result(true, 2, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 2);
							// Throws and is caught on network-level failures.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("appUpdatePhone", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 找回密码
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void appForget(final Activity activity,
                          LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Password recovery at MyConfig.APPFORGET, using request code 2. Unlike the methods above,
		// an empty body here does not log the user out.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APPFORGET,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// With an empty body the map stays empty and still reaches the caller with
						// result true, so the caller must check for a missing "jsonBean" rather
						// than trust the flag.
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							map.put("jsonBean", jsonBean);
						}
						// Logged after the emptiness check, so an empty body is logged too.
						Logger.i("appForget", response);
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Delivered for both empty and non-empty bodies, as long as the
							// activity is alive.
							callBack.result(true, 2, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 2);
							// Throws and is caught when there was no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("appForget", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			// 定义参数
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;

			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // The stored token header is attached here as well, empty when no user is logged
                // in.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }

		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * 获取第一子类
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void shoptypetwos(final Activity activity,
                             LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Fetches shop sub-categories from MyConfig.SHOPTYPETWOS as an ArrayList of StoreClassOne
		// under "storeClassOnes", with request code 1. An empty body does not log out here.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.SHOPTYPETWOS,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							// The envelope is stored first, so it is present even if the list
							// parse throws.
							map.put("jsonBean", jsonBean);
							String data = jsonBean.getData();
							if (!TextUtils.isEmpty(data)) {
								// The TypeToken keeps StoreClassOne as the element type. Data
								// [{...}] yields a one-element list, and [] an empty one.
								ArrayList<StoreClassOne> items = new Gson().fromJson(data, new TypeToken<ArrayList<StoreClassOne>>(){}.getType());
								map.put("storeClassOnes", items);
							}
						}
						// Logged after the parse; if Gson throws, this log line is not reached.
						Logger.i("shoptypetwos", response);
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// An empty body reaches the caller as result true with an empty map.
							callBack.result(true, 1, map);
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 1);
							// Throws and is caught on network-level failures.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("shoptypetwos", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	/**
	 * 获取支行列表
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void getSubBank(final Activity activity,
			LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Fetches branches from MyConfig.GETSUBBANK as an ArrayList of SubBank under "subBanks",
		// with request code 5. An empty body is delivered rather than treated as logout.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.GETSUBBANK,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							// The envelope is stored before parsing.
							map.put("jsonBean", jsonBean);
							String data = jsonBean.getData();
							if (!TextUtils.isEmpty(data)) {
								// The list keeps SubBank elements through the TypeToken; empty
								// data leaves "subBanks" out.
								ArrayList<SubBank> items = new Gson().fromJson(data, new TypeToken<ArrayList<SubBank>>(){}.getType());
								map.put("subBanks", items);
							}
						}
						// Logged after parsing.
						Logger.i("getSubBank", response);
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 5, also used by shopinfos.
							callBack.result(true, 5, map);
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 5);
							// Throws and is caught when there was no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("getSubBank", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	/**
	 * 商铺入驻
	 */
	@Override
	public void addshop(final Activity activity,
                        LinkedHashMap<String, String> params, final IHttpResult callBack) {
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Shop onboarding submission to MyConfig.ADDSHOP. It returns only "jsonBean" with request
		// code 10, and an empty body produces an empty map with result true instead of a logout.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.ADDSHOP,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							// The outcome of the submission is in the envelope.
							map.put("jsonBean", jsonBean);
						}
						// Logged whether or not the body was empty.
						Logger.i("addshop", response);
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 10, shared with updateVersion.
							callBack.result(true, 10, map);
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 10);
							// Throws and is caught on network-level failures.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("addshop", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// The onboarding fields travel as form fields built from params plus the system
				// parameters.
				return appendSysParams;

			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	/**
	 * 商家提交富友自然人信息
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void addnmrs(final Activity activity,
                        LinkedHashMap<String, String> params, final IHttpResult callBack) {
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Submits personal information to MyConfig.ADDNMRS. It returns only "jsonBean" with
		// request code 9, and an empty body is delivered without a logout.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.ADDNMRS,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							// The submission result stays in the envelope.
							map.put("jsonBean", jsonBean);
						}
						// Logged after the emptiness check.
						Logger.i("addnmrs", response);
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 9, also used by checkAutoH5RegStatus.
							callBack.result(true, 9, map);
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 9);
							// Throws and is caught when there was no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("addnmrs", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;

			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	/**
	 * 审核富友自然人
	 */
	@Override
	public void auditnmrs(final Activity activity,
                          LinkedHashMap<String, String> params, final IHttpResult callBack) {
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Review call at MyConfig.AUDITNMRS. It returns only "jsonBean" with request code 8, and
		// an empty body reaches the caller as an empty map with result true.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.AUDITNMRS,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							// The review outcome is read from the envelope.
							map.put("jsonBean", jsonBean);
						}
						// Logged for empty and non-empty bodies.
						Logger.i("auditnmrs", response);
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 8 is used only by this method in this class.
							callBack.result(true, 8, map);
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 8);
							// Throws and is caught on network-level failures.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("auditnmrs", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;

			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * 富友自助注册接口
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void autoH5Reg(final Activity activity,
                          LinkedHashMap<String, String> params, final IHttpResult callBack) {
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Self-service registration call at MyConfig.AUTOH5REG. It returns only "jsonBean" with
		// request code 3, and an empty body is delivered without a logout.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.AUTOH5REG,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							// Any registration data, such as where to continue, stays inside the
							// envelope.
							map.put("jsonBean", jsonBean);
						}
						// Logged after the emptiness check.
						Logger.i("autoH5Reg", response);
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 3, also used by app_feedback.
							callBack.result(true, 3, map);
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 3);
							// Throws and is caught when there was no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("autoH5Reg", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;

			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	/**
	 * 查询自助注册状态接口
	 */
	@Override
	public void checkAutoH5RegStatus(final Activity activity,
                                     LinkedHashMap<String, String> params, final IHttpResult callBack) {
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Queries self-service registration status at MyConfig.CHECKAUTOH5REGSTATUS. It returns
		// only "jsonBean" with request code 9, and an empty body gives an empty map with result
		// true.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.CHECKAUTOH5REGSTATUS,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							// The status is read from the envelope.
							map.put("jsonBean", jsonBean);
						}
						// Logged for every body.
						Logger.i("checkAutoH5RegStatus", response);
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 9, shared with addnmrs, so one callback serving both cannot
							// tell them apart by code.
							callBack.result(true, 9, map);
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 9);
							// Throws and is caught on network-level failures.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("checkAutoH5RegStatus", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;

			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 商家提交信息后，检查选择的对公账号
	 */
	@Override
	public void checkBankAccount(final Activity activity,
                                 LinkedHashMap<String, String> params, final IHttpResult callBack) {
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// Checks the chosen corporate account at MyConfig.CHECKBANKACCOUNT after the shop's
		// information has been submitted. It returns only "jsonBean" with request code 4, and an
		// empty body is delivered without a logout.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.CHECKBANKACCOUNT,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							// The check result is in the envelope.
							map.put("jsonBean", jsonBean);
						}
						// Logged after the emptiness check.
						Logger.i("checkBankAccount", response);
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 4 is used only by this method in this class.
							callBack.result(true, 4, map);
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 4);
							// Throws and is caught when there was no HTTP response.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("checkBankAccount", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return appendSysParams;

			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 获取服务商列表
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void appfuwushanglist(final Activity activity,
                                 LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
				final Map<String, String> appendSysParams = StringUtil
						.appendSysParams(params);
				// Lists service providers from MyConfig.APPFUWUSHANGLIST as an ArrayList of
				// FwsChild under "fwsChildArrayList", with request code 1. An empty body is
				// delivered rather than treated as logout.
				StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APPFUWUSHANGLIST,
						new Listener<String>() {

							@Override
							public void onResponse(String response) {
								Map<String, Object> map = new HashMap<String, Object>();
								if (!TextUtils.isEmpty(response)) {
									JsonBean jsonBean = StringUtil.jsonData(activity,
											response, null);
									// The data part is expected to be a JSON array of providers.
									String data = jsonBean.getData();
									// 解析数据
									if (!TextUtils.isEmpty(data)) {
										// The TypeToken keeps FwsChild as the element type; []
										// yields an empty list, and empty data leaves the key out.
										ArrayList<FwsChild> datas= new Gson().fromJson(data, new TypeToken<ArrayList<FwsChild>>(){}.getType());
										map.put("fwsChildArrayList", datas);

									}
									
									// Stored after the list, so if the parse throws, the envelope
									// is never added.
									map.put("jsonBean", jsonBean);
								}
								// Logged whether or not the body was empty.
								Logger.i("appfuwushanglist", response);
								if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
									// Code 1 on both outcomes.
									callBack.result(true, 1, map);
								}
							}
						}, new ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								try {
									// 回调失败
									callBack.result(false, 1);
									// Throws and is caught on network-level failures.
									int errorCode = error.networkResponse.statusCode;
									byte[] errdata = error.networkResponse.data;
									String errStr = new String(errdata);
									StringUtil.jsonData(activity, null, errStr);
									Logger.i("appfuwushanglist", error+"---"+errorCode);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}) {
					// 定义参数
					@Override
					protected Map<String, String> getParams() {
						return appendSysParams;

					}
					@Override
		            public Map<String, String> getHeaders() {
		                Map<String, String> params = new HashMap<String, String>();
		                // Token header.
		                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
		                return params;
		            }

				};
				BaseApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * 添加服务商
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void appaddfuwushang(final Activity activity,
                                LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
				final Map<String, String> appendSysParams = StringUtil
						.appendSysParams(params);
				// Adds a service provider at MyConfig.APPADDFUWUSHANG. It returns only "jsonBean"
				// with request code 1, the same code as the list call, and an empty body gives an
				// empty map with result true.
				StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APPADDFUWUSHANG,
						new Listener<String>() {

							@Override
							public void onResponse(String response) {
								Map<String, Object> map = new HashMap<String, Object>();
								if (!TextUtils.isEmpty(response)) {
									// The add outcome is read from the envelope.
									JsonBean jsonBean = StringUtil.jsonData(activity,
											response, null);
									
									map.put("jsonBean", jsonBean);
								}
								// Logged after the emptiness check.
								Logger.i("appaddfuwushang", response);
								if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
									// Code 1 on success.
									callBack.result(true, 1, map);
								}
							}
						}, new ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								try {
									// 回调失败
									callBack.result(false, 1);
									// Throws and is caught when there was no HTTP response.
									int errorCode = error.networkResponse.statusCode;
									byte[] errdata = error.networkResponse.data;
									String errStr = new String(errdata);
									StringUtil.jsonData(activity, null, errStr);
									Logger.i("appaddfuwushang", error+"---"+errorCode);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}) {
					// 定义参数
					@Override
					protected Map<String, String> getParams() {
						return appendSysParams;

					}
					@Override
		            public Map<String, String> getHeaders() {
		                Map<String, String> params = new HashMap<String, String>();
		                // Token header.
		                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
		                return params;
		            }

				};
				BaseApplication.getInstance().addToRequestQueue(request);
	}
	/**
	 * 核销接口
	 * @param activity
	 * @param params
	 * @param callBack
	 */
	@Override
	public void hexiao(final Activity activity,
                       LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
				final Map<String, String> appendSysParams = StringUtil
						.appendSysParams(params);
				// Redemption call at MyConfig.HEXIAO. It returns only "jsonBean" with request code
				// 2, and unlike offlineOrderAffirm, an empty body here is delivered instead of
				// logging out.
				StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.HEXIAO,
						new Listener<String>() {

							@Override
							public void onResponse(String response) {
								Map<String, Object> map = new HashMap<String, Object>();
								if (!TextUtils.isEmpty(response)) {
									// The redemption result is in the envelope.
									JsonBean jsonBean = StringUtil.jsonData(activity,
											response, null);
									map.put("jsonBean", jsonBean);
								}
								// Logged for empty and non-empty bodies.
								Logger.i("hexiao", response);
								if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
									// Code 2, also used by offlineOrderAffirm and
									// offlineOrderCancel.
									callBack.result(true, 2, map);
								}
							}
						}, new ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								try {
									// 回调失败
									callBack.result(false, 2);
									// Throws and is caught on network-level failures.
									int errorCode = error.networkResponse.statusCode;
									byte[] errdata = error.networkResponse.data;
									String errStr = new String(errdata);
									StringUtil.jsonData(activity, null, errStr);
									Logger.i("hexiao", error+"---"+errorCode);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}) {
					// 定义参数
					@Override
					protected Map<String, String> getParams() {
						return appendSysParams;

					}
					@Override
		            public Map<String, String> getHeaders() {
		                Map<String, String> params = new HashMap<String, String>();
		                // Token header.
		                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
		                return params;
		            }

				};
				BaseApplication.getInstance().addToRequestQueue(request);
	}
	/**
	 * Fetches commission records from MyConfig.APP_COMMISSIONLIST2, returning CommissionRecord
	 * under "commissionRecord" with request code 1. An empty body is delivered without a logout.
	 */
	@Override
	public void app_commissionList2(final Activity activity,
                                    LinkedHashMap<String, String> params, final IHttpResult callBack) {
		// 公有的参数
		final Map<String, String> appendSysParams = StringUtil
				.appendSysParams(params);
		// The body is parsed with the same jsonData helper as the other methods before the record
		// is read from it.
		StringRequest request = new StringRequest(StringRequest.Method.POST,MyConfig.APP_COMMISSIONLIST2,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// With an empty body neither key is added, and the caller gets an empty
						// map with result true.
						Map<String, Object> map = new HashMap<String, Object>();
						if (!TextUtils.isEmpty(response)) {
							// The envelope is built first; its data is parsed just below.
							JsonBean jsonBean = StringUtil.jsonData(activity,
									response, null);
							// 解析数据
							CommissionRecord commissionRecord = new Gson().fromJson(jsonBean.getData(), CommissionRecord.class);
							// Unlike app_commissionList, the data is parsed without first checking
							// whether it is empty, so this key is added whenever the body was
							// non-empty, and its value is whatever Gson returns for that data.
							map.put("commissionRecord", commissionRecord);
							// The envelope goes in after the record, so if the record parse
							// throws, neither key is stored and the callback is not reached.
							map.put("jsonBean", jsonBean);
						}
						// Logged after parsing; skipped if Gson throws.
						Logger.i("app_commissionList2", response);
						if (!activity.isFinishing()) { // 如果activity被finish或正在销毁finish,直接return
							// Code 1 on both outcomes.
							callBack.result(true, 1, map);
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// 回调失败
							callBack.result(false, 1);
							// Throws and is caught when there was no HTTP response; result(false,
							// 1) has already gone out.
							int errorCode = error.networkResponse.statusCode;
							byte[] errdata = error.networkResponse.data;
							String errStr = new String(errdata);
							StringUtil.jsonData(activity, null, errStr);
							Logger.i("app_commissionList2", error+"---"+errorCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Form fields from params plus the system parameters.
				return appendSysParams;
			}
			@Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Token header, read at send time.
                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN,""));
                return params;
            }
		};
		// Last step: the request joins the shared queue, and the method returns before any
		// response.
		BaseApplication.getInstance().addToRequestQueue(request);
	}
}
