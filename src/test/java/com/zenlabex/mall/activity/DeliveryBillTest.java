/*
 * Robolectric tests for the delivery bill screen (ZhangDanInfoActivity), which bill() opens from
 * the workbench. The tests pick days by turning the date dialog's three wheels. They compare a
 * one-line summary and the visible order rows with totals worked out from the seeded orders. They
 * also open single orders in the transaction detail screen (OrderJYInfoActivity).
 */
package com.zenlabex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.R;
import com.zenlabex.mall.fragment.DeliveryOrdersTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class DeliveryBillTest extends AppTest {

    /** Summary: total, settlement, delivery / pickup / refund count and amount. */
    private static String summary(Activity a) {
        return text(a, R.id.tvTotalMoney) + " " + text(a, R.id.tvStatus) + " | " + text(a, R.id.tvWMNum) + " " + text(a, R.id.tvWMMoney)
                + " | " + text(a, R.id.tvZTNum) + " " + text(a, R.id.tvZTMoney) + " | " + text(a, R.id.tvTKNum) + " " + text(a, R.id.tvTKMoney);
    }

    private static List<String> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rvOrder);
        List<String> l = new ArrayList<>();
        // Only rows attached to the RecyclerView are read, so the expected counts hold only while
        // every row fits on screen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            l.add(((TextView) r.findViewById(R.id.tvOrderDate)).getText() + " " + ((TextView) r.findViewById(R.id.tvOrderType)).getText()
                    + " " + ((TextView) r.findViewById(R.id.tvOrderMoney)).getText());
        }
        return l;
    }

    private static void scroll(NumberPicker wheel, int index) {
        // NumberPicker.setValue does not notify its listener. The private setValueInternal with
        // true does, as a user's scroll would.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal", ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
    }

    /** Turns the picker's wheels to the given day (range starts ten years back, January 1st) and confirms. */
    private static void pick(ZhangDanInfoActivity a, LocalDate day) {
        click(a, R.id.llayDate);
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(d.getWindow().getDecorView(), wheels);
        // For a day one year back the year index is 10 - 1 = 9. The month and day wheels start at
        // 1, hence the minus 1.
        scroll(wheels.get(0), day.getYear() - (LocalDate.now().getYear() - 10));
        scroll(wheels.get(1), day.getMonthValue() - 1);
        scroll(wheels.get(2), day.getDayOfMonth() - 1);
        click(find(d.getWindow().getDecorView(), "确定"));
    }

    /** Opens 外卖账单 from the workbench. */
    private static ZhangDanInfoActivity bill() {
        signIn();
        TabActivity tab = open(TabActivity.class);
        waitUntil(() -> find(tab.getWindow().getDecorView(), "外卖账单") != null);
        // The label sits inside its list row, and the row is what takes the click.
        click(listRow(find(tab.getWindow().getDecorView(), "外卖账单")));
        return (ZhangDanInfoActivity) next(tab);
    }

    @Test
    public void newOrdersOpenTheirOwnTransactionDetail() {
        // Two fresh orders are placed and set to food_state "3" so they appear in today's bill.
        // Their order_number values are what the rows show.
        List<String> placed = List.of(server.placeDeliveryOrder("demo"), server.placeDeliveryOrder("demo"));
        List<String> numbers = new ArrayList<>();
        demo(acct -> acct.getAsJsonArray("wmorders").forEach(e -> {
            if (placed.contains(e.getAsJsonObject().get("orderno").getAsString())) {
                e.getAsJsonObject().addProperty("food_state", "3");
                numbers.add(e.getAsJsonObject().get("order_number").getAsString());
            }
        }));
        ZhangDanInfoActivity bill = bill();
        // The three seeded rows plus the two new ones.
        waitUntil(() -> rows(bill).size() == 5);
        RecyclerView rv = bill.findViewById(R.id.rvOrder);
        for (String number : numbers) {
            click(listRow(find(rv, number)));
            OrderJYInfoActivity jy = (OrderJYInfoActivity) next(bill);
            RecyclerView goods = jy.findViewById(R.id.rvGoods);
            waitUntil(() -> goods.getAdapter().getItemCount() == 1);
            assertEquals("订单编号　" + number, text(jy, R.id.tvOrderNum));
            assertTrue(((TextView) goods.getChildAt(0).findViewById(R.id.tvGName)).getText().toString().startsWith("红烧肉饭"));
        }
    }

    @Test
    public void dayBillIsComputedFromThatDaysOrders() throws Exception {
        ZhangDanInfoActivity bill = bill();
        LocalDate today = LocalDate.now();
        // Before any pick the date is shown without zero padding; after a pick it is shown as
        // yyyy-MM-dd.
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(), text(bill, R.id.tvDate));
        waitUntil(() -> rows(bill).size() == 3);
        // 39.00 + 17.00 + 6.50 = 62.50, all three of them delivery orders.
        assertEquals("62.50 未结算 | 共3笔 62.50 | 共0笔 0.00 | 共0笔 0.00", summary(bill));
        assertEquals("[12 外卖 39.00, 9 外卖 17.00, 6 外卖 6.50]", rows(bill).toString());

        // Today's order 006, listed as 9, is refunded from another client before the dates are
        // switched, so returning to today reloads with the refund.
        DeliveryOrdersTest.otherPhone("orderrefund", "orderno=" + "WM" + today.toString().replace("-", "") + "006");
        pick(bill, today.minusDays(1));
        waitUntil(() -> rows(bill).size() == 1);
        assertEquals(today.minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")), text(bill, R.id.tvDate));
        // Yesterday holds a single settled pickup order of 23.00.
        assertEquals("23.00 已结算 | 共0笔 0.00 | 共1笔 23.00 | 共0笔 0.00", summary(bill));
        pick(bill, today);
        waitUntil(() -> rows(bill).size() == 4);
        // The refund adds a fourth row and lowers the total: 62.50 - 17.00 = 45.50.
        assertEquals("45.50 未结算 | 共3笔 62.50 | 共0笔 0.00 | 共1笔 17.00", summary(bill));
        assertEquals("9 退款 -17.00", rows(bill).get(2));

        click(((RecyclerView) bill.findViewById(R.id.rvOrder)).getChildAt(0));
        OrderJYInfoActivity jy = (OrderJYInfoActivity) next(bill);
        RecyclerView goods = jy.findViewById(R.id.rvGoods);
        waitUntil(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals("+39.00元", text(jy, R.id.tvTotalMoney));
        // The 39.00 total equals 37.00 + 2.00, and 39.00 - 1.11 = 37.89.
        assertEquals("37.00 ¥2.00 1.11 37.89", text(jy, R.id.tvGTotalMoney) + " " + text(jy, R.id.tvCHMoney) + " "
                + text(jy, R.id.tvPTTotalMoney) + " " + text(jy, R.id.tvJSTotalMoney));
        assertEquals("订单编号　12", text(jy, R.id.tvOrderNum));
        assertEquals("配送方式　平台配送", text(jy, R.id.tvPSType));
        assertTrue(((TextView) goods.getChildAt(0).findViewById(R.id.tvGName)).getText().toString().startsWith("红烧肉饭"));
    }
}
