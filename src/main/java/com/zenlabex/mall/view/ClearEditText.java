/*
 * Extends EditText with a clear icon. The right-hand compound drawable from the layout is captured
 * at construction and hidden, then shown only while the field has focus and holds text. Focus
 * changes go through onFocusChange and dealwithShow, and text changes through onTextChanged; both
 * also register one virtual item covering the rightmost fifth of the view. Releasing a tap on that
 * item, or inside the right compound padding, empties the text when isClear is set. Gaining focus
 * turns isClear on and losing focus turns it off. CustomViewTouchHelper reports the item to
 * accessibility services as a button, using the same mItems list and hit test as the touch code.
 */
package com.zenlabex.mall.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.ExploreByTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 带清除功能的编辑框，有焦点时显示清除按钮，抬起清除输入框内容
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener { // 实现输入框内容改变监听接口，实现焦点改变监听接口

    /**
     * Captured from the layout attributes in initWedgits. right is kept so it can be attached
     * again whenever the clear icon must show.
     */
    private Drawable left;// left图片
    private Drawable right;// 清除图片
    /**
     * Copy of the last focus state from onFocusChange. onTextChanged toggles the icon only while
     * this is true.
     */
    private boolean hasFocus = false;
    /**
     * X of the most recent ACTION_UP in view pixels, used for the compound-padding hit test.
     */
    private int xUp = 0;

    /**
     * Overrides the clear switch until the next focus change, which resets it to the new focus
     * state.
     */
    public void setClear(boolean isClear) {
        this.isClear = isClear;
    }

    /**
     * Both shorter constructors delegate here, so drawables are captured and listeners attached
     * exactly once per instance.
     */
    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWedgits(attrs);
    }

    public ClearEditText(Context context) { // 初始化
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) { // 初始化
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * 构建控件特殊的辅助事件
     */
    private CustomViewTouchHelper mTouchHelper;

    /**
     * 初始化touchHelper
     */
    private void initWedgits(AttributeSet attrs) {
        // Installed before the try block, so accessibility support stays in place even when
        // reading the drawables throws.
        mTouchHelper = new CustomViewTouchHelper(this);
        ViewCompat.setAccessibilityDelegate(this, mTouchHelper);
        try {
            // Index 0 is left and index 2 is right. They must be read before initDatas replaces
            // the drawables, or the clear icon would be lost.
            left = getCompoundDrawables()[0]; // 获取左侧图片
            right = getCompoundDrawables()[2]; // 获取清除按钮的图片
            initDatas();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 绘制自定义的内容区域
     *
     * @param canvas 不为空
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // After the normal text, each item's description is drawn centred in its pixel bounds in a
        // transparent colour, so nothing extra appears on screen.
        super.onDraw(canvas);
        final Paint paint = mPaint;
        final Rect tempBounds = mTempBounds;
        final int h = getHeight();
        final int w = getWidth();
        for (CustomItem item : mItems) {
            paint.setStyle(Paint.Style.FILL);
            // Converts fractional bounds to pixels for the current size. For example, bounds
            // 0.8..1.0 on a 500 px wide view give left 400 and right 500.
            scaleRectF(item.bounds, tempBounds, w, h);
            paint.setColor(Color.TRANSPARENT);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(item.description, tempBounds.centerX(),
                    tempBounds.centerY(), paint);
        }
    }

    /**
     * 设置唯一的可点击区域，边界为相对控件宽高的比例
     */
    public void addItem(String description, float left, float top,
                        float right, float bottom) {
        // Replaces any existing item, so mItems never holds more than one entry, and repeated
        // calls from text changes add no duplicates.
        final CustomItem item = new CustomItem();
        item.bounds = new RectF(left, top, right, bottom);
        item.description = description;
        item.checked = false;
        mItems.clear();
        mItems.add(item);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        // Hover events drive explore-by-touch. The helper sees them first, and default handling
        // runs only when the helper is absent or does not consume the event.
        if (mTouchHelper == null || !mTouchHelper.dispatchHoverEvent(event)) {
            return super.dispatchHoverEvent(event);
        }
        return true;
    }

    private void initDatas() {
        try {
            // Shows only the left drawable, keeping the clear icon hidden until focus and text
            // call for it.
            this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            addListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addListeners() {
        try {
            // The view is its own focus listener and text watcher. A later
            // setOnFocusChangeListener call from outside would replace this listener and stop
            // focus-driven icon updates.
            this.setOnFocusChangeListener(this);
            this.addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // Ignored while unfocused, so text set in code without focus leaves the icon hidden.
        if (hasFocus) {
            if (TextUtils.isEmpty(s)) {//是否显示输入框清除按钮
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            } else {
                // Fallback read of the current right drawable when none was captured at
                // construction.
                if (right == null) {
                    right = getCompoundDrawables()[2];
                }
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
                // Registers the clear area as the right 20% of the width over the full height, in
                // fractions of the view size.
                addItem("清空", 0.8f, 0.0f, 1.0f, 1.0f);//清空标记
            }
        }
    }


    /**
     * Unlike onTextChanged, this path also hides the icon on focus loss and forces a redraw. It
     * takes the new focus value as a parameter because the hasFocus field is updated only after it
     * returns.
     */
    private void dealwithShow(boolean hasFocus, CharSequence s) {
        if (hasFocus) {// 当输入框焦点改变时是否显示输入框清除按钮
            if (TextUtils.isEmpty(s)) {//是否显示输入框清除按钮
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            } else {
                if (right == null) {
                    right = getCompoundDrawables()[2];
                }
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
                addItem("清空", 0.8f, 0.0f, 1.0f, 1.0f);//清空标记
            }
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        }
        invalidate();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) { // 抬起时若触摸点落在右侧复合内边距（清除图标）区域内，则清空EditText的内容
        try {
            // Only the release is examined. The virtual item hit test runs first, then the pixel
            // test. Both paths need non-empty text, a clear icon and isClear.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                xUp = (int) event.getX();
                final int itemIndex = getItemIndexUnder(event.getX(), event.getY());
                if (itemIndex >= 0) {
                    onItemClicked(itemIndex);
                }
                // Pixel test against the right compound padding. For example, width 500 and
                // padding 60 clear for any x of 440 or more.
                if (getWidth() - xUp <= getCompoundPaddingRight()) {
                    if (!TextUtils.isEmpty(getText().toString())) {
                        if (right != null && isClear) {
                            this.setText("");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the hit tests or setText is printed and swallowed, and the event
            // still reaches the superclass so default EditText handling runs.
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        dealwithShow(hasFocus, getText());
        try {
            this.hasFocus = hasFocus;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing is allowed only while focused, and this overrides any earlier setClear call.
        isClear = hasFocus;
    }

    /**
     * 处理点击事件
     */
    private boolean onItemClicked(int itemIndex) {
        // Returns false only for an index outside mItems. Otherwise it marks the item checked,
        // clears text under the same conditions as the padding test, and reports a click for the
        // virtual view. Both touch release and the accessibility click action use this path.
        final CustomItem item = getItem(itemIndex);
        // 边界范围外点击
        if (item == null) {
            return false;
        }
        item.checked = true;
        if (!TextUtils.isEmpty(getText().toString())) {
            if (right != null && isClear) {
                this.setText("");
            }
        }
        invalidate();

        // 通知系统此刻发生了一次点击事件
        if (mTouchHelper != null) {
            // Refreshes the node so the new checked value, which drives its clickable flag, is
            // picked up.
            mTouchHelper.invalidateVirtualView(itemIndex);
            mTouchHelper.sendEventForVirtualView(itemIndex,
                    AccessibilityEvent.TYPE_VIEW_CLICKED);
        }
        return true;
    }

    /**
     * 根据指定的x,y轴坐标查找对应区域的索引位置，未找到返回-1
     */
    private int getItemIndexUnder(float x, float y) {
        final int w = getWidth();
        final int h = getHeight();
        // Normalises to fractions to match item bounds: x 450 on a 500 px view gives 0.9, inside
        // 0.8..1.0. RectF.contains excludes the right and bottom edges. A zero width or height
        // gives non-finite fractions that match nothing, so the result is -1.
        final float relativeX = x / w;
        final float relativeY = y / h;
        final int itemCount = mItems.size();
        for (int i = 0; i < itemCount; i++) {
            final ClearEditText.CustomItem item = mItems.get(i);
            if (item.bounds.contains(relativeX, relativeY)) {
                // First match wins; with at most one item this is index 0.
                return i;
            }
        }
        return -1;
    }

    private ClearEditText.CustomItem getItem(int index) {
        // Any id outside mItems, including -1, yields null instead of an exception.
        if (index < 0 || index >= mItems.size()) {
            return null;
        }
        return mItems.get(index);
    }

    /**
     * 按视图宽高把比例矩形换算为像素矩形
     */
    private static void scaleRectF(RectF src, Rect dest,
                                   int viewWidth, int viewHeight) {
        // Casts truncate toward zero, so 0.8 × 499 = 399.2 gives 399.
        dest.top = (int) (src.top * viewHeight);
        dest.bottom = (int) (src.bottom * viewHeight);
        dest.left = (int) (src.left * viewWidth);
        dest.right = (int) (src.right * viewWidth);
    }

    /**
     * Maps each index of mItems one to one to a virtual view id, so accessibility ids and list
     * indexes are interchangeable.
     */
    private class CustomViewTouchHelper extends ExploreByTouchHelper {
        /**
         * 临时变量，用于表示内容所占的大小
         */
        private final Rect mTempRect = new Rect();

        /**
         * Constructor for the ExploreByTouchHelper.
         *
         * @param host The view whose content is represented by the virtual
         *             views. This must be an instance of
         *             {@link View}.
         */
        public CustomViewTouchHelper(View host) {
            super(host);
        }

        @Override
        protected int getVirtualViewAt(float x, float y) { // 获取坐标处的虚拟视图
            final int itemIndex = getItemIndexUnder(x, y);
            // NO_ITEM equals the -1 that getItemIndexUnder returns on a miss, and is translated
            // into the helper's invalid id.
            if (itemIndex == NO_ITEM) {
                return ExploreByTouchHelper.INVALID_ID;
            }
            return itemIndex;
        }

        @Override
        protected void getVisibleVirtualViews(List<Integer> virtualViewIds) { // 获取可见虚拟视图
            final int itemCount = mItems.size();
            for (int i = 0; i < itemCount; i++) {
                // Every item is reported, with ids running from 0 to size minus one.
                virtualViewIds.add(i);
            }
        }

        @Override
        protected void onPopulateEventForVirtualView(int virtualViewId,
                                                     AccessibilityEvent event) {
            final ClearEditText.CustomItem item = getItem(virtualViewId);
            if (item == null) {
                return;
            }
            // Reported as a Button so services announce the area as a pressable control.
            event.setClassName(Button.class.getName());
            event.getText().add(item.description);
        }

        @Override
        protected void onPopulateNodeForVirtualView(int virtualViewId,
                                                    AccessibilityNodeInfoCompat node) {
            final ClearEditText.CustomItem item = getItem(virtualViewId);
            if (item == null) {
                return;
            }
            node.setClassName(Button.class.getName());
            node.setText(item.description);
            final Rect tempRect = mTempRect;
            final int h = getHeight();
            final int w = getWidth();
            // Bounds are recomputed from the current width and height on every query, so the node
            // follows size changes.
            scaleRectF(item.bounds, tempRect, w, h);

            node.setBoundsInParent(tempRect);
            node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
            // Clickable follows checked, which becomes true only after the item's first click. The
            // click action is added regardless.
            node.setClickable(item.checked);
        }

        @Override
        protected boolean onPerformActionForVirtualView(int virtualViewId,
                                                        int action, Bundle arguments) {
            switch (action) {
                case AccessibilityNodeInfoCompat.ACTION_CLICK:
                    // Only click is handled; every other action returns false so the helper
                    // reports it as not performed.
                    return onItemClicked(virtualViewId);
            }
            return false;
        }
    }

    public class CustomItem {
        /**
         * Fractions of the view's width and height, not pixels.
         */
        private RectF bounds;
        /**
         * Set on click and never reset by this class; each new item from addItem starts false.
         */
        private boolean checked;
        private String description;
    }

    /**
     * 画笔
     */
    private final Paint mPaint = new Paint();

    /**
     * 单个边界区域，根据自己的区域大小设置大小
     */
    private final Rect mTempBounds = new Rect();
    private static final int NO_ITEM = -1;
    /**
     * Shared by drawing, touch hit testing and the accessibility helper, and filled only by
     * addItem.
     */
    private final List<CustomItem> mItems = new ArrayList<CustomItem>();
    /**
     * Starts true, so clearing works before the first focus change. After that, onFocusChange
     * keeps it equal to the focus state.
     */
    private boolean isClear = true;
}
