/*
 * Contact-us screen that requests the shop's service details using the url passed in by
 * startActivity and fills the hot line, email and address from the answer. It also lets the user
 * dial the hot line. The request starts in initView() and is answered in result(), which also
 * hides the progress toast. Dialing first needs a confirmation dialog and then a CALL_PHONE
 * permission grant before the shown number is called.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IAppCallback;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IPermissionsCallback;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.ShopInfos;
import com.zenlabex.mall.utils.CommonUtil;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity implements IHttpResult {


    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHotLine)
    TextView tvHotLine;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvQq)
    TextView tvQq;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.rlay1)
    RelativeLayout rlay1;
    /**
     * Value from the launching intent, sent as the "url" parameter of the shop-info request.
     */
    String url="";

    /*
 * 启动Activity
 */
    public static final void startActivity(Activity context,String url) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        // Started with request code 1; initView() reads the url extra back.
        intent.putExtra("url",url);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Read here, before shopinfos() sends it; it is null if the extra was not supplied.
        url=getIntent().getStringExtra("url");
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvTitle.setText("联系我们");
        tvLeft.setVisibility(View.VISIBLE);

        // The progress toast stays up until result() hides it.
        showProgressToast(this);
        shopinfos();
    }

    /*
      * 获取店铺信息
      * */
    private void shopinfos() {
        IStore app = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // result() handles the answer as request type 5, reading a JsonBean and a ShopInfos from
        // the map.
        params.put("url", url);
        app.shopinfos(this, params, this);
    }


    @OnClick({R.id.tvLeft,  R.id.rlay1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.rlay1:
                // Dialing needs two steps: the dialog's positive button, then the CALL_PHONE
                // grant.
                showDialog(new IAppCallback() {
                    @Override
                    public void positiveBtnClick() {
                        requestPermission(ContactUsActivity.this, new IPermissionsCallback() {
                            @Override
                            public void permissionsCallBackSuc() {
                                // The number is read from the view, so it is the server's service
                                // phone once result() has set it, or the layout's own text before
                                // that.
                                final String value = tvHotLine.getText().toString();
                                if (!TextUtils.isEmpty(value)) {
                                    CommonUtil.callPhone(ContactUsActivity.this.getApplicationContext(), value);
                                }
                            }

                            // A denied permission does nothing, and no call is placed.
                            @Override
                            public void permissionsCallBackFaile() {
                            }
                        }, "android.permission.CALL_PHONE");
                    }
                }, ContactUsActivity.this, "提示", "拨打客服热线", "确定", "取消");
                break;
        }
    }


    @Override
    public void result(Object... object) {
        boolean isSuccess = (boolean) object[0];
        int requestType = (int) object[1];
        if (isSuccess) {
            Map<String, Object> params = (Map<String, Object>) object[2];
            switch (requestType) {
                case 5:
                    if (params != null && params.size() != 0) {
                        JsonBean jsonBean = (JsonBean) params.get("jsonBean");
                        // The code string is parsed as an integer; only 0 fills the fields, and
                        // any other code toasts the server's message.
                        int code = Integer.parseInt(jsonBean.getCode());
                        if (code == 0) {
                            ShopInfos shopInfos = (ShopInfos) params.get("shopInfos");
                            String service_phone=shopInfos.getBean().getService_phone();
                            String contact_email=shopInfos.getBean().getContact_email();
                            String service_address=shopInfos.getBean().getService_address();
                            // Each field is set only when the server sends a non-empty value, so
                            // an empty one keeps the text already shown.
                            if(!TextUtils.isEmpty(service_phone)) {
                                tvHotLine.setText("" + service_phone);
                            }
                            if(!TextUtils.isEmpty(contact_email)) {
                                tvEmail.setText("" + contact_email);
                            }
                            if(!TextUtils.isEmpty(service_address)) {
                                tvAddress.setText("" + service_address);
                            }
                        } else {
                            final String msg = jsonBean.getMsg();
                            ToastUtil.getToastUtil().showToast(this, "" + msg);
                        }
                    }
                    break;
            }
        }
        // Runs for every outcome, including failures and other request types.
        hideProgressToast();
    }

}
