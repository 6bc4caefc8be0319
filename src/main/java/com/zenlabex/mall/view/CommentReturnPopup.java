/*
 * Shows a single-field input popup. Its submit button passes non-empty text to an
 * IFeedBackClickBack callback and then closes; empty input instead shows the field's hint as a
 * toast. Half a second after construction the field takes focus and the soft keyboard opens. Both
 * close paths hide the keyboard before dismissing. The activity passed in must be a BaseActivity,
 * because the listeners cast it to that for keyboard control.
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

public class CommentReturnPopup extends BasePopupWindow implements View.OnClickListener {
    ImageView ivClose;
    TextView tvSubmit;
    EditText et;

    public interface IFeedBackClickBack {
        void backData(String content);
    }

    /**
     * Replaces the callback. With null, submit hides the keyboard and closes without reporting
     * text.
     */
    public void choicClick(IFeedBackClickBack iBack) {
        api = iBack;
    }

    IFeedBackClickBack api;


    public CommentReturnPopup(Activity context, IFeedBackClickBack iBack) {
        super(context);
        choicClick(iBack);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        et = (EditText) findViewById(R.id.et);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).hideSoftInput(et);
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    // The hint text doubles as the prompt message, so the field needs a hint for
                    // this call.
                    ToastUtil.getToastUtil().showToast(context, et.getHint().toString());
                } else {
                    if (api != null) {
                        api.backData(content);
                    }
                    ((BaseActivity) context).hideSoftInput(et);
                    dismiss();
                }
            }
        });
        // Runs 500 ms after construction on the constructing thread's looper, whether or not the
        // popup has been shown or dismissed by then.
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
        // Alpha fade only; false means child animations keep their own interpolators.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_comment_return_input);
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }
}
