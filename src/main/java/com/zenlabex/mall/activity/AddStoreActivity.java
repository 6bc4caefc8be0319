/*
 * Collects the details for registering a new store and submits them through the store API. The
 * form is prefilled either from a draft saved as JSON in preferences or, without a draft, from the
 * logged-in employee's phone. Clicks open pickers or another activity for store type and region.
 * The next click validates the fields in order, copies them into the ShopInformation bean and
 * sends a request whose reply comes back through result. On reply code "0" the same bean goes to
 * AddStoreTwoActivity; EventBus registration in init is paired with unregistration in onDestroy.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.bean.ShopInformation;
import com.zenlabex.mall.bean.StoreClassOne;
import com.zenlabex.mall.bean.pickview.BankAddressPickTask;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.StringUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.ChoiceListTextDialog;
import com.zenlabex.mall.view.ChoicePhotoPopup;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddStoreActivity extends BaseActivity implements IHttpResult {
  @BindView(R.id.tvLeft)
  TextView tvLeft;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tvRight)
  TextView tvRight;
  @BindView(R.id.tvOne)
  TextView tvOne;
  @BindView(R.id.scrollView)
  ScrollView scrollView;
  @BindView(R.id.tv0)
  TextView tv0;
  @BindView(R.id.tvThree)
  TextView tvThree;
  @BindView(R.id.tvTwo)
  TextView tvTwo;
  @BindView(R.id.tv1)
  TextView tv1;
  @BindView(R.id.tvStoreType)
  TextView tvStoreType;
  @BindView(R.id.iv0)
  ImageView iv0;
  @BindView(R.id.llay11)
  LinearLayout llay11;
  @BindView(R.id.tv3)
  TextView tv3;
  @BindView(R.id.etStore)
  EditText etStore;
  @BindView(R.id.iv00)
  ImageView iv00;
  @BindView(R.id.llay22)
  LinearLayout llay22;
  @BindView(R.id.tv6)
  TextView tv6;
  @BindView(R.id.tvStoreCity)
  TextView tvStoreCity;
  @BindView(R.id.iv)
  ImageView iv;
  @BindView(R.id.tvCompanyType)
  TextView tvCompanyType;
  @BindView(R.id.iv2)
  ImageView iv2;
  @BindView(R.id.tvShopLoad)
  TextView tvShopLoad;
  @BindView(R.id.etTel)
  EditText etTel;
  @BindView(R.id.tvHouseNo)
  TextView tvHouseNo;
  @BindView(R.id.etCode)
  EditText etCode;
  @BindView(R.id.rlayApply)
  RelativeLayout rlayApply;
  @BindView(R.id.ivNext)
  TextView ivNext;

  /**
   * The store record the next step receives: either a new object or the parsed draft, with its
   * fields overwritten on the next click before the request is sent.
   */
  ShopInformation bean = null;

  //省市区
  String platform_rate = "";
  /**
   * Region names come from the draft or the address picker. The ids are taken from the draft only
   * when non-empty, so a missing stored id keeps the empty default. platform_rate, declared just
   * above, comes from the draft or the chosen store type and is sent as the request's rate.
   */
  String prov = "";
  String city = "";
  String district = "";
  String provCode = "";
  String cityCode = "";
  String districtCode = "";

  /**
   * Launches for a result with request code 1, so the calling activity receives this screen's
   * result.
   */
  public static final void startActivity(Activity ctx) {
    Intent in = new Intent(ctx, AddStoreActivity.class);
    ctx.startActivityForResult(in, 1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_store);
    ButterKnife.bind(this);

    init();
  }

  private void init() {
    ScrollView scrollView = findViewById(R.id.scrollView);
    initKeyBoardListener(scrollView);
    // This registration must be matched by the unregister in onDestroy, or the bus keeps a
    // reference to this activity.
    EventBus.getDefault().register(this);


    tvTitle.setText("添加门店");
    tvLeft.setVisibility(View.VISIBLE);

    mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);

    // An empty stored string means there is no draft. A new bean is then created, and only the
    // phone field is filled, and only when an employee is logged in.
    String storeInfoSource = SystemPreferences.getString(MyConfig.KEY_STORE_INFO, "");
    if (TextUtils.isEmpty(storeInfoSource)) {
      bean = new ShopInformation();
      //拿到登陆手机号
      if (BaseApplication.getInstance().employeeinfo != null) {
        String phone = BaseApplication.getInstance().employeeinfo.getPhone();
        etTel.setText(phone);
      }
    } else {
      Gson gson = new Gson();
      // With a draft, each view is filled only when its stored value is non-empty, so hints stay
      // visible for missing fields.
      bean = gson.fromJson(storeInfoSource, ShopInformation.class);

      String tag1 = bean.getIndustryname();
      String tag = bean.getIndustrytwo_id();
      String companyName = bean.getStore_name();
      String phone = bean.getContact_phone();
      String code = bean.getCode();
      platform_rate = bean.getPlatform_rate();
      prov = bean.getProvince();
      city = bean.getCity();
      district = bean.getDistrict();
      if (!TextUtils.isEmpty(bean.getShop_province_id())) {
        provCode = bean.getShop_province_id();
      }
      if (!TextUtils.isEmpty(bean.getShop_city_id())) {
        cityCode = bean.getShop_city_id();
      }
      if (!TextUtils.isEmpty(bean.getShop_country_id())) {
        districtCode = bean.getShop_country_id();
      }
      //设定门店类型
      if (!TextUtils.isEmpty(tag1)) {
        tvStoreType.setText(tag1);
        // The tag carries the store-type id. The next click checks this tag, not the displayed
        // text, to decide whether a type was chosen.
        tvStoreType.setTag(tag);
      }

      if (!TextUtils.isEmpty(companyName)) {
        etStore.setText(companyName);
      }
      if (!TextUtils.isEmpty(phone)) {
        etTel.setText(phone);
      }

      //省市区
      StringBuffer sb = new StringBuffer();
      // Builds the text as "province city district " with a trailing space. It is shown only when
      // a province id was stored, so names without ids do not count as a chosen region.
      sb.append(prov).append(" ").append(city).append(" ").append(district).append(" ");

      if (!TextUtils.isEmpty(provCode)) {
        tvStoreCity.setText(sb.toString());
      }

      String shop_road = bean.getShop_road();
      String shop_house_no = bean.getShop_house_no();

      if (!TextUtils.isEmpty(shop_road)) {
        tvShopLoad.setText(shop_road);
      }
      if (!TextUtils.isEmpty(shop_house_no)) {
        tvHouseNo.setText(shop_house_no);
      }

      //设定企业邀请码
      if (!TextUtils.isEmpty(code)) {
        etCode.setText(code);
      }

      //商户类型
      String type = bean.getReg_mer_type();
      if (!TextUtils.isEmpty(type)) {
        String typeStr = "";
        // "00" (the server's form) or "企业商户" (the draft's form) shows enterprise and sets bank
        // account type "1". Any other non-empty value shows individual and sets "0".
        if ("00".equals(type) || "企业商户".equals(type)) {
          typeStr = "企业商户";
          bean.setBank_acct_type("1");
        } else {
          typeStr = "个体户";
          bean.setBank_acct_type("0");
        }
        tvCompanyType.setText("" + typeStr);
      }
    }

  }

  /**
   * Every listed click goes through this handler, which switches on the view id; ids without a
   * case fall to default and do nothing.
   */
  @OnClick({R.id.tvLeft, 2131231586, 2131231574, 2131231471, 2131231575, 2131231472, 2131231581, R.id.ivNext, 2131231458})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tvStoreCity:
        //所在地区
        onAddressPicker(view);
        break;
      case R.id.tvCompanyType:
        //商户类型
        new ChoicePhotoPopup(this, new ChoicePhotoPopup.IChoicePhotoPopCallBack() {
          @Override
          public void popupCallBack(String text) {
            tvCompanyType.setText(text);
          }
        }, "个体户", "企业商户").showPopupWindow();
        break;
      case R.id.tvLeft:
        finish();
        break;
      case R.id.tvStoreType:
        //门店类型
        StoreClassActivity.startActivity(AddStoreActivity.this);
        break;
      case R.id.ivNext:
        //下一步
        String typeStr = tvStoreType.getText().toString();
        String storeStr = etStore.getText().toString();
        String telStr = etTel.getText().toString();
        String loadStr = tvShopLoad.getText().toString();
        String houseStr = tvHouseNo.getText().toString();
        String idStr = "";
        if (tvStoreType.getTag() != null) {
          idStr = (String) tvStoreType.getTag();
        }

        if (TextUtils.isEmpty(idStr)) {
          ToastUtil.getToastUtil().showToast(getApplicationContext(), tvStoreType.getHint().toString());
          return;
        }

        if (TextUtils.isEmpty(storeStr)) {
          ToastUtil.getToastUtil().showToast(getApplicationContext(), etStore.getHint().toString());
          return;
        }

        //商户类型
        String type = tvCompanyType.getText().toString();
        if (TextUtils.isEmpty(type)) {
          ToastUtil.getToastUtil().showToast(this, "请选择商户类型");
          return;
        }

        if (TextUtils.isEmpty(telStr)) {
          ToastUtil.getToastUtil().showToast(getApplicationContext(), etTel.getHint().toString());
          return;
        }
        if (!StringUtil.isPhone(telStr)) {
          ToastUtil.getToastUtil().showToast(getApplicationContext(), "输入的手机号格式有误");
          return;
        }

        //省市区
        if (TextUtils.isEmpty(tvStoreCity.getText().toString())) {
          ToastUtil.getToastUtil().showToast(getApplicationContext(), tvStoreCity.getHint().toString());
          return;
        }

        if (TextUtils.isEmpty(loadStr)) {
          ToastUtil.getToastUtil().showToast(getApplicationContext(), tvShopLoad.getHint().toString());
          return;
        }

        if (TextUtils.isEmpty(houseStr)) {
          ToastUtil.getToastUtil().showToast(getApplicationContext(), tvHouseNo.getHint().toString());
          return;
        }

        String code = etCode.getText().toString();

        // The bean stores the displayed merchant-type label while the request gets a two-character
        // code, which is why init accepts both forms when restoring.
        bean.setService_rate(platform_rate);
        bean.setIndustrytwo_id(idStr);//门店类型id
        bean.setIndustryname(typeStr);//门店类型
        bean.setStore_name(storeStr);//商户名称
        bean.setReg_mer_type(type);//商户类型
        bean.setContact_phone(telStr);
        bean.setProvince(prov);
        bean.setCity(city);
        bean.setDistrict(district);
        bean.setShop_road(loadStr);//街道
        bean.setShop_house_no(houseStr);//门号
        bean.setCode(code);//商户邀请码

        String bankAcctType = "";
        // For example, "个体户" sends reg_mer_type "01" and stores bank account type "0"; any other
        // label, including "企业商户", sends "00" and stores "1".
        if ("个体户".equals(type)) {
          bankAcctType = "01";
          bean.setBank_acct_type("0");//0表示个人，1表示公司
        } else {
          bankAcctType = "00";
          bean.setBank_acct_type("1");//0表示个人，1表示公司
        }

        // result hides this progress toast once the request reply arrives.
        showProgressToast(this);

        addshop(idStr, storeStr, bankAcctType, telStr, prov, city, district, code, loadStr, houseStr, provCode, cityCode, districtCode);
        break;
      default:
        break;
    }
  }

  /**
   * 添加门店
   *
   * @param cls 门店类型
   * @param sN  店铺名称
   * @param ty  商户类型
   * @param sP  联系方式
   * @param sPr 省
   * @param sC  市
   * @param sD  区
   * @param sO  邀请码
   */
  private void addshop(String cls, String sN, String ty, String sP, String sPr, String sC, String sD,
                       String sO, String shop_road, String shop_house_no, String shop_province_id, String shop_city_id, String shop_country_id) {

    // Only the first two characters of a non-empty province id are sent; for example "123456" is
    // sent as "12". City and county ids go unchanged.
    String tempProvinceId = shop_province_id;
    if (!TextUtils.isEmpty(tempProvinceId)) {
      tempProvinceId = shop_province_id.substring(0, 2);
    }

    IStore iStore = new StoreImpl();
    // LinkedHashMap keeps the parameters in insertion order. The invite code is added under
    // fuwushangcode only when non-empty.
    LinkedHashMap<String, String> map = new LinkedHashMap<>();
    map.put("industrytwo_id", cls);
    map.put("store_name", sN);
    map.put("reg_mer_type", ty);
    map.put("contact_phone", sP);
    map.put("province", sPr);
    map.put("city", sC);
    map.put("district", sD);
    map.put("shop_road", shop_road);//街道
    map.put("shop_house_no", shop_house_no);//门号
    map.put("shop_province_id", tempProvinceId);
    map.put("shop_city_id", shop_city_id);
    map.put("shop_country_id", shop_country_id);
    map.put("platform_rate", platform_rate);//费率
    if (!TextUtils.isEmpty(sO)) {
      map.put("fuwushangcode", sO);//服务商code （可选）
    }
    // The activity is passed both as context and as the IHttpResult listener, so the reply arrives
    // in result.
    iStore.addshop(this, map, this);
  }

  private void onDatePicker(TextView tv) {
    // Offers the seven weekday labels and writes the chosen one into the given TextView.
    String[] weekDays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    ChoiceListTextDialog dialog = new ChoiceListTextDialog(this, R.style.myDialog,
        new ChoiceListTextDialog.IChoiceListItem() {
          @Override
          public void backValue(String value) {
            tv.setText(value);
          }
        }, weekDays);
    dialog.requestWindowFeature(1);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    dialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
    dialog.show();
    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
    // The width is applied after show, setting the dialog to the width that getWindowWidth
    // returns.
    attributes.width = getWindowWidth();
    dialog.getWindow().setAttributes(attributes);
  }

  public void onTimePicker(TextView tv) {
    TimePicker picker = new TimePicker(this, 3);
    picker.setUseWeight(false);
    picker.setCycleDisable(false);
    // The range covers the whole day from 00:00 to 23:59, and the selection starts at the current
    // hour and minute. A pick of hour "9" and minute "30" is written as "9:30".
    picker.setRangeStart(0, 0);
    picker.setRangeEnd(23, 59);
    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    int minute = Calendar.getInstance().get(Calendar.MINUTE);
    picker.setSelectedItem(hour, minute);
    picker.setTopLineVisible(false);
    picker.setTextPadding(ConvertUtils.toPx(this, 15.0F));
    picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
      @Override
      public void onTimePicked(String hour, String minute) {
        String t = hour + ":" + minute;
        tv.setText(t);
      }
    });
    picker.show();
  }

  public void onAddressPicker(View view) {
    BankAddressPickTask task = new BankAddressPickTask(this);

    // Both the province and county columns stay visible, so a pick normally includes all three
    // levels.
    task.setHideProvince(false);
    task.setHideCounty(false);

    task.setCallback(new BankAddressPickTask.Callback() {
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
        // Without a county, province and city are updated and district and districtCode are
        // cleared.
        if (county == null) {
          prov = province.getAreaName();
          AddStoreActivity.this.city = city.getAreaName();
          district = "";
          districtCode = "";
          provCode = province.getAreaId();
          cityCode = city.getAreaId();
        } else {
          prov = province.getAreaName();
          AddStoreActivity.this.city = city.getAreaName();
          district = county.getAreaName();
          provCode = province.getAreaId();
          cityCode = city.getAreaId();
          districtCode = county.getAreaId();
        }

        // Rebuilt in the same "province city district " format as in init. With no county the
        // district part is empty, so two spaces follow the city.
        StringBuffer sb = new StringBuffer();
        sb.append(prov).append(" ").append(AddStoreActivity.this.city).append(" ").append(district).append(" ");

        tvStoreCity.setText(sb.toString());
      }
    });
    task.execute();

    // Shown after the task starts and hidden by whichever init callback fires.
    showProgressToast(this, "初始化数据..");
  }

  //接收通知
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void messageEventBus(MessageEvent event) {

    // Type 3 replaces the bean with the draft now in preferences, so the next click writes into
    // that restored record.
    if (event.getType() == 3) {//完成
      String storeInfoSource = SystemPreferences.getString(MyConfig.KEY_STORE_INFO, "");
      Gson gson = new Gson();
      bean = gson.fromJson(storeInfoSource, ShopInformation.class);
    }
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // Any new intent delivered to this activity closes it.
    finish();
    super.onNewIntent(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Only request code 1 with result code 11 and non-null data changes the screen. The chosen
    // second-level store type then sets the text, the id tag and platform_rate.
    if (requestCode == 1) {
      //选择门店类型
      switch (resultCode) {
        case 11:
          if (data != null) {
            StoreClassOne.StoreClassTwo twoClassBean = (StoreClassOne.StoreClassTwo) data.getSerializableExtra("twoClassBean");
            tvStoreType.setText(twoClassBean.getName());
            String id = twoClassBean.getId();
            tvStoreType.setTag(id);
            platform_rate = twoClassBean.getPlatform_rate();
          }
          break;
      }
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void result(Object... values) {
    // values holds a success flag, a request type and a response map, in that order. Only type 10
    // with a non-empty map is examined.
    boolean result = (boolean) values[0];
    int type = (int) values[1];
    if (result) {
      Map<String, Object> map = (Map<String, Object>) values[2];
      if (type == 10) {
        if (map != null && map.size() != 0) {
          JsonBean jsonBean = (JsonBean) map.get("jsonBean");
          String code = jsonBean.getCode();
          // Code "0" means the store was added and moves on with the current bean; any other code
          // shows the server's message.
          if ("0".equals(code)) {
            //添加成功，跳转至下一步
            AddStoreTwoActivity.startActivity(AddStoreActivity.this, bean);
          } else {
            String msg = jsonBean.getMsg();
            ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + msg);
          }
        }
      }
    }
    // Runs for every reply, success or failure, to clear the toast shown before addshop.
    hideProgressToast();
  }
}
