// Part of the stand-in for the shop's backend: in-store orders, members, points (金豆), reviews, coupon redemption.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

class StoreOrderApi extends Api {

    StoreOrderApi(MallServer s) {
        super(s);
        on("offlineorders", true, r -> {
            String day = r.s("day"), status = r.s("status");
            List<JsonObject> l = WorkApi.sorted(filter(a(r.acct, "orders"),
                    x -> inDay(s(x, "createtime"), day, true) && (status.isEmpty() || status.equals(s(x, "status")))), "createtime");
            double cost = 0, point = 0, shopPoint = 0;
            for (JsonObject x : l) {
                cost += d(x, "pay_cost");
                shopPoint += d(x, "shop_point");
                if (i(x, "status") == 2) point += d(x, "pay_cost");
            }
            JsonArray items = new JsonArray();
            for (JsonObject x : list(page(l, r.page()))) {
                items.add(obj("id", s(x, "id"), "orderno", s(x, "orderno"), "nickname", s(x, "nickname"), "headimgurl", s(x, "headimgurl"),
                        "createtime", s(x, "createtime"), "time", s(x, "createtime"), "cost", s(x, "cost"), "pay_cost", s(x, "pay_cost"),
                        "shop_point", s(x, "shop_point"), "status", i(x, "status")));
            }
            return ok("成功", obj("statis", obj("num", String.valueOf(l.size()), "cost", money(cost), "point", num(point),
                    "shop_point", money(shopPoint)), "list", items));
        });
        on("offlineorderdetail", true, r -> {
            JsonObject x = find(a(r.acct, "orders"), "id", r.s("id"));
            if (x == null) x = find(a(r.acct, "fwsIncome"), "id", r.s("id"));
            if (x == null) throw fail("订单不存在");
            return ok("成功", obj("orderno", s(x, "orderno"), "user_phone", s(x, "user_phone"), "createtime", s(x, "createtime"),
                    "time", s(x, "createtime"), "point", x.has("point") ? s(x, "point") : "100", "shop_point", s(x, "shop_point"),
                    "pay_cost", d(x, "pay_cost"), "cost", d(x, "cost"), "status", x.has("status") ? i(x, "status") : 2,
                    "nickname", s(x, "nickname"), "headimgurl", s(x, "headimgurl"), "payremarks", s(x, "payremarks")));
        });
        on("offlineorderaffirm", true, r -> {
            JsonObject x = refundPending(r);
            x.addProperty("status", 5);
            return ok("已同意退款", "");
        });
        on("offlineordercancel", true, r -> {
            JsonObject x = refundPending(r);
            x.addProperty("payremarks", r.need("payremarks", "请选择驳回原因"));
            x.addProperty("status", 6);
            return ok("已驳回退款申请", "");
        });
        on("app_userlist", true, r -> {
            List<JsonObject> l = list(a(r.acct, "members"));
            l.sort(Comparator.comparingLong((JsonObject m) -> (long) d(m, "id")).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject m : list(page(l, r.page()))) {
                items.add(obj("headimgurl", s(m, "headimgurl"), "nickname", s(m, "nickname"), "phone", s(m, "phone"), "status", s(m, "status")));
            }
            return ok("成功", obj("imageRootPath", imageRoot(s), "list", items));
        });
        on("app_shoppointlist", true, r -> ok("成功", obj("point", s(r.acct, "point"), "commission", s(r.acct, "bonus"),
                "point_rate", s(r.acct, "point_rate"), "list", page(WorkApi.sorted(list(a(r.acct, "pointlog")), "time"), r.page()))));
        on("pointlog", true, r -> ok("成功", pointLog(r)));
        on("integrallist", true, r -> ok("成功", pointLog(r)));
        on("vipbalance", true, r -> {
            JsonObject m = need(a(r.acct, "members"), "phone", r.any("phone", "user_phone"), "会员不存在");
            return ok("成功", obj("phone", s(m, "phone"), "nickname", s(m, "nickname"), "balance", s(m, "balance"), "point", s(m, "point")));
        });
        on("app_pointgiftpre", true, r -> {
            JsonObject shop = needShop(r.acct);
            // any phone gets an answer (the app reads it without checking the code); the gift itself checks the phone
            JsonObject m = find(a(r.acct, "members"), "phone", r.s("user_phone"));
            return ok("成功", obj("store_name", s(shop, "store_name"), "money_rate", i(shop, "money_rate"),
                    "point", m == null ? "0" : s(m, "point"), "point_type", 0, "apply_money", 0.0, "shop_point", d(r.acct, "point"),
                    "headimgurl", m == null ? "" : s(m, "headimgurl"), "nickname", m == null ? "" : s(m, "nickname")));
        });
        on("app_pointgift", true, r -> {
            JsonObject shop = needShop(r.acct);
            String phone = r.need("user_phone", "请输入用户手机号");
            if (!isPhone(phone)) throw fail("手机号格式不正确");
            double cost = Math.round(amount(r.s("cost"), "请输入消费金额") * 100) / 100.0;
            JsonObject m = find(a(r.acct, "members"), "phone", phone);
            double have = m == null ? 0 : d(m, "point");
            double deduct = Math.round(cost * i(shop, "money_rate")) / 100.0;
            if (have < deduct) deduct = 0;
            double pay = Math.round((cost - deduct) * 100) / 100.0;
            double shopPoint = d(r.acct, "point");
            if (shopPoint < pay) throw fail("店铺金豆不足，请先充值");
            if (m == null) {
                m = obj("id", newId(s), "nickname", "用户" + phone.substring(7), "phone", phone, "headimgurl", "",
                        "status", "1", "point", "0", "balance", "0.00");
                a(r.acct, "members").add(m);
            }
            m.addProperty("point", num(have - deduct + pay));
            r.acct.addProperty("point", num(shopPoint - pay + deduct));
            String t = now();
            if (deduct > 0) a(r.acct, "pointlog").add(obj("type", 3, "point", "+" + num(deduct), "time", t));
            a(r.acct, "pointlog").add(obj("type", 1, "point", "-" + num(pay), "time", t));
            String id = newId(s);
            a(r.acct, "orders").add(obj("id", id, "orderno", "XF" + today().replace("-", "") + id, "nickname", s(m, "nickname"),
                    "user_phone", phone, "headimgurl", "", "createtime", t, "cost", money(cost), "pay_cost", money(pay),
                    "point", String.valueOf(Math.round(pay * 100 / cost)), "shop_point", money(deduct), "status", 2, "payremarks", ""));
            return ok("赠送成功，用户获得" + num(pay) + "金豆", "");
        });
        on("app_comment_manage", true, r -> {
            JsonObject shop = needShop(r.acct);
            List<JsonObject> l = list(a(r.acct, "comments"));
            int five = 0, four = 0, three = 0;
            double sum = 0;
            for (JsonObject c : l) {
                double lv = d(c, "level");
                sum += lv;
                if (lv >= 5) five++; else if (lv >= 4) four++; else three++;
            }
            int n = Math.max(1, l.size());
            JsonObject datas = obj("average", l.isEmpty() ? 0 : Math.round(sum / n * 10) / 10.0, "amount", String.valueOf(l.size()),
                    "fivestar", String.valueOf(five), "fourstar", String.valueOf(four), "threestar", String.valueOf(three),
                    "fiverate", five * 100 / n, "fourrate", four * 100 / n, "threerate", three * 100 / n);
            return ok("成功", obj("imageRootPath", imageRoot(s), "shop_name", s(shop, "store_name"), "datas", datas,
                    "commentlist", page(WorkApi.sorted(l, "time"), r.page())));
        });
        on("app_huifu", true, r -> {
            String text = r.need("comment", "请输入回复内容");
            JsonObject c = need(a(r.acct, "comments"), "commentid", r.s("comment_id"), "评价不存在");
            a(c, "subcomment").add(obj("commentid", newId(s), "nickname", s(needShop(r.acct), "store_name"),
                    "replynickname", s(c, "nickname"), "comment", text));
            return ok("回复成功", "");
        });
        on("hexiao", true, r -> {
            String code = r.need("sequence_code", "请输入核销码");
            JsonObject c = find(a(r.acct, "coupons"), "code", code);
            if (c == null) throw fail("核销码无效");
            if (i(c, "status") == 1) throw fail("该券已于" + s(c, "usetime") + "核销");
            c.addProperty("status", 1);
            c.addProperty("usetime", now());
            return ok("核销成功：" + s(c, "title"), "");
        });
    }

    private JsonObject refundPending(MallServer.Req r) {
        JsonObject x = need(a(r.acct, "orders"), "id", r.s("id"), "订单不存在");
        if (i(x, "status") != 4) throw fail("该订单不是待退款状态");
        return x;
    }

    private JsonArray pointLog(MallServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : list(page(WorkApi.sorted(list(a(r.acct, "pointlog")), "time"), r.page()))) {
            out.add(obj("operatetime", s(p, "time"), "point", s(p, "point"), "type", i(p, "type")));
        }
        return out;
    }
}
