/*
 * Popup that asks for an amount plus an optional remark, with the title, an HTML description and
 * the button labels supplied by the caller. The constructor binds the views and fills the texts.
 * It hides the cancel button and divider when no cancel label is given, and wires submit and
 * cancel. 500 ms later it focuses the amount field and raises the keyboard. Submit requires only
 * the amount and passes amount and remark to ITextPopCallBack. Both buttons hide the keyboard
 * before dismissing, which needs the context to be a BaseActivity.
 */
package com.zenlabex.mall.view;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.BaseActivity;
import com.zenlabex.mall.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class InputMoneyPopup extends BasePopupWindow implements View.OnClickListener {

    TextView tvTitle;
    TextView tvDes;
    TextView tvSubmit;
    TextView tvCancel;
    View line;

    EditText etMoney;
    EditText etCode;

    public InputMoneyPopup(final Activity context, final ITextPopCallBack api, String title, String des, String cancel, String submit) {
        super(context);
        tvTitle = findViewById(R.id.tvTitle);
        tvDes = findViewById(R.id.tvDes);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvCancel = findViewById(R.id.tvCancel);

        etMoney = findViewById(R.id.etMoney);
        etCode = findViewById(R.id.etCode);

        line = findViewById(R.id.line);

        tvTitle.setText(title);
        // des is parsed with Html.fromHtml, so markup in it is rendered as styled text instead of
        // showing literally.
        tvDes.setText(Html.fromHtml(des));

        // Both are made visible first and hidden below only for an empty cancel label, so null or
        // "" removes the cancel option.
        line.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        setAllowDismissWhenTouchOutside(true);

        if (TextUtils.isEmpty(cancel)){
            tvCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // Set even when the button is hidden, where an empty label changes nothing visible.
        tvCancel.setText(cancel);
        tvSubmit.setText(submit);


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money = etMoney.getText().toString();
                String code = etCode.getText().toString();
                // Only the amount is required, and the remark in etCode may be empty. The amount
                // is not checked as a number here, so "abc" passes this check.
                if (TextUtils.isEmpty(money)){
                    ToastUtil.getToastUtil().showToast(context, etMoney.getHint().toString());
                    return;
                }

                // Without a callback, submit still closes once an amount is entered.
                if (api != null){
                    api.popupCallBack(money, code);
                }
                ((BaseActivity)context).hideSoftInput(etMoney);
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity)context).hideSoftInput(etMoney);
                dismiss();
            }
        });


        // New Handler() needs the constructing thread to have a Looper, and the task runs 500 ms
        // later even if the popup was never shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etMoney.setFocusable(true);
                etMoney.requestFocus();
                ((BaseActivity)context).showSoftInput(etMoney);
            }
        }, 500);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.input_money_popup);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        Animation animation = getDefaultAlphaAnimation();
        set.addAnimation(animation);
        return set;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public interface ITextPopCallBack {
        /**
         * Receives the non-empty amount and the possibly empty remark text.
         */
        void popupCallBack(String money, String remark);
    }

}
