/*
 * Displays a confirmation dialog with a title, an HTML-formatted description, a submit button
 * labelled by type and an optional cancel button. Pressing submit calls the ITextPopCallBack with
 * the constant "确定" and closes. Cancel and an outside touch close without calling it. It inflates
 * popup_hint, while its view ids and callback match those Hint2AppPopup uses with popup_hint2.
 */
package com.zenlabex.mall.view;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.zenlabex.mall.R;

import razerdp.basepopup.BasePopupWindow;

public class HintAppPopup extends BasePopupWindow implements View.OnClickListener {


    public interface ITextPopCallBack {
        void popupCallBack(String type);
    }

    TextView tvTitle;
    TextView tvDes;
    TextView tvSubmit;
    TextView tvCancel;
    View line;

    public HintAppPopup(Activity activity, ITextPopCallBack iTextPopCallBack, String title, String des, String cancel, String type) {
        super(activity);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDes = (TextView) findViewById(R.id.tvDes);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        line = findViewById(R.id.line);
        tvTitle.setText(title);
        tvDes.setText(Html.fromHtml(des));
        // Reset to visible first, so only the cancel argument decides whether cancel and divider
        // show.
        line.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);

        setAllowDismissWhenTouchOutside(true);

        if (TextUtils.isEmpty(cancel)) {
            tvCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        tvCancel.setText(cancel);
        // type is only the button label and never reaches the callback.
        tvSubmit.setText(type);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iTextPopCallBack != null) {
                    iTextPopCallBack.popupCallBack("确定");
                }
                dismiss();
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
        // Fades in with the default alpha animation; false keeps each child animation's own
        // interpolator.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_hint);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }
}
