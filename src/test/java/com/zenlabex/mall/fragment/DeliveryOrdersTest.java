/*
 * Tests the delivery-order tab through the UI against the test server: its five order-state pages,
 * paging, order details and the merchant's actions on orders. delivery() signs in and opens the
 * tab at indicator index 2 once the shop is loaded. three() and state() then locate the tab
 * fragment and the page for one state. shows(), row() and pull() read a page's list, bring a row
 * into view and simulate pull-to-refresh or load-more. otherPhone() changes orders on the server
 * behind the app, to check how actions on stale rows are refused.
 */
package com.zenlabex.mall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.activity.QSCommentActivity;
import com.zenlabex.mall.activity.TDInfoActivity;
import com.zenlabex.mall.activity.TabActivity;
import com.zenlabex.mall.bean.ShopFoodorderList.ShopFoodorderItem;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.db.SystemPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeliveryOrdersTest extends AppTest {

    /** Signs in, opens the tabs and taps 外卖 once the workbench has loaded the shop, as the user does. */
    public static TabActivity delivery() {
        signIn();
        TabActivity tab = open(TabActivity.class);
        waitUntil(() -> BaseApplication.getInstance().shop != null);
        // Index 2 of the indicator is the delivery tab; its title test expects the shop's name,
        // which needs shop to be loaded first.
        click(((ViewGroup) tab.findViewById(R.id.tabMainIndicator)).getChildAt(2));
        return tab;
    }

    public static ThreeFragment three(TabActivity tab) {
        // Searches the activity's fragments for the tab fragment and fails the test if none was
        // created.
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) if (f instanceof ThreeFragment) return (ThreeFragment) f;
        throw new AssertionError("no 外卖 tab");
    }

    /** Taps state tab i (0 新订单 … 4 退单) and returns its page. */
    public static WMOrderFragment state(TabActivity tab, int i) {
        click(((ViewGroup) three(tab).getView().findViewById(R.id.moreTabIndicator)).getChildAt(i));
        // State pages are child fragments of the tab, and each stores its state index as the
        // string food_type, so state 4 is matched by "4".
        for (Fragment f : three(tab).getChildFragmentManager().getFragments()) {
            if (f instanceof WMOrderFragment && String.valueOf(i).equals(((WMOrderFragment) f).food_type)) return (WMOrderFragment) f;
        }
        throw new AssertionError("no state tab " + i);
    }

    public static List<String> numbers(WMOrderFragment f) {
        List<String> l = new ArrayList<>();
        // Orders are written as "#" plus order_number to match how the tests name them; a page
        // whose adapter is not created yet gives an empty list.
        if (f.mAdapter != null) for (ShopFoodorderItem o : f.mAdapter.mList) l.add("#" + o.getOrder_number());
        return l;
    }

    /** Waits until the page lists these orders (by number, in order). */
    public static void shows(WMOrderFragment f, String... want) {
        try {
            waitUntil(() -> numbers(f).equals(Arrays.asList(want)));
        } catch (AssertionError e) {
            // If waitUntil gives up with an AssertionError, the comparison is repeated with
            // assertEquals so the failure shows expected and actual lists.
            assertEquals(Arrays.asList(want), numbers(f));
        }
    }

    /** The row of list position p, scrolled into view. */
    public static View row(WMOrderFragment f, int p) {
        // RecyclerView binds only rows near the visible area, so the list is scrolled first and
        // the holder is awaited before its itemView is returned; p is an adapter position, not a
        // child index.
        f.lv.scrollToPosition(p);
        waitUntil(() -> f.lv.findViewHolderForAdapterPosition(p) != null);
        return f.lv.findViewHolderForAdapterPosition(p).itemView;
    }

    /** The user scrolls the list to its top (down = true) or end and drags it further: pull to refresh / to load more. */
    static void pull(WMOrderFragment f, boolean down) {
        int dir = down ? -1 : 1;
        // Scrolls in 2000-pixel steps, idling the main looper after each so the scroll settles,
        // until the list cannot move further: direction -1 checks the top and 1 the end.
        while (f.lv.canScrollVertically(dir)) {
            f.lv.scrollBy(0, 2000 * dir);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long t = SystemClock.uptimeMillis();
        // For refresh the finger goes down at y 20 and drags to 250, pulling the content down 230
        // pixels; for load-more it goes from 250 up to 20.
        int[] ys = down ? new int[]{20, 70, 250, 250} : new int[]{250, 200, 20, 20};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // All four events share the start time t and x 100, and go straight to refreshLayout
        // rather than the list.
        for (int i = 0; i < 4; i++) f.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
    }

    /** The same merchant acting on another phone: a direct call to the backend with the stored token. */
    public static void otherPhone(String api, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + api).openConnection();
        c.setDoOutput(true);
        // The stored token makes the server treat the request as the merchant signed in on this
        // device.
        c.setRequestProperty("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Opening and closing the response stream makes the request complete before the test
        // continues.
        c.getInputStream().close();
    }

    @Test
    public void deliveryTabIsTitledWithTheShopAndHasFiveStates() {
        TabActivity tab = delivery();
        View v = three(tab).getView();
        // The title shows the shop's name, and the state labels are read in order from the
        // indicator's children.
        assertEquals("老王快餐", ((TextView) v.findViewById(R.id.tvTitle)).getText().toString());
        ViewGroup states = v.findViewById(R.id.moreTabIndicator);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < states.getChildCount(); i++) labels.add(((TextView) states.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("新订单", "进行中", "已完成", "已取消", "退单"), labels);
        shows(state(tab, 0), "#19", "#18");
        shows(state(tab, 2), "#12", "#33");
        shows(state(tab, 3), "#30");
        shows(state(tab, 4), "#9", "#6");
    }

    @Test
    public void listPagesByTenAndShowsEachOrdersGoods() {
        // Eleven new orders plus the two seeded ones make 13: the first page shows 10, loading
        // more brings the other 3, and the set size proves no order is repeated across pages.
        for (int i = 0; i < 11; i++) server.placeDeliveryOrder("demo");
        TabActivity tab = delivery();
        WMOrderFragment f = state(tab, 0);
        waitUntil(() -> numbers(f).size() == 10);
        pull(f, false);
        waitUntil(() -> numbers(f).size() == 13);
        assertEquals(13, new java.util.HashSet<>(numbers(f)).size());
        assertTrue(numbers(f).containsAll(Arrays.asList("#18", "#19", "#34", "#44")));

        // The row for #18 shows its delivery time, recipient and remark, plus the first button
        // group only; after cbSX_Type is clicked, its goods list is visible.
        View r = row(f, numbers(f).indexOf("#18"));
        assertEquals("(12:30前送达)", text(r, R.id.tvSDTime));
        assertEquals("小李", text(r, R.id.tvSJName));
        assertEquals("少放辣", text(r, R.id.tvPayremarks));
        assertEquals(View.VISIBLE, r.findViewById(R.id.llayBtn0).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.llayBtn1).getVisibility());
        click(r.findViewById(R.id.cbSX_Type));
        ListView goods = r.findViewById(R.id.lvGoods);
        assertEquals(View.VISIBLE, goods.getVisibility());
        // The first bag and its first item are built straight from the nested adapters instead of
        // from laid-out views.
        View bag = goods.getAdapter().getView(0, null, goods);
        assertEquals("口袋1", text(bag, R.id.tvKDName));
        ListView items = bag.findViewById(R.id.lvChild);
        assertEquals("红烧肉饭  x2", text(items.getAdapter().getView(0, null, items), R.id.tvName));

        // #19 is a pickup order: it shows the pickup label and the customer's phone, and hides the
        // rider block rlayQSH.
        View pickup = row(f, numbers(f).indexOf("#19"));
        assertEquals("到店自提", text(pickup, R.id.tv1));
        assertEquals("13900000002", text(pickup, R.id.tvSJPhone));
        assertEquals(View.GONE, pickup.findViewById(R.id.rlayQSH).getVisibility());
    }

    @Test
    public void acceptMealReadyAndCancelMoveOrdersBetweenStates() {
        TabActivity tab = delivery();
        WMOrderFragment fresh = state(tab, 0);
        shows(fresh, "#19", "#18");
        // Row 1 is #18; accepting it removes it from the new page, and it then heads the
        // in-progress page.
        click(row(fresh, 1).findViewById(R.id.tvJD));
        waitToast("接单成功");
        shows(fresh, "#19");

        WMOrderFragment going = state(tab, 1);
        shows(going, "#18", "#15");
        View r = row(going, 0);
        assertEquals(View.VISIBLE, r.findViewById(R.id.llayBtn1).getVisibility());
        assertTrue(r.findViewById(R.id.tvHadCC).isEnabled());
        click(r.findViewById(R.id.tvHadCC));
        waitToast("已出餐");
        // The wait is on the data: once food_state of the first row becomes "8", the row is
        // fetched again and its meal-ready button must be disabled.
        waitUntil(() -> "8".equals(going.mAdapter.mList.get(0).getFood_state()));
        assertFalse(row(going, 0).findViewById(R.id.tvHadCC).isEnabled());

        // Switching back does not replace the page, so the earlier reference fresh still shows the
        // live list.
        state(tab, 0);
        shows(fresh, "#19");
        click(row(fresh, 0).findViewById(R.id.tvCancelOrder));
        waitToast("订单已取消");
        shows(fresh);
        // Once the page is empty, its list view is hidden.
        waitUntil(() -> fresh.lv.getVisibility() == View.GONE);
        // The cancelled order is listed ahead of the seeded #30 on the cancelled page and shows
        // button group llayBtn3.
        shows(state(tab, 3), "#19", "#30");
        assertEquals(View.VISIBLE, row(state(tab, 3), 0).findViewById(R.id.llayBtn3).getVisibility());
    }

    @Test
    public void refundIsAgreedOrRejected() {
        TabActivity tab = delivery();
        WMOrderFragment refunds = state(tab, 4);
        shows(refunds, "#9", "#6");
        View r = row(refunds, 0);
        assertEquals("售后申请中", text(r, R.id.tvTKStatus));
        // Refund rows show the refund block instead of the normal one.
        assertEquals(View.VISIBLE, r.findViewById(R.id.rlayTK).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.rlayNormal).getVisibility());
        click(r.findViewById(R.id.tvTy));
        waitToast("已同意退款");
        // Agreeing sets aftersales_state to "4", after which the reject button becomes a disabled
        // label and the agree button is hidden.
        waitUntil(() -> "4".equals(refunds.mAdapter.mList.get(0).getAftersales_state()));
        // The row is fetched again because the holder can be re-bound after the list refreshes.
        r = row(refunds, 0);
        assertEquals("已退款", text(r, R.id.tvJujue));
        assertFalse(r.findViewById(R.id.tvJujue).isEnabled());
        assertEquals(View.GONE, r.findViewById(R.id.tvTy).getVisibility());

        click(row(refunds, 1).findViewById(R.id.tvJujue));
        waitToast("已拒绝退款");
        // Rejecting the second refund sets its aftersales_state to "2", which changes both the
        // status text and the button label.
        waitUntil(() -> "2".equals(refunds.mAdapter.mList.get(1).getAftersales_state()));
        assertEquals("售后驳回", text(row(refunds, 1), R.id.tvTKStatus));
        assertEquals("已驳回", text(row(refunds, 1), R.id.tvJujue));
    }

    @Test
    public void actionsOnOrdersChangedMeanwhileAreRefused() throws IOException {
        TabActivity tab = delivery();
        WMOrderFragment fresh = state(tab, 0);
        shows(fresh, "#19", "#18");
        String orderno = fresh.mAdapter.mList.get(1).getOrderno();
        // The order is accepted from outside with food_state=2 while the app still lists it as
        // new. Cancel and accept on the stale row are then refused with different messages, and a
        // pull-down refresh drops the order.
        otherPhone("orderreceiving", "orderno=" + orderno + "&food_state=2");
        click(row(fresh, 1).findViewById(R.id.tvCancelOrder));
        waitToast("订单已接单，不能取消");
        click(row(fresh, 1).findViewById(R.id.tvJD));
        waitToast("订单状态已变化，请刷新");
        pull(fresh, true);
        shows(fresh, "#19");

        WMOrderFragment refunds = state(tab, 4);
        shows(refunds, "#9", "#6");
        // An empty reject value rejects the first refund from outside, so agreeing in the app is
        // refused and the refreshed row shows state "2".
        otherPhone("orderdecline", "orderno=" + refunds.mAdapter.mList.get(0).getOrderno() + "&reject=");
        click(row(refunds, 0).findViewById(R.id.tvTy));
        waitToast("该退款申请已处理");
        pull(refunds, true);
        waitUntil(() -> "2".equals(refunds.mAdapter.mList.get(0).getAftersales_state()));
        assertEquals("已驳回", text(row(refunds, 0), R.id.tvJujue));
    }

    @Test
    public void rateTheRiderOfADoneOrder() {
        TabActivity tab = delivery();
        WMOrderFragment done = state(tab, 2);
        shows(done, "#12", "#33");
        View r = row(done, 0);
        assertEquals("骑手：骑手小杨", text(r, R.id.tvQSHName));
        // Tapping rate opens the comment screen. An empty comment is refused and leaves the screen
        // open; with a rating and text, submit finishes it with result code 33.
        click(r.findViewById(R.id.tvPJ));
        QSCommentActivity c = (QSCommentActivity) next(tab);
        click(c, R.id.tvSubmit);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
        ((RatingBar) c.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) c.findViewById(R.id.etInfo)).setText("送得很快");
        click(c, R.id.tvSubmit);
        waitToast("评价成功");
        assertTrue(c.isFinishing());
        assertEquals(33, shadowOf(c).getResultCode());
        // receiveResult hands that result to the tab as if the comment screen had returned it. The
        // row then shows shop_is_comment "1", and its rate button is disabled.
        shadowOf(tab).receiveResult(c.getIntent(), 33, null);
        waitUntil(() -> "1".equals(done.mAdapter.mList.get(0).getShop_is_comment()));
        r = row(done, 0);
        assertEquals("已评价", text(r, R.id.tvPJ));
        assertFalse(r.findViewById(R.id.tvPJ).isEnabled());
    }

    @Test
    public void callTheCustomerAndTheRider() {
        // CALL_PHONE is granted so tapping a phone number starts an ACTION_CALL intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TabActivity tab = delivery();
        WMOrderFragment going = state(tab, 1);
        shows(going, "#15");
        View r = row(going, 0);
        click(r.findViewById(R.id.tvSJPhone));
        Intent call = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000003", call.getDataString());
        // The rider's phone icon dials the rider, while the location icon only shows a
        // not-supported toast.
        click(r.findViewById(R.id.ivQSHTel));
        assertEquals("tel:13700000001", shadowOf(tab).getNextStartedActivity().getDataString());
        click(r.findViewById(R.id.ivQSHLocation));
        assertEquals("暂不支持查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refundDetailsOpenFromAnOrder() {
        TabActivity tab = delivery();
        WMOrderFragment refunds = state(tab, 4);
        shows(refunds, "#9", "#6");
        // The details screen is started directly with the first refund order rather than through a
        // row tap, and tvLeft closes it.
        TDInfoActivity.startActivity(tab, refunds.mAdapter.mList.get(0));
        Activity info = next(tab);
        assertTrue(info instanceof TDInfoActivity);
        click(info, R.id.tvLeft);
        assertTrue(info.isFinishing());
    }
}
