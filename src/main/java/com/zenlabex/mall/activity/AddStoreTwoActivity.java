/*
 * Collects the qualification details for a store application: business-licence name and code, the
 * legal person's name, ID number and phone, and photo URLs for the licence, both sides of the ID
 * card, the storefront, the shop interior and, for the 个体户 registration type only, a selfie. The
 * ShopInformation passed in the intent pre-fills the form. Each picked photo is compressed with
 * Luban and uploaded, and the URL returned in result() becomes the tag of the matching
 * add-TextView; clickIndex records which slot the pending upload belongs to. Submitting checks the
 * fields and tags in a fixed order, copies them into the bean and sends them through
 * StoreImpl.addnmrs. The same result() callback then handles the reply according to its request
 * id.
 */
package com.zenlabex.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;
import com.zenlabex.mall.takephoto.CustomHelper;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.StringUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.ChoicePhotoPopup;
import com.zenlabex.mall.view.mycamera.IDCardCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddStoreTwoActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tv33)
    TextView tv33;
    @BindView(R.id.rlayStore)
    RelativeLayout rlayStore;
    @BindView(R.id.rlayStoreInfo)
    RelativeLayout rlayStoreInfo;
    @BindView(R.id.rlayType)
    RelativeLayout rlayType;
    @BindView(R.id.llay333)
    LinearLayout llay333;
    @BindView(R.id.llayBottom)
    LinearLayout llayBottom;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etYYName)
    EditText etYYName;
    @BindView(R.id.etYYCode)
    EditText etYYCode;
    @BindView(R.id.etFRName)
    EditText etFRName;
    @BindView(R.id.etFRID)
    EditText etFRID;
    @BindView(R.id.etFRPhone)
    EditText etFRPhone;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvYYType)
    TextView tvYYType;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvZAdd)
    TextView tvZAdd;
    @BindView(R.id.tvFAdd)
    TextView tvFAdd;
    @BindView(R.id.ivYY)
    ImageView ivYY;
    @BindView(R.id.ivZ)
    ImageView ivZ;
    @BindView(R.id.ivF)
    ImageView ivF;
    @BindView(R.id.rlayMyPhoto)
    RelativeLayout rlayMyPhoto;
    @BindView(R.id.tvMyPhoto)
    TextView tvMyPhoto;
    @BindView(R.id.ivMyPhoto)
    ImageView ivMyPhoto;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvStoreInAdd)
    TextView tvStoreInAdd;
    @BindView(R.id.ivStoreOut)
    ImageView ivStoreOut;
    @BindView(R.id.rlayYY)
    RelativeLayout rlayYY;
    @BindView(R.id.rlayYYName)
    RelativeLayout rlayYYName;
    @BindView(R.id.rlayYYCode)
    RelativeLayout rlayYYCode;
    @BindView(R.id.rlayFR)
    RelativeLayout rlayFR;
    @BindView(R.id.rlayFRName)
    RelativeLayout rlayFRName;
    @BindView(R.id.rlayFRID)
    RelativeLayout rlayFRID;
    @BindView(R.id.rlayFREmail)
    RelativeLayout rlayFREmail;
    @BindView(R.id.rlayZ)
    RelativeLayout rlayZ;
    @BindView(R.id.rlayF)
    RelativeLayout rlayF;
    @BindView(R.id.rlayStoreIn)
    RelativeLayout rlayStoreIn;
    @BindView(R.id.ivStoreInAdd)
    ImageView ivStoreInAdd;
    @BindView(R.id.ivStoreIn)
    ImageView ivStoreIn;
    @BindView(R.id.rlayStoreOut)
    RelativeLayout rlayStoreOut;
    @BindView(R.id.tvStoreOutAdd)
    TextView tvStoreOutAdd;
    @BindView(R.id.llay11)
    LinearLayout llay11;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv66)
    TextView tv66;
    @BindView(R.id.tv46)
    TextView tv46;
    @BindView(R.id.tv47)
    TextView tv47;
    @BindView(R.id.iv44)
    ImageView iv44;
    @BindView(R.id.tv48)
    TextView tv48;
    @BindView(R.id.tv44)
    TextView tv44;
    @BindView(R.id.iv00)
    ImageView iv00;
    @BindView(R.id.tv111)
    TextView tv111;
    @BindView(R.id.rlayApply)
    RelativeLayout rlayApply;

    /**
     * Application data taken from the launching intent; init() dereferences it at once, so it must
     * be non-null. Submit writes the entered values back into it, and a type-3 MessageEvent
     * replaces it with the copy kept in preferences.
     */
    ShopInformation bean = null;
    /**
     * Photo slot that the next upload reply belongs to: 0 licence, 1 ID front, 2 ID back, 3
     * storefront, 5 selfie, and -1 before any pick. result() reads it only when the reply arrives,
     * so the slot is whatever the most recent click set.
     */
    int clickIndex = -1;
    /**
     * Starts this screen for a result with request code 1 and carries the bean as a Serializable
     * extra under the "bean" key, which init() reads back with the same key.
     */
    public static final void startActivity(Activity from, ShopInformation bean) {
        Intent intent = new Intent(from, AddStoreTwoActivity.class);
        intent.putExtra("bean", bean);
        from.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_two_store);
        // Views must be bound before init(), because init() writes to them immediately.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        // Registered here and unregistered in onDestroy, so messageEventBus receives events only
        // while this activity is alive.
        EventBus.getDefault().register(this);
        tvTitle.setText("资质认证");
        tvLeft.setVisibility(View.VISIBLE);
        mImmersionBar= ImmersionBarUtil.getInstance().initImmersionBar(this,R.color.color_ffffff,true,true);

        // Each saved value that is not empty pre-fills its field. For a photo, the URL goes into
        // the add-TextView's tag, the label is hidden and the preview image is loaded. These tags
        // are the only place submit reads photo URLs from.
        bean = (ShopInformation) getIntent().getSerializableExtra("bean");
        String businessPic =bean.getBusiness_pic();
        String legalIdcardPic =bean.getLegal_idcard_pic();
        String legalIdcardPic1 =bean.getLegal_idcard_pic1();
        String pic =bean.getPic();
        String logo =bean.getLogo();
        // Only the 个体户 registration type shows the selfie row; submit likewise requires a selfie
        // only for that type.
        if("个体户".equals(bean.getReg_mer_type())){
            rlayMyPhoto.setVisibility(View.VISIBLE);
            String selfie =bean.getSelfie();
            if(!TextUtils.isEmpty(selfie)){
                tvMyPhoto.setTag(selfie);
                tvMyPhoto.setVisibility(View.GONE);
                ivMyPhoto.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), selfie, R.drawable.shape_default_bg_gray, ivMyPhoto);
            }
        }else{
            rlayMyPhoto.setVisibility(View.GONE);
        }
        String businessName =bean.getBusiness_name();
        if(!TextUtils.isEmpty(businessName)){
            etYYName.setText(businessName);
        }
         String businessCode =bean.getBusiness_code();
        if(!TextUtils.isEmpty(businessCode)){
            etYYCode.setText(businessCode);
        }
        String legalPerson =bean.getLegal_person();
        if(!TextUtils.isEmpty(legalPerson)){
            etFRName.setText(legalPerson);
        }
         String legal_idcard =bean.getLegal_idcard();
        if(!TextUtils.isEmpty(legal_idcard)){
            etFRID.setText(legal_idcard);
        }
        String legal_phone =bean.getLegal_phone();
        if(!TextUtils.isEmpty(legal_phone)){
            etFRPhone.setText(legal_phone);
        }
        String storeName =bean.getStore_name();
        if(!TextUtils.isEmpty(storeName)){
            tvStoreName.setText(storeName);
        }
        // A saved licence URL counts as already uploaded: the tag is set here exactly as a fresh
        // upload would set it in result().
        if(!TextUtils.isEmpty(businessPic)){
            tvAdd.setTag(businessPic);
            tvAdd.setVisibility(View.GONE);
            ivYY.setVisibility(View.VISIBLE);
            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), businessPic, R.drawable.shape_default_bg_gray, ivYY);
        }
        if(!TextUtils.isEmpty(legalIdcardPic)){
            tvZAdd.setTag(legalIdcardPic);
            tvZAdd.setVisibility(View.GONE);
            ivZ.setVisibility(View.VISIBLE);
            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), legalIdcardPic, R.drawable.shape_default_bg_gray, ivZ);
        }
        if(!TextUtils.isEmpty(legalIdcardPic1)){
            tvFAdd.setTag(legalIdcardPic1);
            tvFAdd.setVisibility(View.GONE);
            ivF.setVisibility(View.VISIBLE);
            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), legalIdcardPic1, R.drawable.shape_default_bg_gray, ivF);
        }
        // size starts at 1, so a single URL without a comma counts as one photo. For example,
        // "a,b,c" shows "a" and gives size 3, so the label reads 店内照(3/12). A lone "," splits into
        // an empty array because Java drops trailing empty strings, which gives size 0 and no
        // preview.
        int size = 1;
        if(!TextUtils.isEmpty(pic)){
            String url = "";
            if(pic.contains(",")){
                String[] strs=pic.split(",");
                if(strs!=null && strs.length!=0){
                    url=strs[0];
                    size = strs.length;
                }
                else{
                    size = 0;
                }
            }else{
                url=pic;
            }
            if(!TextUtils.isEmpty(url)){
                ivStoreInAdd.setVisibility(View.INVISIBLE);
                ivStoreIn.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), url, R.drawable.shape_default_bg_gray, ivStoreIn);
                // When a preview is shown, the label is restyled with a dark background and white
                // text so that it stays readable over the image.
                tvStoreInAdd.setBackgroundColor(getResources().getColor(R.color.tra_black));
                tvStoreInAdd.setTextColor(Color.parseColor("#ffffff"));
            }


            // The tag keeps the whole comma-separated list, not just the first URL shown. Submit
            // and StoreInPicsActivity both read the full list from it.
            String storePic = "店内照("+size+"/12)";
            tvStoreInAdd.setText(storePic);
            tvStoreInAdd.setTag(pic);
        }else{
            // A null tag is what submit reads as "no interior photos", and the label goes back to
            // its empty style.
            tvStoreInAdd.setTag(null);
            tvStoreInAdd.setText("店内照(0/12)");
            ivStoreInAdd.setVisibility(View.VISIBLE);
            ivStoreIn.setVisibility(View.GONE);
            tvStoreInAdd.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            tvStoreInAdd.setTextColor(Color.parseColor("#555555"));
        }
        // The storefront URL is kept the same way as the other single photos, in the tag of its
        // add label.
        if(!TextUtils.isEmpty(logo)){
            tvStoreOutAdd.setTag(logo);
            tvStoreOutAdd.setVisibility(View.GONE);
            ivStoreOut.setVisibility(View.VISIBLE);
            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), logo, R.drawable.shape_default_bg_gray, ivStoreOut);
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
     * Picker callback for the storefront slot (clickIndex 3) and the selfie slot (5). Licence and
     * ID pictures arrive through onActivityResult instead. Each returned image's compressed path
     * is uploaded with the document type and name for its slot.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> files = result.getImages();
        // The progress indicator is shown before any upload starts. It is hidden in result() when
        // the server replies, or in the compression error handler.
        showProgressToast(this);
        for(TImage image:files){
            String path = image.getCompressPath();
            if(clickIndex==3){//门头照
                uploadfile(new File(path),"0005","门头照片");
            }else if(clickIndex==5){//自拍照
                uploadfile(new File(path),"0007","自拍照");
            }
        }
    }

    /**
     * Puts the application fields into a LinkedHashMap so the parameters keep this insertion
     * order. It then passes the map to StoreImpl.addnmrs with this activity as the IHttpResult, so
     * the reply arrives in result().
     */
    private void addnmrs(String legal_person,String legal_idcard,String legal_phone,String business_name,
                         String business_code,String business_pic,String legal_idcard_pic,String legal_idcard_pic1,
                         String logo,String pic,String selfie){
        IStore impl = new StoreImpl();
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("legal_person",legal_person);//法人姓名
        map.put("legal_idcard",legal_idcard);//法人身份证
        map.put("legal_phone",legal_phone);//法人手机号
        map.put("business_name",business_name);//营业执照名称
        map.put("business_code",business_code);//营业执照编号
        map.put("business_pic",business_pic);//营业执照照片地址
        map.put("legal_idcard_pic",legal_idcard_pic);//法人身份证照片地址
        map.put("legal_idcard_pic1",legal_idcard_pic1);//法人身份证照片反面地址
        map.put("logo",logo);//门头照地址
        map.put("pic",pic);//门店图片url逗号隔开
        map.put("selfie",selfie);//自拍照
        impl.addnmrs(this,map,this);
    }
    /**
     * Compresses the image into the app's file directory, then uploads the compressed file with
     * the given document type and name. The reply comes back asynchronously through result(),
     * where clickIndex chooses the slot that receives the URL.
     */
    private void uploadfile(File file, String document_type, String document_name){
        Luban.with(this)
                .load(file.getPath())
                .ignoreBy(100)
                .setTargetDir(MyConfig.getFilePath(this))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are not eligible for compression. The extension is
                        // lowercased first, so ".GIF" is excluded too.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showProgressToast(AddStoreTwoActivity.this,"正在压缩..");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Builds a multipart request with the compressed file as the body part
                        // plus fixed metadata fields. shopurl is added only when the application
                        // currently holds a shop; otherwise the parameter is left out.
                        IOther other = new OtherImpl();
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("file", file);
                        params.addParameter("filetype", "img");
                        params.addParameter("filename", file.getName());
                        params.addParameter("format", "jpg");
                        if(BaseApplication.getInstance().shop!=null){
                            params.addParameter("shopurl", BaseApplication.getInstance().shop.getShop_url());
                        }
                        params.addParameter("chinaums", "1");
                        params.addParameter("document_type", document_type);
                        params.addParameter("document_name", document_name);
                        // This activity is the listener, so the reply is handled in result() under
                        // the request id commented there as the image upload.
                        other.uploadfile(AddStoreTwoActivity.this, params, AddStoreTwoActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure drops the upload; the progress indicator is
                        // cleared and the user is told.
                        hideProgressToast();
                        ToastUtil.getToastUtil().showToast(getApplicationContext(),"图片压缩失败，请重新选择");
                    }
                }).launch();
    }
    /**
     * Single click dispatcher. Each photo slot sets clickIndex before starting its capture so that
     * the later upload reply is written into the right view.
     */
    @OnClick({R.id.tv111, R.id.tvSubmit, R.id.tvAdd, R.id.tvYYType, R.id.ivYY, R.id.tvZAdd, R.id.ivZ, R.id.tvFAdd,
                 R.id.ivF ,R.id.tvMyPhoto,R.id.ivMyPhoto,R.id.tvStoreInAdd,R.id.ivStoreInAdd, R.id.ivStoreIn,
            R.id.tvStoreOutAdd,R.id.ivStoreOut,R.id.tvLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The left title button and tv111 both just close the screen.
            case R.id.tvLeft://返回

                finish();
                break;
            case R.id.tv111://返回

                finish();
                break;
            // Reads the text fields and the photo tags, then validates them in a fixed order and
            // stops at the first failure with a toast. An empty text field reports its own hint as
            // the message.
            case R.id.tvSubmit://提交
                String businessName = etYYName.getText().toString();
                String businessCode = etYYCode.getText().toString();
                String legalPerson = etFRName.getText().toString();
                String legalPersonIdno = etFRID.getText().toString();
                String legalPersonPhone = etFRPhone.getText().toString();
                String businessPic = "";
                String legalPersonPic = "";
                String legalPersonPic1 = "";
                String pic = "";
                String logo = "";
                String selfie = "";
                // An unset tag leaves the value as an empty string, so the emptiness checks below
                // treat that photo as missing.
                if(tvAdd.getTag()!=null){
                    businessPic = (String)tvAdd.getTag();
                }
                if(tvZAdd.getTag()!=null){
                    legalPersonPic = (String)tvZAdd.getTag();
                }
                if(tvFAdd.getTag()!=null){
                    legalPersonPic1 = (String)tvFAdd.getTag();
                }
                if(tvStoreInAdd.getTag()!=null){
                    pic = (String)tvStoreInAdd.getTag();
                }
                if(tvStoreOutAdd.getTag()!=null){
                    logo = (String)tvStoreOutAdd.getTag();
                }
                if(tvMyPhoto.getTag()!=null){
                    selfie = (String)tvMyPhoto.getTag();
                }

                if(TextUtils.isEmpty(businessName)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),etYYName.getHint().toString());
                    return;
                }
                if(TextUtils.isEmpty(businessCode)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),etYYCode.getHint().toString());
                    return;
                }
                if(TextUtils.isEmpty(businessPic)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),"请上传营业执照");
                    return;
                }
                if(TextUtils.isEmpty(legalPerson)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),etFRName.getHint().toString());
                    return;
                }
                if(TextUtils.isEmpty(legalPersonIdno)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),etFRID.getHint().toString());
                    return;
                }
                // Beyond being non-empty, the ID number must pass StringUtil.validateCard and the
                // phone number must pass StringUtil.isPhone.
                if(!StringUtil.validateCard(legalPersonIdno)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),"请输入合法的身份证号码");
                    return;
                }
                if(TextUtils.isEmpty(legalPersonPhone)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),etFRPhone.getHint().toString());
                    return;
                }
                if(!StringUtil.isPhone(legalPersonPhone)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),"输入的手机号格式有误");
                    return;
                }
                if(TextUtils.isEmpty(legalPersonPic)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),"请上传法人身份证正面");
                    return;
                }
                if(TextUtils.isEmpty(legalPersonPic1)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),"请上传法人身份证反面");
                    return;
                }
                if(TextUtils.isEmpty(logo)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),"请上传门头照");
                    return;
                }
                if(TextUtils.isEmpty(pic)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),"请上传店内照");
                    return;
                }
                // A list without a comma counts as one photo. For example, "a" gives 1 and "a,b"
                // splits into 2, so both are rejected; "a,b,c" passes.
                int length =1;
                if(pic.contains(",")){
                    String[] strs = pic.split(",");
                    length =strs.length;
                }
                if(length<3){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),"门店照片至少上传3张");
                    return;
                }
                String type = bean.getReg_mer_type();
                // The selfie is required only when the bean's registration type is 个体户, matching
                // the row shown in init().
                if(TextUtils.isEmpty(selfie) && "个体户".equals(type)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),"请上传法人手持身份证自拍照");
                    return;
                }
                // The entered values are copied into bean before the request, so the bean later
                // passed to AddStoreThreeActivity carries them.
                bean.setBusiness_pic(businessPic);
                bean.setLegal_idcard_pic(legalPersonPic);
                bean.setLegal_idcard_pic1(legalPersonPic1);
                bean.setPic(pic);
                bean.setLogo(logo);
                bean.setBusiness_name(businessName);
                bean.setBusiness_code(businessCode);
                bean.setLegal_person(legalPerson);
                bean.setLegal_phone(legalPersonPhone);
                bean.setLegal_idcard(legalPersonIdno);
                bean.setSelfie(selfie);

                // The progress indicator stays up until result() receives the reply.
                showProgressToast(this);
                addnmrs(legalPerson,legalPersonIdno,legalPersonPhone,businessName,businessCode,
                        businessPic,legalPersonPic,legalPersonPic1,logo,pic,selfie);
                break;
            // The popup choice only changes the text shown in tvYYType.
            case R.id.tvYYType://营业执照类型
                new ChoicePhotoPopup(AddStoreTwoActivity.this, new ChoicePhotoPopup.IChoicePhotoPopCallBack() {
                    @Override
                    public void popupCallBack(String type) {
                        tvYYType.setText(type);
                    }
                }, "多合一营业执照", "普通营业执照").showPopupWindow();
                break;
            // The licence photo goes through AddYYPicDesActivity. onActivityResult uploads request
            // code 3 under the business-licence name, and the reply fills slot 0.
            case R.id.ivYY://营业执照
            case R.id.tvAdd:
                clickIndex = 0;
                AddYYPicDesActivity.startActivity(this);
                break;
            // IDCardCamera is opened with code 1 for the front and 2 for the back.
            // onActivityResult uploads each code with its matching document type.
            case R.id.ivZ://法人身份证正面
            case R.id.tvZAdd:
                clickIndex = 1;
                IDCardCamera.create(this).openCamera(1);
                break;
            case R.id.ivF://法人身份证反面
            case R.id.tvFAdd:
                clickIndex = 2;
                IDCardCamera.create(this).openCamera(2);
                break;
            // The camera route requests CAMERA plus read and write storage permissions; the album
            // route requests only read storage. If permission is refused, nothing happens. The
            // picked image arrives in takeSuccess.
            case R.id.ivMyPhoto://法人自拍照
            case R.id.tvMyPhoto:
                clickIndex = 5;
                new ChoicePhotoPopup(AddStoreTwoActivity.this, new ChoicePhotoPopup.IChoicePhotoPopCallBack() {
                    @Override
                    public void popupCallBack(String type) {
                        switch (type) {
                            case "拍照":
                                requestPermission(AddStoreTwoActivity.this, new IPermissionsCallback() {
                                    @Override
                                    public void permissionsCallBackSuc() {
                                        CustomHelper.of().takePhoto(getTakePhoto(), true, false);
                                    }

                                    @Override
                                    public void permissionsCallBackFaile() {
                                    }
                                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                break;
                            case "相册":
                                requestPermission(AddStoreTwoActivity.this, new IPermissionsCallback() {
                                    @Override
                                    public void permissionsCallBackSuc() {
                                        CustomHelper.of().getAlbum(getTakePhoto(), true, false, 1);
                                    }

                                    @Override
                                    public void permissionsCallBackFaile() {
                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE);
                                break;
                            default:
                                break;
                        }
                    }
                }, "拍照", "相册").showPopupWindow();
                break;
            // Interior photos are managed as a list in StoreInPicsActivity. It receives the
            // current comma-separated tag, or an empty string, and the updated list comes back in
            // onActivityResult.
            case R.id.ivStoreInAdd://店内照
            case R.id.ivStoreIn://店内照
            case R.id.tvStoreInAdd://店内照
                StoreInPicsActivity.startActivity(this,tvStoreInAdd.getTag()!=null?(String)tvStoreInAdd.getTag():"");
                break;
            // The storefront uses slot 3; getPic() offers camera or album and the image then
            // arrives in takeSuccess.
            case R.id.ivStoreOut://门头照
            case R.id.tvStoreOutAdd://门头照
                clickIndex = 3;
                getPic();
                break;
        }
    }

    /**
     * Runs on the main thread. A type-3 event replaces bean with the ShopInformation parsed from
     * the JSON stored under KEY_STORE_INFO, so later submits and the next screen use that copy.
     * Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        if (messageEvent.getType() == 3) {
            String shopInfo = SystemPreferences.getString(MyConfig.KEY_STORE_INFO,"");
            bean = new Gson().fromJson(shopInfo,ShopInformation.class);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy(), so the bus stops delivering events to this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //门头照
    private void getPic() {
        // Storefront pictures are cropped to the window width and a 4:3 height. For example, a
        // width of 1080 gives 1080*3/4 = 810; the multiplication happens before the integer
        // division.
        new ChoicePhotoPopup(AddStoreTwoActivity.this, new ChoicePhotoPopup.IChoicePhotoPopCallBack() {
            @Override
            public void popupCallBack(String type) {
                switch (type) {
                    case "拍照":
                        requestPermission(AddStoreTwoActivity.this, new IPermissionsCallback() {
                            @Override
                            public void permissionsCallBackSuc() {
                                int width = getWindowWidth();
                                int height = width * 3/4;
                                CustomHelper.of().takePhoto(getTakePhoto(), true, false,width,height);
                            }

                            @Override
                            public void permissionsCallBackFaile() {
                            }
                        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    case "相册":
                        // The album route asks for one picture with the same 4:3 crop size as the
                        // camera route.
                        requestPermission(AddStoreTwoActivity.this, new IPermissionsCallback() {
                            @Override
                            public void permissionsCallBackSuc() {
                                int width = getWindowWidth();
                                int height = width * 3/4;
                                CustomHelper.of().getAlbum(getTakePhoto(), true, true, 1,width,height);
                            }

                            @Override
                            public void permissionsCallBackFaile() {
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE);
                        break;
                    default:
                        break;
                }
            }
        }, "拍照", "相册").showPopupWindow();
    }
    /**
     * Shared callback for every request this activity makes: objects[0] is the success flag,
     * objects[1] the request id and objects[2] a map holding the parsed JsonBean under "jsonBean".
     * The progress indicator is hidden at the end whatever the outcome. A failed request shows no
     * message here.
     */
    @Override
    public void result(Object... objects) {
        boolean result = (boolean) objects[0];//数据成功失败
        int requestId = (int) objects[1];//请求ID
        if (result) {
            Map<String, Object> map = (Map<String, Object>) objects[2];
            switch (requestId) {
                case 6:
                    if (map != null && map.size() != 0) {
                        // This local bean is the JsonBean reply and shadows the ShopInformation
                        // field, which is why the field is written as this.bean below.
                        JsonBean bean = (JsonBean) map.get("jsonBean");
                        // On code "0", it broadcasts a type-2 MessageEvent and returns to
                        // AddStoreActivity via topIntentTo. The server message is toasted on
                        // success and failure alike.
                        if ("0".equals(bean.getCode())) {
                            EventBus.getDefault().post(new MessageEvent(2,""));
                            topIntentTo(AddStoreTwoActivity.this,AddStoreActivity.class);
                        }
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), bean.getMsg() + "");
                    }
                    break;
                case 9:
                    if (map != null && map.size() != 0) {
                        JsonBean bean = (JsonBean) map.get("jsonBean");
                        // On code "0", it continues to AddStoreThreeActivity with the updated
                        // bean; otherwise it shows the server message.
                        if ("0".equals(bean.getCode())) {
                            if(this.bean!=null){
                                AddStoreThreeActivity.startActivity(this,this.bean);
                            }
                        }else{
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), bean.getMsg() + "");
                        }
                    }
                    break;
                case 10://上传图片
                    if (map != null && map.size() != 0) {
                        JsonBean bean = (JsonBean) map.get("jsonBean");
                        if ("0".equals(bean.getCode())) {
                            // data holds the uploaded file's URL. It becomes the tag of the slot
                            // chosen by clickIndex, which submit later reads, and the preview
                            // replaces the add label. An empty URL changes nothing.
                            String url = bean.getData();
                            if(!TextUtils.isEmpty(url)){
                                switch (clickIndex){
                                    case 0:
                                        tvAdd.setTag(url);
                                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), url, R.drawable.shape_default_bg_gray, ivYY);
                                        ivYY.setVisibility(View.VISIBLE);
                                        tvAdd.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        tvZAdd.setTag(url);
                                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), url, R.drawable.shape_default_bg_gray, ivZ);
                                        ivZ.setVisibility(View.VISIBLE);
                                        tvZAdd.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        tvFAdd.setTag(url);
                                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), url, R.drawable.shape_default_bg_gray, ivF);
                                        ivF.setVisibility(View.VISIBLE);
                                        tvFAdd.setVisibility(View.GONE);
                                        break;
                                    case 3://门头照
                                        tvStoreOutAdd.setTag(url);
                                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), url, R.drawable.shape_default_bg_gray, ivStoreOut);
                                        ivStoreOut.setVisibility(View.VISIBLE);
                                        tvStoreOutAdd.setVisibility(View.GONE);
                                        break;
                                    case 5://法人自拍照
                                        tvMyPhoto.setTag(url);
                                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), url, R.drawable.shape_default_bg_gray, ivMyPhoto);
                                        ivMyPhoto.setVisibility(View.VISIBLE);
                                        tvMyPhoto.setVisibility(View.GONE);
                                        break;
                                }
                            }
                        }else{
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), bean.getMsg() + "");
                        }
                    }
                    break;
            }
        }
        hideProgressToast();
    }
    /**
     * Handles two kinds of result: the interior-photo list (request code 1 with result code 22)
     * and captured images (request codes 1, 2 and 3). The list case is checked first because 1 is
     * also the ID-front camera code; otherwise a returned list would be uploaded as an ID picture.
     * A null data intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data!=null){
            if(requestCode==1&&resultCode==22){
                int size = data.getIntExtra("num",0);
                String pics = data.getStringExtra("pics");
                if(!TextUtils.isEmpty(pics)){
                    // Counted the same way as in init(). For example, "a,b" shows "a" and labels
                    // the button 店内照(2/12), while the tag keeps the full list.
                    int sizeLength = 1;
                    String url = "";
                    if(pics.contains(",")){
                        String[] strs=pics.split(",");
                        if(strs!=null && strs.length!=0){
                            url=strs[0];
                            sizeLength = strs.length;
                        }
                        else{
                            sizeLength = 0;
                        }
                    }else{
                        url=pics;
                    }
                    if(!TextUtils.isEmpty(url)){
                        ivStoreInAdd.setVisibility(View.INVISIBLE);
                        ivStoreIn.setVisibility(View.VISIBLE);
                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), url, R.drawable.shape_default_bg_gray, ivStoreIn);
                        tvStoreInAdd.setBackgroundColor(getResources().getColor(R.color.tra_black));
                        tvStoreInAdd.setTextColor(Color.parseColor("#ffffff"));
                    }
                    String storePic = "店内照("+sizeLength+"/12)";
                    tvStoreInAdd.setText(storePic);
                    tvStoreInAdd.setTag(pics);
                }else{
                    // An empty list clears the tag, so submit reports that no interior photos were
                    // uploaded.
                    tvStoreInAdd.setTag(null);
                    ivStoreInAdd.setVisibility(View.VISIBLE);
                    ivStoreIn.setVisibility(View.GONE);
                    tvStoreInAdd.setText("店内照(0/12)");
                    tvStoreInAdd.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    tvStoreInAdd.setTextColor(Color.parseColor("#555555"));
                }
            }else{
                // Gets the captured image's path from IDCardCamera. Only request codes 1, 2 and 3
                // start an upload; any other code is ignored.
                String path = IDCardCamera.getImagePath(data);
                if (requestCode == 3 || requestCode == 1 || requestCode == 2) {
                    // Each code maps to the document type and name sent with the upload. The
                    // returned URL is written into the slot in clickIndex, which the click handler
                    // set to 0, 1 or 2 before launching.
                    showProgressToast(this);
                    String document_type="";
                    String document_name="";
                    if(requestCode == 3){
                        document_type = "0002";
                        document_name="商户营业执照";
                    }else if(requestCode == 1){
                        document_type = "0001";
                        document_name="法人身份证";
                    }else if(requestCode == 2){
                        document_type = "0011";
                        document_name="身份证反面";
                    }
                    uploadfile(new File(path),document_type,document_name);
                }
            }
        }
        // super is called last, so the base class still receives every result, including those
        // handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
