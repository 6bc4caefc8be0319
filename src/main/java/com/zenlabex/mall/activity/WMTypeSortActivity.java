/*
 * Shows the shop's goods categories in a list, in one of two modes chosen by the launching intent.
 * In select mode, taps toggle each row's check flag and the right button returns the checked
 * categories as JSON. In manage mode, the sort button puts rows into a reorder state where
 * long-press dragging, pin-to-top and delete edit the list, and the save button then posts the
 * ordered ids. init sets up the views, the adapter and the drag helper, sets the sort tag to 0 and
 * then requests the category list; result handles both the list reply and the sort reply. The
 * adapter's list and the tvSort tag are the state that binding, clicks, drags, saving and returned
 * edits all read or change in place.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zenlabex.mall.bean.TypeManage;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.OnRecyclerItemClickListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类型排序
 */
public class WMTypeSortActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Acts as the confirm button in select mode and the save button in manage mode; in manage mode
     * it is shown only while sorting is on.
     */
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rvType)
    RecyclerView rvType;
    /**
     * Sort toggle whose tag is the mode flag (0 normal, 1 sorting), read when rows are bound and
     * when a long press decides whether to start a drag.
     */
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.tvCreate)
    TextView tvCreate;
    @BindView(R.id.llayFooter)
    LinearLayout llayFooter;
    /**
     * Hidden together with the sort button in select mode.
     */
    @BindView(R.id.line11)
    View line11;

    /**
     * Holds the category list (mList) that every handler in this screen changes in place before
     * calling a notify method.
     */
    BaseRecyclerAdapter<TypeManage.TypeBean> typeAdapter = null;

    /**
     * 选择还是管理 false 管理  true 选择
     */
    boolean isSelect = false;
    /**
     * 选择的，嗲用这方法选择的
     */
    String typeIds = "";

    /**
     * Starts the screen with request code 1, so the caller gets results under that code: 444 plus
     * a datas extra after a selection, 666 after a successful sort save. typeIds is a
     * comma-separated list of ids to pre-check.
     */
    public static final void startActivity(Activity activity, boolean isSelect, String typeIds) {
        Intent intent = new Intent(activity, WMTypeSortActivity.class);
        intent.putExtra("isSelect", isSelect);
        intent.putExtra("typeIds", typeIds);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wm_type_manager);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        // May be null or empty; result then skips pre-checking, because TextUtils.isEmpty accepts
        // null.
        typeIds = getIntent().getStringExtra("typeIds");


        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.color_ffffff, true, true);

        tvTitle.setText("管理分类");

        tvLeft.setVisibility(View.VISIBLE);

        // Select mode hides the sort controls and shows the confirm button at once; manage mode
        // keeps the save button hidden until sorting is switched on.
        if (isSelect) {
            tvTitle.setText("选择分类");
            line11.setVisibility(View.GONE);
            tvSort.setVisibility(View.GONE);
            tvRight.setText("确定");
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("管理分类");
            line11.setVisibility(View.VISIBLE);
            tvSort.setVisibility(View.VISIBLE);
            tvRight.setText("保存");
            tvRight.setVisibility(View.GONE);
        }

        rvType.setLayoutManager(new LinearLayoutManager(this));
        rvType.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_10)
                .color(getResources().getColor(R.color.main_color_bg))
                .build());
        rvType.setHasFixedSize(true);
        // Rows are bound from the tvSort tag, isSelect and each bean's check flag, so a change to
        // any of these shows up after notifyDataSetChanged.
        rvType.setAdapter(typeAdapter = new BaseRecyclerAdapter<TypeManage.TypeBean>(R.layout.item_type_manager) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, TypeManage.TypeBean model, int position) {

                TextView tvType = (TextView) holder.findViewById(R.id.tvType);
                TextView tvGNum = (TextView) holder.findViewById(R.id.tvGNum);
                TextView tvCreateBtn = (TextView) holder.findViewById(R.id.tvCreate);
                TextView tvEdit = (TextView) holder.findViewById(R.id.tvEdit);
                LinearLayout llayBtn = (LinearLayout) holder.findViewById(R.id.llayBtn);
                LinearLayout llayZD = (LinearLayout) holder.findViewById(R.id.llayZD);
                ImageView ivDel = (ImageView) holder.findViewById(R.id.ivDel);
                TextView tvZD = (TextView) holder.findViewById(R.id.tvZD);
                RelativeLayout rlayItem = (RelativeLayout) holder.findViewById(R.id.rlayItem);
                ImageView ivCheckFlag = (ImageView) holder.findViewById(R.id.ivCheckFlag);

                // The tag is cast to int, so it must be set before the first bind; init sets it to
                // 0 after wiring the adapter and before the list request. Tag 0 shows the edit and
                // create buttons, tag 1 shows pin-to-top and delete.
                if ((int) tvSort.getTag() == 0) {
                    llayBtn.setVisibility(View.VISIBLE);
                    llayZD.setVisibility(View.GONE);
                    ivDel.setVisibility(View.GONE);
                } else {
                    llayBtn.setVisibility(View.GONE);
                    llayZD.setVisibility(View.VISIBLE);
                    ivDel.setVisibility(View.VISIBLE);
                }

                // Creating goods inside a category is offered only in manage mode.
                if (isSelect) {
                    tvCreateBtn.setVisibility(View.GONE);
                } else {
                    tvCreateBtn.setVisibility(View.VISIBLE);
                }

                // Checked rows get the highlighted border and check mark; the flag changes only
                // through pre-checking in result or item clicks in select mode.
                if (model.isCheck()) {
                    rlayItem.setBackgroundResource(R.drawable.shape_btn_ffb03b_4dp_enpty);
                    ivCheckFlag.setVisibility(View.VISIBLE);
                } else {
                    rlayItem.setBackgroundResource(R.drawable.shape_color_white_4dp_bg);
                    ivCheckFlag.setVisibility(View.GONE);
                }

                tvType.setText(model.getName());
                tvGNum.setText("有" + model.getNum() + "个商品");

                // Each listener captures the bean bound to the row, so it acts on that bean rather
                // than on a position that drags or deletes may shift.
                tvCreateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String typeId = model.getId();
                        WMFoodCreateActivity.startActivity(WMTypeSortActivity.this, typeId, null);
                    }
                });

                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the edit screen for this bean; a bean sent back with the same id
                        // replaces it in onActivityResult.
                        WMTypeCreateActivity.startActivity(WMTypeSortActivity.this, model);
                    }
                });

                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No request is sent here; the removal only changes the id list that the
                        // save button posts later.
                        typeAdapter.mList.remove(model);
                        typeAdapter.notifyDataSetChanged();
                    }
                });

                tvZD.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pins the row to the top by removing it and inserting it at index 0, e.g.
                        // [A,B,C] with C pinned becomes [C,A,B].
                        typeAdapter.mList.remove(model);
                        typeAdapter.mList.add(0, model);
                        typeAdapter.notifyDataSetChanged();
                    }
                });

            }
        });

        // Toggles the check flag of the bean at the clicked position only in select mode; in
        // manage mode taps do nothing.
        typeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isSelect) {
                    boolean isCheck = typeAdapter.mList.get(position).isCheck();
                    typeAdapter.mList.get(position).setCheck(!isCheck);
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });

        // Drag-only helper: swipes are disabled and drags start only from the long-press handler
        // further down.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            /**
             当我们的拖拽的状态改变时，调用，这里，我们的拖拽状态改变，我们给Item背景设置了一个浅灰色的蒙版
             * @param viewHolder
             * @param actionState
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Tints the row gray while it is being dragged; clearView resets it to transparent
                // when the drag ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            /**
             * 拖动结束时调用。
             * @param recyclerView
             * @param viewHolder
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                /*恢复透明背景。*/
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }


            /**
             官方文档翻译如下：
             * Should return a composite flag which defines the enabled move directions in each state
             * (idle, swiping, dragging).
             *(应该返回一个合成标志，它定义每个状态下的可移动方向
             * Instead of composing this flag manually, you can use {@link #makeMovementFlags(int,int)}
             * or {@link #makeFlag(int, int)}.
             *而不用手动创建这个标志，可以使用{@link #makeMovementFlags(int,int)}或{@link makeFlag(int, int)})
             * This flag is composed of 3 sets of 8 bits, where first 8 bits are for IDLE state, next
             * 8 bits are for SWIPE state and third 8 bits are for DRAG state.
             * Each 8 bit sections can be constructed by simply OR'ing direction flags defined in
             * {@link ItemTouchHelper}.
             * (这个标志由3组8位组成，其中前8位是IDLE状态，下一组是8位SWIPE状态，第三个8位是拖动状态
             * 每个8位部分可以通过简单地OR'ing方向标志来构造
             * {@link ItemTouchHelper}.）
             * For example, if you want it to allow swiping LEFT and RIGHT but only allow starting to
             * swipe by swiping RIGHT, you can return:
             * (例如，如果您希望它允许向左和向右滑动，但只允许通过向右滑动开始滑动，则可以返回:)
             * <pre>
             *      makeFlag(ACTION_STATE_IDLE, RIGHT) | makeFlag(ACTION_STATE_SWIPE, LEFT | RIGHT);
             * </pre>
             * This means, allow right movement while IDLE and allow right and left movement while
             * swiping.
             * (这意味着，当空闲时，允许向右移动，允许向右和向左移动
             * 刷卡)
             *
             * @param recyclerView The RecyclerView to which ItemTouchHelper is attached to.
             * @param viewHolder   The ViewHolder for which the movement information is necessary.
             * @return flags specifying which movements are allowed on this ViewHolder.
             * @see #makeMovementFlags(int, int)
             * @see #makeFlag(int, int)
             */
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                /*设置拖动方向*/
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    // The list uses a LinearLayoutManager, so this branch applies: vertical drags
                    // only, no swipe directions.
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            /**
             * 当Item被拖移时被调用，交换。
             *
             * @param recyclerView The RecyclerView to which ItemTouchHelper is attached to.
             * @param viewHolder   The ViewHolder which is being dragged by the user.拖动的ViewHolder
             * @param target       The ViewHolder over which the currently active item is being
             * //当前活动的项正在被拖动的上下，具体就是目标Holder
             *                     dragged.
             * @return True if the {@code viewHolder} has been moved to the adapter position of
             * {@code target}.
             * 移动标志
             * @see #onMoved(RecyclerView, ViewHolder, int, ViewHolder, int, int, int)
             */
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position

                // Moves the dragged bean by adjacent swaps so the list order matches
                // notifyItemMoved, e.g. moving from 1 to 3 in [A,B,C,D] swaps 1 with 2 and then 2
                // with 3, giving [A,C,D,B].
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换--向后
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(typeAdapter.mList, i, i + 1);
                    }
                } else {
                    //分别把中间所有的item的位置重新交换--向前
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(typeAdapter.mList, i, i - 1);
                    }
                }
                // notifyItemMoved lets the RecyclerView animate this one move without rebinding
                // every row.
                typeAdapter.notifyItemMoved(fromPosition, toPosition);   //更新UI
                return true;
            }

            // Returning false stops ItemTouchHelper from starting drags by itself, so dragging is
            // limited to sorting mode through onItemLongClick.
            @Override
            public boolean isLongPressDragEnabled() {
                //长按不自动拖动，由 onItemLongClick 触发
                return false;
            }

            /**
             * 这个方法是滑动操作
             *
             * @param viewHolder
             * @param direction
             */
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });

        mItemTouchHelper.attachToRecyclerView(rvType);

        /*为页面的RecyclerView添加点击事件*/
        rvType.addOnItemTouchListener(new OnRecyclerItemClickListener(rvType) {

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                //排序状态下触发ViewHolder的拖动
                if ((int) tvSort.getTag() == 1) {
                    // Drags start only when the sort tag is 1; long presses in normal or select
                    // mode are ignored.
                    mItemTouchHelper.startDrag(vh);

                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }
        });

        // Sets the initial mode before any row can be bound; it must stay ahead of
        // food_type_manage, whose reply fills the adapter.
        tvSort.setTag(0);

        showProgressToast(this);
        food_type_manage();
    }

    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.tvSort, R.id.tvCreate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                if (isSelect) {
                    // Collects only the checked beans and returns them as a JSON array under datas
                    // with result code 444; an empty selection returns [].
                    ArrayList<TypeManage.TypeBean> types = new ArrayList<TypeManage.TypeBean>();
                    for (TypeManage.TypeBean typeBean : typeAdapter.mList) {
                        if (typeBean.isCheck()) {
                            types.add(typeBean);
                        }
                    }
                    String typeStr = new Gson().toJson(types);
                    Intent intent = new Intent();
                    intent.putExtra("datas", typeStr);
                    setResult(444, intent);
                    finish();
                } else {
                    // Joins all ids in the current display order, e.g. ids 3, 7, 9 give "3,7,9,",
                    // and the trailing comma is cut below; an empty list gives an empty string,
                    // which has no comma and is sent unchanged.
                    StringBuffer tmpIds = new StringBuffer();
                    for (TypeManage.TypeBean typeBean : typeAdapter.mList) {
                        tmpIds.append(typeBean.getId()).append(",");
                    }
                    String ids = tmpIds.toString();
                    if (ids.contains(",")) {
                        ids = ids.substring(0, ids.length() - 1);
                    }
                    showProgressToast(this);
                    food_type_sort(ids);
                }
                break;
            case R.id.tvSort:
                // Sorting can be toggled only when there are categories; each switch shows or
                // hides the save button and rebinds every row for the new tag.
                if (typeAdapter.mList != null && typeAdapter.mList.size() > 0) {
                    if ((int) tvSort.getTag() == 0) {
                        tvSort.setTag(1);
                        tvRight.setVisibility(View.VISIBLE);
                    } else {
                        tvSort.setTag(0);
                        tvRight.setVisibility(View.GONE);
                    }
                    typeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tvCreate:
                // Passing null opens the screen for a new category; a returned bean whose id
                // matches no row is appended in onActivityResult.
                WMTypeCreateActivity.startActivity(this, null);
                break;
        }
    }

    /**
     * Sends the category list request with no parameters; result handles the reply under method 3.
     */
    private void food_type_manage() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        IWM iwm = new WMImpl();
        iwm.food_type_manage(this, map, this);
    }

    /**
     * Posts the comma-separated id order; result handles the reply under method 5.
     */
    private void food_type_sort(String ids) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("ids", ids);
        IWM iwm = new WMImpl();
        iwm.food_type_sort(this, map, this);
    }

    /**
     * Created in init and used by the long-press listener to start drags.
     */
    ItemTouchHelper mItemTouchHelper;

    @Override
    public void result(Object... objects) {
        // objects carries a success flag, a method id and a result map; on failure or an empty map
        // nothing changes except that the progress toast is hidden.
        boolean issucess = (boolean) objects[0];
        if (issucess) {
            int method = (int) objects[1];
            Map<String, Object> map = (Map<String, Object>) objects[2];
            if (map != null && map.size() != 0) {
                switch (method) {
                    case 3://获取分类接口
                        TypeManage mTypeManage = (TypeManage) map.get("typeManage");
                        if (mTypeManage != null) {
                            ArrayList<TypeManage.TypeBean> typelist = mTypeManage.getTypelist();
                            if (typelist != null) {
                                // Pre-checks the categories whose ids appear in typeIds, e.g.
                                // "12,15" marks the beans with ids 12 and 15; an id with no match
                                // is ignored, and each id marks only the first bean that matches.
                                if (!TextUtils.isEmpty(typeIds)) {
                                    if (typeIds.contains(",")) {
                                        String[] ids = typeIds.split(",");
                                        for (String id : ids) {
                                            for (TypeManage.TypeBean typeBean : typelist) {
                                                if (id.equals(typeBean.getId())) {
                                                    typeBean.setCheck(true);
                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        for (TypeManage.TypeBean typeBean : typelist) {
                                            if (typeIds.equals(typeBean.getId())) {
                                                typeBean.setCheck(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Hands the fetched list to the adapter, so the checks set above
                                // appear on the first bind.
                                typeAdapter.refresh(typelist);
                            }
                        }

                        break;
                    case 5://排序接口
                        JsonBean json1 = (JsonBean) map.get("jsonBean");
                        // Code "0" means the order was saved: the caller gets result 666 and the
                        // screen finishes. The server message is shown as a toast in every case.
                        if ("0".equals(json1.getCode())) {
                            setResult(666);
                            finish();
                        }
                        String msg1 = json1.getMsg();
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), msg1 + "");
                        break;
                    default:
                        break;
                }
            }
        }
        hideProgressToast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A bean returned with result code 333 replaces the row with the same id, or is appended
        // when no id matches: an edited category keeps its position and a new one goes to the end.
        // getId is called on every list bean here, so the beans in the list need non-null ids.
        if (requestCode == 1 && resultCode == 333) {
            if (data != null) {
                TypeManage.TypeBean bean = (TypeManage.TypeBean) data.getSerializableExtra("typeBean");
                if (bean != null) {
                    boolean isUpDate = false;
                    for (int i = 0; i < typeAdapter.mList.size(); i++) {
                        if (typeAdapter.mList.get(i).getId().equals(bean.getId())) {
                            typeAdapter.mList.set(i, bean);
                            isUpDate = true;
                            break;
                        }
                    }
                    if (!isUpDate) {
                        typeAdapter.mList.add(bean);
                    }
                    typeAdapter.notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
