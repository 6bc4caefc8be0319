/*
 * Shows a web page whose address arrives as the "url" extra, in a WebView with local file access
 * off and JavaScript on, and puts the page title in the title bar. startActivity builds the
 * intent. onCreate binds the views, reads the extra, configures the WebView in initView and then
 * starts the load. The load shows a progress toast that myWebChrome hides at 100 percent. Back
 * presses step through the WebView history before leaving the screen, and onDestroy clears
 * cookies, cache and history before destroying the WebView.
 */
package com.zenlabex.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.Logger;

public class WebPublicActivity extends BaseActivity {

    /**
     * getStringExtra replaces this empty default in onCreate and yields null when the extra is
     * absent.
     */
    String url = "";


    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.web)
    WebView web;


    /**
     * Lets callers open the page without knowing the "url" key that onCreate reads back.
     */
    public static final void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebPublicActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Must run before loadUrl, which loads whatever this field holds at that moment.
        url = getIntent().getStringExtra("url");

        // initView has to come first so the clients and settings are in place before the first
        // request goes out.
        initView();
        loadUrl();
    }

    private void loadUrl() {
        showProgressToast(this);
        webLoad();
    }

    private void webLoad() {
        web.loadUrl(url);
        // One second after the load starts, the back history is cleared so back presses don't
        // return to pages from before this load, such as after a reload from onActivityResult; the
        // null check skips the call if the field has been cleared by then.
        web.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (web != null)
                    web.clearHistory();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web != null) {
            // Only on API 11 through 16 are these three named JavaScript objects removed; any
            // Throwable is printed and swallowed so the rest of the teardown still runs.
            if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 17) {
                // 移除所有 javascript 对象 ( by addJavaScriptInterface(..) )
                try {
                    web.removeJavascriptInterface("searchBoxJavaBridge_");
                    web.removeJavascriptInterface("accessibility");
                    web.removeJavascriptInterface("accessibilityTraversal");
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

            // CookieManager is a process-wide singleton, so this removes cookies for every WebView
            // in the app, not only this one.
            CookieManager.getInstance().removeAllCookie();
            web.clearCache(true);
            web.clearHistory();
            // destroy comes last because the WebView cannot be used once destroyed.
            web.destroy();
        }
    }

    @Override
    public void onBackPressed() {

        // Logs whether the history allows going back; if it does, one page is popped, otherwise
        // the parent class's back handling runs.
        Logger.i("webPublic", "返回返回_" + web.canGoBack());
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void initView() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvLeft.setVisibility(View.VISIBLE);

        web.getSettings().setAllowFileAccess(false);
        web.getSettings().setAllowFileAccessFromFileURLs(false);
        web.getSettings().setAllowUniversalAccessFromFileURLs(false);

        web.getSettings().setSavePassword(false);



        web.getSettings().setJavaScriptEnabled(true);
        // Installing any WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        web.setWebViewClient(new MyWebViewClient());

        web.setWebChromeClient(new myWebChrome());


        //加快加载速度
        web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 开启 DOM storage API 功能
        web.getSettings().setDomStorageEnabled(true);
        // 开启 database storage API 功能
        web.getSettings().setDatabaseEnabled(true);
        web.getSettings().setAppCacheEnabled(false);
        web.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        web.getSettings().setLoadWithOverviewMode(true);
        web.setHorizontalScrollBarEnabled(false);
        //支持缩放
        web.getSettings().setSupportZoom(true);
        web.setBackgroundColor(Color.parseColor("#ffffff"));
        //隐藏缩放控件
        web.getSettings().setBuiltInZoomControls(false);//隐藏webview缩放按钮
        web.getSettings().setDomStorageEnabled(true);
        web.clearMatches();

        // Text zoom is a percentage, so 230 draws text at 2.3 times its default size.
        web.getSettings().setTextZoom(230);

        //兼容模式
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // On API 21 and above an https page may load some http resources, as compatibility
            // mode permits.
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    /**
     * Bound only to tvLeft, whose click behaves like the back key, including stepping back through
     * page history.
     */
    @OnClick({R.id.tvLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
               onBackPressed();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for result code 11 regardless of the request code, showing the progress toast
        // again until the new load reaches 100.
        if (resultCode == 11) {
            loadUrl();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    class myWebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the toast shown in loadUrl once progress reports exactly 100.
            if (newProgress == 100) {
                hideProgressToast();
            }
            super.onProgressChanged(view, newProgress);
        }


    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // Logs every requested URL; returning null lets the WebView fetch the resource
            // normally.
            Logger.i("webpublic",url);
            return null;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Any certificate error cancels the load, so a page with an invalid certificate is not
            // shown.
            handler.cancel();
            return;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for each finished page, making the WebView visible and copying that page's
            // title into the title bar.
            web.setVisibility(View.VISIBLE);

            tvTitle.setText(view.getTitle());

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


}
