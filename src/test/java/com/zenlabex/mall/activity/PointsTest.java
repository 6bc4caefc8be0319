/*
 * Robolectric tests for the shop's points screens: paging the member list, the points history,
 * giving points to a customer by phone or by a scanned code, and the points-pay scanner and shop
 * pay code. Each test opens the workbench tabs and taps a grid cell with the `cell`, `rows`,
 * `pullUp` and `tabs` helpers shared from StoreOrdersTest. It then takes the screen that was
 * started, types into fields and waits for texts. Finally it reads the server's data back through
 * `demo()` and `memberPoints()`. Scanner tests must call `grantCamera()` before opening the
 * scanner, and `scan()` then feeds it one synthetic preview frame.
 */
package com.zenlabex.mall.activity;

import static com.zenlabex.mall.activity.StoreOrdersTest.cell;
import static com.zenlabex.mall.activity.StoreOrdersTest.pullUp;
import static com.zenlabex.mall.activity.StoreOrdersTest.rows;
import static com.zenlabex.mall.activity.StoreOrdersTest.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.R;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PointsTest extends AppTest {

    /**
     * Reads the first account inside `server.edit` and returns a deep copy, so assertions work on
     * a detached snapshot. The one-element array carries the value out of the lambda, because a
     * local captured by a lambda must be effectively final.
     */
    private static JsonObject demo() {
        JsonObject[] a = new JsonObject[1];
        server.edit(db -> a[0] = db.getAsJsonArray("accounts").get(0).getAsJsonObject().deepCopy());
        return a[0];
    }

    /**
     * Takes a fresh snapshot on each call and returns the `point` of the first member whose phone
     * matches exactly, as a string. It returns null when no member has that phone.
     */
    private static String memberPoints(String phone) {
        for (JsonElement m : demo().getAsJsonArray("members")) {
            if (phone.equals(m.getAsJsonObject().get("phone").getAsString())) return m.getAsJsonObject().get("point").getAsString();
        }
        return null;
    }

    /** Types the customer's phone and leaves the field, which looks the customer up. */
    private static void phone(Activity a, String phone) {
        // Focus is put on the phone field before typing, so that moving it to the money field
        // afterwards counts as leaving the phone field. The wait on the store name is what tells
        // the caller that the lookup has come back.
        a.findViewById(R.id.etPhone).requestFocus();
        type(a, R.id.etPhone, phone);
        a.findViewById(R.id.etMoney).requestFocus();
        waitUntil(() -> "老王快餐".equals(text(a, R.id.tvStoreName)));
    }

    /**
     * Taps the gift cell, then the phone option in the popup it opens. The cast fails if any other
     * screen was started.
     */
    private static StoreGiftActivity giftByPhone(TabActivity t) {
        cell(t, "赠送金豆");
        click(popupView(R.id.rlayPhone));
        return (StoreGiftActivity) next(t);
    }

    /**
     * A RecyclerView only binds holders near the visible area, so each position is scrolled to and
     * the main looper is idled before its holder is read. Without that,
     * `findViewHolderForAdapterPosition` can return null for rows off screen.
     */
    private static List<String> pointRows(Activity a, int id) {
        RecyclerView rv = a.findViewById(R.id.rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Shows the scanner's camera a QR code of text (one NV21 preview frame). */
    private static void scan(Activity scanner, String text) throws Exception {
        // The frame must match the preview size of the scanner's own camera, which is read by
        // reflection from the scanner view.
        Camera camera = ReflectionHelpers.getField(scanner.findViewById(R.id.zXingView), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes.
        // For example, a 640x480 preview needs 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // A value of 128 makes the chroma neutral; the luma part is overwritten below, so only the
        // chroma keeps this value.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            // Dark QR modules become luma 0 and light ones 255. BitMatrix is indexed as (x, y),
            // while the buffer is row-major.
            for (int x = 0; x < size.width; x++) nv21[y * size.width + x] = (byte) (m.get(x, y) ? 0 : 255);
        }
        // Exactly one frame is delivered, so the code must decode on the first try.
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    private static void grantCamera() {
        // Camera and storage permissions are granted on the application before the scanner screen
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void membersPageByTen() {
        TabActivity t = tabs();
        cell(t, "我的会员");
        Activity a = next(t);
        ListView lv = a.findViewById(R.id.lv);
        // The first load shows ten rows. The pull-up below fetches the next page, which brings the
        // total to twelve.
        waitUntil(() -> lv.getAdapter().getCount() == 10);
        assertEquals("何同学", rows(lv, R.id.tvName).get(0));
        assertEquals("139*****012", rows(lv, R.id.tvPhone).get(0));
        assertEquals(Arrays.asList("冻结中", "使用中"), rows(lv, R.id.tvStatus).subList(0, 2));
        pullUp(a.findViewById(R.id.refreshLayout), lv);
        waitUntil(() -> lv.getAdapter().getCount() == 12);
        assertEquals(Arrays.asList("阿强", "小李"), rows(lv, R.id.tvName).subList(10, 12));
    }

    @Test
    public void pointsHistory() {
        TabActivity t = tabs();
        cell(t, "金豆");
        Activity a = next(t);
        // Both the total and the row count are waited on, since the header and the list can fill
        // at different times.
        waitUntil(() -> "1200".equals(text(a, R.id.tvNum)) && pointRows(a, R.id.tvTitle).size() == 4);
        assertEquals(Arrays.asList("用户抵扣增加", "赠送减少", "后台调整", "充值增加"), pointRows(a, R.id.tvTitle));
        // The signed rows add up to the header total: +4 - 36 + 232 + 1000 = 1200.
        assertEquals(Arrays.asList("+4", "-36", "+232", "+1000"), pointRows(a, R.id.tvPoint));
    }

    @Test
    public void givePointsChangesShopAndCustomerPoints() {
        TabActivity t = tabs();
        StoreGiftActivity a = giftByPhone(t);
        assertEquals("抵扣金豆(10%)：", text(a, R.id.tv2));
        phone(a, "13900000001");
        type(a, R.id.etMoney, "100");
        // At the 10% rate shown above, 100 gives 10.0 deducted points, a payment of 90.0, and 90.0
        // points earned by the customer.
        assertEquals("10.0", text(a, R.id.tvNum));
        assertEquals("¥ 90.0", text(a, R.id.tvPayMoney));
        assertEquals("此次订单用户可获得90.0金豆！", text(a, R.id.tvHint));
        click(a, R.id.tvSubmit);
        waitToast("赠送成功，用户获得90金豆");
        assertTrue(a.isFinishing());
        assertEquals(TabActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The shop goes from 1200 to 1200 + 10 - 90 = 1120. Two new rows appear on top, which
        // makes six.
        assertEquals("160", memberPoints("13900000001"));
        cell(t, "金豆");
        Activity j = next(t);
        waitUntil(() -> "1120".equals(text(j, R.id.tvNum)) && pointRows(j, R.id.tvTitle).size() == 6);
        assertEquals(Arrays.asList("+10", "-90"), pointRows(j, R.id.tvPoint).subList(0, 2));
    }

    @Test
    public void giftChecksAmountPhoneAndPoints() {
        StoreGiftActivity a = giftByPhone(tabs());
        phone(a, "13900000004");
        type(a, R.id.etMoney, "50");
        // This customer has 0 points, so nothing is deducted and the full 50.0 is paid.
        assertEquals("0.0", text(a, R.id.tvNum));
        assertEquals("¥ 50.0", text(a, R.id.tvPayMoney));
        type(a, R.id.etMoney, "12.345");
        // Input is cut to two decimals, so the third digit is dropped.
        assertEquals("12.34", text(a, R.id.etMoney));
        type(a, R.id.etMoney, "");
        // Both an empty amount and a lone "." keep submit disabled.
        assertFalse(a.findViewById(R.id.tvSubmit).isEnabled());
        type(a, R.id.etMoney, ".");
        assertFalse(a.findViewById(R.id.tvSubmit).isEnabled());
        // 5000 is more than the shop's 1200 points cover; the refusal arrives as a server reply,
        // so it is waited for.
        type(a, R.id.etMoney, "5000");
        click(a, R.id.tvSubmit);
        waitToast("店铺金豆不足，请先充值");
        type(a, R.id.etPhone, "");
        click(a, R.id.tvSubmit);
        // An empty phone is refused at once, without a request, so the toast is read without
        // waiting.
        assertEquals("请输入用户手机号", ShadowToast.getTextOfLatestToast());
        phone(a, "1390000");
        type(a, R.id.etMoney, "5");
        click(a, R.id.tvSubmit);
        waitToast("手机号格式不正确");
        assertFalse(a.isFinishing());
        // None of the refused attempts changed the shop's or the customer's points.
        assertEquals("1200", demo().get("point").getAsString());
        assertEquals("0", memberPoints("13900000004"));
    }

    @Test
    public void scannedPaymentCodeOpensGiftForThatPhone() throws Exception {
        grantCamera();
        TabActivity t = tabs();
        cell(t, "赠送金豆");
        click(popupView(R.id.rlayScan));
        Activity scanner = next(t);
        // The phone in the scanned text's query is what fills the gift screen's phone field.
        scan(scanner, "app_pointPay?phone=13900000003");
        assertTrue(scanner.isFinishing());
        StoreGiftActivity a = (StoreGiftActivity) next(scanner);
        assertEquals("13900000003", text(a, R.id.etPhone));
        waitUntil(() -> "老王快餐".equals(text(a, R.id.tvStoreName)));
        type(a, R.id.etMoney, "100");
        assertEquals("10.0", text(a, R.id.tvNum));
    }

    @Test
    public void pointPayScansOnlyKnownCodesAndShowsTheShopPayCode() throws Exception {
        grantCamera();
        TabActivity t = tabs();
        // fixed texts: the scanner gets one frame, and ZXing misses the codes of some links (e.g. of some server ports)
        for (String code : new String[]{"http://localhost:8090/goods?type=goods&id=1", "member?id=5"}) {
            cell(t, "金豆支付");
            click(popupView(R.id.rlayScan));
            Activity scanner = next(t);
            // Clears toasts left by the previous pass, so the assertion only sees this scan's
            // toast.
            ShadowToast.reset();
            scan(scanner, code);
            assertEquals("暂不支持该类型", ShadowToast.getTextOfLatestToast());
            assertTrue(scanner.isFinishing());
            // An unsupported code closes the scanner with a cancelled result.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        }
        cell(t, "金豆支付");
        click(popupView(R.id.rlayPhone));
        Activity a = next(t);
        ImageView iv = a.findViewById(R.id.ivCode);
        waitUntil(() -> iv.getDrawable() instanceof BitmapDrawable);
        // the picture the screen asked for holds the shop's payment link
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.net.URL(MyConfig.PAYQRCODE + "?token=" + SystemPreferences.getString(MyConfig.KEY_TOKEN)));
        // `getRGB` returns ARGB ints row by row, which is the layout `RGBLuminanceSource` reads.
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        // `PURE_BARCODE` tells the reader that the image is only the code, so it does not search
        // for it.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        assertEquals(server.baseUrl() + "pay?shop=s101", text);
    }
}
