/*
 * Shows the dishes of one food type in a reorderable list and posts their final order to the
 * server. startActivity passes the type, and init loads its ware list into the adapter and stores
 * the type id on tvCreate's tag. tvSort's tag (0 off, 1 on) is a shared mode flag: row binding,
 * the long-press drag listener and onViewClicked all read it. Saving joins the adapter's ids and
 * calls food_sort, and result finishes with code 777 when the server answers "0". Dishes returned
 * with result code 888 are merged back into the list by id.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IWM;
import com.zenlabex.mall.api.impl.WMImpl;
import com.zenlabex.mall.bean.FoodManage;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.OnRecyclerItemClickListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WMFoodSortActivity extends BaseActivity implements IHttpResult {
    /**
     * Starts for result with request code 1. The type travels as the "foodType" extra, which init
     * reads back with getSerializableExtra.
     */
    public static final void startActivity(Activity context, FoodManage.FoodType ft) {
        Intent intent = new Intent(context, WMFoodSortActivity.class);
        intent.putExtra("foodType", ft);
        context.startActivityForResult(intent, 1);
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.tvCreate)
    TextView tvCreate;
    @BindView(R.id.llayFooter)
    LinearLayout llayFooter;

    /**
     * Its mList is the one list whose order drives display, drags, delete and move-to-top, saving,
     * and merging of returned dishes.
     */
    BaseRecyclerAdapter<FoodManage.FoodBean> foodAdapter = null;
    /**
     * Drags are started by hand from onItemLongClick, because the callback turns off built-in
     * long-press dragging.
     */
    ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wm_food_sort);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);
        // tvRight sends the order in onViewClicked. Only its label is set here; its visibility
        // follows sort mode.
        tvRight.setText("保存");
        tvLeft.setVisibility(View.VISIBLE);

        rvType.setLayoutManager(new LinearLayoutManager(this));
        rvType.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.dp_10)
                .color(getResources().getColor(R.color.main_color_bg)).build());
        rvType.setHasFixedSize(true);
        // Rows are rebound on every notifyDataSetChanged, which is how a change of sort mode shows
        // or hides each row's controls.
        rvType.setAdapter(foodAdapter = new BaseRecyclerAdapter<FoodManage.FoodBean>(R.layout.item_food_sort) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final FoodManage.FoodBean model, int position) {
                ImageView ivFood = holder.findViewById(R.id.ivFood);
                TextView tvEnptyHint = holder.findViewById(R.id.tvEnptyHint);
                TextView tvName = holder.findViewById(R.id.tvName);
                TextView tvSaleNum = holder.findViewById(R.id.tvSaleNum);
                TextView tvPrice = holder.findViewById(R.id.tvPrice);
                LinearLayout llayZD = holder.findViewById(R.id.llayZD);
                ImageView ivDel = holder.findViewById(R.id.ivDel);
                TextView tvZD = holder.findViewById(R.id.tvZD);

                String fimgUrl = model.getPic();
                String fname = model.getName();
                String fsaleNum = model.getSalenum();
                // An empty or null count falls back to "0" after the label prefix.
                fsaleNum = "销量" + (TextUtils.isEmpty(fsaleNum) ? "0" : fsaleNum);
                String fprice = model.getMin_price();
                // The same fallback applies to price, then the currency symbol string is put in
                // front, so "12.5" shows as symbol plus "12.5".
                fprice = TextUtils.isEmpty(fprice) ? "0" : fprice;
                fprice = getString(R.string.str_yuan_symbol) + fprice;

                TextUtils.isEmpty(model.getStock());

                // The raw status is also kept as the hint's tag. Only "2" shows the hint, while
                // "0" and "1" hide it; any other value, or an empty status, leaves the recycled
                // view's visibility unchanged.
                String goodsStatus = model.getStatus();
                if (!TextUtils.isEmpty(goodsStatus)) {
                    tvEnptyHint.setTag(goodsStatus);
                    switch (goodsStatus) {
                        case "0":
                            tvEnptyHint.setVisibility(View.GONE);
                            break;
                        case "1":
                            tvEnptyHint.setVisibility(View.GONE);
                            break;
                        case "2":
                            tvEnptyHint.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                GlideUtils.getGlideUtils().loadGlide(WMFoodSortActivity.this.getApplicationContext(), fimgUrl, R.mipmap.bg_334, ivFood);
                tvName.setText(fname);
                tvSaleNum.setText(fsaleNum);
                tvPrice.setText(fprice);

                // Reads the mode flag: 0 hides the move-to-top and delete controls, and any other
                // value shows them.
                int sort = (int) tvSort.getTag();
                if (0 == sort) {
                    llayZD.setVisibility(View.GONE);
                    ivDel.setVisibility(View.GONE);
                } else {//1开启
                    llayZD.setVisibility(View.VISIBLE);
                    ivDel.setVisibility(View.VISIBLE);
                }

                // These listeners capture this row's model object rather than its position, so
                // they act on the right dish even after drags have moved it.
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        foodAdapter.mList.remove(model);
                        foodAdapter.notifyDataSetChanged();
                    }
                });
                // Moves the dish to index 0 by removing it and inserting it again; a full refresh
                // then redraws every position.
                tvZD.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        foodAdapter.mList.remove(model);
                        foodAdapter.mList.add(0, model);
                        foodAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewholder, RecyclerView.ViewHolder targetViewHolder) {
                // Adjacent swaps shift each item between from and to by one. For example, from 0
                // to 2 swaps (0,1) then (1,2): the dragged item lands at 2 and the old items 1 and
                // 2 move up, which matches notifyItemMoved(0, 2).
                int from = srcViewholder.getAdapterPosition();
                int to = targetViewHolder.getAdapterPosition();
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(foodAdapter.mList, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(foodAdapter.mList, i, i - 1);
                    }
                }

                foodAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Greys the row while it is dragged; clearView sets the background back to 0
                // (transparent) when the drag ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // False means a drag can start only through the long-press listener below, which
                // checks sort mode first.
                return false;
            }
        });
        mItemTouchHelper.attachToRecyclerView(rvType);

        rvType.addOnItemTouchListener(new OnRecyclerItemClickListener(rvType) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Outside sort mode (tag 0) a long press does nothing.
                int sort = (int) tvSort.getTag();
                if (1 == sort) {
                    //1开启
                    mItemTouchHelper.startDrag(vh);
                }
            }
        });
        // With no type the list stays empty and tvCreate gets no tag, so creating is skipped and
        // saving sends an empty waretypeid.
        FoodManage.FoodType ft = (FoodManage.FoodType) getIntent().getSerializableExtra("foodType");
        if (ft != null) {
            String ftName = ft.getName();
            tvTitle.setText(ftName);
            ArrayList<FoodManage.FoodBean> fbList = ft.getWare();
            foodAdapter.refresh(fbList);
            String wareId = ft.getId();
            tvCreate.setTag(wareId);
        }
        //0 关闭   1开启
        tvSort.setTag(0);
    }

    /**
     * The response reaches result() through this activity as IHttpResult, and result() acts only
     * on request type 6.
     */
    private void food_sort(String ids, String waretypeId) {
        IWM m = new WMImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("ids", ids);
        params.put("waretypeid", waretypeId);
        m.food_sort(this, params, this);
    }

    @OnClick({R.id.tvLeft, R.id.tvSort, R.id.tvCreate, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                // Ids keep the current list order: ids 5, 9, 2 give "5,9,2," and the trailing
                // comma is cut below. An empty list gives "", which has no comma and is sent as
                // is.
                StringBuffer sb = new StringBuffer();
                List<FoodManage.FoodBean> fbList = foodAdapter.mList;
                for (FoodManage.FoodBean fb : fbList) {
                    // 商品id以“,”分隔
                    sb.append(fb.getId());
                    sb.append(",");
                }
                String ids = sb.toString();
                if (ids.contains(",")) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                // The progress toast is hidden in result().
                showProgressToast(this);
                // Uses the type id stored by init, or an empty string when there is none.
                String waretypeid = tvCreate.getTag() != null ? (String) tvCreate.getTag() : "";
                food_sort(ids, waretypeid);
                break;
            case R.id.tvSort:
                int sort = (int) tvSort.getTag();
                if (0 == sort) {
                    // Entering sort mode shows the save button and leaving it hides it; the
                    // refresh below rebinds every row to match.
                    tvSort.setTag(1);

                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvSort.setTag(0);

                    tvRight.setVisibility(View.GONE);
                }

                foodAdapter.notifyDataSetChanged();
                break;
            case R.id.tvCreate:
                //添加菜品
                if (tvCreate.getTag() != null) {
                    // Runs only when init stored a type id, which is passed along with null.
                    WMFoodCreateActivity.startActivity(this, (String) tvCreate.getTag(), null);
                }
                break;
        }
    }

    @Override
    public void result(Object... results) {
        // results holds [0] a success flag, [1] the request type and [2] a map with a JsonBean
        // under "jsonBean". Server code "0" sets result 777 and finishes, and the message is
        // toasted either way. hideProgressToast runs after every callback, failures included.
        boolean isSuccess = (boolean) results[0];
        if (isSuccess) {
            int requestType = (int) results[1];
            Map<String, Object> resultMap = (Map<String, Object>) results[2];
            if (requestType == 6) {
                if (resultMap != null && resultMap.size() != 0) {
                    JsonBean jsonBean = (JsonBean) resultMap.get("jsonBean");
                    if ("0".equals(jsonBean.getCode())) {
                        setResult(777);
                        finish();
                    }
                    String msg = jsonBean.getMsg();
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + msg);
                }
            }
        }
        hideProgressToast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 with result 888 carries an edited or new dish. It replaces the entry with the
        // same id in place; a dish with an id not in the list is appended at the end.
        if (requestCode == 1 && resultCode == 888 && data != null) {
            FoodManage.FoodBean rfb = (FoodManage.FoodBean) data.getSerializableExtra("foodBean");   //编辑\添加菜品对象
            if (rfb != null) {
                boolean isExist = false;
                final List<FoodManage.FoodBean> fbList = foodAdapter.mList;
                for (int i = 0; i < fbList.size(); i++) {
                    String lfbId = fbList.get(i).getId();
                    if (lfbId.equals(rfb.getId())) {
                        foodAdapter.mList.set(i, rfb);
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    foodAdapter.mList.add(rfb);
                }

                foodAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
