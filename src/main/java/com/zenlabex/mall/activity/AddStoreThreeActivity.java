/*
 * Collects and submits the bank receiving-account details of a store application. The screen is
 * opened with a ShopInformation bean, and init copies that bean into the form. Photo picks and
 * camera shots go to uploadfile, and the uploaded URL comes back through result(). That URL is
 * kept as the tag of the matching "add" view, chosen by getPicTag. Save copies the form back into
 * bean and stores it as JSON in SystemPreferences. Submit validates the form and, depending on
 * tvSubmit's tag and the bean's nmrs_status, sends one of several store requests, whose replies in
 * result() can chain further requests.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IOther;
import com.zenlabex.mall.api.IPermissionsCallback;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.OtherImpl;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.bean.ShopInformation;
import com.zenlabex.mall.bean.SubBank;
import com.zenlabex.mall.bean.pickview.BankAddressPickTask;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.takephoto.CustomHelper;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.ChoicePhotoPopup;
import com.zenlabex.mall.view.HintAppPopup;
import com.zenlabex.mall.view.InputMoneyPopup;
import com.zenlabex.mall.view.mycamera.IDCardCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Acts as the IHttpResult for every request it sends, so all replies arrive in result() and are
 * told apart by the numeric id in objects[1].
 */
public class AddStoreThreeActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.ivXK)
    ImageView ivXK;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv00)
    ImageView iv00;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.etBankAccountName)
    EditText etBankAccountName;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.etBankNo)
    EditText etBankNo;
    @BindView(R.id.etPointRate)
    EditText etPointRate;
    @BindView(R.id.tvCG)
    TextView tvCG;
    @BindView(R.id.rlay222)
    RelativeLayout rlay222;
    @BindView(R.id.tvAccountAddress)
    TextView tvAccountAddress;
    @BindView(R.id.tvBankChildName)
    TextView tvBankChildName;
    @BindView(R.id.rlayOne)
    RelativeLayout rlayOne;
    @BindView(R.id.rlaySix)
    RelativeLayout rlaySix;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.rlayApply)
    RelativeLayout rlayApply;
    @BindView(R.id.tvOneAdd)
    TextView tvOneAdd;
    @BindView(R.id.tvSixAdd)
    TextView tvSixAdd;
    @BindView(R.id.rlayStore)
    RelativeLayout rlayStore;
    /**
     * The store record being edited. init fills the form from it, the save branch writes the form
     * back into it, and result() updates its nmrs_status.
     */
    ShopInformation bean = null;
    @BindView(R.id.rlayBankAccount)
    RelativeLayout rlayBankAccount;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    /**
     * Area id sent as city_id and used for the sub-branch lookup. It starts from the bean and is
     * replaced by the address picker with the county id, or the city id when no county is picked.
     */
    String cityCode = "";
    @BindView(R.id.ivOne)
    ImageView ivOne;
    @BindView(R.id.ivSix)
    ImageView ivSix;
    @BindView(R.id.etServiceFree)
    EditText etServiceFree;
    @BindView(R.id.llayBankCardPic)
    LinearLayout llayBankCardPic;
    @BindView(R.id.rlayPointRate)
    RelativeLayout rlayPointRate;
    @BindView(R.id.tvXY)
    TextView tvXY;
    @BindView(R.id.llayBottom)
    LinearLayout llayBottom;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tv333)
    TextView tv333;
    @BindView(R.id.tv334)
    TextView tv334;
    @BindView(R.id.tv336)
    TextView tv336;
    @BindView(R.id.tv337)
    TextView tv337;
    @BindView(R.id.tv444)
    TextView tv444;
    @BindView(R.id.tv666)
    TextView tv666;
    @BindView(R.id.tv667)
    TextView tv667;
    @BindView(R.id.tv777)
    TextView tv777;
    @BindView(R.id.llay11)
    LinearLayout llay11;
    @BindView(R.id.viewLine2)
    View viewLine2;
    @BindView(R.id.viewLine3)
    View viewLine3;
    @BindView(R.id.tvAddBankCard)
    TextView tvAddBankCard;
    @BindView(R.id.rlay333)
    RelativeLayout rlay333;
    @BindView(R.id.rlay334)
    RelativeLayout rlay334;
    @BindView(R.id.rlay444)
    RelativeLayout rlay444;
    @BindView(R.id.rlay667)
    RelativeLayout rlay667;
    @BindView(R.id.llayXK)
    LinearLayout llayXK;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivBankCard)
    ImageView ivBankCard;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ivAuth)
    ImageView ivAuth;
    @BindView(R.id.tv66)
    TextView tv66;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.llayXY)
    LinearLayout llayXY;
    @BindView(R.id.rlayAdrs)
    RelativeLayout rlayAdrs;
    @BindView(R.id.rlayServiceFree)
    RelativeLayout rlayServiceFree;

    /**
     * Callers must pass a non-null bean, because init reads it from the "bean" extra and calls its
     * getters at once; the screen is started for a result with request code 1.
     */
    public static final void startActivity(Activity context, ShopInformation bean) {
        Intent intent = new Intent(context, AddStoreThreeActivity.class);
        intent.putExtra("bean", bean);
        context.startActivityForResult(intent, 1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_three_store);
        // Binding must come before init, since init reads and writes the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("收款认证");
        tvLeft.setVisibility(View.VISIBLE);
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        bean = (ShopInformation) getIntent().getSerializableExtra("bean");
        // The submit button follows the agreement checkbox: checking it enables tvSubmit and
        // unchecking it disables tvSubmit.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                }
            }
        });
        String bankAcctName = bean.getBank_acct_name();
        String bankName = bean.getBank_name();
        String bankAcctNo = bean.getBank_acct_no();
        String moneyRate = bean.getMoney_rate();
        // The service fee shown starts as "0". A non-empty platform_rate other than "0" wins,
        // otherwise a non-empty service_rate is used; for example, platform "0" with service "5"
        // shows "5".
        String attr1 = "0";
        String attr = bean.getPlatform_rate();
        String attrAdd = bean.getService_rate();
        if (!TextUtils.isEmpty(attr) && !"0".equals(attr)) {
            attr1 = attr;
        } else if (!TextUtils.isEmpty(attrAdd)) {
            attr1 = attrAdd;
        }
        // The fee field is editable only when the bean has a non-empty code; otherwise it is shown
        // read-only.
        if (!TextUtils.isEmpty(bean.getCode())) {
            etServiceFree.setEnabled(true);
            etServiceFree.setText(attr1 + "");
        } else {
            etServiceFree.setEnabled(false);
            etServiceFree.setText(attr1);
        }
        if (!TextUtils.isEmpty(bankAcctName)) {
            etBankAccountName.setText(bankAcctName);
        }
        if (!TextUtils.isEmpty(bankName)) {
            etBankName.setText(bankName);
        }
        if (!TextUtils.isEmpty(bankAcctNo)) {
            etBankNo.setText(bankAcctNo);
        }
        if (!TextUtils.isEmpty(moneyRate)) {
            etPointRate.setText(moneyRate);
        }
        // A bank_acct_type of "0" or "1" sets tvSubmit's tag through isShowAuth. Any other value
        // leaves the tag null, and the submit click then returns without doing anything.
        String status = bean.getBank_acct_type();
        if ("0".equals(status)) {
            isShowAuth(false);
        } else if ("1".equals(status)) {
            isShowAuth(true);
        }
        String address = bean.getBankPosition();
        cityCode = bean.getCity_id();
        // The saved address is shown only when a city id was saved with it, so the text is never
        // shown without a cityCode for the sub-branch lookup.
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(cityCode)) {
            tvAccountAddress.setText(address);
        }
        String bankParentName = bean.getBank_branch_name();
        if (!TextUtils.isEmpty(bankParentName)) {
            String code = bean.getBankChildCode();
            // The branch code lives in the view's tag and the branch name in its text; save and
            // submit read both back from here.
            tvBankChildName.setTag(code);
            tvBankChildName.setText(bankParentName);
        }
        // Each saved picture URL is stored as the tag of its "add" text view, which is then
        // hidden, and the image is loaded into the matching ImageView. Save and submit read the
        // URLs back from these tags.
        String xkPic = bean.getStrXkPic();
        if (!TextUtils.isEmpty(xkPic)) {
            tvAdd.setTag(xkPic);
            tvAdd.setVisibility(View.GONE);
            ivXK.setVisibility(View.VISIBLE);
            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), xkPic, R.drawable.shape_default_bg_gray, ivXK);
        }
        String bankPic = bean.getBank_pic();
        if (!TextUtils.isEmpty(bankPic)) {
            tvAddBankCard.setTag(bankPic);
            tvAddBankCard.setVisibility(View.GONE);
            ivBankCard.setVisibility(View.VISIBLE);
            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), bankPic, R.drawable.shape_default_bg_gray, ivBankCard);
        }
        String bankPica = bean.getBank_pica();
        if (!TextUtils.isEmpty(bankPica)) {
            tvOneAdd.setTag(bankPica);
            tvOneAdd.setVisibility(View.GONE);
            ivOne.setVisibility(View.VISIBLE);
            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), bankPica, R.drawable.shape_default_bg_gray, ivOne);
        }
        String bankPicb = bean.getBank_picb();
        if (!TextUtils.isEmpty(bankPicb)) {
            tvSixAdd.setTag(bankPicb);
            tvSixAdd.setVisibility(View.GONE);
            ivSix.setVisibility(View.VISIBLE);
            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), bankPicb, R.drawable.shape_default_bg_gray, ivSix);
        }
        // The layout listener watches for the soft keyboard closing in order to tidy the two rate
        // fields; onDestroy removes it again.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(gListener);
    }

    @Override
    protected void onDestroy() {
        getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(gListener);
        super.onDestroy();
    }

    /**
     * Tag 1 shows the licence-picture block and hides the bank-card-picture block, and tag 0 does
     * the reverse. Submit later reads this tag as the account type and requires the bank card
     * photo only for type 0.
     */
    private void isShowAuth(boolean isAuth) {
        if (isAuth) {
            llayXK.setVisibility(View.VISIBLE);
            tvSubmit.setTag(1);
            llayBankCardPic.setVisibility(View.GONE);
        } else {
            llayXK.setVisibility(View.GONE);
            tvSubmit.setTag(0);
            llayBankCardPic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Every picked image is uploaded from its compressed path as a licence document. getPicTag was
     * set to 0 by the tvAdd/ivXK click, so the returned URL lands on tvAdd and ivXK.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        // One progress toast covers all uploads in the loop; result() hides it when a reply
        // arrives.
        showProgressToast(this);
        for (TImage image : images) {
            String originalPath = image.getCompressPath();
            uploadfile(new File(originalPath), "开户许可证", "0006");
        }
    }

    /**
     * Argument order matters: the tenth argument is sent as bank_pica, the eleventh as bank_picb
     * and the twelfth as platform_rate. city_id comes from the cityCode field rather than from an
     * argument.
     */
    private void auditnmrs(String type, String name, String account, String bankName, String bankParentName, String bankChildName, String licence, String bankRate, String bankLocation, String attr, String pica2, String attrAdd, String bankPic) {

        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("bank_acct_type", type);
        params.put("bank_acct_name", name);
        params.put("bank_acct_no", account);
        params.put("bank_name", bankName);
        params.put("bank_branch_name", bankParentName);
        params.put("bank_no", bankChildName);
        params.put("licence", licence);
        params.put("money_rate", bankRate);
        params.put("bankPosition", bankLocation);
        params.put("bank_pica", attr);
        params.put("bank_picb", pica2);
        params.put("platform_rate", attrAdd);
        params.put("city_id", cityCode + "");
        // bank_pic is sent only when non-empty, so the type "1" call, which passes "", leaves the
        // key out entirely.
        if (!TextUtils.isEmpty(bankPic)) {
            params.put("bank_pic", bankPic);
        }
        iStore.auditnmrs(this, params, this);
    }

    /**
     * Asks for the sub-branches in a city that match a bank name; the reply carries a "subBanks"
     * list, which result() hands to onPickerSubBank.
     */
    private void getSubBank(String cityId, String k) {
        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("cityId", cityId);
        params.put("key", k);
        iStore.getSubBank(this, params, this);
    }

    /**
     * Sends an empty parameter map; what it triggers is decided by the reply handled in result().
     */
    private void autoH5Reg() {
        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        iStore.autoH5Reg(this, params, this);
    }

    private void checkAutoH5RegStatus() {
        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        iStore.checkAutoH5RegStatus(this, params, this);
    }

    /**
     * Forwards the amount and verification code entered in InputMoneyPopup together with the text
     * of etBankNo.
     */
    private void checkBankAccount(String accNo, String transAmt, String verifyCode) {
        IStore iStore = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("bank_acct_name", accNo);
        params.put("trans_amt", transAmt);
        params.put("verify_code", verifyCode);
        iStore.checkBankAccount(this, params, this);
    }

    /**
     * Sends the file as a multipart body with its document type and name. shopurl is added only
     * when the application holds a shop, and the reply is delivered to result().
     */
    private void uploadfile(File f, String name, String type) {
        IOther iImage = new OtherImpl();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("file", f);
        requestParams.addParameter("filetype", "img");
        requestParams.addParameter("filename", f.getName());
        requestParams.addParameter("format", "jpg");
        if (BaseApplication.getInstance().shop != null) {
            requestParams.addParameter("shopurl", BaseApplication.getInstance().shop.getShop_url());
        }
        requestParams.addParameter("chinaums", "1");
        requestParams.addParameter("document_type", type);
        requestParams.addParameter("document_name", name);
        iImage.uploadfile(this, requestParams, this);
    }

    /**
     * Loads the area data in the background. The progress toast is shown after execute(), and both
     * the failure and the success init callbacks hide it.
     */
    public void onAddressPicker(View view) {
        BankAddressPickTask task = new BankAddressPickTask(this);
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
                // Without a county the city id becomes cityCode; otherwise the county id does.
                // district is cleared when no county is picked.
                if (county == null) {
                    prov = (province.getAreaName());
                    AddStoreThreeActivity.this.city = (city.getAreaName());
                    district = "";
                    cityCode = city.getAreaId();
                } else {
                    prov = (province.getAreaName());
                    AddStoreThreeActivity.this.city = (city.getAreaName());
                    district = (county.getAreaName());
                    cityCode = county.getAreaId();
                }
                // The address text always ends with a space. For example, "P C D " with a county,
                // or "P C  " with two spaces before the end when district is empty.
                StringBuffer sb = new StringBuffer();
                sb.append(prov).append(" ").append(AddStoreThreeActivity.this.city).append(" ").append(district).append(" ");
                tvAccountAddress.setText(sb.toString());
            }
        });
        task.execute();
        showProgressToast(this, "初始化数据..");
    }

    /**
     * Names from the last address pick; only onAddressPicked writes them, and they feed only the
     * displayed address text.
     */
    String prov = "";
    String city = "";
    String district = "";

    /**
     * Picks which image slot the next upload URL fills: 0 is the licence, 1 is tvOneAdd/ivOne, 2
     * is tvSixAdd/ivSix and 3 is the bank card. The starting value -1 matches no case, so a URL
     * arriving then is not stored.
     */
    int getPicTag = -1;

    @OnClick({R.id.ivBankCard, R.id.tvBankChildName, R.id.ivOne, R.id.tvOneAdd, R.id.ivXK, R.id.tvAdd, R.id.ivSix, R.id.tvSixAdd, R.id.tvAccountAddress, R.id.tvCG, R.id.tvLeft, R.id.tvSubmit, R.id.tvXY, R.id.tvAddBankCard, R.id.ivAuth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvXY:
                WebLoadStrPublicActivity.startActivity(this, 0, "合同协议");
                break;
            // Camera request code 6 is matched in onActivityResult, which uploads the shot;
            // getPicTag 3 then routes the URL to the bank card views.
            case R.id.ivBankCard:
            case R.id.tvAddBankCard:
                getPicTag = 3;
                IDCardCamera.create(this).openCamera(6);
                break;
            case R.id.tvBankChildName:
                // Both the account address, for cityCode, and the bank name, used as the search
                // key, must be filled before branches are fetched; if either is empty, its hint is
                // shown as a toast.
                String parentBankName = tvAccountAddress.getText().toString();
                if (TextUtils.isEmpty(parentBankName)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), tvAccountAddress.getHint().toString());
                    return;
                }
                String bankName = etBankName.getText().toString();
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), etBankName.getHint().toString());
                    return;
                }
                showProgressToast(this);
                getSubBank(cityCode, bankName);
                break;
            // Request code 4 pairs with getPicTag 1 and request code 5 with getPicTag 2, so each
            // camera result is uploaded and shown in its own slot.
            case R.id.ivOne:
            case R.id.tvOneAdd:
                getPicTag = 1;
                IDCardCamera.create(this).openCamera(4);
                break;
            case R.id.ivSix:
            case R.id.tvSixAdd:
                getPicTag = 2;
                IDCardCamera.create(this).openCamera(5);
                break;
            case R.id.ivXK:
            case R.id.tvAdd:
                getPicTag = 0;
                getPic();
                break;
            // Saving copies every field and picture-URL tag into bean, then stores bean as JSON
            // under KEY_STORE_INFO, so the form can be restored later from preferences.
            case R.id.tvCG://保存
                String pcPrion = tvAdd.getTag() == null ? "" : (String) tvAdd.getTag();
                String bankZ = tvAddBankCard.getTag() == null ? "" : (String) tvAddBankCard.getTag();
                String pica2 = tvOneAdd.getTag() == null ? "" : (String) tvOneAdd.getTag();
                String picb2 = tvSixAdd.getTag() == null ? "" : (String) tvSixAdd.getTag();
                final String bankAddress = tvAccountAddress.getText().toString();
                String bankParName = tvBankChildName.getText().toString();
                String bankChildCode = tvBankChildName.getTag() == null ? "" : (String) tvBankChildName.getTag();
                bean.setBankPosition(bankAddress);
                bean.setBank_branch_name(bankParName);
                bean.setBankChildCode(bankChildCode);

                bean.setStrXkPic(pcPrion);
                bean.setBank_pic(bankZ);
                bean.setBank_pica(pica2);
                bean.setBank_picb(picb2);

                String bankAccountName = etBankAccountName.getText().toString();
                String bankAccount = etBankName.getText().toString();
                String bankNo = etBankNo.getText().toString();
                String rate = etPointRate.getText().toString();

                bean.setBank_acct_name(bankAccountName);
                bean.setBank_name(bankAccount);
                bean.setBank_acct_no(bankNo);
                bean.setMoney_rate(rate);

                String premium = etServiceFree.getText().toString();
                bean.setPlatform_rate(premium);
                bean.setCity_id(cityCode);

                String beanJson = new Gson().toJson(bean);
                SystemPreferences.save(MyConfig.KEY_STORE_INFO, beanJson);
                // When reached from submit, isSubmit is true, so the "saved" toast is skipped. The
                // flag is reset afterwards so that a later manual save shows the toast again.
                if (!isSubmit) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "保存成功");
                }
                EventBus.getDefault().post(new MessageEvent(3, ""));
                isSubmit = false;
                break;
            case R.id.tvAccountAddress:
                onAddressPicker(view);
                break;
            case R.id.tvLeft://返回
                finish();
                break;
            case R.id.tvSubmit:
                // With no tag, bank_acct_type was neither "0" nor "1", and nothing can be
                // submitted.
                if (tvSubmit.getTag() == null) {
                    return;
                }
                int bankType = (int) tvSubmit.getTag();
                // Fields are checked in the order account name, account number, address, bank
                // name, branch; the first empty one shows its hint as a toast and stops.
                String bankAccountName2 = etBankAccountName.getText().toString();
                if (TextUtils.isEmpty(bankAccountName2)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), etBankAccountName.getHint().toString());
                    return;
                }
                String accoutn2 = etBankNo.getText().toString();
                if (TextUtils.isEmpty(accoutn2)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), etBankNo.getHint().toString());
                    return;
                }
                String bankLocation2 = tvAccountAddress.getText().toString();
                if (TextUtils.isEmpty(bankLocation2)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), tvAccountAddress.getHint().toString());
                    return;
                }
                String bankName2 = etBankName.getText().toString();
                if (TextUtils.isEmpty(bankName2)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), etBankName.getHint().toString());
                    return;
                }
                String bankParentName2 = tvBankChildName.getText().toString();
                if (TextUtils.isEmpty(bankParentName2)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), tvBankChildName.getHint().toString());
                    return;
                }
                String cpPic = tvAdd.getTag() == null ? "" : (String) tvAdd.getTag();
                String bankPic = tvAddBankCard.getTag() == null ? "" : (String) tvAddBankCard.getTag();
                // Type 1 accounts skip the bank card photo check; type 0 accounts must have
                // uploaded one.
                if (bankType == 1) {
                } else {
                    if (TextUtils.isEmpty(bankPic)) {
                        ToastUtil.getToastUtil().showToast(AddStoreThreeActivity.this, "请上传银行卡正面照片");
                        return;
                    }
                }
                String pica3 = tvOneAdd.getTag() == null ? "" : (String) tvOneAdd.getTag();
                if (TextUtils.isEmpty(pica3)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "请上传银联服务协议第1页");
                    return;
                }
                String picb3 = tvSixAdd.getTag() == null ? "" : (String) tvSixAdd.getTag();

                if (TextUtils.isEmpty(picb3)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "请上传银联服务协议第6页");
                    return;
                }

                String rate2 = etPointRate.getText().toString();
                if (TextUtils.isEmpty(rate2)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入金豆抵扣比例");
                    return;
                }
                String bankChildCode2 = tvBankChildName.getTag() == null ? "" : (String) tvBankChildName.getTag();
                if (tvSubmit.getTag() == null) {
                    return;
                }
                String premium2 = etServiceFree.getText().toString();
                // nmrs_status picks the request. For type 1: "1" opens the amount and code popup,
                // "2" checks the registration status, and anything else audits with type "1". For
                // type 0: "1" checks the status, and anything else audits with type "0" plus the
                // bank card URL.
                String nmrsStatus = bean.getNmrs_status();
                if (bankType == 1) {
                    if ("1".equals(nmrsStatus)) {
                        new InputMoneyPopup(AddStoreThreeActivity.this, new InputMoneyPopup.ITextPopCallBack() {
                            @Override
                            public void popupCallBack(String obj1, String obj2) {
                                //obj1 填写的金额
                                //obj2 填写的验证码
                                String account = etBankNo.getText().toString();
                                showProgressToast(getApplicationContext());
                                checkBankAccount(account, obj1, obj2);
                            }
                        }, "银行卡认证金额", "请填写收款账户随机收到一笔金额和验证码", "取消", "确认").showPopupWindow();
                    } else if ("2".equals(nmrsStatus)) {
                        showProgressToast(AddStoreThreeActivity.this);
                        checkAutoH5RegStatus();
                    } else {
                        showProgressToast(AddStoreThreeActivity.this);
                        auditnmrs("1", bankAccountName2, accoutn2, bankName2, bankParentName2, bankChildCode2, cpPic, rate2, bankLocation2, pica3, picb3, premium2, "");
                    }
                } else {
                    if ("1".equals(nmrsStatus)) {
                        showProgressToast(AddStoreThreeActivity.this);
                        checkAutoH5RegStatus();
                    } else {
                        showProgressToast(AddStoreThreeActivity.this);
                        auditnmrs("0", bankAccountName2, accoutn2, bankName2, bankParentName2, bankChildCode2, cpPic, rate2, bankLocation2, pica3, picb3, premium2, bankPic);
                    }
                }
                // After sending any request, the form is also saved silently by re-entering this
                // method with tvCG.
                isSubmit = true;
                onViewClicked(tvCG);
                break;
        }
    }

    /**
     * Set only by submit, just before it calls the save branch, and cleared by that branch; it
     * suppresses the save toast.
     */
    boolean isSubmit = false;

    /**
     * 选择照片来源：拍照或相册
     */
    private void getPic() {
        // Both choices first request permissions. Taking a photo asks for camera and storage
        // access, while the album asks only for read access. The picked image reaches takeSuccess,
        // and nothing happens if a permission is refused.
        new ChoicePhotoPopup(this, new ChoicePhotoPopup.IChoicePhotoPopCallBack() {
            @Override
            public void popupCallBack(String obj) {
                switch (obj) {
                    case "拍照":
                        requestPermission(AddStoreThreeActivity.this, new IPermissionsCallback() {
                                    @Override
                                    public void permissionsCallBackSuc() {
                                        CustomHelper.of().takePhoto(getTakePhoto(), true, false);
                                    }

                                    @Override
                                    public void permissionsCallBackFaile() {

                                    }
                                }, android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    case "相册":
                        requestPermission(AddStoreThreeActivity.this, new IPermissionsCallback() {
                                    @Override
                                    public void permissionsCallBackSuc() {
                                        // The final 1 is passed as the album limit, and
                                        // takeSuccess uploads every image returned.
                                        CustomHelper.of().getAlbum(getTakePhoto(), true, false, 1);
                                    }

                                    @Override
                                    public void permissionsCallBackFaile() {

                                    }
                                },
                                android.Manifest.permission.READ_EXTERNAL_STORAGE);
                        break;
                }
            }
        }, "拍照", "相册").showPopupWindow();
    }

    /**
     * objects[0] is the success flag, objects[1] the request id and objects[2] a map holding a
     * "jsonBean". Failed or empty replies fall through to the progress toast being hidden.
     */
    @Override
    public void result(Object... objects) {
        boolean isSuc = (boolean) objects[0];
        int id = (int) objects[1];
        if (isSuc) {
            // This local bean shadows the ShopInformation field, which is why the code below
            // writes the status through this.bean.
            JsonBean bean = null;
            Map map = (Map) objects[2];
            switch (id) {
                case 3:
                    if (map == null || map.size() == 0) {

                    } else {
                        bean = (JsonBean) map.get("jsonBean");
                        String data = bean.getData();
                        // The reply's data is opened as a URI by any app that can view it; the
                        // NEW_TASK flag is added to the view intent.
                        Uri uri = Uri.parse(data);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    break;
                case 4:
                    if (map == null || map.size() == 0) {

                    } else {
                        bean = (JsonBean) map.get("jsonBean");
                        String code = bean.getCode();
                        if ("0".equals(code)) {
                            showProgressToast(this);
                            autoH5Reg();
                        } else {
                            String msg = bean.getMsg();
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg + "");
                        }
                    }
                    break;
                case 5:
                    if (map == null || map.size() == 0) {

                    } else {
                        bean = (JsonBean) map.get("jsonBean");
                        String code = bean.getCode();
                        if ("0".equals(code)) {
                            // On code "0" the map carries the branch list under "subBanks", which
                            // is shown in the picker.
                            ArrayList<SubBank> banks = (ArrayList<SubBank>) map.get("subBanks");
                            onPickerSubBank(banks);
                        } else {
                            String msg = bean.getMsg();
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg + "");
                        }
                    }
                    break;
                case 8:
                    if (map == null || map.size() == 0) {

                    } else {
                        bean = (JsonBean) map.get("jsonBean");
                        String code = bean.getCode();
                        if ("0".equals(code)) {
                            // A "0" reply resets the stored nmrs_status to "0" and posts an event.
                            // Type 1 accounts then get the amount and code popup, and type 0
                            // accounts go straight to autoH5Reg.
                            this.bean.setNmrs_status("0");
                            EventBus.getDefault().post(new MessageEvent(2, ""));
                            int bankType = (int) tvSubmit.getTag();
                            if (bankType == 1) {
                                new InputMoneyPopup(AddStoreThreeActivity.this, new InputMoneyPopup.ITextPopCallBack() {
                                    @Override
                                    public void popupCallBack(String obj1, String obj2) {
                                        //obj1 填写的金额
                                        //obj2 填写的验证码
                                        String acctNo = etBankNo.getText().toString();
                                        showProgressToast(getApplicationContext());
                                        checkBankAccount(acctNo, obj1, obj2);
                                    }
                                }, "银行卡认证金额", "请填写收款账户随机收到一笔金额和验证码", "取消", "确认").showPopupWindow();
                            } else {
                                showProgressToast(this);
                                autoH5Reg();
                            }

                        } else {
                            String msg = bean.getMsg();
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg + "");
                        }
                    }
                    break;
                case 9:
                    if (map == null || map.size() == 0) {

                    } else {
                        bean = (JsonBean) map.get("jsonBean");
                        String code = bean.getCode();
                        String data = bean.getData();
                        if ("0".equals(code)) {
                            // Only the data values "00" and "02" are acted on; any other data
                            // value, or a non-"0" code, shows the reply message.
                            if ("00".equals(data)) {
                                showProgressToast(this);
                                autoH5Reg();
                            } else if ("02".equals(data)) {
                                // The popup cannot be dismissed by touching outside. Its button
                                // posts an event and jumps to AddStoreActivity through
                                // topIntentTo.
                                HintAppPopup popup = new HintAppPopup(this, new HintAppPopup.ITextPopCallBack() {
                                    @Override
                                    public void popupCallBack(String obj) {
                                        EventBus.getDefault().post(new MessageEvent(2, ""));
                                        topIntentTo(AddStoreThreeActivity.this, AddStoreActivity.class);
                                    }
                                }, "提示", "您的入驻申请已提交成功，1-3个工作日平台将会与您联系，请保持电话畅通。", "", "知道了");
                                popup.setAllowDismissWhenTouchOutside(false);
                                popup.showPopupWindow();
                            } else {
                                String msg = bean.getMsg();
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg + "");
                            }
                        } else {
                            String msg = bean.getMsg();
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg + "");
                        }
                    }
                    break;
                case 10:
                    if (map == null || map.size() == 0) {

                    } else {
                        bean = (JsonBean) map.get("jsonBean");
                        String code = bean.getCode();
                        if ("0".equals(code)) {
                            String url = bean.getData();
                            if (!TextUtils.isEmpty(url)) {
                                // getPicTag, set by the click that started the pick, decides which
                                // tag receives the URL, and so which URL save and submit will
                                // send.
                                switch (getPicTag) {
                                    case 0:
                                        tvAdd.setTag(url);
                                        tvAdd.setVisibility(View.GONE);
                                        ivXK.setVisibility(View.VISIBLE);
                                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), url, R.drawable.shape_default_bg_gray, ivXK);
                                        break;
                                    case 1:
                                        tvOneAdd.setTag(url);
                                        tvOneAdd.setVisibility(View.GONE);
                                        ivOne.setVisibility(View.VISIBLE);
                                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), url, R.drawable.shape_default_bg_gray, ivOne);
                                        break;
                                    case 2:
                                        tvSixAdd.setTag(url);
                                        tvSixAdd.setVisibility(View.GONE);
                                        ivSix.setVisibility(View.VISIBLE);
                                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), url, R.drawable.shape_default_bg_gray, ivSix);
                                        break;
                                    case 3:
                                        tvAddBankCard.setTag(url);
                                        tvAddBankCard.setVisibility(View.GONE);
                                        ivBankCard.setVisibility(View.VISIBLE);
                                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), url, R.drawable.shape_default_bg_gray, ivBankCard);
                                        break;
                                }
                            }
                        }
                    }
                    break;
            }
        }
        // Runs for every reply, successful or not, so each request's progress toast is closed
        // here.
        hideProgressToast();
    }


    public void onPickerSubBank(ArrayList<SubBank> banks) {
        SinglePicker<SubBank> picker = new SinglePicker<>(this, banks);
        picker.setCanceledOnTouchOutside(false);
        // The picker preselects index 1, the second branch in the list.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTitleText("请选择支行名称");
        // The height is 40% of the window using integer division; for example, 1995 gives 1995 /
        // 10 = 199, times 4 = 796.
        picker.setHeight(getWindowHeight() / 10 * 4);

        picker.setCancelTextColor(Color.parseColor("#B1B1B1"));
        picker.setSubmitTextColor(Color.parseColor("#F55755"));
        picker.setTopLineColor(Color.parseColor("#E0E0E0"));
        picker.setTextColor(Color.parseColor("#414141"));
        picker.setDividerColor(Color.parseColor("#F0F0F0"));
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<SubBank>() {
            @Override
            public void onItemPicked(int index, SubBank item) {
                // The chosen branch's code goes into the tag, which submit sends as bank_no, and
                // its name into the text.
                tvBankChildName.setTag(item.getCode());
                tvBankChildName.setText(item.getBankBranchName());
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no intent are ignored, and only the camera request codes 4, 5 and 6 lead to
        // an upload.
        if (data != null) {
            // 拍照后获取图片路径
            String picPath = IDCardCamera.getImagePath(data);
            if (requestCode == 4 || requestCode == 5 || requestCode == 6) {
                showProgressToast(this);
                String name = "";
                String type = "";
                // Each camera request code carries its own document name and type to uploadfile,
                // matching the slot chosen by getPicTag.
                if (requestCode == 4) {
                    name = "辅助证明材料1";
                    type = "0013";
                } else if (requestCode == 5) {
                    name = "辅助证明材料2";
                    type = "0014";
                } else if (requestCode == 6) {
                    name = "个人银行卡正面照";
                    type = "0008";
                }
                uploadfile(new File(picPath), name, type);
            }
        }
        // The base class still receives every result, including the ones uploaded above.
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Keyboard state seen on the previous layout pass; it starts false, meaning the keyboard is
     * hidden.
     */
    boolean sLastVisiable = false;
    ViewTreeObserver.OnGlobalLayoutListener gListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            View parentView = getWindow().getDecorView();
            /**
             * get the main view visible region, if keyboard show, the r will be the
             * region above the keyboard.
             */
            parentView.getWindowVisibleDisplayFrame(r);
            /**
             * 获取屏幕的高度
             */
            int screenHeight = parentView.getHeight();
            /**
             * 计算窗口可见部分的高度
             */
            int heightDifference = r.bottom - r.top;
            /**
             * 计算可见高度与屏幕高度比值
             */
            double visibleRatio = (double) heightDifference / screenHeight;

            /**
             * 判断比值是否小于 0.8 确定是否显示键盘
             */
            boolean isShowKeyboard = visibleRatio < 0.8;

            // Only a change of state is handled, so the fields are tidied once, on the pass where
            // the keyboard goes from shown to hidden.
            if (isShowKeyboard != sLastVisiable) {
                if (!isShowKeyboard) {//键盘由显示变成隐藏得时候
                    //若未输入或处理不规则数据
                    String pointRate = etPointRate.getText().toString();
                    // An empty deduction rate becomes "0". A number such as "007" is rewritten as
                    // "7". Text that is not a whole number, such as "1.5", makes parseInt throw,
                    // and the text is then left unchanged.
                    if (TextUtils.isEmpty(pointRate)) {
                        etPointRate.setText("0");
                    } else {
                        try {
                            etPointRate.setText(Integer.parseInt(pointRate) + "");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // The service fee is held to the range 3 to 100. Empty becomes "3", "2"
                    // becomes "3", "150" becomes "100", and in-range text is re-printed as a
                    // whole number, so "05" becomes "5".
                    String serviceRate = etServiceFree.getText().toString();
                    if (TextUtils.isEmpty(serviceRate)) {
                        etServiceFree.setText("3");
                    } else {
                        if (!TextUtils.isEmpty(serviceRate)) {
                            double serviceRate1 = Double.parseDouble(serviceRate);
                            if (serviceRate1 < 3) {
                                etServiceFree.setText("3");
                            } else if (serviceRate1 > 100) {
                                etServiceFree.setText("100");
                            } else {
                                // The cast truncates, so "5.9" becomes "5".
                                etServiceFree.setText((int) serviceRate1 + "");
                            }
                        }
                    }
                    // Calling setText moves the cursor, so each cursor is put back at the end of
                    // its field's new text.
                    try {
                        String s = etServiceFree.getText().toString();
                        etServiceFree.setSelection(s.length());
                        String s2 = etPointRate.getText().toString();
                        etPointRate.setSelection(s2.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Recording the state on every pass lets the next change be detected in either
            // direction.
            sLastVisiable = isShowKeyboard;
        }
    };


}
