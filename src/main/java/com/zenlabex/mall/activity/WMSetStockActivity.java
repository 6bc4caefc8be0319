/*
 * Edits the two stock numbers of every size of one food item and saves them. startActivity
 * launches the screen for a result with the item id. init sets up a list whose rows write typed
 * text straight back into the adapter's item objects, then requests the current stock. result
 * receives both the load response and the save response and dispatches on the request code.
 * Tapping the right title view checks that every row has both values, sends the whole list as
 * JSON, and on a success code sets result 777 and finishes.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IWM;
import com.zenlabex.mall.api.impl.WMImpl;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.WMFoodStock;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WMSetStockActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Its mList is the one copy of the data: the row watchers edit it in place, and the save step
     * both validates and serializes it.
     */
    BaseRecyclerAdapter<WMFoodStock.WMFoodStockItem> wmSetStockAdapter = null;

    /**
     * Started with request code 1. The caller gets result code 777 only after a successful save;
     * leaving through tvLeft sets no result here.
     */
    public static final void startActivity(Activity act, String gId){
        Intent it = new Intent(act, WMSetStockActivity.class);
        it.putExtra("gId",gId);
        act.startActivityForResult(it, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wm_set_stock);
        // Binding must precede init, because init immediately uses tvTitle, tvLeft, tvRight and
        // rv.
        ButterKnife.bind(this);
        init();
    }
    void init(){
        // mImmersionBar is a field inherited from BaseActivity.
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);

        tvTitle.setText("规格");
        tvLeft.setVisibility(View.VISIBLE);

        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        wmSetStockAdapter = new BaseRecyclerAdapter<WMFoodStock.WMFoodStockItem>(R.layout.pop_set_stock_item) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, WMFoodStock.WMFoodStockItem model, int position) {
                TextView tvSize = (TextView)holder.findViewById(R.id.tvSize);
                EditText etTodayStock = (EditText)holder.findViewById(R.id.etTodayStock);
                EditText etMaxStock = (EditText)holder.findViewById(R.id.etMaxStock);

                // The model's current values become the initial text of the two inputs.
                String day_max_stock = model.getDay_max_stock();
                String stock = model.getStock();
                tvSize.setText(model.getName());

                // On every edit, the current text is copied into the item at this row's position.
                // Cleared text is stored as an empty string, which the save check then reports as
                // missing.
                TextWatcher stockWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String str = "";
                        WMFoodStock.WMFoodStockItem foodStockItem = null;
                        if(!TextUtils.isEmpty(s)) str = s.toString();
                        foodStockItem = wmSetStockAdapter.mList.get(position);
                        foodStockItem.setStock(str);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                };
                holder.setText(etTodayStock, stock, stockWatcher);
                // Same pattern as the stock watcher, but it writes the daily maximum.
                TextWatcher maxStockWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String str = "";
                        WMFoodStock.WMFoodStockItem foodStockItem = null;
                        if(!TextUtils.isEmpty(s)) str = s.toString();
                        foodStockItem = wmSetStockAdapter.mList.get(position);
                        foodStockItem.setDay_max_stock(str);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holder.setText(etMaxStock, day_max_stock, maxStockWatcher);
            }
        };
        rv.setAdapter(wmSetStockAdapter);

        // The id is put into the request unchanged, even if the extra is missing and it is null.
        String gId = getIntent().getStringExtra("gId");
        // This progress indicator is hidden in result, whichever way the request ends.
        showProgressToast(this);
        food_stock(gId);
    }

    /**
     * The response comes back through result, because this activity is passed as the callback.
     */
    private void food_stock(String id){
        IWM iWM = new WMImpl();
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("id",id);
        iWM.food_stock(this,param,this);
    }

    /**
     * Only the serialized list is sent; no item id is added to this request.
     */
    private void food_stock_update(String size_composejson){
        IWM iWM = new WMImpl();
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("size_composejson", size_composejson);
        iWM.food_stock_update(this,param,this);
    }


    @Override
    public void result(Object... objects) {
        // The expected layout is objects[0] as a success flag, [1] as an Integer request code and
        // [2] as a response map. On a false flag only the progress indicator is hidden.
        boolean b = (Boolean)objects[0];
        if(b){
            int isWhat = (Integer)objects[1];
            Map<String, Object> map = (Map<String, Object>)objects[2];
            switch (isWhat){ //根据不同的请求展示其数据
                case 6:             //食物库存
                    setStockList(map);
                    break;
                case 5:      //食物库存更新
                    // A null or empty map is ignored, so the screen stays open without any
                    // message.
                    if(map!=null&&map.size()!=0){
                        JsonBean jsonBean = (JsonBean) map.get("jsonBean");
                        String code = jsonBean.getCode();
                        if("0".equals(code)){
                            setResult(777);
                            finish();
                        }else{
                            String msg = jsonBean.getMsg();
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg+"");
                        }
                    }
                    break;
            }
        }
        // This runs for every callback, so a failed load or save still dismisses the progress
        // indicator.
        hideProgressToast();
    }

    /**
     * Only the code "0" counts as success. Its data string is parsed by Gson into WMFoodStock, and
     * a non-null list replaces the adapter's contents. On any other code the server message is
     * shown; msg+"" turns a null message into the text "null".
     */
    private void setStockList(Map<String, Object> map ){
        if(map!=null&&map.size()!=0){
            JsonBean jsonBean = (JsonBean) map.get("jsonBean");
            String code = jsonBean.getCode();
            if("0".equals(code)){
                String data = jsonBean.getData();
                if(!TextUtils.isEmpty(data)){
                    Gson gson = new Gson();
                    WMFoodStock wmFoodStock = gson.fromJson(data, WMFoodStock.class);
                    ArrayList<WMFoodStock.WMFoodStockItem> list = wmFoodStock.getList();
                    if(list!=null)wmSetStockAdapter.refresh(list);
                }
            }else{
                String msg = jsonBean.getMsg();
                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg+"");

            }
        }
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                List<WMFoodStock.WMFoodStockItem> list = wmSetStockAdapter.mList;

                // The check stops at the first incomplete row, testing stock before the daily
                // maximum, and shows a toast naming that row. Example: rows A (stock "5", max "")
                // and B (stock "") give a toast about A's maximum only, and nothing is sent.
                boolean running = true;
                for(WMFoodStock.WMFoodStockItem item: list ){
                    String day_max_stock = item.getDay_max_stock();
                    String stock = item.getStock();
                    String name = item.getName();
                    if(TextUtils.isEmpty(stock)){
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入 '"+name+"' 今日最大库存");
                        running = false;
                        break;
                    }
                    if(TextUtils.isEmpty(day_max_stock)){
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "请输入 '"+name+"' 每日最大库存");
                        running = false;
                        break;
                    }
                }

                // An empty list passes the check, and then "[]" is sent.
                if(running){
                    showProgressToast(this);
                    Gson gson = new Gson();
                    String s = gson.toJson(wmSetStockAdapter.mList);
                    food_stock_update(s);
                }
                break;
        }
    }
}
