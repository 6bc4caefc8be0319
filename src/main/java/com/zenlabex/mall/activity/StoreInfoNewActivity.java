/*
 * Shows the cached shop from BaseApplication (logo, category, phone, opening time and address) and
 * lets the user change the logo and the location. A new logo goes from the popup through a
 * permission request and the camera or album to takeSuccess, which uploads it. A successful upload
 * reply (flag 10) shows the image, keeps its URL in logo and sends it to the shop-logo request. A
 * later reply with flag 2 and code "0" copies that URL into the cached shop. A location chosen in
 * ChoiceLocationActivity comes back in onActivityResult and is sent with its coordinates to the
 * basic-info request.
 */
package com.zenlabex.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zenlabex.mall.takephoto.CustomHelper;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.ChoicePhotoPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 门店信息（新）
 */
public class StoreInfoNewActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.rlayPic)
    RelativeLayout rlayPic;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvPhones)
    TextView tvPhones;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvLocation)
    TextView tvLocation;

    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.ivStore)
    ImageView ivStore;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Holds the most recently uploaded logo URL between the upload reply and the flag 2 reply that
     * stores it in the shop. It stays "" until an upload succeeds, and the flag 2 handler skips an
     * empty value.
     */
    String logo = "";

    /**
     * 跳转到门店信息
     *
     * @param activity
     */
    public static final void startActivity(Activity activity) {
        // Opens the screen without jumping straight to the location picker.
        startActivity(activity, false);
    }

    /**
     * When isSetLocAddressInto is true, init triggers the location click at once. The screen is
     * started with request code 1.
     */
    public static final void startActivity(Activity activity, boolean isSetLocAddressInto) {
        Intent intent = new Intent(activity, StoreInfoNewActivity.class);
        intent.putExtra("isSetLocAddressInto", isSetLocAddressInto);
        activity.startActivityForResult(intent, 1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_info_new);
        ButterKnife.bind(this);

        init();
    }

    private void init() {

        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("门店信息");

        // If no shop is cached, every field keeps its text from the layout.
        if (BaseApplication.getInstance().shop != null) {
            String pic = BaseApplication.getInstance().shop.getLogo();
            if (!TextUtils.isEmpty(pic)) {
                // The tag holds the logo URL, or null when there is none. tvChange is shown only
                // when a logo exists.
                rlayPic.setTag(pic);
                GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), pic, R.drawable.shape_default_bg_gray, ivStore);
                tvChange.setVisibility(View.VISIBLE);
            } else {
                rlayPic.setTag(null);
                ivStore.setImageResource(R.mipmap.ic_add_pic);
                tvChange.setVisibility(View.GONE);
            }

            String type = BaseApplication.getInstance().shop.getIndustrytwo_name();
            String workdays = BaseApplication.getInstance().shop.getWorkdays();
            String startime = BaseApplication.getInstance().shop.getStarttime();
            String endtime = BaseApplication.getInstance().shop.getEndtime();
            String phone = BaseApplication.getInstance().shop.getContact_phone();

            // A null value is shown as empty text.
            tvType.setText(type == null ? "" : type);
            tvPhones.setText(phone == null ? "" : phone);
            // Opening time is workdays, then start time followed by " - ", then end time, with
            // empty parts left out. "Mon-Fri", "09:00" and "18:00" give "Mon-Fri09:00 - 18:00",
            // and a start time alone gives "09:00 - ".
            StringBuffer timeSB = new StringBuffer();
            if (!TextUtils.isEmpty(workdays)) {
                timeSB.append(workdays);
            }

            if (!TextUtils.isEmpty(startime)) {
                timeSB.append(startime);
                timeSB.append(" - ");
            }

            if (!TextUtils.isEmpty(endtime)) {
                timeSB.append(endtime);
            }
            tvTime.setText(timeSB.toString());

            String address = BaseApplication.getInstance().shop.getLocation_address();
            // An empty address leaves the layout's text in place instead of clearing it.
            if (!TextUtils.isEmpty(address)) {
                tvLocation.setText(address);
            }

        }

        //完成页面的转跳动作
        boolean setLoc = getIntent().getBooleanExtra("isSetLocAddressInto", false);
        if (setLoc) {
            // Passing tvLocation makes the switch take its location case, so the jump follows the
            // same permission path as a tap.
            onViewClicked(tvLocation);
        }
    }


    @OnClick({R.id.tvLeft, R.id.ivEdit, R.id.rlayPic, R.id.tvLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvLocation:
                //修改地址
                requestPermission(this, new IPermissionsCallback() {
                    @Override
                    public void permissionsCallBackSuc() {
                        ChoiceLocationActivity.startActivity(StoreInfoNewActivity.this);
                    }

                    @Override
                    public void permissionsCallBackFaile() {
                        ToastUtil.getToastUtil().showToast(StoreInfoNewActivity.this, "授权后才可以升级版本");
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;

            case R.id.rlayPic:
                //照片
                new ChoicePhotoPopup(this, new ChoicePhotoPopup.IChoicePhotoPopCallBack() {
                    @Override
                    public void popupCallBack(String content) {
                        switch (content) {
                            case "拍照":
                                requestPermission(StoreInfoNewActivity.this, new IPermissionsCallback() {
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
                                requestPermission(StoreInfoNewActivity.this, new IPermissionsCallback() {
                                    @Override
                                    public void permissionsCallBackSuc() {
                                        CustomHelper.of().getAlbum(getTakePhoto(), true, false, 1);
                                    }

                                    @Override
                                    public void permissionsCallBackFaile() {

                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE);
                                break;
                        }
                    }
                }, "拍照", "相册").showPopupWindow();
                break;
            case R.id.ivEdit:

                // Editing basic info opens only when a shop with a non-empty shop URL is cached.
                // Otherwise the tap does nothing.
                if (BaseApplication.getInstance().shop != null) {
                    if (!TextUtils.isEmpty(BaseApplication.getInstance().shop.getShop_url())) {
                        //门店基本信息
                        StoreBaseInfoActivity.startActivity(this);
                    }
                }
                break;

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

    @Override
    public void takeSuccess(TResult result) {
        // The progress toast is shown once for the whole batch, and each image's compressed file
        // is uploaded separately. The toast is hidden in result().
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        showProgressToast(this);
        for (TImage t : images) {
            String compressPath = t.getCompressPath();
            uploadfile(new File(compressPath));

        }
    }

    //上传图片
    private void uploadfile(File file) {
        IOther iOther = new OtherImpl();
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", file);
        params.addParameter("filetype", "img");
        params.addParameter("filename", file.getName());
        params.addParameter("format", "jpg");
        if(BaseApplication.getInstance().shop!=null){
            params.addParameter("shopurl", BaseApplication.getInstance().shop.getShop_url());
        }
        iOther.uploadfile(this, params, this);
    }


    /**
     * The shop URL goes under "url" and the uploaded image URL under "logo". Without a cached
     * shop, only "logo" is sent.
     */
    private void app_setshoplogo(String url) {
        IStore IStore = new StoreImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if(BaseApplication.getInstance().shop!=null){
            map.put("url", BaseApplication.getInstance().shop.getShop_url());
        }
        map.put("logo", url);
        IStore.app_setshoplogo(this, map, this);
    }

    /**
     * Latitude and longitude arrive already converted to strings and are sent with the address
     * text and, when a shop is cached, its URL.
     */
    private void app_updateBasicInfo(String l1, String l2, String address) {
        IStore IStore = new StoreImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if(BaseApplication.getInstance().shop!=null){
            map.put("url", BaseApplication.getInstance().shop.getShop_url());
        }
        map.put("latitude", l1);
        map.put("longitude", l2);
        map.put("location_address", address);
        IStore.app_updateBasicInfo(this, map, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent delivered to this instance closes the screen instead of refreshing it.
        finish();
        super.onNewIntent(intent);
    }

    @Override
    public void result(Object... objects) {
        // objects[0] is the success flag, objects[1] is the request flag and, on success only,
        // objects[2] is the reply map. A failed reply skips straight to hiding the progress toast.
        boolean isResultNor = (boolean) objects[0];
        int method_flag = (int) objects[1];
        Map<String, Object> map = null;
        JsonBean jsonBean = null;

        if (isResultNor == true) {
            map = (Map<String, Object>) objects[2];
            switch (method_flag) {
                //上传图片
                case 10:
                    if (null != map && map.size() != 0) {
                        jsonBean = (JsonBean) map.get("jsonBean");
                        if("0".equals(jsonBean.getCode())){
                            String url = jsonBean.getData();
                            if(!TextUtils.isEmpty(url)){
                                // The URL is kept before the logo request goes out so that the
                                // flag 2 handler can write it into the cached shop. The image is
                                // shown right away, before the server confirms.
                                this.logo  = url;
                                GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), url, R.drawable.shape_default_bg_gray, ivStore);
                                app_setshoplogo(url);
                            }
                        }
                    }
                    break;
                case 1:
                    if (null != map && map.size() != 0) {
                        jsonBean = (JsonBean) map.get("jsonBean");
                        int code = Integer.parseInt(jsonBean.getCode());
                        String msg = jsonBean.getMsg();
                        // Flag 1 only shows the server's message. Concatenating it with "" makes a
                        // null message display as the text null.
                        ToastUtil.getToastUtil().showToast(this, "" + msg);
                    }

                    break;
                case 2:
                    if (null != map && map.size() != 0) {
                        jsonBean = (JsonBean) map.get("jsonBean");
                        if("0".equals(jsonBean.getCode())){
                            // The cached shop takes the new logo only after a code "0" reply, so a
                            // rejected update leaves the cached value unchanged.
                            if(!TextUtils.isEmpty(logo))
                                BaseApplication.getInstance().shop.setLogo(logo);
                        }
                    }

                    break;


            }
        }
        // Runs for every reply, including failures and unknown flags, so each progress toast shown
        // before a request is closed here.
        hideProgressToast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 2:
                if (resultCode == 22) {
                    if (data != null) {
                        String result = data.getStringExtra("address");
                        // A missing coordinate defaults to 0 and becomes "0.0". String.valueOf
                        // keeps the double's decimal form, for example 31.23 becomes "31.23".
                        String l1 = String.valueOf(data.getDoubleExtra("lat", 0));
                        String l2 = String.valueOf(data.getDoubleExtra("lng", 0));
                        // The address text is updated before the server confirms the change.
                        tvLocation.setText(result);
                        // The progress toast is hidden by result() when the basic-info reply
                        // arrives.
                        showProgressToast(this);
                        app_updateBasicInfo(l1, l2, result);
                    }
                }
                break;
        }
    }
}
