/*
 * Central constants: endpoint URLs built at class load from the mall.server system property, a
 * logging switch read with Boolean.getBoolean (true only for the text "true", ignoring case),
 * timing and paging numbers, third-party id keys, storage keys, and a helper that resolves a
 * writable image directory. SERVER and API are static finals, so changing the property after
 * MyConfig is first loaded has no effect.
 */
package com.zenlabex.mall.config;

import android.content.Context;

import java.io.File;

/**
 * 全局配置：接口地址、存储键、第三方平台id。
 * 服务器地址取系统属性 mall.server（以 / 结尾），接口地址 = 服务器地址 + "api/" + 常量名小写。
 */
public class MyConfig {

    /**
     * Read once at class initialization; API appends "api/" with no separator, so a value ending
     * in ":8090" without the slash would make every endpoint contain ":8090api/".
     */
    private static final String SERVER = System.getProperty("mall.server", "http://localhost:8090/");
    /**
     * Every endpoint constant concatenates onto this prefix at class load, so all of them share
     * one server value.
     */
    private static final String API = SERVER + "api/";

    /** 打印日志（系统属性 mall.log=true 时开启） */
    public static final boolean IS_PRINT_LOG = Boolean.getBoolean("mall.log");

    /** 验证码倒计时（秒） */
    public static final int GET_VERCODE_TIME = 60;
    /** 定位间隔（秒） */
    public static final int GET_LOCATION_TIME = 60;
    /** 每页条数 */
    public static final int PAGE_SIZE = 10;

    // 第三方平台
    public static final String APP_XF_ID = "xf_app_id";
    public static final String APP_UMENG_ID = "umeng_app_key";
    public static final String APP_BUGLY_ID = "bugly_app_id";
    public static final String APP_WX_ID = "wx_app_id";
    public static final String APP_WX_SECRET = "wx_app_secret";
    public static final String APP_QQ_ID = "qq_app_id";
    public static final String APP_QQ_KEY = "qq_app_key";

    // 存储键
    public static final String KEY_TOKEN = "key_token";
    /**
     * Changing any of these key strings leaves values saved under the old string unreachable
     * through the new constant.
     */
    public static final String KEY_USER = "key_user";
    public static final String KEY_STORE_INFO = "key_store_info";
    public static final String KEY_DEVICES_ID = "key_devices_id";
    public static final String KEY_BLUETOOTH_HIS = "key_bluetooth_his";
    public static final String KEY_IS_FIRST = "key_is_first";
    /**
     * Separate from KEY_TOKEN, so the two values are stored and removed independently.
     */
    public static final String KEY_RECEIVER_TOKEN = "key_receiver_token";

    // 接口
    public static final String ADDNMRS = API + "addnmrs";
    /**
     * No endpoint constant carries a query string; request parameters are supplied by whoever
     * sends the request.
     */
    public static final String ADDSHOP = API + "addshop";
    public static final String APPADDFUWUSHANG = API + "appaddfuwushang";
    public static final String APPBREGISTER = API + "appbregister";
    public static final String APPCHECKPHONE = API + "appcheckphone";
    public static final String APPFORGET = API + "appforget";
    public static final String APPFUWUSHANG = API + "appfuwushang";
    public static final String APPFUWUSHANGLIST = API + "appfuwushanglist";
    public static final String APPLOGIN = API + "applogin";
    public static final String APPSMSCODE = API + "appsmscode";
    public static final String APPSMSCODELOGIN = API + "appsmscodelogin";
    public static final String APPUPDATEPHONE = API + "appupdatephone";
    public static final String APPWORK = API + "appwork";
    /**
     * Constants run in ASCII order of their names, with underscore sorting after letters, so
     * APPWORK comes before APP_ADDSHOPFEATURES.
     */
    public static final String APP_ADDSHOPFEATURES = API + "app_addshopfeatures";
    public static final String APP_BANK = API + "app_bank";
    public static final String APP_COMMENT_MANAGE = API + "app_comment_manage";
    public static final String APP_COMMISSIONAPPLY = API + "app_commissionapply";
    public static final String APP_COMMISSIONLIST = API + "app_commissionlist";
    /**
     * A separate path from APP_COMMISSIONLIST, differing by the trailing 2; the two are not
     * interchangeable.
     */
    public static final String APP_COMMISSIONLIST2 = API + "app_commissionlist2";
    public static final String APP_DELSHOPFEATURES = API + "app_delshopfeatures";
    public static final String APP_FEEDBACK = API + "app_feedback";
    public static final String APP_FUWUSHANG = API + "app_fuwushang";
    public static final String APP_FUWUSHANG_MONEY = API + "app_fuwushang_money";
    public static final String APP_FUWUSHANG_MONEY_DETAIL = API + "app_fuwushang_money_detail";
    public static final String APP_FUWUSHANG_SHOP = API + "app_fuwushang_shop";
    public static final String APP_HUIFU = API + "app_huifu";
    public static final String APP_MESSAGE_OTICE = API + "app_message_otice";
    public static final String APP_ORDERAPPLYLIST = API + "app_orderapplylist";
    public static final String APP_POINTGIFT = API + "app_pointgift";
    public static final String APP_POINTGIFTPRE = API + "app_pointgiftpre";
    public static final String APP_SETSHOPLOGO = API + "app_setshoplogo";
    public static final String APP_SETSHOPPIC = API + "app_setshoppic";
    public static final String APP_SHOPFEATURES = API + "app_shopfeatures";
    public static final String APP_SHOPPOINTLIST = API + "app_shoppointlist";
    public static final String APP_UPDATEBASICINFO = API + "app_updatebasicinfo";
    public static final String APP_UPDATESHOPFEATURES = API + "app_updateshopfeatures";
    public static final String APP_USERLIST = API + "app_userlist";
    public static final String AUDITNMRS = API + "auditnmrs";
    public static final String AUTOH5REG = API + "autoh5reg";
    public static final String CHECKAUTOH5REGSTATUS = API + "checkautoh5regstatus";
    public static final String CHECKBANKACCOUNT = API + "checkbankaccount";
    public static final String FOODBILLDETAILS = API + "foodbilldetails";
    public static final String FOODTRANSACTIONDETAILS = API + "foodtransactiondetails";
    public static final String FOOD_MANAGE = API + "food_manage";
    public static final String FOOD_SORT = API + "food_sort";
    public static final String FOOD_STOCK = API + "food_stock";
    public static final String FOOD_STOCK_UPDATE = API + "food_stock_update";
    public static final String FOOD_TYPE_ADD = API + "food_type_add";
    public static final String FOOD_TYPE_MANAGE = API + "food_type_manage";
    public static final String FOOD_TYPE_SORT = API + "food_type_sort";
    public static final String FOOD_TYPE_UPDATE = API + "food_type_update";
    public static final String FOOD_UPDATE_STATUS = API + "food_update_status";
    public static final String FOOD_WARE_ADD = API + "food_ware_add";
    public static final String FOOD_WARE_DELETE = API + "food_ware_delete";
    public static final String FOOD_WARE_DETAILS = API + "food_ware_details";
    public static final String FOOD_WARE_UPDATE = API + "food_ware_update";
    public static final String GETHETONG = API + "gethetong";
    public static final String GETSHOUXUFEI = API + "getshouxufei";
    public static final String GETSUBBANK = API + "getsubbank";
    public static final String H5_FUWUXIEYI = API + "h5_fuwuxieyi";
    public static final String HEXIAO = API + "hexiao";
    public static final String INTEGRALLIST = API + "integrallist";
    /**
     * Worked case: with mall.server unset, this is the default server followed by "api/logout".
     */
    public static final String LOGOUT = API + "logout";
    public static final String MCHECKSMSCODE = API + "mchecksmscode";
    public static final String MFORGET = API + "mforget";
    public static final String MREGISTER = API + "mregister";
    public static final String MRESETPHONE = API + "mresetphone";
    public static final String MUPDATEPASS = API + "mupdatepass";
    public static final String MUPDATEUSER = API + "mupdateuser";
    public static final String OFFLINEORDERAFFIRM = API + "offlineorderaffirm";
    public static final String OFFLINEORDERCANCEL = API + "offlineordercancel";
    public static final String OFFLINEORDERDETAIL = API + "offlineorderdetail";
    public static final String OFFLINEORDERS = API + "offlineorders";
    public static final String ORDERCANCEL = API + "ordercancel";
    public static final String ORDERDECLINE = API + "orderdecline";
    public static final String ORDERRECEIVING = API + "orderreceiving";
    public static final String ORDERREFUND = API + "orderrefund";
    public static final String PAYQRCODE = API + "payqrcode";
    public static final String POINTLOG = API + "pointlog";
    public static final String SHOPFOODORDERLIST = API + "shopfoodorderlist";
    public static final String SHOPINFOS = API + "shopinfos";
    public static final String SHOPPROBLEMS = API + "shopproblems";
    public static final String SHOPTASKSUBMIT = API + "shoptasksubmit";
    public static final String SHOPTYPETWOS = API + "shoptypetwos";
    public static final String UPDATEVERSION = API + "updateversion";
    public static final String UPLOADFILE = API + "uploadfile";
    public static final String USERBONUSAPPLY = API + "userbonusapply";
    public static final String VERIFYCODE2 = API + "verifycode2";
    public static final String VIPBALANCE = API + "vipbalance";
    public static final String ZHANGGUIPROBLEM = API + "zhangguiproblem";

    /** 图片压缩等临时文件目录 */
    public static String getFilePath(Context context) {
        // Prefers the app-specific external files directory named image; getExternalFilesDir
        // returns null when shared storage is unavailable.
        File dir = context.getExternalFilesDir("image");
        // Falls back to an image folder under internal files storage, so a path is returned even
        // without external storage.
        if (dir == null) dir = new File(context.getFilesDir(), "image");
        // The mkdirs result is ignored, so if creation fails the path is still returned and later
        // file writes there fail.
        if (!dir.exists()) dir.mkdirs();
        // getAbsolutePath has no trailing separator, so callers add their own before a file name.
        return dir.getAbsolutePath();
    }
}
