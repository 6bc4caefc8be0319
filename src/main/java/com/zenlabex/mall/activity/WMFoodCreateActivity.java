/*
 * Creates or edits a food item in a shop's catalogue using a form that holds up to five pictures,
 * categories, tags, attributes, a description, specifications, a packing fee and a sale time
 * window. Opened with an empty item id it starts blank; with an id it requests the item's stored
 * data and fills the form from the reply. Categories, tags, attributes and specifications are
 * edited in child screens whose results come back through onActivityResult, and attributes and
 * specifications are kept as JSON strings in the tags of their text views. Saving validates the
 * form, uploads each local picture, collects the returned URLs and then posts an add or an update.
 * Server replies come back to result, keyed by an integer code.
 */
package com.zenlabex.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IOther;
import com.zenlabex.mall.api.IPermissionsCallback;
import com.zenlabex.mall.api.IWM;
import com.zenlabex.mall.api.impl.OtherImpl;
import com.zenlabex.mall.api.impl.WMImpl;
import com.zenlabex.mall.bean.FoodManage;
import com.zenlabex.mall.bean.FoodWareDetails;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.bean.TypeManage;
import com.zenlabex.mall.bean.WMAttrsBean;
import com.zenlabex.mall.bean.WMSizeZuHeBean;
import com.zenlabex.mall.takephoto.CustomHelper;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.ChoicePhotoPopup;
import com.zenlabex.mall.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Implements IHttpResult so that each request started here can pass this activity as its reply
 * target; result() routes the replies by the integer in objects[1].
 */
public class WMFoodCreateActivity extends BaseActivity implements IHttpResult {


    /**
     * Upper bound on entries in the picture list, with the trailing add tile counted. The tile is
     * put back only while the list holds fewer than five entries, so five pictures leave no tile
     * and no way to pick more.
     */
    final int MAXSIZE = 5;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.gvPic)
    MyGridView gvPic;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.rlayInfo)
    RelativeLayout rlayInfo;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvAttrs)
    TextView tvAttrs;
    @BindView(R.id.tvDelBtn)
    TextView tvDelBtn;
    @BindView(R.id.rlayDetails)
    RelativeLayout rlayDetails;
    @BindView(R.id.etDetails)
    EditText etDetails;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.etPackingfee)
    EditText etPackingfee;
    @BindView(R.id.rlayOther)
    RelativeLayout rlayOther;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.rlaySale)
    RelativeLayout rlaySale;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    /**
     * Grid adapter whose mList holds picture sources in order, plus a trailing empty string that
     * renders as the add tile. Entries containing "/attached/" are treated as server URLs, and any
     * other non-empty entry is treated as a local file path that still has to be uploaded.
     */
    BaseRecyclerAdapter<String> picAdapter = null;
    /**
     * Category ids, comma separated when the item has several, for example "3,7". setTypeValue
     * rewrites it to the ids that were actually resolved, and it is sent as waretypeid.
     */
    String typeId = "";
    /**
     * Empty means create mode. A non-empty id makes init load the item and show the delete button,
     * and makes submitGoods call the update request instead of the add request.
     */
    String gId = "";//食物-商品id

    /**
     * Picture URLs gathered during a save. It is seeded with the list's server URLs and then grows
     * by one entry per upload reply, with "" added on failure. uploadDone compares its size with
     * the picture count to know when all uploads have answered.
     */
    ArrayList<String> urls = new ArrayList<>();
    /**
     * Form values copied from the views when save is tapped and read later by submitGoods, which
     * may run only after the asynchronous uploads have finished.
     */
    String name = "";
    String tags = "";
    String details = "";
    String packingfee = "";
    String sTime = "";
    String eTime = "";
    /**
     * Read back from the details reply. Any value other than "1" blocks adding and deleting
     * pictures, and "0" also disables the form fields and the save button.
     */
    String is_update = "1";//是否可编辑 0不能编辑 1可编辑

    /**
     * Launches the form with request code 1. Pass an empty or null gId to create a new item;
     * typeId preselects categories and is comma separated.
     */
    public static final void startActivity(Activity activity, String typeId, String gId) {
        Intent intent = new Intent(activity, WMFoodCreateActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("gId", gId);

        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wm_food_create);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Sets up the title bar, reads the extras (null becomes ""), and builds the picture grid with
     * a single add tile. It then either requests the item's details for editing or titles the
     * screen for creation. The category list is requested last in both modes, and its reply turns
     * typeId into the names shown in tvType.
     */
    void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);

        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        typeId = getIntent().getStringExtra("typeId");
        if (TextUtils.isEmpty(typeId)) {
            typeId = "";
        }
        gId = getIntent().getStringExtra("gId");
        if (TextUtils.isEmpty(gId)) {
            gId = "";
        }
        // Each cell shows either a picture with a delete button or, for the empty entry, the plus
        // image with the delete button hidden and disabled.
        picAdapter = new BaseRecyclerAdapter<String>(R.layout.item_wm_create_food_pic) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                ImageView ivPic = (ImageView) holder.findViewById(R.id.iv);
                ImageView ivDel = (ImageView) holder.findViewById(R.id.ivDel);
                if (!TextUtils.isEmpty(model)) {
                    // Server URLs get the bg_334 placeholder while they load; local paths load
                    // without one.
                    if (model.contains("/attached/")) {
                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), model, R.mipmap.bg_334, ivPic);
                    } else {
                        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), model, ivPic);
                    }
                    ivDel.setVisibility(View.VISIBLE);
                    ivDel.setEnabled(true);
                } else {
                    GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), R.mipmap.plus, ivPic);
                    ivDel.setVisibility(View.GONE);
                    ivDel.setEnabled(false);
                }
                ivDel.setTag(model);

                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the first entry equal to this cell's value, then restores the
                        // add tile if none is present, so deleting from a full five-picture list
                        // brings the tile back. Nothing happens while the item is locked, that is
                        // while is_update is not "1".
                        if (!TextUtils.isEmpty(model) && "1".equals(is_update)) {
                            picAdapter.mList.remove(model);
                            if (!picAdapter.mList.contains("")) {
                                picAdapter.mList.add("");
                            }

                            picAdapter.notifyListDataSetChanged();
                        }

                    }
                });
                Logger.i("position--", position);
            }
        };
        gvPic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add tile opens the camera/album chooser, and only while editing is
                // allowed. Tapping an existing picture does nothing.
                if (TextUtils.isEmpty(picAdapter.mList.get(position)) && "1".equals(is_update)) {
                    List<String> sex = Arrays.asList("拍照", "相册");

                    ChoicePhotoPopup popup = new ChoicePhotoPopup(WMFoodCreateActivity.this, new ChoicePhotoPopup.IChoicePhotoPopCallBack() {
                        @Override
                        public void popupCallBack(String value) {
                            // The popup reports back one of the two label strings it was given
                            // below, so the case labels must match those strings exactly.
                            switch (value) {
                                case "拍照":
                                    // The camera path asks for camera and storage permissions. If
                                    // they are refused, the empty failure callback leaves the form
                                    // unchanged.
                                    requestPermission(WMFoodCreateActivity.this, new IPermissionsCallback() {
                                        @Override
                                        public void permissionsCallBackSuc() {
                                            // The crop size is the window width by three fifths of
                                            // it, for example 1080 by 648 pixels under integer
                                            // division.
                                            int width = getWindowWidth();
                                            int height = width * 3 / 5;
                                            CustomHelper.of().takePhoto(getTakePhoto(), true, true, width, height);
                                        }

                                        @Override
                                        public void permissionsCallBackFaile() {

                                        }
                                    }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                    break;

                                case "相册":
                                    requestPermission(WMFoodCreateActivity.this, new IPermissionsCallback() {
                                        @Override
                                        public void permissionsCallBackSuc() {
                                            int width = getWindowWidth();
                                            int height = width * 3 / 5;
                                            CustomHelper.of().getAlbum(getTakePhoto(), true, true, 1, width, height);
                                        }

                                        @Override
                                        public void permissionsCallBackFaile() {

                                        }
                                    }, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    break;
                            }
                        }
                    }, sex.get(0), sex.get(1));

                    popup.showPopupWindow();
                }
            }
        });
        // The list starts with just the add tile. In edit mode the details reply later puts the
        // stored pictures in front of it.
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        picAdapter.refresh(list);

        // In edit mode the progress toast stays up until a reply reaches result, which hides it.
        if (!TextUtils.isEmpty(gId)) {
            showProgressToast(this);
            food_ware_details(gId);
            tvTitle.setText("编辑商品");
            tvDelBtn.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("新建商品");
            tvDelBtn.setVisibility(View.GONE);
        }
        // Requested in both modes. Its reply maps the ids in typeId to category names.
        food_type_manage();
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
     * Appends each returned image's compressed path in front of the add tile. Example: adding "b"
     * to ["a", ""] removes the tile, appends "b", and then restores the tile because the size 2 is
     * below MAXSIZE, giving ["a", "b", ""]. Adding a fifth picture leaves the tile off.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        for (TImage image : result.getImages()) {
            String path = image.getCompressPath();

            picAdapter.mList.remove("");
            picAdapter.mList.add(path);
            if (picAdapter.mList.size() < MAXSIZE) {
                picAdapter.mList.add("");
            }
        }
        picAdapter.notifyListDataSetChanged();
    }

    /**
     * Builds the request from urls and the cached form values. Picture URLs are joined with
     * commas, and the empty strings left by failed uploads are skipped: ["x", "", "y"] becomes
     * "x,y," and then "x,y". Specifications travel in one tag string, "specs&&combinations", which
     * is split here into the two JSON arrays the server takes separately. A non-empty gId sends an
     * update; otherwise an add is sent.
     */
    void submitGoods() {
        StringBuffer sBuffer = new StringBuffer();

        for (String str : urls) {
            if (!TextUtils.isEmpty(str)) {
                sBuffer.append(str);
                sBuffer.append(",");
            }
        }
        String pics = sBuffer.toString();
        if (!TextUtils.isEmpty(pics)) {
            pics = pics.substring(0, pics.length() - 1);
        }
        // The attribute tag holds the JSON array written either by the details reply or by the
        // attributes screen's result.
        String attrsJsonStr = tvAttrs.getTag().toString();//属性字符串 json
        String sizeJsonStr = tvSize.getTag().toString();//规格集合 json
        String sizeComposeJsonStr = "";
        // Index 0 is the specification list and index 1 is the combination list. This matches the
        // "&&" join written in result and the string returned by the specification screen.
        if (!TextUtils.isEmpty(sizeJsonStr)) {
            String[] arr = sizeJsonStr.split("&&");
            sizeJsonStr = arr[0];
            sizeComposeJsonStr = arr[1];
        }

        if (!TextUtils.isEmpty(gId)) {
            food_ware_update(gId, name, typeId, pics, tags, attrsJsonStr, details, sizeJsonStr, sizeComposeJsonStr, sTime, eTime, packingfee);
        } else {
            food_ware_add(name, typeId, pics, tags, attrsJsonStr, details, sizeJsonStr, sizeComposeJsonStr, sTime, eTime, packingfee);
        }
    }


    /**
     * Sends the same fields as food_ware_add plus the item id. The LinkedHashMap keeps the
     * parameters in insertion order, and the reply is handled in result.
     */
    private void food_ware_update(String id, String name, String waretypeid,
                                  String pics, String warelabel_name, String attrsJsonStr,
                                  String descript, String sizeJsonStr,
                                  String size_composeJsonStr, String st, String et, String packingfee) {
        IWM iwm = new WMImpl();
        LinkedHashMap<String, String> paramMaps = new LinkedHashMap<>();
        paramMaps.put("id", id);
        paramMaps.put("name", name);
        paramMaps.put("waretypeid", waretypeid);//商品分类id。多分类用逗号隔开
        paramMaps.put("pics", pics);//多个图片用逗号隔开 ，至少1个
        paramMaps.put("warelabel_name", warelabel_name);//商品标签名。多个用逗号隔开
        paramMaps.put("attributejson", attrsJsonStr);//属性,格式：json形式
        paramMaps.put("descript", descript);//商品详情描述
        paramMaps.put("sizejson", sizeJsonStr);//规格信息,格式：json形式 [{},{},{}]
        paramMaps.put("size_composejson", size_composeJsonStr);//规格组合信息集合,格式：json形式 [{},{},{}]
        paramMaps.put("available_time_start", st);//可售时段。开始时间
        paramMaps.put("available_time_end", et);//可售时段。结束时间
        paramMaps.put("packingfee", packingfee);//食物打包费
        iwm.food_ware_update(this, paramMaps, this);
    }

    /**
     * Sends a new item with no id field; the reply is handled in result.
     */
    private void food_ware_add(String name, String waretypeid,
                               String pics, String warelabel_name, String attrsJsonStr,
                               String descript, String sizeJsonStr,
                               String size_composeJsonStr, String st, String et, String packingfee) {
        IWM iwm = new WMImpl();
        LinkedHashMap<String, String> paramMaps = new LinkedHashMap<>();
        paramMaps.put("name", name);
        paramMaps.put("waretypeid", waretypeid);//商品分类id。多分类用逗号隔开
        paramMaps.put("pics", pics);//多个图片用逗号隔开 ，至少1个
        paramMaps.put("warelabel_name", warelabel_name);//商品标签名。多个用逗号隔开
        paramMaps.put("attributejson", attrsJsonStr);//属性,格式：json形式
        paramMaps.put("descript", descript);//商品详情描述
        paramMaps.put("sizejson", sizeJsonStr);//规格信息,格式：json形式 [{},{},{}]
        paramMaps.put("size_composejson", size_composeJsonStr);//规格组合信息集合,格式：json形式 [{},{},{}]
        paramMaps.put("available_time_start", st);//可售时段。开始时间
        paramMaps.put("available_time_end", et);//可售时段。结束时间
        paramMaps.put("packingfee", packingfee);//食物打包费
        iwm.food_ware_add(this, paramMaps, this);
    }

    /**
     * Asks the server to delete the item by its id under the key wareid. It is called only from
     * the delete button, and only when gId is set.
     */
    private void food_ware_delete(String id) {
        IWM iwm = new WMImpl();
        LinkedHashMap<String, String> paramMaps = new LinkedHashMap<>();
        paramMaps.put("wareid", id);

        iwm.food_ware_delete(this, paramMaps, this);
    }

    /**
     * Uploads one picture file as a multipart body together with its file name. The format is
     * always sent as jpg, whatever the file's extension. The reply is handled in result.
     */
    private void uploadfile(File file) {
        IOther other = new OtherImpl();
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", file);
        params.addParameter("filetype", "img"); //文件类型
        params.addParameter("filename", file.getName());  //文件名称，含扩展名。
        params.addParameter("format", "jpg");  //文件格式
        other.uploadfile(this, params, this);
    }


    /**
     * Requests the shop's category list with no parameters. Its reply resolves typeId into names.
     */
    private void food_type_manage() {
        IWM iwm = new WMImpl();
        LinkedHashMap<String, String> paramMaps = new LinkedHashMap<>();

        iwm.food_type_manage(this, paramMaps, this);
    }

    /**
     * Requests one item's stored data by id so the form can be filled in edit mode.
     */
    private void food_ware_details(String id) {
        IWM iwm = new WMImpl();
        LinkedHashMap<String, String> paramMaps = new LinkedHashMap<>();
        paramMaps.put("id", id);

        iwm.food_ware_details(this, paramMaps, this);
    }

    /**
     * Starts the child screens, which answer through onActivityResult. Attributes and
     * specifications are reopened with their current JSON tag, so they can be edited rather than
     * rebuilt from scratch.
     */
    @OnClick({R.id.tvType, R.id.tvDelBtn, R.id.tvAttrs, R.id.tvTag, R.id.tvEndTime, R.id.tvStartTime, R.id.tvSize, R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvType:
                WMTypeSortActivity.startActivity(this, true, typeId);
                break;
            case R.id.tvAttrs:
                if (tvAttrs.getTag() != null) {
                    WMAttrsCreateActivity.startActivity(this, (String) tvAttrs.getTag());
                } else {
                    WMAttrsCreateActivity.startActivity(this, null);
                }
                break;
            case R.id.tvTag:
                // Tags are passed as their displayed comma-separated text, which is also the value
                // later sent as warelabel_name.
                WMTagCreateActivity.startActivity(this, tvTag.getText().toString());
                break;
            // The progress toast stays up until the server answers the delete request.
            case R.id.tvDelBtn:
                if (!TextUtils.isEmpty(gId)) {
                    showProgressToast(this);
                    food_ware_delete(gId);
                }
                break;
            case R.id.tvStartTime:
                onTimePicker(tvStartTime, tvStartTime.getText().toString());
                break;
            case R.id.tvEndTime:
                onTimePicker(tvEndTime, tvEndTime.getText().toString());
                break;
            case R.id.tvSize:
                if (tvSize.getTag() != null) {
                    WMSizeCreateActivity.startActivity(this, (String) tvSize.getTag());
                } else {
                    WMSizeCreateActivity.startActivity(this, null);
                }
                break;

            case R.id.tvLeft:
                finish();
                break;
            // Validation runs in a fixed order and stops at the first failure with a toast: name,
            // category, at least one picture, tags, attributes, description, specifications,
            // packing fee, and then both sale times. The picture check needs more than one list
            // entry, because a list holding only the add tile has size 1 and one picture plus the
            // tile has size 2. Only displayed text is checked, so the category check passes
            // whenever tvType shows any text.
            case R.id.tvRight:
                name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入商品名称");
                    return;
                }
                if (TextUtils.isEmpty(tvType.getText().toString())) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "请选择分类");
                    return;
                }
                //至少一个图片 picAdapter.mList.size() > 1
                if (picAdapter.mList != null && picAdapter.mList.size() > 1) {
                    tags = tvTag.getText().toString();
                    if (TextUtils.isEmpty(tags)) {
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "请添加商品标签");
                        return;
                    }
                    if (TextUtils.isEmpty(tvAttrs.getText().toString())) {
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "请添加商品属性");
                        return;
                    }
                    details = etDetails.getText().toString();
                    if (TextUtils.isEmpty(details)) {
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入商品详情");
                        return;
                    }
                    if (TextUtils.isEmpty(tvSize.getText().toString())) {
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "请添加商品规格");
                        return;
                    }
                    packingfee = etPackingfee.getText().toString();
                    if (TextUtils.isEmpty(packingfee)) {
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入包装费");
                        return;
                    }
                    sTime = tvStartTime.getText().toString();
                    eTime = tvEndTime.getText().toString();
                    if (TextUtils.isEmpty(sTime) || TextUtils.isEmpty(eTime)) {
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "请设置可售时间");
                        return;
                    }
                    //开始批量上传图片
                    if (picAdapter.mList != null && picAdapter.mList.size() > 1) {
                        // urls restarts with the pictures already on the server, in grid order.
                        // Uploaded URLs are appended as their replies arrive, so the submitted
                        // order follows the reply order rather than the grid order.
                        urls.clear();
                        for (String str : picAdapter.mList) {
                            if (str.contains("/attached/")) {
                                urls.add(str);
                            }
                        }
                        // Uploads start back to back without waiting for one another, so their
                        // replies can come back in any order.
                        showProgressToast(this);
                        boolean isHas = false;
                        for (String str : picAdapter.mList) {
                            if (!TextUtils.isEmpty(str) && !str.contains("/attached/")) {
                                isHas = true;
                                File file = new File(str);
                                uploadfile(file);
                            }
                        }

                        if (!isHas) {//如果全都是网络地址 直接调用提交接口
                            submitGoods();
                        }
                    }
                } else {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "请添加商品图片");
                    return;
                }
                break;
        }
    }

    /**
     * Opens a 24-hour picker over 00:00 to 23:59. It preselects the time currently shown, or the
     * current time when that text is empty, and writes the pick back as hour:minute. Example:
     * "09:30" splits into 9 and 30, while an empty field at 14:05 preselects 14 and 5.
     */
    public void onTimePicker(final TextView tv, String time) {
        TimePicker picker = new TimePicker(this, TimePicker.HOUR_24);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);//23:59
        int curH = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int curM = Calendar.getInstance().get(Calendar.MINUTE);

        if (!TextUtils.isEmpty(time)) {
            String[] arr = time.split(":");
            if (!TextUtils.isEmpty(arr[0])) {
                curH = Integer.parseInt(arr[0]);
            }
            if (!TextUtils.isEmpty(arr[1])) {
                curM = Integer.parseInt(arr[1]);
            }
        }
        picker.setSelectedItem(curH, curM);
        picker.setTopLineVisible(false);
        picker.setTextPadding(ConvertUtils.toPx(this, 15f));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // The picker supplies the hour and minute as strings, and they are joined as they
                // are. This text is what the save step sends as available_time_start or
                // available_time_end.
                String time = hour + ":" + minute;
                tv.setText(time);
            }
        });
        picker.show();
    }

    /**
     * objects[0] reports success, objects[1] identifies which request the reply belongs to, and
     * objects[2] is a map of parsed data. On failure only uploads (code 10) need handling, so that
     * a failed upload still counts toward the total. hideProgressToast runs after each reply,
     * whatever its code.
     */
    @Override
    public void result(Object... objects) {
        boolean isOk = (boolean) objects[0];
        int what = (int) objects[1];
        if (isOk) {
            Map<String, Object> mMaps = (Map<String, Object>) objects[2];
            switch (what) {
                // On code "0" it posts MessageEvent(9) for other screens and closes this one. The
                // server message is toasted in both outcomes, and on any other code the form stays
                // open.
                case 6:
                    if (mMaps != null && mMaps.size() != 0) {
                        JsonBean jsonBean = (JsonBean) mMaps.get("jsonBean");
                        if ("0".equals(jsonBean.getCode())) {//成功
                            EventBus.getDefault().post(new MessageEvent(9));//更新
                            finish();
                        }
                        ToastUtil.getToastUtil().showToast(this, jsonBean.getMsg() + "");
                    }
                    break;
                case 10:
                    // A successful upload adds its URL. A rejected one adds "" after showing the
                    // server message, so the picture still counts toward the total.
                    if (mMaps != null && mMaps.size() != 0) {
                        JsonBean jsonBean = (JsonBean) mMaps.get("jsonBean");
                        if ("0".equals(jsonBean.getCode())) {//成功
                            String picUrl = jsonBean.getData();
                            if (!TextUtils.isEmpty(picUrl)) {
                                // Example: with 1 server URL and 2 uploads, urls grows 1 → 2 → 3
                                // and the third reply submits.
                                uploadDone(picUrl);
                            }
                        } else {
                            String msg = jsonBean.getMsg();
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg + "");
                            uploadDone("");
                        }

                    }
                    break;
                // Resolves typeId against the category list, keeping typeId's order and dropping
                // ids that are not found. Example: typeId "3,7" with only id 7 in the list yields
                // one entry, and setTypeValue then shrinks typeId to "7".
                case 3:
                    if (mMaps != null && mMaps.size() != 0) {
                        TypeManage typeManage = (TypeManage) mMaps.get("typeManage");
                        if (typeManage != null) {
                            ArrayList<TypeManage.TypeBean> typelist = typeManage.getTypelist();
                            if (typelist != null) {
                                ArrayList<TypeManage.TypeBean> typesList = new ArrayList<>();
                                // A single id, including the empty create-mode id, is matched
                                // directly. Each id takes at most one entry, because the inner
                                // loop stops at the first match.
                                if (!typeId.contains(",")) {//单个id
                                    for (TypeManage.TypeBean typeBean : typelist) {
                                        if (typeBean.getId().equals(typeId)) {//如果集合中分类包含id
                                            typesList.add(typeBean);
                                            break;
                                        }
                                    }
                                } else {
                                    //多个id
                                    String[] idArr = typeId.split(",");
                                    for (String str : idArr) {
                                        for (TypeManage.TypeBean typeBean : typelist) {
                                            if (typeBean.getId().equals(str)) {//如果集合中分类包含id
                                                typesList.add(typeBean);
                                                break;
                                            }
                                        }
                                    }
                                }
                                setTypeValue(typesList);
                            }
                        }
                    }
                    break;
                case 9://食物-商品-查看详情
                    if (mMaps != null && mMaps.size() != 0) {
                        JsonBean jsonBean = (JsonBean) mMaps.get("jsonBean");
                        if ("0".equals(jsonBean.getCode())) {//成功
                            String data = jsonBean.getData();
                            if (!TextUtils.isEmpty(data)) {
                                // The reply's data is a JSON string parsed into FoodWareDetails.
                                // The item, its attributes and its specifications are read from
                                // separate parts of it.
                                FoodWareDetails foodWareDetails = new Gson().fromJson(data, FoodWareDetails.class);
                                FoodWareDetails.FoodWareBean wareBean = foodWareDetails.getWare();
                                if (wareBean != null) {
                                    String wareName = wareBean.getName();
                                    etName.setText(wareName + "");//设置name 商品名称
                                    String pics = wareBean.getPics();//多张图片url 逗号隔开
                                    if (!TextUtils.isEmpty(pics)) {
                                        // Stored pictures replace the lone add tile. They are
                                        // split on commas and appended in order, and the tile
                                        // comes back only while there are fewer than five entries.
                                        // Example: "u1,u2" gives ["u1", "u2", ""].
                                        picAdapter.mList.remove("");
                                        if (pics.contains(",")) {
                                            String[] arr = pics.split(",");
                                            for (String str : arr) {
                                                picAdapter.mList.add(str);
                                            }

                                        } else {
                                            picAdapter.mList.add(pics);
                                        }
                                        if (picAdapter.mList.size() < MAXSIZE) {
                                            picAdapter.mList.add("");
                                        }

                                        picAdapter.notifyListDataSetChanged();

                                    }
                                    String labelName = wareBean.getWarelabel_name();//标签 逗号隔开
                                    tvTag.setText(labelName);
                                    String descript = wareBean.getDescript();
                                    // The description is stored as HTML and shown as styled text.
                                    // What the user edits is later read back with toString, so it
                                    // is sent as plain text.
                                    etDetails.setText(Html.fromHtml(descript));
                                    String packingfeeStr = wareBean.getPackingfee();
                                    // A missing packing fee is shown as 0, so the save check for a
                                    // fee passes without the user typing one.
                                    packingfeeStr = TextUtils.isEmpty(packingfeeStr) ? "0" : packingfeeStr;

                                    etPackingfee.setText(packingfeeStr);
                                    String start = wareBean.getAvailable_time_start();
                                    start = TextUtils.isEmpty(start) ? "" : start;

                                    String end = wareBean.getAvailable_time_end();
                                    end = TextUtils.isEmpty(end) ? "" : end;
                                    tvStartTime.setText(start);
                                    tvEndTime.setText(end);
                                    // The server decides whether this item may be changed. "0"
                                    // disables the form fields and save, while the picture grid
                                    // checks is_update on each tap.
                                    is_update = wareBean.getIs_update();
                                    if ("0".equals(is_update)) {
                                        etName.setEnabled(false);
                                        tvType.setEnabled(false);
                                        tvTag.setEnabled(false);
                                        tvAttrs.setEnabled(false);
                                        etDetails.setEnabled(false);
                                        tvSize.setEnabled(false);
                                        etPackingfee.setEnabled(false);
                                        tvStartTime.setEnabled(false);
                                        tvEndTime.setEnabled(false);
                                        tvRight.setEnabled(false);
                                    } else {
                                        etName.setEnabled(true);
                                        tvType.setEnabled(true);
                                        tvTag.setEnabled(true);
                                        tvAttrs.setEnabled(true);
                                        etDetails.setEnabled(true);
                                        tvSize.setEnabled(true);
                                        etPackingfee.setEnabled(true);
                                        tvStartTime.setEnabled(true);
                                        tvEndTime.setEnabled(true);
                                        tvRight.setEnabled(true);
                                    }
                                }
                                // The attribute list is serialized back to JSON and stored as the
                                // tag, which is the format the attributes screen and submitGoods
                                // read. The view shows only the names joined with commas, for
                                // example "a,b".
                                String gson = new Gson().toJson(foodWareDetails.getAttributejson());
                                tvAttrs.setTag(gson);//储存到tag
                                StringBuffer s = new StringBuffer();
                                ArrayList<WMAttrsBean> attrsBeanList = foodWareDetails.getAttributejson();
                                for (WMAttrsBean bean : attrsBeanList) {
                                    s.append(bean.getName());
                                    s.append(",");
                                }

                                String str = s.toString();
                                if (!TextUtils.isEmpty(str)) {
                                    str = str.substring(0, str.length() - 1);
                                    tvAttrs.setText(str);
                                }
                                ArrayList noSizeList = foodWareDetails.getSizejson();
                                ArrayList<WMSizeZuHeBean> wmSizeList = foodWareDetails.getSize_composejson();
                                // Both lists are stored in one tag as "specs&&combinations", the
                                // same shape the specification screen returns, so submitGoods can
                                // split it again. A null list is serialized by Gson as "null".
                                String sizeJsonStr = new Gson().toJson(noSizeList) + "&&" + new Gson().toJson(wmSizeList);
                                tvSize.setTag(sizeJsonStr);//储存到tag

                                if (wmSizeList != null) {
                                    StringBuffer buffer = new StringBuffer();
                                    // Each combination shows three lines (price followed by 元,
                                    // stock, and name) and then a blank line. Cutting the last two
                                    // characters removes the final "\n\n". Example: one
                                    // combination with price 10, stock 5 and name "L" shows
                                    // "价格：10元\n库存：5\n规格：L".
                                    for (WMSizeZuHeBean bean : wmSizeList) {//显示时显示规格组合
                                        buffer.append("价格：");
                                        buffer.append(bean.getPrice());//规格组合价格
                                        buffer.append("元");
                                        buffer.append("\n");

                                        buffer.append("库存：");
                                        buffer.append(bean.getStock());//规格组合库存
                                        buffer.append("\n");

                                        buffer.append("规格：");
                                        buffer.append(bean.getName());//规格组合名称
                                        buffer.append("\n\n");

                                    }
                                    String sizeStr = buffer.toString();

                                    if (!TextUtils.isEmpty(sizeStr)) {
                                        sizeStr = sizeStr.substring(0, sizeStr.length() - 2);
                                    }
                                    tvSize.setText(sizeStr);
                                }
                            }
                        }
                    }
                    break;
                // A successful reply that carries data is parsed as a FoodManage.FoodBean and
                // returned to the caller with result code 888, and MessageEvent(9) is posted. On
                // code "0" the screen closes even without data, and the message is toasted either
                // way.
                case 7:
                    if (mMaps != null && mMaps.size() != 0) {
                        JsonBean jsonBean = (JsonBean) mMaps.get("jsonBean");
                        if ("0".equals(jsonBean.getCode())) {//成功
                            String data = jsonBean.getData();
                            if (!TextUtils.isEmpty(data)) {
                                FoodManage.FoodBean foodBean = new Gson().fromJson(data, FoodManage.FoodBean.class);
                                Intent intent = new Intent();
                                intent.putExtra("foodBean", foodBean);
                                setResult(888, intent);
                                EventBus.getDefault().post(new MessageEvent(9));//更新
                            }
                            finish();
                        }
                        ToastUtil.getToastUtil().showToast(this, jsonBean.getMsg() + "");
                    }
                    break;
            }
        } else {
            if (what == 10) {
                uploadDone("");
            }

        }
        hideProgressToast();
    }

    /**
     * Counts one finished upload in urls, "" for one that failed, and submits the goods once every
     * picture is counted. The count is taken from a copy of the adapter's list without its add
     * tile, so the grid keeps the tile.
     */
    private void uploadDone(String url) {
        urls.add(url);
        List<String> tempList = new ArrayList<>(picAdapter.mList);
        tempList.remove("");
        if (urls.size() == tempList.size()) {
            submitGoods();
        }
    }

    /**
     * Shows the categories' names, comma separated, in tvType and replaces typeId with their ids
     * joined the same way, trimming each trailing comma. Three entries give, for example, "a,b,c"
     * and "1,2,3"; an empty list clears both.
     */
    void setTypeValue(ArrayList<TypeManage.TypeBean> typesList) {
        String typeStr = "";
        StringBuffer sbNames = new StringBuffer();
        StringBuffer sbIds = new StringBuffer();
        for (TypeManage.TypeBean typeBean : typesList) {
            String name = typeBean.getName();
            String id = typeBean.getId();

            sbNames.append(name);
            sbNames.append(",");

            sbIds.append(id);
            sbIds.append(",");

        }
        typeStr = sbNames.toString();
        String typesId = sbIds.toString();
        if (!TextUtils.isEmpty(typeStr)) {
            typeStr = typeStr.substring(0, typeStr.length() - 1);
        }
        tvType.setText(typeStr);

        if (!TextUtils.isEmpty(typesId)) {
            typesId = typesId.substring(0, typesId.length() - 1);
        }
        typeId = typesId;
    }

    /**
     * Child screen results are matched on request code 1 and told apart by result code: 22 for
     * tags, 444 for categories, 555 for attributes and 666 for specifications.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1 && resultCode == 22) {//标签
            if (data != null) {
                // The tag text is shown as returned. It is the comma-separated value later sent as
                // the item's labels.
                String value = data.getStringExtra("value");
                tvTag.setText(value);
            }
        } else if (requestCode == 1 && resultCode == 444) {//分类
            if (data != null) {
                // The category screen returns a JSON array of TypeBean, which setTypeValue turns
                // into names and ids.
                String str = data.getStringExtra("datas");
                if (!TextUtils.isEmpty(str)) {
                    ArrayList<TypeManage.TypeBean> typesList = new Gson().fromJson(str, new TypeToken<ArrayList<TypeManage.TypeBean>>() {
                    }.getType());
                    setTypeValue(typesList);
                }
            }
        } else if (requestCode == 1 && resultCode == 555) {
            if (data != null) {
                String str = data.getStringExtra("attrsData");
                // The raw JSON is stored as the tag before any parsing, so an empty result also
                // clears the tag, and the text is then blanked.
                tvAttrs.setTag(str);
                if (!TextUtils.isEmpty(str)) {
                    ArrayList<WMAttrsBean> attrsList = new Gson().fromJson(str, new TypeToken<ArrayList<WMAttrsBean>>() {
                    }.getType());
                    StringBuffer s = new StringBuffer();
                    for (WMAttrsBean bean : attrsList) {
                        s.append(bean.getName());
                        s.append(",");
                    }

                    String names = s.toString();
                    if (!TextUtils.isEmpty(names)) {
                        names = names.substring(0, names.length() - 1);
                        tvAttrs.setText(names);
                    }

                } else {
                    tvAttrs.setText("");
                }
                Logger.i("attrsData", str);
            }
        } else if (requestCode == 1 && resultCode == 666) {//规格编辑返回
            if (data != null) {
                // The returned string has the form "specs&&combinations". Only the combinations at
                // index 1 are shown, while the whole string is kept in the tag for submitGoods. A
                // literal "null" is treated like an empty result and blanks the text.
                String str = data.getStringExtra("sizeData");
                tvSize.setTag(str);
                if (!TextUtils.isEmpty(str) && !"null".equals(str)) {
                    String[] arr = str.split("&&");
                    String sizeCombStr = arr[1];//获取规格组合集合json字符串
                    ArrayList<WMSizeZuHeBean> wmSizeList = new Gson().fromJson(sizeCombStr, new TypeToken<ArrayList<WMSizeZuHeBean>>() {
                    }.getType());
                    if (wmSizeList != null) {
                        StringBuffer buffer = new StringBuffer();
                        for (WMSizeZuHeBean bean : wmSizeList) {
                            buffer.append("价格：");
                            buffer.append(bean.getPrice());//规格组合价格
                            buffer.append("元");
                            buffer.append("\n");

                            buffer.append("库存：");
                            buffer.append(bean.getStock());//规格组合库存
                            buffer.append("\n");

                            buffer.append("规格：");
                            buffer.append(bean.getName());//规格组合名称
                            buffer.append("\n\n");
                        }
                        String sizeStr = buffer.toString();

                        if (!TextUtils.isEmpty(sizeStr)) {
                            sizeStr = sizeStr.substring(0, sizeStr.length() - 2);
                        }
                        tvSize.setText(sizeStr);
                    }
                } else {
                    tvSize.setText("");
                }
                Logger.i("sizeData", str);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
