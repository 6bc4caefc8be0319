/*
 * Exercises the account screens end to end against the server: profile and password, rebinding the
 * phone and signing in by SMS, refused rebinds, paged messages, server-provided texts, a web page
 * and the contact screen. workbench signs in with a fixed device id and waits for employee info.
 * mine also switches to the fourth tab and clicks one of its views. sms clicks a send-code view,
 * answers the picture-code popup with the captcha the server issued for that device, and returns
 * the SMS code the server recorded for the phone. Each test starts from the server's reset data.
 */
package com.zenlabex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.bean.MsgBean;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.fragment.FourFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

public class AccountTest extends AppTest {

    /** Signs in and opens the tabs; returns once the workbench has loaded. */
    static TabActivity workbench() {
        signIn();
        // The fixed device id is what sms looks the picture captcha up by.
        SystemPreferences.save(MyConfig.KEY_DEVICES_ID, "device-1");
        // Cleared so that the wait below sees this run's load, not a value left by an earlier
        // test.
        BaseApplication.getInstance().employeeinfo = null;
        TabActivity tabs = open(TabActivity.class);
        waitUntil(() -> BaseApplication.getInstance().employeeinfo != null);
        return tabs;
    }

    /** Opens the tabs, shows the "mine" tab and clicks one of its views; returns the tab activity. */
    static TabActivity mine(int id) {
        TabActivity tabs = workbench();
        ((ViewPager) tabs.findViewById(R.id.tabMainViewPager)).setCurrentItem(3, false);
        // The fragment's view exists only once the pager has created that page.
        waitUntil(() -> mineView(tabs) != null);
        click(mineView(tabs).findViewById(id));
        return tabs;
    }

    static View mineView(TabActivity tabs) {
        // Returns null until the fragment has been added, which the wait in mine relies on.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (f instanceof FourFragment) return f.getView();
        return null;
    }

    /** Asks for an SMS code with tvCode (phone already typed): answers the picture-code popup, returns the code sent. */
    private static String sms(Activity a, int tvCode, String phone) {
        // The click opens the picture-code popup and makes the server issue a captcha for
        // device-1.
        click(a, tvCode);
        waitUntil(() -> server.captcha("device-1") != null);
        ((EditText) popupView(R.id.etPicCode)).setText(server.captcha("device-1"));
        click(popupView(R.id.tvSubmit));
        // The toast marks the server's reply, so the SMS code is recorded before it is read.
        waitToast("验证码已发送");
        return server.lastSmsCode(phone);
    }

    @Test
    public void profileShowsTheUserAndSetsANewPassword() {
        Activity info = next(mine(R.id.tvName));
        assertEquals("王掌柜", text(info, R.id.tvNickName));
        // The phone is shown masked: first three digits, five stars, last three.
        assertEquals("138*****000", text(info, R.id.tvPhone));
        click(info, R.id.rlayPwd);
        Activity pwd = next(info);
        assertEquals("设置密码", text(pwd, R.id.tvTitle));
        type(pwd, R.id.etAccount, "13800138000");
        type(pwd, R.id.etCode, sms(pwd, R.id.tvGetVerCode, "13800138000"));
        type(pwd, R.id.ceNewPassWord, "abc888");
        click(pwd, R.id.tvSure);
        waitUntil(pwd::isFinishing);
        // Signing in with the new password shows that the server changed it.
        assertNotNull(server.login("demo", "abc888"));
    }

    @Test
    public void rebindPhoneThenSignInWithTheNewOneBySms() {
        TabActivity tabs = mine(R.id.ivHead);
        // Built directly rather than through next, so that newIntent below can deliver the reply
        // to this same instance; it is not in the list that closeScreens destroys.
        ActivityController<UserInfoActivity> infoCtl = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(tabs).getNextStartedActivity()).setup();
        click(infoCtl.get(), R.id.rlayPhone);
        Activity one = next(infoCtl.get());
        assertEquals("验证手机号", text(one, R.id.tvTitle));
        type(one, R.id.etAccount, "13800138000");
        type(one, R.id.etCode, sms(one, R.id.tvGetVerCode, "13800138000"));
        click(one, R.id.tvSubmit);
        // Step one only checks the bound phone; the second step is started after it succeeds.
        waitToast("验证成功");
        Activity two = next(one);
        type(two, R.id.etAccount, "13911112222");
        type(two, R.id.etCode, sms(two, R.id.tvGetVerCode, "13911112222"));
        click(two, R.id.tvSubmit);
        waitUntil(two::isFinishing);
        Intent back = shadowOf(two).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), back.getComponent().getClassName());
        // Hands the intent that the second step started back to the profile screen, which must
        // then show the new number masked.
        infoCtl.newIntent(back);
        assertEquals("139*****222", text(infoCtl.get(), R.id.tvPhone));

        // Removing the token signs the app out before the login screen opens.
        SystemPreferences.remove(MyConfig.KEY_TOKEN);
        LoginActivity login = open(LoginActivity.class);
        ((android.widget.CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        // Switches the login screen to SMS-code login before the number and code are typed.
        click(login, R.id.tvCodeTitle);
        type(login, R.id.etAccount, "13911112222");
        type(login, R.id.yanzmid, sms(login, R.id.tvGetCode, "13911112222"));
        click(login, R.id.tvLogin);
        waitUntil(login::isFinishing);
        assertFalse(SystemPreferences.getString(MyConfig.KEY_TOKEN).isEmpty());
        // Password login with the old number now fails.
        assertNull(server.login("13800138000", "123456"));
    }

    @Test
    public void rebindRefusesBadPhoneOtherPhoneAndWrongSmsCode() {
        signIn();
        SystemPreferences.save(MyConfig.KEY_DEVICES_ID, "device-1");
        BindPhoneOneActivity one = open(BindPhoneOneActivity.class);
        // Ten digits fail the format check, so the error toast is asserted straight after each
        // click, with no wait.
        type(one, R.id.etAccount, "1380013800");
        click(one, R.id.tvGetVerCode);
        assertEquals(one.getString(R.string.str_phone_num_error), ShadowToast.getTextOfLatestToast());
        type(one, R.id.etCode, "123456");
        click(one, R.id.tvSubmit);
        assertEquals(one.getString(R.string.str_phone_num_error), ShadowToast.getTextOfLatestToast());
        // A well-formed number that differs from the bound one is refused by the server, and no
        // second step is started.
        type(one, R.id.etAccount, "13900009999");
        click(one, R.id.tvSubmit);
        waitToast("与当前绑定的手机号不一致");
        assertNull(shadowOf(one).getNextStartedActivity());

        BindPhoneTwoActivity two = open(BindPhoneTwoActivity.class);
        type(two, R.id.etAccount, "13911112222");
        String code = sms(two, R.id.tvGetVerCode, "13911112222");
        // Chooses a code that certainly differs from the one sent.
        type(two, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        click(two, R.id.tvSubmit);
        waitToast("短信验证码错误");
        assertFalse(two.isFinishing());
        // After the refusal the server still has the old number and not the new one.
        assertNotNull(server.login("13800138000", "123456"));
        assertNull(server.login("13911112222", "123456"));
    }

    @Test
    public void messagesPageByPageAndOneOpens() {
        // Ten copies of the first message, with ids 920 to 929 and dated 20 to 29 days back, give
        // the list a second page.
        server.edit(db -> { // the platform sends ten more messages, one a day
            JsonArray msgs = db.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("messages");
            for (int d = 20; d < 30; d++) {
                JsonObject m = msgs.get(0).getAsJsonObject().deepCopy();
                m.addProperty("id", "9" + d);
                m.addProperty("createtime", LocalDate.now().minusDays(d) + " 08:00:00");
                msgs.add(m);
            }
        });
        Activity a = next(mine(R.id.rlayMsg));
        ListView days = a.findViewById(R.id.lv);
        // Each row of the outer list is a day; the first page shows ten of them.
        waitUntil(() -> days.getAdapter().getCount() == 10);
        // Scrolls to the last row so that the pull-up below happens at the end of the list.
        days.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(a.findViewById(R.id.refreshLayout));
        waitUntil(() -> days.getAdapter().getCount() == 12);
        // The last of the twelve rows is the oldest added day, 29 days back.
        assertEquals(LocalDate.now().minusDays(29).toString(), ((MsgBean) days.getAdapter().getItem(11)).getTime());
        // Creates the row views so that the first row's nested message list can be read.
        shadowOf(days).populateItems();
        ListView first = days.getChildAt(0).findViewById(R.id.lv);
        shadowOf(first).populateItems();
        assertEquals(2, first.getAdapter().getCount());
        click(first.getChildAt(0));
        Activity msg = next(a);
        assertEquals("提现到账", text(msg, R.id.tvTitle));
        // The message body is loaded into the WebView as data, not as a url.
        assertEquals("<p>您申请的150.00元提现已到账。</p>", shadowOf((WebView) msg.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);
    }

    /** At the end of the list: drags the content of a refresh layout up past its footer and lets go (load more). */
    private static void pullUp(View v) {
        // Events are 20 ms apart at x 100 and move from y 400 to 0, an upward drag of 400 px,
        // followed by a release.
        long t = SystemClock.uptimeMillis();
        float[] ys = {400, 350, 0, 0};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
    }

    private static String page(Activity web) {
        // Waits until the screen has loaded its text into the WebView.
        waitUntil(() -> shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadDataWithBaseURL() != null);
        return shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void contractFaqAndFeesComeFromTheServer() {
        TabActivity tabs = mine(R.id.rlayHT);
        Activity contract = next(tabs);
        assertEquals("合同协议", text(contract, R.id.tvTitle));
        assertTrue(page(contract).contains("商户入驻合同"));
        click(mineView(tabs).findViewById(R.id.rlayWT));
        assertTrue(page(next(tabs)).contains("如何提现"));
        // Opened directly with type 1 and a title, a third text comes from the server.
        WebLoadStrPublicActivity.startActivity(contract, 1, "手续费");
        assertTrue(page(next(contract)).contains("手续费说明"));
        SystemPreferences.remove(MyConfig.KEY_TOKEN);
        // Reopening the contract's intent without a token shows the re-login toast and loads no
        // text.
        Activity refused = setUp(WebLoadStrPublicActivity.class, contract.getIntent());
        waitToast("登录已失效，请重新登录");
        assertNull(shadowOf((WebView) refused.findViewById(R.id.web)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void webPageOpensTheUrl() throws Exception {
        signIn();
        FwsApplayActivity apply = open(FwsApplayActivity.class);
        click(apply, R.id.tvXY);
        Activity web = next(apply);
        assertEquals(MyConfig.H5_FUWUXIEYI, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        // Fetches the url directly to check the page the server serves there.
        try (InputStream in = new URL(MyConfig.H5_FUWUXIEYI).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>城市服务商协议</title>"));
        }
    }

    @Test
    public void contactUsShowsServiceInfoAndCallsTheHotline() {
        TabActivity tabs = workbench();
        // Finds the workbench entry by its label and climbs to its list row, which is the view
        // that takes the click.
        View item = find(tabs.getWindow().getDecorView(), "联系我们");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        click(item);
        Activity a = next(tabs);
        waitUntil(() -> text(a, R.id.tvHotLine).equals("4008001234"));
        assertEquals("service@mall.local", text(a, R.id.tvEmail));
        assertEquals("杭州市西湖区文三路100号", text(a, R.id.tvAddress));
        // Granted up front so that the call goes ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.rlay1);
        // Confirms the dialog that asks before dialling.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials the hotline shown on the screen.
        assertEquals("tel:4008001234", call.getDataString());
    }
}
