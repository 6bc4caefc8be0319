/*
 * Shows one store picture full-size from the url extra, and offers back and delete. Delete does
 * not remove anything itself. It finishes with result code 11 and the same url, and the caller,
 * StorePicsActivity, removes that entry and saves the list.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;

public class StorePicsInfoActivity extends BaseActivity {
    /**
     * Launches with request code 1 and the URL in the "url" extra, which init reads back.
     */
    public static final void startActivity(Activity activity, String url){
        Intent intent = new Intent(activity,StorePicsInfoActivity.class);
        intent.putExtra("url",url);
        activity.startActivityForResult(intent,1);
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvDel)
    TextView tvDel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pics_info);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        // If the extra is absent, url becomes null and replaces the empty default.
        url = getIntent().getStringExtra("url");
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("图片详情");
        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(),url,R.drawable.shape_default_bg_gray,iv);
    }

    String url  = "";

    @OnClick({R.id.tvLeft, R.id.tvDel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                this.finish();
                break;
            case R.id.tvDel:
                Intent intent = new Intent();
                intent.putExtra("url",url);
                // Result code 11 together with request code 1 is the pair the album screen treats
                // as a delete.
                setResult(11,intent);
                finish();
                break;
        }
    }
}
