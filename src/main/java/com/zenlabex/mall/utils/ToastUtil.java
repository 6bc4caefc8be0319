/*
 * Keeps the last Toast in one shared instance and cancels it before showing the next, so only the
 * newest message stays on screen.
 */
package com.zenlabex.mall.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 共用一个Toast，连续提示时只显示最新内容
 */
public class ToastUtil {
    private static final ToastUtil toastUtil = new ToastUtil();
    private Toast toast;

    public static ToastUtil getToastUtil() {
        return toastUtil;
    }

    public void showToast(Context context, String msg) {
        if (toast != null) toast.cancel();
        // The toast is made with the application context, so any context can be passed in.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
