// Stand-in for Flexbox's FlexboxLayoutManager (not served for the support RecyclerView): lays items out in rows that wrap.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * flexDirection 0 row, 1 row-reverse; flexWrap 0 no wrap, 1 wrap; justifyContent 0 start, 1 end, 2 center;
 * alignItems 0 start, 1 end, 2 center (within a row).
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Defaults differ from the real manager, whose Context constructor uses row, wrap and
     * alignItems stretch (4). Values the real library defines beyond the list above, such as
     * column directions, wrap-reverse, space-between or space-around, and stretch or baseline,
     * fall through here to row, no wrap and start. Every item is laid out at once and the list
     * never scrolls.
     */
    private int flexDirection, flexWrap = 1, justifyContent, alignItems;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop(), lineWidth = 0;
        List<View> line = new ArrayList<>();
        for (int i = 0; i < state.getItemCount(); i++) {
            View v = recycler.getViewForPosition(i);
            addView(v);
            measureChildWithMargins(v, 0, 0);
            int w = outerWidth(v);
            if (flexWrap == 1 && !line.isEmpty() && lineWidth + w > width) {
                top += layoutLine(line, lineWidth, top, width);
                line.clear();
                lineWidth = 0;
            }
            line.add(v);
            lineWidth += w;
        }
        if (!line.isEmpty()) layoutLine(line, lineWidth, top, width);
    }

    private int outerWidth(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredHeight(v) + lp.topMargin + lp.bottomMargin;
    }

    private int layoutLine(List<View> line, int lineWidth, int top, int width) {
        int lineHeight = 0;
        for (View v : line) lineHeight = Math.max(lineHeight, outerHeight(v));
        int free = Math.max(0, width - lineWidth);
        int x = justifyContent == 1 ? free : justifyContent == 2 ? free / 2 : 0;
        for (View v : line) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
            int w = getDecoratedMeasuredWidth(v), h = getDecoratedMeasuredHeight(v);
            int room = lineHeight - outerHeight(v);
            int y = top + lp.topMargin + (alignItems == 1 ? room : alignItems == 2 ? room / 2 : 0);
            int left = flexDirection == 1 ? getWidth() - getPaddingRight() - x - lp.rightMargin - w : getPaddingLeft() + x + lp.leftMargin;
            layoutDecorated(v, left, y, left + w, y + h);
            x += outerWidth(v);
        }
        return lineHeight;
    }
}
