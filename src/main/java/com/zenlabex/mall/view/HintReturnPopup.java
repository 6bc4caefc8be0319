/*
 * Popup that asks the user for a rejection reason through a radio group. The first two choices
 * supply their own label text, and the third takes whatever is typed into etInfo. After
 * super(context) has built the content from onCreateContentView, the constructor looks up the
 * views, forces the cancel button and divider visible, and wires submit and cancel. Submit checks
 * the chosen text and passes it to the caller's ITextPopCallBack before dismissing. The popup
 * fades in with the default alpha animation and supplies no dismiss animation.
 */
package com.zenlabex.mall.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenlabex.mall.R;
import com.zenlabex.mall.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class HintReturnPopup extends BasePopupWindow implements View.OnClickListener {

    TextView tvTitle;
    TextView tvSubmit;
    TextView tvCancel;
    View line;

    RadioButton radio1;
    RadioButton radio2;
    RadioButton radio3;
    RadioGroup radioGrop;
    EditText etInfo;

    public HintReturnPopup(final Activity context, final ITextPopCallBack api) {
        super(context);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvCancel = findViewById(R.id.tvCancel);
        line = findViewById(R.id.line);

        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        radio3 = findViewById(R.id.radio3);
        radioGrop = findViewById(R.id.radioGrop);
        etInfo = findViewById(R.id.etInfo);

        line.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        setAllowDismissWhenTouchOutside(true);


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, submit skips validation entirely and just dismisses.
                if (api != null) {
                    String value = "";
                    // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to
                    // default and leaves value empty.
                    switch (radioGrop.getCheckedRadioButtonId()) {
                        case R.id.radio1:
                            value = radio1.getText().toString();
                            break;
                        case R.id.radio2:
                            value = radio2.getText().toString();
                            break;
                        // The third option ignores its own label and uses the typed text, so
                        // choosing it with an empty field still fails the check below.
                        case R.id.radio3:
                            value = etInfo.getText().toString();
                            break;
                        default:
                            break;
                    }
                    // An empty reason shows a prompt toast and keeps the popup open, so dismiss is
                    // reached only after the callback has run.
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.getToastUtil().showToast(context, "请选择驳回原因");
                        return;
                    }
                    api.popupCallBack(value);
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
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_return_hint);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected Animation onCreateShowAnimation() {
        // AnimationSet(false) lets each child keep its own interpolator; the set only wraps the
        // default fade.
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

    /**
     * Receives the chosen label or typed reason, which is never an empty string.
     */
    public interface ITextPopCallBack {
        void popupCallBack(String info);
    }

}
