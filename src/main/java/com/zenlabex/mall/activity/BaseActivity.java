/*
 * Shared behaviour for subclasses. onCreate publishes the instance through the static mContext,
 * which is refreshed on every onResume and cleared in onDestroy only if it still points here, and
 * registers the activity with AppManager; onDestroy removes it again. The progress dialog and the
 * AMap location client are created lazily on first use and released in onDestroy. A permission
 * request stores one pending callback that onRequestPermissionsResult consumes once, so starting a
 * second request before the first is answered replaces the earlier callback.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jph.takephoto.app.TakePhotoFragmentActivity;
import com.zenlabex.mall.R;
import com.zenlabex.mall.api.IAppCallback;
import com.zenlabex.mall.api.ILocation;
import com.zenlabex.mall.api.IPermissionsCallback;
import com.zenlabex.mall.service.TestService;
import com.zenlabex.mall.utils.AppManager;
import com.zenlabex.mall.utils.Logger;
import com.zenlabex.mall.utils.StringUtil;
import com.zenlabex.mall.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import ezy.ui.layout.LoadingLayout;

/**
 * 所有页面的基类：进度框、运行时权限、软键盘、沉浸式状态栏、定位
 */
public class BaseActivity extends TakePhotoFragmentActivity {

    /**
     * Request code for requestPermission; results that carry any other code go only to the
     * superclass.
     */
    private static final int REQUEST_PERMISSION = 1001;

    /**
     * Static pointer to the most recently created or resumed BaseActivity; it is null after that
     * activity is destroyed, unless another activity has taken its place.
     */
    public static Context mContext;
    /**
     * Created in onCreate; subclasses may replace it, as ExChangeActivity does with the instance
     * returned by ImmersionBarUtil.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Created on the first showProgressToast and reused afterwards, so its owning context is fixed
     * by that first call.
     */
    private ProgressDialog progressDialog;
    /**
     * Callback of the pending permission request; cleared when its result arrives.
     */
    private IPermissionsCallback permissionsCallback;
    /**
     * Built on the first startLocation and destroyed in onDestroy.
     */
    private AMapLocationClient locationClient;
    /**
     * Receives every fix; each startLocation call replaces it, so only the latest listener is
     * notified.
     */
    private ILocation locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mImmersionBar = ImmersionBar.with(this);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resumed activity becomes mContext again, so returning from another page points it
        // back here.
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, because a dialog still showing when its activity
        // is destroyed leaks its window.
        hideProgressToast();
        if (locationClient != null) {
            // Releases the client; because it is nulled, a later startLocation would build a new
            // one.
            locationClient.onDestroy();
            locationClient = null;
        }
        // Clears the static only if no other activity has taken it since; e.g. if A is destroyed
        // after B resumed, mContext stays B.
        if (mContext == this) mContext = null;
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void showProgressToast(Context ctx) {
        showProgressToast(ctx, "加载中..");
    }

    public void showProgressToast(Context ctx, String msg) {
        // A finishing activity cannot show a dialog, so the call is dropped.
        if (isFinishing()) return;
        if (progressDialog == null) {
            // 对话框需要Activity的窗口，传入的是Application时用本页面
            progressDialog = new ProgressDialog(ctx instanceof Activity ? ctx : this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        // Calling again while the dialog is showing only updates its message.
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void hideProgressToast() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * 申请运行时权限，全部已授权时直接回调成功
     */
    public void requestPermission(Activity activity, IPermissionsCallback callback, String... permissions) {
        // Only permissions not yet granted are requested; e.g. asking for camera and storage with
        // camera already granted requests storage alone.
        List<String> need = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) need.add(p);
        }
        if (need.isEmpty()) {
            // Here the callback runs synchronously, before requestPermission returns, unlike the
            // asynchronous path below.
            if (callback != null) callback.permissionsCallBackSuc();
            return;
        }
        permissionsCallback = callback;
        // Results are delivered to the activity passed in, so the callback stored on this instance
        // fires only when activity is this same instance.
        ActivityCompat.requestPermissions(activity, need.toArray(new String[0]), REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || permissionsCallback == null) return;
        // Cleared before the call, so the callback fires only once and a callback that starts a
        // new request can store its own.
        IPermissionsCallback callback = permissionsCallback;
        permissionsCallback = null;
        // An empty result array, as for an interrupted request, counts as denied, and a single
        // denial fails the whole set.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) {
            callback.permissionsCallBackSuc();
        } else {
            callback.permissionsCallBackFaile();
        }
    }

    public boolean checkPhoneNum(String phone, Context ctx) {
        // Empty input is rejected before StringUtil.isPhone sees it; on failure a toast is shown
        // through ctx and false is returned.
        if (TextUtils.isEmpty(phone) || !StringUtil.isPhone(phone)) {
            ToastUtil.getToastUtil().showToast(ctx, getString(R.string.str_phone_num_error));
            return false;
        }
        return true;
    }

    /**
     * Pixel sizes taken from the resources' display metrics.
     */
    public int getWindowWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public int getWindowHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public void hideSoftInput(View v) {
        // Uses the view's window token, so any view in the same window works; a null view or a
        // missing service does nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && v != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void showSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || v == null) return;
        // Focus is requested first because the input method shows only for the focused view.
        v.requestFocus();
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 软键盘弹出时把获得焦点的输入框滚动到可见区域
     */
    public void initKeyBoardListener(final ScrollView scrollView) {
        if (scrollView == null) return;
        final View root = getWindow().getDecorView();
        // This class never removes the listener, and it runs on every layout pass, so call this
        // once per scroll view.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // Keyboard height is the root height minus the bottom of the visible frame; e.g. a
                // 2000px window whose visible bottom is 1200 gives 800.
                int keyboard = root.getRootView().getHeight() - rect.bottom;
                View focus = getCurrentFocus();
                // Counts as a keyboard only above a quarter of the root height (500px of 2000), so
                // a small gap such as a navigation bar causes no scrolling.
                if (keyboard > root.getRootView().getHeight() / 4 && focus != null) {
                    int[] loc = new int[2];
                    focus.getLocationInWindow(loc);
                    // over is how far the focused view's bottom lies below the visible area; e.g.
                    // top 1100 + height 150 - 1200 = 50, so the view scrolls by 50.
                    int over = loc[1] + focus.getHeight() - rect.bottom;
                    if (over > 0) scrollView.smoothScrollBy(0, over);
                }
            }
        });
    }

    public void initLoadingShow(LoadingLayout loading, String emptyText) {
        // Only the empty state is set here; the other states of the LoadingLayout keep their
        // defaults.
        loading.setEmptyImage(R.mipmap.data_kong);
        loading.setEmptyText(emptyText);
    }

    /**
     * 回到已存在的页面（其上的页面关闭，页面收到onNewIntent）
     */
    public void topIntentTo(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // With SINGLE_TOP added, an existing instance is reused rather than recreated; if none
        // exists, a new one starts normally.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * The negative button only closes the dialog; callback may be null, and then the positive
     * button only closes it too.
     */
    public void showDialog(final IAppCallback callback, Context ctx, String title, String msg, String positive, String negative) {
        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) callback.positiveBtnClick();
                    }
                })
                .setNegativeButton(negative, null)
                .show();
    }

    public void startTestService() {
        Intent intent = new Intent(this, TestService.class);
        // From API 26 the service is started as a foreground service, and Android then requires
        // TestService to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    public void startLocation(ILocation listener) {
        locationListener = listener;
        // The client and its options are set up only once; later calls only restart it, and
        // setOnceLocation(true) makes each start deliver one fix.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Failed fixes are passed on unchanged, so listeners must check getErrorCode
                    // themselves, as ChoiceLocationActivity does.
                    if (location != null) Logger.i("location==", location.getLatitude() + "," + location.getLongitude());
                    if (locationListener != null) locationListener.getLocation(location);
                }
            });
        }
        locationClient.startLocation();
    }

    public void stopLocation() {
        if (locationClient != null) locationClient.stopLocation();
    }
}
