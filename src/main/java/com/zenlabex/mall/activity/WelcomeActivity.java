/*
 * Splash screen that asks for location and storage permissions. Once they are granted, it settles
 * the device id on a background thread and, after a three-second countdown, opens the guide, login
 * or main tab screen. If permissions are denied, it shows a toast and finishes. It exits at once
 * when it is not the task root or was brought to the front, so relaunching resumes the existing
 * task instead of replaying the splash.
 */
package com.zenlabex.mall.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.BarHide;
import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IPermissionsCallback;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.GetDeviceId;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.ToastUtil;

import java.util.Map;

public class WelcomeActivity extends BaseActivity implements IHttpResult {


    @BindView(R.id.iv)
    ImageView iv;


    /**
     * Read once when the instance is created, so a change to the key during the countdown is not
     * seen by onFinish.
     */
    boolean isFirst = TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_IS_FIRST));//引导页--是否第一次


    /**
     * onFinish navigates only while this stays false.
     */
    boolean isClickBanner = false;
    //跳转倒计时

    CountDownTimer timer = null;
    /**
     * Countdown length in seconds; toIntent multiplies it by 1000, so 3 gives a 3000 ms timer that
     * ticks every 1000 ms.
     */
    private int time = 3;//时间  默认3秒


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            finish();
            return;
        }

        Intent intent1 = getIntent();
        if (intent1 != null) {
            // A launcher intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT means the task already
            // exists, so this duplicate splash finishes without showing anything.
            if ((intent1.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }
        }
        getWindow().getDecorView().setBackground(null);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();//隐藏状态栏

        requestPermission(this, new IPermissionsCallback() {
            @Override
            public void permissionsCallBackSuc() {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String deviceId = GetDeviceId.readDeviceID(WelcomeActivity.this);
                            // The stored id falls back to the freshly read one, so deviceIdOrigin
                            // equals deviceId when nothing is saved yet.
                            String deviceIdOrigin = SystemPreferences.getString(MyConfig.KEY_DEVICES_ID, deviceId);
                            if (deviceIdOrigin != null) {

                                // Restores a lost id: if the read id is empty and the saved one is
                                // not (for example "" read and "abc" stored), "abc" is written
                                // back through saveDeviceID and used from here on.
                                if (TextUtils.isEmpty(deviceId)) {
                                    if (!deviceIdOrigin.equals(deviceId)) {
                                        if (TextUtils.isEmpty(deviceId)) {
                                            if (!TextUtils.isEmpty(deviceIdOrigin)) {
                                                GetDeviceId.saveDeviceID(deviceIdOrigin, WelcomeActivity.this);
                                                deviceId = deviceIdOrigin;
                                            }
                                        }
                                    }
                                }


                            }
                            // When both the read and the saved id are empty, getDeviceId supplies
                            // the value that is then persisted.
                            if (TextUtils.isEmpty(deviceId)) {
                                deviceId = GetDeviceId.getDeviceId(WelcomeActivity.this);
                            }

                            SystemPreferences.save(MyConfig.KEY_DEVICES_ID, deviceId);

                            getLocation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
                // Starts the countdown right away on the main thread, so navigation does not wait
                // for the device-id thread to finish.
                toIntent();


            }

            @Override
            public void permissionsCallBackFaile() {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), "授权失败，请重新授权！");
                finish();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }


    private void getVipLevelList() {
    }

    private void toIntent() {

        // With time at 3, this gives a 3000 ms total and onTick every 1000 ms; the ticks only log
        // the remaining milliseconds.
        timer = new CountDownTimer(((long) time * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.i("millisUntilFinished", millisUntilFinished);
            }

            @Override
            public void onFinish() {

                if (!isClickBanner) {
                    Intent intent = new Intent();
                    if (isFirst) {
                        intent.setClass(getApplicationContext(), GuideActivity.class);
                    } else {
                        // The token is read when the countdown ends: an empty token leads to
                        // LoginActivity and any stored token leads to TabActivity.
                        if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                            intent.setClass(WelcomeActivity.this, LoginActivity.class);
                        } else {
                            intent.setClass(WelcomeActivity.this, TabActivity.class);
                        }
                    }
                    startActivity(intent);
                    finish();
                }
            }
        };
        timer.start();
    }

    private void getCityList() {
    }


    private void getLocation() {
    }

    private void getAPPLoading() {
    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from opening the next screen after this one is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    @Override
    public void result(Object... objs) {
        // Expects objs[0] to be a Boolean and objs[1] an Integer, plus a map in objs[2] on
        // success; any other types throw ClassCastException at these casts.
        boolean isSuccess = (boolean) objs[0];
        int what = (int) objs[1];

        if (isSuccess) {
            Map<String, Object> map = (Map<String, Object>) objs[2];
        }
    }
}
