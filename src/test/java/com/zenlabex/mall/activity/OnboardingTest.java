/*
 * Walks the three-step merchant application under Robolectric against the test server: a seeded
 * merchant without a shop signs in, opens the workbench and goes from its apply button through
 * store details, document photos and account details. The helpers build on each other: stepOne
 * feeds stepTwo, which feeds the step-three tests, and each screen is reached by reading the
 * started intent, with results handed back by hand through back. Camera requests are answered by
 * writing a generated JPEG where the capture intent asks, and wheel pickers are turned by
 * reflection. Other tests open a screen from a prepared ShopInformation draft and check its
 * validation messages in order.
 */
package com.zenlabex.mall.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.bean.ShopInformation;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class OnboardingTest extends AppTest {

    /** FileProvider caches its roots statically; each Robolectric test has new app folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Without this clear, a URI built in one test would resolve against the folders of an
        // earlier test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Holds the most recent workbench. apply clicks on it, and the draft test saves the first one
     * before a later workbench call replaces it.
     */
    private static TabActivity tabs;

    /** Signs in the seed merchant that has no shop yet and loads the workbench (its own reply, not an older screen's). */
    private static TabActivity workbench() {
        // The stored token signs the merchant in. Camera and storage are granted up front so
        // capture flows started from these screens need no permission prompt.
        SystemPreferences.save(MyConfig.KEY_TOKEN, server.login("newshop", "123456"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TabActivity t = open(TabActivity.class);
        RecyclerView modules = t.findViewById(R.id.rv);
        // The module list loads in the background; a non-empty adapter on this new activity shows
        // that its own reply has arrived.
        waitUntil(() -> modules.getAdapter().getItemCount() > 0);
        return tabs = t;
    }

    /** Taps the workbench's apply button and returns the screen it opens. */
    private static Activity apply() {
        workbench();
        click(tabs, R.id.ivHoneApply);
        return next(tabs);
    }

    /** Opens a wheel picker (region data or branch list arrive in the background), turns its wheels as a finger would and submits it. */
    private static List<NumberPicker> pick(Activity a, int viewId, int... values) throws Exception {
        // Keeping the previous dialog lets the wait tell the new picker from one left open by an
        // earlier pick.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, viewId);
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && !wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).isEmpty());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> w = wheels(root, new ArrayList<>());
        // With notify set to true, setValueInternal fires the value-change listeners as a finger
        // turn would, so dependent wheels refill before the next one is set. setValue does not
        // notify listeners.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Values go to the wheels in order, so 3, 0, 2 sets the first wheel to index 3, the second
        // to 0 and the third to 2.
        for (int i = 0; i < values.length; i++) turn.invoke(w.get(i), values[i], true);
        // The picker is confirmed through its button label, found by text in the dialog's view
        // tree.
        click(find(root, "确定"));
        return w;
    }

    /** Hands the finished child's result back to its parent. */
    private static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // Robolectric does not deliver a finished child's result on its own. Here the child's
        // result code and data reach the parent's onActivityResult, with the child's launch intent
        // as the request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitUntil(() -> true);
    }

    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 640×480 RGB image. stepTwo compares an upload with a second call, so it relies
        // on both calls giving equal bytes.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Picks 餐饮 / 快餐 in StoreClassActivity. */
    private static void category(Activity a) {
        click(a, R.id.tvStoreType);
        Activity cls = next(a);
        AbsListView two = cls.findViewById(R.id.lvTwoClass);
        // The second-level list fills after its data loads. populateItems then builds the child
        // views, so getChildAt(0) exists for the click.
        waitUntil(() -> two.getAdapter().getCount() == 2);
        shadowOf(two).populateItems();
        click(two.getChildAt(0));
        back(a, cls);
    }

    /**
     * Checks the latest toast right after the click, so the screen must reject the input without a
     * server reply; waitToast is used where a reply is needed.
     */
    private static void refused(Activity a, int viewId, String toast) {
        click(a, viewId);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Step 1 filled in and submitted; returns step 2. */
    private static Activity stepOne(boolean individual) throws Exception {
        Activity a = apply();
        category(a);
        type(a, R.id.etStore, "李记面馆");
        click(a, R.id.tvCompanyType);
        // tv1 is the individual type, for which step two asks for the hand-held ID selfie; tv2 is
        // the company type, which later reads back as the company label.
        click(popupView(individual ? R.id.tv1 : R.id.tv2));
        // The first test reads these three wheel indices back as the store's region text.
        pick(a, R.id.tvStoreCity, 3, 0, 2);
        type(a, R.id.tvShopLoad, "文三路");
        type(a, R.id.tvHouseNo, "18号");
        click(a, R.id.ivNext);
        // Submitting goes through the server, so the next screen starts only once its reply
        // arrives.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    /** Answers the ID camera (IDCardCamera → CameraActivity → the platform's capture intent) with a real JPEG in the file its URI names. */
    private static void idCamera(Activity a, int viewId) throws Exception {
        click(a, viewId);
        Activity cam = next(a);
        // CameraActivity fires the platform capture intent instead of taking the picture.
        // Robolectric has no handler for it, so the test answers it below.
        Intent capture = shadowOf(cam).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The JPEG is written under the camera screen's external Pictures folder, at the name in
        // the URI's last segment; this assumes the provider URI maps to that folder.
        Files.write(new File(cam.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()).toPath(), jpeg());
        shadowOf(cam).receiveResult(capture, Activity.RESULT_OK, null);
        back(a, cam);
    }

    /** Chooses "拍照" in the photo popup and answers TakePhoto's capture intent with a real JPEG. */
    private static void takePhoto(Activity a, int viewId) throws Exception {
        click(a, viewId);
        click(popupView(R.id.tv1));
        Intent capture = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // TakePhoto's output URI is read directly as a file path, unlike the provider URI in
        // idCamera.
        Files.write(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), jpeg());
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private static void uploaded(Activity a, int viewId) {
        // Uploads run in the background, and the screen keeps each uploaded address as the view's
        // tag, so a non-null tag marks a finished upload.
        waitUntil(() -> a.findViewById(viewId).getTag() != null);
    }

    /** Step 2 with every picture taken and the texts typed in; submitting it opens step 3. */
    private static Activity stepTwo(boolean individual) throws Exception {
        Activity two = stepOne(individual);
        click(two, R.id.tvAdd);
        // The first ID slot opens a guide screen whose button starts the ID camera. The photo goes
        // back to the guide, and the guide's result then goes back to step two.
        Activity guide = next(two);
        idCamera(guide, R.id.tvLoad);
        back(two, guide);
        uploaded(two, R.id.tvAdd);
        idCamera(two, R.id.tvZAdd);
        uploaded(two, R.id.tvZAdd);
        // Fetching the tag's address returns exactly the bytes written, so the server stored the
        // captured image unchanged.
        assertArrayEquals(jpeg(), fetch((String) two.findViewById(R.id.tvZAdd).getTag()));
        idCamera(two, R.id.tvFAdd);
        uploaded(two, R.id.tvFAdd);
        takePhoto(two, R.id.tvStoreOutAdd);
        uploaded(two, R.id.tvStoreOutAdd);
        if (individual) {
            takePhoto(two, R.id.tvMyPhoto);
            uploaded(two, R.id.tvMyPhoto);
        }
        click(two, R.id.tvStoreInAdd);
        Activity pics = next(two);
        AbsListView gv = pics.findViewById(R.id.gv);
        // Photos are added one at a time, each awaited in the grid before the next. count is
        // copied because the lambda needs an effectively final value.
        for (int n = 1; n <= 4; n++) {
            takePhoto(pics, R.id.ivAdd);
            int count = n;
            waitUntil(() -> gv.getAdapter().getCount() == count);
        }
        shadowOf(gv).populateItems();
        // Opening the first photo and deleting it leaves three, which is step two's minimum.
        click(gv.getChildAt(0));
        Activity info = next(pics);
        click(info, R.id.tvDel);
        back(pics, info);
        assertEquals(3, gv.getAdapter().getCount());
        click(pics, R.id.tvLeft);
        back(two, pics);
        // The label shows the chosen photo count against a maximum of 12.
        assertEquals("店内照(3/12)", text(two, R.id.tvStoreInAdd));
        type(two, R.id.etYYName, "李记面馆");
        type(two, R.id.etYYCode, "91330106MA2XXXXX1K");
        type(two, R.id.etFRName, "李四");
        type(two, R.id.etFRID, "11010519491231002X");
        type(two, R.id.etFRPhone, "13900139000");
        click(two, R.id.tvSubmit);
        waitUntil(() -> shadowOf(two).peekNextStartedActivity() != null);
        return next(two);
    }

    private static void check(Activity a) {
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        assertTrue(a.findViewById(R.id.tvSubmit).isEnabled());
    }

    /** Step 3 filled in as far as both account types share it. */
    private static void fillStepThree(Activity three) throws Exception {
        type(three, R.id.etBankAccountName, "李四");
        type(three, R.id.etBankNo, "6222021234567890");
        pick(three, R.id.tvAccountAddress, 3, 0, 2);
        type(three, R.id.etBankName, "工商银行");
        // The branch list depends on the region and bank name picked above. The chosen branch's
        // code is kept as the view's tag.
        List<NumberPicker> w = pick(three, R.id.tvBankChildName, 0);
        assertArrayEquals(new String[]{"中国工商银行杭州文三路支行"}, w.get(0).getDisplayedValues());
        assertEquals("102331000101", three.findViewById(R.id.tvBankChildName).getTag());
        idCamera(three, R.id.tvOneAdd);
        uploaded(three, R.id.tvOneAdd);
        idCamera(three, R.id.tvSixAdd);
        uploaded(three, R.id.tvSixAdd);
        type(three, R.id.etPointRate, "10");
        check(three);
    }

    /** Waits for the e-signing page to be handed to the browser and returns its address. */
    private static String browser(Activity a) {
        // Signing is handed off through an ACTION_VIEW intent; its address is returned so callers
        // can fetch it.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    /** Fetches the address as a browser (or image loader) would. */
    private static byte[] fetch(String url) throws Exception {
        // Uses the JVM's own URL stack to reach the test server, outside the Android shadows.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static void waitPopup(String text) {
        waitUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Matching on the description text keeps a different popup that is still showing from
            // satisfying the wait.
            return p != null && p.isShowing() && text.equals(((TextView) p.getContentView().findViewById(R.id.tvDes)).getText().toString());
        });
    }

    @Test
    public void stepOneSubmitsTheStoreAndComesBackFromTheWorkbench() throws Exception {
        Activity two = stepOne(false);
        assertEquals(AddStoreTwoActivity.class, two.getClass());
        assertEquals("李记面馆", text(two, R.id.tvStoreName));
        assertEquals(View.GONE, two.findViewById(R.id.rlayMyPhoto).getVisibility());
        // Applying again from a new workbench reopens step one with the saved values. The phone
        // number is already filled before anything is typed.
        Activity a = apply();
        assertEquals(AddStoreActivity.class, a.getClass());
        assertEquals("快餐", text(a, R.id.tvStoreType));
        assertEquals("李记面馆", text(a, R.id.etStore));
        assertEquals("企业商户", text(a, R.id.tvCompanyType));
        assertEquals("13900139000", text(a, R.id.etTel));
        // The region text keeps a trailing space after the last name.
        assertEquals("浙江省 杭州市 西湖区 ", text(a, R.id.tvStoreCity));
        assertEquals("18号", text(a, R.id.tvHouseNo));
    }

    @Test
    public void stepOneChecksItsFieldsInScreenOrder() throws Exception {
        Activity a = apply();
        assertEquals("13900139000", text(a, R.id.etTel));
        // Each refusal names the first missing field, so filling them one at a time walks the
        // checks in screen order. The phone is checked first for emptiness and then for format:
        // ten digits are refused.
        refused(a, R.id.ivNext, "请选择商户主营");
        category(a);
        refused(a, R.id.ivNext, "请输入门店名称");
        type(a, R.id.etStore, "李记面馆");
        refused(a, R.id.ivNext, "请选择商户类型");
        click(a, R.id.tvCompanyType);
        click(popupView(R.id.tv1));
        type(a, R.id.etTel, "");
        refused(a, R.id.ivNext, "请输入联系电话");
        type(a, R.id.etTel, "1390013900");
        refused(a, R.id.ivNext, "输入的手机号格式有误");
        type(a, R.id.etTel, "13900139000");
        refused(a, R.id.ivNext, "请选择所在地区");
        pick(a, R.id.tvStoreCity, 3, 0, 2);
        refused(a, R.id.ivNext, "请输入门店所在街道");
        type(a, R.id.tvShopLoad, "文三路");
        refused(a, R.id.ivNext, "请输入门牌号");
        type(a, R.id.tvHouseNo, "18号");
        // An unknown invite code is refused only after the server replies, so the toast is awaited
        // and no next screen starts.
        type(a, R.id.etCode, "ZZZZ");
        click(a, R.id.ivNext);
        waitToast("邀请码不存在");
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    /** Step 2 reopened with a draft whose pictures are all uploaded. */
    private static Activity stepTwoWith(String type, String pics) {
        // Every picture field points at one seeded server image. In pics, each u becomes that URL,
        // so "u,u,u" gives three store photos.
        String url = server.baseUrl() + "attached/seed/p1.png";
        ShopInformation b = new ShopInformation();
        b.setReg_mer_type(type);
        b.setBusiness_name("李记面馆");
        b.setBusiness_code("91330106MA2XXXXX1K");
        b.setLegal_person("李四");
        b.setLegal_idcard("11010519491231002X");
        b.setLegal_phone("13900139000");
        b.setBusiness_pic(url);
        b.setLegal_idcard_pic(url);
        b.setLegal_idcard_pic1(url);
        b.setLogo(url);
        b.setPic(pics.replace("u", url));
        return setUp(AddStoreTwoActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddStoreTwoActivity.class).putExtra("bean", b));
    }

    @Test
    public void stepTwoChecksIdNumberPhotoCountAndSelfie() {
        SystemPreferences.save(MyConfig.KEY_TOKEN, server.login("newshop", "123456"));
        Activity a = stepTwoWith("个体户", "u");
        type(a, R.id.etYYName, "");
        refused(a, R.id.tvSubmit, "请输入营业执照名称");
        type(a, R.id.etYYName, "李记面馆");
        // A number is refused, then one that differs only in its final character passes, so the ID
        // check looks beyond length.
        type(a, R.id.etFRID, "330106199001011234");
        refused(a, R.id.tvSubmit, "请输入合法的身份证号码");
        type(a, R.id.etFRID, "33010619900101123X");
        // One store photo fails the minimum of three, and two also fail. With three, the
        // individual draft still needs the selfie.
        refused(a, R.id.tvSubmit, "门店照片至少上传3张");
        refused(stepTwoWith("个体户", "u,u"), R.id.tvSubmit, "门店照片至少上传3张");
        refused(stepTwoWith("个体户", "u,u,u"), R.id.tvSubmit, "请上传法人手持身份证自拍照");
        Activity company = stepTwoWith("企业商户", "u,u,u");
        assertEquals(View.GONE, company.findViewById(R.id.rlayMyPhoto).getVisibility());
        // The company draft passes the local checks, but the server's reply refuses it and no
        // screen opens.
        click(company, R.id.tvSubmit);
        waitToast("请先填写门店信息");
        assertNull(shadowOf(company).peekNextStartedActivity());
    }

    @Test
    public void stepTwoUploadsTheDocumentsAndSubmits() throws Exception {
        Activity three = stepTwo(true);
        assertEquals(AddStoreThreeActivity.class, three.getClass());
        // The individual account type shows the bank-card photo section; the company test below
        // finds it hidden.
        assertEquals(View.VISIBLE, three.findViewById(R.id.llayBankCardPic).getVisibility());
    }

    @Test
    public void stepThreeIndividualSubmitsAndSignsOnline() throws Exception {
        Activity three = stepTwo(true);
        fillStepThree(three);
        idCamera(three, R.id.tvAddBankCard);
        uploaded(three, R.id.tvAddBankCard);
        click(three, R.id.tvSubmit);
        // The first submit hands signing to the browser. Reopening from the workbench then returns
        // to step three with the branch kept.
        browser(three);
        Activity again = apply();
        assertEquals(AddStoreThreeActivity.class, again.getClass());
        assertEquals("中国工商银行杭州文三路支行", text(again, R.id.tvBankChildName));
        check(again);
        click(again, R.id.tvSubmit);
        // Submitting before signing reopens the signing page. Fetching it as a browser would
        // returns the success page, and the next submit shows the confirmation popup.
        assertTrue(new String(fetch(browser(again)), StandardCharsets.UTF_8).contains("签约成功"));
        click(again, R.id.tvSubmit);
        waitPopup("您的入驻申请已提交成功，1-3个工作日平台将会与您联系，请保持电话畅通。");
        click(popupView(R.id.tvSubmit));
        // Confirming the popup goes back to step one with CLEAR_TOP, which removes the wizard
        // screens above it.
        Intent top = shadowOf(again).getNextStartedActivity();
        assertEquals(AddStoreActivity.class.getName(), top.getComponent().getClassName());
        assertTrue((top.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        TabActivity tabs = workbench();
        // A newly loaded workbench reads the shop's status as 2, and its apply button then shows
        // only a pending-application popup.
        assertEquals(2, BaseApplication.getInstance().shop.getStatus());
        click(tabs, R.id.ivHoneApply);
        waitPopup("入驻申请中，入驻成功后才能使用该功能！");
    }

    @Test
    public void stepThreeCompanyVerifiesTheAccountByMicroDeposit() throws Exception {
        Activity three = stepTwo(false);
        assertEquals(View.VISIBLE, three.findViewById(R.id.llayXK).getVisibility());
        assertEquals(View.GONE, three.findViewById(R.id.llayBankCardPic).getVisibility());
        // For a company, the step-three photo slot uses the TakePhoto popup rather than the ID
        // camera.
        takePhoto(three, R.id.tvAdd);
        uploaded(three, R.id.tvAdd);
        fillStepThree(three);
        click(three, R.id.tvSubmit);
        // Submitting a company account makes the server hold a pending deposit as amount and code
        // joined by a comma, and the app shows a popup asking for both.
        waitUntil(() -> server.pendingDeposit("newshop") != null && popupView(R.id.etMoney) != null);
        String[] deposit = server.pendingDeposit("newshop").split(",");
        ((EditText) popupView(R.id.etMoney)).setText("0.01");
        ((EditText) popupView(R.id.etCode)).setText(deposit[1]);
        // A wrong amount with the right code is rejected, and the deposit stays pending for the
        // retry below.
        click(popupView(R.id.tvSubmit));
        waitToast("打款金额或验证码错误");
        // The popup is reached again from a newly opened step three. The correct pair leads to
        // signing and clears the pending deposit.
        Activity again = apply();
        check(again);
        click(again, R.id.tvSubmit);
        ((EditText) popupView(R.id.etMoney)).setText(deposit[0]);
        ((EditText) popupView(R.id.etCode)).setText(deposit[1]);
        click(popupView(R.id.tvSubmit));
        assertTrue(browser(again).contains("/api/h5sign?id="));
        assertNull(server.pendingDeposit("newshop"));
    }

    @Test
    public void stepThreeChecksAndBranchSearch() throws Exception {
        SystemPreferences.save(MyConfig.KEY_TOKEN, server.login("newshop", "123456"));
        ShopInformation b = new ShopInformation();
        b.setBank_acct_type("0");
        // The draft carries only the account type, so every field starts empty.
        Activity a = setUp(AddStoreThreeActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddStoreThreeActivity.class).putExtra("bean", b));
        assertFalse(a.findViewById(R.id.tvSubmit).isEnabled());
        check(a);
        refused(a, R.id.tvSubmit, "请输入开户名称");
        // The branch button checks the region first, then the bank name, and only then searches.
        refused(a, R.id.tvBankChildName, "请选择开户地区");
        pick(a, R.id.tvAccountAddress, 3, 1, 0);
        refused(a, R.id.tvBankChildName, "请输入开户银行名称");
        type(a, R.id.etBankName, "招商银行");
        click(a, R.id.tvBankChildName);
        // A bank with no branch in the chosen region gets a toast instead of a picker.
        waitToast("未找到该银行的支行");
        type(a, R.id.etBankName, "工商银行");
        // A different region (3, 1, 0) yields a different single branch than the one fillStepThree
        // picks.
        assertArrayEquals(new String[]{"中国工商银行宁波海曙支行"}, pick(a, R.id.tvBankChildName, 0).get(0).getDisplayedValues());
        type(a, R.id.etBankAccountName, "李四");
        type(a, R.id.etBankNo, "6222021234567890");
        // With the texts filled, the next missing item reported is the bank-card photo.
        refused(a, R.id.tvSubmit, "请上传银行卡正面照片");
        click(a, R.id.tvXY);
        WebView contract = next(a).findViewById(R.id.web);
        // The contract screen loads its WebView from data rather than a URL, so the test reads the
        // last data load.
        waitUntil(() -> shadowOf(contract).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(contract).getLastLoadDataWithBaseURL().data.contains("商户入驻合同"));
    }

    @Test
    public void draftOfStepThreeComesBackFromTheWorkbench() throws Exception {
        Activity three = stepTwo(false);
        // Kept because the apply call below opens a new workbench and replaces tabs.
        TabActivity first = tabs;
        type(three, R.id.etBankAccountName, "李记餐饮有限公司");
        type(three, R.id.etBankNo, "6222021234567890");
        type(three, R.id.etPointRate, "10");
        // The save button confirms with a toast; refused is reused only for its click-then-toast
        // check.
        refused(three, R.id.tvCG, "保存成功");
        three.finish();
        click(first, R.id.ivHoneApply);
        // The first workbench still opens step one, while the newly loaded workbench below opens
        // step three, so the step chosen depends on what each workbench loaded.
        Activity one = next(first);
        assertEquals("企业商户", text(one, R.id.tvCompanyType));
        assertEquals("李记面馆", text(one, R.id.etStore));
        Activity again = apply();
        assertEquals(AddStoreThreeActivity.class, again.getClass());
        assertEquals(View.VISIBLE, again.findViewById(R.id.llayXK).getVisibility());
        assertEquals("6222021234567890", text(again, R.id.etBankNo));
        assertEquals("10", text(again, R.id.etPointRate));
    }
}
