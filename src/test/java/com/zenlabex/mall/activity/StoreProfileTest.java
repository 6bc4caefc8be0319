/*
 * Tests the merchant's store profile screens reached from the "mine" tab: logo, location, basic
 * details, the photo album and the feature pictures, including their input checks and the limit of
 * twelve. Each change is confirmed by reloading the shop from the server through a fresh workbench
 * launch. Photos are picked by answering the platform's pick intent with a real JPEG, and a child
 * screen's result is passed back to its parent by hand. Some tests record finished Volley request
 * URLs to know when an upload call has completed, and api calls the server directly to set up
 * large data.
 */
package com.zenlabex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.bean.ShopFeatures;
import com.zenlabex.mall.bean.ShopInfos;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class StoreProfileTest extends AppTest {

    /** Loads the workbench (as the app does after sign-in) and returns the tab activity. */
    private static TabActivity workbench() {
        // Clearing shop and waiting for it to be set again makes the returned tabs, and
        // reloadShop's result, reflect the server's current data.
        BaseApplication.getInstance().shop = null;
        TabActivity tabs = open(TabActivity.class);
        waitUntil(() -> BaseApplication.getInstance().shop != null);
        return tabs;
    }

    private static ShopInfos.Bean reloadShop() {
        workbench();
        return BaseApplication.getInstance().shop;
    }

    /** Signs in, opens the tabs, shows the "mine" tab and clicks one of its rows; returns the screen it opens. */
    private static Activity fromMine(int row) {
        signIn();
        // Location, camera and storage permissions are granted up front so the screens never stop
        // to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TabActivity tabs = workbench();
        ((ViewPager) tabs.findViewById(R.id.tabMainViewPager)).setCurrentItem(3, false);
        waitUntil(() -> tabs.findViewById(row) != null);
        click(tabs, row);
        return next(tabs);
    }

    /** Chooses "相册" in the photo popup and answers the platform pick intent with a real JPEG. */
    private static void pickPhoto(Activity a, int viewId) throws Exception {
        click(a, viewId);
        // tv2 is the album choice in the photo popup; the screen then fires a pick intent.
        click(popupView(R.id.tv2));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = File.createTempFile("pick", ".jpg");
        // Writes a 1200 by 900 black JPEG to a temp file so the app decodes and uploads a real
        // image.
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", f);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Hands the finished child's result back to its parent. */
    private static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // Delivers the child's result code and intent to the parent's onActivityResult, which
        // Robolectric does not do by itself.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * A per-test instance field, so each test starts with an empty record.
     */
    private final List<String> done = new ArrayList<>();

    /** Records the URL of every Volley request the app finishes (reply delivered to the screen). */
    private void track() {
        // Records each request's URL; tests compare these to MyConfig constants to know an upload
        // call has come back.
        BaseApplication.getInstance().getRequestQueue().addRequestFinishedListener(r -> done.add(r.getUrl()));
    }

    /** Calls the server as the signed-in merchant (to set up data the screens would need many steps for). */
    private static void api(String name, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        // Builds a form body from name and value pairs, URL-encoding each value; kv must hold an
        // even number of strings.
        for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + name).openConnection();
        c.setDoOutput(true);
        // The saved token signs the call as the merchant who signed in.
        c.setRequestProperty("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        c.getOutputStream().write(b.toString().getBytes(StandardCharsets.UTF_8));
        // The call must answer with code "0" or the setup fails.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":\"0\""));
    }

    private static int count(Activity a, int gridId) {
        return ((AbsListView) a.findViewById(gridId)).getAdapter().getCount();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Sets the wheels of the latest picker dialog and submits it. */
    private static void pickWheels(int... values) {
        View root = dialog().getWindow().getDecorView();
        // wheels collects the dialog's NumberPickers in layout order, and values are set in that
        // order.
        List<NumberPicker> w = wheels(root, new ArrayList<>());
        for (int i = 0; i < values.length; i++) w.get(i).setValue(values[i]);
        click(find(root, "确定"));
    }

    private static void clickItem(AbsListView list, int position) {
        // Rows must be laid out before getChildAt can return them.
        shadowOf(list).populateItems();
        click(list.getChildAt(position));
    }

    @Test
    public void changeLogo() throws Exception {
        Activity a = fromMine(R.id.llayStoreInfo);
        assertEquals("快餐", text(a, R.id.tvType));
        assertEquals("浙江省杭州市西湖区文三路200号", text(a, R.id.tvLocation));
        String old = BaseApplication.getInstance().shop.getLogo();
        pickPhoto(a, R.id.rlayPic);
        // The logo is replaced once the upload finishes, so the test waits for the URL to change.
        waitUntil(() -> !old.equals(BaseApplication.getInstance().shop.getLogo()));
        assertTrue(BaseApplication.getInstance().shop.getLogo().contains("/attached/up/"));
        assertEquals(BaseApplication.getInstance().shop.getLogo(), reloadShop().getLogo());
    }

    @Test
    public void setLocation() {
        Activity a = fromMine(R.id.llayStoreInfo);
        click(a, R.id.tvLocation);
        ChoiceLocationActivity c = (ChoiceLocationActivity) next(a);
        c.etAddress.setText("浙江省杭州市西湖区文一路8号");
        c.etLat.setText("30.29");
        c.etLng.setText("120.12");
        click(find(c.getWindow().getDecorView(), "确定"));
        // The location result reaches the info screen only through back, which then saves it and
        // shows the toast.
        back(a, c);
        waitToast("保存成功");
        ShopInfos.Bean s = reloadShop();
        assertEquals("30.29,120.12", s.getLatitude() + "," + s.getLongitude());
        // A freshly opened info screen shows the saved address.
        assertEquals("浙江省杭州市西湖区文一路8号", text(open(StoreInfoNewActivity.class), R.id.tvLocation));
    }

    @Test
    public void editBasicInfo() {
        Activity info = fromMine(R.id.llayStoreInfo);
        click(info, R.id.ivEdit);
        Activity a = next(info);
        assertEquals("老王快餐", text(a, R.id.etStore));
        click(a, R.id.tvStoreType);
        Activity cls = next(a);
        AbsListView two = cls.findViewById(R.id.lvTwoClass);
        // The second-level category list loads over the network and has two entries; the second
        // one is picked.
        waitUntil(() -> two.getAdapter().getCount() == 2);
        clickItem(two, 1);
        back(a, cls);
        assertEquals("饮品甜点", text(a, R.id.tvStoreType));
        type(a, R.id.etStore, "老王茶饮");
        click(a, R.id.tvStoreCity);
        waitUntil(() -> dialog() != null && dialog().isShowing());
        // Picks the first province, the first city and the second district, read back below as 北京市
        // and 西城区.
        pickWheels(0, 0, 1);
        click(a, R.id.tvEndDate);
        // Choosing the end day makes the saved workdays range end on that day.
        click(find(dialog().getWindow().getDecorView(), "周五"));
        click(a, R.id.tvStartTime);
        // Hour 8 and minute 30 give the stored start time 08:30.
        pickWheels(8, 30);
        click(a, R.id.tvPSEndTime);
        pickWheels(22, 0);
        click(a, R.id.ivSave);
        waitToast("保存成功");
        assertEquals(StoreInfoNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ShopInfos.Bean s = reloadShop();
        assertEquals("饮品甜点", s.getIndustrytwo_name());
        assertEquals("老王茶饮", s.getStore_name());
        assertEquals("北京市", s.getProvince());
        assertEquals("西城区", s.getDistrict());
        assertEquals("周一到周五", s.getWorkdays());
        assertEquals("08:30", s.getStarttime());
        assertEquals("22:00", s.getFood_delivery_time_end());
    }

    @Test
    public void basicInfoRefusesMissingCategoryAndBadRate() {
        Activity info = fromMine(R.id.llayStoreInfo);
        ShopInfos.Bean shop = BaseApplication.getInstance().shop;
        // A shop with no category makes saving fail on the category check before anything is sent.
        BaseApplication.getInstance().shop = new Gson().fromJson("{\"shop_url\":\"s101\",\"status\":1}", ShopInfos.Bean.class);
        click(info, R.id.ivEdit);
        Activity a = next(info);
        click(a, R.id.ivSave);
        assertEquals("请选择商户主营", ShadowToast.getTextOfLatestToast());
        // The real shop is restored so the second screen opens with full data and only the bad
        // rate is wrong.
        BaseApplication.getInstance().shop = shop;
        Activity b = open(StoreBaseInfoActivity.class);
        // 150 is outside the allowed 0 to 100 range.
        type(b, R.id.etPointRate, "150");
        click(b, R.id.ivSave);
        waitToast("金豆抵扣比例应为0-100");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(shadowOf(b).getNextStartedActivity());
        // The server still holds the seed rate, so neither refusal saved anything.
        assertEquals("10", reloadShop().getMoney_rate());
    }

    @Test
    public void albumAddAndDelete() throws Exception {
        Activity a = fromMine(R.id.llayStorePic);
        track();
        // The seed album holds two pictures.
        assertEquals(2, count(a, R.id.gv));
        pickPhoto(a, R.id.ivAdd);
        waitUntil(() -> done.contains(MyConfig.APP_SETSHOPPIC));
        assertEquals(3, count(a, R.id.gv));
        String[] pics = reloadShop().getPic().split(",");
        assertEquals(3, pics.length);
        // The new picture is the upload the server stored, appended after the seed pictures.
        assertTrue(pics[2].contains("/attached/up/"));
        // Cleared so the next wait sees only the delete's save call.
        done.clear();
        AbsListView gv = a.findViewById(R.id.gv);
        clickItem(gv, 0);
        Activity info = next(a);
        click(info, R.id.tvDel);
        back(a, info);
        waitUntil(() -> done.contains(MyConfig.APP_SETSHOPPIC));
        // Deleting the first picture leaves the other two in their order.
        assertEquals(pics[1] + "," + pics[2], reloadShop().getPic());
    }

    @Test
    public void featuresListAndEdit() {
        Activity a = fromMine(R.id.llayTSPic);
        track();
        waitUntil(() -> count(a, R.id.gv) == 2);
        AbsListView gv = a.findViewById(R.id.gv);
        clickItem(gv, 0);
        Activity info = next(a);
        assertEquals("招牌红烧肉", text(info, R.id.etInfo));
        type(info, R.id.etInfo, "秘制红烧肉");
        click(info, R.id.ivSave);
        back(a, info);
        // The edit is saved once the update call has finished.
        waitUntil(() -> done.contains(MyConfig.APP_UPDATESHOPFEATURES));
        Activity again = open(StoreTSPicsActivity.class);
        waitUntil(() -> count(again, R.id.gv) == 2);
        assertEquals("秘制红烧肉", ((ShopFeatures) ((AbsListView) again.findViewById(R.id.gv)).getAdapter().getItem(0)).getName());
    }

    @Test
    public void addFeatureNeedsPictureAndText() throws Exception {
        Activity a = fromMine(R.id.llayTSPic);
        waitUntil(() -> count(a, R.id.gv) == 2);
        click(a, R.id.ivAdd);
        Activity info = next(a);
        click(info, R.id.ivSave);
        assertEquals("请选择特色图片", ShadowToast.getTextOfLatestToast());
        pickPhoto(info, R.id.ivPic);
        // The save button's tag is set once the picked picture has been uploaded, so the test
        // waits for it.
        waitUntil(() -> info.findViewById(R.id.ivSave).getTag() != null);
        click(info, R.id.ivSave);
        assertEquals("请输入特色内容", ShadowToast.getTextOfLatestToast());
        type(info, R.id.etInfo, "手工水饺");
        click(info, R.id.ivSave);
        waitToast("添加成功");
        back(a, info);
        waitUntil(() -> count(a, R.id.gv) == 3);
    }

    @Test
    public void deleteFeature() {
        Activity a = fromMine(R.id.llayTSPic);
        waitUntil(() -> count(a, R.id.gv) == 2);
        clickItem(a.findViewById(R.id.gv), 1);
        Activity info = next(a);
        click(info, R.id.tvDel);
        waitToast("删除成功");
        back(a, info);
        // Of the two seed features one is left.
        waitUntil(() -> count(a, R.id.gv) == 1);
    }

    @Test
    public void albumAndFeaturesHoldAtMost12() throws Exception {
        signIn();
        StringBuilder pics = new StringBuilder();
        // Twelve picture URLs fill the album to its limit.
        for (int i = 0; i < 12; i++) pics.append(i == 0 ? "" : ",").append(server.baseUrl()).append("attached/seed/p").append(i).append(".png");
        api("app_setshoppic", "url", "s101", "pic", pics.toString());
        // Ten added features plus the two seed ones make twelve.
        for (int i = 0; i < 10; i++) api("app_addshopfeatures", "url", "s101", "name", "特色" + i, "pic", server.baseUrl() + "attached/seed/f.png");
        Activity album = fromMine(R.id.llayStorePic);
        assertEquals(12, count(album, R.id.gv));
        click(album, R.id.ivAdd);
        assertEquals("最多上传12组门店照片", ShadowToast.getTextOfLatestToast());
        // At the limit the add button only shows the toast and starts no screen.
        assertNull(shadowOf(album).getNextStartedActivity());
        // Cleared so the features check must raise its own toast.
        ShadowToast.reset();
        Activity features = fromMine(R.id.llayTSPic);
        waitUntil(() -> count(features, R.id.gv) == 12);
        click(features, R.id.ivAdd);
        assertEquals("最多上传12组门店照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(features).getNextStartedActivity());
    }
}
