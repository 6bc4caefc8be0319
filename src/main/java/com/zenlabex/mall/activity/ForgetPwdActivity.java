/*
 * Screen for recovering a password (type 0) or setting one (any other type) through an SMS code
 * sent to a phone number. Pressing tvGetVerCode validates the phone and network; if checkPhoneNum
 * also passes, it opens an image-code popup whose input triggers the SMS request. Pressing tvSure
 * validates phone, code, password and network, then submits the reset. Both requests report back
 * through result(), with interface id 1 for the SMS request and 2 for the reset. A successful SMS
 * request starts a one-second countdown on tvGetVerCode, and a successful reset closes the screen.
 * The countdown state is shared between startCount and onDestroy.
 */
package com.zenlabex.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class ForgetPwdActivity extends BaseActivity implements IHttpResult {

    /**
     * Read from the launching intent. In the code shown, only the title depends on it.
     */
    int type = 0;//0 找回密码   其他  设置密码
    /**
     * Launcher helper: callers choose the mode here instead of building the intent themselves.
     */
    public static final void startActivity(Context context, int type) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.cbEye)
    CheckBox cbEye;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ceNewPassWord)
    ClearEditText ceNewPassWord;
    @BindView(R.id.etAccount) ClearEditText etAccount;
    @BindView(R.id.etCode) ClearEditText etCode;
    @BindView(R.id.tvGetVerCode) TextView tvGetVerCode;

    /**
     * Overwritten from the trimmed account field on every click of tvGetVerCode or tvSure.
     */
    private String accountString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        // Read before the title is chosen; a missing extra gives 0, the recovery mode.
        type = getIntent().getIntExtra("type", 0);
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.title_bar_color, true, true);
        // Must follow setContentView so the views exist, and must precede initView, which uses
        // cbEye.
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        String title = (type == 0) ? "找回密码" : "设置密码";
        tvTitle.setText(title);

        initView();
    }

    private void initView() {
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 设置了密码的显示和隐藏
                if(isChecked){
                    // Checked shows the password as plain text; unchecked masks it again.
                    ceNewPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    ceNewPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @OnClick({R.id.tvLeft,R.id.tvGetVerCode,R.id.tvSure})
    public void onViewClicked(View view) {
        // A single handler serves the three click ids and dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.tvLeft: // 返回
                finish();
                break;
            case R.id.tvGetVerCode:
                // The account is trimmed, so input made only of spaces counts as empty.
                accountString = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(accountString)) {
                    // The field's hint text doubles as the prompt telling the user what is
                    // missing.
                    ToastUtil.getToastUtil().showToast(this.getApplicationContext(), etAccount.getHint().toString());
                    return;
                }
                if (!StringUtil.isPhone(accountString)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.str_phone_num_error));
                    return;
                }
                //网络
                if (!BaseApplication.getInstance().isNetworkAvailable()) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.str_network_error));
                    return;
                }
                String phone = accountString;
                // The popup opens only when checkPhoneNum returns true for the validated number.
                if (checkPhoneNum(phone, this)) {
                    showInputPicCode(phone);
                }
                break;
            case R.id.tvSure:
                accountString = etAccount.getText().toString().trim();
                if(TextUtils.isEmpty(accountString)){
                    ToastUtil.getToastUtil().showToast(this,etAccount.getHint().toString());
                    return;
                }
                if(!StringUtil.isPhone(accountString)){
                    ToastUtil.getToastUtil().showToast(this,getString(R.string.str_phone_num_error));
                    return;
                }
                // The code is checked only for emptiness; the server judges whether it is correct.
                String code = etCode.getText().toString();
                if(TextUtils.isEmpty(code)){
                    ToastUtil.getToastUtil().showToast(this,etCode.getHint().toString());
                    return;
                }
                String password = ceNewPassWord.getText().toString().trim();
                if(TextUtils.isEmpty(password)){
                    ToastUtil.getToastUtil().showToast(this,ceNewPassWord.getHint().toString());
                    return;
                }
                //网络
                if (!BaseApplication.getInstance().isNetworkAvailable()) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.str_network_error));
                    return;
                }
                // The progress indicator stays up until result() hides it.
                showProgressToast(this);
                appForget(accountString,password,code);
                break;
            default:
                break;
        }
    }
    /**
     * phone is final so the popup callback can capture it; the text entered in the popup becomes
     * verifyCode.
     */
    void showInputPicCode(final String phone) {
        new InputImgCodePopup(this, new InputImgCodePopup.ITextPopCallBack() {
            @Override
            public void popupCallBack(String str) {
                showProgressToast(ForgetPwdActivity.this, "正在发送...");
                appSmsCode(phone, str);
            }
        }).showPopupWindow();
    }

    private void appSmsCode(String phone, String verifyCode) {
        IUser user=new UserImpl();
        // The map keys are the request parameter names; LinkedHashMap keeps them in insertion
        // order.
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", verifyCode);
        // The activity acts as both the context and the IHttpResult callback; the answer arrives
        // in result() with id 1.
        user.appSmsCode(ForgetPwdActivity.this,map,ForgetPwdActivity.this);
    }
    private void appForget(String loginname,String pass, String smscode) {
        IStore store = new StoreImpl();
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("loginname", loginname);
        map.put("pass", pass);
        map.put("smscode", smscode);
        // The answer arrives in result() with id 2.
        store.appForget(this,map,this);
    }

    @Override
    public void result(Object... objs) {
        // objs holds a Boolean success flag, an int interface id and, on success, a map carrying a
        // "jsonBean". For example, (true, 1, {jsonBean with code "0"}) starts the countdown and
        // shows the server message.
        boolean isSuccess = (Boolean) objs[0];
        int interId = (int) objs[1];
        if (isSuccess) {
            Map<String,Object> data = (Map<String,Object>)objs[2];
            switch(interId){
                case 1://appSmsCode
                    // Null or empty data skips parsing, but control still reaches
                    // hideProgressToast below.
                    if(data == null || data.size()==0)
                        break;
                    JsonBean jsonBean = (JsonBean)data.get("jsonBean");
                    // The server code arrives as a string and is compared numerically; 0 means
                    // success.
                    int code=Integer.parseInt(jsonBean.getCode()) ;
                    String  msg=jsonBean.getMsg();

                    if (code==0) {
                        startCount();
                    }
                    // The server message is shown on success and on failure alike.
                    ToastUtil.getToastUtil().showToast(this, ""+msg);

                    break;
                case 2://appForget
                    if(data == null || data.size()==0)
                        break;
                     jsonBean = (JsonBean)data.get("jsonBean");
                    code=Integer.parseInt(jsonBean.getCode()) ;
                    msg=jsonBean.getMsg();

                    if (code==0) {
                        // Finishing on success returns the user to the previous screen.
                        finish();
                    }
                    ToastUtil.getToastUtil().showToast(this, ""+msg);

                    break;
            }
        }
        // Runs for every outcome, including failure and unlisted ids, so the progress indicator
        // never stays up.
        hideProgressToast();
    }
    /**
     * Countdown state: count is decremented by the timer ticks, and timer is also read by
     * onDestroy.
     */
    int count;
    TimerTask timerTask;
    Timer timer;
    /**
     * Ticks start immediately and repeat every second. With a start value of 3, the button shows
     * "3  s", "2  s", "1  s"; on the fourth tick it resets to its label, becomes clickable and
     * stops the timer.
     */
    public void startCount() {
        count = MyConfig.GET_VERCODE_TIME;
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // Timer ticks run on the timer's own thread, so view updates are posted to the UI
                // thread.
                ForgetPwdActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (count > 0) {
                            tvGetVerCode.setText(count + "  s");
                            // Turning off clickability blocks new SMS requests while the countdown
                            // runs.
                            tvGetVerCode.setClickable(false);
                            tvGetVerCode.setTextColor(getResources().getColor(R.color.color_f55755));
                        } else {
                            tvGetVerCode.setText("获取验证码");
                            tvGetVerCode.setClickable(true);
                            tvGetVerCode.setTextColor(getResources().getColor(R.color.color_f55755));
                            // Cancelling the task and timer ends the ticks. By then the button is clickable
                            // again for a new request.
                            timerTask.cancel();
                            timer.cancel();
                        }
                        // Decremented after each display, so it ends at -1 on the tick that
                        // cancels the timer.
                        count--;
                    }
                });
            }
        };
        // A delay of 0 shows the first value at once; the period is 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // timer is null if no countdown ever started; cancelling stops ticks that would touch
        // views of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
