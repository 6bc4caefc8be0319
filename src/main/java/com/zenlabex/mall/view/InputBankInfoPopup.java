/*
 * Popup that collects a bank card number, bank name and account holder name, pre-filled from the
 * bank details on the application's shop object. The constructor binds the three fields, shows the
 * cancel button and divider, and wires submit and cancel. Last, it copies any non-empty saved
 * values into the fields. Submit requires all three fields to be non-empty, checked in the order
 * card number, bank, holder, and hands them to ITextPopCallBack before dismissing. It fades in
 * with the default alpha animation and has no dismiss animation.
 */
package com.zenlabex.mall.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class InputBankInfoPopup extends BasePopupWindow implements View.OnClickListener {
    TextView tvTitle;
    TextView tvSubmit;
    TextView tvCancel;
    View line;

    EditText etBankNo;
    EditText etBankName;
    EditText etBankAccount;

    public InputBankInfoPopup(final Activity context, final ITextPopCallBack api) {
        super(context);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvCancel = findViewById(R.id.tvCancel);

        etBankNo = findViewById(R.id.etBankNo);
        etBankName = findViewById(R.id.etBankName);
        etBankAccount = findViewById(R.id.etBankAccount);

        line = findViewById(R.id.line);

        line.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        setAllowDismissWhenTouchOutside(true);


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback the fields go unchecked and submit just closes the popup.
                if (api != null){
                    String bankNo = etBankNo.getText().toString();
                    String bankName = etBankName.getText().toString();
                    String bankAccount = etBankAccount.getText().toString();
                    // Checks stop at the first empty field, so each tap shows only one prompt
                    // toast; with both the number and the bank name blank, only the number is
                    // reported.
                    if (TextUtils.isEmpty(bankNo)){
                        ToastUtil.getToastUtil().showToast(context, "请输入银行卡号");
                        return;
                    }
                    if (TextUtils.isEmpty(bankName)){
                        ToastUtil.getToastUtil().showToast(context, "请输入开户行");
                        return;
                    }

                    if (TextUtils.isEmpty(bankAccount)){
                        ToastUtil.getToastUtil().showToast(context, "请输入开户人姓名");
                        return;
                    }

                    // Values are passed exactly as typed, without trimming, because
                    // TextUtils.isEmpty only rejects zero length; a field holding only spaces
                    // passes.
                    api.popupCallBack(bankNo, bankName, bankAccount);
                }
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // Prefill reads BaseApplication.getInstance().shop three times, so shop must be non-null
        // whenever this popup is built.
        String bankCode = BaseApplication.getInstance().shop.getBank_code();
        String bank = BaseApplication.getInstance().shop.getBank();
        String user = BaseApplication.getInstance().shop.getBank_user();
        // An empty saved value leaves its field untouched, so the field's hint stays visible.
        if (!TextUtils.isEmpty(bankCode)){
            etBankNo.setText(bankCode);

        }

        if (!TextUtils.isEmpty(bank)){
            etBankName.setText(bank);

        }

        if (!TextUtils.isEmpty(user)){
            etBankAccount.setText(user);

        }

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_input_bankinfo);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        Animation animation = getDefaultAlphaAnimation();
        set.addAnimation(animation);
        return set;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Returning null supplies no dismiss animation.
        return null;
    }

    /**
     * Receives three non-empty strings in the order card number, bank name, holder name.
     */
    public interface ITextPopCallBack {
        void popupCallBack(String bankNo, String bankName, String bankAccount);
    }

}
