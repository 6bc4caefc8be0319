/*
 * Shows a bill summary for one statement date: totals, a settlement status, three count-and-amount
 * pairs, and a list of orders. init sets up the list and asks the server for today's bill, and the
 * date row opens a picker whose choice triggers a new request through foodBillDetails. Responses
 * come back into result, because the activity passes itself as the callback, and result fills the
 * views and refreshes the adapter. Each request is started after showProgressToast, and result is
 * where hideProgressToast runs. The date kept in tvDate is the one the picker reads back as its
 * starting selection.
 */
package com.zenlabex.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IWM;
import com.zenlabex.mall.api.impl.WMImpl;
import com.zenlabex.mall.bean.FoodBillDetails;
import com.zenlabex.mall.utils.ImmersionBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZhangDanInfoActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.llayDate)
    LinearLayout llayDate;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tvWMNum)
    TextView tvWMNum;
    @BindView(R.id.tvWMMoney)
    TextView tvWMMoney;
    @BindView(R.id.tvZTNum)
    TextView tvZTNum;
    @BindView(R.id.tvZTMoney)
    TextView tvZTMoney;
    @BindView(R.id.tvTKNum)
    TextView tvTKNum;
    @BindView(R.id.tvTKMoney)
    TextView tvTKMoney;
    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;

    /**
     * Created in init; result and the item click listener both use it, so neither may run before
     * init.
     */
    BaseRecyclerAdapter<FoodBillDetails.OrderBean> mAdapter = null;


    /**
     * Opens this screen without extras; the date to show is picked inside the screen, not passed
     * in.
     */
    public static final void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, ZhangDanInfoActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_dan_info);
        ButterKnife.bind(this);
        init();

    }

    void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvTitle.setText("账单明细");
        tvLeft.setVisibility(View.VISIBLE);

        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setHasFixedSize(true);

        // Each row shows the order number, type and amount of one order from the latest response.
        mAdapter = new BaseRecyclerAdapter<FoodBillDetails.OrderBean>(R.layout.item_zhangdaninfo_order) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, FoodBillDetails.OrderBean model, int position) {

                TextView tvOrderDate = (TextView) holder.findViewById(R.id.tvOrderDate);
                TextView tvOrderType = (TextView) holder.findViewById(R.id.tvOrderType);
                TextView tvOrderMoney = (TextView) holder.findViewById(R.id.tvOrderMoney);

                String time = model.getOrder_number();
                String type = model.getType();
                String money = model.getAmount();

                tvOrderDate.setText(time);
                tvOrderType.setText(type);
                tvOrderMoney.setText(money);
            }
        };

        rvOrder.setAdapter(mAdapter);

        // The clicked position indexes the adapter's current list, so the id and amount sent on
        // belong to the order whose row was clicked.
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击外卖账单对应的条目
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String bill_id = mAdapter.mList.get(position).getId();
                String amount = mAdapter.mList.get(position).getAmount();
                OrderJYInfoActivity.startActivity(ZhangDanInfoActivity.this, bill_id,amount);
            }
        });

        Calendar calendar = Calendar.getInstance();
        // Month is zero-based in Calendar, hence the plus one; month and day are not zero-padded,
        // so a single-digit month gives a single digit in the string sent to the server.
        String time = "" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "" + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        tvDate.setText(time);

        showProgressToast(this);
        foodBillDetails(time);//默认加载当天的数据
    }


    /**
     * Builds a year-month-day picker limited to the range from January 1st ten years back up to
     * today, starting at the date already on screen.
     */
    public void onDatePicker(String time) {
        DatePicker picker = new DatePicker(this);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        int currYear = Calendar.getInstance().get(Calendar.YEAR);
        int currMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        picker.setRangeStart(currYear-10, 1, 1);
        picker.setRangeEnd(currYear, currMonth, currDay);

        // Expects time as three dash-separated integers, the form written by init and by the pick
        // listener; an empty string leaves the picker's default selection.
        if (!TextUtils.isEmpty(time)) {
            String[] str = time.split("-");
            picker.setSelectedItem(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]));
        }
        picker.setTopLineVisible(false);
        picker.setTextPadding(ConvertUtils.toPx(this, 15));

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The chosen date is shown and then requested; the same string becomes the next
                // starting selection.
                String time = year + "-" + month + "-" + day;

                tvDate.setText(time);

                showProgressToast(ZhangDanInfoActivity.this);
                foodBillDetails(time);
            }
        });
        picker.show();
    }

    private void foodBillDetails(String time) {

        // A new service object per request; passing this as the last argument routes the response
        // to result.
        IWM mIwm = new WMImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("statement_date", time);

        mIwm.foodBillDetails(this, map, this);
    }

    @OnClick({R.id.tvLeft, R.id.llayDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.llayDate:
                // The date currently shown becomes the picker's initial selection.
                String time = tvDate.getText().toString();
                onDatePicker(time);
                break;
        }
    }

    @Override
    public void result(Object... obj) {
        if ((Boolean) obj[0]) {
            int code = (int) obj[1];
            Map map = ((Map) obj[2]);
            if (code == 1) {
                if (map != null && map.size() != 0) {
                    FoodBillDetails details = (FoodBillDetails) map.get("foodBillDetails");
                    if (details != null) {
                        String total_amount = details.getTotal_amount();
                        // Empty amounts are shown as "0"; the counts are not defaulted, so an
                        // empty or null count shows as written in the "共…笔" text.
                        if (TextUtils.isEmpty(total_amount)) {
                            total_amount = "0";
                        }
                        String is_settlement = details.getIs_settlement();
                        String food_amount = details.getFood_amount();
                        if (TextUtils.isEmpty(food_amount)) {
                            food_amount = "0";
                        }
                        String food_num = details.getFood_num();
                        String since_amount = details.getSince_amount();
                        if (TextUtils.isEmpty(since_amount)) {
                            since_amount = "0";
                        }
                        String since_num = details.getSince_num();
                        String refund_amount = details.getRefund_amount();
                        if (TextUtils.isEmpty(refund_amount)) {
                            refund_amount = "0";
                        }
                        String refund_num = details.getRefund_num();

                        tvTotalMoney.setText(total_amount);

                        String status = "未结算";
                        // Only "0" counts as unsettled with grey text; any other value, including
                        // null, shows as settled in red.
                        if ("0".equals(is_settlement)) {
                            status = "未结算";
                            tvStatus.setTextColor(Color.parseColor("#333333"));
                        } else {
                            status = "已结算";
                            tvStatus.setTextColor(Color.parseColor("#FF0000"));
                        }
                        tvStatus.setText(status);

                        tvWMMoney.setText(food_amount);
                        tvWMNum.setText("共" + food_num + "笔");
                        tvZTMoney.setText(since_amount);
                        tvZTNum.setText("共" + since_num + "笔");
                        tvTKMoney.setText(refund_amount);
                        tvTKNum.setText("共" + refund_num + "笔");


                        ArrayList<FoodBillDetails.OrderBean> list = details.getList();
                        // A null list leaves the rows from the previous date on screen.
                        if (list != null) {
                            mAdapter.refresh(list);
                        }
                    }
                }
            }
        }
        // Runs on every response, so the progress shown before each request is hidden whether or
        // not the data was used.
        hideProgressToast();
    }
}
