/*
 * Lists Bluetooth devices and lets the user connect one as the printer, keeping the connected
 * address in defMac and saving it in SystemPreferences. The screen talks to the rest of the app
 * only through EventBus. It posts a type 4 event to ask for a connection, and on the main thread
 * it reacts to type 5 events (connect result) and type 6 events (search progress). It registers in
 * init and unregisters in onDestroy. Found devices are appended to the adapter one at a time, and
 * duplicates by address are skipped.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.BluetoothUtil;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothListActivity extends BaseActivity {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lvList)
    MyListView lvList;
    BaseRecyclerAdapter<BluetoothDevice> listAdapter = null;
    /**
     * Address of the device shown as connected. It starts from the launch extra and is replaced
     * after each successful connect.
     */
    String defMac = "";
    ArrayList<BluetoothDevice> allList = null;

    /**
     * Starts the list with request code 1, passing mac as the address to mark as already
     * connected.
     */
    public static final void startActivity(Activity activity, String mac) {
        Intent intent = new Intent(activity, BluetoothListActivity.class);
        intent.putExtra("defMac", mac);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_list);
        ButterKnife.bind(this);
        // getStringExtra returns null when no mac was passed; then no row matches and every row
        // shows the 连接 label.
        defMac = getIntent().getStringExtra("defMac");
        allList = new ArrayList<>();
        init();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void init() {
        // Registered before the search is started at the end of init, so events that follow from
        // it reach messageEventBus.
        EventBus.getDefault().register(this);
        ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvTitle.setText("连接蓝牙打印机");
        tvLeft.setVisibility(View.VISIBLE);
        lvList.setAdapter(listAdapter = new BaseRecyclerAdapter<BluetoothDevice>(R.layout.item_bluetooth_connect) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final BluetoothDevice model, int position) {
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                final TextView tvLink = (TextView) holder.findViewById(R.id.tvLink);
                String name = model.getName();
                tvName.setText(TextUtils.isEmpty(name) ? model.getAddress() : name);

                // The label text doubles as state. The click handler below acts only when it reads
                // 连接, so taps on the row marked 已连接 are ignored.
                if (model.getAddress().equals(defMac)) tvLink.setText("已连接");
                else tvLink.setText("连接");

                tvLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("连接".equals(tvLink.getText().toString())) {
                            showProgressToast(BluetoothListActivity.this, "正在连接..");

                            // Ask the bluetooth service to connect to the chosen device
                            Map<String, Object> map = new HashMap<>();
                            map.put("taskType", 1);
                            map.put("device", model);
                            EventBus.getDefault().post(new MessageEvent(4, map));
                        }
                    }
                });
            }
        });
        // Starts from the empty allList; rows arrive later through loadMore in the state 1 branch.
        listAdapter.refresh(allList);

        BluetoothUtil.checkBluetoothList();
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        Map<String, Object> map = messageEvent.getMap();

        switch (messageEvent.getType()) {
            // Connection result
            case 5:

                BluetoothDevice bluetoothDevice = (BluetoothDevice) map.get("device");
                if (bluetoothDevice != null) {
                    defMac = bluetoothDevice.getAddress();
                    SystemPreferences.save(MyConfig.KEY_BLUETOOTH_HIS, defMac);
                    // Re-binding every row moves the 已连接 label to the newly connected address and
                    // turns the previously connected row back to 连接.
                    listAdapter.notifyListDataSetChanged();
                } else {
                    ToastUtil.getToastUtil().showToast(this, "连接出错，请重试！");
                }

                // Hides the progress toast shown on tap, whether the connect succeeded or not.
                hideProgressToast();
                break;
            // Device discovery progress
            case 6:

                // The map must carry an Integer under state: 0 shows the searching toast, 1 adds a
                // found device and 2 hides the toast.
                switch ((Integer) map.get("state")) {
                    case 0:
                        showProgressToast(this, "搜索中..");
                        break;
                    case 1:
                        BluetoothDevice device = (BluetoothDevice) map.get("device");
                        boolean isExist = false;
                        // Linear scan by address. For example, when a device is reported twice
                        // during one search, the second report finds its address already in mList
                        // and the device is not added again.
                        for (BluetoothDevice bluetoothDevice1 : listAdapter.mList) {
                            if (bluetoothDevice1.getAddress().equals(device.getAddress())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            ArrayList<BluetoothDevice> list = new ArrayList<>();
                            list.add(device);
                            listAdapter.loadMore(list);
                        }
                        break;
                    case 2:
                        hideProgressToast();
                        break;
                }

                break;
        }
    }
}
