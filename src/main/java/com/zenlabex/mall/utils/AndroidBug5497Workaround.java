/*
 * Shrinks an Activity's content view to the visible window height when the soft keyboard covers
 * much of the screen, and restores it when the keyboard goes away. A global layout listener calls
 * possiblyResizeChildOfContent on every layout pass. That method compares the visible height with
 * the last value seen and, when it differs, sets the layout params height and requests a new
 * layout. Because the listener keeps the instance alive, callers only need to call assistActivity
 * once.
 */
package com.zenlabex.mall.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always sets a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity (Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    /**
     * The content FrameLayout must already hold a child at index 0, so this has to run after
     * setContentView.
     */
    private AndroidBug5497Workaround (Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        //给View添加全局的布局监听器
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {

                possiblyResizeChildOfContent();
            }
        });
        //获取Activity布局中View的布局参数
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        //计算当前View的可见高度
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {//如果两次高度不一致
            //获取根视图的高度
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            //计算被遮挡的高度
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A drop of more than a quarter of the root height counts as the keyboard being open.
            // Example: with a root height of 1920 and a visible height of 1100, the difference is
            // 820 > 480, so the height becomes 1100. With a visible height of 1800, the difference
            // is 120, so the height goes back to 1920.
            if (heightDifference > (usableHeightSansKeyboard/4)) {
                //将逻辑布局高度设置为视图可见高度
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                //重新设置视图的高度
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            //请求重新对View进行布局
            mChildOfContent.requestLayout();
            //重新给变量赋值
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight () {
        Rect r = new Rect();
        //获取当前界面上可见部分
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible frame's height in pixels.
        return r.bottom - r.top;
    }
}
