/*
 * Edits one shop feature entry, a picture plus descriptive text, or creates a new one. A null
 * model in the intent means create mode: the placeholder ivPic is shown and save sends an add
 * request. Otherwise the existing picture and name are shown, and save hands the edited model back
 * to the caller with result 11, leaving the server update to the caller. A picture is chosen
 * through a camera or album popup and uploaded, and the returned path is kept in ivSave's tag,
 * which is where save reads the path from. A successful action-6 reply finishes with result 22,
 * which the list screen treats as a cue to reload.
 */
package com.zenlabex.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenlabex.mall.bean.ShopFeatures;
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
 * 特色图片详情
 */
public class StoreTSPicsInfoActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView   tvRight;
    @BindView(R.id.tvDel)
    TextView   tvDel;
    @BindView(R.id.ivPic)
    ImageView  ivPic;
    @BindView(R.id.iv)
    ImageView  iv;
    @BindView(R.id.llayPic)
    LinearLayout llayPic;
    @BindView(R.id.etInfo)
    EditText   etInfo;
    @BindView(R.id.ivSave)
    TextView   ivSave;

    /**
     * The entry being edited, or null when creating. It decides which save path runs and whether
     * delete calls the server.
     */
    ShopFeatures model = null;

    /**
     * Request code 1 matches the check in StoreTSPicsActivity.onActivityResult. A null model is
     * allowed and selects create mode.
     */
    public static final void startActivity(Activity activity, ShopFeatures model) {
        Intent it = new Intent(activity, StoreTSPicsInfoActivity.class);
        it.putExtra("model", model);
        activity.startActivityForResult(it, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pics_ts_info);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        model = (ShopFeatures) getIntent().getSerializableExtra("model");
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("门店特色");
        if (model != null) {
            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), model.getPic(), R.drawable.shape_default_bg_gray, iv);
            // Seeds the save path with the existing picture, so saving without choosing a new
            // picture still passes the null-tag check.
            ivSave.setTag(model.getPic());
            ivPic.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            tvDel.setVisibility(View.VISIBLE);
            String info = model.getName();
            etInfo.setText("" + info);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the delete button's space in the layout while
            // creating.
            tvDel.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.tvLeft, R.id.tvDel, R.id.ivPic, R.id.iv, R.id.ivSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvDel:
                // Only a stored entry is deleted on the server. In create mode the button just
                // closes the screen.
                if (model != null) {
                    showProgressToast(StoreTSPicsInfoActivity.this);
                    app_delshopfeatures(model.getId());
                } else {
                    finish();
                }
                break;
            case R.id.iv:
            case R.id.ivPic:
                // The popup passes back the label that was tapped, so the case strings must match
                // the labels given as its last arguments.
                ChoicePhotoPopup choicePhotoPopup = new ChoicePhotoPopup(StoreTSPicsInfoActivity.this, new ChoicePhotoPopup.IChoicePhotoPopCallBack() {
                    @Override
                    public void popupCallBack(String key) {
                        switch (key) {
                            case "拍照":
                                //相机
                                StoreTSPicsInfoActivity.this.requestPermission(StoreTSPicsInfoActivity.this, new IPermissionsCallback() {
                                    @Override
                                    public void permissionsCallBackSuc() {
                                        // The target size follows a 4:3 ratio of the window width.
                                        // For example, 1080 px wide gives 1080 * 3 / 4 = 810 px
                                        // high, with integer division truncating any remainder.
                                        int w            = getWindowWidth();
                                        int h            = w * 3 / 4;
                                        CustomHelper.of().takePhoto(getTakePhoto(), true, true, w, h);
                                    }

                                    @Override
                                    public void permissionsCallBackFaile() {

                                    }
                                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                break;
                            case "相册":
                                //相册
                                StoreTSPicsInfoActivity.this.requestPermission(StoreTSPicsInfoActivity.this, new IPermissionsCallback() {
                                    @Override
                                    public void permissionsCallBackSuc() {
                                        int w            = getWindowWidth();
                                        int h            = w * 3 / 4;
                                        CustomHelper.of().getAlbum(getTakePhoto(), true, true, 1, w, h);
                                    }

                                    @Override
                                    public void permissionsCallBackFaile() {

                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE);
                                break;
                        }
                    }
                }, "拍照", "相册");
                choicePhotoPopup.showPopupWindow();
                break;
            case R.id.ivSave:
                // picPath holds the typed description text, which becomes the entry's name. The
                // picture path is read from ivSave's tag.
                String picPath = etInfo.getText().toString();
                // The checks run in order, picture first and then text, so a missing picture is
                // reported even when the text is empty too.
                if (ivSave.getTag() != null) {
                    String path = (String) ivSave.getTag();

                    if (TextUtils.isEmpty(picPath)) {
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入特色内容");
                        return;
                    }
                    // New entries go straight to the server. Edits are returned to the caller,
                    // which updates its list and sends the update itself.
                    if (model == null) {
                        showProgressToast(this);
                        app_addshopfeatures(picPath, path);
                    } else {
                        model.setName(picPath);
                        model.setPic(path);
                        Intent intent = new Intent();
                        intent.putExtra("model", model);
                        // Result code 11 tells the list screen to apply this model to the entry
                        // with the same id.
                        setResult(11, intent);
                        finish();
                    }
                } else { //未选择图片
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "请选择特色图片");
                }
                break;
        }
    }

    @Override
    public void result(Object... objs) {
        // Progress is hidden at the end for any reply, including failures and unhandled actions.
        boolean isSuc  = (boolean) objs[0];
        int     action = (int) objs[1];
        if (isSuc) {
            Map<String, Object> map = (Map<String, Object>) objs[2];
            switch (action) {
                // Action 10 is handled as the upload reply. On code "0" its data is the stored
                // picture path, which replaces the tag and switches the view from the placeholder
                // to the image.
                case 10:
                    if (map != null && map.size() != 0) {
                        JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                        if ("0".equals(jsonBean.getCode())) {
                            String path = jsonBean.getData();
                            ivSave.setTag(path);
                            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), path, R.drawable.shape_default_bg_gray, iv);
                            ivPic.setVisibility(View.GONE);
                            iv.setVisibility(View.VISIBLE);
                            // From here delete is visible even in create mode, where tapping it
                            // just finishes the screen.
                            tvDel.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 6:
                    if (map != null && map.size() != 0) {
                        JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                        // On code "0", result 22 makes the list reload. The server's message is
                        // shown as a toast whatever the code.
                        if ("0".equals(jsonBean.getCode())) {
                            setResult(22);
                            finish();
                        }
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + jsonBean.getMsg());
                    }
                    break;
            }
        }
        hideProgressToast();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        ArrayList<TImage> images = result.getImages();

        // One progress indicator covers all uploads and the first reply hides it. With several
        // images, the last successful reply decides the tag.
        showProgressToast(this);
        for (TImage ti : images) {
            // The compressed copy is uploaded, not the original file.
            String path = ti.getCompressPath();
            File   file = new File(path);
            uploadfile(file);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }


    /**
     * The url is added only when a current shop exists. Name and pic are always sent, pic being
     * the uploaded path taken from the tag.
     */
    private void app_addshopfeatures(String info, String path) {
        IStore            iStore     = new StoreImpl();
        LinkedHashMap<String, String> bodyParamsMap = new LinkedHashMap<>();
        if (BaseApplication.getInstance().shop != null) {
            bodyParamsMap.put("url", BaseApplication.getInstance().shop.getShop_url());
        }
        bodyParamsMap.put("name", info);
        bodyParamsMap.put("pic", path);
        iStore.app_addshopfeatures(this, bodyParamsMap, this);
    }

    /**
     * Sends just the shop url, when a shop is set, and the entry id.
     */
    private void app_delshopfeatures(String id) {
        IStore            iStore     = new StoreImpl();
        LinkedHashMap<String, String> bodyParamsMap = new LinkedHashMap<>();
        if (BaseApplication.getInstance().shop != null) {
            bodyParamsMap.put("url", BaseApplication.getInstance().shop.getShop_url());
        }
        bodyParamsMap.put("id", id);
        iStore.app_delshopfeatures(this, bodyParamsMap, this);
    }

    /**
     * Sends the image as a body file with the fixed type "img" and format "jpg". shopurl is left
     * out when there is no current shop.
     */
    private void uploadfile(File file) {
        IOther            iOther     = new OtherImpl();
        RequestParams params     = new RequestParams();
        params.addBodyParameter("file", file);
        String type = "img";
        params.addParameter("filetype", type);
        params.addParameter("filename", file.getName());
        String fileStuff = "jpg"; //文件后缀
        params.addParameter("format", fileStuff);
        if (BaseApplication.getInstance().shop != null) {
            params.addParameter("shopurl", BaseApplication.getInstance().shop.getShop_url());
        }
        iOther.uploadfile(this, params, this);
    }

}
