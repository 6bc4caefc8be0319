/*
 * Signs a user in with either an account and password or a phone number and SMS code; changeLogin
 * switches between the two forms. Asking for an SMS code first opens an image-code popup, and its
 * callback sends the code request. A successful reply starts a countdown that keeps the get-code
 * text unclickable. All server replies come back through result, keyed by flag: 1 for the code
 * request and 2 for a login, where success opens TabActivity and closes this screen. The countdown
 * belongs to the activity and is cancelled in onDestroy.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IUser;
import com.zenlabex.mall.api.impl.UserImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.utils.AndroidBug5497Workaround;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.InputImgCodePopup;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.ivHeadBg)
    ImageView ivHeadBg;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tvXieYi)
    TextView tvXieYi;
    @BindView(R.id.llay5)
    LinearLayout llay5;
    @BindView(R.id.tvPwdTitle)
    TextView tvPwdTitle;
    @BindView(R.id.tvCodeTitle)
    TextView tvCodeTitle;
    @BindView(R.id.rlay2)
    RelativeLayout rlay2;
    @BindView(R.id.rlay3)
    RelativeLayout rlay3;
    @BindView(R.id.llayApply)
    LinearLayout llayApply;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.yanzmid)
    EditText yanzmid;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.cbEye)
    CheckBox cbEye;

    /**
     * Created once in onCreate and started again after each successful SMS code request.
     */
    private TimeCount timeCount;
    private int yzm;

    /**
     * Opens the screen for a result with request code 1.
     */
    public static final void startActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);

        AndroidBug5497Workaround.assistActivity(this);
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, android.R.color.transparent, false, false);
        ButterKnife.bind(this);

        // GET_VERCODE_TIME is in seconds and is turned into milliseconds here; the timer ticks
        // once a second for that long.
        timeCount = new TimeCount(MyConfig.GET_VERCODE_TIME * 1000, 1000);
        tvPwdTitle.performClick();

        // Checked shows the password as plain text; unchecked masks it again.
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Runs changeLogin once, so the starting form depends on the text tvCodeTitle has in the
        // layout.
        onViewClicked(tvCodeTitle);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Shows whole seconds left, so 59500 ms remaining displays 59, and keeps the text
         * unclickable on every tick.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("获取验证码");
            tvGetCode.setClickable(true);
        }
    }

    /**
     * Sends the phone number and the image code typed into the popup; result handles the reply
     * under flag 1.
     */
    private void appSmsCode(String phoneNo, String code) {
        IUser user = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("phone", phoneNo);
        params.put("verifyCode", code);
        user.appSmsCode(this, params, this);

    }

    private void appLogin(String loginname, String password) {
        IUser user = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("loginname", loginname);
        params.put("password", password);
        user.appLogin(this, params, this);
    }

    private void appSmsCodeLogin(String loginname, String smsCode) {
        IUser user = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("loginname", loginname);
        params.put("smscode", smsCode);
        user.appSmsCodeLogin(this, params, this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Cancelled before super so that no further tick reaches tvGetCode after the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void result(Object... objects) {
        // objects holds the success flag and the request flag and, on success, a reply map with a
        // JsonBean under jsonBean.
        boolean isSuccess = (boolean) objects[0];
        int flag = (int) objects[1];
        if (isSuccess) {
            Map map = (Map) objects[2];
            switch (flag) {
                case 1://获取短信验证码
                    if (map != null && map.size() != 0) {
                        JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                        // getCode must parse as an integer or this throws NumberFormatException;
                        // only 0 starts the countdown.
                        int codeNo = Integer.parseInt(jsonBean.getCode());
                        String msg = jsonBean.getMsg();
                        if (codeNo == 0) {
                            yzm = (int) (Math.random() * 10000);
                            if (yzm < 1000) {
                                yzm += 1000;
                            }
                            // Blocks another request at once, before the timer's first tick
                            // arrives.
                            tvGetCode.setClickable(false);
                            timeCount.start();
                        }
                        // The server's message is shown whether or not the code request succeeded.
                        ToastUtil.getToastUtil().showToast(this, msg + "");
                    }
                    break;
                case 2://登录
                    if (map != null && map.size() != 0) {
                        JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                        int code = Integer.parseInt(jsonBean.getCode());
                        String msg = jsonBean.getMsg();
                        if (code == 0) {
                            // A successful login opens TabActivity and closes this screen so that
                            // back does not return to it.
                            TabActivity.startActivity(this);
                            finish();
                        } else {
                            ToastUtil.getToastUtil().showToast(this, msg + "");
                        }
                    }

                    break;
            }
        } else {
            // A failed reply with flag 4 returns result code 11 to the caller and closes the
            // screen; any other failure only hides the progress toast.
            if (flag == 4) {
                setResult(11);
                finish();
            }
        }
        // Runs for every reply, so the progress toast shown before each request is hidden here.
        hideProgressToast();
    }


    @OnClick({R.id.tvForget, R.id.tvLogin, R.id.tvXieYi, R.id.tvPwdTitle,
            R.id.tvCodeTitle, R.id.llayApply, R.id.tvGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvForget:
                ForgetPwdActivity.startActivity(this, 0);
                break;
            case R.id.llayApply:
                ToastUtil.getToastUtil().showToast(this, getString(R.string.str_friend_hint));
                break;
            case R.id.tvLogin:
                // The user agreement box must be ticked before either login form is checked.
                if (!cb.isChecked()) {
                    ToastUtil.getToastUtil().showToast(this, "同意用户协议才可登录！");
                } else {
                    String account = etAccount.getText().toString();
                    // A visible rlay3 means password login; otherwise the account is checked as a
                    // phone number and the SMS code form is used.
                    if (rlay3.getVisibility() == View.VISIBLE) {
                        String pwd = etPwd.getText().toString();
                        if (TextUtils.isEmpty(account)) {
                            // The field's hint text doubles as the prompt for what is missing.
                            ToastUtil.getToastUtil().showToast(this, "" + etAccount.getHint().toString());
                            return;
                        }
                        if (TextUtils.isEmpty(pwd)) {
                            ToastUtil.getToastUtil().showToast(this, "" + etPwd.getHint().toString());
                            return;
                        }
                        showProgressToast(LoginActivity.this, "正在登录...");
                        appLogin(account, pwd);
                    } else {
                        String code = yanzmid.getText().toString();
                        if (!checkPhoneNum(account, this)) {
                            return;
                        }
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.getToastUtil().showToast(this, "请输入手机验证码");
                            return;
                        }
                        showProgressToast(LoginActivity.this, "正在登录...");
                        appSmsCodeLogin(account, code);
                    }

                }
                break;
            case R.id.tvXieYi:
                XieYiActivity.startActivity(this);
                break;

            case R.id.tvCodeTitle:
                changeLogin(tvCodeTitle);
                break;
            // A code request goes ahead only for a number that passes checkPhoneNum, and the
            // image-code popup comes first.
            case R.id.tvGetCode: {
                String phone = etAccount.getText().toString();
                if (checkPhoneNum(phone, this)) {
                    //发验证图片
                    showInputPicCode(phone);
                }
            }
            break;
        }
    }

    /**
     * The SMS request is sent only from the popup's callback, with the image code the user typed.
     */
    void showInputPicCode(String phone) {
        InputImgCodePopup popup = new InputImgCodePopup(this, new InputImgCodePopup.ITextPopCallBack() {
            @Override
            public void popupCallBack(String codeStr) {
                showProgressToast(LoginActivity.this, "正在发送...");
                //发短信
                appSmsCode(phone, codeStr);

            }
        });
        popup.showPopupWindow();
    }

    /**
     * Switches on the clicked title's text: if it reads the password label, the password form is
     * shown; otherwise the SMS form is shown. Both titles swap their texts each time, so the next
     * call flips back.
     */
    private void changeLogin(TextView view) {
        if ("密码登录".equals(view.getText().toString())) {
            etAccount.setHint("请输入账号");
            rlay3.setVisibility(View.VISIBLE);
            rlay2.setVisibility(View.GONE);
            tvPwdTitle.setText("密码登录");
            view.setText("验证码登录");
        } else {
            etAccount.setHint("请输入手机号");
            rlay3.setVisibility(View.GONE);
            rlay2.setVisibility(View.VISIBLE);
            tvPwdTitle.setText("验证码登录");
            view.setText("密码登录");
        }
    }

    /**
     * A new intent delivered to this running activity is treated as a finished registration: it
     * shows a notice and closes the screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        ToastUtil.getToastUtil().showToast(this, "注册成功");
        finish();
        super.onNewIntent(intent);
    }
}
