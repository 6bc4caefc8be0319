/*
 * Shows a form for applying as a city service provider, either blank for a new application or
 * filled read-only from an existing application passed in the launching intent. startActivity puts
 * that application under the "fuwushang" extra, and init reads it back after ButterKnife binding
 * in onCreate. For a new application, clicking the region field or the staff-size field opens a
 * picker that fills it. Clicking submit validates the form and sends it through
 * IUser.appFuWuShang, with this activity as the IHttpResult. The address picker callback writes
 * the prov, city and district fields, and the submit path reads them.
 */
package com.zenlabex.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IUser;
import com.zenlabex.mall.api.impl.UserImpl;
import com.zenlabex.mall.bean.AppWork;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.pickview.AddressPickTask;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.ChoiceListTextDialog;
import com.zenlabex.mall.view.HintAppPopup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements IHttpResult so the user API can report the submit outcome back through result.
 */
public class FwsApplayActivity extends BaseActivity implements IHttpResult {
	@BindView(R.id.tvLeft)
	TextView tvLeft;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tv)
	TextView tv;
	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.tv11)
	TextView tv11;
	@BindView(R.id.et11)
	EditText et11;
	@BindView(R.id.rlay1)
	RelativeLayout rlay1;
	@BindView(R.id.tv2)
	TextView tv2;
	@BindView(R.id.tv22)
	TextView tv22;
	@BindView(R.id.et22)
	EditText et22;
	@BindView(R.id.rlay2)
	RelativeLayout rlay2;
	@BindView(R.id.tv3)
	TextView tv3;
	@BindView(R.id.tv33)
	TextView tv33;
	@BindView(R.id.et33)
	EditText et33;
	@BindView(R.id.rlay3)
	RelativeLayout rlay3;
	@BindView(R.id.tv4)
	TextView tv4;
	@BindView(R.id.tv44)
	TextView tv44;
	@BindView(R.id.et44)
	TextView et44;
	@BindView(R.id.rlay4)
	RelativeLayout rlay4;
	@BindView(R.id.tv5)
	TextView tv5;
	@BindView(R.id.tv55)
	TextView tv55;
	@BindView(R.id.et55)
	EditText et55;
	@BindView(R.id.rlay5)
	RelativeLayout rlay5;
	@BindView(R.id.tv66)
	TextView tv66;
	@BindView(R.id.et66)
	TextView et66;
	@BindView(R.id.rlay6)
	RelativeLayout rlay6;
	@BindView(R.id.tv77)
	TextView tv77;
	@BindView(R.id.et77)
	EditText et77;
	@BindView(R.id.rlay7)
	RelativeLayout rlay7;
	@BindView(R.id.checkBox)
	CheckBox checkBox;
	@BindView(R.id.tvApply)
	TextView tvApply;
	@BindView(R.id.llayXY)
	LinearLayout llayXY;

	/**
	 * Region parts as last chosen in the address picker; they stay empty until a pick is made, and
	 * the submit sends these rather than the text shown in et44.
	 */
	String prov="";
	String city="";
	String district="";
	/**
	 * A null fws opens the form in new-application mode; a non-null one is stored as a
	 * Serializable extra and switches init into read-only display.
	 */
	public static final void startActivity(Context context,AppWork.Fws fws){
		Intent intent=new Intent(context,FwsApplayActivity.class);
		intent.putExtra("fuwushang",fws);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fws_applay);
		ButterKnife.bind(this);
		init();
	}

	/**
	 * Must run after ButterKnife.bind in onCreate, since every view field it touches is null
	 * before binding.
	 */
	private void init() {
		AppWork.Fws fws= (AppWork.Fws) getIntent().getSerializableExtra("fuwushang");
		if(fws!=null){
			// Review mode: the agreement row is hidden, and the submit button is disabled, greyed
			// and shows the pending label, with all inputs locked.
			llayXY.setVisibility(View.GONE);
			tvApply.setEnabled(false);
			tvApply.setBackgroundColor(getResources().getColor(R.color.color_999999));
			tvApply.setText("审核中");
			et11.setEnabled(false);
			et22.setEnabled(false);
			et33.setEnabled(false);
			et44.setEnabled(false);
			et55.setEnabled(false);
			et66.setEnabled(false);
			et77.setEnabled(false);

			et11.setText(fws.getName());
			et22.setText(fws.getPhone());
			et33.setText(fws.getEmail());
			// Province, city and county are joined with no separator, unlike the spaced text the
			// picker writes.
			String address=fws.getProvince()+fws.getCity()+fws.getCounty();
			et44.setText(address);
			et55.setText(fws.getDetailaddress());
			et66.setText(""+fws.getNum());
			et77.setText(""+fws.getIntroduce());
		}else{
			// In new mode the phone is prefilled from the logged-in employee info only when that
			// info exists; the field stays editable.
			if(BaseApplication.getInstance().employeeinfo!=null){
				String phone=BaseApplication.getInstance().employeeinfo.getPhone();
				et22.setText(phone);
			}
		}
		tvLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("城市服务商申请");
		mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
		// Ticking the agreement box enables submit and turns it red; unticking disables it and
		// greys it again.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					tvApply.setEnabled(true);
					tvApply.setBackgroundColor(getResources().getColor(R.color.color_f55755));
				}else{
					tvApply.setEnabled(false);
					tvApply.setBackgroundColor(getResources().getColor(R.color.color_999999));
				}
			}
		});
	}

	@OnClick({R.id.tvLeft, R.id.et44, R.id.et66, R.id.tvXY,R.id.tvApply})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tvLeft:
				finish();
				break;
			case R.id.tvXY:
				WebPublicActivity.startActivity(this, MyConfig.H5_FUWUXIEYI);
				break;
			case R.id.et44:
				onAddressPicker(view);
				break;
			case R.id.et66:
				// Staff-size choices; the picked string is written verbatim into et66 and later
				// sent as num.
				String[] strings={"2-5人","6-10人","10人以上"};
				ChoiceListTextDialog choiceListTextDialog=new ChoiceListTextDialog(this, R.style.myDialog, new ChoiceListTextDialog.IChoiceListItem() {
					@Override
					public void backValue(String result) {
						et66.setText(result);
					}
				},strings);
				// The no-title feature is requested before show, since Android needs window
				// features set before the dialog content is added; the width is changed after show
				// to the value from getWindowWidth.
				choiceListTextDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				choiceListTextDialog.setCanceledOnTouchOutside(true);
				choiceListTextDialog.setCancelable(true);
				choiceListTextDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
				choiceListTextDialog.show();
				WindowManager.LayoutParams datialog_lp=choiceListTextDialog.getWindow().getAttributes();
				datialog_lp.width=getWindowWidth();
				choiceListTextDialog.getWindow().setAttributes(datialog_lp);
				break;
			case R.id.tvApply:
				String name=et11.getText().toString();
				String phone=et22.getText().toString();
				String email=et33.getText().toString();
				String area=et44.getText().toString();
				String detailaddress=et55.getText().toString();
				String num=et66.getText().toString();
				String introduce=et77.getText().toString();

				// Checks stop at the first empty field with a toast; num and introduce may be
				// submitted empty.
				if(TextUtils.isEmpty(name)){
					ToastUtil.getToastUtil().showToast(getApplicationContext(),"请输入联系人姓名");
					return;
				}
				if(TextUtils.isEmpty(phone)){
					ToastUtil.getToastUtil().showToast(getApplicationContext(),"请输入联系手机号");
					return;
				}
				if(TextUtils.isEmpty(email)){
					ToastUtil.getToastUtil().showToast(getApplicationContext(),"请输入联系人邮箱");
					return;
				}
				// area is only checked for being non-empty; the values actually sent are the prov,
				// city and district fields set by the picker.
				if(TextUtils.isEmpty(area)){
					ToastUtil.getToastUtil().showToast(getApplicationContext(),"请选择服务地区");
					return;
				}
				if(TextUtils.isEmpty(detailaddress)){
					ToastUtil.getToastUtil().showToast(getApplicationContext(),"请输入详细地址");
					return;
				}


				// The progress toast shown here is hidden in result once the request reports back.
				showProgressToast(this);
				appFuWuShang(name, phone, email, prov, city, district, detailaddress, num, introduce);
				break;
		}
	}

	/**
	 * Builds the request parameters in a LinkedHashMap so they keep this insertion order; the
	 * province, city and county keys receive the picker parts.
	 */
	private void appFuWuShang(String name, String phone, String email, String prov, String city, String district, String detailaddress, String num, String introduce) {
		IUser iUser=new UserImpl();
		LinkedHashMap<String,String> map=new LinkedHashMap<String,String>();
		map.put("name",name);
		map.put("phone",phone);
		map.put("email",email);
		map.put("province",prov);
		map.put("city",city);
		map.put("county",district);
		map.put("detailaddress",detailaddress);
		map.put("num",num);
		map.put("introduce",introduce);
		iUser.appFuWuShang(this,map,this);
	}

	/**
	 * 传入城市选择器的数据 和监听
	 */
	public void onAddressPicker(View view) {
		// Hiding neither province nor county makes the picker offer all three levels.
		AddressPickTask task = new AddressPickTask(this);
		task.setHideProvince(false);
		task.setHideCounty(false);
		task.setCallback(new AddressPickTask.Callback() {
			@Override
			public void onAddressInitFailed() {
				ToastUtil.getToastUtil().showToast(getApplicationContext(),"数据初始化失败");
				hideProgressToast();
			}
			@Override
			public void onAddressInitSuc() {
				hideProgressToast();
			}

			@Override
			public void onAddressPicked(Province province, City city, County county) {
				// Without a county, district is cleared.
				if (county == null) {
					prov = province.getAreaName();
					// The field is qualified because the callback parameter city shadows it.
					FwsApplayActivity.this.city = city.getAreaName();
					district = "";
				} else {
					prov = province.getAreaName();
					FwsApplayActivity.this.city = city.getAreaName();
					district = county.getAreaName();
				}
				// Example: province A, city B and no county give "A B  ", since each part,
				// including the empty district, is followed by a space.
				StringBuffer sb = new StringBuffer();

				sb.append(prov).append(" ")
						.append(FwsApplayActivity.this.city).append(" ")
						.append(district).append(" ");
				et44.setText(sb.toString());
			}
		});
		// The progress toast shown after execute is hidden by either init callback, success or
		// failure.
		task.execute();
		showProgressToast(this,"初始化数据..");

	}

	@Override
	public void result(Object... params) {
		// params carries a success flag, a request type and, on success, a map holding the parsed
		// JsonBean under "jsonBean"; only request type 1, the submit, is handled.
		boolean type = (boolean) params[0];
		int reqType = (int) params[1];
		if(type) {
			Map<String, Object> data1 = (Map<String, Object>) params[2];
			if (reqType == 1) {
				if (null != data1 && data1.size() != 0) {
					JsonBean jsonBean= (JsonBean) data1.get("jsonBean");
					// The code arrives as a string; 0 opens the confirmation prompt, any other
					// value shows the server message as a toast and keeps the form open.
					int code=Integer.parseInt(jsonBean.getCode());
					String msg=jsonBean.getMsg();
					if(code==0){
						HintAppPopup hintAppPopup=new HintAppPopup(this, new HintAppPopup.ITextPopCallBack() {
							@Override
							public void popupCallBack(String result) {
								// Result code 11 reaches the caller only after the user taps the
								// prompt's button, since touching outside does not dismiss it.
								setResult(11);
								finish();
							}
						},"提示",msg,"", "知道了");
						hintAppPopup.setAllowDismissWhenTouchOutside(false);
						hintAppPopup.showPopupWindow();

					}else{
						ToastUtil.getToastUtil().showToast(getApplicationContext(),""+msg);
					}
				}
			}
		}
		// Runs for every outcome, including failure and unhandled request types, so the progress
		// started at submit is cleared.
		hideProgressToast();
	}

}
