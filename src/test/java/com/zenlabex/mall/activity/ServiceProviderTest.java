/*
 * Robolectric tests for the service-provider screens: applying to become a provider, listing and
 * adding sub-providers, browsing commission periods down to single orders, and the invited-store
 * list with its date filters and review list. `workbench` signs a seed account in and waits until
 * the tab screen has loaded that account's employee info; most tests start from it and open
 * screens through its grid. `tapRow`, `pickArea` and `rows` click list rows, accept the region
 * picker and read the visible rows. `fws` reads an account's provider record from the server data.
 * Some expected labels and counts are computed from today's date, so they hold on any day.
 */
package com.zenlabex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

public class ServiceProviderTest extends AppTest {

    /** Signs in (seed merchant "demo" is an active provider, "zhao" is not) and loads the workbench. */
    private static TabActivity workbench(String login) {
        // The token is saved before the tab screen opens, so its requests carry this login.
        // `employeeinfo` is cleared so the wait below proves that this sign-in's data arrived, not
        // data left from an earlier test.
        SystemPreferences.save(MyConfig.KEY_TOKEN, server.login(login, "123456"));
        BaseApplication.getInstance().employeeinfo = null;
        TabActivity tabs = open(TabActivity.class);
        waitUntil(() -> BaseApplication.getInstance().employeeinfo != null);
        return tabs;
    }

    /** Taps the list/grid row (or list header) that shows this text. */
    private static void tapRow(View in, String text) {
        // Climbs from the matching text to the direct child of a RecyclerView or list, so the
        // click lands on the row itself. The text must lie inside such a list.
        View v = find(in, text);
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        click(v);
    }

    /** Taps the workbench grid cell with this name and opens the screen it starts. */
    private static Activity cell(TabActivity tabs, String name) {
        // Unlike StoreOrdersTest's `cell`, this one searches the workbench's RecyclerView and
        // returns the started screen.
        tapRow(tabs.findViewById(R.id.rv), name);
        return next(tabs);
    }

    private static String popupText() {
        // Returns an empty string when there is no popup, so the `startsWith` checks inside
        // `waitUntil` simply fail and retry instead of throwing.
        if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null) return "";
        return ((TextView) popupView(R.id.tvDes)).getText().toString();
    }

    /** Opens the region picker from this view and picks the first province, city and county. */
    private static void pickArea(Activity a, int id) {
        // The previous dialog is kept so the wait can tell the newly opened picker apart from an
        // older dialog that is still the latest.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, id);
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(find(root, "确定"));
    }

    private static List<String> rows(AbsListView list, int id) {
        // `populateItems` lays the adapter's rows out as children. Only laid-out children are
        // read, and rows without the view id are skipped.
        shadowOf(list).populateItems();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private static JsonObject fws(String login) {
        JsonObject[] f = new JsonObject[1];
        // Returns the live `fuwushang` object, not a copy, of the account whose login matches (the
        // last one if several do). It returns null when none matches.
        server.edit(db -> db.getAsJsonArray("accounts").forEach(e -> {
            if (login.equals(e.getAsJsonObject().get("loginname").getAsString())) f[0] = e.getAsJsonObject().getAsJsonObject("fuwushang");
        }));
        return f[0];
    }

    @Test
    public void applyAsServiceProviderThenSeeItUnderReview() {
        TabActivity tabs = workbench("zhao");
        View row = tabs.findViewById(R.id.rlayFWSApply);
        assertEquals(View.VISIBLE, row.getVisibility());
        click(row);
        // The intent is kept so its result can be handed back to the tab screen by hand further
        // down.
        Intent applyIntent = shadowOf(tabs).peekNextStartedActivity();
        FwsApplayActivity a = (FwsApplayActivity) next(tabs);
        // The contact phone is prefilled from the signed-in account.
        assertEquals("13700137000", text(a.getWindow().getDecorView(), R.id.et22));
        click(a, R.id.tvXY);
        assertEquals(MyConfig.H5_FUWUXIEYI, shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        type(a, R.id.et11, "赵六");
        type(a, R.id.et33, "zhao@mall.local");
        pickArea(a, R.id.et44);
        type(a, R.id.et55, "莫干山路5号");
        click(a, R.id.et66);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "6-10人"));
        assertEquals("6-10人", text(a.getWindow().getDecorView(), R.id.et66));
        // Apply stays disabled until the agreement checkbox is ticked.
        assertFalse(a.findViewById(R.id.tvApply).isEnabled());
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        click(a, R.id.tvApply);
        waitUntil(() -> popupText().startsWith("申请已提交"));
        click(popupView(R.id.tvSubmit));
        assertTrue(a.isFinishing());
        assertEquals(11, shadowOf(a).getResultCode());
        JsonObject f = fws("zhao");
        // The server stores the application with status 0; the provider screen opened later shows
        // it as under review.
        assertEquals(0, f.get("status").getAsInt());
        assertEquals("赵六", f.get("name").getAsString());
        assertEquals("6-10人", f.get("num").getAsString());
        assertFalse(f.get("province").getAsString().isEmpty());

        // Robolectric does not pass results back on its own. Feeding code 11 to the tab screen is
        // what makes it load the new provider info.
        shadowOf(tabs).receiveResult(applyIntent, 11, null);
        waitUntil(() -> BaseApplication.getInstance().fuwushang != null);
        ((ViewPager) tabs.findViewById(R.id.tabMainViewPager)).setCurrentItem(3, false);
        waitUntil(() -> tabs.findViewById(R.id.rlayFws) != null);
        click(tabs, R.id.rlayFws);
        Activity view = next(tabs);
        assertEquals("赵六", text(view.getWindow().getDecorView(), R.id.et11));
        assertEquals("审核中", text(view.getWindow().getDecorView(), R.id.tvApply));
        assertFalse(view.findViewById(R.id.tvApply).isEnabled());
        assertFalse(view.findViewById(R.id.et11).isEnabled());
        // Under review the form is read-only: the button and fields are disabled and the agreement
        // row is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.llayXY).getVisibility());
    }

    @Test
    public void applyRefusesEachEmptyFieldAndAnExistingProvider() {
        signIn();
        FwsApplayActivity a = setUp(FwsApplayActivity.class, new Intent());
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        // The phone field starts filled, so it is cleared to reach its check. The checks run in
        // form order, and each click reports only the first empty field.
        type(a, R.id.et22, "");
        click(a, R.id.tvApply);
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et11, "王大力");
        click(a, R.id.tvApply);
        assertEquals("请输入联系手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et22, "13800138000");
        click(a, R.id.tvApply);
        assertEquals("请输入联系人邮箱", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et33, "wang@mall.local");
        click(a, R.id.tvApply);
        assertEquals("请选择服务地区", ShadowToast.getTextOfLatestToast());
        pickArea(a, R.id.et44);
        click(a, R.id.tvApply);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et55, "文三路200号");
        click(a, R.id.tvApply);
        // Once every local check passes, the refusal comes from the server and is waited for; the
        // screen stays open.
        waitToast("您已是服务商");
        assertFalse(a.isFinishing());
    }

    /** Fills the add form (area from the picker) and confirms it in the popup. */
    private static void addChild(Activity a, String name, String phone, String rate) {
        type(a, R.id.etFws, name);
        type(a, R.id.etTel, phone);
        type(a, R.id.tvPwd, "654321");
        type(a, R.id.etPointRate, rate);
        click(a, R.id.ivNext);
        // Submitting shows a confirmation popup first; nothing is sent until its confirm button is
        // tapped.
        assertEquals("请确认子服务商信息填写是否有误？", popupText());
        click(popupView(R.id.tvSubmit));
    }

    @Test
    public void listAndAddSubProviders() {
        TabActivity tabs = workbench("demo");
        FwsChildListActivity list = (FwsChildListActivity) cell(tabs, "我的下级");
        waitUntil(() -> rows(list.findViewById(R.id.lv), R.id.tvName).size() == 1);
        assertEquals("佣金点数10%", rows(list.findViewById(R.id.lv), R.id.tvRate).get(0));
        click(list, R.id.tvRight);
        Activity add = next(list);
        pickArea(add, R.id.tvArea);
        addChild(add, "拱墅服务站", "13600000002", "15");
        waitToast("添加成功");
        assertTrue(add.isFinishing());
        // The add screen's result is passed back to the list by hand, which makes the list reload
        // and show two rows.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        waitUntil(() -> rows(list.findViewById(R.id.lv), R.id.tvName).size() == 2);
        assertEquals("拱墅服务站", rows(list.findViewById(R.id.lv), R.id.tvName).get(1));
        assertEquals("13600000002", rows(list.findViewById(R.id.lv), R.id.tvTel).get(1));
        // The new sub-provider can sign in with the phone and password that were entered.
        assertTrue(server.login("13600000002", "654321") != null);
    }

    @Test
    public void addSubProviderChecksFieldsAndServerRules() {
        signIn();
        // With `isListInto` false, a successful add starts the list screen instead of only
        // returning (see the final assertion).
        AddFwsChildActivity a = setUp(AddFwsChildActivity.class, new Intent().putExtra("isListInto", false));
        click(a, R.id.ivNext);
        assertEquals("请输入子服务商名称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etFws, "拱墅服务站");
        click(a, R.id.ivNext);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        pickArea(a, R.id.tvArea);
        click(a, R.id.ivNext);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etTel, "1360000");
        click(a, R.id.ivNext);
        assertEquals(a.getString(R.string.str_phone_num_error), ShadowToast.getTextOfLatestToast());
        type(a, R.id.etTel, "13600000002");
        click(a, R.id.ivNext);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.tvPwd, "654321");
        click(a, R.id.ivNext);
        // The local checks stop at the first missing or invalid field, in form order.
        assertEquals("请设置佣金比例", ShadowToast.getTextOfLatestToast());

        addChild(a, "拱墅服务站", "13600000002", "25");
        // A rate of 25 passes the local checks but is refused by the server's range rule; a phone
        // that is already registered is refused next.
        waitToast("佣金比例应大于0且不超过20%");
        addChild(a, "拱墅服务站", "13800138000", "15");
        waitToast("该手机号已注册");
        assertFalse(a.isFinishing());
        addChild(a, "拱墅服务站", "13600000002", "15");
        waitToast("添加成功");
        assertTrue(a.isFinishing());
        assertEquals(FwsChildListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commissionPeriodsAndTheirOrders() {
        TabActivity tabs = workbench("demo");
        FwsJdRecordActivity a = (FwsJdRecordActivity) cell(tabs, "服务佣金");
        // The current-period tab shows a total of 1.50.
        waitUntil(() -> "1.50".equals(a.tvAllPoint.getText().toString()));
        String month = YearMonth.now().toString();
        // Row labels are the month, then "-01-", then the month's last date, so a 30-day month's
        // label ends in "-30".
        tapRow(a.findViewById(R.id.moreTabViewPager), month + "-01-" + YearMonth.now().atEndOfMonth());
        Activity info = next(a);
        assertEquals(month, text(info.getWindow().getDecorView(), R.id.tvTitle));
        ListView lv = info.findViewById(R.id.lv);
        // The seeded order number is XF, then today's date without dashes, then 81.
        String no = "XF" + LocalDate.now().toString().replace("-", "") + "81";
        waitUntil(() -> rows(lv, R.id.tvOrderNo).contains(no));
        tapRow(lv, no);
        Activity order = next(info);
        waitUntil(() -> no.equals(text(order.getWindow().getDecorView(), R.id.tvOrderNo)));

        // The second tab of the indicator shows an older period, with a total of 4.00.
        click(((ViewGroup) a.findViewById(R.id.moreTabIndicator)).getChildAt(1));
        waitUntil(() -> "4.00".equals(a.tvAllPoint.getText().toString()));
        // Forty days back always falls in an earlier month, one or two months before this one.
        String old = YearMonth.from(LocalDate.now().minusDays(40)).toString();
        tapRow(a.findViewById(R.id.moreTabViewPager), old + "-01-" + YearMonth.parse(old).atEndOfMonth());
        Activity oldInfo = next(a);
        assertEquals(old, text(oldInfo.getWindow().getDecorView(), R.id.tvTitle));
        // The amount text holds a label, a line break and the currency symbol from resources.
        waitUntil(() -> rows(oldInfo.findViewById(R.id.lv), R.id.tvOrderMoney).contains("订单支付:\n" + a.getString(R.string.str_yuan_symbol) + "120.00"));
    }

    @Test
    public void servedStoresByDateAndStoresUnderReview() {
        TabActivity tabs = workbench("demo");
        Activity a = cell(tabs, "邀约门店");
        // Texts above the list are looked up from the root view.
        View one = a.findViewById(R.id.tvStoreNum).getRootView();
        waitUntil(() -> "共2家".equals(text(one, R.id.tvStoreNum)));
        ListView lv = a.findViewById(R.id.lv);
        assertEquals("王大力", rows(lv, R.id.tvServiceName).get(0));
        assertEquals("张记面馆", rows(lv, R.id.tvTitle).get(0));
        String[][] filters = {{"今日", "共1家"}, {"本周", "共1家"},
                {"本月", LocalDate.now().minusDays(20).getMonth() == LocalDate.now().getMonth() ? "共2家" : "共1家"}, {"全部", "共2家"}};
        for (String[] f : filters) {
            click(a, R.id.cbDateSort);
            assertEquals(View.VISIBLE, a.findViewById(R.id.llayTj).getVisibility());
            ListView tj = a.findViewById(R.id.lvTj);
            shadowOf(tj).populateItems();
            tapRow(tj, f[0]);
            // The expected row count is the single digit at index 1 of the count label, so "共2家"
            // gives 2.
            waitUntil(() -> f[1].equals(text(one, R.id.tvStoreNum)) && rows(lv, R.id.tvTitle).size() == Integer.parseInt(f[1].substring(1, 2)));
            // The chosen filter's name becomes the hint of the date checkbox.
            assertEquals(f[0], ((CheckBox) a.findViewById(R.id.cbDateSort)).getHint().toString());
        }
        RecyclerView review = a.findViewById(R.id.rv);
        // The review list holds one group, dated yesterday, with its stores in a nested list.
        waitUntil(() -> review.getAdapter().getItemCount() == 1);
        View day = review.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(LocalDate.now().minusDays(1).toString(), text(day, R.id.tvDate));
        assertEquals("鲜果时光", rows(day.findViewById(R.id.lv), R.id.tvTitle).get(0));
    }
}
