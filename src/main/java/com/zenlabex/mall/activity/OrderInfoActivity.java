/*
 * Shows one offline order, identified by the "id" extra, and lets the user either confirm its
 * refund or reject it with a remark. On create it loads the order detail. The result fills in the
 * text views, and the bottom action bar is shown only when the status is 4. Each request goes
 * through a new StoreImpl and is given this activity as its callback, so every response arrives in
 * result(). result() checks the type: type 1 is read as the order detail, and type 2 as a JsonBean
 * reply whose success code "0" makes the page reload. A progress toast is shown before each
 * request and hidden at the end of result().
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.OfflineOrderDetail;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.HintAppPopup;
import com.zenlabex.mall.view.HintReturnPopup;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfoActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tv33)
    TextView tv33;
    @BindView(R.id.tv44)
    TextView tv44;
    @BindView(R.id.tv55)
    TextView tv55;
    @BindView(R.id.tv66)
    TextView tv66;
    @BindView(R.id.tv77)
    TextView tv77;

    @BindView(R.id.tvReturn)
    TextView tvReturn;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R.id.rlay1)
    RelativeLayout rlay1;
    @BindView(R.id.rlay2)
    RelativeLayout rlay2;
    @BindView(R.id.rlay3)
    RelativeLayout rlay3;
    @BindView(R.id.rlay4)
    RelativeLayout rlay4;
    @BindView(R.id.rlay5)
    RelativeLayout rlay5;
    @BindView(R.id.rlay6)
    RelativeLayout rlay6;

    @BindView(R.id.rlayBottom)
    LinearLayout rlayBottom;

    /**
     * Replaced in init() by the intent extra, which is null when the caller did not put an "id"
     * extra.
     */
    String id = "";
    /**
     * Uses request code 1, so the calling activity's onActivityResult receives this screen's
     * result under that code.
     */
    public static final void startActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, OrderInfoActivity.class);

        intent.putExtra("id", id);

        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because init() writes to the bound views.
        init();
    }

    private void init() {
        // mImmersionBar is inherited from BaseActivity. It sets a white status bar through the
        // shared utility.
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this,R.color.color_ffffff,true,true);

        tvLeft.setVisibility(View.VISIBLE);

        tvTitle.setText("订单详情");

        id = getIntent().getStringExtra("id");

        // The toast shown here is hidden when result() handles the detail response.
        showProgressToast(this);
        offlineOrderDetail();
    }

    /**
     * ButterKnife routes the three clickable views here with the clicked view, and the switch
     * picks the action by its id.
     */
    @OnClick({R.id.tvLeft, R.id.tvReturn, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvReturn:
                // The callback receives the text entered in the popup, which becomes the
                // payremarks value of the cancel request.
                HintReturnPopup popup1 = new HintReturnPopup(this, new HintReturnPopup.ITextPopCallBack() {
                    @Override
                    public void popupCallBack(String text) {
                        showProgressToast(OrderInfoActivity.this);
                        offlineOrderCancel(text);
                    }
                });

                popup1.showPopupWindow();
                break;
            case R.id.tvSubmit:
                // The arguments after the callback are the title, message, cancel label and
                // confirm label. The callback ignores its text and sends the refund confirmation.
                HintAppPopup popup = new HintAppPopup(this, new HintAppPopup.ITextPopCallBack() {
                    @Override
                    public void popupCallBack(String text) {
                        showProgressToast(OrderInfoActivity.this);
                        offlineOrderAffirm();
                    }
                }, "提示", "是否将该笔订单退款给用户？", "取消", "确定");

                popup.showPopupWindow();
                break;

        }
    }

    /**
     * 获取线下订单详情
     */
    private void offlineOrderDetail() {
        // A fresh store per call keeps no state between requests, and the only parameter sent is
        // the order id.
        IStore store = new StoreImpl();

        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("id",id);

        store.offlineOrderDetail(this,map,this);
    }

    /**
     * 确认退款
     */
    private void offlineOrderAffirm() {
        IStore store = new StoreImpl();

        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("id",id);

        store.offlineOrderAffirm(this,map,this);
    }

    /**
     * 取消退款
     * @param remark    备注
     */
    private void offlineOrderCancel(String remark) {
        // Sends the id together with the user's remark under the key "payremarks".
        IStore store = new StoreImpl();

        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("id",id);
        map.put("payremarks",remark);

        store.offlineOrderCancel(this,map,this);
    }

    @Override
    public void result(Object... args) {
        // Expects args[0] to be a Boolean success flag and args[1] an Integer type. args[2], a
        // map, is read only on success; other shapes throw ClassCastException.
        boolean isOK = (boolean) args[0];
        int type = (int) args[1];

        if (isOK) {
            Map<String,Object> map = (Map<String, Object>) args[2];
            switch (type) {
                case 1:
                    // A missing or empty map, or one without "offlineOrderDetail", leaves the
                    // views showing whatever they held before.
                    if (map == null || map.size() == 0 ) {
                        break;
                    }
                    OfflineOrderDetail detail = (OfflineOrderDetail) map.get("offlineOrderDetail");
                    if (detail == null) {
                        break;
                    }
                    // The empty-string prefix turns each getter's value into text for setText.
                    tvOrderNo.setText(""+detail.getOrderno());
                    tvPhone.setText(""+detail.getUser_phone());
                    tvOrderTime.setText(""+detail.getCreatetime());
                    // The point value is shown as a percentage, so 85 becomes "85%".
                    tvDiscount.setText(detail.getPoint()+"%");
                    tvPoint.setText(""+detail.getShop_point());
                    // The currency symbol resource goes before the amount, so a pay_cost of 12.5
                    // shows as that symbol followed by "12.5".
                    tvPayMoney.setText(getString(R.string.str_yuan_symbol)+detail.getPay_cost());

                    String statusText = "";
                    // Only status 4 makes the Return and Submit bar visible. A status outside 1 to
                    // 6 leaves the bar's visibility unchanged and sets the status text to empty.
                    switch (detail.getStatus()) {
                        case 1:
                            statusText = "未支付";
                            rlayBottom.setVisibility(View.GONE);
                            break;
                        case 2:
                            statusText = "已完成";
                            rlayBottom.setVisibility(View.GONE);
                            break;
                        case 3:
                            statusText = "已取消";
                            rlayBottom.setVisibility(View.GONE);
                            break;
                        case 4:
                            statusText = "待退款";
                            rlayBottom.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            statusText = "退款完成";
                            rlayBottom.setVisibility(View.GONE);
                            break;
                        case 6:
                            statusText = "被驳回";
                            rlayBottom.setVisibility(View.GONE);
                            break;
                        default:break;
                    }
                    tvStatus.setText(""+statusText);

                    break;
                case 2:
                    if (map == null || map.size() == 0) {
                        break;
                    }
                    JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                    // A code of "0" reloads the detail so the new status and bar visibility
                    // appear. The server message is shown as a toast whether or not the code is
                    // "0".
                    if ("0".equals(jsonBean.getCode())) {
                        showProgressToast(this);
                        offlineOrderDetail();
                    }
                    String msg = jsonBean.getMsg();
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),""+msg);
                    break;
            }

        }

        // Runs on every path, including failure and unknown types, so the progress toast never
        // stays on screen after a response.
        hideProgressToast();
    }

}
