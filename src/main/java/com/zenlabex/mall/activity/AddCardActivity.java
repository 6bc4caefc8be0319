/*
 * Screen where the user enters a card holder name, a card number and a bank name and submits them
 * as a new bank card. The submit click checks the three fields in order, shows a progress
 * indicator and sends them through StoreImpl.app_bank with this activity as the IHttpResult
 * callback. When the server answers code "0", result finishes the screen with result code 11 and
 * the bank name.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class AddCardActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etBankNo)
    EditText etBankNo;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.etBankChild)
    EditText etBankChild;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;


    /**
     * Started for a result with request code 1; on success the caller gets result code 11 and a
     * "name" extra.
     */
    public static final void startActivity(Activity con) {
        Intent intent = new Intent(con, AddCardActivity.class);
        con.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("添加银行卡");

        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.title_bar_color, true, true);

    }

    @OnClick({R.id.tvLeft, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvSubmit:
                String name = etName.getText().toString();
                String bankNo = etBankNo.getText().toString();
                String bankName = etBankName.getText().toString();
                // Only the first empty field is reported. For example, an empty name stops the
                // number from being checked, and nothing is sent until all three fields are
                // filled.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入持卡人姓名");
                } else if (TextUtils.isEmpty(bankNo)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入收款银行卡号");
                } else if (TextUtils.isEmpty(bankName)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入开户行名称");
                } else {
                    showProgressToast(this);
                    app_bank(name, bankNo, bankName);
                }
                break;
        }
    }

    private void app_bank(String account_person, String accounts_receivable, String account_bank) {
        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The keys are the server's field names, and the LinkedHashMap keeps them in insertion
        // order.
        params.put("account_person", account_person);
        params.put("accounts_receivable", accounts_receivable);
        params.put("account_bank", account_bank);
        iStore.app_bank(this, params, this);
    }

    @Override
    public void result(Object... object) {
        // object holds the success flag, the request index and, on success, a map with the
        // JsonBean under "jsonBean".
        boolean isSuccess = (boolean) object[0];
        int index = (int) object[1];
        if (isSuccess) {
            Map<String, Object> map = (Map<String, Object>) object[2];
            if (index == 1 && map != null && map.size() != 0) {
                JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                // Code "0" means success: the bank name typed in the form goes back to the caller
                // and the screen closes.
                if ("0".equals(jsonBean.getCode())) {
                    String name = etBankName.getText().toString();
                    Intent intent=new Intent();
                    intent.putExtra("name",name);
                    setResult(11,intent);
                    finish();
                }
                // The server message is shown whether or not the code was "0".
                String msg = jsonBean.getMsg();
                ToastUtil.getToastUtil().showToast(this, "" + msg);
            }
        }
        // Reached on every outcome, including a failed request, so the indicator shown on submit
        // is removed.
        hideProgressToast();
    }
}
