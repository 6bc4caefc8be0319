/*
 * Derives an id from the device's ANDROID_ID, or from a random UUID when that is empty, strips the
 * dashes and stores it in a file. readDeviceID returns whatever was last stored there.
 */
package com.zenlabex.mall.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * 设备唯一标识：保存在应用文件目录的 device_id 文件中
 */
public class GetDeviceId {
    private static final String FILE_NAME = "device_id";

    private static File idFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // files folder is used then.
        return new File(dir != null ? dir : context.getFilesDir(), FILE_NAME);
    }

    /**
     * 读取已保存的设备id，没有时返回""
     */
    public static String readDeviceID(Context context) {
        File file = idFile(context);
        if (!file.exists()) return "";
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized to the whole file and read once; the text is trimmed, and an
            // empty or unreadable file reads as "".
            byte[] buffer = new byte[(int) file.length()];
            int len = in.read(buffer);
            return len > 0 ? new String(buffer, 0, len, "UTF-8").trim() : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveDeviceID(String id, Context context) {
        try (FileOutputStream out = new FileOutputStream(idFile(context))) {
            out.write(id.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成设备id（由ANDROID_ID得出，取不到时随机），并保存
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        id = id.replace("-", "");
        // Every call overwrites the stored file, even when an id was saved before.
        saveDeviceID(id, context);
        return id;
    }
}
