/*
 * Displays a payment QR code image loaded from a server URL that carries the stored login token.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlabex.mall.R;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.GlideUtils;

/**
 * 简要说明:支付账号二维码
 */
public class PayQrcodeActivity extends BaseActivity {
    @BindView(R.id.ivCode)
    ImageView ivCode;

    public static final void startActivity(Activity ctx) {
        Intent intent = new Intent(ctx, PayQrcodeActivity.class);
        // Launches with request code 1, so the caller's onActivityResult receives this screen's
        // result.
        ctx.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_qrcode);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The token comes from preferences under KEY_TOKEN and is appended as a query parameter.
        // The white color resource is passed to the image loader alongside the target view.
        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), MyConfig.PAYQRCODE + "?token=" + SystemPreferences.getString(MyConfig.KEY_TOKEN), R.color.color_ffffff, ivCode, false);
    }
}
