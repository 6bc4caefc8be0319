/*
 * Keeps a list of up to MAXSIZE (12) in-store picture URLs for the shop. The list starts from a
 * comma-separated string in the launching intent. Pictures are added by taking or picking a photo
 * and uploading it. A URL is dropped when a result with code 11 carries it back. The adapter's
 * mList holds the current URLs, and ivAdd's tag mirrors its size so the add button can enforce the
 * cap; every step that changes the list resets that tag. Upload replies arrive in result(), and
 * leaving by either back path returns the list, joined by commas, with result code 22.
 */
package com.zenlabex.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IOther;
import com.zenlabex.mall.api.IPermissionsCallback;
import com.zenlabex.mall.api.impl.OtherImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.takephoto.CustomHelper;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.ChoicePhotoPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

public class StoreInPicsActivity extends BaseActivity implements IHttpResult  {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.tvPicNum)
    TextView tvPicNum;
    @BindView(R.id.ivAdd)
    TextView ivAdd;
    @BindView(R.id.llayBottom)
    LinearLayout llayBottom;

    /**
     * Its mList is the single source of the pictures: the cap check, the count returned to the
     * caller and the joined string are all read from it.
     */
    BaseRecyclerAdapter<String> mAdapter = null;

    /**
     * The add button compares the size stored in ivAdd's tag against this value. With 11 pictures
     * the picker still opens, and with 12 only the limit toast appears.
     */
    final int MAXSIZE = 12;

    /**
     * 跳转到门店照片
     *
     * @param activity
     */
    public static final void startActivity(Activity activity, String pics) {
        Intent intent = new Intent(activity, StoreInPicsActivity.class);
        intent.putExtra("pics", pics);
        activity.startActivityForResult(intent, 1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pics);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("店内照片");
        tvLeft.setVisibility(View.VISIBLE);

        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);

        // Each cell loads its URL into the item's ImageView, showing the gray shape drawable until
        // the image arrives.
        mAdapter = new BaseRecyclerAdapter<String>(R.layout.item_comment_photo) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                ImageView iv = (ImageView) holder.findViewById(R.id.iv);
                GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), model, R.drawable.shape_default_bg_gray, iv);
                Logger.i("position--",position);
            }
        };
        gv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the detail screen for the tapped URL. A result with request code 1 and
                // result code 11 that names a URL is handled in onActivityResult.
                String content = mAdapter.mList.get(i);
                StorePicsInfoActivity.startActivity(StoreInPicsActivity.this,content);

            }
        });


        String pics = getIntent().getStringExtra("pics");
        // A null or empty string gives an empty list rather than one blank item, so the count
        // starts at 0.
        if (!TextUtils.isEmpty(pics)) {
            String[] split = pics.split(",");
            List<String> strings = Arrays.asList(split);
            mAdapter.refresh(strings);
        } else {
            List<String> list = new ArrayList<>();
            mAdapter.refresh(list);
        }

        int listSize = mAdapter.mList.size();
        // The size is stored as a boxed Integer because onViewClicked unboxes it with an (int)
        // cast. The tag must be set here before the first click can reach that cast.
        ivAdd.setTag(listSize);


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
        // The progress toast is shown once for the whole batch, and each image is uploaded
        // separately. Because result() hides the toast on every reply, the first reply to return
        // hides it.
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        showProgressToast(this);
        for (TImage t : images) {
            String compressPath = t.getCompressPath();
            uploadfile(new File(compressPath));

        }
    }

    @Override
    public void onBackPressed() { // 物理返回键
        // The system back key is routed through backPage so that the current list is always handed
        // back to the caller.
        backPage();
        finish();
    }

    @OnClick({R.id.tvLeft, R.id.ivAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                // The title-bar back arrow takes the same path as the hardware key, so both return
                // the list.
                onBackPressed();
                break;

            case R.id.ivAdd:

                int listSize = (int) ivAdd.getTag();
                if(listSize < MAXSIZE) {
                    // The popup shows the two labels passed at the end of this call, and the
                    // callback switches on the same strings. A label and its case must therefore
                    // stay identical, or the choice is silently ignored.
                    new ChoicePhotoPopup(this, new ChoicePhotoPopup.IChoicePhotoPopCallBack() {
                        @Override
                        public void popupCallBack(String content) {
                            switch (content) {
                                case "拍照":
                                    requestPermission(StoreInPicsActivity.this, new IPermissionsCallback() {
                                        @Override
                                        public void permissionsCallBackSuc() {
                                            int windowWidth = getWindowWidth();
                                            // The crop height is three quarters of the width.
                                            // Multiplying before dividing keeps integer precision,
                                            // so a width of 1080 gives 810.
                                            int windowHeight = windowWidth*3/4;
                                            CustomHelper.of().takePhoto(getTakePhoto(), true, true,windowWidth,windowHeight);
                                        }

                                        @Override
                                        public void permissionsCallBackFaile() {

                                        }
                                    }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    break;
                                case "相册":
                                    requestPermission(StoreInPicsActivity.this, new IPermissionsCallback() {
                                        @Override
                                        public void permissionsCallBackSuc() {
                                            int windowWidth = getWindowWidth();
                                            int windowHeight = windowWidth*3/4;
                                            CustomHelper.of().getAlbum(getTakePhoto(), true, true,1,windowWidth,windowHeight);
                                        }

                                        @Override
                                        public void permissionsCallBackFaile() {

                                        }
                                    }, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    break;
                            }
                        }
                    }, "拍照", "相册").showPopupWindow();
                }else{
                    // The message includes the limit, so it stays correct if MAXSIZE changes.
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),"最多上传"+MAXSIZE+"组店内照片");
                }

                break;

        }
    }

    @Override
    public void result(Object... objects) {
        // objects[0] is the success flag, objects[1] is the request flag and, on success only,
        // objects[2] is the reply map. Unexpected types here throw ClassCastException.
        boolean isResultNor = (boolean) objects[0];
        int method_flag = (int) objects[1];
        Map<String, Object> map = null;
        JsonBean jsonBean = null;

        if (isResultNor == true) {
            map = (Map<String, Object>) objects[2];


            switch (method_flag) {

                case 10:
                    // Flag 10 is the upload reply. A URL is appended only when the JSON code is
                    // "0" and the data string is not empty.
                    if (null != map && map.size() != 0) {
                        jsonBean = (JsonBean) map.get("jsonBean");
                        if("0".equals(jsonBean.getCode())){
                            String url = jsonBean.getData();
                            if(!TextUtils.isEmpty(url)){
                                List<String> list = new ArrayList<>();
                                list.add(url);
                                mAdapter.loadMore(list);
                                int listSize = mAdapter.mList.size();
                                // The tag is refreshed after the append so the next cap check sees
                                // the new size.
                                ivAdd.setTag(listSize);
                            }
                        }
                    }
                    break;

            }
        }
        // This runs for failed replies and for unknown flags too, so the progress toast never
        // stays up.
        hideProgressToast();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1 && resultCode == 11){
            if(data!=null){
                String url = data.getStringExtra("url");
                if(!TextUtils.isEmpty(url)){
                    // remove(Object) deletes the first entry equal to the returned URL. If no
                    // entry matches, the list is unchanged.
                    mAdapter.mList.remove(url);
                    mAdapter.notifyListDataSetChanged();
                    mAdapter.notifyDataSetInvalidated();
                    int listSize = mAdapter.mList.size();
                    ivAdd.setTag(listSize);
                }
            }
        }
        // The superclass still receives the result after the list is updated, so the photo helper
        // in BaseActivity can see results meant for it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //上传图片
    private void uploadfile(File file) {
        IOther iOther = new OtherImpl();
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", file);
        params.addParameter("filetype", "img");
        params.addParameter("filename", file.getName());
        params.addParameter("format", "jpg");
        // shopurl is sent only when a shop is cached, so without one the request goes out without
        // it.
        if(BaseApplication.getInstance().shop!=null){
            params.addParameter("shopurl", BaseApplication.getInstance().shop.getShop_url());
        }
        params.addParameter("chinaums", "1");
        params.addParameter("document_type", "0015");
        params.addParameter("document_name", "室内照片");
        iOther.uploadfile(this, params, this);
    }

    private void backPage(){
        // Builds the returned string by joining with commas and no trailing comma, for example
        // ["a","b"] gives "a,b". An empty list gives "" with num 0, which init would turn back
        // into an empty list.
        int num = mAdapter.mList.size();
        StringBuffer sb = new StringBuffer();
        for (int i = 0;i<mAdapter.mList.size();i++){
            String bean = mAdapter.mList.get(i);
            sb.append(bean);
            if(i!=mAdapter.mList.size()-1){
               sb.append(",");
            }
        }
        String strings = sb.toString();

        Intent intent = new Intent();
        intent.putExtra("num",num);
        intent.putExtra("pics",strings);
        // Result code 22 together with the "num" and "pics" extras is what a caller receives,
        // under request code 1 when it used startActivity.
        setResult(22, intent);
        finish();

    }
}
