/*
 * Manages a store's photo album shown as a grid, with a limit of 12 pictures. The list starts from
 * the shop's comma-separated pic value. The add button opens a camera-or-album picker. Each picked
 * image is uploaded, and the returned URL is appended to the grid. After the last upload of a
 * batch, the whole list is saved with one request. Tapping a picture opens StorePicsInfoActivity.
 * When that screen returns a delete result, the URL is removed and the list is saved again. The
 * current picture count is kept in the add button's tag.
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
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.OtherImpl;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.takephoto.CustomHelper;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.ChoicePhotoPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class StorePicsActivity extends BaseActivity implements IHttpResult {

    /**
     * Starts this screen with request code 1, so its finish is reported to the caller's
     * onActivityResult.
     */
    public static final void startActivity(Activity activity){
        Intent intent = new Intent(activity,StorePicsActivity.class);
        activity.startActivityForResult(intent,1);
    }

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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pics);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Holds the picture URLs in display order. The list size is copied into ivAdd's tag after
     * every change.
     */
    BaseRecyclerAdapter<String> mAdapter = null;

    private void init(){
        tvTitle.setText("相册管理");
        tvLeft.setVisibility(View.VISIBLE);
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);

        // Each grid cell loads its URL string into the iv image, with a gray placeholder.
        gv.setAdapter(mAdapter = new BaseRecyclerAdapter<String>(R.layout.item_comment_photo) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                ImageView iv = (ImageView) holder.findViewById(R.id.iv);
                GlideUtils.getGlideUtils().loadGlide(getApplicationContext(),model,R.drawable.shape_default_bg_gray,iv);
                Logger.i("position--",position);
            }
        });

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Opens the detail screen for the tapped URL. That screen may come back with
                // result 11 and the same URL to delete.
                String url = mAdapter.mList.get(position);
                StorePicsInfoActivity.startActivity(StorePicsActivity.this,url);
            }
        });
        // The pictures are stored as one comma-separated string, so "a,b,c" becomes three cells.
        // An empty value still installs an empty list, so later size reads work.
        String shopPic = BaseApplication.getInstance().shop.getPic();
        if(!TextUtils.isEmpty(shopPic)){
            String[] shopPics = shopPic.split(",");
            mAdapter.refresh(Arrays.asList(shopPics));
        }else{
            List<String> mLisr = new ArrayList<>();
            mAdapter.refresh(mLisr);
        }

        // The tag holds the count as an Integer, which the add click later unboxes with an int
        // cast.
        int index = mAdapter.mList.size();
        ivAdd.setTag(index);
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
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        // The batch size is recorded before any upload starts, so result can tell when the last
        // reply has arrived.
        loadNum = images.size();
        showProgressToast(this);
        for(TImage timage : images){
            // Uploads the compressed copy of each image. Each upload runs separately and reports
            // back through result.
            String path = timage.getCompressPath();
            File file = new File(path);
            uploadfile(file);
        }
    }


    @OnClick({R.id.tvLeft,R.id.ivAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.ivAdd:
                // Reads the picture count stored in the tag by init, result or onActivityResult.
                int index = (int)ivAdd.getTag();
                // With 11 pictures the picker still opens. With 12 only the limit toast is shown.
                if(index < MAXSIZE){
                    ChoicePhotoPopup popup = new ChoicePhotoPopup(this, new ChoicePhotoPopup.IChoicePhotoPopCallBack() {
                        @Override
                        public void popupCallBack(String str) {
                            switch (str) {
                                case "拍照":
                                    // The camera option needs camera and both storage permissions,
                                    // while the album option needs only read storage. A denied
                                    // permission does nothing.
                                    requestPermission(StorePicsActivity.this, new IPermissionsCallback() {
                                                @Override
                                                public void permissionsCallBackSuc() {
                                                    int width = getWindowWidth();
                                                    // The helper receives the window width and three
                                                    // quarters of it, for example 1080 and 810.
                                                    int height = width*3/4;
                                                    CustomHelper.of().takePhoto(getTakePhoto(),true,true,width,height);
                                                }

                                                @Override
                                                public void permissionsCallBackFaile() {

                                                }
                                            }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    break;
                                case "相册":
                                    requestPermission(StorePicsActivity.this, new IPermissionsCallback() {
                                                @Override
                                                public void permissionsCallBackSuc() {
                                                    int width = getWindowWidth();
                                                    int height = width*3/4;
                                                    CustomHelper.of().getAlbum(getTakePhoto(),true,true,1,width,height);
                                                }

                                                @Override
                                                public void permissionsCallBackFaile() {

                                                }
                                            }, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    break;
                            }
                        }
                    },"拍照","相册");
                    popup.showPopupWindow();
                }else{
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),"最多上传12组门店照片");
                }

                break;
        }
    }



    @Override
    public void result(Object... obj) {
        // The layout of the obj array is fixed. obj[0] is the success flag and obj[1] is the
        // request code, which here is 2 for the save and 10 for an upload. On success, obj[2] is
        // the reply map, whose jsonBean entry carries code and data.
        boolean isSuc = (boolean) obj[0];
        int what = (int)obj[1];
        if(isSuc){
            Map<String,Object> map = (Map<String, Object>) obj[2];
            switch (what){
                case 2:
                    if(map == null || map.size() == 0){
                        return;
                    }
                    JsonBean jb = (JsonBean) map.get("jsonBean");
                    if("0".equals(jb.getCode())){
                    }
                    break;
                case 10:
                    // A missing map or jsonBean is treated like a non-zero code: no URL is added,
                    // but the reply still counts.
                    JsonBean jb2 = (map == null) ? null : (JsonBean) map.get("jsonBean");
                    if(jb2 != null && "0".equals(jb2.getCode())){
                        String url = jb2.getData();
                        if(!TextUtils.isEmpty(url)){

                            List<String> list2 = new ArrayList<>();
                            list2.add(url);
                            // The uploaded URL is appended to the end of the grid, and the tag is
                            // refreshed so the 12-picture limit sees it.
                            mAdapter.loadMore(list2);

                            int index = mAdapter.mList.size();
                            ivAdd.setTag(index);
                        }
                    }
                    // Every upload reply adds one to the count. With 3 images, the third reply
                    // resets cNum to 0, hides the progress toast and saves the list once.
                    cNum++;
                    if(cNum == loadNum){
                        cNum = 0;
                        hideProgressToast();
                        app_setshoppic();
                    }
                    break;
            }
        }else{
            // A failed upload still counts, so the progress toast closes and successful uploads
            // are saved.
            if(what != 10){
                return;
            }
            cNum++;
            if(cNum == loadNum){
                cNum = 0;
                hideProgressToast();
                app_setshoppic();
            }
        }
    }

    /**
     * MAXSIZE is the picture limit. loadNum is the size of the current upload batch, and cNum
     * counts the upload replies received so far in that batch.
     */
    final int MAXSIZE = 12;
    int loadNum = 0;
    int cNum = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 together with result 11 is the detail screen's delete reply, which
        // carries the URL to remove.
        if(requestCode == 1 && resultCode == 11){
            if(data != null){
                String url = data.getStringExtra("url");
                if(!TextUtils.isEmpty(url)){
                    // List.remove(Object) drops only the first equal entry, so a URL listed twice
                    // loses one copy.
                    mAdapter.mList.remove(url);
                    mAdapter.notifyListDataSetChanged();
                    mAdapter.notifyDataSetInvalidated();
                    int index = mAdapter.mList.size();
                    ivAdd.setTag(index);
                    // The shortened list is saved right away instead of waiting for another
                    // upload.
                    app_setshoppic();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadfile(File file){
        IOther other = new OtherImpl();
        RequestParams params = new RequestParams();
        // Sends the file as a body part, plus type, name and format fields. shopurl is added only
        // when a shop is loaded.
        params.addBodyParameter("file",file);
        params.addParameter("filetype","img");
        params.addParameter("filename",file.getName());
        params.addParameter("format","jpg");
        if(BaseApplication.getInstance().shop != null){
            params.addParameter("shopurl",BaseApplication.getInstance().shop.getShop_url());
        }
        other.uploadfile(this,params,this);
    }

    private void app_setshoppic(){
        // An empty list sends no request.
        if(mAdapter.mList.size() == 0){
            return;
        }
        final StringBuffer buffer2 = new StringBuffer();
        // Joins the URLs with commas and no trailing comma, so ["a","b"] becomes "a,b". This is
        // the same format init splits.
        for (int i = 0; i < mAdapter.mList.size(); i++) {
            buffer2.append(mAdapter.mList.get(i));
            if(i != mAdapter.mList.size()-1){
                buffer2.append(",");
            }
        }

        IStore store = new StoreImpl();
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        if(BaseApplication.getInstance().shop != null){
            // The shop URL is included only when a shop is present, while pic is always sent.
            map.put("url",BaseApplication.getInstance().shop.getShop_url());
        }
        map.put("pic",buffer2.toString());
        store.app_setshoppic(this,map,this);
    }

    @Override
    protected void onDestroy() {
        // Posts a MessageEvent with code 2 through EventBus before teardown, so subscribers hear
        // that the album screen has closed.
        EventBus.getDefault().post(new MessageEvent(2,""));
        super.onDestroy();
    }
}
