// Part of the stand-in for the shop's backend: delivery (外卖) orders by state, order actions, rider rating, daily bills.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.Predicate;

/**
 * Registers the delivery-order endpoints, which work on the account's wmorders array. food_state
 * goes from 1 (new) to 2 (accepted) to 8 (meal ready), 3 is shown as completed, and cancelling is
 * allowed only from state 1, which moves the order to 4. A refund request at aftersales_state 1
 * becomes 4 when agreed or 2 when declined. Listed orders are filtered by tab, ordered through
 * WorkApi.sorted on createtime, paged, and replaced by copies that carry the store name and the
 * packing fee. A daily bill sums completed orders as self-pickup or delivery and subtracts
 * refunded ones. The platform fee is platform_rate percent of the goods value, or 3 percent when
 * unset: 50.00 at 3 gives 1.50.
 */
class DeliveryApi extends Api {

    DeliveryApi(MallServer s) {
        super(s);
        on("shopfoodorderlist", true, r -> {
            Predicate<JsonObject> tab = tab(r.s("food_type"));
            List<JsonObject> l = WorkApi.sorted(filter(a(r.acct, "wmorders"), tab), "createtime");
            JsonArray out = page(l, r.page());
            for (int n = 0; n < out.size(); n++) out.set(n, ticket(out.get(n).getAsJsonObject(), r.acct));
            return ok("成功", obj("imageRootPath", imageRoot(s), "orderlist", out));
        });
        on("ordercancel", true, r -> {
            JsonObject o = order(r);
            if (!"1".equals(s(o, "food_state"))) throw fail("订单已接单，不能取消");
            o.addProperty("food_state", "4");
            return ok("订单已取消", "");
        });
        on("orderreceiving", true, r -> {
            JsonObject o = order(r);
            String to = r.s("food_state"), from = s(o, "food_state");
            if ("2".equals(to) && "1".equals(from)) {
                o.addProperty("food_state", "2");
                return ok("接单成功", "");
            }
            if ("8".equals(to) && "2".equals(from)) {
                o.addProperty("food_state", "8");
                return ok("已出餐", "");
            }
            throw fail("订单状态已变化，请刷新");
        });
        on("orderrefund", true, r -> {
            JsonObject o = refund(r);
            o.addProperty("aftersales_state", "4");
            return ok("已同意退款", "");
        });
        on("orderdecline", true, r -> {
            JsonObject o = refund(r);
            o.addProperty("aftersales_state", "2");
            o.addProperty("reject", r.s("reject"));
            return ok("已拒绝退款", "");
        });
        on("shoptasksubmit", true, r -> {
            JsonObject o = order(r);
            String comment = r.need("rider_comment", "请输入评论内容");
            int level;
            try { level = Integer.parseInt(r.s("rider_level")); } catch (NumberFormatException e) { level = -1; }
            if (level < 0 || level > 5) throw fail("请选择评分");
            if (!"3".equals(s(o, "food_state"))) throw fail("订单未完成，不能评价");
            if ("1".equals(s(o, "shop_is_comment"))) throw fail("已评价过该骑手");
            o.addProperty("shop_is_comment", "1");
            o.addProperty("rider_comment", comment);
            o.addProperty("rider_level", level);
            return ok("评价成功", "");
        });
        on("foodbilldetails", true, r -> {
            LocalDate day;
            try { day = LocalDate.parse(r.s("statement_date"), DateTimeFormatter.ofPattern("y-M-d")); } catch (Exception e) { throw fail("日期格式错误"); }
            double food = 0, since = 0, refund = 0;
            int nFood = 0, nSince = 0, nRefund = 0;
            JsonArray rows = new JsonArray();
            for (JsonObject o : WorkApi.sorted(filter(a(r.acct, "wmorders"), x -> date(s(x, "createtime")).equals(day)), "createtime")) {
                double c = d(o, "cost");
                if ("3".equals(s(o, "food_state"))) {
                    boolean self = i(o, "self_promotion") == 1;
                    if (self) { since += c; nSince++; } else { food += c; nFood++; }
                    rows.add(obj("id", s(o, "id"), "order_number", s(o, "order_number"), "type", self ? "自提" : "外卖", "amount", money(c)));
                }
                if ("4".equals(s(o, "aftersales_state"))) {
                    refund += c;
                    nRefund++;
                    rows.add(obj("id", s(o, "id"), "order_number", s(o, "order_number"), "type", "退款", "amount", money(-c)));
                }
            }
            return ok("成功", obj("total_amount", money(food + since - refund), "is_settlement", day.isBefore(LocalDate.now()) ? "1" : "0",
                    "food_amount", money(food), "food_num", String.valueOf(nFood), "since_amount", money(since), "since_num", String.valueOf(nSince),
                    "refund_amount", money(refund), "refund_num", String.valueOf(nRefund), "list", rows));
        });
        on("foodtransactiondetails", true, r -> {
            JsonObject o = need(a(r.acct, "wmorders"), "id", r.s("id"), "交易不存在");
            double wares = 0, packing = 0;
            JsonArray wl = new JsonArray();
            for (JsonElement bag : a(o, "warelist")) {
                for (JsonObject w : list(bag.getAsJsonArray())) {
                    wares += d(w, "price") * d(w, "num");
                    packing += d(w, "packingfee");
                    wl.add(obj("ware_name", s(w, "ware_name"), "num", s(w, "num"), "price", money(d(w, "price"))));
                }
            }
            JsonObject inf = o(r.acct, "information");
            double rate = inf != null && d(inf, "platform_rate") > 0 ? d(inf, "platform_rate") : 3;
            double platform = Math.round(wares * rate) / 100.0;
            boolean self = i(o, "self_promotion") == 1;
            return ok("成功", obj("wareList", wl, "activityList", new JsonArray(), "ware_cost", money(wares), "packingfee", money(packing),
                    "activity_pay", "0.00", "platform_cost", money(platform), "platform_cost2", "0.00",
                    "service_charge_rules", "按商品金额的" + num(rate) + "%收取", "apply_money", money(wares + packing - platform),
                    "apply_money_rules", "商品金额+打包费-平台服务费", "order_number", s(o, "order_number"), "orderno", s(o, "orderno"),
                    "order_time", s(o, "createtime"), "delivery_service", self ? "到店自提" : "平台配送"));
        });
    }

    /** A copy of the order with the fields the printed ticket shows: the shop's name and the bags' packing fee. */
    private static JsonObject ticket(JsonObject o, JsonObject acct) {
        JsonObject c = copy(o);
        double packing = 0;
        for (JsonElement bag : a(c, "warelist")) for (JsonObject w : list(bag.getAsJsonArray())) packing += d(w, "packingfee");
        c.addProperty("store_name", s(shop(acct), "store_name"));
        c.addProperty("packingfee", money(packing));
        return c;
    }

    /** A customer places a delivery order (new, food_state 1) with one bag of the shop's first goods; returns its orderno. */
    static String place(MallServer s, JsonObject acct) {
        JsonArray orders = a(acct, "wmorders");
        String id = newId(s);
        int number = 1;
        for (JsonObject o : list(orders)) number = Math.max(number, i(o, "order_number") + 1);
        JsonObject food = list(a(acct, "foods")).get(0), size = list(a(food, "size_composejson")).get(0);
        JsonArray bag = new JsonArray();
        bag.add(obj("ware_name", s(food, "name"), "num", "1", "price", d(size, "price"), "sizename", s(size, "name"), "packingfee", d(food, "packingfee")));
        JsonArray bags = new JsonArray();
        bags.add(bag);
        JsonObject o = obj("id", id, "orderno", "WM" + today().replace("-", "") + id, "order_number", String.valueOf(number), "createtime", now(),
                "service_time", java.time.LocalTime.now().plusMinutes(40).withSecond(0).withNano(0).toString(), "ordername", "小李", "mobile", "13900000001",
                "province", "浙江省", "city", "杭州市", "county", "西湖区", "street", "文新街道", "detailaddress", "学院路88号3幢", "payremarks", "",
                "cost", d(size, "price") + d(food, "packingfee"), "food_state", "1", "aftersales_state", "0", "handle_state", "0", "shop_is_comment", "0",
                "self_promotion", 0, "self_access_phone", "", "nickname", "", "phone", "", "longitude", "", "latitude", "", "reason", "", "warelist", bags);
        orders.add(o);
        return s(o, "orderno");
    }

    /** Tabs: 0 新订单, 1 进行中, 2 已完成, 3 已取消, 4 退单 (after-sales requests). */
    static Predicate<JsonObject> tab(String foodType) {
        switch (foodType) {
            case "0": return x -> noAfterSales(x) && "1".equals(s(x, "food_state"));
            case "1": return x -> noAfterSales(x) && ("2".equals(s(x, "food_state")) || "8".equals(s(x, "food_state")));
            case "2": return x -> noAfterSales(x) && "3".equals(s(x, "food_state"));
            case "3": return x -> noAfterSales(x) && "4".equals(s(x, "food_state"));
            case "4": return x -> !noAfterSales(x);
            default: return x -> true;
        }
    }

    private static boolean noAfterSales(JsonObject x) { return "0".equals(s(x, "aftersales_state")); }

    private JsonObject order(MallServer.Req r) {
        return need(a(r.acct, "wmorders"), "orderno", r.s("orderno"), "订单不存在");
    }

    private JsonObject refund(MallServer.Req r) {
        JsonObject o = order(r);
        if (!"1".equals(s(o, "aftersales_state"))) throw fail("该退款申请已处理");
        return o;
    }
}
