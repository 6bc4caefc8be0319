/*
 * Turns a type code and a link string into a navigation action. Type "0" opens the link in the
 * in-app web page, and type "2" hands it to the system as a view intent. Type "1" maps a page name
 * to an internal screen, a popup or a toast. Any other type, or an empty type or link, does
 * nothing. Type "1" resolves in two steps: the page name becomes an integer code, then the code
 * selects the action. Callers reach the single instance through getInstance and pass the current
 * Activity to checkIntentTo.
 */
package com.zenlabex.mall.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.ContactUsActivity;
import com.zenlabex.mall.activity.FwsChildListActivity;
import com.zenlabex.mall.activity.FwsJdRecordActivity;
import com.zenlabex.mall.activity.FwsStoreRecordActivity;
import com.zenlabex.mall.activity.JDouRecordActivity;
import com.zenlabex.mall.activity.MyOrderListActivity;
import com.zenlabex.mall.activity.MyVipListActivity;
import com.zenlabex.mall.activity.ScanActivity;
import com.zenlabex.mall.activity.SettingActivity;
import com.zenlabex.mall.activity.StoreBaseInfoActivity;
import com.zenlabex.mall.activity.StoreGiftActivity;
import com.zenlabex.mall.activity.TXRecordActivity;
import com.zenlabex.mall.activity.TabActivity;
import com.zenlabex.mall.activity.WebLoadStrPublicActivity;
import com.zenlabex.mall.activity.WebPublicActivity;
import com.zenlabex.mall.api.IPermissionsCallback;
import com.zenlabex.mall.view.MDPopup;
import com.zenlabex.mall.view.PointGiftAdPopup;

/**
 * Lazily created singleton. The one instance holds the Activity only while checkIntentTo runs.
 */
public class ActivityUtil {

    /**
     * Only the type "0" and "2" branches read this field. The type "1" branch uses the parameter
     * directly.
     */
    Activity context = null;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ActivityUtil getInstance() {
        if(instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    private static ActivityUtil instance;

    /**
     * type1 and link1 must both be non-empty. If either is empty, the method returns before any
     * navigation.
     */
    public void checkIntentTo(Activity mActivity,String type1, String link1) {
        // The field is set before the empty check and cleared again before the method returns.
        context = mActivity;
        if(TextUtils.isEmpty(link1) || TextUtils.isEmpty(type1)){
            context = null;
            return;
        }

        /*
         * type类型 0、应用内网页  1、app内部页面，link 为页面名称  2、交给系统打开 link
         */

        switch (type1){
            case "0":
                if(!TextUtils.isEmpty(link1)){
                    WebPublicActivity.startActivity(context,link1);
                }
                break;
            case "1": //进入app内部的页面
                // First step: the page name picks a code from 0 to 13. An unrecognised name gives
                // -1, which matches no case below, so nothing opens. Example: "app_orders" yields
                // 10, which opens the order list.
                int openType = 0;
                switch (link1){
                    case "app_User": //跳转到个人信息页面
                        openType = 0;
                        break;
                    case "app_shopPoint": //跳转到金豆页面
                        openType = 1;
                        break;
                    case "app_commission": //跳转到佣金提现页面
                        openType = 2;
                        break;
                    case "app_pointGift": //扫码使用积分,跳转到积分使用的弹框
                        openType = 3;
                        break;
                    case "app_pointPay": //扫码使用积分,跳转到积分使用的弹框
                        openType = 4;
                        break;
                    case "app_shopMsg":
                        openType = 5;
                        break;
                    case "app_service":
                        openType = 6;
                        break;
                    case "app_FAQ":
                        openType = 7;
                        break;
                    case "app_contactUs":
                        openType = 8;
                        break;
                    case "app_setup":
                        openType = 9;
                        break;
                    case "app_orders":
                        openType = 10;
                        break;
                    case "app_fuwushang_shop"://商家服务金记录
                        openType = 11;
                        break;
                    case "app_fuwushang_money"://会员服务金记录
                        openType = 12;
                        break;
                    case "app_subfuwushang"://我的下级
                        openType = 13;
                        break;
                    default:
                        openType = -1;
                        break;
                }
                // Codes 3 and 4 show popups instead of starting an activity, and code 6 only shows
                // a toast.
                switch (openType){
                    case 0:
                        MyVipListActivity.startActivity(mActivity);
                        break;
                    case 1:
                        JDouRecordActivity.startActivity(mActivity, "金豆", "0");
                        break;
                    case 2:
                        TXRecordActivity.startActivity(mActivity);
                        break;
                    case 3: //扫码使用积分
                        // The callback runs when the user taps the popup, after checkIntentTo has
                        // already cleared the context field. That is why it captures the mActivity
                        // parameter.
                        PointGiftAdPopup popup = new PointGiftAdPopup(mActivity, new PointGiftAdPopup.IPopCallBack() {
                            @Override
                            public void popupCallBack(int postion) {
                                switch (postion){
                                    // Position 0 casts mActivity to TabActivity, so it requires
                                    // that type. It asks for camera and storage-read permission
                                    // and opens the scanner only if both are granted; otherwise it
                                    // shows a toast. Position 1 opens the gift page, and any other
                                    // position does nothing.
                                    case 0:  //        扫码使用积分
                                        ((TabActivity)mActivity).requestPermission(mActivity, new IPermissionsCallback() {
                                            @Override
                                            public void permissionsCallBackSuc() {
                                                ScanActivity.startActivity(mActivity);
                                            }

                                            @Override
                                            public void permissionsCallBackFaile() {
                                                ToastUtil.getToastUtil().showToast(mActivity,"授权失败，请重新授权！");
                                            }
                                        },Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE);
                                        break;
                                    case 1:  //领取积分
                                        StoreGiftActivity.startActivity(mActivity,"");
                                        break;
                                }
                            }
                        });
                        // Touching outside won't close the popup, so the user must pick an option.
                        popup.setAllowDismissWhenTouchOutside(false);
                        popup.showPopupWindow();
                        break;
                    case 4://扫码使用积分
                        MDPopup popups = new MDPopup(mActivity);
                        popups.setAllowDismissWhenTouchOutside(false);
                        popups.showPopupWindow();
                        break;
                    case 5://店铺信息
                        StoreBaseInfoActivity.startActivity(mActivity);
                        break;
                    case 6://加入服务站
                        ToastUtil.getToastUtil().showToast(mActivity, mActivity.getString(R.string.str_friend_hint));
                        break;
                    case 7: //FAQ
                        WebLoadStrPublicActivity.startActivity(mActivity, 2, "常见问题");
                        break;
                    case 8: //联系我们
                        ContactUsActivity.startActivity(mActivity, "");
                        break;
                    case 9: //设置
                        SettingActivity.startActivity(mActivity);
                        break;
                    case 10: //我的订单
                        MyOrderListActivity.startActivity(mActivity);
                        break;
                    case 11: //商家服务金记录
                        FwsStoreRecordActivity.startActivity(mActivity);
                        break;
                    case 12: //会员服务金记录
                        FwsJdRecordActivity.startActivity(mActivity);
                        break;
                    case 13: //我的下级
                        FwsChildListActivity.startActivity(mActivity);
                        break;
                }
                break;
            // Type "2" hands the link to the system as an ACTION_VIEW intent. If no installed app
            // handles the Uri, nothing opens.
            case "2":
                if(!TextUtils.isEmpty(link1)){
                    Uri uri = Uri.parse(link1);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // The exception is only logged, so the caller gets no sign of whether
                        // anything opened.
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        context = null;
    }
}
