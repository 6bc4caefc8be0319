/*
 * Robolectric tests for the fourth ("me") tab of TabActivity. Each test signs in, opens the
 * activity, waits for the employee data, switches to the tab and then reads its texts or taps its
 * rows. The tap helpers turn the next started intent into a comparable string. To test a different
 * shop, service-provider or invitation-code state, a test edits the demo account JSON, posts the
 * reload event and waits on a BaseApplication field before asserting. The activity and the tab's
 * root view are set by me(), so every helper that reads them needs me() to run first.
 */
package com.zenlabex.mall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.*;
import com.zenlabex.mall.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MeTest extends AppTest {
    /**
     * Set by me(); null until it runs.
     */
    private TabActivity a;
    private View root;

    /** Opens the app home, waits for the workbench, and switches to the "me" tab. */
    private void me() {
        // The helpers below read BaseApplication and the tab view, so sign-in, opening and the
        // employee wait must happen in this order.
        signIn();
        a = open(TabActivity.class);
        // The employee data loads asynchronously, and the tab is only switched once it has
        // arrived.
        waitUntil(() -> BaseApplication.getInstance().employeeinfo != null);
        // Child 3 of the indicator bar and fragment 3 of the adapter both refer to the "me" tab,
        // so the two indices must stay aligned.
        click(((ViewGroup) a.findViewById(R.id.tabMainIndicator)).getChildAt(3));
        root = a.adapter.getFragments()[3].getView();
    }

    private static void reload(java.util.function.BooleanSupplier done) {
        // Posts the same reload event the workbench test uses (type 2) and then polls the caller's
        // condition until the new data has arrived.
        EventBus.getDefault().post(new MessageEvent(2, ""));
        waitUntil(done);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the tap started nothing. A component-less intent gives "action data", for
     * example "android.intent.action.CALL tel:4008001234"; otherwise it gives the target class
     * name. getNextStartedActivity consumes the intent, so taps must be checked in the order they
     * were made.
     */
    private String tap(int id) {
        click(root.findViewById(id));
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() == null ? i.getAction() + " " + i.getData() : i.getComponent().getClassName();
    }

    /**
     * Depth-first search that returns the first EditText under v, or null when the tree has none;
     * the verification-code popup keeps its input nested inside R.id.verificationcodeview.
     */
    private static EditText codeInput(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = codeInput(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    private void enterCode(String code) {
        click(root.findViewById(R.id.rlayCode));
        // Assumes the popup holds an EditText; a null from codeInput would fail here with an
        // exception.
        codeInput(popupView(R.id.verificationcodeview)).setText(code);
        click(popupView(R.id.tvSubmit));
    }

    @Test
    public void meShowsTheEmployeeAndOpensItsScreens() {
        // Granted before the tab opens, so the rlayPT tap below yields an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        me();
        assertEquals("王掌柜", text(R.id.tvName));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ivRedPoint).getVisibility());
        assertEquals("4008001234", text(R.id.tvRightValue6));
        assertEquals("未填写", text(R.id.tvRightValue3));
        assertEquals("已开通", text(R.id.tvRightValue1));
        // Kept so that after the message-screen tap the test can wait until employeeinfo is
        // replaced by a new object, meaning a reload has finished before the remaining taps.
        Object before = BaseApplication.getInstance().employeeinfo;
        assertEquals(MsgListActivity.class.getName(), tap(R.id.rlayMsg));
        waitUntil(() -> BaseApplication.getInstance().employeeinfo != before);
        assertEquals(UserInfoActivity.class.getName(), tap(R.id.ivHead));
        assertEquals(UserInfoActivity.class.getName(), tap(R.id.tvName));
        assertEquals(CommentListActivity.class.getName(), tap(R.id.llayPJ));
        assertEquals(StoreInfoNewActivity.class.getName(), tap(R.id.llayStoreInfo));
        assertEquals(StorePicsActivity.class.getName(), tap(R.id.llayStorePic));
        assertEquals(StoreTSPicsActivity.class.getName(), tap(R.id.llayTSPic));
        assertEquals(WebLoadStrPublicActivity.class.getName(), tap(R.id.rlayWT));
        assertEquals(WebLoadStrPublicActivity.class.getName(), tap(R.id.rlayHT));
        assertEquals(SettingActivity.class.getName(), tap(R.id.rlaySetting));
        // The dialled number matches the platform phone shown in tvRightValue6.
        assertEquals(Intent.ACTION_CALL + " tel:4008001234", tap(R.id.rlayPT));
        assertNull("an opened service provider has nothing to apply for", tap(R.id.rlayFws));
    }

    @Test
    public void storeEntriesFollowTheShopState() {
        me();
        // Status 2 shows the under-review toast, status 4 the rejected toast, and status 3 a popup
        // whose submit opens AddStoreActivity; each reload waits until the shop status reflects
        // the edit.
        demo(acct -> acct.getAsJsonObject("shop").addProperty("status", 2));
        reload(() -> BaseApplication.getInstance().shop.getStatus() == 2);
        assertNull(tap(R.id.llayPJ));
        assertEquals("入驻申请审核中，请耐心等待", ShadowToast.getTextOfLatestToast());

        demo(acct -> acct.getAsJsonObject("shop").addProperty("status", 4));
        reload(() -> BaseApplication.getInstance().shop.getStatus() == 4);
        assertNull(tap(R.id.llayTSPic));
        assertEquals("入驻申请未通过，请重新提交", ShadowToast.getTextOfLatestToast());

        demo(acct -> acct.getAsJsonObject("shop").addProperty("status", 3));
        reload(() -> BaseApplication.getInstance().shop.getStatus() == 3);
        assertNull(tap(R.id.llayStoreInfo));
        assertEquals("你还没有完成入住流程，入住成功后才能使用该功能。", ((TextView) popupView(R.id.tvDes)).getText().toString());
        click(popupView(R.id.tvSubmit));
        assertEquals(AddStoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceProviderApplicationRoutesByState() {
        // Removing the service-provider record before me() makes the row show "未申请" and start the
        // application screen for a result.
        demo(acct -> acct.remove("fuwushang"));
        me();
        assertEquals("未申请", text(R.id.tvRightValue1));
        click(root.findViewById(R.id.rlayFws));
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FwsApplayActivity.class.getName(), r.intent.getComponent().getClassName());
        demo(acct -> acct.add("fuwushang", new com.google.gson.JsonParser().parse("{\"id\":\"7\",\"status\":2,\"cause\":\"资料不全\"}")));
        // Returns result code 11 from the application screen; the test then waits for fuwushang to
        // be loaded and expects the rejection cause in the toast.
        shadowOf(a).receiveResult(r.intent, 11, null);
        waitUntil(() -> BaseApplication.getInstance().fuwushang != null);
        click(root.findViewById(R.id.rlayFws));
        assertEquals("申请被拒绝:资料不全", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitationCodeIsCheckedByTheServer() {
        me();
        // "73" has only two characters and is rejected with the four-digit toast before any
        // request is sent. "ZZZZ" and "5823" (the shop's own code, per the workbench test) are
        // rejected by the server. "7316" succeeds and sets fuwushangid to "9".
        enterCode("73");
        assertEquals("请输入4位邀请码", ShadowToast.getTextOfLatestToast());
        click(popupView(R.id.tvCancel));
        enterCode("ZZZZ");
        waitToast("邀请码不存在");
        enterCode("5823");
        waitToast("不能填写自己的邀请码");
        assertEquals("未填写", text(R.id.tvRightValue3));
        enterCode("7316");
        waitToast("填写成功");
        assertEquals("已填写", text(R.id.tvRightValue3));
        assertEquals("9", BaseApplication.getInstance().fuwushangid);
        // Once a code is filled, tapping the row again shows an information popup instead of the
        // input.
        click(root.findViewById(R.id.rlayCode));
        assertEquals("您的服务商邀请码已填写 ，如需修改请联系示例平台", ((TextView) popupView(R.id.tvDes)).getText().toString());
    }

    @Test
    public void feedbackIsSent() {
        me();
        click(root.findViewById(R.id.rlayFeedback));
        // Submitting an empty form only shows the prompt toast.
        click(popupView(R.id.tvSubmit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) popupView(R.id.et)).setText("希望增加夜间模式");
        click(popupView(R.id.tvSubmit));
        waitToast("感谢您的反馈");
        // A one-element array because the lambda can only write to an effectively final variable.
        String[] saved = new String[1];
        demo(acct -> saved[0] = acct.getAsJsonArray("feedback").get(0).getAsJsonObject().get("remark").getAsString());
        assertEquals("希望增加夜间模式", saved[0]);
    }
}
