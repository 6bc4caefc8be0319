/*
 * Offers two coupon redemption choices, scanning a code or typing a serial code. The chosen one is
 * reported to an IPopCallBack as an int before the popup closes. The title, icons and labels of
 * both rows are set in the constructor after the layout is inflated. The close icon dismisses
 * without reporting anything.
 */
package com.zenlabex.mall.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlabex.mall.R;

import razerdp.basepopup.BasePopupWindow;

public class HeXiaoPopup extends BasePopupWindow implements View.OnClickListener {
    public interface IPopCallBack {
        void popupCallBack(int type);
    }

    RelativeLayout rlayScan;
    RelativeLayout rlayPhone;

    ImageView ivClose;

    /**
     * Row text and images are overwritten here, replacing whatever the layout defines for these
     * ids.
     */
    public HeXiaoPopup(Activity activity, IPopCallBack api) {
        super(activity);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("优惠券核销");

        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
        TextView tv1 = (TextView) findViewById(R.id.tv1);
        TextView tv11 = (TextView) findViewById(R.id.tv11);
        iv1.setImageResource(R.mipmap.ic_scan_hexiao);
        tv1.setText("扫码核销");
        tv11.setText("扫优惠券二维码核销");

        ImageView iv2 = (ImageView) findViewById(R.id.iv2);
        TextView tv2 = (TextView) findViewById(R.id.tv2);
        TextView tv22 = (TextView) findViewById(R.id.tv22);
        iv2.setImageResource(R.mipmap.ic_code_hexiao);
        tv2.setText("序列码核销");
        tv22.setText("输入用户序列码核销");

        rlayScan = (RelativeLayout) findViewById(R.id.rlayScan);
        rlayPhone = (RelativeLayout) findViewById(R.id.rlayPhone);
        ivClose = (ImageView) findViewById(R.id.ivClose);

        rlayScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (api != null) {
                    // 0 stands for the scan row. The popup closes whether or not a callback was
                    // given.
                    api.popupCallBack(0);
                }
                dismiss();
            }
        });

        rlayPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (api != null) {
                    // 1 stands for the serial-code row, the one held in rlayPhone.
                    api.popupCallBack(1);
                }
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing with the icon reports nothing to the callback.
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
    public void onClick(View view) {

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }
}
