/*
 * Configures the activity's status bar through the ImmersionBar library; the fragment overload
 * hands off to its host activity.
 */
package com.zenlabex.mall.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 沉浸式状态栏
 */
public class ImmersionBarUtil {
    private static final ImmersionBarUtil instance = new ImmersionBarUtil();

    public static ImmersionBarUtil getInstance() {
        return instance;
    }

    /**
     * @param colorRes          状态栏颜色
     * @param fitsSystemWindows 布局是否避开状态栏（false时内容延伸到状态栏下）
     * @param darkFont          状态栏文字是否为深色
     */
    public ImmersionBar initImmersionBar(Activity activity, int colorRes, boolean fitsSystemWindows, boolean darkFont) {
        ImmersionBar bar = ImmersionBar.with(activity)
                .statusBarColor(colorRes)
                .fitsSystemWindows(fitsSystemWindows)
                .statusBarDarkFont(darkFont, 0.2f);
        // Settings take effect only on init, and the bar is returned so callers can adjust it
        // further.
        bar.init();
        return bar;
    }

    /**
     * 页面内的Fragment设置所在Activity的状态栏
     */
    public ImmersionBar initImmersionBar(Fragment fragment, int colorRes, boolean fitsSystemWindows, boolean darkFont) {
        // getActivity is null while the fragment is not attached, so this must be called after
        // attachment.
        return initImmersionBar(fragment.getActivity(), colorRes, fitsSystemWindows, darkFont);
    }
}
