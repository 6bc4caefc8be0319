/*
 * Shows a paged list of commission records, filtered by record type and by year and month, with
 * header totals above it. One overlay panel, llayTj, holds either the type list or the year and
 * month lists, and two checkboxes that exclude each other switch it. Each pick stores its filter
 * in a field and calls autoRefresh. Refresh resets page to 1 and load-more raises it, and both
 * send page, commission_type, year and month through app_commissionList2. The reply comes back in
 * result(), which replaces or appends rows and steps page back when a later page fails. setVal
 * fills the header from the employee info held by BaseApplication.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.CommissionRecord;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.YearItem;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.utils.AnimationUtil;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 佣金明细
 */
public class TXRecordActivity extends BaseActivity implements IHttpResult, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rlayHead)
    RelativeLayout rlayHead;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.rlayFooter)
    RelativeLayout rlayFooter;
    @BindView(R.id.tvTX)
    TextView tvTX;
    @BindView(R.id.cbSX_Tj)
    CheckBox cbSXTj;
    @BindView(R.id.cbSX_Type)
    CheckBox cbSXType;
    @BindView(R.id.llayTj)
    LinearLayout llayTj;
    @BindView(R.id.llayType)
    LinearLayout llayType;
    @BindView(R.id.lvType)
    ListView lvType;
    @BindView(R.id.line11)
    View line11;
    @BindView(R.id.lvType2)
    ListView lvType2;
    @BindView(R.id.lvType3)
    ListView lvType3;
    @BindView(R.id.rlay)
    LinearLayout rlay;
    @BindView(R.id.rlay113)
    RelativeLayout rlay113;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    BaseRecyclerAdapter<CommissionRecord.CommissionRecordItem> mAdapter = null;
    @BindView(R.id.rv)
    ListView rv;
    @BindView(R.id.loading)
    LoadingLayout loading;
    BaseRecyclerAdapter<String> typeAdapter = null;
    @BindView(R.id.tvHadTX)
    TextView tvHadTX;

    /**
     * Started for a result with request code 1, so the calling activity gets this activity's
     * result under that code.
     */
    public static final void startActivity(Activity ctx) {
        ctx.startActivityForResult(new Intent(ctx, TXRecordActivity.class), 1);
    }

    BaseRecyclerAdapter<YearItem> typeAdapter2 = null;
    BaseRecyclerAdapter<YearItem> typeAdapter3 = null;
    /**
     * One-based page. Refresh resets it to 1, load-more raises it before sending, and result()
     * lowers it again when a later page does not arrive.
     */
    int page = 1;
    /**
     * year and month start empty and are sent as empty strings until a month is picked. year only
     * takes the picked year at that point.
     */
    String year = "";
    String month = "";
    /**
     * Year checked in the picker. It becomes the query year once a month is picked.
     */
    private String pickedYear = "";
    /**
     * Must be "1", "4" or "5". It is sent as the type filter, and it also chooses which row layout
     * mAdapter binds.
     */
    String commission_type = "1";
    /**
     * Prefix for row image paths. It is replaced by the root path in each list response.
     */
    String imageRootPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx_record);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, android.R.color.transparent, false, false);
        initLoadingShow(loading, "暂无记录");
        // Fills the header for the default type "1" before any data loads.
        setVal(commission_type);
        lvType.setAdapter(typeAdapter = new BaseRecyclerAdapter<String>(R.layout.item_tj) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                tvName.setText(model);
            }
        });
        ArrayList<String> mList = new ArrayList<>();
        mList.add("累计收益");
        mList.add("已提现");
        mList.add("提现中");
        typeAdapter.refresh(mList);
        typeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type checkbox hint holds the current type's label, so picking the same type
                // only closes the panel, with no reload.
                String typeTx = (String) typeAdapter.mList.get(position);
                if (!typeTx.equals(cbSXType.getHint().toString())) {
                    // Labels map to type codes: 累计收益 to 1, 已提现 to 4, 提现中 to 5.
                    switch (typeTx) {
                        case "累计收益":
                            commission_type = "1";
                            break;
                        case "已提现":
                            commission_type = "4";
                            break;
                        case "提现中":
                            commission_type = "5";
                            break;
                    }
                    // Runs before autoRefresh, so the header totals switch at once, ahead of the
                    // new rows.
                    setVal(commission_type);
                    cbSXType.setHint(typeTx);
                    refreshLayout.autoRefresh();
                }
                // Unchecking the box fires onCheckedChanged with false. That calls
                // showAnimLay(false) again, which returns early because the panel is already gone.
                showAnimLay(false);
                cbSXType.setChecked(false);
            }
        });

        lvType2.setAdapter(typeAdapter2 = new BaseRecyclerAdapter<YearItem>(R.layout.item_tj) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, YearItem model, int position) {
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                holder.findViewById(R.id.line).setVisibility(View.GONE);
                tvName.setText(model.getVal() + "年");
                // The checked item is drawn in the highlight colour and all others in the normal
                // colour.
                if (model.isCheck()) {
                    tvName.setTextColor(Color.parseColor("#EB5D2A"));
                } else {
                    tvName.setTextColor(Color.parseColor("#1f1e1a"));
                }
            }
        });
        lvType3.setAdapter(typeAdapter3 = new BaseRecyclerAdapter<YearItem>(R.layout.item_tj) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, YearItem model, int position) {
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                holder.findViewById(R.id.line).setVisibility(View.GONE);
                tvName.setText(model.getVal() + "月");
                if (model.isCheck()) {
                    tvName.setTextColor(Color.parseColor("#EB5D2A"));
                } else {
                    tvName.setTextColor(Color.parseColor("#1f1e1a"));
                }
            }
        });
        //时间选择器
        ArrayList<YearItem> mList2 = new ArrayList<>();
        // Builds the years from 2019 up to the current year, newest first. With a current year of
        // 2021 the loop adds 2020 and 2021, giving [2019, 2020, 2021], which is reversed to [2021,
        // 2020, 2019]. In 2019 or earlier only 2019 is listed.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        mList2.add(new YearItem(String.valueOf(2019), false));
        if (currentYear > 2019) {
            for (int i = 0; i < (currentYear - 2019); i++) {
                mList2.add(new YearItem(String.valueOf(2019 + i + 1), false));
            }
        }
        Collections.reverse(mList2);
        typeAdapter2.refresh(mList2);

        typeAdapter2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String val = typeAdapter2.mList.get(position).getVal();
                // Picking the already picked year does nothing, which keeps the month list and its
                // checked month.
                if (val.equals(pickedYear)) return;
                pickedYear = val;
                for (YearItem typeTx : typeAdapter2.mList) {
                    typeTx.setCheck(false);
                }
                typeAdapter2.mList.get(position).setCheck(true);
                typeAdapter2.notifyListDataSetChanged();

                // Each newly picked year gets a fresh, unchecked list of months 1 to 12, so a
                // month check from another year is not carried over. The query year stays
                // unchanged until a month is picked.
                ArrayList<YearItem> mList3 = new ArrayList<>();
                mList3.add(new YearItem("1", false));
                mList3.add(new YearItem("2", false));
                mList3.add(new YearItem("3", false));
                mList3.add(new YearItem("4", false));
                mList3.add(new YearItem("5", false));
                mList3.add(new YearItem("6", false));
                mList3.add(new YearItem("7", false));
                mList3.add(new YearItem("8", false));
                mList3.add(new YearItem("9", false));
                mList3.add(new YearItem("10", false));
                mList3.add(new YearItem("11", false));
                mList3.add(new YearItem("12", false));
                typeAdapter3.refresh(mList3);
            }
        });

        typeAdapter3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String val = typeAdapter3.mList.get(position).getVal();
                month = val;
                // The filter is committed only here. Picking 2020 and then 3 sets year "2020" and
                // month "3", and the hint reads 2020年3月.
                year = pickedYear;
                for (YearItem typeTx : typeAdapter3.mList) {
                    typeTx.setCheck(false);
                }
                typeAdapter3.mList.get(position).setCheck(true);
                typeAdapter3.notifyListDataSetChanged();

                cbSXTj.setHint(year + "年" + val + "月");

                refreshLayout.autoRefresh();
                showAnimLay(false);
                cbSXTj.setChecked(false);
            }
        });

        // Enabled here; result() turns it off when the first page comes back empty and on again
        // when it has rows.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                app_commissionList2();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, so result() sends this page number, and it is stepped
                // back if the page fails.
                page++;
                app_commissionList2();
            }
        });
        rv.setAdapter(mAdapter = new BaseRecyclerAdapter<CommissionRecord.CommissionRecordItem>(R.layout.item_point_log) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, CommissionRecord.CommissionRecordItem model, int position) {
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
                TextView tvPrice = (TextView) holder.findViewById(R.id.tvPrice);
                ImageView iv = (ImageView) holder.findViewById(R.id.iv);

                TextView tvName2 = (TextView) holder.findViewById(R.id.tvName2);
                TextView tvOrderNo = (TextView) holder.findViewById(R.id.tvOrderNo);
                TextView tvTime2 = (TextView) holder.findViewById(R.id.tvTime2);
                TextView tvCommission = (TextView) holder.findViewById(R.id.tvCommission);

                RelativeLayout rlay11 = (RelativeLayout) holder.findViewById(R.id.rlay11);
                RelativeLayout rlay22 = (RelativeLayout) holder.findViewById(R.id.rlay22);

                // The layout follows the current commission_type, not the item. Type "1" shows the
                // earnings block rlay22, and "4" or "5" show the withdrawal block rlay11. Rows
                // rebound after a type change use the new layout.
                switch (commission_type) {
                    case "1":
                        rlay11.setVisibility(View.GONE);
                        rlay22.setVisibility(View.VISIBLE);


                        int type = model.getType();
                        String typeStr = model.getName();
                        String image = model.getPic();
                        String phone = model.getPhone();
                        String operatetime = model.getOperatetime();

                        // Only types 7, 10, 11 and 12 get a prefix before the name. Any other type
                        // shows the name alone.
                        switch (type) {
                            case 7:
                                typeStr = "分享店铺赚佣 " + typeStr;
                                break;
                            case 10:
                                typeStr = "分享商品赚佣 " + typeStr;
                                break;
                            case 11:
                                typeStr = "分享优惠券赚佣 " + typeStr;
                                break;
                            case 12:
                                typeStr = "每日签到赚佣 " + typeStr;
                                break;
                        }

                        if (TextUtils.isEmpty(phone)) {
                            phone = "";
                        }

                        // When operatetime is empty the label is hidden below, but its text is
                        // still set.
                        String timeString = operatetime + " " + "创建";

                        // Joins the image path with the root path from the latest response.
                        image = imageRootPath + image;

                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), image, R.mipmap.bg_334, iv);
                        tvOrderNo.setText(phone);

                        if (TextUtils.isEmpty(model.getOperatetime())) {
                            tvTime2.setVisibility(View.GONE);
                        } else {
                            tvTime2.setVisibility(View.VISIBLE);
                        }
                        tvTime2.setText(timeString);

                        tvName2.setText(typeStr);
                        tvCommission.setText(model.getBalance() + "");
                        // An empty balance hides the commission label.
                        if (TextUtils.isEmpty(model.getBalance())) {
                            tvCommission.setVisibility(View.GONE);
                        } else {
                            tvCommission.setVisibility(View.VISIBLE);
                        }

                        break;
                    case "4":
                    case "5":
                        rlay11.setVisibility(View.VISIBLE);
                        rlay22.setVisibility(View.GONE);

                        int status = model.getStatus();
                        String money = model.getMoney();
                        String inserttime = model.getInserttime();
                        String typeStr2 = "";
                        // Status 1 reads 已提现 and status 2 reads 提现中. Any other status leaves the
                        // label blank.
                        switch (status) {
                            case 1:
                                typeStr2 = "已提现";

                                break;
                            case 2:
                                typeStr2 = "提现中";
                                break;
                        }

                        // Withdrawal rows put the insert time in tvName, the status text in tvTime
                        // and the amount in tvPrice.
                        tvName.setText(inserttime);
                        tvTime.setText(typeStr2);
                        tvPrice.setText(money);

                        break;
                }
            }
        });

        cbSXType.setOnCheckedChangeListener(this);
        cbSXTj.setOnCheckedChangeListener(this);

        // The first load calls the request directly instead of through autoRefresh. result() hides
        // this progress toast.
        showProgressToast(this);
        app_commissionList2();
    }

    /**
     * Builds a fresh store on each call and passes the parameters in insertion order. This
     * activity is passed as the IHttpResult callback.
     */
    private void app_commissionList2() {
        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(page));
        params.put("commission_type", commission_type);
        params.put("year", year);
        params.put("month", month);
        iStore.app_commissionList2(this, params, this);
    }

    /**
     * Sets the header for a type from BaseApplication's employee info. Types "1" and "5" show
     * their label and total and hide the footer. Type "4" shows 待提现 with the bonus amount and
     * shows the footer with the finished cash-out amount. Any other value writes an empty hint and
     * "0".
     */
    void setVal(String type) {
        String hint = "";
        String money = "0";

        switch (type) {
            case "5":
                hint = "提现中";
                money = BaseApplication.getInstance().employeeinfo.getCashout_conduct();
                rlayFooter.setVisibility(View.GONE);
                break;
            case "1":
                hint = "累计收益";
                money = BaseApplication.getInstance().employeeinfo.getTotal_bonus();
                rlayFooter.setVisibility(View.GONE);
                break;
            case "4":
                hint = "已提现";
                cbSXType.setHint(hint);
                money = BaseApplication.getInstance().employeeinfo.getBonus();
                tvMoney.setText(money);

                tv.setText("待提现");
                rlayFooter.setVisibility(View.VISIBLE);
                tvHadTX.setText(BaseApplication.getInstance().employeeinfo.getCashout_finish());
                break;
        }
        // Type "4" has already written the header and hint, so it skips the shared writes below,
        // which would replace 待提现 with 已提现.
        if ("4".equals(type)) {
            return;
        }

        cbSXType.setHint(hint);
        tv.setText(hint);
        tvMoney.setText(money);
    }

    @OnClick({R.id.tvLeft, R.id.tvTX, R.id.llayTj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvTX:
                TXNewActivity.startActivity(this);
                break;
            // Tapping the overlay backdrop acts like Back and closes the panel.
            case R.id.llayTj:
                onBackPressed();
                break;
        }
    }

    @Override
    public void result(Object... obj) {
        // obj[0] is the success flag, obj[1] the request id and obj[2] a map of parsed objects.
        boolean success = (boolean) obj[0];

        if (success) {
            Integer id = (Integer) obj[1];

            Map<String, Object> objMap;
            switch (id) {
                // Id 1 is the commission list reply.
                case 1:
                    objMap = (Map<String, Object>) obj[2];
                    if (objMap != null && objMap.size() != 0) {
                        CommissionRecord commissionRecord = (CommissionRecord) objMap.get("commissionRecord");
                        imageRootPath = commissionRecord.getImageRootPath();
                        ArrayList<CommissionRecord.CommissionRecordItem> lists = commissionRecord.getList();

                        // The first page replaces the rows. An empty page shows the empty view and
                        // disables load-more. setNoMoreData(false) clears any end-of-list state
                        // left by an earlier filter.
                        if (page == 1) {
                            if (lists == null || lists.size() == 0) {
                                loading.showEmpty();
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                loading.showContent();
                                refreshLayout.setEnableLoadMore(true);
                            }

                            mAdapter.refresh(lists);

                            refreshLayout.setNoMoreData(false);
                        } else {
                            if (lists != null) {
                                mAdapter.loadMore(lists);
                                // A page shorter than MyConfig.PAGE_SIZE is taken as the last one,
                                // so no further load-more requests follow.
                                if (lists.size() < MyConfig.PAGE_SIZE) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    } else if (page > 1) {
                        page--;
                        refreshLayout.finishLoadMore();
                    }
                    break;
                // Id 10 shows the message of the returned JsonBean as a toast.
                case 10:
                    objMap = (Map<String, Object>) obj[2];
                    if (objMap != null && objMap.size() != 0) {
                        JsonBean jsonBean = (JsonBean) objMap.get("jsonBean");
                        Integer.parseInt(jsonBean.getCode());
                        String msg = jsonBean.getMsg();
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                    }
                    break;

            }

        } else if (page > 1) {
            // A later page that did not arrive is not counted, so the next load-more asks for it
            // again.
            page--;
            refreshLayout.finishLoadMore();
        }

        // Runs whether the request succeeded or not, so both the refresh spinner and the progress
        // toast stop.
        refreshLayout.finishRefresh();

        hideProgressToast();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        switch (buttonView.getId()) {
            case R.id.cbSX_Tj:
                if (b) {
                    cbSXType.setChecked(false);
                    lvType.setVisibility(View.INVISIBLE);
                    lvType2.setVisibility(View.VISIBLE);
                    lvType3.setVisibility(View.VISIBLE);
                    line11.setVisibility(View.VISIBLE);
                }
                showAnimLay(b);
                break;
            case R.id.cbSX_Type:
                if (b) {
                    cbSXTj.setChecked(false);
                    lvType.setVisibility(View.VISIBLE);
                    lvType2.setVisibility(View.INVISIBLE);
                    lvType3.setVisibility(View.INVISIBLE);
                    line11.setVisibility(View.INVISIBLE);
                }
                showAnimLay(b);
                break;
        }
    }

    /**
     * Returns early when the panel is already in the asked state, so the chained checkbox
     * callbacks do not restart the fade.
     */
    private void showAnimLay(boolean b) {
        if (b) {
            if (llayTj.getVisibility() == View.VISIBLE) {
                return;
            }
            AnimationUtil.fadeIn(llayTj);
            llayTj.setVisibility(View.VISIBLE);
        } else {
            if (llayTj.getVisibility() == View.GONE) {
                return;
            }
            llayTj.setVisibility(View.GONE);
            AnimationUtil.fadeOut(llayTj);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 returning result code 111 reloads the list from the first page.
        if (requestCode == 1 && resultCode == 111) {
            refreshLayout.autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // With the panel open, Back unchecks whichever box is checked, and that box's listener
        // hides the panel. Only a closed panel lets Back finish the activity.
        if (llayTj.getVisibility() == View.VISIBLE) {
            if (cbSXTj.isChecked()) {
                cbSXTj.setChecked(false);
            }
            if (cbSXType.isChecked()) {
                cbSXType.setChecked(false);
            }
        } else {
            finish();
        }
    }
}
