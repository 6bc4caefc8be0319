/*
 * Shows or hides a view with a 300 ms alpha animation.
 */
package com.zenlabex.mall.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 淡入淡出显示/隐藏
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    public static void fadeIn(View view) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        // The view is made visible before the fade from 0 to 1 starts.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    public static void fadeOut(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
        // The view is set to GONE in the same call that starts the fade, without waiting for the
        // animation to end.
        view.setVisibility(View.GONE);
    }
}
