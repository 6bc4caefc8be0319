/*
 * Covers StringUtil's request helpers and its reply parsing. appendSysParams adds token, source,
 * source_key and timestamp after the caller's keys, toParamsSort reorders by key, and toSign
 * hashes the key=value pairs. isPhone and validateCard are checked against valid numbers and
 * variants that each have one flaw. jsonData is given success replies, failed codes and malformed
 * bodies as its second argument, and error bodies as its third, where it also shows a toast.
 */
package com.zenlabex.mall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.activity.BaseActivity;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class StringUtilTest extends AppTest {
    private static final String NET_ERROR = "网络连接失败，请检查网络";

    @Test
    public void sysParamsSortAndSign() {
        // Seeds the values that appendSysParams copies into token and source_key.
        SystemPreferences.save(MyConfig.KEY_TOKEN, "t1");
        SystemPreferences.save(MyConfig.KEY_DEVICES_ID, "dev9");
        LinkedHashMap<String, String> p = new LinkedHashMap<>();
        p.put("phone", "13800138000");
        p = StringUtil.appendSysParams(p);
        // System keys follow the caller's keys in insertion order.
        assertEquals("[phone, token, source, source_key, timestamp]", new ArrayList<>(p.keySet()).toString());
        assertEquals("t1", p.get("token"));
        assertEquals("android", p.get("source"));
        assertEquals("dev9", p.get("source_key"));
        // The timestamp is in seconds, and two seconds of slack cover the clock moving during the
        // call.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(p.get("timestamp"))) <= 2);

        // The cast holds only while toParamsSort returns a LinkedHashMap. Its keys come out
        // alphabetical, so source comes before source_key, then timestamp, then token.
        LinkedHashMap<String, String> sorted = (LinkedHashMap<String, String>) StringUtil.toParamsSort(p);
        assertEquals("[phone, source, source_key, timestamp, token]", new ArrayList<>(sorted.keySet()).toString());
        // Map equality ignores order, so this proves no key or value was lost or changed in
        // sorting.
        assertEquals(p, sorted);

        LinkedHashMap<String, String> s = new LinkedHashMap<>();
        s.put("phone", "13800138000");
        s.put("source", "android");
        s.put("token", "t1");
        assertEquals("2a4f93bb204ec9ea9647d9fc247b36ea", StringUtil.toSign(s)); // md5("phone=13800138000&source=android&token=t1")
        s.put("token", "t2");
        // Changing only token's value changes the signature, so values feed it, not just keys.
        assertFalse("2a4f93bb204ec9ea9647d9fc247b36ea".equals(StringUtil.toSign(s)));
    }

    @Test
    public void phoneAndIdCardChecks() {
        assertTrue(StringUtil.isPhone("13800138000"));
        assertTrue(StringUtil.isPhone("19912345678"));
        // Rejected in turn: null, empty, second digit 2, first digit 2, ten digits, twelve digits,
        // and a trailing letter.
        for (String bad : new String[]{null, "", "12800138000", "23800138000", "1380013800", "138001380001", "1380013800a"}) {
            assertFalse(bad, StringUtil.isPhone(bad));
        }
        assertTrue(StringUtil.validateCard("11010519491231002X"));
        assertTrue(StringUtil.validateCard("11010519491231002x"));
        assertTrue(StringUtil.validateCard("440304199001010011"));
        // A 15-digit number of the older form is accepted as well.
        assertTrue(StringUtil.validateCard("110105491231002"));
        // Rejected: a wrong check digit (two cases), 17 digits, X not in last place, and a letter
        // inside a 15-digit number.
        for (String bad : new String[]{null, "110105194912310021", "440304199001010012", "44030419900101001", "4403041990010100X1", "11010549123100A"}) {
            assertFalse(bad, StringUtil.validateCard(bad));
        }
    }

    @Test
    public void jsonDataOnRepliesAndErrorBodies() {
        Activity a = open(BaseActivity.class);
        // Counted first so the success path can be shown to add no toasts.
        int toasts = ShadowToast.shownToastCount();
        JsonBean ok = StringUtil.jsonData(a, "{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"id\":7,\"list\":[1,2]}}", null);
        assertEquals("0", ok.getCode());
        assertEquals("ok", ok.getMsg());
        // An object under data comes back as its raw JSON text, an array likewise, and a string as
        // its plain value.
        assertEquals("{\"id\":7,\"list\":[1,2]}", ok.getData());
        assertEquals("[{\"a\":\"b\"}]", StringUtil.jsonData(a, "{\"code\":0,\"msg\":\"\",\"data\":[{\"a\":\"b\"}]}", null).getData());
        assertEquals("tok-1", StringUtil.jsonData(a, "{\"code\":\"0\",\"msg\":\"\",\"data\":\"tok-1\"}", null).getData());

        JsonBean fail = StringUtil.jsonData(a, "{\"code\":\"1\",\"msg\":\"密码错误\",\"data\":null}", null);
        assertEquals("1", fail.getCode());
        assertEquals("密码错误", fail.getMsg());
        // A null data here, and a missing one below, both give an empty string rather than null.
        assertEquals("", fail.getData());
        assertEquals("", StringUtil.jsonData(a, "{\"code\":\"-1\",\"msg\":\"请登录\"}", null).getData());

        // HTML, a code of "ok" and an empty body all fall back to code -1 with NET_ERROR.
        for (String bad : new String[]{"<html>502 Bad Gateway</html>", "{\"code\":\"ok\",\"msg\":\"x\"}", ""}) {
            JsonBean b = StringUtil.jsonData(a, bad, null);
            assertEquals(bad, "-1", b.getCode());
            assertEquals(bad, NET_ERROR, b.getMsg());
        }
        assertEquals("replies on the success path are not toasted", toasts, ShadowToast.shownToastCount());

        // The body passed as the third argument takes the error path, which toasts the server's
        // msg.
        JsonBean err = StringUtil.jsonData(a, null, "{\"code\":\"500\",\"msg\":\"服务器繁忙\",\"data\":null}");
        assertEquals("500", err.getCode());
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        // An unparsable error body yields -1 and toasts NET_ERROR instead.
        assertEquals("-1", StringUtil.jsonData(a, null, "<html>500</html>").getCode());
        assertEquals(NET_ERROR, ShadowToast.getTextOfLatestToast());
    }
}
