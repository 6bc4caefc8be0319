/*
 * Starts the TestService that TabActivity asked for and checks two things. While the service's
 * loop thread is parked on its first type-7 MessageEvent post, TabActivity's location client must
 * report started. Destroying the service must then clear TestService.isStartService and lead to
 * TestService being started again. The finally block opens Gate, joins the thread and unregisters
 * Gate, so the thread must end once it is released.
 */
package com.zenlabex.mall.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.activity.TabActivity;
import com.zenlabex.mall.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;

public class TestServiceLoopTest extends AppTest {

    /** Holds the service's loop thread at its first post (SystemClock.sleep does not wait under Robolectric). */
    public static class Gate {
        /**
         * It is released only in the test's finally block, so the parked loop thread is let go
         * even when an assertion fails.
         */
        final CountDownLatch open = new CountDownLatch(1);
        /**
         * Counts type-7 posts seen off the main looper. It is volatile because the loop thread
         * writes it and the test thread reads it.
         */
        volatile int loops;

        @Subscribe
        public void on(MessageEvent e) throws InterruptedException {
            // Subscribe's default mode runs this on the posting thread, so the looper check blocks
            // only a background poster and never the main looper.
            if (e.getType() == 7 && Looper.myLooper() != Looper.getMainLooper()) {
                loops++;
                open.await();
            }
        }
    }

    /**
     * Drains Robolectric's queue of started services and returns the first TestService intent, or
     * null. Any intents it passes over are consumed.
     */
    private static Intent startedTestService() {
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (TestService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    private static AMapLocationClient location(TabActivity tab) {
        return ReflectionHelpers.getField(tab, "locationClient");
    }

    @Test
    public void loopStartsLocationAndADestroyedServiceIsStartedAgain() throws InterruptedException {
        signIn();
        TabActivity tab = open(TabActivity.class);
        Intent started = startedTestService();
        Gate gate = new Gate();
        EventBus.getDefault().register(gate);
        ServiceController<TestService> service = Robolectric.buildService(TestService.class, started).create().startCommand(0, 1);
        // Kept so the finally block can join the loop thread after the gate opens.
        Thread loop = ReflectionHelpers.getField(service.get(), "thread");
        try {
            waitUntil(() -> location(tab) != null && location(tab).isStarted());
            // A count of one means the loop is parked at its first post and no further iteration
            // ran.
            assertEquals(1, gate.loops);
            // (7/"0" then stops it; AMap's client keeps reporting started under Robolectric, so that is not checked)
            service.destroy();
            assertFalse(TestService.isStartService);
            assertTrue(startedTestService() != null);
        } finally {
            gate.open.countDown();
            loop.join(5000);
            EventBus.getDefault().unregister(gate);
        }
        // The join waits at most five seconds; once released, the loop thread must have finished.
        assertFalse(loop.isAlive());
    }
}
