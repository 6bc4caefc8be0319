/*
 * Builds and signs request parameters, parses the server's JSON replies into JsonBean, and offers
 * checks and helpers for phone numbers, ID cards, URLs, spec combinations and store status. toSign
 * hashes entries in the map's iteration order, so two signatures over the same parameters only
 * match when both maps were sorted with toParamsSort first.
 */
package com.zenlabex.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zenlabex.mall.R;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数、返回数据解析与常用校验
 */
public class StringUtil {

    /**
     * 追加公共参数：token、source、source_key（设备id）、timestamp
     */
    public static LinkedHashMap<String, String> appendSysParams(LinkedHashMap<String, String> params) {
        if (params == null) params = new LinkedHashMap<>();
        // The map passed in is changed and returned, or a new one is created when it is null;
        // token and device id come from stored preferences.
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("source", "android");
        params.put("source_key", SystemPreferences.getString(MyConfig.KEY_DEVICES_ID));
        // The timestamp is in whole seconds.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    /**
     * 按参数名升序排列
     */
    public static LinkedHashMap<String, String> toParamsSort(Map<String, String> params) {
        // TreeMap orders keys by case-sensitive String comparison, e.g. "Z" sorts before "a";
        // copying into a LinkedHashMap keeps that order for later iteration.
        return new LinkedHashMap<>(new TreeMap<>(params));
    }

    /**
     * 签名：k1=v1&k2=v2... 的MD5（小写十六进制）
     */
    public static String toSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries are joined raw as k=v with & between them, e.g. {a=1, b=2} gives "a=1&b=2",
            // and a null value appears as "null".
            if (sb.length() > 0) sb.append("&");
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                // b & 0xff turns negative bytes positive, and %02x pads each byte to two digits,
                // giving 32 characters in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // On failure the signature is "".
            return "";
        }
    }

    /**
     * 解析返回数据 {"code":"0","msg":"","data":...}，data为对象或数组时保留JSON文本。
     * json为正常返回，errJson为出错时的返回（此时提示msg或网络错误）。
     * 无法解析时返回code为-1、msg为网络错误的JsonBean。
     */
    public static JsonBean jsonData(Activity activity, String json, String errJson) {
        // A null json marks an error reply, so errJson is parsed instead and a toast is shown
        // afterwards.
        boolean isError = json == null;
        JsonBean bean;
        try {
            JSONObject object = new JSONObject(isError ? errJson : json);
            String code = object.optString("code");
            // Parsing only checks that code is an integer; a missing or non-numeric code throws
            // and leads to the fallback bean.
            Integer.parseInt(code);
            Object data = object.opt("data");
            // Missing or JSON-null data becomes ""; objects and arrays keep their JSON text, and
            // numbers or strings keep their plain text.
            bean = new JsonBean(code, object.optString("msg"), data == null || data == JSONObject.NULL ? "" : data.toString());
        } catch (Exception e) {
            bean = new JsonBean("-1", activity.getString(R.string.str_network_error), "");
        }
        if (isError) {
            // Error replies toast msg, or the network error text when msg is empty.
            String msg = TextUtils.isEmpty(bean.getMsg()) ? activity.getString(R.string.str_network_error) : bean.getMsg();
            ToastUtil.getToastUtil().showToast(activity, msg);
        }
        return bean;
    }

    /**
     * 拼接GET地址：url?k1=v1&k2=v2
     */
    public static String appendGetUrl(LinkedHashMap<String, String> params, String url) {
        StringBuilder sb = new StringBuilder(url).append("?");
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!first) sb.append("&");
            first = false;
            // Values are URL-encoded, with null as empty, but keys are added unchanged; e.g. {a="x
            // y"} gives url?a=x%20y, and an empty map gives url?.
            sb.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue() == null ? "" : entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isPhone(String phone) {
        // The second digit must be 3 to 9, so 12345678901 fails.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 身份证号：18位（校验位）或15位
     */
    public static boolean validateCard(String idNo) {
        if (idNo == null) return false;
        // Any 15 digits pass, with no further check.
        if (idNo.matches("^\\d{15}$")) return true;
        if (!idNo.matches("^\\d{17}[\\dXx]$")) return false;
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight; sum % 11 picks the check
            // character, e.g. a remainder of 0 needs 1 and a remainder of 2 needs X, and lowercase
            // x is accepted.
            sum += (idNo.charAt(i) - '0') * weight[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
    }

    /**
     * 隐藏部分号码：第start位到第end位之前（从1数起）换成count个*，如 phoneHide("13812345678", 4, 9, 5) = "138*****678"
     */
    public static String phoneHide(String phone, int start, int end, int count) {
        // With "13812345678", 4, 9, 5: substring(0, 3) keeps "138", five stars follow, then
        // substring(8) adds "678"; the number of stars need not match the span hidden.
        if (phone.length() < end - 1) return phone;
        StringBuilder sb = new StringBuilder(phone.substring(0, start - 1));
        for (int i = 0; i < count; i++) sb.append("*");
        return sb.append(phone.substring(end - 1)).toString();
    }

    /**
     * 笛卡尔积：[[a,b],[1,2]] -> [[a,1],[a,2],[b,1],[b,2]]
     */
    public static List<List<String>> getDescartes(List<List<String>> lists) {
        List<List<String>> result = new ArrayList<>();
        // Starting from one empty row turns the first list's items into one-item rows; an empty
        // inner list empties the result, and no lists at all gives one empty row.
        result.add(new ArrayList<String>());
        for (List<String> list : lists) {
            List<List<String>> next = new ArrayList<>();
            for (List<String> head : result) {
                for (String item : list) {
                    // Each row is a new copy, so extending one row never changes another.
                    List<String> row = new ArrayList<>(head);
                    row.add(item);
                    next.add(row);
                }
            }
            result = next;
        }
        return result;
    }

    /**
     * 网页图片按屏幕宽度缩放
     */
    public static void imgReset(WebView webView) {
        // Runs script in the page that caps each img at the page width and keeps its aspect ratio;
        // it affects only img elements already in the page when called.
        webView.loadUrl("javascript:(function(){var objs=document.getElementsByTagName('img');"
                + "for(var i=0;i<objs.length;i++){objs[i].style.maxWidth='100%';objs[i].style.height='auto';}})()");
    }

    /**
     * 取链接中参数的值，没有时返回""
     */
    public static String getUrlValueByName(String url, String name) {
        int index = url.indexOf("?");
        if (index < 0) return "";
        // The value is returned as written, with no URL decoding; the first matching key wins, and
        // a trailing #fragment stays part of the last value.
        for (String pair : url.substring(index + 1).split("&")) {
            int eq = pair.indexOf("=");
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return "";
    }

    /**
     * 门店状态校验：返回1可使用；2审核中、4审核未通过时提示；3未入驻（由调用方引导入驻）
     */
    public static int velStatus(int shopStatus, Context context) {
        // Any status other than 2, 3 or 4 counts as usable and returns 1; status 4 returns 0, not
        // 4.
        switch (shopStatus) {
            case 2:
                ToastUtil.getToastUtil().showToast(context, "入驻申请审核中，请耐心等待");
                return 2;
            case 3:
                return 3;
            case 4:
                ToastUtil.getToastUtil().showToast(context, "入驻申请未通过，请重新提交");
                return 0;
            default:
                return 1;
        }
    }
}
