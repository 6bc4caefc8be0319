/*
 * Shows a bundled HTML page from the app's assets in a WebView titled "协议", with a progress toast
 * until loading reaches 100 percent. onCreate binds the views, configures the WebView in initView
 * and then loads the page. tvLeft acts as the back key, and onDestroy destroys the WebView.
 */
package com.zenlabex.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.utils.ImmersionBarUtil;

public class XieYiActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.web)
    WebView web;


    /**
     * Needs no extras, because the page address is fixed in webLoad.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, XieYiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);


        initView();
        loadUrl();
    }

    private void loadUrl() {
        showProgressToast(this);
        webLoad();
    }

    private void webLoad() {
        web.loadUrl("file:///android_asset/xieyi.html");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void initView() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);

        tvTitle.setText("协议");
        tvLeft.setVisibility(View.VISIBLE);

        web.getSettings().setAllowFileAccess(false);
        web.getSettings().setAllowFileAccessFromFileURLs(false);
        web.getSettings().setAllowUniversalAccessFromFileURLs(false);


        web.setWebChromeClient(new myWebChrome());

        //加快加载速度
        web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        web.getSettings().setSavePassword(false);
        web.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        web.getSettings().setLoadWithOverviewMode(true);
        web.setHorizontalScrollBarEnabled(false);
        //支持缩放
        web.getSettings().setSupportZoom(true);
        web.setBackgroundColor(Color.parseColor("#ffffff"));
        //隐藏缩放控件
        web.getSettings().setBuiltInZoomControls(false);//隐藏webview缩放按钮


        // Text zoom is a percentage, so 230 draws text at 2.3 times its default size.
        web.getSettings().setTextZoom(230);

        web.getSettings().setDomStorageEnabled(true);
        web.clearMatches();


    }

    /**
     * Bound only to tvLeft; since onBackPressed just defers to the parent class, a tap leaves the
     * screen rather than stepping back through page history.
     */
    @OnClick({R.id.tvLeft})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvLeft:

                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the parent's teardown runs.
        web.destroy();
        super.onDestroy();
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

}
