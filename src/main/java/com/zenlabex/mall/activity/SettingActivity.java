/*
 * Shows the settings screen: cache size and clearing, app version check, logout, printer
 * connection status, and the agreement page. onCreate fills the screen from stored preferences and
 * paired Bluetooth devices, and posts a printer-connect event on EventBus. A later type-5 event
 * updates the device field and the status text. Clicks go to onViewClicked. Server calls pass this
 * activity as the IHttpResult callback, so their answers come back through result(), keyed by task
 * id. The activity must stay registered on EventBus from onCreate until onDestroy.
 */
package com.zenlabex.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IPermissionsCallback;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.api.impl.UserImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.bean.Version;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.AppManager;
import com.zenlabex.mall.utils.BluetoothUtil;
import com.zenlabex.mall.utils.GlideCatchUtil;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.UpdateAppPopup;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.rlayClear)
    RelativeLayout rlayClear;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.rlayVersion)
    RelativeLayout rlayVersion;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.tvLyStatus)
    TextView tvLyStatus;
    @BindView(R.id.llayLogout)
    LinearLayout llayLogout;

    /**
     * The printer currently reported as bound. It is assigned only by a type-5 EventBus event, and
     * stays null until one arrives, in which case the Bluetooth list is opened with an empty MAC.
     */
    BluetoothDevice device = null;


    public static final void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Registered before the type-4 event is posted further down, so a type-5 reply sent back
        // at once can still be received.
        EventBus.getDefault().register(this);
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("设置");
        // The logout area is shown only when a non-empty token is stored, which treats that token
        // as meaning a user is signed in.
        String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            llayLogout.setVisibility(View.VISIBLE);
        } else {
            llayLogout.setVisibility(View.GONE);
        }
        setCaCheSize();
        tvVersion.setText("v " + AppManager.getAppManager().getVersionName(this));

        List<BluetoothDevice> blueList = BluetoothUtil.getPairedPrinterDevices();
        // Picks a printer from the paired devices. If a MAC is saved, the first paired device with
        // that address is chosen, or none if nothing matches. If no MAC is saved, the first paired
        // device is chosen and its address saved. The choice, possibly null, is posted as a type-4
        // event with taskType 1.
        if (blueList.size() > 0) {
            // This local variable is separate from the device field; the field is filled only when
            // the type-5 event comes back.
            BluetoothDevice device = null;
            String mac = SystemPreferences.getString(MyConfig.KEY_BLUETOOTH_HIS);
            if (!TextUtils.isEmpty(mac)) {
                for (BluetoothDevice pairedDevice : blueList) {
                    if (mac.equals(pairedDevice.getAddress())) {
                        device = pairedDevice;
                        break;
                    }
                }
            } else {
                device = blueList.get(0);
                mac = device.getAddress();
                Logger.i("mac==", mac);
                SystemPreferences.save(MyConfig.KEY_BLUETOOTH_HIS, mac);
            }
            Map<String, Object> map = new HashMap<>();
            map.put("taskType", 1);
            map.put("device", device);
            EventBus.getDefault().post(new MessageEvent(4, map));
        } else {
            tvLyStatus.setText("尚未连接打印机");
        }
        Logger.i("blueList==", blueList.size());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.tvLeft, R.id.rlayClear, R.id.rlayVersion, R.id.tvLogout, R.id.rlayLY, R.id.rlayXY})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.rlayClear:
                // Clears both the memory and the disk image cache, then shows "0.00MB" directly
                // instead of measuring the cache again.
                GlideCatchUtil.getInstance().clearCacheMemory();
                GlideCatchUtil.getInstance().clearCacheDiskSelf();
                tvSize.setText("0.00MB");
                ToastUtil.getToastUtil().showToast(this, "清除成功");
                break;
            case R.id.rlayVersion:
                // The progress toast is hidden in result(), which ends by hiding it whether or not
                // the request succeeded.
                showProgressToast(this);
                updateVersion();
                break;
            case R.id.tvLogout:
                // Signs out locally: it removes the stored store info, runs AppExit, clears the
                // user info, and opens the login screen. It makes no server call, so result() case
                // 1 does not run on this path.
                SystemPreferences.remove(MyConfig.KEY_STORE_INFO);
                AppManager.getAppManager().AppExit(getApplicationContext());
                BaseApplication.getInstance().clearUserInfo();
                LoginActivity.startActivity(this);
                finish();
                break;
            case R.id.rlayLY:
                // With Bluetooth on, the printer list opens with the current device's MAC, or an
                // empty string when none is bound. With it off, only the request to turn Bluetooth
                // on is made.
                boolean isOpen = BluetoothUtil.isBluetoothOn();
                if (isOpen) {
                    String mac = "";
                    if (device != null) {
                        mac = device.getAddress();
                    }
                    BluetoothListActivity.startActivity(this, mac);
                } else {
                    BluetoothUtil.openBluetooth(this);
                }
                break;
            case R.id.rlayXY:
                XieYiActivity.startActivity(this);
                break;
        }
    }

    private void updateVersion() {
        StoreImpl implUpdateVersion = new StoreImpl();
        LinkedHashMap<String, String> paramsMapUpdateVersion = new LinkedHashMap<>();
        // The request carries no parameters; its answer arrives in result() with task id 10.
        implUpdateVersion.updateVersion(this, paramsMapUpdateVersion, this);
    }

    private void logout() {
        UserImpl impl = new UserImpl();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        impl.logout(this, paramsMap, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setCaCheSize() {
        String size = "";
        try {
            // If reading the cache size throws, the empty initial value is shown instead.
            size = GlideCatchUtil.getInstance().getCacheSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvSize.setText(size);
    }


    @Override
    public void result(Object... objects) {
        boolean isSucc = (boolean) objects[0];
        int taskId = (int) objects[1];
        if (isSucc) {
            Map<String, Object> map = (Map<String, Object>) objects[2];
            switch (taskId) {
                case 10://版本更新
                    if (map == null || map.size() == 0) {
                        break;
                    }
                    Version version = (Version) map.get("version");
                    if (version == null) {
                        break;
                    }
                    final int code = version.getVersionCode();
                    final int isShowTip = version.getIsShowTip();
                    // A popup appears only when the server's code is above the installed one and
                    // isShowTip is 1. For example, server 12 against installed 11 with isShowTip 1
                    // shows the popup; server 11 against installed 11 shows the up-to-date toast.
                    // A newer code with isShowTip other than 1 shows nothing at all.
                    if (code > AppManager.getAppManager().getVersionCode(this) && isShowTip == 1) {
                        String title = "发现一个新版本：" + version.getVersion();
                        final String content = version.getUpdateContent();
                        final int isMustUpdate = version.getIsMustUpdate();
                        final String url = version.getDownloadUrl();
                        UpdateAppPopup popup = null;
                        popup = new UpdateAppPopup(this, new UpdateAppPopup.ITextPopCallBack() {
                            @Override
                            public void popupCallBack(String s) {
                                // Downloading needs the external storage permissions. isMustUpdate
                                // == 1 is passed to both the popup and onlyDownload as the
                                // forced-update flag.
                                if (!TextUtils.isEmpty(url)) {
                                    requestPermission(SettingActivity.this, new IPermissionsCallback() {
                                        @Override
                                        public void permissionsCallBackSuc() {
                                            AppManager.getAppManager().onlyDownload(SettingActivity.this,url, isMustUpdate == 1);
                                        }

                                        @Override
                                        public void permissionsCallBackFaile() {
                                            ToastUtil.getToastUtil().showToast(SettingActivity.this, "授权后才可以升级版本");
                                        }
                                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                } else {
                                    ToastUtil.getToastUtil().showToast(SettingActivity.this, "出错啦，更新地址不存在");
                                }
                            }
                        }, title, content, isMustUpdate == 1);
                        popup.showPopupWindow();
                    } else if (code <= AppManager.getAppManager().getVersionCode(this)) {
                        ToastUtil.getToastUtil().showToast(this, "当前已是最新版本");
                    }
                    break;
                case 1://退出
                    if (map == null || map.size() == 0) {
                        break;
                    }
                    JsonBean jsonBeanLogout = (JsonBean) map.get("jsonBean");
                    // The server code is a string parsed as an int, and 0 means success. The
                    // server message is shown as a toast in either case.
                    int statusLogout = Integer.parseInt(jsonBeanLogout.getCode());
                    String msgLogout = jsonBeanLogout.getMsg();
                    if (statusLogout == 0) {//退出登录成功
                        BaseApplication.getInstance().clearUserInfo();
                        LoginActivity.startActivity(this);
                        finish();
                    }
                    hideProgressToast();
                    ToastUtil.getToastUtil().showToast(this, msgLogout + "");
                    break;
            }
        }
        hideProgressToast();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        int mType = event.getType();
        switch (mType) {
            case 5://绑定打印机成功
                Map<String, Object> map = event.getMap();
                device = (BluetoothDevice) map.get("device");
                if (device != null) {
                    tvLyStatus.setText("已连接，" + device.getName() + "打印机");
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // For request code 22, reopens the printer list the same way the rlayLY click does
            // when Bluetooth is on.
            case 22:
                String mac = "";
                if (device != null) {
                    mac = device.getAddress();
                }
                BluetoothListActivity.startActivity(this, mac);
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
