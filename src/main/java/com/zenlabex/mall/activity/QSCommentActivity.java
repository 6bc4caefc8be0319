/*
 * Lets the user rate a rider for one order and submit a comment. The order number arrives from a
 * fragment's launch. A submit click checks the text, shows a progress toast and posts the order
 * number, comment and whole-number rating. result finishes the screen with result code 33 when the
 * server reports code "0", and shows the server message in any case.
 */
package com.zenlabex.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IWM;
import com.zenlabex.mall.api.impl.WMImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 简要说明:骑手评价
 */
public class QSCommentActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvQsName)
    TextView tvQSName;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.etInfo)
    EditText etInfo;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    String orderno = "";

    /**
     * Launches through the fragment, so that fragment receives the result for request code 1 and
     * the 33 result code.
     */
    public static final void startActivity(Fragment ctx, String orderno) {
        Intent intent = new Intent(ctx.getContext(), QSCommentActivity.class);
        intent.putExtra("orderno", orderno);
        ctx.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qs_comment);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        orderno = getIntent().getStringExtra("orderno");

        ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvTitle.setText("评价");
        tvLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tvLeft, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvSubmit:
                // The rating is cut down to an int, so a half-star value of 3.5 is sent as 3.
                int level = (int) ratingBar.getRating();
                String info = etInfo.getText().toString();
                // An empty comment stops here, before the progress toast appears, so no toast is
                // left open without a request.
                if (TextUtils.isEmpty(info)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入评论内容");
                    return;
                }
                showProgressToast(this, "正在评价..");
                ShopTaskSubmit(info, String.valueOf(level));
                break;
        }
    }

    /**
     * 提交骑手评价
     *
     * @param comment 评论
     * @param level   评级
     */
    void ShopTaskSubmit(String comment, String level) {
        // Sent keys: orderno, rider_comment and rider_level. The reply comes back to result.
        IWM iwm = new WMImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("orderno", orderno);
        map.put("rider_comment", comment);
        map.put("rider_level", level);
        iwm.ShopTaskSubmit(this, map, this);
    }

    @Override
    public void result(Object... objects) {
        boolean isSuccess = (boolean) objects[0];
        if (isSuccess) {
            int code = (int) objects[1];
            Map<String, Object> data = (Map<String, Object>) objects[2];
            // Only a successful request with code 1 and a non-empty map reaches the bean check.
            // Any other reply just closes the progress toast.
            if (code == 1) {
                if (data != null && data.size() != 0) {
                    JsonBean jsonBean = (JsonBean) data.get("jsonBean");
                    // Server code "0" counts as accepted: result 33 is set and the screen
                    // finishes. The message toast below still shows.
                    if ("0".equals(jsonBean.getCode())) {
                        setResult(33);
                        finish();
                    }
                    String msg = jsonBean.getMsg();
                    // Appending an empty string turns a null message into the text "null" rather
                    // than failing.
                    ToastUtil.getToastUtil().showToast(this, msg + "");
                }
            }
        }
        // Runs for every reply, so a failed submission still closes the "正在评价.." toast.
        hideProgressToast();
    }
}
