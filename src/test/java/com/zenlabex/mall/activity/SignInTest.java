/*
 * Covers the login screen's password and SMS-code sign-in, its input checks, password recovery and
 * the agreement page, using the in-process test server to read the picture code and SMS code it
 * issued. Picture codes are kept per device id, so each flow saves a fixed device id before the
 * screen opens and looks the code up by it. requestSms and waitCaptcha must run after the popup
 * has been asked for a code.
 */
package com.zenlabex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.R;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    /**
     * Saves the device id the server keys picture codes by, then ticks the agreement box so the
     * other checks can be reached.
     */
    private LoginActivity login() {
        SystemPreferences.save(MyConfig.KEY_DEVICES_ID, "device-1");
        LoginActivity a = open(LoginActivity.class);
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        return a;
    }

    /** Types the picture code the server drew into the popup and submits it; returns the SMS code sent. */
    private static String requestSms(String phone) {
        // Reads the code the server issued for this device, which is the one drawn in the popup's
        // picture.
        String code = server.captcha(SystemPreferences.getString(MyConfig.KEY_DEVICES_ID));
        assertNotNull("the popup fetched a picture code", code);
        ((EditText) popupView(R.id.etPicCode)).setText(code);
        click(popupView(R.id.tvSubmit));
        waitToast("验证码已发送");
        // Returns the last code the server sent to this phone, for the test to type into the SMS
        // field.
        return server.lastSmsCode(phone);
    }

    private static void waitCaptcha() {
        // The popup fetches its picture over the network, so the test waits until the server has
        // issued a code for this device.
        waitUntil(() -> server.captcha(SystemPreferences.getString(MyConfig.KEY_DEVICES_ID)) != null);
    }

    @Test
    public void passwordLoginStoresTokenAndOpensTabs() {
        LoginActivity a = login();
        // The demo account with password 123456 comes from the server's seed data.
        type(a, R.id.etAccount, "demo");
        type(a, R.id.etPwd, "123456");
        click(a, R.id.tvLogin);
        waitUntil(a::isFinishing);
        assertFalse(SystemPreferences.getString(MyConfig.KEY_TOKEN).isEmpty());
        assertEquals(TabActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksAgreementFieldsAndPassword() {
        LoginActivity a = login();
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(false);
        // With the box unticked, the agreement check fires before any field is looked at.
        click(a, R.id.tvLogin);
        assertEquals("同意用户协议才可登录！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        click(a, R.id.tvLogin);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etAccount, "demo");
        click(a, R.id.tvLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etPwd, "wrong");
        click(a, R.id.tvLogin);
        waitToast("密码错误");
        assertFalse(a.isFinishing());
        assertTrue(SystemPreferences.getString(MyConfig.KEY_TOKEN).isEmpty());
    }

    @Test
    public void smsLoginWithPictureCode() {
        LoginActivity a = login();
        click(a, R.id.tvCodeTitle);
        type(a, R.id.etAccount, "13800138000");
        click(a, R.id.tvGetCode);
        waitCaptcha();
        String sms = requestSms("13800138000");
        // After an SMS is sent the get-code button is disabled.
        assertFalse(a.findViewById(R.id.tvGetCode).isClickable());
        type(a, R.id.yanzmid, sms);
        click(a, R.id.tvLogin);
        waitUntil(a::isFinishing);
        assertFalse(SystemPreferences.getString(MyConfig.KEY_TOKEN).isEmpty());
    }

    @Test
    public void wrongPictureCodeAndWrongSmsCodeAreRefused() {
        LoginActivity a = login();
        click(a, R.id.tvCodeTitle);
        type(a, R.id.etAccount, "13800138000");
        click(a, R.id.tvGetCode);
        waitCaptcha();
        ((EditText) popupView(R.id.etPicCode)).setText("zzzz".equals(server.captcha(SystemPreferences.getString(MyConfig.KEY_DEVICES_ID))) ? "yyyy" : "zzzz");
        click(popupView(R.id.tvSubmit));
        waitToast("图形验证码错误");
        // A refused picture code means no SMS is sent to the phone.
        assertNull(server.lastSmsCode("13800138000"));
        type(a, R.id.yanzmid, "000000");
        click(a, R.id.tvLogin);
        // Waits for the login reply's toast, which is any toast other than the picture-code error
        // left from before.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals("图形验证码错误"));
        assertFalse(a.isFinishing());
        assertTrue(SystemPreferences.getString(MyConfig.KEY_TOKEN).isEmpty());
    }

    @Test
    public void forgotPasswordSetsTheNewOne() {
        SystemPreferences.save(MyConfig.KEY_DEVICES_ID, "device-1");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tvForget);
        Activity a = next(login);
        assertEquals("找回密码", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        type(a, R.id.etAccount, "13800138000");
        click(a, R.id.tvGetVerCode);
        waitCaptcha();
        type(a, R.id.etCode, requestSms("13800138000"));
        type(a, R.id.ceNewPassWord, "654321");
        click(a, R.id.tvSure);
        waitUntil(a::isFinishing);
        // server.login returns null for the old password and a result for the new one, so the
        // reset really changed the account's password.
        assertNull(server.login("demo", "123456"));
        assertNotNull(server.login("demo", "654321"));
    }

    @Test
    public void agreementPageLoadsFromAssets() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tvXieYi);
        Intent i = shadowOf(login).getNextStartedActivity();
        // The agreement screen is built from the intent the login screen started, so it gets the
        // same extras the app passes.
        XieYiActivity a = setUp(XieYiActivity.class, i);
        assertEquals("file:///android_asset/xieyi.html", shadowOf((android.webkit.WebView) a.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
