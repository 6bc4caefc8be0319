/*
 * Keeps one shared stack of activities that callers add and remove, finishes every one of them on
 * exit, reads the app's version from the package manager, and downloads an update package through
 * the system download manager. The stack methods are synchronized on the single instance, so
 * changes from different threads do not interleave. A download registers a broadcast receiver that
 * waits for its own download id, then unregisters itself and opens the package installer on the
 * finished file.
 */
package com.zenlabex.mall.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import java.util.Stack;

/**
 * 页面栈管理（BaseActivity创建/销毁时加入/移除）、退出、版本信息与安装包下载
 */
public class AppManager {
    private static final AppManager appManager = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return appManager;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭所有页面
     */
    public synchronized void AppExit(Context context) {
        // Each activity not already finishing is asked to finish, and then the stack is emptied.
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) activity.finish();
        }
        activityStack.clear();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Any failure, such as the package not being found, yields null, which the version
            // getters turn into 0 and "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 用系统下载器下载安装包，完成后打开安装；强制更新时下载期间不能关闭提示框
     */
    public void onlyDownload(final Activity activity, String url, boolean isForce) {
        final Context context = activity.getApplicationContext();
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(activity.getTitle());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is always named update.apk in the app's external downloads folder.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        // Download-complete broadcasts arrive for every download, so the receiver below compares
        // against this id.
        final long id = manager.enqueue(request);
        // With isForce the dialog is indeterminate and cannot be cancelled, so it stays up until
        // the receiver dismisses it; otherwise only a toast is shown and dialog stays null.
        final ProgressDialog dialog = isForce ? ProgressDialog.show(activity, "", "正在下载新版本..", true, false) : null;
        if (!isForce) ToastUtil.getToastUtil().showToast(context, "正在后台下载新版本");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return;
                // Unregistering first means the receiver acts on at most one matching broadcast.
                ctx.unregisterReceiver(this);
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                Uri apk = manager.getUriForDownloadedFile(id);
                // A null URI means the download produced no file, and that is reported as a
                // failure.
                if (apk == null) {
                    ToastUtil.getToastUtil().showToast(ctx, "下载失败，请稍后重试");
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // NEW_TASK is needed because the start comes from a non-activity context; the read
                // flag lets the installer open the download URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ctx.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
