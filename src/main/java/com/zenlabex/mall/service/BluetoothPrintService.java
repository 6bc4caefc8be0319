/*
 * Owns the Bluetooth printer connection. Once started, it registers a receiver that turns adapter
 * and discovery broadcasts into type-6 MessageEvents. It also listens on EventBus for type-4
 * events that carry a device, a task type and an order. Each such event starts a
 * ConnectBluetoothTask, which replaces the shared socket with a new connection on a background
 * thread. The task then either posts a type-5 event with the connection result or prints the order
 * over the socket. onDestroy cancels the latest task and closes the socket.
 */
package com.zenlabex.mall.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.IBinder;

import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.bean.ShopFoodorderList;
import com.zenlabex.mall.utils.BluetoothUtil;
import com.zenlabex.mall.utils.PrintUtil;
import com.zenlabex.mall.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothPrintService extends Service {

    /**
     * Values of the taskType entry in a type-4 event: CONNECT only reports the result, PRINT sends
     * the order to the printer.
     */
    public final static  int TASK_TYPE_CONNECT = 0x01;
    public final static int TASK_TYPE_PRINT = 0x02;

    // 蓝牙打印所用
    private BluetoothStateReceiver mBluetoothStateReceiver;
    /**
     * Holds only the most recently started task; connectDevice overwrites it without cancelling an
     * earlier one.
     */
    private AsyncTask mConnectTask;
    /**
     * Shared by the service and every task: each task closes it and stores its new connection
     * here.
     */
    private BluetoothSocket mSocket;
    Boolean isStartService;
    /**
     * This is the order of the latest type 4 event. It is set on the main thread, and each task
     * keeps the one it was created with.
     */
    ShopFoodorderList.ShopFoodorderItem model = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once per service instance, so repeated starts don't subscribe again.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        this.isStartService = true;
        // The receiver is registered on the first start only; later starts reuse it.
        if (mBluetoothStateReceiver == null) {
            initReceiver();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        this.isStartService = false;
        EventBus.getDefault().unregister(this);

        // The task is cancelled before the socket closes. Closing the socket also unblocks a
        // write that is still in progress; a cancelled task closes the socket of its connect.
        cancelConnectTask();
        closeSocket();
        unregisterReceiver(mBluetoothStateReceiver);

        super.onDestroy();
    }

    private void initReceiver() {
        mBluetoothStateReceiver = new BluetoothStateReceiver ();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);    // 监听本机蓝牙开关状态
        filter.addAction(BluetoothDevice.ACTION_FOUND);             // 发现设备
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);    // 搜索开始
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);   // 搜索结束
        registerReceiver(mBluetoothStateReceiver, filter);
    }

    class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action){
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing state extra reads as -1 and falls to default. Only turning on and
                    // turning off show a toast, and every state change then goes to
                    // onBluetoothStateChanged.
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            ToastUtil.getToastUtil().showToast(getApplicationContext(),"\u84dd\u7259\u5df2\u5f00\u542f");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            ToastUtil.getToastUtil().showToast(getApplicationContext(),"\u84dd\u7259\u5df2\u5173\u95ed");
                            break;
                        default:
                            break;
                    }
                    onBluetoothStateChanged(intent);
                    break;

                case BluetoothDevice.ACTION_FOUND:

                    // A found device goes out as type 6 with state 1 and the device. Discovery
                    // start and finish post type 6 with states 0 and 2 and no device, so
                    // subscribers tell the three apart by state.
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Map<String, Object> map = new HashMap<>();
                    map.put("device",device);
                    map.put("state",1);
                    EventBus.getDefault().post(new MessageEvent(6,map));
                    break;

                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:

                    Map<String, Object> map0 = new HashMap<>();
                    map0.put("state",0);
                    EventBus.getDefault().post(new MessageEvent(6,map0));
                    break;

                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:

                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("state",2);
                    EventBus.getDefault().post(new MessageEvent(6,map1));
                    break;

                default:
                    break;
            }
        }
    }

    /* 蓝牙开关的状态监听 */
    public void onBluetoothStateChanged(Intent intent) { }

    /**
     * Closes the shared socket if one is held; the field is cleared only when close throws.
     */
    protected void closeSocket(){
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                mSocket = null;
                e.printStackTrace();
            }
        }
    }

    protected void cancelConnectTask() {
        if (mConnectTask != null) {
            // cancel(true) interrupts the worker and marks the task cancelled; doInBackground
            // checks this after connecting and then closes the new socket itself.
            mConnectTask.cancel(true);
            mConnectTask = null;
        }
    }

    /* 检测蓝牙是否开启 如果未开启则打开 */
    public boolean checkBluetoothState() {
        // When Bluetooth is off this asks to turn it on and returns false, so the caller does
        // nothing and the request must be sent again later.
        if (BluetoothUtil.isBluetoothOn()) {
            return true;
        } else {
            BluetoothUtil.openBluetooth(this);
            return false;
        }
    }
    /**
     * A task starts only when Bluetooth is already on and a device was given; otherwise the
     * request is dropped and no event is posted.
     */
    public void connectDevice(BluetoothDevice device, int taskType) {
        if (checkBluetoothState() && device != null) {
            mConnectTask = new ConnectBluetoothTask(taskType).execute(device);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {

        Map<String, Object> map = event.getMap();

        switch (event.getType()) {
            // A type-4 event must carry device, taskType and model. A missing taskType unboxes
            // null and throws; a missing device means no connection, and a missing model means
            // nothing is printed.
            case 4:

                BluetoothDevice dev = (BluetoothDevice) map.get("device");
                int taskType = (int) map.get("taskType");
                model = (ShopFoodorderList.ShopFoodorderItem) map.get("model");
                this.connectDevice(dev, taskType);
                break;
        }

    }

    class ConnectBluetoothTask extends AsyncTask<BluetoothDevice, Integer, BluetoothSocket> {

        int mTaskType;
        /**
         * Copied when the task is constructed, which happens in connectDevice right after model is
         * set. Example: event A with order 1, then event B with order 2, gives two tasks that
         * print order 1 and order 2.
         */
        ShopFoodorderList.ShopFoodorderItem mModel = model;

        public ConnectBluetoothTask(int taskType) {
            mTaskType = taskType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BluetoothSocket doInBackground(BluetoothDevice... devices) {
            // The previous connection is closed before a new one is opened; a failed close is only
            // logged.
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The result may be null, and the branches below treat null as a failed connection.
            mSocket = BluetoothUtil.connectDevice(devices[0]);
            // If the task was cancelled during the blocking connect, the new socket is closed and
            // no event is posted.
            if (isCancelled()) {
                closeSocket();
                return null;
            }

            switch (mTaskType) {
                case TASK_TYPE_CONNECT:
                    Map<String, Object> map = new HashMap<>();
                    // Type 5 always carries a device entry: the device when connected, null on
                    // failure, so subscribers read success from that entry.
                    if(mSocket != null && mSocket.isConnected()){
                        map.put("device",devices[0]);
                        EventBus.getDefault().post(new MessageEvent(5,map));
                    }else{
                        map.put("device",null);
                        EventBus.getDefault().post(new MessageEvent(5,map));
                    }
                    break;
                case TASK_TYPE_PRINT:
                        // Printing is skipped with no event when there is no order or the
                        // connection failed.
                        if(mModel != null && mSocket != null){
                            PrintUtil.printOut(mSocket, mModel);
                        }
                        break;
                default:
                    break;
            }
            // onPostExecute ignores this value; later tasks and closeSocket act on the shared
            // field.
            return mSocket;
        }

        @Override
        protected void onPostExecute(BluetoothSocket bluetoothSocket) {
            super.onPostExecute(bluetoothSocket);
        }
    }

}
