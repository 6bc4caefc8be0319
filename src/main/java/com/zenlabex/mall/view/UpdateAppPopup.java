/*
 * An app-update prompt on BasePopupWindow that shows a title and an HTML description in either
 * optional or forced mode. The constructor fills the views from popup_update and uses isMust to
 * pick the mode. Forced mode hides the cancel button and its divider, ignores outside touches and
 * swallows key events in onDispatchKeyEvent, leaving submit as the only way out. Submit reports a
 * confirm string to the callback and dismisses; cancel only dismisses.
 */
package com.zenlabex.mall.view;

import android.app.Activity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.zenlabex.mall.R;

import razerdp.basepopup.BasePopupWindow;

public class UpdateAppPopup extends BasePopupWindow implements View.OnClickListener {
    TextView tvTitle, tvDes, tvSubmit, tvCancel;
    /**
     * Set once in the constructor and read later by onDispatchKeyEvent, so it fixes the mode for
     * the popup's whole life.
     */
    boolean isMust = false;
    View line;

    public UpdateAppPopup(Activity activity, ITextPopCallBack api, String title, String des, boolean isMust) {
        super(activity);
        this.isMust = isMust;
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDes = (TextView) findViewById(R.id.tvDes);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        line = findViewById(R.id.line);
        tvTitle.setText(title);
        // des is parsed as HTML, so tags such as <br> or <b> show as formatting rather than
        // literal text.
        tvDes.setText(Html.fromHtml(des));
        // Example: isMust true gives a single submit button with no divider and no dismissal by
        // outside touch; false shows both buttons and allows outside dismissal.
        if (isMust) {
            line.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            setAllowDismissWhenTouchOutside(false);
        } else {
            line.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            setAllowDismissWhenTouchOutside(true);
        }

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (api != null) {
                    // The text is fixed, so the caller gets only a confirm signal and no title or
                    // description.
                    api.popupCallBack("确定");
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is not called here, so the caller hears nothing when the user
                // declines, just as with an outside-touch dismissal.
                dismiss();
            }
        });
    }

    // 强制更新时屏蔽按键（如返回键）
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Every key event counts as consumed, not only back, so none reaches the base class while
        // the update is forced.
        if (isMust) {
            return true;
        } else {
            return super.onDispatchKeyEvent(event);
        }
    }


    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // No exit animation; the popup disappears at once.
        return null;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_update);
    }

    @Override
    public void onClick(View view) {

    }


    public interface ITextPopCallBack {
        void popupCallBack(String text);
    }
}
