/*
 * A hint popup on BasePopupWindow that stays open until one of its two image views is tapped. The
 * lookups right after super rely on the content view from onCreateContentView (popup_tx_hint)
 * already being in place. Tapping either image sends the same confirm text to the callback and
 * then closes the popup. It fades in and vanishes without an exit animation.
 */
package com.zenlabex.mall.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.zenlabex.mall.R;

import razerdp.basepopup.BasePopupWindow;

public class TXHintPopup extends BasePopupWindow implements View.OnClickListener {
    ImageView ivBtn, iv;
    public TXHintPopup(Activity activity, ITextPopCallBack api) {
        super(activity);
        // Outside touches do not close it, so the two image taps are this class's only ways to
        // close it.
        setAllowDismissWhenTouchOutside(false);
         ivBtn = (ImageView) findViewById(R.id.ivBtn);
         iv = (ImageView) findViewById(R.id.iv);
        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (api != null) {
                    // Both handlers send the same fixed text, so the listener cannot tell which
                    // image was tapped.
                    api.popupCallBack("确定");
                }
                dismiss();
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (api != null) {
                    api.popupCallBack("确定");
                }
                dismiss();
            }
        });
    }



    @Override
    protected Animation onCreateShowAnimation() {
        // False means each child keeps its own interpolator; the set holds only the base class's
        // default fade.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Null means the popup disappears with no exit animation.
        return null;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_tx_hint);
    }

    @Override
    public void onClick(View view) {

    }


    public interface ITextPopCallBack {
        void popupCallBack(String text);
    }
}
