/*
 * Drives the user and store API implementations directly against the test server, with a real
 * activity as each call's context. It checks both the parsed result handed to the callback and the
 * server's resulting state. call() turns each callback API into a blocking one: it waits for the
 * result array, asserts success and the expected flag, and returns the map at index 2. sms()
 * produces a valid SMS code by drawing a picture code for a fixed device id first. post() skips
 * the impls and reads the raw JSON when an impl hands back an empty map.
 */
package com.zenlabex.mall.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.activity.LoginActivity;
import com.zenlabex.mall.activity.TabActivity;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.api.impl.UserImpl;
import com.zenlabex.mall.bean.AppWork;
import com.zenlabex.mall.bean.CommissionList;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.Point;
import com.zenlabex.mall.bean.ShopPointList;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Consumer;

/** The IUser/IStore calls no screen makes, each made once through its impl with a real activity as the caller. */
public class UnusedCallsTest extends AppTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own pair of
     * impls.
     */
    private final UserImpl user = new UserImpl();
    private final StoreImpl store = new StoreImpl();

    /** Runs the call, waits for its callback, checks the flag and returns the success map. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> call(int flag, Consumer<IHttpResult> c) {
        // A one-element array holds the callback's argument because a lambda cannot assign a local
        // variable; it stays null until the callback fires, and that is what the wait checks.
        Object[][] got = new Object[1][];
        c.accept(r -> got[0] = r);
        waitUntil(() -> got[0] != null);
        // Element 0 is the success flag and element 1 the request flag the impl passes back, so a
        // reply routed under the wrong flag fails here. Element 2 is cast to the result map
        // unchecked.
        assertEquals(true, got[0][0]);
        assertEquals(flag, got[0][1]);
        return (Map<String, Object>) got[0][2];
    }

    private static String code(Map<String, Object> m) {
        // Reads the server's status code from the jsonBean entry; tests expect "0" for success,
        // and other codes or messages for refusals.
        return ((JsonBean) m.get("jsonBean")).getCode();
    }

    private static LinkedHashMap<String, String> p(String... kv) {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        // Reads the arguments two at a time, so p("page", "1") gives {page=1}; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key. LinkedHashMap keeps the form fields in
        // the order given.
        for (int n = 0; n < kv.length; n += 2) m.put(kv[n], kv[n + 1]);
        return m;
    }

    /** Draws a picture code for this device and has the server text an SMS code to the phone. */
    private String sms(Activity a, String phone) throws Exception {
        // The device id is saved first, so the picture-code request and the captcha lookup below
        // use the same key.
        SystemPreferences.save(MyConfig.KEY_DEVICES_ID, "device-1");
        // Only the request matters: opening the code URL makes the server draw a code for
        // device-1, and the body is never read.
        new URL(MyConfig.VERIFYCODE2 + "?source_key=device-1").openStream().close();
        // server.captcha reads back the drawn code, so the SMS request passes its picture check;
        // flag 1 and code "0" confirm the SMS was sent.
        assertEquals("0", code(call(1, r -> user.appSmsCode(a, p("phone", phone, "verifyCode", server.captcha("device-1")), r))));
        // The SMS code is taken from the server's record, since the app never receives it.
        return server.lastSmsCode(phone);
    }

    /** The server's reply to a call whose impl hands the caller an empty map (vipbalance, integrallist). */
    private static JsonObject post(String name, String form) throws Exception {
        // Sends the stored token as a header, so the request acts as the signed-in account, just
        // as the impl call before it did.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + name).openConnection();
        c.setRequestProperty("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        c.setDoOutput(true);
        // Writing a body with doOutput set makes HttpURLConnection send a POST.
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes Scanner return the whole body as one token, which is then
            // parsed as a JSON object; an empty body would throw NoSuchElementException.
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    @Test
    public void registeredMerchantsCanLogIn() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        String sms = sms(a, "13911112222");
        // A wrong code is tried first. If the real code happens to be 000000, 111111 is sent
        // instead, so the value always differs from the real one and the server answers "1".
        assertEquals("1", code(call(2, r -> user.mchecksmscode(a, p("phone", "13911112222", "smscode", "000000".equals(sms) ? "111111" : "000000"), r))));
        assertEquals("0", code(call(2, r -> user.mchecksmscode(a, p("phone", "13911112222", "smscode", sms), r))));
        // Registration reuses the code that was just checked, so checking a code does not use it
        // up.
        assertEquals("0", code(call(3, r -> user.mregister(a, p("phone", "13911112222", "password", "abc123", "smscode", sms), r))));
        assertNotNull(server.login("13911112222", "abc123"));
        // After registering, the workbench answers for the new phone and reports no shop.
        AppWork w = (AppWork) call(1, r -> store.appWork(a, null, r)).get("appWork");
        assertEquals("13911112222", w.getEmployeeinfo().getPhone());
        assertNull(w.getShop());

        // A phone that already has an account is refused with that message even though the SMS
        // code "1" is also invalid.
        assertEquals("该账号已注册", ((JsonBean) call(6, r -> store.appBregister(a, p("phone", "13800138000", "password", "x", "smscode", "1"), r)).get("jsonBean")).getMsg());
        // A code that was never sent is refused with "1"; a real code is then drawn for the same
        // phone and accepted.
        assertEquals("1", code(call(6, r -> store.appBregister(a, p("phone", "13911113333", "password", "abc123", "smscode", "123456"), r))));
        String sms2 = sms(a, "13911113333");
        assertEquals("0", code(call(6, r -> store.appBregister(a, p("phone", "13911113333", "password", "abc123", "smscode", sms2), r))));
        assertNotNull(server.login("13911113333", "abc123"));
    }

    @Test
    public void changedOrForgottenPasswordIsTheOneThatWorks() throws Exception {
        signIn();
        TabActivity t = open(TabActivity.class);
        // A wrong old password is refused by message and leaves the password unchanged, which is
        // why the next call still passes 123456.
        assertEquals("原密码错误", ((JsonBean) call(1, r -> user.mupdatepass(t, p("oldpass", "bad", "pass", "777777"), r)).get("jsonBean")).getMsg());
        assertEquals("0", code(call(1, r -> user.mupdatepass(t, p("oldpass", "123456", "pass", "777777"), r))));
        assertNull(server.login("demo", "123456"));
        assertNotNull(server.login("demo", "777777"));

        LoginActivity a = open(LoginActivity.class);
        // An SMS code that was never sent fails. The retry uses login name demo with a real code
        // sent to the account's phone, and the new password then works with the phone as the login
        // name.
        assertEquals("1", code(call(2, r -> user.mforget(a, p("loginname", "13800138000", "pass", "888888", "smscode", "123456"), r))));
        String sms = sms(a, "13800138000");
        assertEquals("0", code(call(2, r -> user.mforget(a, p("loginname", "demo", "pass", "888888", "smscode", sms), r))));
        assertNull(server.login("demo", "777777"));
        assertNotNull(server.login("13800138000", "888888"));
    }

    @Test
    public void resetPhoneLogsInAndLogoutEndsTheSession() throws Exception {
        signIn();
        TabActivity t = open(TabActivity.class);
        // A valid code for a phone already bound to another account still fails, so the binding
        // check does not depend on the code.
        String taken = sms(t, "13700137000");
        assertEquals("该手机号已被其他账号绑定", ((JsonBean) call(2, r -> user.mresetphone(t, p("phone", "13700137000", "smscode", taken), r)).get("jsonBean")).getMsg());
        String sms = sms(t, "13911114444");
        assertEquals("0", code(call(2, r -> user.mresetphone(t, p("phone", "13911114444", "smscode", sms), r))));
        // After the change the account logs in with the new phone and its old password, and no
        // longer with the old phone.
        assertNotNull(server.login("13911114444", "123456"));
        assertNull(server.login("13800138000", "123456"));

        assertEquals("0", code(call(1, r -> user.logout(t, p(), r))));
        // After logout, a token-bearing call such as pointlog is answered with "401".
        assertEquals("401", code(call(1, r -> user.pointlog(t, p("page", "1"), r))));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pointsLogsAndMemberBalanceComeFromTheShownRecords() throws Exception {
        signIn();
        TabActivity t = open(TabActivity.class);
        // pointlog and the shop point list must hold the same records in the same order; Point
        // calls the time field operatetime, where ShopPoint calls it time.
        List<Point> points = (List<Point>) call(1, r -> user.pointlog(t, p("page", "1"), r)).get("points");
        List<ShopPointList.ShopPoint> shown = ((ShopPointList) call(1, r -> store.app_shopPointList(t, p("page", "1"), r)).get("shopPointList")).getList();
        assertEquals(shown.size(), points.size());
        for (int n = 0; n < shown.size(); n++) {
            assertEquals(shown.get(n).getPoint(), points.get(n).getPoint());
            assertEquals(shown.get(n).getType(), points.get(n).getType());
            assertEquals(shown.get(n).getTime(), points.get(n).getOperatetime());
        }
        // integrallist hands the caller an empty map, so its data is compared with pointlog's
        // through raw post() replies instead.
        assertTrue(call(1, r -> user.integrallist(t, p("page", "1"), r)).isEmpty());
        assertEquals(post("pointlog", "page=1").get("data"), post("integrallist", "page=1").get("data"));
        // vipbalance also hands back an empty map; post() checks the balance of a known member and
        // the message for an unknown phone.
        assertTrue(call(1, r -> user.vipbalance(t, p("phone", "13900000009"), r)).isEmpty());
        assertEquals("100.00", post("vipbalance", "phone=13900000009").getAsJsonObject("data").get("balance").getAsString());
        assertEquals("会员不存在", post("vipbalance", "phone=13900000099").get("msg").getAsString());
    }

    @Test
    public void commissionApplyAndShopProblems() {
        signIn();
        TabActivity t = open(TabActivity.class);
        CommissionList c = (CommissionList) call(1, r -> store.app_commissionList(t, p("page", "1"), r)).get("commissionList");
        assertEquals("268.50", c.getCommission());
        assertEquals("6222020202020202", c.getAccounts_receivable());
        assertEquals(6, c.getList().size());
        // Applying for 300 exceeds the seeded 268.50 balance and is refused. 100 succeeds and
        // leaves 268.50 - 100 = 168.50, with a new entry of inserttype 1 and -100.00.
        assertEquals("可提现余额不足", ((JsonBean) call(1, r -> store.app_commissionApply(t, p("money", "300"), r)).get("jsonBean")).getMsg());
        assertEquals("0", code(call(1, r -> store.app_commissionApply(t, p("money", "100"), r))));
        c = (CommissionList) call(1, r -> store.app_commissionList(t, p("page", "1"), r)).get("commissionList");
        assertEquals("168.50", c.getCommission());
        assertTrue(c.getList().stream().anyMatch(x -> x.getInserttype() == 1 && "-100.00".equals(x.getMoney())));

        // While the shop has not been reviewed, no problems key is returned.
        assertFalse(call(6, r -> store.shopproblems(t, p(), r)).containsKey("problems"));
        // The first account's shop is set to status 2 and then reviewed as rejected with a reason,
        // which shopproblems returns under problems.
        server.edit(db -> db.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonObject("shop").addProperty("status", 2));
        assertTrue(server.review("demo", "shop", false, "门头照不清晰"));
        assertEquals("门头照不清晰", call(6, r -> store.shopproblems(t, p(), r)).get("problems"));
    }
}
