/*
 * Checks three things about the signed-in user: BaseApplication stores it encrypted in shared
 * preferences, a new application object on the same storage loads it back, and clearUserInfo
 * removes it for good. restart builds that new object by hand by attaching the existing base
 * context and running onCreate.
 */
package com.zenlabex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenlabex.mall.bean.MUser;
import com.zenlabex.mall.config.MyConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

public class BaseApplicationTest extends AppTest {

    /** A new BaseApplication on the same storage, as after the process restarts. */
    private static BaseApplication restart() throws Exception {
        BaseApplication app = new BaseApplication();
        // attachBaseContext is protected in ContextWrapper, so it is reached through reflection.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        return app;
    }

    @Test
    public void savedUserComesBackEncryptedAndClearedUserStaysGone() throws Exception {
        // No user has been saved yet in this test.
        assertNull(BaseApplication.getInstance().userInfo);
        MUser user = new Gson().fromJson("{\"user\":{\"token\":\"tk-secret\",\"nickname\":\"小店主\"},\"imageRootPath\":\"http://img/\",\"order1\":\"3\"}", MUser.class);
        BaseApplication.getInstance().saveInfo(user);

        SharedPreferences raw = RuntimeEnvironment.getApplication().getSharedPreferences("car_security_prefs", Context.MODE_PRIVATE);
        // Something was written, but not under the plain user key and not with the token in clear
        // text.
        assertFalse(raw.getAll().isEmpty());
        assertFalse(raw.contains(MyConfig.KEY_USER));
        assertFalse(raw.getAll().toString().contains("tk-secret"));

        // The token, image root and order field all survive the restart.
        BaseApplication again = restart();
        assertEquals("tk-secret", again.userInfo.getUser().getToken());
        assertEquals("http://img/", again.userInfo.getImageRootPath());
        assertEquals("3", again.userInfo.getOrder1());

        again.clearUserInfo();
        // A second restart after clearing finds no user.
        assertNull(restart().userInfo);
    }
}
