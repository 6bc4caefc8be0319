// Stand-in for shizhefei ViewPagerIndicator's FixedIndicatorView (not served): tabs of equal width in a row, with a scroll bar under the selected one.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private OnItemSelectedListener mSelectListener;
    private OnIndicatorItemClickListener mClickListener;
    private OnTransitionListener mTransitionListener;
    private ScrollBar mScrollBar;
    private int mCurrent;
    private int mScrollPosition;
    private float mScrollOffset;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null && mClickListener.onItemClick(v, position)) return;
                    int pre = mCurrent;
                    setCurrentItem(position, true);
                    if (mSelectListener != null) mSelectListener.onItemSelected(v, position, pre);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(mCurrent < getChildCount() ? mCurrent : 0, false);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        // The anim flag is ignored, so the bar jumps to the tab, where the library's indicator can
        // animate the move.
        if (item < 0 || item >= getChildCount()) return;
        mCurrent = item;
        mScrollPosition = item;
        mScrollOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == item);
            // Transition listeners only get 0 or 1 here, and onPageScrolled never calls them,
            // unlike the library, which reports fractional percentages while a page is dragged.
            if (mTransitionListener != null) mTransitionListener.onTransition(tab, i, i == item ? 1 : 0);
        }
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mSelectListener = listener;
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mTransitionListener = listener;
        setCurrentItem(mCurrent, false);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        if (mScrollBar != null) mScrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mScrollBar == null || mScrollPosition >= getChildCount()) return;
        View tab = getChildAt(mScrollPosition);
        View bar = mScrollBar.getSlideView();
        int w = mScrollBar.getWidth(tab.getWidth()), h = mScrollBar.getHeight(tab.getHeight());
        bar.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        bar.layout(0, 0, w, h);
        ScrollBar.Gravity g = mScrollBar.getGravity();
        boolean top = g == ScrollBar.Gravity.TOP || g == ScrollBar.Gravity.TOP_FLOAT;
        canvas.save();
        canvas.translate(tab.getLeft() + (tab.getWidth() - w) / 2f + mScrollOffset * tab.getWidth(), top ? 0 : getHeight() - h);
        bar.draw(canvas);
        canvas.restore();
    }
}
