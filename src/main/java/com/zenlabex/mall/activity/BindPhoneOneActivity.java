/*
 * Runs the first step of changing the bound phone: the user enters a phone number, passes a
 * picture-code popup to get an SMS code, then submits the number and SMS code for the server to
 * check. Clicks arrive in onViewClicked, which validates the input. It then either opens the
 * popup, whose callback sends the SMS request, or sends the check request directly. Both requests
 * report back to result, with this activity as the IHttpResult listener. That method dispatches on
 * the tag: an accepted SMS reply starts a one-second countdown that locks the code button, and an
 * accepted check opens BindPhoneTwoActivity.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.IUser;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.api.impl.UserImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.StringUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.ClearEditText;
import com.zenlabex.mall.view.InputImgCodePopup;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneOneActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.llay11)
    LinearLayout llay11;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.etAccount)
    ClearEditText etAccount;
    @BindView(R.id.rlayAccount)
    RelativeLayout rlayAccount;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.etCode)
    ClearEditText etCode;
    @BindView(R.id.tvGetVerCode)
    TextView tvGetVerCode;
    @BindView(R.id.rlayCode)
    RelativeLayout rlayCode;
    @BindView(R.id.llay22)
    LinearLayout llay22;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Trimmed phone text, read again on every get-code or submit click. The get-code path copies
     * it into a final local for the popup, so the SMS request uses the number read at click time.
     */
    private String accountString;

    /**
     * Starts this screen from the given activity with request code 1, so any result comes back to
     * that activity under code 1.
     */
    public static final void startActivity(Activity activity) {
        Intent intent = new Intent(activity, BindPhoneOneActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_one);
        // Binding has to follow setContentView because the views are looked up in the layout just
        // set; init reads tvLeft and tvTitle, which are null before this call.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The bar helper is kept in the inherited mImmersionBar field. tvLeft is made visible so
        // the tvLeft case in onViewClicked can close the screen.
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("验证手机号");
    }

    @OnClick({R.id.tvLeft, R.id.tvSubmit, R.id.tvGetVerCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvGetVerCode:
                // Checks run in order: empty number (the toast shows the field's hint), then
                // StringUtil.isPhone, then network availability. The first failure toasts and
                // returns with no request; for example, "123" is not empty but fails isPhone, so
                // the phone-format error is shown.
                accountString = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(accountString)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), etAccount.getHint().toString());
                    return;
                } else if (!StringUtil.isPhone(accountString)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.str_phone_num_error));
                    return;
                } else if (!BaseApplication.getInstance().isNetworkAvailable()) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.str_network_error));
                    return;
                }
                String phone = accountString;
                // The popup opens only when the inherited checkPhoneNum returns true; whatever it
                // reports on false is decided there.
                if (checkPhoneNum(phone, this)) {
                    showInputPicCode(phone);
                }
                break;
            case R.id.tvSubmit:
                accountString = etAccount.getText().toString().trim();
                // Unlike the number, the SMS code is not trimmed, so a code made only of spaces
                // passes the empty check and is sent as typed.
                String codeStr = etCode.getText().toString();
                if (TextUtils.isEmpty(accountString)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), etAccount.getHint().toString());
                    return;
                } else if (!StringUtil.isPhone(accountString)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.str_phone_num_error));
                    return;
                } else if (TextUtils.isEmpty(codeStr)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), etCode.getHint().toString());
                    return;
                }
                // The progress toast shown here is hidden in result on every reply, successful or
                // not.
                showProgressToast(this, "正在校验..");
                appCheckPhone(accountString, codeStr);
                break;
            default:
                break;
        }
    }

    /**
     * The popup collects the picture code. Only when its callback fires is the progress toast
     * shown and the SMS request sent, with the phone captured when the popup opened.
     */
    void showInputPicCode(final String phone) {
        new InputImgCodePopup(this, new InputImgCodePopup.ITextPopCallBack() {

            @Override
            public void popupCallBack(String code) {
                showProgressToast(BindPhoneOneActivity.this, "正在发送...");
                appSmsCode(phone, code);
            }
        }).showPopupWindow();
    }

    /**
     * 发送验证码
     *
     * @param phone      手机号
     * @param verifyCode 图形验证码
     */
    private void appSmsCode(String phone, String verifyCode) {
        // LinkedHashMap keeps the parameters in insertion order, phone then verifyCode. Passing
        // this as both context and listener routes the reply into result.
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        iUser.appSmsCode(this, params, this);
    }

    /**
     * 单手机号验证
     *
     * @param phone   手机号
     * @param smsCode 短信验证码
     */
    private void appCheckPhone(String phone, String smsCode) {
        // Note the lowercase key smscode here versus verifyCode in the SMS request; the reply also
        // lands in result.
        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("phone", phone);
        params.put("smscode", smsCode);
        iStore.appCheckPhone(this, params, this);
    }

    @Override
    public void result(Object... objects) {
        // objects[0] is a Boolean success flag and objects[1] an Integer tag. objects[2] is read
        // only on success, as a map whose "jsonBean" entry carries the server code and message.
        // The unboxing casts throw if other types arrive.
        boolean isSuccess = (boolean) objects[0];
        int tag = (int) objects[1];
        if (isSuccess) {
            Map<String, JsonBean> map = (Map<String, JsonBean>) objects[2];
            // Tag 1 is handled as the SMS reply because it starts the countdown; tag 2 is handled
            // as the check reply. Any other tag only reaches hideProgressToast.
            switch (tag) {
                case 1:
                    if (map != null && map.size() != 0) {
                        JsonBean jsonBean = map.get("jsonBean");
                        // The code arrives as a string and is parsed, so a non-numeric value
                        // throws NumberFormatException. Only 0 counts as success, but the message
                        // is toasted either way, so server failure text is shown too; "" + msg
                        // prints "null" when msg is absent.
                        int code = Integer.parseInt(jsonBean.getCode());
                        String msg = jsonBean.getMsg();
                        if (code == 0) {
                            startCount();
                        }
                        ToastUtil.getToastUtil().showToast(BindPhoneOneActivity.this, "" + msg);
                    }

                    break;
                case 2:
                    if (map != null && map.size() != 0) {
                        JsonBean jsonBean = map.get("jsonBean");
                        int code = Integer.parseInt(jsonBean.getCode());
                        String msg = jsonBean.getMsg();
                        if (code == 0) {
                            // The second step starts for result from here, while this screen stays
                            // on the stack.
                            BindPhoneTwoActivity.startActivity(this);
                        }
                        ToastUtil.getToastUtil().showToast(BindPhoneOneActivity.this, "" + msg);
                    }

                    break;
            }
        }
        // Runs after every branch, including failure and an empty map, so the progress toast never
        // stays up.
        hideProgressToast();
    }

    /**
     * Seconds left on the countdown, changed only by startCount and the UI-thread runnable.
     * timerTask is a field so that runnable can cancel it.
     */
    int count;
    TimerTask timerTask;

    /* 获取验证码倒计时 */
    public void startCount() {
        // Example with a start value of 3: ticks at 0, 1 and 2 seconds show 3, 2 and 1 with the
        // button locked. The tick at 3 seconds sees 0, restores the button and cancels, and count
        // ends at -1.
        count = MyConfig.GET_VERCODE_TIME;
        // The Timer runs on its own background thread, and only the runnable below holds a
        // reference that can cancel it.
        final Timer timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // Timer ticks run off the main thread, so every view change is posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (count > 0) {
                            tvGetVerCode.setText(count + "  s");
                            tvGetVerCode.setClickable(false);
                            tvGetVerCode.setTextColor(getResources().getColor(R.color.color_f55755));
                        } else {
                            tvGetVerCode.setText("获取验证码");
                            tvGetVerCode.setClickable(true);
                            tvGetVerCode.setTextColor(getResources().getColor(R.color.color_f55755));
                            // Cancelling both stops further ticks, but the count-- below still
                            // runs once more on this pass.
                            timerTask.cancel();
                            timer.cancel();
                        }
                        count--;
                    }
                });
            }
        };
        // A zero delay shows the first label at once; after that, a tick every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }


}
