/*
 * Points checkout popup with two rows and a close icon, built on the shared popup_point_gife
 * layout whose title, icons and texts are filled in by the constructor. The scan row closes the
 * popup and asks the hosting BaseActivity for camera and storage permission. It opens ScanActivity
 * only when that is granted, and otherwise toasts a hint to grant again. The QR row closes the
 * popup and opens PayQrcodeActivity, while the close icon only dismisses. The popup fades in and
 * has no dismiss animation.
 */
package com.zenlabex.mall.view;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.BaseActivity;
import com.zenlabex.mall.activity.PayQrcodeActivity;
import com.zenlabex.mall.activity.ScanActivity;
import com.zenlabex.mall.api.IPermissionsCallback;
import com.zenlabex.mall.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 积分买单：扫顾客付款码，或出示本店收款码
 */
public class MDPopup extends BasePopupWindow {

    /**
     * activity must be a BaseActivity: the scan row casts it, so any other activity would throw
     * ClassCastException on that tap.
     */
    public MDPopup(final Activity activity) {
        super(activity);
        ((TextView) findViewById(R.id.tvTitle)).setText("积分买单");
        ((ImageView) findViewById(R.id.iv1)).setImageResource(R.mipmap.ic_scan_hexiao);
        ((TextView) findViewById(R.id.tv1)).setText("扫码收款");
        ((TextView) findViewById(R.id.tv11)).setText("扫顾客付款码使用积分");
        ((ImageView) findViewById(R.id.iv2)).setImageResource(R.mipmap.ic_code_hexiao);
        ((TextView) findViewById(R.id.tv2)).setText("收款码");
        ((TextView) findViewById(R.id.tv22)).setText("出示本店收款码给顾客扫码");

        findViewById(R.id.rlayScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the permission request, so the popup is already closing
                // whichever way the request ends.
                dismiss();
                ((BaseActivity) activity).requestPermission(activity, new IPermissionsCallback() {
                    @Override
                    public void permissionsCallBackSuc() {
                        ScanActivity.startActivity(activity);
                    }

                    @Override
                    public void permissionsCallBackFaile() {
                        ToastUtil.getToastUtil().showToast(activity, "授权失败，请重新授权！");
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
        findViewById(R.id.rlayPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                PayQrcodeActivity.startActivity(activity);
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public View onCreateContentView() {
        // Same layout as PointGiftAdPopup; only the texts and icons set in the constructor tell
        // the two apart.
        return createPopupById(R.layout.popup_point_gife);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }
}
