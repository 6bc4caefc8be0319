/*
 * Runs the second step of changing the bound phone: the user enters the new number, passes a
 * picture-code popup to request an SMS code, then submits number and code to update the account.
 * onViewClicked validates input and starts the requests, and both replies come back to result. An
 * accepted SMS reply starts the button countdown. An accepted update writes the number into the
 * shared employeeinfo as both phone and username, opens UserInfoActivity and closes this screen.
 * The countdown's Timer is a field here, so onDestroy can cancel it.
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

public class BindPhoneTwoActivity extends BaseActivity implements IHttpResult {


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
     * Trimmed number, re-read on each get-code or submit click; submit passes it to
     * appUpdatePhone.
     */
    private String accountString;

    /**
     * Uses request code 1 on the calling activity; when started from BindPhoneOneActivity, that
     * activity receives the result.
     */
    public static final void startActivity(Activity activity) {
        Intent intent = new Intent(activity, BindPhoneTwoActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_two);
        // Views exist only after setContentView, and init needs them bound.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvLeft.setVisibility(View.VISIBLE);
        // tvLeft is shown so the tvLeft case in onViewClicked can finish the screen.
        tvTitle.setText("绑定手机号");
    }

    @OnClick({R.id.tvLeft, R.id.tvGetVerCode, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvGetVerCode:
                // Same check order as submit: empty (hint toast), format, then network, which is
                // checked only on this path. The first failure toasts and returns with nothing
                // sent.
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
                // The picture-code popup opens only if the inherited checkPhoneNum accepts the
                // number.
                if (checkPhoneNum(phone, this)) {
                    showInputPicCode(phone);
                }
                break;
            case R.id.tvSubmit:
                accountString = etAccount.getText().toString().trim();
                // The code is not trimmed, so whitespace passes the empty check and is sent
                // unchanged.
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
                // Shown before the request; result hides it on every reply.
                showProgressToast(this, "正在修改..");
                appUpdatePhone(accountString, codeStr);
                break;
            default:
                break;
        }
    }

    /**
     * The SMS request goes out only from the popup's callback, using the picture code entered
     * there and the phone captured at click time.
     */
    void showInputPicCode(final String phone) {
        new InputImgCodePopup(this, new InputImgCodePopup.ITextPopCallBack() {

            @Override
            public void popupCallBack(String code) {
                showProgressToast(BindPhoneTwoActivity.this, "正在发送...");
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
        // Keys are inserted as phone then verifyCode; this is both the context and the listener
        // that receives the reply.
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        iUser.appSmsCode(this, params, this);
    }

    /**
     * 修改手机号，提交手机号和短信验证码
     *
     * @param phone   手机号
     * @param smsCode 短信验证码
     */
    private void appUpdatePhone(String phone, String smsCode) {
        // Sends phone and smscode; the reply arrives in result and is handled by the tag 2 branch.
        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("phone", phone);
        params.put("smscode", smsCode);
        iStore.appUpdatePhone(this, params, this);
    }

    @Override
    public void result(Object... objects) {
        // objects[0] is the success flag and objects[1] the tag. The map in objects[2] is read
        // only on success, and its "jsonBean" entry holds the code string and message.
        boolean isSuccess = (boolean) objects[0];
        int tag = (int) objects[1];
        if (isSuccess) {
            Map<String, JsonBean> map = (Map<String, JsonBean>) objects[2];
            // Tag 1 starts the countdown; tag 2 finishes the update. Other tags, and any failure,
            // only hide the progress toast.
            switch (tag) {
                case 1:
                    if (map != null && map.size() != 0) {
                        JsonBean jsonBean = map.get("jsonBean");
                        int code = Integer.parseInt(jsonBean.getCode());
                        String msg = jsonBean.getMsg();
                        if (code == 0) {
                            startCount();
                        }
                        ToastUtil.getToastUtil().showToast(BindPhoneTwoActivity.this, "" + msg);
                    }

                    break;
                case 2:
                    if (map != null && map.size() != 0) {
                        JsonBean jsonBean = map.get("jsonBean");
                        // A code string that is not a number throws here. Only 0 is treated as
                        // success, and the server message is toasted in both cases.
                        int code = Integer.parseInt(jsonBean.getCode());
                        String msg = jsonBean.getMsg();
                        if (code == 0) {
                            // The number is read again from etAccount at reply time, not taken
                            // from the request; the two match unless the field was edited while
                            // the request ran.
                            String phone = etAccount.getText().toString().trim();
                            // Phone and username both get the new number on the shared application
                            // object, so later screens reading employeeinfo see it.
                            BaseApplication.getInstance().employeeinfo.setPhone(phone);
                            BaseApplication.getInstance().employeeinfo.setUsername(phone);
                            // topIntentTo is inherited and opens UserInfoActivity; finish then
                            // removes this screen, and the toast still shows.
                            topIntentTo(this,UserInfoActivity.class);
                            finish();
                        }
                        ToastUtil.getToastUtil().showToast(BindPhoneTwoActivity.this, "" + msg);
                    }

                    break;
            }
        }
        // Always runs, so the progress toast closes even when the call failed or the map was
        // empty.
        hideProgressToast();
    }

    /**
     * count holds seconds left. timerTask and timer are fields so the tick runnable and onDestroy
     * can cancel them.
     */
    int count;
    TimerTask timerTask;
    Timer timer;

    /* 获取验证码倒计时 */
    public void startCount() {
        // Example with a start value of 2: ticks at 0 and 1 seconds show 2 and 1. At 2 seconds
        // count is 0, so the label resets, the button re-enables, both are cancelled and count
        // ends at -1.
        count = MyConfig.GET_VERCODE_TIME;
        // Each call replaces timer, and onDestroy cancels only the one held at that moment.
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // Ticks arrive on the Timer's thread; view updates are posted to the UI thread.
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
                            // Cancelling ends the schedule, but count is still decremented once
                            // after this.
                            timerTask.cancel();
                            timer.cancel();
                        }
                        count--;
                    }
                });
            }
        };
        // Zero delay, then a 1000 ms period: the first label appears immediately.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen where no code was ever requested; cancelling stops new
        // ticks from being scheduled after destruction.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
