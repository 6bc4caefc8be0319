/*
 * Robolectric tests of Bluetooth ticket printing from the delivery order list. They pair a shadow
 * printer, start BluetoothPrintService from the intent BaseApplication queued, and drive the order
 * rows through the DeliveryOrdersTest helpers. The service closes and reopens its socket for each
 * print. Because the shadow device hands out one static socket, tests clear it before every print
 * and detect a new connection by reading the service's private mSocket field. ticket() reads what
 * was written to that socket until the final cut bytes arrive and decodes it as GBK. Other tests
 * check the receiver registration of a restarted service and the no-printer and Bluetooth-off
 * paths.
 */
package com.zenlabex.mall.fragment;

import static com.zenlabex.mall.fragment.DeliveryOrdersTest.delivery;
import static com.zenlabex.mall.fragment.DeliveryOrdersTest.row;
import static com.zenlabex.mall.fragment.DeliveryOrdersTest.shows;
import static com.zenlabex.mall.fragment.DeliveryOrdersTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.TextView;

import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.SettingActivity;
import com.zenlabex.mall.activity.TabActivity;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.service.BluetoothPrintService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderPrintTest extends AppTest {
    private ServiceController<BluetoothPrintService> service;

    /** Runs the print service that BaseApplication started, as the platform would. */
    private BluetoothPrintService printService() {
        Intent i;
        // Pops started-service intents, consuming any for other services, until it finds the print
        // service's.
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!BluetoothPrintService.class.getName().equals(i.getComponent().getClassName()));
        // Flags 0 and start id 1; the receiver test later starts the same instance again with id
        // 2.
        service = Robolectric.buildService(BluetoothPrintService.class, i).create().startCommand(0, 1);
        return service.get();
    }

    @After
    public void stopService() {
        if (service != null) service.destroy();
    }

    /** Bluetooth on, with a paired printer (major class imaging). */
    private static void pairPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // BluetoothClass has no public constructor here, so reflection builds one from the imaging
        // major class combined with the extra bits given.
        shadowOf(printer).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING | 0x80)));
        // Only this device is bonded, so it is the one the app can connect to.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    private static String popupText() {
        return ((TextView) popupView(R.id.tvDes)).getText().toString();
    }

    @Test
    public void printsTheOrderTicketOnThePairedPrinter() throws Exception {
        pairPrinter();
        // A remembered address that is not bonded; the later assertion shows the service replaces
        // it with the paired printer's address after connecting.
        SystemPreferences.save(MyConfig.KEY_BLUETOOTH_HIS, "AA:BB:CC:DD:EE:FF"); // a printer used before, no longer paired
        BluetoothPrintService printer = printService();
        TabActivity tab = delivery();
        WMOrderFragment going = state(tab, 1);
        waitToast("已连接打印设备！");
        assertEquals("00:11:22:33:44:55", SystemPreferences.getString(MyConfig.KEY_BLUETOOTH_HIS));
        // The socket from the initial connection, kept to detect the reconnect that printing
        // performs.
        BluetoothSocket connected = ReflectionHelpers.getField(printer, "mSocket");
        shows(going, "#15");
        click(row(going, 0).findViewById(R.id.tvDY));
        assertEquals("是否打印订单小票", popupText());
        // the service closes its socket and connects again to print; a printer hands out a new socket per
        // connection, the shadow device keeps one (static) socket unless it is cleared
        ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", null);
        click(popupView(R.id.tvSubmit));

        // Printing is asynchronous; a different mSocket object means the print connection is open.
        waitUntil(() -> ReflectionHelpers.getField(printer, "mSocket") != connected);
        String ticket = ticket(ReflectionHelpers.getField(printer, "mSocket"));
        assertTrue(ticket.startsWith("\u001B@"));
        // Each expected line must appear followed by a newline. The amounts add up: 22.0 + 6.0 +
        // 1.50 = 29.5 paid.
        for (String line : new String[]{"#15 老王快餐", "订单号：" + going.mAdapter.mList.get(0).getOrderno(), "送达时间：12:00", "口袋1",
                "红烧肉饭(大份)  x1  ￥22.0", "冰镇酸梅汤(中杯)  x1  ￥6.0", "打包费：￥1.50", "实付：￥29.5", "陈小姐 13900000003",
                "浙江省杭州市西湖区古荡街道天目山路10号"}) {
            assertTrue(line + " in\n" + ticket, ticket.contains(line + "\n"));
        }
    }

    /** What the printer received on this socket, up to the paper cut. */
    private static String ticket(BluetoothSocket socket) throws Exception {
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Each poll drains whatever the sink has available and appends it. Checked exceptions are
        // rethrown as AssertionError because the polled lambda cannot throw them. Polling stops
        // once the fourth- and third-last bytes are the cut command, so a partly written ticket is
        // never decoded.
        waitUntil(() -> {
            try {
                byte[] b = new byte[sink.available()];
                printed.write(b, 0, sink.read(b, 0, b.length));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            byte[] all = printed.toByteArray();
            return all.length > 4 && all[all.length - 4] == 0x1D && all[all.length - 3] == 0x56;
        });
        // GBK is the charset the expected ticket lines are compared in.
        return new String(printed.toByteArray(), Charset.forName("GBK"));
    }

    @Test
    public void twoPrintsAskedForBeforeTheFirstRunsEachPrintTheirOwnOrder() throws Exception {
        pairPrinter();
        BluetoothPrintService printer = printService();
        TabActivity tab = delivery();
        WMOrderFragment fresh = state(tab, 0);
        shows(fresh, "#19", "#18");
        click(row(fresh, 1).findViewById(R.id.tvJD));
        waitToast("接单成功");
        WMOrderFragment going = state(tab, 1);
        shows(going, "#18", "#15");
        // Printing needs a connected device, so the test waits for it before tapping print.
        waitUntil(() -> going.device != null);
        List<Runnable> tasks = new ArrayList<>();
        // Collects the AsyncTask runnables instead of executing them, which holds both prints
        // until the loop below starts them one at a time.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        for (int p = 0; p < 2; p++) {
            click(row(going, p).findViewById(R.id.tvDY));
            click(popupView(R.id.tvSubmit));
        }
        for (int p = 0; p < 2; p++) {
            ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", null);
            BluetoothSocket before = ReflectionHelpers.getField(printer, "mSocket");
            new Thread(tasks.get(p)).start();
            waitUntil(() -> ReflectionHelpers.getField(printer, "mSocket") != before);
            String ticket = ticket(ReflectionHelpers.getField(printer, "mSocket"));
            assertTrue(ticket, ticket.contains("订单号：" + going.mAdapter.mList.get(p).getOrderno() + "\n"));
        }
    }

    @Test
    public void aServiceStartedAgainListensOnceAndStopsListeningAtDestroy() {
        printService();
        // A second start of the same service; the receiver count must stay at 1, and destroy must
        // bring it to 0.
        service.startCommand(0, 2);
        assertEquals(1, stateReceivers());
        service.destroy();
        // Already destroyed, so the @After method must not destroy it again.
        service = null;
        assertEquals(0, stateReceivers());
    }

    private static long stateReceivers() {
        // Counts registered receivers by simple class name, because the receiver class itself is
        // not referenced here.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver.getClass().getSimpleName().equals("BluetoothStateReceiver")).count();
    }

    @Test
    public void noPrinterLeadsToSettingsAndBluetoothOffAsksToTurnItOn() {
        // Bluetooth is on but nothing is bonded, so opening the list shows the "no printer" popup,
        // whose submit opens SettingActivity.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        printService();
        TabActivity tab = delivery();
        WMOrderFragment going = state(tab, 1);
        assertEquals("未找到打印设备，请设置", popupText());
        click(popupView(R.id.tvSubmit));
        assertTrue(next(tab) instanceof SettingActivity);

        // With Bluetooth off, the print tap asks the user to enable it; pairing and then returning
        // RESULT_OK makes the fragment connect to the newly paired printer.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shows(going, "#15");
        click(row(going, 0).findViewById(R.id.tvDY));
        Intent ask = shadowOf(tab).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        pairPrinter();
        shadowOf(tab).receiveResult(ask, Activity.RESULT_OK, null);
        waitToast("已连接打印设备！");
        assertEquals("00:11:22:33:44:55", going.device.getAddress());
    }
}
