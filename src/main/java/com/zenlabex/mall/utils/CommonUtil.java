/*
 * Places a phone call straight to the given number with an ACTION_CALL intent.
 */
package com.zenlabex.mall.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CommonUtil {

    /**
     * The lint suppression only hides the warning; the call still needs the CALL_PHONE permission
     * to be granted.
     */
    @SuppressLint("MissingPermission")
    public static void callPhone(Context mContext, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        // The new-task flag lets a non-Activity context start the call screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(data);
        mContext.startActivity(intent);
    }
}
