/*
 * Form for creating a sub service provider from a name, an area, a phone number, a login password
 * and a commission rate. Tapping the area field runs AddressPickTask, whose callback stores the
 * picked province, city and county in prov, city and district and shows them in tvArea. The next
 * button validates the fields in order and asks for confirmation in a HintAppPopup. Only after
 * confirmation does it send the data through StoreImpl.appaddfuwushang, with this activity as the
 * IHttpResult callback. On a "0" response, result posts a MessageEvent, opens the sub provider
 * list unless the screen was started from it, and closes with result code 11.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.bean.pickview.AddressPickTask;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.StringUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.HintAppPopup;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddFwsChildActivity extends BaseActivity implements IHttpResult{
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etFws)
    EditText etFws;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.etTel)
    EditText etTel;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tvPwd)
    EditText tvPwd;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.etPointRate)
    EditText etPointRate;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ivNext)
    TextView ivNext;


    /**
     * isListInto tells the screen whether the caller is the list; when it is false, success opens
     * FwsChildListActivity.
     */
    public static final void startActivity(Activity con, boolean isListInto){
        Intent intent=new Intent(con,AddFwsChildActivity.class);
        intent.putExtra("isListInto",isListInto);
        con.startActivityForResult(intent, 1);
    }

    /**
     * Read from the intent in init, and false when the extra is absent.
     */
    boolean isListInto=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fws_child);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        this.isListInto=getIntent().getBooleanExtra("isListInto",false);
        tvTitle.setText("添加子服务商");
        tvLeft.setVisibility(View.VISIBLE);

        mImmersionBar= ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff,true,true);
    }

    @OnClick({R.id.tvLeft, R.id.ivNext,R.id.tvArea})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvArea:
                onAddressPicker(tvArea);
                break;
            case R.id.ivNext:
               String fwsName =etFws.getText().toString();
               String fwsTel =etTel.getText().toString();
               String pwd=tvPwd.getText().toString();
               String rate=etPointRate.getText().toString();
               String area=tvArea.getText().toString();
                // Checks run top to bottom and stop at the first failure. An empty name, area or
                // phone field shows that field's own hint text as the message.
                if (TextUtils.isEmpty(fwsName)){
                    ToastUtil.getToastUtil().showToast(this,""+etFws.getHint().toString());
                }else if (TextUtils.isEmpty(area)){
                    ToastUtil.getToastUtil().showToast(this,""+tvArea.getHint().toString());
                }else if (TextUtils.isEmpty(fwsTel)){
                    ToastUtil.getToastUtil().showToast(this,etTel.getHint().toString());
                }else if (!StringUtil.isPhone(fwsTel)){
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.str_phone_num_error));
                }else if (TextUtils.isEmpty(pwd)){
                    ToastUtil.getToastUtil().showToast(this,"请输入登录密码");
                }else if (TextUtils.isEmpty(rate)){
                    ToastUtil.getToastUtil().showToast(this,"请设置佣金比例");
                }else{
                    // Nothing is sent until the user confirms in the popup. The callback sends the
                    // area as prov, city and district, not as the tvArea text.
                    HintAppPopup hintAppPopup=new HintAppPopup(this, new HintAppPopup.ITextPopCallBack() {
                        @Override
                        public void popupCallBack(String str) {
                            showProgressToast(getApplicationContext());
                            appaddfuwushang(fwsName,prov,city,district,fwsTel,pwd,rate);
                        }
                    },"提示","请确认子服务商信息填写是否有误？","再看看","确认添加");
                    // Touching outside the popup does not close it.
                    hintAppPopup.setAllowDismissWhenTouchOutside(false);
                    hintAppPopup.showPopupWindow();
                }
                break;
        }
    }

    private void appaddfuwushang(String name, String province, String city, String county,
                                 String phone, String password,String rote){
        IStore iStore=new StoreImpl();
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        params.put("name",name);
        params.put("province",province);
        params.put("city",city);
        params.put("county",county);
        params.put("phone",phone);
        params.put("password",password);
        // The commission rate goes under the key "rote", and the other values use the server's
        // field names in insertion order.
        params.put("rote",rote);
        iStore.appaddfuwushang(this,params,this);
    }

    /**
     * Empty until an address is picked. They are kept as fields because the confirmation callback
     * reads them later.
     */
    String prov="";
    String city="";
    String district="";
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
                // A pick with no county clears district, so a county left over from an earlier
                // pick is not sent.
                if (county == null) {
                    prov=province.getAreaName();
                    // The qualified name is needed because the callback parameter city shadows
                    // this field.
                    AddFwsChildActivity.this.city=city.getAreaName();
                    district="";
                } else {
                    prov=province.getAreaName();
                    AddFwsChildActivity.this.city=city.getAreaName();
                    district=county.getAreaName();
                }
                StringBuffer address = new StringBuffer();
                // Builds display text with a trailing space. For example, province P, city C and
                // no county give "P C  ". The area check only tests for emptiness.
                address.append(prov).append(" ")
                        .append(AddFwsChildActivity.this.city).append(" ")
                        .append(district).append(" ");
                tvArea.setText(address.toString());
            }
        });

        task.execute();
        // Shown right after the task starts, and hidden again by onAddressInitSuc or
        // onAddressInitFailed.
        showProgressToast(this, "初始化数据..");
    }

    @Override
    public void result(Object... object) {
        boolean isSuccess = (boolean) object[0];
        int index = (int) object[1];
        if (isSuccess) {
            Map<String, Object> map = (Map<String, Object>) object[2];
            if (index == 1 && map != null && map.size() != 0) {
                JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                if ("0".equals(jsonBean.getCode())) {
                    // On success, code 2 with an empty string is posted to EventBus subscribers.
                    EventBus.getDefault().post(new MessageEvent(2,""));
                    // When the screen was opened from the list, it only closes with result code 11
                    // and opens no second list.
                    if (!this.isListInto){
                        FwsChildListActivity.startActivity(this);
                    }
                    setResult(11);
                    finish();
                }
                // The server message is shown for success and error codes alike.
                String msg = jsonBean.getMsg();
                ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + msg);
            }
        }
        // Reached for every response, which removes the indicator shown in the confirmation
        // callback.
        hideProgressToast();
    }
}
