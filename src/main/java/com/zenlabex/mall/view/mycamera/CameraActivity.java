/*
 * Screen without a layout that hands capture to the system camera and returns the resulting photo
 * path. It picks a file in the app's external pictures directory, or in the cache directory when
 * that is unavailable. The file is shared through the FileProvider, and its path is kept across
 * recreation. The result carries the path only when the camera reported success and wrote bytes.
 */
package com.zenlabex.mall.view.mycamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 交给系统相机拍照，照片写入本应用目录，返回其路径；取消时不带数据返回
 */
public class CameraActivity extends Activity {

    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the camera was open: the path is restored and the camera is not launched
        // again, because its pending result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(IDCardCamera.IMAGE_PATH);
            return;
        }
        int type = getIntent().getIntExtra(IDCardCamera.TAKE_TYPE, 0);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = getCacheDir();
        dir.mkdirs();
        // e.g. type 1 gives idcard_1_<millis>.jpg, so each shot gets its own file name.
        File file = new File(dir, "idcard_" + type + "_" + System.currentTimeMillis() + ".jpg");
        imagePath = file.getAbsolutePath();
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // type is also the request code; a negative value would deliver no result at all.
        startActivityForResult(intent, type);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(IDCardCamera.IMAGE_PATH, imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = imagePath == null ? null : new File(imagePath);
        // A zero-length file means the camera returned without writing, which is treated the same
        // as a cancel.
        if (resultCode == RESULT_OK && file != null && file.length() > 0) {
            Intent result = new Intent();
            result.putExtra(IDCardCamera.IMAGE_PATH, imagePath);
            setResult(RESULT_OK, result);
        } else {
            if (file != null) file.delete();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
