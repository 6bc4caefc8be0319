/*
 * Draws a sticky category band over the top of a linear RecyclerView and reports when the category
 * under it changes. Each draw pass takes the first visible position and paints a grey band with
 * that item's title at the list's top padding. While the next item already belongs to another
 * category, the band is shifted up. The item's tag is then compared with the static currentTag,
 * and the CheckListener gets the parsed tag when they differ. setCurrentTag writes the same static
 * value, so a tag set from outside is not reported again.
 */
package com.zenlabex.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.zenlabex.mall.api.CheckListener;
import com.zenlabex.mall.bean.FoodManage;

import java.util.List;

/**
 * 右侧商品列表的悬停分类标题；滚动到新分类时通知左侧列表选中
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Static, so it is shared by every instance; starting at "0" means a top item tagged "0" is
     * not reported until another tag has been seen.
     */
    private static String currentTag = "0";

    private final List<FoodManage.FoodBean> mDatas;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mTextLeft;
    private CheckListener mCheckListener;

    public ItemHeaderDecoration(Context context, List<FoodManage.FoodBean> datas) {
        this.mDatas = datas;
        // 30dp in pixels, e.g. 90px at density 3; the same height is used for drawing and for the
        // push-up test.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTextLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        mBgPaint.setColor(Color.parseColor("#F4F4F4"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.mCheckListener = checkListener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition gives -1 for an empty list, and the data list can be
        // shorter than the adapter, so both ends are checked.
        if (pos < 0 || pos >= mDatas.size()) return;
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
        // The holder can be missing before the first layout pass, in which case nothing is drawn
        // this frame.
        if (holder == null) return;
        View child = holder.itemView;
        FoodManage.FoodBean bean = mDatas.get(pos);
        String tag = bean.getTag();

        // 下一个条目属于新分类时，标题随之被顶上去
        boolean pushed = false;
        // Push-up case: e.g. with a 90px band and a 200px item at top -180, the item's bottom is
        // at 20, so the canvas moves by 20 - 90 = -70 and the band's bottom meets the item's
        // bottom.
        if (pos + 1 < mDatas.size() && tag != null && !tag.equals(mDatas.get(pos + 1).getTag())
                && child.getHeight() + child.getTop() < mTitleHeight) {
            c.save();
            pushed = true;
            c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
        }
        int top = parent.getPaddingTop();
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mBgPaint);
        String title = bean.getTitleName() == null ? "" : bean.getTitleName();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // fm.top is negative and fm.bottom positive, so this centres the text's box vertically
        // inside the band.
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2;
        c.drawText(title, parent.getPaddingLeft() + mTextLeft, baseline, mTextPaint);
        // Restores only when the canvas was saved above, keeping save and restore calls paired.
        if (pushed) c.restore();

        if (!TextUtils.isEmpty(tag) && !tag.equals(currentTag)) {
            currentTag = tag;
            // The tag must be a decimal integer string, or parseInt throws NumberFormatException
            // during drawing.
            if (mCheckListener != null) mCheckListener.check(Integer.parseInt(tag), false);
        }
    }
}
