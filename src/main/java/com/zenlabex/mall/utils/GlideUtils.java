/*
 * Loads images into ImageViews through Glide, from a URL or a resource id, with an optional
 * placeholder and a switch that turns caching off.
 */
package com.zenlabex.mall.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载
 */
public class GlideUtils {
    private static final GlideUtils glideUtils = new GlideUtils();

    public static GlideUtils getGlideUtils() {
        return glideUtils;
    }

    public void loadGlide(Context context, String url, int placeholder, ImageView imageView) {
        // Caching stays on unless the five-argument form is called with false.
        loadGlide(context, url, placeholder, imageView, true);
    }

    /**
     * @param isCache false时不使用缓存（验证码、收款码）
     */
    public void loadGlide(Context context, String url, int placeholder, ImageView imageView, boolean isCache) {
        RequestOptions options = new RequestOptions();
        // Placeholder 0 means none; otherwise the same resource shows while loading and on error.
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder);
        // Skipping both the memory and disk caches makes each load fetch the URL again, so an
        // image that changes under the same URL is shown fresh.
        if (!isCache) options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public void loadGlide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadGlide(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
