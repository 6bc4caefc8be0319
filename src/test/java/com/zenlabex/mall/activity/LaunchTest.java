/*
 * Drives the app's cold start through the splash screen under Robolectric. launch resolves the
 * launcher activity from the package manager and starts it. landing grants the splash's
 * permissions, runs its countdown on the main looper, and reports which screen the splash started.
 * The tests change the stored first-run flag and sign-in state to steer that choice, and one
 * answers the permission request with a refusal.
 */
package com.zenlabex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.R;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LaunchTest extends AppTest {

    /**
     * The refusal test passes these in the same order, so its first result, the denial, pairs with
     * fine location.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Starts the manifest's MAIN/LAUNCHER activity as the phone's launcher does. */
    private static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match, so the manifest must declare at least one launcher
        // activity for this package or this call throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // An explicit component makes the intent handed to setUp name exactly the resolved class.
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return setUp(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main);
    }

    /** Grants the splash's permissions, launches, waits out its countdown, and returns the class it opened. */
    private static String landing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity splash = launch();
        assertTrue(splash instanceof WelcomeActivity);
        // Four seconds of simulated main-looper time run the splash's delayed work; nothing really
        // waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        // The device id is stored asynchronously, so the test waits until it is non-empty before
        // it reads the started intent.
        waitUntil(() -> !SystemPreferences.getString(MyConfig.KEY_DEVICES_ID).isEmpty());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsTheGuideThenLogin() throws Exception {
        // With fresh preferences the splash lands on the guide. After the guide's start button
        // opens login, a second launch goes straight to login, so the guide appears only on the
        // first launch.
        assertEquals(GuideActivity.class.getName(), landing());
        GuideActivity guide = open(GuideActivity.class);
        click(guide, R.id.tvStart);
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), landing());
    }

    @Test
    public void storedTokenOpensTheTabs() throws Exception {
        // Clearing the first-run flag and storing a sign-in steers the splash past both the guide
        // and login.
        SystemPreferences.save(MyConfig.KEY_IS_FIRST, false);
        signIn();
        assertEquals(TabActivity.class.getName(), landing());
    }

    @Test
    public void refusedPermissionClosesTheSplash() throws Exception {
        Activity splash = launch();
        // No permissions were granted beforehand, so the splash has asked for them; its request
        // code is echoed back with the first permission denied.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("授权失败，请重新授权！", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // The refusal finishes the splash and opens the system permission screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // Running the countdown afterwards starts nothing more, so the refusal also stops the
        // timed navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
