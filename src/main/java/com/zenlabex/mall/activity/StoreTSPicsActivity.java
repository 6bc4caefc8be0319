/*
 * Shows the shop's feature entries, each a picture plus a name, in a grid, and is the entry point
 * for adding, editing and deleting them. On create it fetches the list from the store API, and
 * result() receives the replies: action 1 fills the adapter and action 2 checks an update. Tapping
 * an item or the add button opens StoreTSPicsInfoActivity with request code 1. That screen answers
 * with result 11 carrying an edited model, which is applied locally and then sent as an update, or
 * with 22, which triggers a full reload. The ivAdd tag carries the current item count, which gates
 * adding against MAXSIZE.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IOther;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.OtherImpl;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.ShopFeatures;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 特色图片
 */
public class StoreTSPicsActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.tvPicNum)
    TextView tvPicNum;
    @BindView(R.id.ivAdd)
    TextView   ivAdd;
    @BindView(R.id.llayBottom)
    LinearLayout llayBottom;

    /**
     * Holds the loaded entries. Its mList is read directly for click lookup, counting and in-place
     * edits, so the adapter must be created in init() before any reply or activity result arrives.
     */
    BaseRecyclerAdapter<ShopFeatures> mAdapter = null;
    /**
     * Upper bound on entries: adding is allowed only while the count in ivAdd's tag is below it.
     * The same number appears in the hint text and in the limit toast.
     */
    int               MAXSIZE                  = 12;

    public static final void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, StoreTSPicsActivity.class), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_pics);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        tvPicNum.setText("最多上传" + MAXSIZE + "组门店特色");
        tvTitle.setText("特色管理");
        tvLeft.setVisibility(View.VISIBLE);

        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);

        // Each cell loads the entry's picture with a gray placeholder and shows its name converted
        // to text.
        mAdapter = new BaseRecyclerAdapter<ShopFeatures>(R.layout.item_ts_photo) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final ShopFeatures model, int position) {
                ImageView iv = (ImageView) holder.findViewById(R.id.iv);
                String    pic = model.getPic();
                GlideUtils.getGlideUtils().loadGlide(StoreTSPicsActivity.this.getApplicationContext(), pic, R.drawable.shape_default_bg_gray, iv);
                Logger.i("position--", position);
                TextView tvDes = (TextView) holder.findViewById(R.id.tvDes);
                tvDes.setText("" + model.getName());
            }
        };
        gv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position i indexes the adapter's list directly, so the two must stay in
                // step. The tapped model goes to the detail screen for editing.
                ShopFeatures model = mAdapter.mList.get(i);
                StoreTSPicsInfoActivity.startActivity(StoreTSPicsActivity.this, model);
            }
        });

        // This progress indicator is hidden in result(), which runs for every reply, whether it
        // succeeds or fails.
        showProgressToast(this);
        app_shopfeatures();
    }

    private void app_shopfeatures() {
        IStore            iStore     = new StoreImpl();
        LinkedHashMap<String, String> bodyParamsMap = new LinkedHashMap<>();
        // Without a current shop the request still goes out, just with no url parameter.
        if (BaseApplication.getInstance().shop != null) {
            bodyParamsMap.put("url", BaseApplication.getInstance().shop.getShop_url());
        }
        iStore.app_shopfeatures(this, bodyParamsMap, this);
    }


    @OnClick({R.id.tvLeft, R.id.ivAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.ivAdd:
                // The tag is null until the first list reply, so before loading finishes the count
                // is treated as 0 and adding is allowed. For example, after a reply with 12
                // entries the tag is 12, the test 12 < 12 fails, and the limit toast is shown
                // instead.
                Object tag = ivAdd.getTag();
                int size = tag == null ? 0 : (int) tag;
                if(size < MAXSIZE) {
                    // A null model tells the detail screen to create a new entry rather than edit
                    // one.
                    StoreTSPicsInfoActivity.startActivity(this, null);
                }else{
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "最多上传" + MAXSIZE + "组门店照片");
                }
                break;
        }
    }


    @Override
    public void result(Object... objs) {
        // Replies arrive as (success flag, action code, result map), and the map is read only on
        // success.
        boolean isSuc  = (boolean) objs[0];
        int     action = (int) objs[1];
        // Reload starts true only for a failed update (action 2). A failed list fetch (action 1)
        // just hides the progress indicator.
        boolean reload = action == 2 && !isSuc;
        if (isSuc) {
            Map<String, Object> map = (Map<String, Object>) objs[2];
            switch (action) {
                case 1:
                    if (map != null && map.size() != 0) {
                        ArrayList<ShopFeatures> shopFeatures = (ArrayList<ShopFeatures>) map.get("shopFeatures");
                        mAdapter.refresh(shopFeatures);
                        int size = mAdapter.mList.size();
                        // Stores the fresh count for the add-button limit check.
                        ivAdd.setTag(size);
                    }
                    break;
                case 2:
                    // For an update, failure is assumed until the map holds a jsonBean whose code
                    // is "0". For example, code "1" or an empty map leaves reload true.
                    reload = true;
                    if (map != null && map.size() != 0) {
                        JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                        if ("0".equals(jsonBean.getCode())) {
                            reload = false;
                            ArrayList<ShopFeatures> shopFeatures = (ArrayList<ShopFeatures>) map.get("shopFeatures");

                        }
                    }
                    break;
            }
        }
        hideProgressToast();
        // After a failed save the list is fetched again, so the local edit made in
        // onActivityResult is replaced by what the server holds.
        if (reload) {
            ToastUtil.getToastUtil().showToast(getApplicationContext(), "保存失败");
            showProgressToast(this);
            app_shopfeatures();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result 11 means the detail screen returned an edited model. Result 22 means the server
        // list changed, so the list is simply reloaded.
        if (requestCode == 1 && resultCode == 11) {
            if (intent != null) {
                ShopFeatures model = (ShopFeatures) intent.getSerializableExtra("model");
                if (model != null) {
                    List<ShopFeatures> mList = mAdapter.mList;
                    Iterator<ShopFeatures>  it    = mList.iterator();
                    while (it.hasNext()) {
                        ShopFeatures shopFeatures = it.next();
                        // Every entry with the same id gets the new picture and name.
                        // model.getId() must be non-null here.
                        if (model.getId().equals(shopFeatures.getId())) {
                            shopFeatures.setPic(model.getPic());
                            shopFeatures.setName(model.getName());
                        }
                    }
                    // Both notifications are issued so the grid redraws the edited cells before
                    // the server has confirmed the change.
                    mAdapter.notifyListDataSetChanged();
                    mAdapter.notifyDataSetInvalidated();

                    // The change is pushed only after the local edit. A failed reply (action 2)
                    // then triggers the reload in result().
                    app_updateshopfeatures(model);
                }
            }
        } else if (requestCode == 1 && resultCode == 22) {
            showProgressToast(this);
            app_shopfeatures();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    private void uploadfile(File file) {
        IOther            iOther     = new OtherImpl();
        RequestParams params     = new RequestParams();
        params.addBodyParameter("file", file);
        String type = "img";
        params.addParameter("filetype", type);
        params.addParameter("filename", file.getName());
        String fileStuff = "jpg"; //文件后缀
        params.addParameter("format", fileStuff);
        params.addParameter("shopurl", BaseApplication.getInstance().shop.getShop_url());
        iOther.uploadfile(StoreTSPicsActivity.this, params, this);
    }

    /**
     * Sends all four fields of the edited entry. Unlike the list fetch, it reads the current shop
     * without a null check, so a shop must be set.
     */
    private void app_updateshopfeatures(ShopFeatures model) {
        IStore            iStore     = new StoreImpl();
        LinkedHashMap<String, String> bodyParamsMap = new LinkedHashMap<>();
        bodyParamsMap.put("url", BaseApplication.getInstance().shop.getShop_url());
        bodyParamsMap.put("pic", model.getPic());
        bodyParamsMap.put("id", model.getId());
        bodyParamsMap.put("name", model.getName());
        iStore.app_updateshopfeatures(this, bodyParamsMap, this);
    }

}
