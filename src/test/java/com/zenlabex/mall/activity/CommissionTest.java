/*
 * Robolectric tests for the commission records screen (TXRecordActivity), the withdrawal form
 * (TXNewActivity) with its bank-detail popup, the withdrawal list, adding a card, and the exchange
 * form. Most tests reach the records screen through commission(), steer its type and month filters
 * by tapping list rows, and read every row through the adapter. Server data is changed or checked
 * with demo. A form's result is handed back to the records screen by back().
 */
package com.zenlabex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.bean.CommissionRecord;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommissionTest extends AppTest {
    /**
     * Kept so that close() can pause, stop and destroy the tab activity after each test. It stays
     * null in tests that never call commission().
     */
    private ActivityController<TabActivity> tabs;

    @After
    public void close() {
        if (tabs != null) tabs.pause().stop().destroy();
    }

    /** Signs in, opens the tabs, taps the 佣金 cell of the workbench and waits for the first page of records. */
    private TXRecordActivity commission() {
        signIn();
        tabs = Robolectric.buildActivity(TabActivity.class).setup();
        waitUntil(() -> BaseApplication.getInstance().employeeinfo != null);
        View v = find(tabs.get().adapter.getFragments()[0].getView(), "佣金");
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        click(v);
        TXRecordActivity a = (TXRecordActivity) next(tabs.get());
        waitUntil(() -> a.mAdapter.getCount() > 0);
        return a;
    }

    /** Scrolls row i of a list into view and taps it. */
    private static void tapRow(ListView lv, int i) {
        lv.setSelection(i);
        waitUntil(() -> lv.getChildCount() > 0 && lv.getFirstVisiblePosition() <= i && i <= lv.getLastVisiblePosition());
        // Child indexes count from the first visible row. With i = 7 and row 5 first on screen,
        // the tap goes to child 2.
        click(lv.getChildAt(i - lv.getFirstVisiblePosition()));
    }

    private static List<String> rows(TXRecordActivity a, int id) {
        List<String> l = new ArrayList<>();
        // getView with no recycled view builds every adapter position, not only the rows that are
        // on screen.
        for (int i = 0; i < a.mAdapter.getCount(); i++) l.add(text(a.mAdapter.getView(i, null, a.rv), id));
        return l;
    }

    /** Finishes an activity started for result and hands its result to the one that started it, as the system does. */
    private static void back(Activity from, Activity to) {
        from.finish();
        // The result is passed to the starter by hand, and the main looper is idled so the starter
        // finishes handling it before the test goes on.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the end of the records and pulls up for the next page. */
    private static void pullUp(TXRecordActivity a) {
        waitUntil(() -> {
            a.rv.scrollListBy(2000);
            // Scrolls 2000 px at a time until the list cannot move further down, so the drag below
            // starts at the end of the list.
            return !a.rv.canScrollVertically(1);
        });
        long t = SystemClock.uptimeMillis();
        // A press at y 250, dragged up through 200 to 20 and then released: a 230 px upward pull
        // on the refresh layout.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 250}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_UP, 20}}) {
            a.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void commissionRecordsByTypeMonthAndPage() {
        demo(acct -> {
            JsonArray l = acct.getAsJsonArray("commissions");
            l.get(0).getAsJsonObject().addProperty("operatetime", "2020-03-05 10:00:00");
            // One record moves to March 2020 for the month filter, and eight copies of the second
            // record push the total past one page of ten.
            for (int i = 0; i < 8; i++) l.add(l.get(1).deepCopy());
        });
        TXRecordActivity a = commission();
        assertEquals("累计收益", text(a, R.id.tv));
        assertEquals("468.50", text(a, R.id.tvMoney));
        assertEquals(View.GONE, a.rlayFooter.getVisibility());
        assertEquals(10, a.mAdapter.getCount());
        assertEquals("分享商品赚佣 红烧肉饭", rows(a, R.id.tvName2).get(0));
        pullUp(a);
        // The second page adds the two rows past the first ten.
        waitUntil(() -> a.mAdapter.getCount() == 12);
        assertEquals("+449.00", rows(a, R.id.tvCommission).get(10));

        click(a, R.id.cbSX_Tj);
        assertEquals(View.VISIBLE, a.llayTj.getVisibility());
        // The year list runs back from the current year, so 2020 sits at index current year minus
        // 2020. Month index 2 then picks March, which matches the record dated 2020-03-05.
        tapRow(a.lvType2, LocalDate.now().getYear() - 2020);
        tapRow(a.lvType3, 2);
        waitUntil(() -> a.mAdapter.getCount() == 1);
        assertEquals(View.GONE, a.llayTj.getVisibility());
        assertEquals("2020年3月", a.cbSXTj.getHint().toString());
        assertEquals(Arrays.asList("+12.50"), rows(a, R.id.tvCommission));
        click(a, R.id.cbSX_Type);
        // Tapping the llayTj panel itself closes it and leaves the type box, opened just before,
        // unchecked.
        click(a, R.id.llayTj);
        assertEquals(View.GONE, a.llayTj.getVisibility());
        assertFalse(a.cbSXType.isChecked());

        click(a, R.id.cbSX_Type);
        tapRow(a.lvType, 1);
        // Type row 1 sets commission_type "4". That filter lists no records, and the header
        // switches to 待提现 and shows the footer.
        waitUntil(() -> "4".equals(a.commission_type) && a.mAdapter.getCount() == 0);
        assertEquals("待提现", text(a, R.id.tv));
        assertEquals("268.50", text(a, R.id.tvMoney));
        assertEquals("150.00", text(a, R.id.tvHadTX));
        assertEquals(View.VISIBLE, a.rlayFooter.getVisibility());
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInRecords() {
        TXRecordActivity a = commission();
        click(a, R.id.cbSX_Type);
        tapRow(a.lvType, 2);
        waitUntil(() -> rows(a, R.id.tvTime).equals(Arrays.asList("提现中")));
        assertEquals("50.00", text(a, R.id.tvMoney));
        click(a, R.id.cbSX_Type);
        tapRow(a.lvType, 1);
        waitUntil(() -> rows(a, R.id.tvTime).equals(Arrays.asList("已提现")));
        click(a, R.id.tvTX);
        TXNewActivity w = (TXNewActivity) next(a);
        assertEquals("268.5", text(w, R.id.tvMoney));
        type(w.etMoney, "20");
        click(w, R.id.tvSubmit);
        assertEquals("6222020202020202", text(popupView(R.id.etBankNo)));
        assertEquals("中国工商银行", text(popupView(R.id.etBankName)));
        assertEquals("王大力", text(popupView(R.id.etBankAccount)));
        click(popupView(R.id.tvSubmit));
        waitUntil(() -> popupView(R.id.ivBtn) != null);
        // 268.50 minus the 20 withdrawn leaves 248.50, and the amount in progress grows from 50.00
        // to 70.00.
        waitUntil(() -> "248.50".equals(BaseApplication.getInstance().employeeinfo.getBonus()));
        assertEquals("70.00", BaseApplication.getInstance().employeeinfo.getCashout_conduct());

        // The old list object is kept; the screen replaces it when it reloads after receiving the
        // form's result.
        List<CommissionRecord.CommissionRecordItem> before = a.mAdapter.mList;
        back(w, a);
        waitUntil(() -> a.mAdapter.mList != before);
        click(a, R.id.cbSX_Type);
        tapRow(a.lvType, 2);
        waitUntil(() -> rows(a, R.id.tvPrice).equals(Arrays.asList("20.00", "50.00")));
        assertEquals("70.00", text(a, R.id.tvMoney));

        click(popupView(R.id.ivBtn));
        Intent top = shadowOf(w).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), top.getComponent().getClassName());
        // The success popup's button starts the tab screen with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((top.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void withdrawalChecksAmountBankDetailsAndBalance() {
        TXRecordActivity a = commission();
        click(a, R.id.cbSX_Type);
        tapRow(a.lvType, 1);
        waitUntil(() -> a.rlayFooter.getVisibility() == View.VISIBLE);
        click(a, R.id.tvTX);
        TXNewActivity w = (TXNewActivity) next(a);
        click(w, R.id.tvSubmit);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(w.etMoney, ".");
        // A lone "." counts as no amount, so the over-balance hint stays hidden.
        assertEquals(View.GONE, w.tvHint.getVisibility());
        type(w.etMoney, "0.5");
        click(w, R.id.tvSubmit);
        assertEquals("最小提现金额1元", ShadowToast.getTextOfLatestToast());
        // One cent above the 268.5 balance shows the hint and is refused on submit.
        type(w.etMoney, "268.51");
        assertEquals(View.VISIBLE, w.tvHint.getVisibility());
        click(w, R.id.tvSubmit);
        assertEquals("输入金额超过余额", ShadowToast.getTextOfLatestToast());
        click(w, R.id.tvAll);
        assertEquals("268.5", w.etMoney.getText().toString());
        assertEquals(View.GONE, w.tvHint.getVisibility());

        click(w, R.id.tvSubmit);
        int[] fields = {R.id.etBankNo, R.id.etBankName, R.id.etBankAccount};
        String[] refusals = {"请输入银行卡号", "请输入开户行", "请输入开户人姓名"};
        // Each bank field is emptied in turn and must produce its own refusal. Its value is then
        // restored so the next pass reaches the next field.
        for (int i = 0; i < 3; i++) {
            String kept = text(popupView(fields[i]));
            type(popupView(fields[i]), "");
            click(popupView(R.id.tvSubmit));
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            type(popupView(fields[i]), kept);
        }
        // The balance is lowered on the server only after the form has opened, so this last
        // refusal must come from the request's reply.
        demo(acct -> acct.addProperty("bonus", "100.00"));
        click(popupView(R.id.tvSubmit));
        waitToast("可提现余额不足");
        // After the refusal the form's result stays RESULT_CANCELED, and the account's apply list
        // must still hold two entries.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(w).getResultCode());
        demo(acct -> assertEquals(2, acct.getAsJsonArray("applies").size()));
    }

    @Test
    public void withdrawalRecordsListByStatus() {
        signIn();
        TXRecordListActivity a = open(TXRecordListActivity.class);
        waitUntil(() -> a.mAdapter.getCount() == 2);
        View row = a.mAdapter.getView(0, null, a.lv);
        assertEquals("申请中", text(row, R.id.tvName));
        assertEquals("¥ 50.00", text(row, R.id.tvMoney));
        assertEquals("提现成功", text(a.mAdapter.getView(1, null, a.lv), R.id.tvName));
    }

    @Test
    public void addCardRefusesEmptyFieldsAndSavesTheCard() {
        signIn();
        AddCardActivity a = open(AddCardActivity.class);
        click(a, R.id.tvSubmit);
        // Empty fields are refused in on-screen order: holder name, then card number, then bank
        // name.
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        type(a.etName, "王小明");
        click(a, R.id.tvSubmit);
        assertEquals("请输入收款银行卡号", ShadowToast.getTextOfLatestToast());
        type(a.etBankNo, "123");
        click(a, R.id.tvSubmit);
        assertEquals("请输入开户行名称", ShadowToast.getTextOfLatestToast());
        type(a.etBankName, "招商银行");
        click(a, R.id.tvSubmit);
        // "123" passes the local checks but is refused once the request completes, and the screen
        // stays open.
        waitToast("请输入正确的银行卡号");
        assertFalse(a.isFinishing());
        type(a.etBankNo, "6214830000000001");
        click(a, R.id.tvSubmit);
        waitUntil(a::isFinishing);
        // On success the screen finishes with result code 11 and the bank name, and the account's
        // shop holds all three saved values.
        assertEquals(11, shadowOf(a).getResultCode());
        assertEquals("招商银行", shadowOf(a).getResultIntent().getStringExtra("name"));
        demo(acct -> {
            JsonObject shop = acct.getAsJsonObject("shop");
            assertEquals("王小明 6214830000000001 招商银行",
                    shop.get("bank_user").getAsString() + " " + shop.get("bank_code").getAsString() + " " + shop.get("bank").getAsString());
        });
    }

    @Test
    public void exchangeTotalsTheAmountAndNeedsAPaymentMethod() {
        ExChangeActivity a = open(ExChangeActivity.class);
        click(a, R.id.tvSubmit);
        assertEquals("请输入兑换金额", ShadowToast.getTextOfLatestToast());
        type(a.etMoney, "12.5");
        assertEquals("¥12.5", text(a, R.id.tvMoney));
        click(a, R.id.tvSubmit);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Checking radioYJ unchecks radioWxPay, so only one payment method is set at a time.
        a.radioWxPay.setChecked(true);
        a.radioYJ.setChecked(true);
        assertFalse(a.radioWxPay.isChecked());
        click(a, R.id.tvSubmit);
        // Even with an amount and a method chosen, submit ends in the str_friend_hint toast.
        assertEquals(a.getString(R.string.str_friend_hint), ShadowToast.getTextOfLatestToast());
        click(a, R.id.tvLeft);
        assertTrue(a.isFinishing());
    }
}
