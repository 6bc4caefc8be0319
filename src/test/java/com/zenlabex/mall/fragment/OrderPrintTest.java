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
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;

public class OrderPrintTest extends AppTest {
    private ServiceController<BluetoothPrintService> service;

    /** Runs the print service that BaseApplication started, as the platform would. */
    private BluetoothPrintService printService() {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!BluetoothPrintService.class.getName().equals(i.getComponent().getClassName()));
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
        shadowOf(printer).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING | 0x80)));
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    private static String popupText() {
        return ((TextView) popupView(R.id.tvDes)).getText().toString();
    }

    @Test
    public void printsTheOrderTicketOnThePairedPrinter() throws Exception {
        pairPrinter();
        SystemPreferences.save(MyConfig.KEY_BLUETOOTH_HIS, "AA:BB:CC:DD:EE:FF"); // a printer used before, no longer paired
        BluetoothPrintService printer = printService();
        TabActivity tab = delivery();
        WMOrderFragment going = state(tab, 1);
        waitToast("已连接打印设备！");
        assertEquals("00:11:22:33:44:55", SystemPreferences.getString(MyConfig.KEY_BLUETOOTH_HIS));
        BluetoothSocket connected = ReflectionHelpers.getField(printer, "mSocket");
        shows(going, "#15");
        click(row(going, 0).findViewById(R.id.tvDY));
        assertEquals("是否打印订单小票", popupText());
        // the service closes its socket and connects again to print; a printer hands out a new socket per
        // connection, the shadow device keeps one (static) socket unless it is cleared
        ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", null);
        click(popupView(R.id.tvSubmit));

        waitUntil(() -> ReflectionHelpers.getField(printer, "mSocket") != connected);
        BluetoothSocket socket = ReflectionHelpers.getField(printer, "mSocket");
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        byte[] cut = {0x1D, 0x56, 0x42, 0};
        waitUntil(() -> {
            try {
                byte[] b = new byte[sink.available()];
                printed.write(b, 0, sink.read(b, 0, b.length));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            byte[] all = printed.toByteArray();
            return all.length > 4 && all[all.length - 4] == cut[0] && all[all.length - 3] == cut[1];
        });
        byte[] all = printed.toByteArray();
        assertEquals(0x1B, all[0]);
        assertEquals('@', all[1]);
        String ticket = new String(all, Charset.forName("GBK"));
        for (String line : new String[]{"#15 老王快餐", "订单号：" + going.mAdapter.mList.get(0).getOrderno(), "送达时间：12:00", "口袋1",
                "红烧肉饭(大份)  x1  ￥22.0", "冰镇酸梅汤(中杯)  x1  ￥6.0", "打包费：￥1.50", "实付：￥29.5", "陈小姐 13900000003",
                "浙江省杭州市西湖区古荡街道天目山路10号"}) {
            assertTrue(line + " in\n" + ticket, ticket.contains(line + "\n"));
        }
    }

    @Test
    public void noPrinterLeadsToSettingsAndBluetoothOffAsksToTurnItOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        printService();
        TabActivity tab = delivery();
        WMOrderFragment going = state(tab, 1);
        assertEquals("未找到打印设备，请设置", popupText());
        click(popupView(R.id.tvSubmit));
        assertTrue(next(tab) instanceof SettingActivity);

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
