/*
 * Runs a withdrawal request screen. init() reads the balance from BaseApplication's employee info
 * into myMoney. A TextWatcher shows tvHint whenever the typed amount exceeds that balance, and a
 * grid lets the user pick one payout type. On submit the amount is checked against several rules,
 * a popup collects bank details into fields, and userbonusapply() sends all of those fields. The
 * reply returns through result(): when its code is 0, the screen posts an EventBus event, sets
 * result 111 and shows a popup that leads to TabActivity.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IUser;
import com.zenlabex.mall.api.impl.UserImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.bean.MoneyBean;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.InputBankInfoPopup;
import com.zenlabex.mall.view.MyGridView;
import com.zenlabex.mall.view.TXHintPopup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TXNewActivity extends BaseActivity implements IHttpResult {

    public static final void startActivity(Activity activity) {
        Intent intent = new Intent(activity, TXNewActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx);
        ButterKnife.bind(this);
        init();
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.line222)
    View line222;

    @BindView(R.id.tvYuan)
    TextView tvYuan;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.gvPayType)
    MyGridView gvPayType;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.rlayHead)
    RelativeLayout rlayHead;
    @BindView(R.id.rlay)
    LinearLayout rlay;
    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv22)
    TextView tv22;

    void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvTitle.setText("提现");
        tvLeft.setVisibility(View.VISIBLE);
        // An empty bonus leaves myMoney at 0; a bonus of "12.5" makes it 12.5.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().employeeinfo.getBonus())) {
            myMoney = Double.parseDouble(BaseApplication.getInstance().employeeinfo.getBonus());
        }
        // String.valueOf(double) always prints a fractional part, so a balance of 12 is shown as
        // "12.0".
        tvMoney.setText(String.valueOf(myMoney));

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The visibility of tvHint is the over-balance flag the submit check reads. Text
                // that is not a number, such as a lone ".", counts as 0 here.
                double m = 0;
                try {
                    m = !TextUtils.isEmpty(s) ? Double.parseDouble(s.toString()) : 0;
                } catch (NumberFormatException e) {
                    m = 0;
                }
                // The comparison is strict, so an amount equal to the balance is allowed: with a
                // balance of 12.0, typing "12" hides the hint and "12.01" shows it.
                if (m > myMoney) {
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        progressDialog = new ProgressDialog(this);
        // The adapter is stored in mTypeAdapter inside this call because the item-click listener
        // and the submit handler both walk its list.
        gvPayType.setAdapter(mTypeAdapter = new BaseRecyclerAdapter<MoneyBean>(R.layout.item_tx_money) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MoneyBean model, int position) {
                RelativeLayout rlay = holder.findViewById(R.id.rlay);
                TextView tvMoney = holder.findViewById(R.id.tvMoney);
                ImageView ivFlag = holder.findViewById(R.id.ivFlag);
                // A checked entry gets the highlighted border and the flag icon, while every other
                // entry is drawn plain.
                if (model.isCheck()) {
                    rlay.setBackgroundResource(R.drawable.shape_color_f0b542_5dp_enpty);
                    ivFlag.setVisibility(View.VISIBLE);
                } else {
                    rlay.setBackgroundResource(R.drawable.shape_color_d3d3d3_5dp_enpty);
                    ivFlag.setVisibility(View.GONE);
                }

                tvMoney.setText(model.getVal());
                // Only the entry whose value is exactly "微信" gets the first icon; every other
                // value gets the bank-card icon.
                if ("微信".equals(model.getVal())) {
                    tvMoney.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tx_wx, 0, 0, 0);
                } else {
                    tvMoney.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tx_yhk, 0, 0, 0);
                }
            }
        });
        mTypeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every entry and then checking the clicked one keeps at most one entry
                // selected, and the refresh redraws all rows with the new state.
                for (MoneyBean item : mTypeAdapter.mList) {
                    item.setCheck(false);
                }
                mTypeAdapter.mList.get(position).setCheck(true);
                mTypeAdapter.notifyListDataSetChanged();
            }
        });

        // The list holds a single entry, "银行卡", already checked. Submit therefore finds that value
        // and takes the bank-details branch.
        ArrayList<MoneyBean> list = new ArrayList<>();
        list.add(new MoneyBean("银行卡", true));

        mTypeAdapter.refresh(list);
    }


    @OnClick({R.id.tvLeft, R.id.tvAll, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvAll:
                // Putting the balance into the field fires the TextWatcher again; the amount now
                // equals the balance, so the hint is hidden.
                etMoney.setText(String.valueOf(myMoney));
                break;
            case R.id.tvSubmit:
                // typeStr stays "" when no entry is checked, and "" is not "微信", so that case also
                // goes to the bank branch below.
                String typeStr = "";
                for (MoneyBean item : mTypeAdapter.mList) {
                    if (item.isCheck()) {
                        typeStr = item.getVal();
                        break;
                    }
                }

                // The raw text is kept in the money field because userbonusapply() sends it later,
                // from the popup callback.
                money = etMoney.getText().toString();

                if (TextUtils.isEmpty(money)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入提现金额");
                    return;
                }

                // Any amount under 1 is rejected; for example "0.5" shows the minimum-amount
                // toast.
                if (!TextUtils.isEmpty(money) && Double.parseDouble(money) < 1) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "最小提现金额1元");
                    return;
                }

                // The over-balance check reads the hint that the TextWatcher maintains instead of
                // parsing and comparing the amount again.
                if (tvHint.getVisibility() == View.VISIBLE) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "输入金额超过余额");
                    return;
                }

                if (typeStr.equals("微信")) {
                    type = "0";
                } else {
                    type = "1";
                    // The request is sent only from this callback: it first stores the bank code,
                    // bank and account holder in fields, because userbonusapply() reads them from
                    // there, and then shows the progress indicator.
                    new InputBankInfoPopup(TXNewActivity.this, new InputBankInfoPopup.ITextPopCallBack() {
                        @Override
                        public void popupCallBack(String _bank_code, String _bank, String _bank_user) {
                            bank_code = _bank_code;
                            bank = _bank;
                            bank_user = _bank_user;

                            showProgressToast(TXNewActivity.this, "正在提交..");
                            userbonusapply();
                        }
                    }).showPopupWindow();
                    return;
                }

                break;
        }
    }

    ProgressDialog progressDialog = null;
    BaseRecyclerAdapter<MoneyBean> mTypeAdapter = null;
    /**
     * myMoney is the balance that both the TextWatcher and the "all" button use; it stays 0 when
     * no bonus is known.
     */
    double myMoney = 0;

    /**
     * These fields carry the request parameters from onViewClicked and the popup callback to
     * userbonusapply(), so each must be set before that call.
     */
    String type = "";
    String money = "";
    String bank_code = "";
    String bank = "";
    String bank_user = "";

    //提交
    void userbonusapply() {
        IUser mIUser = new UserImpl();
        // A LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("type", type);
        map.put("money", money);
        map.put("bank_code", bank_code);
        map.put("bank", bank);
        map.put("bank_user", bank_user);

        // Passing this activity as the IHttpResult makes the reply arrive in result() below.
        mIUser.userbonusapply(TXNewActivity.this, map, TXNewActivity.this);
    }

    @Override
    public void result(Object... objects) {
        // The reply is read by position: [0] is the success flag, [1] the transaction id and [2] a
        // map holding a JsonBean under "jsonBean". Any other layout fails on these casts.
        boolean success = (boolean) objects[0];
        if (success) {
            int transactionId = (int) objects[1];
            Map responseMap = (Map) objects[2];
            // Only transaction id 1 is handled; replies with any other id just fall through to
            // hideProgressToast().
            if (transactionId == 1) {
                if (responseMap != null && responseMap.size() != 0) {
                    JsonBean mJsonBean = (JsonBean) responseMap.get("jsonBean");
                    // A code of "0" takes the success path; any other code shows the server's
                    // message as a toast.
                    if (Integer.parseInt(mJsonBean.getCode()) == 0) {


                        // Subscribers to MessageEvent receive id 2, and the caller that started
                        // this screen receives result code 111.
                        EventBus.getDefault().post(new MessageEvent(2, ""));
                        setResult(111);

                        new TXHintPopup(TXNewActivity.this, new TXHintPopup.ITextPopCallBack() {
                            @Override
                            public void popupCallBack(String code) {
                                topIntentTo(TXNewActivity.this, TabActivity.class);
                            }
                        }).showPopupWindow();
                    } else {
                        String text = mJsonBean.getMsg();
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), text);
                    }
                }
            }
        }
        // This runs for every reply, whether it succeeded or failed, so the progress indicator
        // shown before the request is always closed.
        hideProgressToast();
    }
}
