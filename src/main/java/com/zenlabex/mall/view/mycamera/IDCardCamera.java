/*
 * Starts CameraActivity with the caller's type as both the TAKE_TYPE extra and the request code,
 * so the caller's onActivityResult gets requestCode equal to type. The caller then reads the photo
 * path back with getImagePath.
 */
package com.zenlabex.mall.view.mycamera;

import android.app.Activity;
import android.content.Intent;

/**
 * 证件拍照：打开相机页（type 同时作为请求码），结果中带回照片路径
 */
public class IDCardCamera {

    public static final String TAKE_TYPE = "take_type";
    public static final String IMAGE_PATH = "image_path";

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    public void openCamera(int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        activity.startActivityForResult(intent, type);
    }

    /**
     * 取消或失败时返回 ""
     */
    public static String getImagePath(Intent data) {
        // Cancelled results can come without an intent, so null data is an expected case here.
        if (data == null) return "";
        String path = data.getStringExtra(IMAGE_PATH);
        return path == null ? "" : path;
    }
}
