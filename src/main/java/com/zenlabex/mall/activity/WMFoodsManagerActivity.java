/*
 * Shows a merchant's takeaway goods in two linked lists. Food categories are on the left, and the
 * right holds one flat list in which each category's title row is followed by its goods. The
 * status tabs request the list from the server with a status filter, and the reply comes back
 * through result(), which fills both adapters, rebuilds the header decoration and sets a count
 * badge on each tab. Clicking a category scrolls the right list so that category's title row is
 * pinned at the top, while scrolling the right list reports back through check() to move the left
 * selection. Row actions open the stock, edit, sort and create screens, or toggle a good's shelf
 * status and then reload with the same filter.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.CheckListener;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IWM;
import com.zenlabex.mall.api.impl.WMImpl;
import com.zenlabex.mall.bean.FoodManage;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.ItemHeaderDecoration;
import com.zenlabex.mall.view.SetStockPop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * <p>说明：外卖商品管理类
 */
public class WMFoodsManagerActivity extends BaseActivity implements CheckListener, IHttpResult {

    /**
     * Index in the right flat list that setRightData aims for; the scroll listener reads it again
     * when the move had to be finished later.
     */
    private int mIndex = 0;//记录目标项位置

    /**
     * Set only by smoothMoveToPosition when the target lay below the last visible row; the
     * listener clears it on the next scroll callback and completes the move.
     */
    private boolean move = false;//目标项是否在最后一个可见项之后

    /**
     * Called by the header decoration that result() registers; it forwards to setChecked, where
     * checked false means the right list was scrolled rather than a category clicked.
     */
    @Override
    public void check(int position, boolean checked) {
        setChecked(position, checked);
    }

    /**
     * Completes the deferred case of smoothMoveToPosition. scrollToPosition only brings a target
     * that lies below the screen into view, so once the list reports a scroll, the target's top
     * offset is scrolled away to pin it at the top.
     */
    private class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //当目标项在最后一个可见的项之后
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false;
                //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                Log.d("n---->", String.valueOf(n));
                // n is the target's index among the attached children. Example: mIndex 12 with
                // first visible 9 gives child 3; a target that is not on screen is left alone.
                if (n >= 0 && n < rvRight.getChildCount()) {
                    int top = rvRight.getChildAt(n).getTop();
                    Log.d("top--->", String.valueOf(top));
                    //移动到将要置顶的项滚动到适当的位置
                    rvRight.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Either this callback or onScrollStateChanged does the pinning; whichever sees move
            // first clears it, so the offset is applied only once per move.
            if (move) {
                move = false;
                //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < rvRight.getChildCount()) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = rvRight.getChildAt(n).getTop();
                    //RecyclerView滚动该项到顶部
                    rvRight.scrollBy(0, top);
                }
            }
        }
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLeft)
    TextView tvLeft;

    @BindView(R.id.llayStatus0)
    LinearLayout llayStatus0;
    @BindView(R.id.tvStatus0)
    TextView tvStatus0;
    @BindView(R.id.llayStatus1)
    LinearLayout llayStatus1;
    @BindView(R.id.tvStatus1)
    TextView tvStatus1;
    @BindView(R.id.llayStatus2)
    LinearLayout llayStatus2;
    @BindView(R.id.tvStatus2)
    TextView tvStatus2;
    @BindView(R.id.llayStatus3)
    LinearLayout llayStatus3;
    @BindView(R.id.tvStatus3)
    TextView tvStatus3;

    @BindView(R.id.tvNewBuild)
    TextView tvNewBuild;
    @BindView(R.id.llay)
    LinearLayout llay;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.llay2)
    LinearLayout llay2;

    @BindView(R.id.rvLeft)
    RecyclerView rvLeft;
    @BindView(R.id.rlayLeft)
    RelativeLayout rlayLeft;
    @BindView(R.id.rvRight)
    RecyclerView rvRight;
    @BindView(R.id.rlayRight)
    RelativeLayout rlayRight;

    /**
     * Set by a left click so that the next check(..., false) coming from the right list does not
     * overwrite the clicked selection; that call clears it again.
     */
    private boolean isMoved;
    /**
     * Last clicked category position; setChecked turns it into the decoration's current tag, which
     * matches the category index that result() writes into each row's tag.
     */
    private int targetPosition;
    ItemHeaderDecoration mDecoration;

    /**
     * Selected category row; the left adapter gives the selected colours only to the row whose
     * position equals this value.
     */
    int leftPos = 0;
    BaseRecyclerAdapter<FoodManage.FoodType> typeAdapter = null;
    BaseRecyclerAdapter<FoodManage.FoodBean> foodsAdapter = null;

    /**
     * mLinearLayoutManager drives the left category list and mManager the right goods list; the
     * scroll maths reads first and last visible positions from them.
     */
    LinearLayoutManager mLinearLayoutManager = null;
    LinearLayoutManager mManager = null;

    /**
     * One badge per status tab, bound in init and given its count in result().
     */
    QBadgeView statusQB0 = null;
    QBadgeView statusQB1 = null;
    QBadgeView statusQB2 = null;
    QBadgeView statusQB3 = null;

    /**
     * Filter of the last list request: "" for all, or "0", "1", "2" as the right adapter labels
     * them. It is reused to reload after a status change, after result code 777 and on events of
     * type 9.
     */
    String cStatus = "";

    /**
     * Starts the screen for a result with request code 1.
     */
    public final static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, WMFoodsManagerActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wm_foods_manager);

        // Binding must come before init(), because init reads every bound view.
        ButterKnife.bind(this);

        init();
    }

    void init() {
        mImmersionBar = ImmersionBarUtil.getInstance()
                .initImmersionBar(this, R.color.color_ffffff, true, true);

        tvTitle.setText("商品管理");
        tvLeft.setVisibility(View.VISIBLE);

        // Paired with the unregister in onDestroy; without it messageEventBus receives nothing.
        EventBus.getDefault().register(this);

        // Each badge is anchored at the top end of its tab; the first tab uses a larger horizontal
        // offset than the other three.
        statusQB0 = new QBadgeView(this);
        statusQB0.setBadgeGravity(Gravity.END | Gravity.TOP).bindTarget(llayStatus0)
                .setBadgeTextSize(8, true).setGravityOffset(13, 0, true)
                .setBadgeBackgroundColor(Color.parseColor("#FFB03B")).setShowShadow(false);
        statusQB1 = new QBadgeView(this);
        statusQB1.setBadgeGravity(Gravity.END | Gravity.TOP).bindTarget(llayStatus1)
                .setBadgeTextSize(8, true).setGravityOffset(8, 0, true)
                .setBadgeBackgroundColor(Color.parseColor("#FFB03B")).setShowShadow(false);
        statusQB2 = new QBadgeView(this);
        statusQB2.setBadgeGravity(Gravity.END | Gravity.TOP).bindTarget(llayStatus2)
                .setBadgeTextSize(8, true).setGravityOffset(8, 0, true)
                .setBadgeBackgroundColor(Color.parseColor("#FFB03B")).setShowShadow(false);
        statusQB3 = new QBadgeView(this);
        statusQB3.setBadgeGravity(Gravity.END | Gravity.TOP).bindTarget(llayStatus3)
                .setBadgeTextSize(8, true).setGravityOffset(8, 0, true)
                .setBadgeBackgroundColor(Color.parseColor("#FFB03B")).setShowShadow(false);

        //设置LinearLayoutManager
        mLinearLayoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        rvLeft.setLayoutManager(mLinearLayoutManager);
        rvLeft.setHasFixedSize(true);
        //设置Adapter
        typeAdapter = new BaseRecyclerAdapter<FoodManage.FoodType>(R.layout.item_food_type_wm) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, FoodManage.FoodType model, int position) {
                TextView tvType = (TextView) holder.findViewById(R.id.tvType);

                String name = model.getName();
                tvType.setText(name);

                // Only the row equal to leftPos gets the selected colours; setTypeCheckedPosition
                // redraws every row so the highlight moves.
                if (leftPos == position) {
                    tvType.setTextColor(Color.parseColor("#333333"));
                    tvType.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    tvType.setTextColor(Color.parseColor("#666666"));
                    tvType.setBackgroundColor(Color.parseColor("#F4F4F4"));
                }
            }
        };
        rvLeft.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked category becomes the target of the sort and new-product buttons.
                tvSort.setTag(typeAdapter.mList.get(position));

                isMoved = true;//表明ReyclerView正在移动
                targetPosition = position;//更新targetPosition的值
                //调用setChecked()这个方法
                setChecked(position, true);
            }
        });

        rvRight.addOnScrollListener(new RecyclerViewListener());
        // The right list has its own manager so that its visible positions can be read apart from
        // the left list.
        mManager = new LinearLayoutManager(mContext);
        rvRight.setLayoutManager(mManager);
        rvRight.setHasFixedSize(true);
        //设置adapter
        foodsAdapter = new BaseRecyclerAdapter<FoodManage.FoodBean>(R.layout.item_food_wm) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, FoodManage.FoodBean model, int position) {
                TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);

                LinearLayout llayTitle = (LinearLayout) holder.findViewById(R.id.root);

                ImageView iv = (ImageView) holder.findViewById(R.id.iv);
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                TextView tvSaleNum = (TextView) holder.findViewById(R.id.tvSaleNum);
                TextView tvPrice = (TextView) holder.findViewById(R.id.tvPrice);
                TextView tvKCNum = (TextView) holder.findViewById(R.id.tvKCNum);
                TextView tvStatus = (TextView) holder.findViewById(R.id.tvStatus);
                RelativeLayout ralyFoodInfo = (RelativeLayout) holder.findViewById(R.id.ralyFoodInfo);
                TextView tvEnptyHint = (TextView) holder.findViewById(R.id.tvEnptyHint);

                // Title rows built in result() show only the category name with the goods block
                // hidden, so one layout serves both kinds of row.
                if (model.isTitle()) {
                    llayTitle.setVisibility(View.VISIBLE);
                    ralyFoodInfo.setVisibility(View.GONE);

                    tvTitle.setText(model.getTitleName());
                } else {
                    llayTitle.setVisibility(View.GONE);
                    ralyFoodInfo.setVisibility(View.VISIBLE);

                    String pic = model.getPic();//商品图
                    String name = model.getName();//商品名称
                    String salenum = model.getSalenum();//商品销量
                    // Missing sales, price and stock values are shown as 0, each with its label or
                    // currency prefix.
                    salenum = TextUtils.isEmpty(salenum) ? "0" : salenum;
                    salenum = "销量" + salenum;
                    String min_price = model.getMin_price();//商品价格
                    min_price = TextUtils.isEmpty(min_price) ? "0" : min_price;
                    min_price = getString(R.string.str_yuan_symbol) + min_price;
                    String stock = model.getStock();//商品库存
                    stock = TextUtils.isEmpty(stock) ? "0" : stock;
                    stock = "库存" + stock;

                    String status = model.getStatus();
                    // A sold-out good ("2") shows the empty hint but keeps the 上架 label, so the
                    // toggle below treats it like an on-shelf good.
                    if (!TextUtils.isEmpty(status)) {
                        tvStatus.setTag(status);
                        tvEnptyHint.setTag(status);
                        switch (status) {
                            case "0"://下架
                                tvEnptyHint.setVisibility(View.GONE);
                                tvStatus.setText("下架");
                                break;
                            case "1"://上架
                                tvEnptyHint.setVisibility(View.GONE);
                                tvStatus.setText("上架");
                                break;
                            case "2"://售罄
                                tvEnptyHint.setVisibility(View.VISIBLE);
                                tvStatus.setText("上架");
                                break;
                        }

                    }

                    GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), pic, R.mipmap.bg_334, iv);
                    tvName.setText(name);
                    tvSaleNum.setText(salenum);
                    tvPrice.setText(min_price);
                    tvKCNum.setText(stock);
                    // Listeners are set again on every bind, so a recycled view always acts on the
                    // model currently bound to it.
                    tvKCNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String fid = model.getId();
                            //修改库存
                            WMSetStockActivity.startActivity(WMFoodsManagerActivity.this, fid);
                        }
                    });

                    tvStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showProgressToast(WMFoodsManagerActivity.this);
                            // The toggle is decided by the label, not by the model. The label 下架
                            // sends status "1", and any other label sends "0"; the reply is
                            // handled in result() case 2.
                            String statusNew = tvStatus.getText().toString();
                            String fid = model.getId();
                            if ("下架".equals(statusNew))
                                food_update_status(fid, String.valueOf(1));

                            else
                                food_update_status(fid, String.valueOf(0));

                        }
                    });
                }
            }
        };

        // The editor always opens with the row's category and id; when is_update is "0", a toast
        // is shown as well.
        foodsAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FoodManage.FoodBean fb = foodsAdapter.mList.get(position);//当前点击的商品
                String typeId = fb.getWaretypeid();//当前商品所属类别
                String fid = fb.getId();//当前商品ID
                String active = fb.getIs_update();
                WMFoodCreateActivity.startActivity(WMFoodsManagerActivity.this, typeId, fid);
                //是活动商品时提示不能修改信息
                if ("0".equals(active))
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "活动商品不能修改信息");
            }
        });

        rvRight.setAdapter(foodsAdapter);

        // The first load acts as a click on the "all" tab, so the first request is sent with
        // status "".
        onViewClicked(tvStatus0);
    }

    //查询商品列表
    private void food_manage(String status) {

        // The filter is stored before the request so that later reloads repeat the same query.
        cStatus = status;

        // All tabs are reset first and then one is highlighted; a status outside the four cases
        // leaves none highlighted.
        tvStatus0.setTextColor(Color.parseColor("#333333"));
        tvStatus1.setTextColor(Color.parseColor("#333333"));
        tvStatus2.setTextColor(Color.parseColor("#333333"));
        tvStatus3.setTextColor(Color.parseColor("#333333"));

        switch (status) {
            case "":
                tvStatus0.setTextColor(Color.parseColor("#FFB03B"));
                break;
            case "0":
                tvStatus1.setTextColor(Color.parseColor("#FFB03B"));
                break;
            case "1":
                tvStatus2.setTextColor(Color.parseColor("#FFB03B"));
                break;
            case "2":
                tvStatus3.setTextColor(Color.parseColor("#FFB03B"));
                break;
            default:
                break;
        }

        // The reply arrives through result(), whose case 1 fills the lists and badges.
        IWM iwm = new WMImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("status", status);
        iwm.food_manage(this, params, this);
    }

    //修改商品状态(上架、下架)
    private void food_update_status(String fid, String type) {
        // The reply arrives in result() case 2, which reloads on success and toasts the server
        // message.
        IWM iwm = new WMImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("id", fid);
        params.put("status", type);
        iwm.food_update_status(this, params, this);
    }

    /**
     * 当左侧点击或者右侧滑动时被调用
     */
    private void setChecked(int position, boolean isClick) {
        Log.d("p-------->", String.valueOf(position));
        // The right-list index is found by counting the goods of the earlier categories plus one
        // title row per earlier category. Example: categories holding 3 and 2 goods give rows
        // title0 = 0, goods 1 to 3, title1 = 4, goods 5 and 6, title2 = 7, so clicking position 2
        // gives p = 5 and scrolls to 5 + 2 = 7.
        if (isClick) {//当用户点击左侧项时
            //更新左侧RecyclerView选中项
            setTypeCheckedPosition(position);
            //将右侧RecyclerView定位到指定位置
            int p = 0;
            for (int i = 0; i < position; i++) {
                p += typeAdapter.mList.get(i).getWare().size();
            }
            setRightData(p + position);

            // targetPosition was set to this position by the click handler just before, so the tag
            // names the clicked category.
            String tag = String.valueOf(targetPosition);
            ItemHeaderDecoration.setCurrentTag(tag);// 记录当前的tag
        } else {//当用户滑动右侧RecyclerView时，动态更新左侧RecyclerView的选中项
            // The first scroll report after a click is skipped so that it cannot move the
            // selection away from the clicked category; later reports update it.
            if (isMoved) {//由于使用RecyclerView.scrollToPosition()这个方法不能使目标项置顶，所以需要这个标识
                isMoved = false;
            } else {
                setTypeCheckedPosition(position);
            }
            //右侧列表滚动时，需要更新标题栏
            String tag = String.valueOf(position);
            ItemHeaderDecoration.setCurrentTag(tag);// 记录当前的tag
        }

        // In both branches the selected category row is then scrolled toward the middle of the
        // left list.
        moveToCenter(position);
    }

    /**
     * 将选中项自动移动至屏幕中央
     */
    private void moveToCenter(int position) {
        //将点击的position转换为当前屏幕上可见的item的位置以便于计算距离顶部的高度，从而进行移动居中
        View childAt = rvLeft.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());
        // getChildAt returns null when the row is not attached, and then nothing scrolls. y is the
        // row's top minus half the list height; for example, top 100 in an 800 pixel list gives
        // -300, scrolling up until the row's top reaches the middle.
        if (childAt != null) {
            int y = (childAt.getTop() - rvLeft.getHeight() / 2);
            rvLeft.smoothScrollBy(0, y);
        }
    }

    void setTypeCheckedPosition(int position) {
        leftPos = position;
        // A full redraw is used so that the previously selected row loses its colours as well.
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * 右侧联动
     */
    public void setRightData(int n) {
        // Stored before scrolling so the listener can still find the target if
        // smoothMoveToPosition has to defer the move.
        mIndex = n;
        //调用RecyclerView的stopScroll()方法可以停止RecyclerView的滚动效果
        rvRight.stopScroll();
        smoothMoveToPosition(n);
    }

    /**
     * 利用RecyclerView滚动到指定位置
     */
    private void smoothMoveToPosition(int n) {
        //获取第一个可见项的位置
        int firstItem = mManager.findFirstVisibleItemPosition();
        //获取最后一个可见项的位置
        int lastItem = mManager.findLastVisibleItemPosition();
        Log.d("first--->", String.valueOf(firstItem));
        Log.d("last--->", String.valueOf(lastItem));
        // There are three cases. A target at or above the first visible row is placed at the top
        // by scrollToPosition. A target on screen is scrolled by its top offset. A target below
        // the screen is first brought into view, and the listener then pins it.
        if (n <= firstItem) {
            //当目标项在第一个可见项之前，调用RecyclerView的scrollToPosition(n)方法滚动到指定位置
            rvRight.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当目标项在最后一个可见项之内，使用RecyclerView.scrollBy(int x， int y)方法，将要置顶的项滚动到适当的位置
            Log.d("pos---->", String.valueOf(n) + "VS" + firstItem);
            // Example: first visible 4 and n 7 give child index 3; scrolling by its top puts that
            // row at the top of the list.
            int top = rvRight.getChildAt(n - firstItem).getTop();
            Log.d("top---->", String.valueOf(top));
            rvRight.scrollBy(0, top);
        } else {
            //当目标项在最后一个可见项的下方时，先把目标项滚动至可见，再由滚动监听将目标项置顶
            rvRight.scrollToPosition(n);
            // Tells RecyclerViewListener to finish the move once the jump has happened.
            move = true;
        }
    }


    /**
     * Shows the stock dialog without a title, dismissable by touching outside, and sized to
     * getWindowWidth() after it is shown.
     */
    void setStockPopShow() {
        SetStockPop pop = new SetStockPop(this, new SetStockPop.IChoiceListItem() {
            @Override
            public void backValue(String data) {

            }
        });
        pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pop.setCanceledOnTouchOutside(true);
        pop.setCancelable(true);
        pop.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        pop.show();
        WindowManager.LayoutParams params = pop.getWindow().getAttributes();
        params.width = getWindowWidth();
        pop.getWindow().setAttributes(params);
    }

    /**
     * The four tabs map to filters "", "0", "1" and "2", each with a progress toast; init and
     * onActivityResult also call this directly with tvStatus0.
     */
    @OnClick({R.id.tvLeft, R.id.tvStatus0, R.id.tvStatus1, R.id.tvStatus2, R.id.tvStatus3, R.id.tvType, R.id.tvSort, R.id.tvNewBuild})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStatus0:
                showProgressToast(this);
                food_manage("");
                break;
            case R.id.tvStatus1:
                showProgressToast(this);
                food_manage("0");
                break;
            case R.id.tvStatus2:
                showProgressToast(this);
                food_manage("1");
                break;
            case R.id.tvStatus3:
                showProgressToast(this);
                food_manage("2");
                break;
            case R.id.tvLeft://返回
                finish();
                break;
            case R.id.tvType://排序(设置分类)
                WMTypeSortActivity.startActivity(this, false, "");
                break;
            case R.id.tvSort://调整排序
                // The sort screen opens only once a category has been stored in the tag, either by
                // a reload or by a left click.
                if (tvSort.getTag() != null)
                    WMFoodSortActivity.startActivity(this, (FoodManage.FoodType) tvSort.getTag());
                break;
            case R.id.tvNewBuild://添加商品
                // A new good is preselected to the stored category, or to "" when none is stored
                // yet.
                String typeId = tvSort.getTag() != null ? ((FoodManage.FoodType) tvSort.getTag()).getId() : "";
                WMFoodCreateActivity.startActivity(this, typeId, null);
                break;
        }
    }

    /**
     * params[0] is the success flag, params[1] the request kind (1 for the list, 2 for a status
     * change), and params[2] a map holding the parsed object. The progress toast is hidden at the
     * end whether the request succeeded or not.
     */
    @Override
    public void result(Object... params) {
        boolean suc = (boolean) params[0];
        if (suc) {
            int whatHttp = (int) params[1];
            Map map = (Map) params[2];
            switch (whatHttp) {
                case 1://查询商品列表
                    if (map != null && map.size() != 0) {
                        FoodManage foodManage = (FoodManage) map.get("foodManage");
                        if (foodManage != null) {
                            ArrayList<FoodManage.FoodType> data = foodManage.getTypelist();
                            //商品分类设置
                            if (data != null) {
                                // After each reload the sort and new-product target defaults to
                                // the first category until a left click replaces it.
                                if (data.size() > 0)
                                    tvSort.setTag(data.get(0));
                                typeAdapter.refresh(data);
                                //商品信息设置
                                ArrayList<FoodManage.FoodBean> mFoodBeanList = new ArrayList<>();
                                // Example: categories A with two goods and B with one give [title
                                // A "0", A1 "0", A2 "0", title B "1", B1 "1"]. The index sum in
                                // setChecked depends on this title-then-goods order.
                                for (int i = 0; i < data.size(); i++) {
                                    FoodManage.FoodBean fbTitle = new FoodManage.FoodBean();
                                    fbTitle.setTitle(true);
                                    fbTitle.setTitleName(data.get(i).getName());
                                    fbTitle.setTag(String.valueOf(i));
                                    mFoodBeanList.add(fbTitle);
                                    List<FoodManage.FoodBean> fblist = data.get(i).getWare();
                                    for (int j = 0; j < fblist.size(); j++) {
                                        FoodManage.FoodBean fb = fblist.get(j);
                                        fb.setTag(String.valueOf(i));
                                        fb.setTitleName(data.get(i).getName());
                                        mFoodBeanList.add(fb);
                                    }

                                }
                                //刷新
                                foodsAdapter.mList = mFoodBeanList;

                                // The old decoration is removed so that decorations do not stack
                                // up across reloads; the new one is built over the fresh row list
                                // and reports scrolls back through check().
                                if (mDecoration != null)
                                    rvRight.removeItemDecoration(mDecoration);
                                mDecoration = new ItemHeaderDecoration(mContext, foodsAdapter.mList);
                                mDecoration.setCheckListener(this);
                                rvRight.addItemDecoration(mDecoration);
                                foodsAdapter.notifyDataSetChanged();
                            }
                            String status0B = foodManage.getTips_whole();
                            String status1B = foodManage.getTips_lower();
                            String status2B = foodManage.getTips_upper();
                            String status3B = foodManage.getTips_short_sale();

                            // An empty count becomes 0; each tab's badge then shows its own total.
                            int status0N = TextUtils.isEmpty(status0B) ? 0 : Integer.parseInt(status0B);
                            int status1N = TextUtils.isEmpty(status1B) ? 0 : Integer.parseInt(status1B);
                            int status2N = TextUtils.isEmpty(status2B) ? 0 : Integer.parseInt(status2B);
                            int status3N = TextUtils.isEmpty(status3B) ? 0 : Integer.parseInt(status3B);

                            statusQB0.setBadgeNumber(status0N);
                            statusQB1.setBadgeNumber(status1N);
                            statusQB2.setBadgeNumber(status2N);
                            statusQB3.setBadgeNumber(status3N);


                        }

                    }
                    break;
                case 2://修改商品状态
                    if (map != null && map.size() != 0) {
                        JsonBean jb = (JsonBean) map.get("jsonBean");
                        // A code of "0" counts as success and reloads the list with the current
                        // filter; the server message is toasted in either case.
                        if ("0".equals(jb.getCode())) {
                            showProgressToast(this);
                            food_manage(cStatus);

                        }
                        String msg = jb.getMsg();
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + msg);
                    }
                    break;

            }
        }
        hideProgressToast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. Result code 666 reloads the "all" tab and resets the
        // filter, and 777 reloads with the current filter.
        if (requestCode == 1 && resultCode == 666)
            onViewClicked(tvStatus0);
        else if (requestCode == 1 && resultCode == 777) {
            showProgressToast(this);
            food_manage(cStatus);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        // Events of type 9 reload with the current filter, without showing the progress toast.
        if (messageEvent.getType() == 9) {
            food_manage(cStatus);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in init so that the finished activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
