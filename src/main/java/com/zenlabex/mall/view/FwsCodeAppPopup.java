/*
 * Asks for a four-character code in a VerificationCodeView and passes it to an ITextPopCallBack on
 * submit. The view's change and completion listeners copy its text into the content field, which
 * the submit listener then validates. Empty input, or any length other than 4, shows a toast and
 * keeps the popup open. Cancel and its divider are hidden when no cancel label is given, and a
 * touch outside also dismisses. The activity must be a TabActivity because keyboard hiding casts
 * to it.
 */
package com.zenlabex.mall.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.jyn.vcview.VerificationCodeView;
import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.TabActivity;
import com.zenlabex.mall.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class FwsCodeAppPopup extends BasePopupWindow implements View.OnClickListener {


    public interface ITextPopCallBack {
        void popupCallBack(String code);
    }

    VerificationCodeView verificationcodeview;

    TextView tvTitle;
    TextView tvSubmit;
    TextView tvCancel;
    View line;

    public FwsCodeAppPopup(Activity context, ITextPopCallBack iTextPopCallBack, String cancel, String submit) {
        super(context);

        verificationcodeview = (VerificationCodeView) findViewById(R.id.verificationcodeview);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        line = findViewById(R.id.line);
        // Made visible first, so only the cancel argument decides whether cancel and divider show,
        // whatever the layout's defaults are.
        line.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        setAllowDismissWhenTouchOutside(true);
        if (TextUtils.isEmpty(cancel)) {
            tvCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        tvCancel.setText(cancel);
        tvSubmit.setText(submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs only when a callback exists; with a null callback, submit just
                // dismisses. For example, "12" shows the four-digit toast and returns before
                // dismiss.
                if (iTextPopCallBack != null) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.getToastUtil().showToast(context, "请输入邀请码");
                        return;
                    }
                    if (content.length() != 4) {
                        ToastUtil.getToastUtil().showToast(context, "请输入4位邀请码");
                        return;
                    }
                    iTextPopCallBack.popupCallBack(content);
                    ((TabActivity) context).hideSoftInput(tvSubmit);
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
                                                         @Override
                                                         public void onTextChange(View view, String codeText) {
                                                             // Each reported change overwrites content, so a code
                                                             // deleted back to empty is caught by the empty
                                                             // check.
                                                             content = codeText;
                                                         }

                                                         @Override
                                                         public void onComplete(View view, String codeText) {
                                                             // Completion also hides the soft keyboard but does
                                                             // not submit on its own.
                                                             content = codeText;
                                                             ((TabActivity) context).hideSoftInput(tvSubmit);
                                                         }
                                                     }

        );
    }

    /**
     * Starts empty, so submitting before any input shows the empty-code toast.
     */
    String content = "";

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_fws_code);
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }
}
