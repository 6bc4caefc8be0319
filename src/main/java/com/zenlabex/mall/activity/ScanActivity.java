/*
 * Runs a full-screen QR scanner and turns the first readable code into an action. The activity
 * owns a ZXingView camera preview and registers itself as its delegate, so each decode lands in
 * onScanQRCodeSuccess. That method either returns a coupon id to the caller through setResult,
 * opens StoreGiftActivity, or shows an unsupported toast, and then finishes. Camera start and stop
 * follow onStart and onStop, and the view is released in onDestroy. The isSuc flag is the one
 * piece of state shared across callbacks; it keeps later decodes from acting again.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zenlabex.mall.R;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.StringUtil;
import com.zenlabex.mall.utils.ToastUtil;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.zXingView)
    ZXingView zXingView;

    /**
     * Set once the first non-empty scan has been handled, so any decode the view delivers before
     * finish() takes effect does nothing.
     */
    boolean isSuc = false;


    /**
     * Both launchers use request code 1, so the caller's onActivityResult sees 1 together with
     * result code 22 and an "id" extra when a coupon code was scanned.
     */
    public static final void startActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ScanActivity.class);
        fragment.startActivityForResult(intent, 1);
    }

    public static final void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ScanActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The delegate must be set before onStart starts the camera; otherwise decode results have
        // no receiver.
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.scan_bar_color, true, false);
        zXingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Spotting begins only after the camera is running, and both are redone on each return to
        // the foreground, because onStop shuts the camera.
        zXingView.startCamera();
        zXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop() so it is released while the activity is
        // still in a valid state.
        zXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zXingView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onScanQRCodeSuccess(String s) {
        Logger.i("扫描结果为", s);
        // Empty results and results arriving after the first handled one skip straight to
        // restarting detection.
        if (!TextUtils.isEmpty(s) && !isSuc) {
            if (s.contains("https://") || s.contains("http://")) {
                String type = StringUtil.getUrlValueByName(s, "type");
                switch (type) {
                    case "coupon_code":
                        String id = StringUtil.getUrlValueByName(s, "id");
                        Intent intent = new Intent();
                        intent.putExtra("id", id);
                        setResult(22, intent);
                        break;
                    default:
                        ToastUtil.getToastUtil().showToast(this, "暂不支持该类型");
                        break;
                }
            } else if (s.contains("?")) {
                String url_head = s.substring(0, s.indexOf("?"));
                switch (url_head) {
                    case "app_pointPay"://扫码支付二维码
                        String phone = StringUtil.getUrlValueByName(s, "phone");
                        StoreGiftActivity.startActivity(this, phone);
                        break;
                    default:
                        ToastUtil.getToastUtil().showToast(this, "暂不支持该类型");
                        break;
                }
            }
            isSuc = true;
            finish();
        }
        // Re-arms detection after every callback, since the view stops spotting once it has
        // delivered a result.
        zXingView.startSpot();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {
        // The flashlight simply follows the flag the scanner reports: on when true, off when
        // false.
        if (b) {
            zXingView.openFlashlight();
        } else {
            zXingView.closeFlashlight();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.i("onScanQRCodeOpenCameraError", "打开相机出错");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @OnClick({R.id.tvLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
        }
    }
}
