/*
 * Sends the app's account, points and service-provider calls as Volley form POSTs, one method per
 * endpoint, and every method follows the same pattern. A method takes the caller's parameters,
 * most of them passed through StringUtil.appendSysParams. It captures them in an anonymous
 * StringRequest whose getParams returns them and whose getHeaders adds the token stored in
 * SystemPreferences, then queues that request on BaseApplication's queue. On success the body
 * becomes a JsonBean via StringUtil.jsonData, and some methods also parse its data field with
 * Gson; the results reach IHttpResult in a map under fixed keys, with a per-method int code. The
 * register and login calls write the token back to SystemPreferences, and the headers of later
 * requests read it from there.
 */
package com.zenlabex.mall.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IUser;
import com.zenlabex.mall.bean.FuwushangMoneyDetail;
import com.zenlabex.mall.bean.FwsMoney;
import com.zenlabex.mall.bean.FwsStore;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MUser;
import com.zenlabex.mall.bean.Point;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds no fields, and every method builds its own request. Calls share no state inside this
 * class; they share only the stored token, BaseApplication's request queue and its user info.
 */
public class UserImpl implements IUser {

    /**
     * This is the only method here that sorts and signs its parameters before posting. Success and
     * failure are both reported to the callback with code 1.
     */
    @Override
    public void appSmsCode(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // The system parameters are appended before sorting and signing, so the signature covers
        // them as well as the caller's entries.
        LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        // Sorting gives toSign the keys in a fixed order. The result is cast back to LinkedHashMap
        // so that this sorted insertion order is kept when the sign entry is appended and when
        // Volley later encodes the map.
        requestParams = (LinkedHashMap<String, String>) StringUtil.toParamsSort(requestParams);
        // The signature is computed before "sign" goes into the map, so the sign value is never
        // part of its own input. Swapping this line with the next would change what gets signed.
        String sign = StringUtil.toSign(requestParams);
        requestParams.put("sign", sign);

        // requestParams was reassigned above, so it is not effectively final and the anonymous
        // request cannot capture it. This final alias is what getParams returns.
        final Map<String, String> finalRequestParams = requestParams;

        // Volley delivers both listeners on the main thread by default, which is why they can
        // touch the activity and call back into UI code directly.
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.APPSMSCODE, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                // A null or empty body leaves the map empty, yet the caller is still told the call
                // succeeded. The caller must therefore check for a missing "jsonBean" key.
                if (!TextUtils.isEmpty(s)) {

                    // On success jsonData receives the body as its second argument. The error
                    // listener passes the error body as the third argument instead, with null in
                    // the second.
                    map.put("jsonBean", StringUtil.jsonData(activity, s, null));
                }

                Logger.i("appSmsCode", s);
                // The callback is skipped once the activity is finishing, so a closing screen is
                // not updated. The error listener below makes no such check.
                if (!activity.isFinishing()) {
                    callBack.result(true, 1, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    // Failure is reported, without a map, before networkResponse is read. The
                    // caller therefore hears of it even when Volley leaves networkResponse null,
                    // as for timeouts and lost connections, and the resulting NullPointerException
                    // is caught below.
                    callBack.result(false, 1);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    // The error body bytes are decoded with the platform default charset, which is
                    // UTF-8 on Android, and handed to jsonData.
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("appSmsCode", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body, in the map's iteration order,
                // when the request is sent.
                return finalRequestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                // With no stored token the header is still sent, holding an empty string.
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        // Queuing is asynchronous: this method returns at once, and the outcome arrives later
        // through one of the two listeners.
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts to MyConfig.MCHECKSMSCODE with the system parameters appended, but without sorting or
     * signing. Success and failure both report code 2.
     */
    @Override
    public void mchecksmscode(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Declared final at once, so unlike appSmsCode no separate alias is needed for the
        // anonymous request to capture it.
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);

        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.MCHECKSMSCODE, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {

                    map.put("jsonBean", StringUtil.jsonData(activity, s, null));
                }

                Logger.i("mchecksmscode", s);
                if (!activity.isFinishing()) {
                    // The map holds only "jsonBean", and only when the body was non-empty.
                    callBack.result(true, 2, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    // As in the other error listeners, the callback runs before networkResponse is
                    // dereferenced, so a missing response cannot stop the caller from hearing of
                    // the failure.
                    callBack.result(false, 2);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("mchecksmscode", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Registers an account. A non-empty data field becomes an MUser that is made the application's
     * current user and persisted, and its token is stored for later requests. Reports code 3.
     */
    @Override
    public void mregister(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.MREGISTER, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {
                    // The parsed bean is kept in a local so its data field can be read before the
                    // bean is put into the map.
                    JsonBean jsonBean = StringUtil.jsonData(activity, s, null);
                    String data = jsonBean.getData();
                    if (!TextUtils.isEmpty(data)) {
                        // Gson maps the data JSON directly onto an MUser object.
                        MUser mUser = new Gson().fromJson(data, MUser.class);
                        // The user is set on BaseApplication before saveInfo is called, so the
                        // in-memory copy and the saved copy come from the same object.
                        BaseApplication.getInstance().userInfo = mUser;
                        BaseApplication.getInstance().saveInfo(mUser);
                        // The stored token is overwritten only when the new one is non-empty, so
                        // an empty token in the response keeps whatever was stored before.
                        if (mUser != null && !TextUtils.isEmpty(mUser.getUser().getToken())) {
                            SystemPreferences.save(MyConfig.KEY_TOKEN, mUser.getUser().getToken());
                        }

                    }
                    // "jsonBean" is stored whether or not data held a user.
                    map.put("jsonBean", jsonBean);
                }

                // The response carries the user's token, so its body is not logged
                Logger.i("mregister", "response received");
                if (!activity.isFinishing()) {
                    callBack.result(true, 3, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    // Failure uses the same code 3 as success, so one callback can tell which call
                    // ended and whether it worked.
                    callBack.result(false, 3);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("mregister", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Logs in against MyConfig.APPLOGIN and stores the returned data string itself as the token.
     * Reports code 2.
     */
    @Override
    public void appLogin(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.APPLOGIN, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {
                    JsonBean jsonBean = StringUtil.jsonData(activity, s, null);
                    String data = jsonBean.getData();
                    if (!TextUtils.isEmpty(data)) {
                        // Unlike mregister, data is saved verbatim as the token rather than parsed
                        // into a user. From then on every getHeaders in this class sends this
                        // value.
                        SystemPreferences.save(MyConfig.KEY_TOKEN, data);
                        map.put("jsonBean", jsonBean);
                    }
                    // Both puts use the same key, so whenever the body is non-empty the map holds
                    // exactly one entry, "jsonBean", whatever data contained.
                    map.put("jsonBean", jsonBean);
                }

                // The response carries the login token, so its body is not logged
                Logger.i("appLogin", "response received");
                if (!activity.isFinishing()) {
                    callBack.result(true, 2, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    // Code 2 here is also used by mchecksmscode, mforget and mresetphone, so the
                    // code alone does not identify this call across those methods.
                    callBack.result(false, 2);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("appLogin", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Follows the same flow as appLogin, but against MyConfig.APPSMSCODELOGIN: a non-empty data
     * field replaces the stored token, and code 2 is reported.
     */
    @Override
    public void appSmsCodeLogin(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.APPSMSCODELOGIN, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {
                    JsonBean jsonBean = StringUtil.jsonData(activity, s, null);
                    String data = jsonBean.getData();
                    if (!TextUtils.isEmpty(data)) {
                        // Because the header token is read at dispatch time, any request
                        // dispatched after this save carries the new token, even one queued before
                        // it.
                        SystemPreferences.save(MyConfig.KEY_TOKEN, data);
                        map.put("jsonBean", jsonBean);
                    }
                    map.put("jsonBean", jsonBean);
                }

                // The response carries the login token, so its body is not logged
                Logger.i("appSmsCodeLogin", "response received");
                if (!activity.isFinishing()) {
                    callBack.result(true, 2, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    // The error path leaves the stored token as it was, so a failed SMS-code login
                    // keeps any earlier session token.
                    callBack.result(false, 2);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("appSmsCodeLogin", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts to MyConfig.MFORGET and returns the parsed reply under "jsonBean" with code 2. No
     * local state is changed.
     */
    @Override
    public void mforget(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // Only the system parameters are added. As in most methods here there is no sorting or
        // sign entry, which appSmsCode alone applies.
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.MFORGET, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {

                    map.put("jsonBean", StringUtil.jsonData(activity, s, null));
                }

                Logger.i("mforget", s);
                if (!activity.isFinishing()) {
                    callBack.result(true, 2, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    callBack.result(false, 2);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("mforget", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts a logout and reports code 1. The stored token and BaseApplication's user are not
     * changed here, whatever the server answers.
     */
    @Override
    public void logout(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.LOGOUT, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {

                    // The reply is passed on unparsed beyond JsonBean, so clearing any session
                    // state depends on what the caller does with it.
                    map.put("jsonBean", StringUtil.jsonData(activity, s, null));
                }

                Logger.i("logout", s);
                if (!activity.isFinishing()) {
                    callBack.result(true, 1, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    callBack.result(false, 1);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("logout", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts to MyConfig.MUPDATEPASS and reports code 1, with only "jsonBean" in the map.
     */
    @Override
    public void mupdatepass(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.MUPDATEPASS, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {

                    map.put("jsonBean", StringUtil.jsonData(activity, s, null));
                }

                Logger.i("mupdatepass", s);
                if (!activity.isFinishing()) {
                    callBack.result(true, 1, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    // The header still carries the current token, and a failure here does not
                    // change it.
                    callBack.result(false, 1);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("mupdatepass", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts to MyConfig.MRESETPHONE and reports code 2, with only "jsonBean" in the map when the
     * body is non-empty.
     */
    @Override
    public void mresetphone(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.MRESETPHONE, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {

                    map.put("jsonBean", StringUtil.jsonData(activity, s, null));
                }

                Logger.i("mresetphone", s);
                if (!activity.isFinishing()) {
                    callBack.result(true, 2, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    callBack.result(false, 2);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("mresetphone", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts profile changes to MyConfig.MUPDATEUSER and reports code 5, a code no other method
     * here uses.
     */
    @Override
    public void mupdateuser(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.MUPDATEUSER, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {

                    // The reply is passed on only as a JsonBean. BaseApplication's userInfo is not
                    // refreshed from it, unlike in mregister.
                    map.put("jsonBean", StringUtil.jsonData(activity, s, null));
                }

                Logger.i("mupdateuser", s);
                if (!activity.isFinishing()) {
                    callBack.result(true, 5, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    callBack.result(false, 5);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("mupdateuser", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Fetches a list into MyConfig.POINTLOG's reply. If data is non-empty it is parsed as a JSON
     * array of Point, and the map holds "points" and "jsonBean"; otherwise it holds only
     * "jsonBean". Reports code 1.
     */
    @Override
    public void pointlog(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.POINTLOG, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {
                    JsonBean jsonBean = StringUtil.jsonData(activity, s, null);
                    String data = jsonBean.getData();
                    if (!TextUtils.isEmpty(data)) {
                        // An anonymous TypeToken subclass is needed because, after erasure, a
                        // plain Class cannot carry the element type of ArrayList<Point>. For data
                        // "[]" this yields an empty list, which is still stored under "points".
                        ArrayList<Point> points = new Gson().fromJson(data, new TypeToken<ArrayList<Point>>() {
                        }.getType());
                        map.put("points", points);
                    }
                    // "jsonBean" is added after "points", so callers can read the raw bean even
                    // when no list was parsed.
                    map.put("jsonBean", jsonBean);
                }

                Logger.i("pointlog", s);
                if (!activity.isFinishing()) {
                    callBack.result(true, 1, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    callBack.result(false, 1);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("pointlog", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts to MyConfig.APPFUWUSHANG and reports code 1, with only "jsonBean" in the map.
     */
    @Override
    public void appFuWuShang(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.APPFUWUSHANG, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {

                    map.put("jsonBean", StringUtil.jsonData(activity, s, null));
                }

                Logger.i("appFuWuShang", s);
                if (!activity.isFinishing()) {
                    callBack.result(true, 1, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    callBack.result(false, 1);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("appFuWuShang", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Parses a non-empty data field as a single FwsMoney object, stored under "fwsMoney" next to
     * "jsonBean". Reports code 1.
     */
    @Override
    public void app_fuwushang_money(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.APP_FUWUSHANG_MONEY, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {
                    JsonBean jsonBean = StringUtil.jsonData(activity, s, null);
                    String data = jsonBean.getData();
                    if (!TextUtils.isEmpty(data)) {
                        // fromJson with a Class is enough here because FwsMoney is one object, not
                        // a generic list as in pointlog.
                        FwsMoney fwsMoney = new Gson().fromJson(data, FwsMoney.class);
                        map.put("fwsMoney", fwsMoney);
                    }
                    map.put("jsonBean", jsonBean);
                }

                Logger.i("app_fuwushang_money", s);
                if (!activity.isFinishing()) {
                    callBack.result(true, 1, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    callBack.result(false, 1);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("app_fuwushang_money", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Parses a non-empty data field as a JSON array of FuwushangMoneyDetail, stored under
     * "fuwushangMoneyDetails" next to "jsonBean". Reports code 1.
     */
    @Override
    public void app_fuwushang_money_detail(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.APP_FUWUSHANG_MONEY_DETAIL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {
                    JsonBean jsonBean = StringUtil.jsonData(activity, s, null);
                    String data = jsonBean.getData();
                    if (!TextUtils.isEmpty(data)) {
                        // As in pointlog, the TypeToken keeps the element type, so Gson builds
                        // FuwushangMoneyDetail items rather than generic maps.
                        ArrayList<FuwushangMoneyDetail> fuwushangMoneyDetailsList = new Gson().fromJson(data, new TypeToken<ArrayList<FuwushangMoneyDetail>>() {
                        }.getType());
                        map.put("fuwushangMoneyDetails", fuwushangMoneyDetailsList);
                    }
                    map.put("jsonBean", jsonBean);
                }

                Logger.i("app_fuwushang_money_detail", s);
                if (!activity.isFinishing()) {
                    callBack.result(true, 1, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    callBack.result(false, 1);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("app_fuwushang_money_detail", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Parses a non-empty data field as one FwsStore, stored under "fwsStore" next to "jsonBean".
     * Reports code 1.
     */
    @Override
    public void app_fuwushang_shop(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.APP_FUWUSHANG_SHOP, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {
                    JsonBean jsonBean = StringUtil.jsonData(activity, s, null);
                    String data = jsonBean.getData();
                    if (!TextUtils.isEmpty(data)) {
                        FwsStore fwsStore = new Gson().fromJson(data, FwsStore.class);
                        map.put("fwsStore", fwsStore);
                    }
                    // When data is empty the map has no "fwsStore" key, so callers must handle its
                    // absence.
                    map.put("jsonBean", jsonBean);
                }

                Logger.i("app_fuwushang_shop", s);
                if (!activity.isFinishing()) {
                    callBack.result(true, 1, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    callBack.result(false, 1);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("app_fuwushang_shop", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts to MyConfig.USERBONUSAPPLY and reports code 1, with only "jsonBean" in the map when
     * the body is non-empty.
     */
    @Override
    public void userbonusapply(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        final LinkedHashMap<String, String> requestParams = StringUtil.appendSysParams(params);
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.USERBONUSAPPLY, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {

                    map.put("jsonBean", StringUtil.jsonData(activity, s, null));
                }

                Logger.i("userbonusapply", s);
                if (!activity.isFinishing()) {
                    callBack.result(true, 1, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    callBack.result(false, 1);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("userbonusapply", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts the caller's parameters to MyConfig.VIPBALANCE without appendSysParams, and reports
     * code 1.
     */
    @Override
    public void vipbalance(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // This is the caller's own map object. Entries the caller changes after this call but
        // before Volley reads getParams are sent as changed.
        final LinkedHashMap<String, String> requestParams = params;
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.VIPBALANCE, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {
                    JsonBean jsonBean = StringUtil.jsonData(activity, s, null);
                    jsonBean.getData();
                }

                Logger.i("vipbalance", s);
                if (!activity.isFinishing()) {
                    callBack.result(true, 1, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    // As elsewhere, the failure is reported first, and any exception from reading
                    // the absent network response is caught below.
                    callBack.result(false, 1);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("vipbalance", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts the caller's parameters unchanged, again without appendSysParams, to
     * MyConfig.INTEGRALLIST, and reports code 1 on both paths.
     */
    @Override
    public void integrallist(final Activity activity, LinkedHashMap<String, String> params, final IHttpResult callBack) {
        // As in vipbalance, getParams returns the caller's map itself, read by Volley at dispatch
        // time.
        final LinkedHashMap<String, String> requestParams = params;
        StringRequest request = new StringRequest(Request.Method.POST, MyConfig.INTEGRALLIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(s)) {
                    JsonBean jsonBean = StringUtil.jsonData(activity, s, null);
                    jsonBean.getData();
                }

                Logger.i("integrallist", s);
                if (!activity.isFinishing()) {
                    callBack.result(true, 1, map);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                try {
                    callBack.result(false, 1);
                    int statusCode = volleyError.networkResponse.statusCode;
                    byte[] htmlBodyBytes = volleyError.networkResponse.data;
                    StringUtil.jsonData(activity, null, new String(htmlBodyBytes));
                    Logger.i("integrallist", volleyError + "---" + statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return requestParams;
            }

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
                return headers;
            }
        };
        // Like every method here, it returns right after queuing; the outcome comes only through
        // the callback.
        BaseApplication.getInstance().addToRequestQueue(request);
    }
}
