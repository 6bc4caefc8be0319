/*
 * Reports and clears Glide's image caches for the application. Memory clearing runs only when
 * called on the main thread, disk clearing runs on a new background thread, and the cache size is
 * summed over the photo cache folder.
 */
package com.zenlabex.mall.utils;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.zenlabex.mall.BaseApplication;

import java.io.File;
import java.util.Locale;

/**
 * 图片缓存大小与清理
 */
public class GlideCatchUtil {
    private static final GlideCatchUtil instance = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return instance;
    }

    /**
     * 清除内存缓存（主线程）
     */
    public void clearCacheMemory() {
        // Glide requires clearMemory on the main thread, so a call from any other thread does
        // nothing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(BaseApplication.getInstance()).clearMemory();
        }
    }

    /**
     * 清除磁盘缓存（在子线程执行）
     */
    public void clearCacheDiskSelf() {
        // clearDiskCache must not run on the main thread, so each call starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(BaseApplication.getInstance()).clearDiskCache();
            }
        }).start();
    }

    /**
     * 磁盘缓存大小，如 "1.25MB"
     */
    public String getCacheSize() {
        File dir = Glide.getPhotoCacheDir(BaseApplication.getInstance());
        // Bytes are divided by 1024 twice and printed with two decimals, e.g. 1310720 bytes gives
        // "1.25MB".
        return String.format(Locale.US, "%.2fMB", folderSize(dir) / 1024f / 1024f);
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        // Recurses into subfolders; listFiles returns null on an I/O error, and that folder then
        // counts as 0.
        if (files != null) for (File f : files) size += folderSize(f);
        return size;
    }
}
