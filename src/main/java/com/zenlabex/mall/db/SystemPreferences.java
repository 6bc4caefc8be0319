/*
 * Static shortcuts over the application's preferences store; each call fetches that store again,
 * and every write uses apply, so saves are asynchronous and report no result.
 */
package com.zenlabex.mall.db;

import android.content.SharedPreferences;

import com.zenlabex.mall.BaseApplication;

/**
 * 本地存储，落在BaseApplication的加密存储（car_security_prefs）里，可在任意线程调用。
 */
public class SystemPreferences {

    private static SharedPreferences preferences() {
        return BaseApplication.getInstance().getPreferences();
    }

    public static String getString(String key) {
        // A missing key yields an empty string, not null.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void save(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void save(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        // Removal also goes through apply, so it is not on disk when this returns.
        preferences().edit().remove(key).apply();
    }
}
