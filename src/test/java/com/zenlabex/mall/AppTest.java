package com.zenlabex.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import mallserver.MallServer;

/** Starts the backend replacement once for the run (MyConfig reads its address), and resets its data before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static MallServer server;

    @BeforeClass
    public static void startServer() {
        if (System.getProperty("mall.server") == null) {
            System.setProperty("mall.server", MallServer.start(0).baseUrl());
        }
        server = MallServer.last();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServer() {
        server.reset();
    }

    /** Finishes and destroys what the test opened: no screen stays subscribed to the event bus, late replies are dropped. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            try {
                c.get().finish();
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the test itself
            }
        }
        opened.clear();
    }

    /** Builds, sets up and remembers an activity (destroyed after the test). */
    public static <T extends Activity> T setUp(Class<T> c, Intent i) {
        ActivityController<T> controller = Robolectric.buildActivity(c, i);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Runs the main looper (Volley delivers replies there) until the condition holds. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a toast with this text. */
    public static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs the seed merchant in through the server and stores the token as the login screen does. */
    public static void signIn() {
        SystemPreferences.save(MyConfig.KEY_TOKEN, server.login("demo", "123456"));
    }

    public static <T extends Activity> T open(Class<T> c) {
        return setUp(c, null);
    }

    /** Opens the activity that the given one started last. */
    public static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) throw new AssertionError("nothing started from " + from);
        try {
            return setUp(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks, then idles the main looper (ButterKnife's click debouncing re-enables clicks from there). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static View popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The first TextView (depth first) in v's tree whose text is exactly this, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The list row holding v (a RecyclerView's child). */
    public static View listRow(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The text of a TextView. */
    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The text of TextView id in the activity. */
    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** The text of TextView id under root. */
    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** Sets an EditText's text (no looper idling). */
    public static void type(View v, String s) {
        ((EditText) v).setText(s);
    }

    /** Sets the text of EditText id in the activity (no looper idling). */
    public static void type(Activity a, int id, String s) {
        type(a.findViewById(id), s);
    }

    /** Adds the NumberPickers of v's tree (depth first, not looking inside a picker) to out; returns out. */
    public static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Edits the seed merchant's account record in the server's data. */
    public static void demo(Consumer<JsonObject> f) {
        server.edit(db -> f.accept(db.getAsJsonArray("accounts").get(0).getAsJsonObject()));
    }
}
