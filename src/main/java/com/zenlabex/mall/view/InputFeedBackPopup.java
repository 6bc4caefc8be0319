/*
 * Popup with a single text field for feedback, which is handed to an IFeedBackClickBack on submit.
 * The constructor stores the callback through choicClick and wires the close icon and submit
 * button. It also schedules a task 500 ms later that focuses the field and raises the soft
 * keyboard. The context must be a BaseActivity, because the close handler and the delayed task
 * cast it to call the keyboard helpers.
 */
package com.zenlabex.mall.view;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.BaseActivity;
import com.zenlabex.mall.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class InputFeedBackPopup extends BasePopupWindow implements View.OnClickListener {
    TextView tvSubmit;
    EditText et;
    ImageView ivClose;

    /**
     * The callback is read at submit time rather than captured, so choicClick can replace it after
     * construction.
     */
    IFeedBackClickBack api;

    public void choicClick(IFeedBackClickBack api) {
        this.api = api;
    }

    public InputFeedBackPopup(final Activity context, IFeedBackClickBack api) {
        super(context);
        choicClick(api);
        ivClose = findViewById(R.id.ivClose);
        tvSubmit = findViewById(R.id.tvSubmit);
        et = findViewById(R.id.et);

        // Only the close path hides the keyboard before dismissing.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) context).hideSoftInput(et);
                dismiss();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = et.getText().toString();
                // Empty input shows the field's hint as the toast and keeps the popup open, so the
                // layout must give et a hint because getHint().toString() is called on it.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.getToastUtil().showToast(context, et.getHint().toString());
                    return;
                }
                if (InputFeedBackPopup.this.api != null) {
                    InputFeedBackPopup.this.api.backData(s);
                }
                dismiss();
            }
        });

        // The task runs 500 ms after construction whether or not the popup has been shown by then;
        // new Handler() needs the constructing thread to have a Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et.setFocusable(true);
                et.requestFocus();
                ((BaseActivity) context).showSoftInput(et);
            }
        }, 500);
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

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_feedback_input);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Receives the non-empty feedback text.
     */
    public interface IFeedBackClickBack {
        void backData(String s);
    }

}
