/*
 * Shows a guide screen for uploading a picture, then hands off to IDCardCamera and returns its
 * result. A caller launches it through startActivity with request code 3. Tapping tvLoad opens the
 * camera with the same code 3. Once onActivityResult sees a non-empty image path, it passes the
 * camera's Intent back to the caller with result code 3.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.view.mycamera.IDCardCamera;

public class AddYYPicDesActivity extends BaseActivity {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvLoad)
    TextView tvLoad;

    /**
     * Launches for a result with request code 3, which the caller must match in its own
     * onActivityResult; 3 is also the result code this screen sets.
     */
    public static final void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AddYYPicDesActivity.class);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_yy_pic_des);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("上传图片指引");
        tvLeft.setVisibility(View.VISIBLE);
        // The returned helper is kept in mImmersionBar, a field inherited from BaseActivity.
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this,R.color.color_ffffff,true,true);
    }


    @OnClick({R.id.tvLeft, R.id.tvLoad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvLoad:
                // Request code 3 here is the value onActivityResult switches on below.
                IDCardCamera.create(this).openCamera(3);
                break;
        }
    }

    // Hands a captured image back to the calling activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String imgPath;
        switch (requestCode) {
            case 3:
                imgPath = IDCardCamera.getImagePath(data);
                // With a null or empty path, nothing is returned and the screen stays open.
                if (!TextUtils.isEmpty(imgPath)) {
                    // The camera's own Intent is forwarded as is, so the path that getImagePath
                    // read from it here travels back to the caller inside it.
                    setResult(3, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }


}
