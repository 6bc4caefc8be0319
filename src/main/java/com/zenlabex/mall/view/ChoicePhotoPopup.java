/*
 * Bottom popup with two text options and a cancel row. Each option row closes the popup and then
 * hands its own label string back through IChoicePhotoPopCallBack, so the caller recognises the
 * choice by comparing it with the strings it passed in. The cancel row and touches outside close
 * it without any callback. The content is inflated from popup_choice_photo, fades in with the
 * default alpha animation and has no dismiss animation.
 */
package com.zenlabex.mall.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.zenlabex.mall.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 两个选项的底部弹窗（如 拍照/相册），回传所选选项的文字
 */
public class ChoicePhotoPopup extends BasePopupWindow {

    /**
     * Receives exactly text1 or text2 as they were given to the constructor, not a value read back
     * from the views.
     */
    public interface IChoicePhotoPopCallBack {
        void popupCallBack(String text);
    }

    public ChoicePhotoPopup(Activity activity, final IChoicePhotoPopCallBack callBack, final String text1, final String text2) {
        super(activity);
        TextView tv1 = (TextView) findViewById(R.id.tv1);
        TextView tv2 = (TextView) findViewById(R.id.tv2);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        tv1.setText(text1);
        tv2.setText(text2);
        setAllowDismissWhenTouchOutside(true);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss comes first, so whatever the callback opens starts with the popup
                // already closing; with a null callback the tap only closes it.
                dismiss();
                if (callBack != null) callBack.popupCallBack(text1);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (callBack != null) callBack.popupCallBack(text2);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // false means each animation added keeps its own interpolator rather than sharing the
        // set's.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_choice_photo);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }
}
