/*
 * Exercises the merchant's order views: the orders tab with its day and refund-pending filters,
 * order detail with refund approval and rejection, and the paged order record list reached from
 * the workbench. Static helpers sign in, load the tabs, read list rows and drive scrolling and
 * pull-up, and other tests reuse them. serverOrder reads order fields from the test server's data
 * to confirm that screen actions were stored. The seed account holds seven orders, which most
 * waits rely on.
 */
package com.zenlabex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.BaseApplication;
import com.zenlabex.mall.R;
import com.zenlabex.mall.bean.Order;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

public class StoreOrdersTest extends AppTest {

    /** Signs in and opens the tabs once the workbench has loaded, as after login. */
    static TabActivity tabs() {
        // shop is cleared before opening so that waiting for it to be set again proves this launch
        // loaded the workbench.
        signIn();
        BaseApplication.getInstance().shop = null;
        TabActivity t = open(TabActivity.class);
        waitUntil(() -> BaseApplication.getInstance().shop != null);
        return t;
    }

    /** Taps the workbench grid cell with this name. */
    static void cell(TabActivity t, String name) {
        // Fragment 0 is the workbench; find locates the view showing the given text.
        View v = find(t.adapter.getFragments()[0].getView(), name);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        click(v);
    }

    /** The text of view id in each row of the list. */
    static List<String> rows(AbsListView l, int id) {
        // Rows are laid out first so getChildAt returns them; only rows that are laid out are
        // read.
        shadowOf(l).populateItems();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < l.getChildCount(); i++) out.add(((TextView) l.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** Scrolls the list to its end and pulls the refresh layout up. */
    static void pullUp(View refresh, AbsListView l) {
        // Scrolls 2000 pixels at a time, idling the main looper between steps, until the list
        // cannot move further down.
        while (l.canScrollVertically(1)) {
            l.scrollListBy(2000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long t = SystemClock.uptimeMillis();
        // A down at y 250, a move to y 20 and an up make a 230-pixel upward drag at the list's
        // end, which the refresh layout treats as a load-more pull.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 250, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 20, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 20, 0));
    }

    /** The list of the orders tab. */
    static ListView list(TabActivity t) {
        // Fragment 1 is the orders tab.
        return t.adapter.getFragments()[1].getView().findViewById(R.id.lv);
    }

    static TabActivity ordersTab() {
        TabActivity t = tabs();
        // Child 1 of the tab indicator is the orders tab; the count label must read 7, the seed
        // order count, before the list is used.
        click(((ViewGroup) t.findViewById(R.id.tabMainIndicator)).getChildAt(1));
        waitUntil(() -> t.findViewById(R.id.tvOrderNum) != null && "7".equals(text(t, R.id.tvOrderNum)));
        return t;
    }

    /** Waits until the list shows these names. */
    static void shows(AbsListView l, String... names) {
        List<String> want = Arrays.asList(names);
        // waitUntil polls until the names match; on timeout the catch runs assertEquals so the
        // failure shows the wanted and actual lists.
        try {
            waitUntil(() -> rows(l, R.id.tvName).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, rows(l, R.id.tvName));
        }
    }

    @Test
    public void ordersTabListsOrdersWithTotals() {
        TabActivity t = ordersTab();
        assertEquals("257.40", text(t, R.id.tvOrderPrice));
        ListView lv = list(t);
        shows(lv, "张同学", "陈小姐", "小李", "阿强", "刘阿姨", "吴哥", "老周");
        assertEquals(Arrays.asList("未支付", "待退款", "已完成", "已完成", "退款完成", "被驳回", "已取消"), rows(lv, R.id.tvStatus));
        // Row 1 is the order waiting for a refund.
        assertEquals("¥52.20", rows(lv, R.id.tvCost).get(1));
    }

    @Test
    public void ordersFilterByDayAndRefundPending() {
        TabActivity t = ordersTab();
        ListView lv = list(t);
        // The date toggle opens the filter panel with its four ranges.
        click(t, R.id.cbDateSort);
        assertEquals(View.VISIBLE, t.findViewById(R.id.llayTj).getVisibility());
        ListView tj = t.findViewById(R.id.lvTj);
        assertEquals(Arrays.asList("全部", "昨天", "本周", "本月"), rows(tj, R.id.tvName));
        // Row 1 of the panel is yesterday; only the order that is one day old remains.
        click(tj.getChildAt(1));
        shows(lv, "阿强");
        assertEquals("1", text(t, R.id.tvOrderNum));
        assertEquals("25.00", text(t, R.id.tvOrderPrice));
        // The refund-pending filter leaves the single pending order, with its own total.
        click(t, R.id.llayOrder);
        shows(lv, "陈小姐");
        assertEquals("52.20", text(t, R.id.tvOrderPrice));
        // After this click the list is back to the day filter's one order.
        click(t, R.id.cbDateSort);
        shows(lv, "阿强");
        // 本月: the seed orders are 0, 0, 0, 1, 3, 12 and 40 days old
        click(t, R.id.cbDateSort);
        click(tj.getChildAt(3));
        LocalDate today = LocalDate.now();
        // Counts seed orders whose date falls in the current month; on the 5th, ages 0, 0, 0, 1
        // and 3 stay in the month while 12 and 40 do not, giving 5.
        long month = IntStream.of(0, 0, 0, 1, 3, 12, 40).filter(d -> today.minusDays(d).getMonth() == today.getMonth()).count();
        waitUntil(() -> String.valueOf(month).equals(text(t, R.id.tvOrderNum)) && lv.getAdapter().getCount() == month);
    }

    /** Opens the order in row p of the orders tab. */
    static OrderInfoActivity order(TabActivity t, int p) {
        click(list(t).getChildAt(p));
        OrderInfoActivity o = (OrderInfoActivity) next(t);
        // The detail screen loads the order over the network, so the test waits for a status to
        // appear.
        waitUntil(() -> !text(o, R.id.tvStatus).isEmpty());
        return o;
    }

    static String serverOrder(String id, String key) {
        // A one-slot array lets the lambda hand back the value; it stays null when no order in the
        // first account has that id.
        String[] v = new String[1];
        server.edit(db -> {
            for (JsonElement e : db.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("orders")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) v[0] = e.getAsJsonObject().get(key).getAsString();
            }
        });
        return v[0];
    }

    @Test
    public void approvedRefundShowsInDetailAndList() {
        TabActivity t = ordersTab();
        OrderInfoActivity o = order(t, 1);
        assertEquals("待退款", text(o, R.id.tvStatus));
        assertEquals("13900000003", text(o, R.id.tvPhone));
        assertEquals("90%", text(o, R.id.tvDiscount));
        assertEquals("5.80", text(o, R.id.tvPoint));
        assertEquals("¥52.2", text(o, R.id.tvPayMoney));
        assertEquals(View.VISIBLE, o.findViewById(R.id.rlayBottom).getVisibility());
        click(o, R.id.tvSubmit);
        assertEquals("是否将该笔订单退款给用户？", ((TextView) popupView(R.id.tvDes)).getText().toString());
        click(popupView(R.id.tvSubmit));
        waitToast("已同意退款");
        waitUntil(() -> "退款完成".equals(text(o, R.id.tvStatus)));
        assertEquals(View.GONE, o.findViewById(R.id.rlayBottom).getVisibility());
        // Status 5 on the server matches the refund-complete text now shown.
        assertEquals("5", serverOrder("302", "status"));
        ((SmartRefreshLayout) t.adapter.getFragments()[1].getView().findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil(() -> "退款完成".equals(rows(list(t), R.id.tvStatus).get(1)));
    }

    @Test
    public void rejectNeedsAReasonAndOnlyAPendingRefundCanChange() {
        TabActivity t = ordersTab();
        OrderInfoActivity o = order(t, 1);
        // A second detail screen on the same intent keeps the pending status on screen, to test
        // acting on an order that has since changed.
        OrderInfoActivity other = setUp(OrderInfoActivity.class, o.getIntent());
        waitUntil(() -> "待退款".equals(text(other, R.id.tvStatus)));
        click(o, R.id.tvReturn);
        click(popupView(R.id.tvSubmit));
        assertEquals("请选择驳回原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) popupView(R.id.radio3)).setChecked(true);
        // Clearing the toasts makes the next assertion prove the refusal was raised again, not
        // left from before.
        ShadowToast.reset();
        click(popupView(R.id.tvSubmit));
        // The third reason alone is refused until a text reason is typed.
        assertEquals("请选择驳回原因", ShadowToast.getTextOfLatestToast());
        ((TextView) popupView(R.id.etInfo)).setText("已核实为正常消费");
        click(popupView(R.id.tvSubmit));
        waitToast("已驳回退款申请");
        waitUntil(() -> "被驳回".equals(text(o, R.id.tvStatus)));
        assertEquals("6", serverOrder("302", "status"));
        assertEquals("已核实为正常消费", serverOrder("302", "payremarks"));
        // the same order, still open on another screen, can no longer be refunded
        click(other, R.id.tvSubmit);
        click(popupView(R.id.tvSubmit));
        // The server rejects the stale refund because the order is no longer pending, and its
        // status stays 6.
        waitToast("该订单不是待退款状态");
        assertEquals("6", serverOrder("302", "status"));
    }

    @Test
    public void orderRecordsFromWorkbenchPageByTen() {
        server.edit(db -> {
            JsonArray orders = db.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("orders");
            // Adds eight copies of the first order with ids 900 to 907, aged 60 to 67 days, so the
            // account holds fifteen orders.
            for (int i = 0; i < 8; i++) {
                JsonObject x = orders.get(0).getAsJsonObject().deepCopy();
                x.addProperty("id", "90" + i);
                x.addProperty("nickname", "顾客" + i);
                x.addProperty("createtime", LocalDate.now().minusDays(60 + i) + " 10:00:00");
                orders.add(x);
            }
        });
        TabActivity t = tabs();
        cell(t, "我的订单");
        Activity a = next(t);
        assertTrue(a instanceof MyOrderListActivity);
        ListView lv = a.findViewById(R.id.lv);
        // Fifteen orders in total but only the first page of ten is shown.
        waitUntil(() -> "15".equals(text(a, R.id.tvOrderNum)) && lv.getAdapter().getCount() == 10);
        assertEquals("¥40.00", rows(lv, R.id.tvCost).get(2));
        pullUp(a.findViewById(R.id.refreshLayout), lv);
        // The pull-up loads the second page of five.
        waitUntil(() -> lv.getAdapter().getCount() == 15);
        // The last row is the oldest added copy, 67 days old.
        assertEquals("顾客7", ((Order) lv.getAdapter().getItem(14)).getNickname());
        click(a, R.id.llayOrder);
        // The refund-pending filter leaves one order.
        waitUntil(() -> lv.getAdapter().getCount() == 1);
        click(lv.getChildAt(0));
        assertTrue(next(a) instanceof OrderInfoActivity);
    }
}
