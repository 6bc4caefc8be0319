/*
 * Robolectric tests for the workbench (first tab) of TabActivity. tabs() signs in, opens the
 * activity, waits for the employee data and takes fragment 0's view. The tests check the values
 * BaseApplication loaded, the step ticks, the banner and the screen each grid cell opens. They
 * also cover how shop and service-provider states change the popups and routes, the prompt for a
 * missing location, and coupon redemption by typed code or by a scanned QR frame. A test changes
 * the server's state through demo() before or after opening, then reloads by posting event 2 or by
 * pull-to-refresh and waits on a BaseApplication field.
 */
package com.zenlabex.mall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.*;
import com.zenlabex.mall.bean.AppWork;
import com.zenlabex.mall.bean.MessageEvent;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class WorkbenchTest extends AppTest {
    private TabActivity a;
    private View root;

    private void tabs() {
        signIn();
        a = open(TabActivity.class);
        waitUntil(() -> BaseApplication.getInstance().employeeinfo != null);
        // Fragment 0 is read without tapping an indicator because the workbench is the tab shown
        // on opening.
        root = a.adapter.getFragments()[0].getView();
    }

    private static void shop(String key, Object value) {
        // The value is stored as a JSON string, so status 2 is written as "2"; the reload waits
        // below still see getStatus() equal to the number.
        demo(acct -> acct.getAsJsonObject("shop").addProperty(key, String.valueOf(value)));
    }

    /** Reloads the workbench as other screens do (MessageEvent 2) and waits until the condition holds. */
    private void reload(java.util.function.BooleanSupplier done) {
        EventBus.getDefault().post(new MessageEvent(2, ""));
        waitUntil(done);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean ticked(TextView t) {
        // Index 1 of getCompoundDrawables is the top drawable; a step counts as ticked only when
        // that drawable was created from ic_status_suc.
        Drawable top = t.getCompoundDrawables()[1];
        return top != null && shadowOf(top).getCreatedFromResId() == R.mipmap.ic_status_suc;
    }

    /** Taps the grid cell with this name. */
    private void cell(String name) {
        // Walks up from the label to the view that is a direct child of the RecyclerView, which is
        // the item view that gets clicked.
        View v = find(root, name);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        click(v);
    }

    private String started() {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started; consuming the intent keeps later checks from
        // seeing it again.
        return i == null ? null : i.getComponent().getClassName();
    }

    private static String popupText(int id) {
        return ((TextView) popupView(id)).getText().toString();
    }

    @Test
    public void workbenchLoadsShopStepsGridAndBanner() {
        tabs();
        BaseApplication app = BaseApplication.getInstance();
        assertEquals("老王快餐", app.shop.getStore_name());
        // The image root is the test server's base URL followed by "attached/".
        assertEquals(server.baseUrl() + "attached/", app.imageRootPath);
        assertEquals("4008001234", app.platformphone);
        assertEquals("5823", app.fuwushang.getCode());
        // No invitation code has been entered yet, so this stays null; the "me" test sees "9"
        // after a successful code.
        assertNull(app.fuwushangid);
        assertEquals("10", app.money_rate);
        assertTrue(SystemPreferences.getString(MyConfig.KEY_STORE_INFO).contains("\"nmrs_status\":\"3\""));
        assertEquals("老王快餐", text(R.id.tvHintStore));
        assertEquals(View.GONE, root.findViewById(R.id.rlayApply).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rlayFWSApply).getVisibility());
        // With the default shop, the first two steps are ticked and the third is not; at status 2
        // the third becomes ticked.
        assertTrue(ticked(root.findViewById(R.id.tvOne)) && ticked(root.findViewById(R.id.tvTwo)));
        assertTrue(!ticked(root.findViewById(R.id.tvThree)));
        assertEquals(View.VISIBLE, find(root, " 邀请码：5823").getVisibility());
        // The count text sits beside its label, so it is looked up in the label's parent.
        TextView members = (TextView) ((ViewGroup) find(root, "我的会员").getParent()).findViewById(R.id.tvValue);
        assertEquals("12", members.getText().toString());

        click(root.findViewById(R.id.ivHead));
        assertEquals(StoreBaseInfoActivity.class.getName(), started());
    }

    @Test
    public void contactUsBannerOpensContactUs() {
        demo(acct -> acct.getAsJsonObject("banner").addProperty("key", "app_contactUs"));
        tabs();
        click(root.findViewById(R.id.ivHead));
        assertEquals(ContactUsActivity.class.getName(), started());
    }

    @Test
    public void refusedWorkbenchShowsTheServerMessage() {
        // No signIn here, so the server refuses the workbench request, its message is shown as a
        // toast, and shop stays null.
        open(TabActivity.class);
        waitToast("登录已失效，请重新登录");
        assertNull(BaseApplication.getInstance().shop);
    }

    @Test
    public void gridKeysOpenTheirScreens() {
        // Camera and storage permissions are granted up front so the scan entry can start
        // ScanActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tabs();
        // LinkedHashMap keeps insertion order, so cells are tapped in a fixed order, and each
        // assertion names the cell that failed.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("我的会员", MyVipListActivity.class);
        screens.put("金豆", JDouRecordActivity.class);
        screens.put("佣金", TXRecordActivity.class);
        screens.put("我的订单", MyOrderListActivity.class);
        screens.put("外卖账单", ZhangDanInfoActivity.class);
        screens.put("商品管理", WMFoodsManagerActivity.class);
        screens.put("服务佣金", FwsJdRecordActivity.class);
        screens.put("邀约门店", FwsStoreRecordActivity.class);
        screens.put("我的下级", FwsChildListActivity.class);
        screens.put("商家信息", StoreBaseInfoActivity.class);
        screens.put("联系我们", ContactUsActivity.class);
        screens.put("常见问题", WebLoadStrPublicActivity.class);
        screens.put("设置", SettingActivity.class);
        for (Map.Entry<String, Class<?>> e : screens.entrySet()) {
            cell(e.getKey());
            assertEquals(e.getKey(), e.getValue().getName(), started());
        }
        // The wallet cell starts no screen.
        cell("钱包");
        assertNull(started());
        cell("客服");
        assertEquals(a.getString(R.string.str_friend_hint), ShadowToast.getTextOfLatestToast());
        cell("金豆支付");
        assertEquals("积分买单", popupText(R.id.tvTitle));
        click(popupView(R.id.ivClose));
        cell("赠送金豆");
        assertEquals("赠送积分", popupText(R.id.tvTitle));
        click(popupView(R.id.rlayPhone));
        assertEquals(StoreGiftActivity.class.getName(), started());
        cell("赠送金豆");
        click(popupView(R.id.rlayScan));
        assertEquals(ScanActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Removing the first child entry shows the iv marker on "我的下级", after which that cell
        // opens AddFwsChildActivity instead of the list.
        demo(acct -> acct.getAsJsonArray("fwsChildren").remove(0));
        reload(() -> ((ViewGroup) find(root, "我的下级").getParent()).findViewById(R.id.iv).getVisibility() == View.VISIBLE);
        cell("我的下级");
        assertEquals(AddFwsChildActivity.class.getName(), started());
    }

    @Test
    public void shopStateDrivesBannerStepsAndApply() {
        tabs();
        shop("status", 2);
        // At status 2 the store hint changes to "演示门店", and the apply banner and third step
        // appear.
        reload(() -> "演示门店".equals(text(R.id.tvHintStore)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rlayApply).getVisibility());
        assertTrue(ticked(root.findViewById(R.id.tvThree)));
        click(root.findViewById(R.id.ivHoneApply));
        assertEquals("入驻申请中，入驻成功后才能使用该功能！", popupText(R.id.tvDes));
        click(popupView(R.id.tvSubmit));

        shop("status", 4);
        shop("verify_remark", "营业执照不清晰");
        reload(() -> BaseApplication.getInstance().shop.getStatus() == 4);
        click(root.findViewById(R.id.ivHoneApply));
        assertEquals("您的门店申请未通过,原因:营业执照不清晰,请您联系平台客服。", popupText(R.id.tvDes));
        click(popupView(R.id.tvSubmit));

        shop("status", 3);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil(() -> BaseApplication.getInstance().shop.getStatus() == 3);
        click(root.findViewById(R.id.ivHoneApply));
        assertEquals(AddStoreActivity.class.getName(), started());

        // With no shop at all, the apply tap routes to AddStoreThreeActivity.
        demo(acct -> acct.remove("shop"));
        reload(() -> BaseApplication.getInstance().shop == null);
        click(root.findViewById(R.id.ivHoneApply));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(AddStoreThreeActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void serviceProviderRowRoutesByState() {
        demo(acct -> acct.remove("fuwushang"));
        tabs();
        View row = root.findViewById(R.id.rlayFWSApply);
        assertEquals(View.VISIBLE, row.getVisibility());
        click(row);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FwsApplayActivity.class.getName(), r.intent.getComponent().getClassName());
        demo(acct -> acct.add("fuwushang", new JsonParser().parse("{\"id\":\"7\",\"status\":0,\"code\":\"5823\"}")));
        // Result code 11 from the application screen makes the fragment load the new record; at
        // status 0 the row reopens the application screen, passing the record as a serializable
        // extra.
        shadowOf(a).receiveResult(r.intent, 11, null);
        waitUntil(() -> BaseApplication.getInstance().fuwushang != null);
        click(row);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(FwsApplayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("5823", ((AppWork.Fws) i.getSerializableExtra("fuwushang")).getCode());

        demo(acct -> {
            acct.getAsJsonObject("fuwushang").addProperty("status", 2);
            acct.getAsJsonObject("fuwushang").addProperty("cause", "资料不全");
        });
        // Status 2 shows the rejection with its cause and status 3 the cancelled notice, both as
        // toasts without starting a screen.
        reload(() -> BaseApplication.getInstance().fuwushang.getStatus() == 2);
        click(row);
        assertEquals("申请被拒绝:资料不全", ShadowToast.getTextOfLatestToast());

        demo(acct -> acct.getAsJsonObject("fuwushang").addProperty("status", 3));
        reload(() -> BaseApplication.getInstance().fuwushang.getStatus() == 3);
        click(row);
        assertEquals("该服务商已被注销！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopWithoutLocationIsAskedToSetIt() {
        // An empty location address makes the workbench ask for a location as it opens.
        shop("location_address", "");
        tabs();
        // The popup may not exist yet when polling starts, so its absence counts as not done
        // instead of failing.
        waitUntil(() -> popupView(R.id.tvDes) != null && "请设置定位地址，否则部分功能不能正常使用。".equals(popupText(R.id.tvDes)));
        click(popupView(R.id.tvSubmit));
        assertEquals(StoreInfoNewActivity.class.getName(), started());
    }

    private void hexiaoPopup(int option) {
        cell("优惠券核销");
        assertEquals("优惠券核销", popupText(R.id.tvTitle));
        click(popupView(option));
    }

    @Test
    public void redeemCouponByTypingTheSequenceCode() {
        tabs();
        // Submitting empty gives a local prompt. The first use of 886201 succeeds, a second use is
        // refused with a message starting "该券已于", and 999999 is invalid.
        hexiaoPopup(R.id.rlayPhone);
        click(popupView(R.id.tvSubmit));
        assertEquals("请输入核销码", ShadowToast.getTextOfLatestToast());
        ((EditText) popupView(R.id.etMoney)).setText("886201");
        click(popupView(R.id.tvSubmit));
        waitToast("核销成功：满30减5");

        hexiaoPopup(R.id.rlayPhone);
        ((EditText) popupView(R.id.etMoney)).setText("886201");
        click(popupView(R.id.tvSubmit));
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("该券已于"));

        hexiaoPopup(R.id.rlayPhone);
        ((EditText) popupView(R.id.etMoney)).setText("999999");
        click(popupView(R.id.tvSubmit));
        waitToast("核销码无效");
    }

    /** An NV21 camera frame (preview size of the camera) showing a QR code of text. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane. For a
        // 4x2 preview that is 8 + 4 = 12 bytes, matching 4*2*3/2.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Filling with 128 leaves the chroma neutral; the loop below then overwrites only the luma
        // plane.
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            // A dark module becomes luma 0 and a light one 255, giving a black-on-white code of
            // the same size as the preview.
            for (int x = 0; x < size.width; x++) nv21[y * size.width + x] = (byte) (m.get(x, y) ? 0 : 255);
        }
        return nv21;
    }

    @Test
    public void redeemCouponByScanning() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tabs();
        hexiaoPopup(R.id.rlayScan);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        Activity scan = setUp(ScanActivity.class, r.intent);
        // The view's camera is private, so reflection reads it to feed a preview frame directly.
        Field f = QRCodeView.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scan.findViewById(R.id.zXingView));
        // a fixed link: ZXing misses the codes of some links (e.g. of some server ports) and the scanner gets one frame
        shadowOf(camera).invokePreviewCallback(frame(camera, "http://localhost:8090/coupon?type=coupon_code&id=886201"));
        // Decoding one frame finishes the scan screen with result code 22, which is handed back to
        // the workbench to redeem the coupon.
        assertTrue(scan.isFinishing());
        assertEquals(22, shadowOf(scan).getResultCode());
        shadowOf(a).receiveResult(r.intent, 22, shadowOf(scan).getResultIntent());
        waitToast("核销成功：满30减5");
    }
}
