/*
 * Points gifting popup on the same popup_point_gife layout as MDPopup, with its title, icons and
 * texts set in code. The scan row reports index 0 and the phone row index 1 through IPopCallBack,
 * leaving the caller to start the matching flow. The close icon dismisses without reporting
 * anything. The popup fades in and has no dismiss animation.
 */
package com.zenlabex.mall.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlabex.mall.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 赠送积分：0 扫码赠送，1 输入手机号赠送
 */
public class PointGiftAdPopup extends BasePopupWindow {

    /**
     * index is 0 for scan gifting and 1 for phone-number gifting; these are the only values sent.
     */
    public interface IPopCallBack {
        void popupCallBack(int index);
    }

    public PointGiftAdPopup(Activity activity, final IPopCallBack callBack) {
        super(activity);
        ((TextView) findViewById(R.id.tvTitle)).setText("赠送积分");
        ((ImageView) findViewById(R.id.iv1)).setImageResource(R.mipmap.ic_scan_hexiao);
        ((TextView) findViewById(R.id.tv1)).setText("扫码赠送");
        ((TextView) findViewById(R.id.tv11)).setText("扫顾客二维码赠送积分");
        ((ImageView) findViewById(R.id.iv2)).setImageResource(R.mipmap.ic_code_hexiao);
        ((TextView) findViewById(R.id.tv2)).setText("手机号赠送");
        ((TextView) findViewById(R.id.tv22)).setText("输入顾客手机号赠送积分");

        findViewById(R.id.rlayScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike ChoicePhotoPopup, the callback runs before dismiss, so it executes while
                // the popup is still showing; a null callback only closes it.
                if (callBack != null) callBack.popupCallBack(0);
                dismiss();
            }
        });
        findViewById(R.id.rlayPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) callBack.popupCallBack(1);
                dismiss();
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
        return createPopupById(R.layout.popup_point_gife);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }
}
