/*
 * Exercises the main tab screen under Robolectric against the test server. It covers switching
 * tabs through the indicator, the two-press back behaviour and the update popup shown when the
 * server offers version 2.0.0. Every test opens the screen through tabs(). The update tests call
 * publish() before tabs(), so the version record is already changed when the activity opens, and
 * then block on waitUpdatePopup() before touching the popup's views.
 */
package com.zenlabex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.fragment.FourFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TabTest extends AppTest {

    /**
     * Waits on employeeinfo because checks such as the profile name on tab 3 read data that only
     * exists once it is set; returning right after open could find the tab still empty.
     */
    private TabActivity tabs() {
        signIn();
        TabActivity a = open(TabActivity.class);
        waitUntil(() -> BaseApplication.getInstance().employeeinfo != null);
        return a;
    }

    /** Publishes version 2.0.0 on the server. */
    private static void publish(int forced, String url) {
        server.edit(db -> {
            JsonObject v = db.getAsJsonObject("version");
            v.addProperty("versionCode", 2);
            v.addProperty("version", "2.0.0");
            v.addProperty("isShowTip", 1);
            // forced goes into isMustUpdate: with 0 the cancel button stays visible, and with 1 it
            // is hidden and the popup stays open, as the two update tests check.
            v.addProperty("isMustUpdate", forced);
            // url may be empty; the forced test passes "" to reach the missing-address toast
            // instead of a download.
            v.addProperty("downloadUrl", url);
        });
    }

    private static void waitUpdatePopup() {
        waitUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The popup must also carry the expected title text, so some other popup that happens
            // to be the latest one does not end the wait.
            return p != null && p.isShowing() && popupView(R.id.tvTitle) instanceof TextView
                    && "发现一个新版本：2.0.0".equals(((TextView) popupView(R.id.tvTitle)).getText().toString());
        });
    }

    private static void back(TabActivity a) {
        // Sends a full press, down then up, as the hardware key would, so the test holds whichever
        // of the two events the activity reacts to.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchThroughIndicatorAndBackTwiceGoesToBackground() {
        TabActivity a = tabs();
        // Child 3 of the indicator is the fourth tab; clicking it must move the pager to page 3.
        click(((android.view.ViewGroup) a.findViewById(R.id.tabMainIndicator)).getChildAt(3));
        assertEquals(3, a.tabMainViewPager.getCurrentItem());
        FourFragment me = (FourFragment) a.adapter.getFragments()[3];
        assertEquals("王掌柜", ((TextView) me.getView().findViewById(R.id.tvName)).getText().toString());
        // A new intent delivered to the running activity must reset it to the first tab.
        a.onNewIntent(new Intent(a, TabActivity.class));
        assertEquals(0, a.tabMainViewPager.getCurrentItem());

        back(a);
        assertEquals("再按一次回到后台运行", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(a).isTaskMovedToBack());
        // The toast count is taken after the first press, so the second press can be shown to move
        // the task back without another hint toast.
        int hints = ShadowToast.shownToastCount();
        back(a);
        assertTrue(shadowOf(a).isTaskMovedToBack());
        // Going to the background must not finish the activity.
        assertFalse(a.isFinishing());
        assertEquals(hints, ShadowToast.shownToastCount());
    }

    @Test
    public void newerVersionOffersDownload() {
        publish(0, server.baseUrl() + "attached/app.apk");
        // Storage permissions are granted up front so tapping submit can go straight to the
        // DownloadManager request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tabs();
        waitUpdatePopup();
        assertEquals("修复已知问题", ((TextView) popupView(R.id.tvDes)).getText().toString());
        assertEquals(View.VISIBLE, popupView(R.id.tvCancel).getVisibility());
        click(popupView(R.id.tvSubmit));
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request, carrying the published URL, shows that submit enqueues the download
        // from downloadUrl.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(server.baseUrl() + "attached/app.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertEquals("正在后台下载新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forcedUpdateHasNoCancelAndNeedsAnAddress() {
        publish(1, "");
        tabs();
        waitUpdatePopup();
        assertEquals(View.GONE, popupView(R.id.tvCancel).getVisibility());
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // dismiss() is called directly on the forced popup, and the popup must still be showing
        // afterwards.
        p.dismiss();
        assertTrue("back does not close a forced update", p.isShowing());
        // With an empty downloadUrl, submit shows an error toast instead of starting a download.
        click(popupView(R.id.tvSubmit));
        assertEquals("出错啦，更新地址不存在", ShadowToast.getTextOfLatestToast());
    }
}
