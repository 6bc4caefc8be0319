/*
 * Shows an HTML text in a WebView under a title taken from the intent. A type of 0, 1 or 2
 * requests the text from the server through StoreImpl, and the page is shown when result gets a
 * success reply; type -1 shows the data extra directly. Links open inside the same WebView, and
 * onDestroy detaches the WebView and destroys it.
 */
package com.zenlabex.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.StringUtil;
import com.zenlabex.mall.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 常见问题
 * 合同
 * 手续费
 *
 */

public class WebLoadStrPublicActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.web)
    WebView web;

    /**
     * Passes an empty data string, so this form suits the server-backed types 0 to 2; with type -1
     * it shows an empty page.
     */
    public static final void startActivity(Context context, int type,String title) {
        startActivity(context,type,"",title);
    }

    public static final void startActivity(Context context, int type,String data,String title) {
        Intent intent = new Intent(context, WebLoadStrPublicActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every page finishes loading, including HTML loaded from a string.
            StringUtil.imgReset(web);
            super.onPageFinished(view, url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        tvLeft.setVisibility(View.VISIBLE);

        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff,true,true);

        web.getSettings().setJavaScriptEnabled(true);//可用JS
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Text is scaled to 230 percent.
        web.getSettings().setTextZoom(230);
        web.setWebViewClient(new MyWebViewClient());

        String title = getIntent().getStringExtra("title");
        // A missing type defaults to -1, the direct-HTML case; any value outside -1 to 2 leaves
        // the page blank.
        int type = getIntent().getIntExtra("type",-1);
        String data = getIntent().getStringExtra("data");
        tvTitle.setText(title);
        switch (type) {
            case 0:
                showProgressToast(this);
                gethetong();
                break;
            case 1:
                showProgressToast(this);
                getshouxufei();
                break;
            case 2:
                showProgressToast(this);
                zhangguiproblem();
                break;
            case -1:
                web.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                break;
        }
    }

    /**
     * 合同
     */
    private void gethetong() {
        StoreImpl imp = new StoreImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        imp.gethetong(this, map, this);
    }

    /**
     * 获取手续费
     */
    private void getshouxufei() {
        StoreImpl imp = new StoreImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        imp.getshouxufei(this, map, this);
    }

    /**
     * 常见问题
     */
    private void zhangguiproblem() {
        StoreImpl imp = new StoreImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        imp.zhangguiproblem(this, map, this);
    }

    @Override
    public void result(Object... objects) {
        boolean issucess = (boolean) objects[0];
        // Only a reply tagged method 1 is shown. Its code goes through Integer.parseInt and so
        // must be a numeric string: 0 means the data field holds the HTML to show, and any other
        // value shows the message as a toast.
        int method = (int) objects[1];
        if (issucess) {
            Map<String, Object> map = (Map<String, Object>) objects[2];
            if (map != null && map.size() != 0) {
                switch (method) {
                    case 1:
                        JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                        int result = Integer.parseInt(jsonBean.getCode());
                        if (result == 0) {
                            String data = jsonBean.getData();
                            web.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                        } else {
                            String msg = jsonBean.getMsg();
                            ToastUtil.getToastUtil().showToast(this, msg + "");
                        }
                        break;
                }
            }
        }
        // Hides the progress toast for every reply, whether it succeeded or not.
        hideProgressToast();
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        web.clearHistory();
        // The WebView is taken out of its parent layout before destroy, so it is no longer
        // attached when it is destroyed.
        if (web.getParent() instanceof ViewGroup) {
            ((ViewGroup) web.getParent()).removeView(web);
        }
        web.destroy();
    }
}
