/*
 * Lets the operator give a user points against a purchase amount. The operator enters the user's
 * phone and the amount; a preview is fetched for that phone, and from it the screen computes the
 * points deduction and the amount left to pay before submitting. The preview is requested at start
 * when a phone was passed in, and again whenever the phone field loses focus with text in it; its
 * reply, with whichMethod 1, stores pointGiftPre and reruns calPrice. Every edit of the amount
 * also runs calPrice, which enables submit only when the amount is positive and a preview is
 * loaded, and which stores the amount in the submit button's tag. Submitting sends app_pointGift;
 * its reply, with whichMethod 2, leads to TabActivity on code "0". A global-layout listener clears
 * focus from the amount field when the soft keyboard closes.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.PointGiftPre;
import com.zenlabex.mall.utils.Arithmetic;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class StoreGiftActivity extends BaseActivity implements IHttpResult {

    /**
     * The phone is passed as the "user_phone" extra, and the screen is opened with request code 1.
     */
    public static final void startActivity(Activity activity, String user_phone) {
        Intent intent = new Intent(activity, StoreGiftActivity.class);
        intent.putExtra("user_phone", user_phone);
        activity.startActivityForResult(intent, 1);
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.rlay1)
    RelativeLayout rlay1;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.rlay2)
    RelativeLayout rlay2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * This starts as the phone from the intent and is replaced by the field's text when the field
     * loses focus; app_pointGiftpre sends this value.
     */
    String user_phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_gift);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The label is a fixed prefix followed by "(rate%)" when money_rate is not empty. For
        // example, a rate of "10" inserts "(10%)" before the closing colon.
        StringBuffer str = new StringBuffer();
        str.append("抵扣金豆");
        if (!TextUtils.isEmpty(BaseApplication.getInstance().money_rate)) {
            str.append("(");
            str.append(BaseApplication.getInstance().money_rate);
            str.append("%");
            str.append(")");
        }
        str.append("：");
        tv2.setText(str.toString());
        user_phone = getIntent().getStringExtra("user_phone");

        tvTitle.setText("赠送");
        tvLeft.setVisibility(View.VISIBLE);
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(gListener);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calPrice(s);
            }
        });
        etPhone.setText(user_phone + "");
        // A preview is fetched at start only when a phone was passed in; otherwise calPrice cannot
        // enable submit until the phone field loses focus.
        if (!TextUtils.isEmpty(user_phone)) {
            showProgressToast(this);
            app_pointGiftpre();
        }
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Each time the phone field loses focus with non-empty text, the preview is
                // fetched again for that number.
                if (!b) {
                    String separatedPhone = etPhone.getText().toString();
                    if (!TextUtils.isEmpty(separatedPhone)) {
                        user_phone = separatedPhone;
                        showProgressToast(StoreGiftActivity.this);
                        app_pointGiftpre();
                    }
                }
            }
        });
    }

    /**
     * The deduction is amount × money_rate / 100, and it applies only if the user's point balance
     * covers it. With amount 100 and rate 10, the deduction is 10; a balance of "50" gives 10
     * deducted and 90 to pay, while a balance of "5" gives 0 deducted and 100 to pay.
     */
    private void calPrice(Editable s) {
        String str = etMoney.getText().toString();
        // An empty entry or a lone "." cannot be parsed as a number, so submit is disabled before
        // parseDouble is reached.
        if (TextUtils.isEmpty(str) || ".".equals(str)) {
            tvSubmit.setBackgroundResource(R.drawable.shape_color_969a90_27dp);
            tvSubmit.setEnabled(false);
            return;
        }
        double moneyLong = Double.parseDouble(str);
        if (moneyLong <= 0) {
            tvSubmit.setBackgroundResource(R.drawable.shape_color_969a90_27dp);
            tvSubmit.setEnabled(false);
            return;
        }

        //限制输入两位小数
        int index = str.indexOf(".");
        // Only digits after a dot that is not the first character are trimmed. For "12.345", index
        // is 2 and length is 6, so 3 decimals exceed 2 and delete(5, 6) leaves "12.34". That
        // delete fires afterTextChanged again, so calPrice reruns on the shortened text.
        if (index > 0) {
            if (s != null) {
                int length = str.length();
                if (length - index - 1 > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        }
        // The amount is re-read after any trimming, so the calculation uses at most two decimals.
        double money = Double.parseDouble(etMoney.getText().toString());
        if (pointGiftPre != null) {
            // money_rate is a whole percentage, so it is divided by 100 before multiplying. The
            // product uses scale 2.
            double moneyPercent = Arithmetic.mul(money, Arithmetic.div(pointGiftPre.getMoney_rate() * 1d, 100d), 2);
            String point = pointGiftPre.getPoint();
            double pointDouble = 0;
            if (!TextUtils.isEmpty(point)) {
                pointDouble = Double.parseDouble(point);
            }
            if (pointDouble < moneyPercent) {//现有金豆数不足以支持这次抵扣
                // The deduction is all-or-nothing: a balance short of the full deduction drops it
                // to zero rather than using part of the balance.
                moneyPercent = 0;
            }
            double payMoney = Arithmetic.sub(money, moneyPercent);
            tvNum.setText(moneyPercent + "");
            tvPayMoney.setText(getString(R.string.str_yuan_symbol) + " " + payMoney);

            String hintText = "此次订单用户可获得" + payMoney + "金豆！";
            tvHint.setText(hintText);


            // The tag carries the amount as a Double for onViewClicked. It is only set here, when
            // a preview is loaded and the amount is positive.
            tvSubmit.setTag(money);
            tvSubmit.setBackgroundResource(R.drawable.shape_color_f55755_27dp);
            tvSubmit.setEnabled(true);
        }
    }

    /**
     * Holds whether the keyboard was judged visible on the previous layout pass, so the listener
     * acts only on changes.
     */
    boolean sLastVisiable = false;
    ViewTreeObserver.OnGlobalLayoutListener gListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            View view = StoreGiftActivity.this.getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(r);
            int screenHeight = view.getHeight();

            // This is the visible window height as a fraction of the decor view's height. Below
            // 0.8 counts as the keyboard showing; for example, 1100 visible out of 1920 gives
            // about 0.57.
            double bfb = (r.bottom - r.top) / (double) screenHeight;
            boolean isLastVisiable = bfb < 0.8;
            if (isLastVisiable != sLastVisiable) {
                //代表状态发生了改变
                if (!isLastVisiable) {
                    // Turning focusability off removes focus from etMoney once the keyboard has
                    // closed. It is then restored so a tap can focus the field again.
                    etMoney.setFocusable(false);
                    hideSoftInput(etMoney);
                    etMoney.setFocusable(true);
                    etMoney.setFocusableInTouchMode(true);
                }
            }
            sLastVisiable = isLastVisiable;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in init so the decor view stops calling into this activity
        // after it is destroyed.
        getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(gListener);
    }

    /**
     * The preview request sends only user_phone; its reply comes to result with whichMethod 1.
     */
    public void app_pointGiftpre() {
        IStore store = new StoreImpl();
        LinkedHashMap<String, String> parmasMap = new LinkedHashMap<>();
        parmasMap.put("user_phone", user_phone);
        store.app_pointGiftpre(this, parmasMap, this);
    }

    /**
     * cost is the amount from the submit tag as a string; the reply comes to result with
     * whichMethod 2.
     */
    public void app_pointGift(String user_phone, String money) {
        IStore store = new StoreImpl();
        LinkedHashMap<String, String> parmasMap = new LinkedHashMap<>();
        parmasMap.put("user_phone", user_phone);
        parmasMap.put("cost", money);
        store.app_pointGift(this, parmasMap, this);
    }

    @OnClick({R.id.tvLeft, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvSubmit:
                // The phone sent is the field's current text, not user_phone, so it may be a
                // number whose preview has not been fetched.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入用户手机号");
                    return;
                }
                // With no tag, meaning calPrice never reached its enabling branch, the tap sends
                // nothing.
                if (tvSubmit.getTag() != null) {
                    // The Double tag becomes its decimal string; for example, 12.5 is sent as
                    // "12.5".
                    String money = String.valueOf((double) tvSubmit.getTag());
                    showProgressToast(this);
                    app_pointGift(phone, money);
                }
                break;
        }
    }

    PointGiftPre pointGiftPre = null;

    /**
     * The layout of obj matches the other screens: success flag, then request id, then a result
     * map.
     */
    @Override
    public void result(Object... obj) {
        boolean success = (boolean) obj[0];
        if (success) {
            int whichMethod = (int) obj[1];
            Map<String, Object> map = null;
            switch (whichMethod) {
                case 1:
                    map = (Map<String, Object>) obj[2];
                    if (map != null && map.size() != 0) {
                        pointGiftPre = (PointGiftPre) map.get("pointGiftPre");
                        String store_name = pointGiftPre.getStore_name();
                        tvStoreName.setText(store_name);
                        // Passing null recomputes with the amount already entered, and it skips
                        // the decimal trimming because there is no Editable to modify.
                        calPrice(null);
                    }
                    break;
                case 2:
                    map = (Map<String, Object>) obj[2];
                    if (map != null && map.size() != 0) {
                        JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                        String code = jsonBean.getCode();
                        // Code "0" jumps to TabActivity and closes this screen; the server message
                        // is toasted after this check for every code.
                        if ("0".equals(code)) {
                            topIntentTo(this, TabActivity.class);
                            finish();
                        } else if ("2".equals(code)) {

                        }
                        String msg = jsonBean.getMsg();
                        ToastUtil.getToastUtil().showToast(this, "" + msg);
                    }
                    break;
            }
        }
        hideProgressToast();
    }
}
