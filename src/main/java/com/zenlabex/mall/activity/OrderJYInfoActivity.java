/*
 * Shows the transaction details of one order. startActivity passes the order id and an amount as
 * extras, and onCreate binds the views before init reads those extras. init sets up two lists and
 * fires a details request with the order id while a progress toast is showing. result then
 * receives the reply, fills both lists and the fee and order text fields, and hides the toast
 * whatever the reply was. The headline amount comes from the launching screen's extra and not from
 * the reply, so the two can differ.
 */
package com.zenlabex.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IWM;
import com.zenlabex.mall.api.impl.WMImpl;
import com.zenlabex.mall.bean.FoodTransactionDetails;
import com.zenlabex.mall.utils.ImmersionBarUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 简要说明:交易明细
 */
public class OrderJYInfoActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvGTotalMoney)
    TextView tvGTotalMoney;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvCHMoney)
    TextView tvCHMoney;
    @BindView(R.id.rlayGoods)
    RelativeLayout rlayGoods;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tvHDTotalMoney)
    TextView tvHDTotalMoney;
    @BindView(R.id.rvHD)
    RecyclerView rvHD;
    @BindView(R.id.rlayHD)
    RelativeLayout rlayHD;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tvPTTotalMoney)
    TextView tvPTTotalMoney;
    @BindView(R.id.rlayPT)
    RelativeLayout rlayPT;
    @BindView(R.id.tv33)
    TextView tv33;
    @BindView(R.id.tvJSTotalMoney)
    TextView tvJSTotalMoney;
    @BindView(R.id.tv44)
    TextView tv44;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvPSType)
    TextView tvPSType;
    @BindView(R.id.llayOrderInfo)
    LinearLayout llayOrderInfo;
    @BindView(R.id.rlayJS)
    RelativeLayout rlayJS;
    @BindView(R.id.tv55)
    TextView tv55;
    @BindView(R.id.tvPTHint)
    TextView tvPTHint;
    @BindView(R.id.tvPTServiceFree)
    TextView tvPTServiceFree;
    /**
     * Row adapters for the goods list and the activity list. init creates them before the request
     * is sent, so result can refresh them.
     */
    BaseRecyclerAdapter<FoodTransactionDetails.WareListItem> gAdapter = null;
    BaseRecyclerAdapter<FoodTransactionDetails.ActivityListItem> hdAdapter = null;
    /**
     * Copied from the launching intent in init; money is shown verbatim in the headline total.
     */
    String orderId = "", money = "";

    /**
     * Both values travel as string extras under the keys "orderId" and "money", which init reads
     * back.
     */
    public static final void startActivity(Context ctx, String orderId, String money) {
        Intent intent = new Intent(ctx, OrderJYInfoActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("money", money);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_jy_info);
        // Binding has to come before init, because init writes to the bound title, back button and
        // list fields.
        ButterKnife.bind(this);
        init();
    }

    void init() {
        orderId = getIntent().getStringExtra("orderId");
        money = getIntent().getStringExtra("money");

        // The returned bar is kept in the mImmersionBar field inherited from the base activity.
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvTitle.setText("交易详情");
        tvLeft.setVisibility(View.VISIBLE);

        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setHasFixedSize(true);
        rvGoods.setAdapter(gAdapter = new BaseRecyclerAdapter<FoodTransactionDetails.WareListItem>(R.layout.item_jy_goods) {

            @Override
            protected void onBindViewHolder(SmartViewHolder holder, FoodTransactionDetails.WareListItem model, int i) {
                TextView tvGName = holder.findViewById(R.id.tvGName);
                TextView tvGPrice = holder.findViewById(R.id.tvGPrice);
                tvGName.setText(model.getWare_name() + "　　x" + model.getNum());
                tvGPrice.setText(getString(R.string.str_yuan_symbol) + model.getPrice());
            }
        });

        rvHD.setLayoutManager(new LinearLayoutManager(this));
        rvHD.setHasFixedSize(true);
        // Reuses the goods row layout: the activity title goes in the name slot and its
        // description in the price slot, with no currency symbol.
        rvHD.setAdapter(hdAdapter = new BaseRecyclerAdapter<FoodTransactionDetails.ActivityListItem>(R.layout.item_jy_goods) {

            @Override
            protected void onBindViewHolder(SmartViewHolder holder, FoodTransactionDetails.ActivityListItem model, int i) {

                TextView tvGName = holder.findViewById(R.id.tvGName);
                TextView tvGPrice = holder.findViewById(R.id.tvGPrice);
                String title = model.getTitle();
                String describe = model.getDescribe();
                tvGName.setText(title);
                tvGPrice.setText(describe);
            }
        });


        // The progress toast opened here is closed only in result, which runs for failed replies
        // too.
        showProgressToast(this);
        foodTransactionDetails();
    }

    /**
     * 交易明细
     */
    private void foodTransactionDetails() {
        IWM iwm = new WMImpl();
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        // The server looks the order up by the "id" key, using the id taken from the intent.
        hashMap.put("id", orderId);
        // This activity passes itself as the IHttpResult callback, so the reply arrives in result.
        iwm.foodTransactionDetails(this, hashMap, this);
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void result(Object... objects) {
        // Reply layout is a success flag, an int status code, then a map of parsed beans.
        boolean isSuccess = (boolean) objects[0];
        if (isSuccess) {
            int code = (int) objects[1];
            Map<String, Object> data = (Map<String, Object>) objects[2];
            // Views are filled only when the request succeeded, the code is 1, the map is
            // non-empty and it holds a "foodTransactionDetails" bean. In every other case the
            // screen keeps its empty layout values.
            if (code == 1) {
                if (data != null && data.size() != 0) {
                    FoodTransactionDetails foodTransactionDetails = (FoodTransactionDetails) data.get("foodTransactionDetails");
                    if (foodTransactionDetails != null) {
                        ArrayList<FoodTransactionDetails.WareListItem> wareList = foodTransactionDetails.getWareList();
                        ArrayList<FoodTransactionDetails.ActivityListItem> activityList = foodTransactionDetails.getActivityList();

                        // A null list leaves that adapter unchanged and does not clear it.
                        if (wareList != null)
                            gAdapter.refresh(wareList);
                        if (activityList != null)
                            hdAdapter.refresh(activityList);

                        String ware_cost = foodTransactionDetails.getWare_cost();
                        // Only the packing fee gets the currency symbol here; the other amounts
                        // are shown exactly as the server sent them.
                        String packingfee = getString(R.string.str_yuan_symbol)+foodTransactionDetails.getPackingfee();
                        String activity_pay = foodTransactionDetails.getActivity_pay();
                        String platform_cost = foodTransactionDetails.getPlatform_cost();
                        String platform_cost2 = foodTransactionDetails.getPlatform_cost2();
                        String service_charge_rules = foodTransactionDetails.getService_charge_rules();

                        String apply_money = foodTransactionDetails.getApply_money();
                        String apply_money_rules = foodTransactionDetails.getApply_money_rules();

                        String order_number = foodTransactionDetails.getOrder_number();
                        String orderno = foodTransactionDetails.getOrderno();
                        String order_time = foodTransactionDetails.getOrder_time();
                        String delivery_service = foodTransactionDetails.getDelivery_service();

                        // Uses the money extra, not a reply field. For example, money "25.50"
                        // displays as "+25.50元".
                        tvTotalMoney.setText("+" + money + "元");
                        tvGTotalMoney.setText(ware_cost);
                        tvCHMoney.setText(packingfee);
                        tvHDTotalMoney.setText(activity_pay);
                        tvPTTotalMoney.setText(platform_cost);
                        tvPTServiceFree.setText(platform_cost2);
                        tvPTHint.setText(service_charge_rules);
                        tvJSTotalMoney.setText(apply_money);
                        tv44.setText(apply_money_rules);

                        // Each order line is a fixed label plus the raw value; the full-width
                        // spaces pad shorter labels.
                        tvOrderNum.setText("订单编号　" + order_number);
                        tvOrderNo.setText("订单号　　" + orderno);
                        tvOrderTime.setText("下单时间　" + order_time);
                        tvPSType.setText("配送方式　" + delivery_service);
                    }
                }
            }
        }
        // Runs after every reply, success or not, closing the toast opened in init.
        hideProgressToast();
    }
}
