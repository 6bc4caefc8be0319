/*
 * Takes an amount and one of three payment options, all held in views bound by ButterKnife.
 * onCreate sets the status bar and title, keeps the radio buttons exclusive through one shared
 * listener, and mirrors the typed amount into tvMoney. Submitting requires a positive amount and a
 * checked option before the hint toast is shown; tvLeft closes the page.
 */
package com.zenlabex.mall.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlabex.mall.R;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 兑换：输入金额，选择微信/支付宝/佣金支付
 */
public class ExChangeActivity extends BaseActivity {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.rlay)
    RelativeLayout rlay;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.radioWxPay)
    RadioButton radioWxPay;
    @BindView(R.id.tvWxPay)
    TextView tvWxPay;
    @BindView(R.id.radioAlipay)
    RadioButton radioAlipay;
    @BindView(R.id.tvAlipay)
    TextView tvAlipay;
    @BindView(R.id.radioYJ)
    RadioButton radioYJ;
    @BindView(R.id.tvYJ)
    TextView tvYJ;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_change);
        // Must come after setContentView, because the views are looked up in the content that was
        // just set.
        ButterKnife.bind(this);
        // Replaces the ImmersionBar instance that BaseActivity created in onCreate.
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvTitle.setText("兑换");
        tvMoney.setText(getString(R.string.str_yuan_symbol) + "0");

        // 三种支付方式互斥
        CompoundButton.OnCheckedChangeListener single = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Unchecking the other buttons calls this listener again with checked set to
                // false, which returns at once, so the calls do not loop.
                if (!checked) return;
                // The array is built on each call from the bound fields, all of them set by the
                // time a user can tap.
                for (RadioButton rb : new RadioButton[]{radioWxPay, radioAlipay, radioYJ}) {
                    if (rb != button) rb.setChecked(false);
                }
            }
        };
        radioWxPay.setOnCheckedChangeListener(single);
        radioAlipay.setOnCheckedChangeListener(single);
        radioYJ.setOnCheckedChangeListener(single);

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                // Shows the raw text, so typing "12." displays the yuan symbol followed by "12.";
                // empty text shows 0.
                tvMoney.setText(getString(R.string.str_yuan_symbol) + (TextUtils.isEmpty(money) ? "0" : money));
            }
        });
    }

    @OnClick({R.id.tvLeft, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvSubmit:
                String money = etMoney.getText().toString();
                double value = 0;
                try {
                    // Empty or malformed text leaves value at 0, so it fails the check below.
                    value = Double.parseDouble(money);
                } catch (NumberFormatException ignored) {
                }
                // Zero and negative amounts get the same message; e.g. "0.00" parses to 0 and is
                // rejected.
                if (value <= 0) {
                    ToastUtil.getToastUtil().showToast(this, "请输入兑换金额");
                    return;
                }
                if (!radioWxPay.isChecked() && !radioAlipay.isChecked() && !radioYJ.isChecked()) {
                    ToastUtil.getToastUtil().showToast(this, "请选择支付方式");
                    return;
                }
                // The keyboard is hidden before the toast so the message is not covered.
                hideSoftInput(etMoney);
                // 兑换接口未开放
                ToastUtil.getToastUtil().showToast(this, getString(R.string.str_friend_hint));
                break;
        }
    }
}
