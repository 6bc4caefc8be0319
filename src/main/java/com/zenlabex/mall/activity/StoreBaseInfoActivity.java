/*
 * Shows and edits a store's basic profile: industry, name, phone, working days and hours, delivery
 * hours, region, street address and rate. onCreate fills the fields from the application-wide shop
 * object. Pickers and the industry screen, which answers through onActivityResult, change those
 * fields. The save click collects them and sends them through StoreImpl, and the reply comes back
 * in result(). The region is held in the prov, city and district fields, which onCreate and the
 * address picker both set and app_updateBasicInfo reads. A global layout listener, added in
 * onCreate and removed in onDestroy, watches for the soft keyboard closing and tidies the rate
 * field.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.bean.StoreClassOne;
import com.zenlabex.mall.bean.pickview.AddressPickTask;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.ChoiceListTextDialog;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StoreBaseInfoActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStoreType)
    TextView tvStoreType;
    @BindView(R.id.etStore)
    EditText etStore;
    @BindView(R.id.etTel)
    EditText etTel;
    @BindView(R.id.tvStoreCity)
    TextView tvStoreCity;
    @BindView(R.id.tvAddress)
    EditText tvAddress;
    @BindView(R.id.etPointRate)
    EditText etPointRate;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.ivSave)
    TextView ivSave;
    @BindView(R.id.tvPSStartTime)
    TextView tvPSStartTime;
    @BindView(R.id.tvPSEndTime)
    TextView tvPSEndTime;

    /**
     * Opens this screen for a result with request code 1, so the calling activity gets the outcome
     * in its own onActivityResult.
     */
    public static final void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, StoreBaseInfoActivity.class), 1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_info);
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("门店基础信息");

        String industry = "";
        String industryId = "";
        String storeName = "";
        String conPhone = "";
        String confromDate = "";
        String pointRate = "";
        String storeaddr = "";
        String distribution_start_time = "";
        String distribution_end_time = "";

        // With no shop loaded, all prefill is skipped: every field stays empty and the region
        // fields keep their empty defaults.
        if (BaseApplication.getInstance().shop != null) {
            industry = BaseApplication.getInstance().shop.getIndustrytwo_name();
            industryId = BaseApplication.getInstance().shop.getIndustrytwo_id();
            if (!TextUtils.isEmpty(industry)) {
                tvStoreType.setText(industry);
                // The industry id travels in the view's tag. The save click reads it from there
                // and refuses to save while it is empty.
                tvStoreType.setTag(industryId);
            }

            storeName = BaseApplication.getInstance().shop.getStore_name();
            if (!TextUtils.isEmpty(storeName)) {
                etStore.setText(storeName);
            }

            conPhone = BaseApplication.getInstance().shop.getContact_phone();
            if (!TextUtils.isEmpty(conPhone)) {
                etTel.setText(conPhone);
            }

            confromDate = BaseApplication.getInstance().shop.getWorkdays();
            // Working days are stored as one string, and both the " - " and "到" separators are
            // read. For example, "周一 - 周五" gives start "周一" and end "周五". Save always joins with
            // "到", so a value loaded with " - " is written back in the other form. The bare string
            // "到" is excluded because splitting it yields no parts.
            if (!TextUtils.isEmpty(confromDate) && confromDate.contains(" - ")) {
                String[] split = confromDate.split(" - ");
                tvStartDate.setText("" + split[0]);
                tvEndDate.setText("" + split[1]);
            } else if (!TextUtils.isEmpty(confromDate) && confromDate.contains("到") && !"到".equals(confromDate)) {
                String[] split = confromDate.split("到");
                tvStartDate.setText("" + split[0]);
                tvEndDate.setText("" + split[1]);
            }
            Logger.i("workdays", "" + confromDate);

            String start_time = BaseApplication.getInstance().shop.getStarttime();
            String end_time = BaseApplication.getInstance().shop.getEndtime();
            if (!TextUtils.isEmpty(start_time)) {
                tvStartTime.setText("" + start_time);
            }
            if (!TextUtils.isEmpty(end_time)) {
                tvEndTime.setText("" + end_time);
            }

            //配送时间
            distribution_start_time = BaseApplication.getInstance().shop.getFood_delivery_time_start();
            distribution_end_time = BaseApplication.getInstance().shop.getFood_delivery_time_end();
            if (!TextUtils.isEmpty(distribution_start_time)) {
                tvPSStartTime.setText("" + distribution_start_time);
            }
            if (!TextUtils.isEmpty(distribution_end_time)) {
                tvPSEndTime.setText("" + distribution_end_time);
            }

            prov = BaseApplication.getInstance().shop.getProvince();
            city = BaseApplication.getInstance().shop.getCity();
            district = BaseApplication.getInstance().shop.getDistrict();

            // Builds the shown region as "province city district " with a trailing space and skips
            // empty parts. For example, province P and district D with no city show "P D ".
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(prov)) {
                sb.append(prov).append(" ");
            }

            if (!TextUtils.isEmpty(city)) {
                sb.append(city).append(" ");
            }
            if (!TextUtils.isEmpty(district)) {
                sb.append(district).append(" ");
            }

            storeaddr = sb.toString();
            tvStoreCity.setText(storeaddr);

            // storeaddr is reused here: the region text is already shown, and the variable now
            // holds the street address instead.
            storeaddr = BaseApplication.getInstance().shop.getCompany_position();
            if (!TextUtils.isEmpty(storeaddr)) {
                tvAddress.setText("" + storeaddr);
            }

            pointRate = BaseApplication.getInstance().shop.getMoney_rate();
            if (!TextUtils.isEmpty(pointRate)) {
                etPointRate.setText(pointRate);
            }
        }

        // Registered after the views are bound, because the listener reads and writes etPointRate.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(gListener);

    }

    @Override
    protected void onDestroy() {
        // Removed so the decor view's observer stops calling into this instance after it is
        // destroyed.
        getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(gListener);
        super.onDestroy();
    }

    //    判断键盘是否弹起
    boolean sLastVisiable = false;
    ViewTreeObserver.OnGlobalLayoutListener gListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            View contentView = getWindow().getDecorView();
            contentView.getWindowVisibleDisplayFrame(r);  //r 存放窗口位置
            // Fraction of the decor view's height that is still visible. For example, a 1920 px
            // view with a 1100 px visible frame gives about 0.57, which is under 0.8, so the
            // keyboard counts as shown.
            double visibility = (double) (r.bottom - r.top) / contentView.getHeight();
            boolean sVisiable = visibility < 0.8;
            // True only on the pass where the state changes and the new state is hidden, which
            // means the keyboard has just closed.
            if (sVisiable != sLastVisiable && !sVisiable) {
                //判断是否有值，没有传默认值，否则传用户编辑的值
                String appoint_num = etPointRate.getText().toString();

                //针对键盘关闭的情况
                int i = 0;
                // Normalizes the rate once the keyboard closes. Empty becomes "0", and a number is
                // re-printed, so "007" becomes "7". A value that is not an integer is left as it
                // is.
                if (TextUtils.isEmpty(appoint_num)) {
                    etPointRate.setText("0");
                } else {
                    try {
                        i = Integer.parseInt(appoint_num);
                        etPointRate.setText("" + i);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // Places the cursor after the last character of the rewritten text.
                try {
                    EditText editText;
                    editText = etPointRate;
                    String text = editText.getText().toString();
                    //将光标移到最后
                    editText.setSelection(text.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            sLastVisiable = sVisiable;

        }
    };


    /**
     * Packs the form values, the region fields and the shop's URL into an ordered map and hands it
     * to StoreImpl. This activity is passed as the IHttpResult, so the reply arrives in result().
     * Requires the application's shop to be set, because its URL is read here.
     */
    private void app_updateBasicInfo(String industrytwo_id, String store_name, String contact_phone, String workdays, String starttime, String endtime,
                                     String company_position, String money_rate, String food_delivery_time_start, String food_delivery_time_end) {

        IStore istore = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("url", BaseApplication.getInstance().shop.getShop_url());
        params.put("industrytwo_id", industrytwo_id);
        params.put("store_name", store_name);
        params.put("contact_phone", contact_phone);
        params.put("workdays", workdays);
        params.put("starttime", starttime);
        params.put("endtime", endtime);
        params.put("province", prov);
        params.put("city", city);
        params.put("district", district);
        params.put("company_position", company_position);
        params.put("money_rate", money_rate);
        params.put("food_delivery_time_start", food_delivery_time_start);
        params.put("food_delivery_time_end", food_delivery_time_end);
        istore.app_updateBasicInfo(this, params, this);
    }

    /**
     * Request callback: obj[0] is the success flag, obj[1] is the request type, and obj[2] is a
     * map holding the parsed "jsonBean". Only type 1 is handled here. The progress toast is hidden
     * in every case, including failure.
     */
    @Override
    public void result(Object... obj) {
        boolean isok = (boolean) obj[0];
        int gettype = (int) obj[1];
        if (isok) {
            Map<String, Object> map = (Map<String, Object>) obj[2];
            switch (gettype) {
                case 1:
                    if (map != null && map.size() != 0) {
                        JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                        int code = Integer.parseInt(jsonBean.getCode());

                        // Code 0 means success. A MessageEvent with id 2 is posted to EventBus
                        // subscribers, then topIntentTo is called with StoreInfoNewActivity.
                        if (code == 0) {
                            //发送消息
                            EventBus.getDefault().post(new MessageEvent(2, ""));
                            topIntentTo(this, StoreInfoNewActivity.class);
                        }

                        // The server message is shown for any code, so failures also reach the
                        // user.
                        String msg = jsonBean.getMsg();
                        ToastUtil.getToastUtil().showToast(this, "" + msg);
                    }
                    break;
            }
        }
        hideProgressToast();
    }

    /**
     * One handler for all the clickable views. StoreBaseInfoActivity_ViewBinding routes each click
     * here, and the branch is chosen by the view's id.
     */
    @OnClick({R.id.ivSave, R.id.tvStartDate, R.id.tvEndDate, R.id.tvStartTime, R.id.tvEndTime, R.id.tvStoreCity, R.id.tvLeft, R.id.tvStoreType,
            R.id.tvPSStartTime, R.id.tvPSEndTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            //选择行业
            case R.id.tvStoreType:
                // The chosen industry comes back through onActivityResult, which sets the text and
                // the tag.
                StoreClassActivity.startActivity(StoreBaseInfoActivity.this);
                break;
            case R.id.tvStoreCity:
                onAddressPicker(view);
                break;
            case R.id.tvStartDate:
                onDatePicker(tvStartDate);
                break;
            case R.id.tvEndDate:
                onDatePicker(tvEndDate);
                break;
            case R.id.tvStartTime:
                onTimePicker(tvStartTime);
                break;
            case R.id.tvEndTime:
                onTimePicker(tvEndTime);
                break;
            case R.id.tvPSStartTime:
                onTimePicker(tvPSStartTime);
                break;
            case R.id.tvPSEndTime:
                onTimePicker(tvPSEndTime);
                break;
            case R.id.ivSave:
                String industryId = "";
                if (tvStoreType.getTag() != null) {
                    industryId = (String) tvStoreType.getTag();
                }
                // Saving needs an industry. Without one, the field's hint text is shown as the
                // message and nothing is sent.
                if (TextUtils.isEmpty(industryId)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), tvStoreType.getHint().toString());
                    return;
                }
                String storeName = etStore.getText().toString();
                String storeTel = etTel.getText().toString();

                String myWorkDays = "";
                String monDay = tvStartDate.getText().toString();
                String sunDay = tvEndDate.getText().toString();
                // Working days are sent only when both ends are set, joined with "to". For
                // example, "周一" and "周五" are sent as "周一到周五". If either end is empty, an empty
                // string is sent.
                if (!TextUtils.isEmpty(monDay) && !TextUtils.isEmpty(sunDay)) {
                    myWorkDays = monDay + "到" + sunDay;
                }

                String myStartTime = tvStartTime.getText().toString();
                String myEndTime = tvEndTime.getText().toString();
                String storeAddress = tvAddress.getText().toString();


                //配送时间
                String psStartTime = tvPSStartTime.getText().toString();
                String psEndTime = tvPSEndTime.getText().toString();


                //判断是否有值，没有传默认值，否则传用户编辑的值
                String pointRate = etPointRate.getText().toString();

                // An empty rate is sent as "0". Any other text is sent exactly as typed, even if
                // the keyboard listener has not yet rewritten it.
                if (TextUtils.isEmpty(pointRate)) {
                    pointRate = "0";
                }

                // The toast shown here is hidden again in result().
                showProgressToast(this, "正在保存..");
                app_updateBasicInfo(industryId, storeName, storeTel, myWorkDays, myStartTime, myEndTime,
                        storeAddress, pointRate, psStartTime, psEndTime);
                break;
        }
    }

    /**
     * 星期选择
     *
     * @param textView
     */
    private void onDatePicker(final TextView textView) {
        // Offers the seven weekday labels and writes the picked label into the given view
        // unchanged.
        String[] weekDay = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        ChoiceListTextDialog choiceListTextDialog = new ChoiceListTextDialog(this, R.style.myDialog, new ChoiceListTextDialog.IChoiceListItem() {
            @Override
            public void backValue(String value) {
                textView.setText(value);
            }
        }, weekDay);
        choiceListTextDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        choiceListTextDialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        choiceListTextDialog.setCancelable(true);
        choiceListTextDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        choiceListTextDialog.show();
        WindowManager.LayoutParams lp = choiceListTextDialog.getWindow().getAttributes();
        // Stretches the dialog to the width from getWindowWidth once it is showing.
        lp.width = getWindowWidth(); // 设置宽度
        choiceListTextDialog.getWindow().setAttributes(lp);
    }

    /**
     * 选择时间点(时分)
     *
     * @param textView
     */
    public void onTimePicker(final TextView textView) {

        // 24-hour picker limited to 00:00 through 23:59 and preselected to the current time. The
        // picked hour and minute strings are joined with a colon into the given view.
        TimePicker picker = new TimePicker(this, TimePicker.HOUR_24);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        picker.setRangeStart(0, 0);// 00:00
        picker.setRangeEnd(23, 59);// 23:59
        //设置默认点击为当前时间
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Holds the current minute, which is passed as the second argument of setSelectedItem.
        int day = Calendar.getInstance().get(Calendar.MINUTE);
        picker.setSelectedItem(hour, day);
        picker.setTopLineVisible(false);
        picker.setTextPadding(ConvertUtils.toPx(this, 15));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                String time = hour + ":" + minute;
                textView.setText(time);
            }
        });
        picker.show();
    }


    /**
     * Region parts last loaded from the shop or picked by the user. They are shown in tvStoreCity
     * and sent as province, city and district on save.
     */
    String prov = "";
    String city = "";
    String district = "";

    /**
     * Loads the area data in the background through AddressPickTask. The progress toast shown
     * after execute() is hidden by either init callback. A pick stores the names in the region
     * fields and redraws tvStoreCity.
     */
    public void onAddressPicker(View view) {
        AddressPickTask task = new AddressPickTask(this);

        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), "数据初始化失败");
                hideProgressToast();
            }

            @Override
            public void onAddressInitSuc() {
                hideProgressToast();
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // With no county, district is cleared.
                if (county == null) {
                    prov = province.getAreaName();
                    // The parameter named city hides the field, so the field is reached through
                    // the outer instance.
                    StoreBaseInfoActivity.this.city = city.getAreaName();
                    district = "";
                } else {
                    prov = province.getAreaName();
                    StoreBaseInfoActivity.this.city = city.getAreaName();
                    district = county.getAreaName();
                }
                StringBuffer sb = new StringBuffer();
                // Unlike onCreate, this always appends all three parts. A pick with no county
                // therefore shows "P C  " with a doubled space.
                sb.append(prov).append(" ").append(StoreBaseInfoActivity.this.city).append(" ").append(district).append(" ");
                tvStoreCity.setText(sb.toString());
            }
        });
        task.execute();
        showProgressToast(this, "初始化数据..");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with result code 11 carries the chosen industry as a serialized
        // "twoClassBean". Its name is shown, and its id is kept in the tag for saving.
        if (requestCode == 1 && resultCode == 11) {
            if (data != null) {
                StoreClassOne.StoreClassTwo twoClass = (StoreClassOne.StoreClassTwo) data.getSerializableExtra("twoClassBean");
                tvStoreType.setText(twoClass.getName());
                String id = twoClass.getId();
                tvStoreType.setTag(id);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
