/*
 * Drives the settings screen reached from the "mine" tab through image-cache clearing, version
 * checks, logout and Bluetooth printer pairing, checking what the UI shows and what lands in
 * SystemPreferences. Printer tests need the application's own start of BluetoothPrintService to be
 * replayed through Robolectric first, so the screen sees a live service. Shadow Bluetooth devices
 * and broadcasts stand in for discovery. The service controller is kept in a field so each test's
 * service is destroyed afterwards.
 */
package com.zenlabex.mall.activity;

import static com.zenlabex.mall.activity.AccountTest.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.R;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.service.BluetoothPrintService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

public class SettingsTest extends AppTest {
    /**
     * Set only by startPrintService; stays null in tests that never start the service, which is
     * why the teardown checks it.
     */
    private ServiceController<BluetoothPrintService> printService;

    @After
    public void stopPrintService() {
        // Destroying the service after each test keeps its receivers and connection work from
        // running into the next test.
        if (printService != null) printService.destroy();
    }

    /**
     * Opens the tabs on the "mine" page, taps its settings row and returns the screen that tap
     * started.
     */
    private Activity settings() {
        return next(mine(R.id.rlaySetting));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The platform starts the service the application asked for (BaseApplication.startService). */
    private void startPrintService() {
        Intent i;
        // Skips other services the application started until the print service's intent turns up;
        // if the queue runs dry, getNextStartedService returns null and the loop fails with a
        // NullPointerException rather than spinning.
        do i = shadowOf(app()).getNextStartedService(); while (!i.getComponent().getClassName().equals(BluetoothPrintService.class.getName()));
        // Builds the service from the very intent the app sent, then runs create and one start
        // command with flags 0 and start id 1.
        printService = Robolectric.buildService(BluetoothPrintService.class, i).create().startCommand(0, 1);
    }

    /**
     * Builds a shadow device with a MAC, a display name and an imaging major device class, so it
     * can be bonded or broadcast like a real printer.
     */
    private static BluetoothDevice printer(String mac, String name) {
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(d).setName(name);
        shadowOf(d).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING | 0x80)));
        return d;
    }

    /**
     * populateItems lays out the list's rows first; without it getChildAt returns null under
     * Robolectric.
     */
    private static TextView link(ListView lv, int row) {
        shadowOf(lv).populateItems();
        return lv.getChildAt(row).findViewById(R.id.tvLink);
    }

    @Test
    public void clearImageCache() throws IOException {
        Glide.tearDown(); // one Glide per process; a Glide left by an earlier test points at that test's cache folder
        // The file goes straight into Glide's photo cache folder, which is the folder the settings
        // screen measures and clears.
        File cached = new File(Glide.getPhotoCacheDir(app()), "picture.0");
        // Forty thousand zero bytes, about 0.04 MB, is enough for the two-decimal size label to
        // read something other than 0.00MB.
        Files.write(cached.toPath(), new byte[40000]);
        Activity a = settings();
        assertNotEquals("0.00MB", text(a, R.id.tvSize));
        click(a, R.id.rlayClear);
        assertEquals("0.00MB", text(a, R.id.tvSize));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // The label and toast change at once, but the file itself goes away later, so the test
        // polls instead of asserting right away.
        waitUntil(() -> !cached.exists());
    }

    @Test
    public void checkForNewVersion() {
        Activity a = settings();
        assertEquals("v 1.0", text(a, R.id.tvVersion));
        click(a, R.id.rlayVersion);
        waitToast("当前已是最新版本");
        // Raising the server's versionCode to 2 and turning on the tip flag makes the second check
        // report an update and open the popup.
        server.edit(db -> {
            JsonObject v = db.getAsJsonObject("version");
            v.addProperty("versionCode", 2);
            v.addProperty("version", "1.1.0");
            v.addProperty("isShowTip", 1);
        });
        click(a, R.id.rlayVersion);
        waitUntil(() -> shadowOf(app()).getLatestPopupWindow() != null);
        assertEquals("发现一个新版本：1.1.0", ((TextView) popupView(R.id.tvTitle)).getText().toString());
        // With storage permission already granted, confirming the popup goes straight to the
        // background download toast instead of a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(popupView(R.id.tvSubmit));
        assertEquals("正在后台下载新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheUserAndTheNextLaunchGoesToLogin() {
        // The tab activity is kept so the test can check that logout finishes it as well as the
        // settings screen.
        TabActivity tabs = mine(R.id.rlaySetting);
        Activity a = next(tabs);
        click(a, R.id.tvLogout);
        assertTrue(a.isFinishing());
        assertTrue(tabs.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SystemPreferences.getString(MyConfig.KEY_TOKEN).isEmpty());
        assertTrue(SystemPreferences.getString(MyConfig.KEY_USER).isEmpty());

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SystemPreferences.save(MyConfig.KEY_IS_FIRST, false); // the guide was seen on the first launch
        WelcomeActivity splash = open(WelcomeActivity.class);
        // Moves the main looper four seconds ahead so the splash screen's delayed hand-off runs;
        // with the token gone it must lead to login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectPairedThenFoundPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // A bonded printer with the adapter enabled lets the service connect on its own; the
        // status line and the saved MAC prove it did.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer("00:11:22:33:44:55", "XP-58")));
        startPrintService();
        Activity set = settings();
        waitUntil(() -> text(set, R.id.tvLyStatus).equals("已连接，XP-58打印机"));
        assertEquals("00:11:22:33:44:55", SystemPreferences.getString(MyConfig.KEY_BLUETOOTH_HIS));

        click(set, R.id.rlayLY);
        Activity list = next(set);
        ListView lv = list.findViewById(R.id.lvList);
        // Before discovery the list holds only the bonded printer.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("已连接", link(lv, 0).getText().toString());
        BluetoothDevice found = printer("66:77:88:99:AA:BB", "GP-80");
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        // The bonded printer is broadcast again as found; the count of 2 below shows that a device
        // already listed by address is not added a second time.
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("00:11:22:33:44:55")));
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // Broadcast receivers run on the main looper, so it is idled before counting the rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, lv.getAdapter().getCount());

        // The shadow hands every device one shared socket, closed by the service before it connects again;
        // a device makes a new RFCOMM socket per connection, so the test drops the old one.
        ShadowBluetoothDevice.reset();
        // Row 1 is the newly found GP-80; after connecting to it, row 1 reads connected and the
        // bonded printer in row 0 goes back to the plain connect label.
        click(link(lv, 1));
        waitUntil(() -> "66:77:88:99:AA:BB".equals(SystemPreferences.getString(MyConfig.KEY_BLUETOOTH_HIS)));
        assertEquals("已连接", link(lv, 1).getText().toString());
        assertEquals("连接", link(lv, 0).getText().toString());
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndAFailedConnectIsReported() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With the adapter off, opening the printer list must first ask the platform to enable
        // Bluetooth.
        shadowOf(adapter).setEnabled(false);
        startPrintService();
        Activity set = settings();
        assertEquals("尚未连接打印机", text(set, R.id.tvLyStatus));
        click(set, R.id.rlayLY);
        Intent ask = shadowOf(set).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(adapter).setEnabled(true);
        // The adapter is switched on before the OK result is delivered, so the screen goes on to
        // open the device list.
        shadowOf(set).receiveResult(ask, Activity.RESULT_OK, null);
        Activity list = next(set);
        ListView lv = list.findViewById(R.id.lvList);

        BluetoothDevice away = printer("66:77:88:99:AA:BB", "GP-80");
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, away));
        shadowOf(Looper.getMainLooper()).idle();
        // Because the shadow shares one socket among devices, this socket is the one the service
        // will get; closing it and giving it a connect exception makes the next connect fail.
        BluetoothSocket socket = away.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        socket.close();
        shadowOf(socket).setConnectException(new IOException("read failed, socket might closed or timeout"));
        click(link(lv, 0));
        waitToast("连接出错，请重试！");
        assertEquals("连接", link(lv, 0).getText().toString());
        // The failed address must not become the remembered printer.
        assertFalse(SystemPreferences.getString(MyConfig.KEY_BLUETOOTH_HIS).equals("66:77:88:99:AA:BB"));
    }
}
