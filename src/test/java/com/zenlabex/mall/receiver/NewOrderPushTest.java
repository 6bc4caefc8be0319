/*
 * Robolectric tests of push handling: each test sends the broadcast the push service would send,
 * with a type and a JSON payload, and idles the main looper so MyReceiver runs at once. A typed
 * new-order message or arrived notification refreshes the new-order list and is spoken through
 * SpeechUtils. Pushes without a type, or with an empty payload, start no request and say nothing.
 * A registration push stores the token, and opening a notification restarts TabActivity on top
 * with flags that bring it back to page 0. Spoken text and the speech engine's readiness are read
 * from private SpeechUtils fields by reflection.
 */
package com.zenlabex.mall.receiver;

import static com.zenlabex.mall.fragment.DeliveryOrdersTest.delivery;
import static com.zenlabex.mall.fragment.DeliveryOrdersTest.numbers;
import static com.zenlabex.mall.fragment.DeliveryOrdersTest.shows;
import static com.zenlabex.mall.fragment.DeliveryOrdersTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;

import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.TabActivity;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.fragment.WMOrderFragment;
import com.zenlabex.mall.utils.SpeechUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;

public class NewOrderPushTest extends AppTest {

    /** The push service's broadcast, which the JPush receiver turns into MyReceiver calls. */
    private static void push(String kind, String key, String value) {
        // Limiting the intent to the app's package keeps it to the app's own receivers.
        Intent i = new Intent(JPushMessageReceiver.ACTION).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("type", kind).putExtra(key, value);
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        // Runs the receiver and the work it posts before returning, so assertions can follow
        // straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> spoken() {
        TextToSpeech tts = ReflectionHelpers.getField(SpeechUtils.getAppManager(), "textToSpeech");
        // The engine is created lazily, so before the first message there is nothing spoken and an
        // empty list is returned.
        return tts == null ? Collections.emptyList() : shadowOf(tts).getSpokenTextList();
    }

    /** The speech engine reports that it is ready (the shadow engine leaves its start-up callback to the test). */
    private static void engineReady() {
        TextToSpeech tts = ReflectionHelpers.getField(SpeechUtils.getAppManager(), "textToSpeech");
        // Fires the start-up callback only if the engine is not yet initialised, so calling this
        // twice does not initialise it twice.
        if (!(boolean) ReflectionHelpers.getField(SpeechUtils.getAppManager(), "isInit")) shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private static int requestsInFlight() {
        int[] n = {0};
        // The filter counts every queued request and returns false, since ++n stays positive, so
        // nothing is actually cancelled and n ends as the number of requests in flight.
        BaseApplication.getInstance().getRequestQueue().cancelAll(r -> ++n[0] < 0);
        return n[0];
    }

    @Test
    public void newOrderPushRefreshesTheListAndIsSpoken() {
        TabActivity tab = delivery();
        WMOrderFragment fresh = state(tab, 0);
        shows(fresh, "#19", "#18");
        // The server now holds order #34, which the list shows only after a refresh.
        server.placeDeliveryOrder("demo");
        int said = spoken().size();
        push("message", "extra", "{\"type\":\"1\",\"value\":\"您有新的外卖订单，请及时处理\"}");
        waitUntil(() -> numbers(fresh).contains("#34"));
        engineReady();
        // Speech is checked after engineReady, and against the count taken before the push, so
        // earlier utterances don't matter.
        assertTrue(spoken().size() > said);
        assertEquals("您有新的外卖订单，请及时处理", spoken().get(spoken().size() - 1));

        server.placeDeliveryOrder("demo");
        push("notify_arrived", "notificationExtras", "{\"type\":\"1\",\"value\":\"您有2个新订单\"}");
        // Two orders were placed in all, so the list grows from 2 to 4 entries.
        waitUntil(() -> numbers(fresh).size() == 4);
        waitUntil(() -> "您有2个新订单".equals(spoken().get(spoken().size() - 1)));
    }

    @Test
    public void pushWithoutATypeChangesNothing() {
        TabActivity tab = delivery();
        WMOrderFragment fresh = state(tab, 0);
        shows(fresh, "#19", "#18");
        // Waiting until the queue is empty means the later count measures only what the pushes
        // started.
        waitUntil(() -> requestsInFlight() == 0);
        server.placeDeliveryOrder("demo");
        int said = spoken().size();
        push("message", "extra", "{\"value\":\"您有新的外卖订单\"}");
        push("notify_arrived", "notificationExtras", "{\"value\":\"您有新的外卖订单\"}");
        push("message", "extra", "");
        assertEquals(0, requestsInFlight());
        assertEquals(said, spoken().size());
        // The server already has a third order, but the typeless pushes did not refresh the list;
        // the typed push below fetches it.
        assertEquals(2, numbers(fresh).size());
        push("message", "extra", "{\"type\":\"1\",\"value\":\"您有新的外卖订单\"}");
        waitUntil(() -> numbers(fresh).size() == 3);
    }

    @Test
    public void openingTheNotificationBringsTheWorkbenchToTheFront() {
        signIn();
        ActivityController<TabActivity> c = Robolectric.buildActivity(TabActivity.class).setup();
        ViewPager pages = c.get().findViewById(R.id.tabMainViewPager);
        // Moving to page 2 makes the reset to page 0 after newIntent observable.
        pages.setCurrentItem(2);
        push("register", "regId", "1a0018970a2b3c");
        assertEquals("1a0018970a2b3c", SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN));
        push("notify_opened", "notificationExtras", "{\"type\":\"1\",\"value\":\"您有新的外卖订单\"}");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), open.getComponent().getClassName());
        // Only these three flags are compared, so any extra flags on the intent do not matter.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(flags, open.getFlags() & flags);
        c.newIntent(open);
        assertEquals(0, pages.getCurrentItem());
        c.pause().stop().destroy();
    }
}
