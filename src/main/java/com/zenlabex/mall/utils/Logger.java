/*
 * Writes info logs only when MyConfig.IS_PRINT_LOG is set, turning any message into text with
 * String.valueOf, so null prints as "null".
 */
package com.zenlabex.mall.utils;

import android.util.Log;

import com.zenlabex.mall.config.MyConfig;

/**
 * 日志，仅在MyConfig.IS_PRINT_LOG时输出
 */
public class Logger {

    public static void i(String tag, Object msg) {
        if (MyConfig.IS_PRINT_LOG) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
