/*
 * Popup that asks for a single value in etMoney, with a title and button labels supplied by the
 * caller. The constructor binds the views, hides the cancel button and divider when the cancel
 * label is empty, and wires submit and cancel. 500 ms later it focuses the field and raises the
 * soft keyboard. Submit requires a non-empty value and reports it through ITextPopCallBack with an
 * empty remark. Both buttons hide the keyboard before dismissing, so the context must be a
 * BaseActivity.
 */
package com.zenlabex.mall.view;

import android.app.Activity;
import android.os.Handler;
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

public class InputN95HXPopup extends BasePopupWindow implements View.OnClickListener {

    TextView tvTitle;
    TextView tvSubmit;
    TextView tvCancel;
    View line;

    EditText etMoney;

    public InputN95HXPopup(final Activity context, final ITextPopCallBack api, String title, String cancel, String submit) {
        super(context);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvCancel = findViewById(R.id.tvCancel);

        etMoney = findViewById(R.id.etMoney);

        line = findViewById(R.id.line);

        tvTitle.setText(title);

        line.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        setAllowDismissWhenTouchOutside(true);

        // A null or empty cancel label leaves submit as the only button.
        if (TextUtils.isEmpty(cancel)){
            tvCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        tvCancel.setText(cancel);
        tvSubmit.setText(submit);


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money = etMoney.getText().toString();
                // The toast reuses the field's hint, so the layout must give etMoney a hint.
                if (TextUtils.isEmpty(money)){
                    ToastUtil.getToastUtil().showToast(context, etMoney.getHint().toString());
                    return;
                }

                if (api != null){
                    // The second argument is always an empty string, matching the two-argument
                    // shape of InputMoneyPopup's callback.
                    api.popupCallBack(money, "");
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


        // Runs 500 ms after construction, whether or not the popup has been shown by then; new
        // Handler() needs a thread with a Looper.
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
        return createPopupById(R.layout.input_n95_hx_popup);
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
        // Returning null supplies no dismiss animation.
        return null;
    }

    public interface ITextPopCallBack {
        /**
         * remark is always an empty string when called from this popup.
         */
        void popupCallBack(String money, String remark);
    }

}
