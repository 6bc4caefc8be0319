/*
 * Popup that shows an image verification code loaded with Glide and lets the user type the
 * 4-character answer, which is passed to an ITextPopCallBack. The image URL is built once in the
 * constructor from the device id in SystemPreferences. Each load appends the current time, so
 * every load, including the reload on touch, uses a distinct URL. Submit and cancel both end in
 * the overridden dismiss, which hides the soft keyboard on etCode before the base dismiss; the
 * stored context must therefore be a BaseActivity. A nested WebViewClient subclass is also
 * declared.
 */
package com.zenlabex.mall.view;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.BaseActivity;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.StringUtil;
import com.zenlabex.mall.utils.ToastUtil;

import java.util.LinkedHashMap;

import razerdp.basepopup.BasePopupWindow;

public class InputImgCodePopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Kept as a field because the overridden dismiss needs the activity after construction.
     */
    Activity context = null;

    EditText etCode;
    TextView tvSubmit;
    TextView tvCancel;
    View line;

    ImageView ivPic;

    public InputImgCodePopup(final Activity context, final ITextPopCallBack api) {
        super(context);
        this.context = context;
        etCode = findViewById(R.id.etPicCode);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvCancel = findViewById(R.id.tvCancel);
        line = findViewById(R.id.line);

        ivPic = findViewById(R.id.ivPic);

        setAllowDismissWhenTouchOutside(true);

        // 设置图片验证码
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The device id becomes the source_key parameter; LinkedHashMap keeps parameters in
        // insertion order.
        map.put("source_key", SystemPreferences.getString(MyConfig.KEY_DEVICES_ID));
        final String url = StringUtil.appendGetUrl(map, MyConfig.VERIFYCODE2);
        // The current time in milliseconds makes each request URL different from the last.
        GlideUtils.getGlideUtils().loadGlide(context, url + "&time=" + System.currentTimeMillis(), R.mipmap.bg_223, ivPic);

        // 点击图片验证码后刷新图片
        ivPic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                GlideUtils.getGlideUtils().loadGlide(context, url + "&time=" + System.currentTimeMillis(), R.mipmap.bg_223, ivPic, false);
                return false;
            }
        });


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = etCode.getText().toString();
                // Empty input toasts the field's hint, and a non-empty code of any other length
                // than 4 gets its own toast; both cases keep the popup open.
                if (TextUtils.isEmpty(s)){
                    ToastUtil.getToastUtil().showToast(context, etCode.getHint().toString());
                    return;
                }

                // Length counts UTF-16 chars: "ab12" passes, while "abc" and "abcde" do not.
                if (s.length() != 4){
                    ToastUtil.getToastUtil().showToast(context, "请输入4位验证码");
                    return;
                }

                // With no callback, a valid code still closes the popup.
                if (api != null){
                    api.popupCallBack(s);
                }
                // This goes through the overridden dismiss, so the keyboard is hidden here as
                // well.
                dismiss();
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) context).hideSoftInput(etCode);
                dismiss();
            }
        });


        // This only focuses the field; unlike the other input popups, it makes no showSoftInput
        // call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etCode.setFocusable(true);
                etCode.requestFocus();
            }
        }, 500);
    }

    /**
     * Submit and cancel both end here, so the keyboard is hidden before the base popup closes.
     */
    @Override
    public void dismiss() {
        ((BaseActivity) context).hideSoftInput(etCode);
        super.dismiss();
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return super.onDispatchKeyEvent(event);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_input_img_pic);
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

    /**
     * Receives a code exactly 4 characters long.
     */
    public interface ITextPopCallBack {
        void popupCallBack(String code);
    }

    /**
     * WebViewClient that resets images once each page finishes, keeps link navigation inside the
     * same WebView, and cancels any load that reports an SSL error.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            StringUtil.imgReset(view);
        }

        /**
         * Returning true after loadUrl keeps the navigation in this WebView instead of handing the
         * link to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }
    }

}
