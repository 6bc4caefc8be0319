/*
 * Wraps the default Bluetooth adapter for receipt printers: it checks whether Bluetooth is on,
 * asks the user to turn it on, lists bonded devices whose major class is imaging, starts
 * discovery, and opens an RFCOMM socket to a chosen device. Bonded printers are posted one by one
 * on EventBus as type 6 events. Devices found by discovery arrive only through the system's
 * broadcasts, which callers have to receive themselves.
 */
package com.zenlabex.mall.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenlabex.mall.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 蓝牙打印机：开关、已配对打印机、搜索、连接（SPP）
 */
public class BluetoothUtil {
    /**
     * 打开蓝牙的请求码，页面在onActivityResult中处理
     */
    private static final int REQUEST_ENABLE_BT = 22;
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord; the device must offer a matching
     * service record.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static boolean isBluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter at all counts as off.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 请求打开蓝牙：Activity中等待结果（请求码22），其他Context新开任务
     */
    public static void openBluetooth(Context context) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Only an Activity can receive the result; other contexts need NEW_TASK to start an
        // activity, and no result comes back to them.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_ENABLE_BT);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void openBluetooth(Fragment fragment) {
        // Starting from the fragment routes the result to the fragment's own onActivityResult.
        fragment.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
    }

    /**
     * 已配对的打印设备（设备大类为成像设备）
     */
    public static List<BluetoothDevice> getPairedPrinterDevices() {
        List<BluetoothDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns an empty list, never null, when there is no adapter or it is off.
        if (adapter == null || !adapter.isEnabled()) return list;
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            BluetoothClass btClass = device.getBluetoothClass();
            // Devices that report no class are skipped; only the major class is compared, so any
            // imaging device, such as a camera or scanner, also passes.
            if (btClass != null && btClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                list.add(device);
            }
        }
        return list;
    }

    /**
     * 先列出已配对的打印机（EventBus 6，state 1），再开始搜索设备，结果由系统广播发出
     */
    public static void checkBluetoothList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return;
        for (BluetoothDevice device : getPairedPrinterDevices()) {
            Map<String, Object> map = new HashMap<>();
            map.put("state", 1);
            map.put("device", device);
            // Each bonded printer gets its own event with a new map holding state 1 and the
            // device.
            EventBus.getDefault().post(new MessageEvent(6, map));
        }
        // A scan that is already running is cancelled first, so startDiscovery begins a new one.
        if (adapter.isDiscovering()) adapter.cancelDiscovery();
        adapter.startDiscovery();
    }

    /**
     * 连接设备（耗时，在子线程调用），失败返回null
     */
    public static BluetoothSocket connectDevice(BluetoothDevice device) {
        BluetoothSocket socket = null;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Discovery is cancelled before connecting, because an ongoing scan slows the
            // connection.
            if (adapter != null) adapter.cancelDiscovery();
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // connect blocks until it succeeds or throws.
            socket.connect();
            return socket;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, a socket that was already created is closed, and the caller gets null.
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }
    }
}
