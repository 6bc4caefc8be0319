// Part of the stand-in for the shop's backend: workbench (APPWORK), version, contact info, messages, "me" tab calls.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WorkApi extends Api {

    WorkApi(MallServer s) {
        super(s);
        on("appwork", true, r -> ok("成功", appWork(r.acct)));
        on("updateversion", false, r -> ok("成功", s.db.get("version")));
        on("shopinfos", true, r -> ok("成功", obj("imageRootPath", imageRoot(s), "bean", s.db.get("service"))));
        on("gethetong", true, r -> ok("成功", html("hetong")));
        on("getshouxufei", true, r -> ok("成功", html("shouxufei")));
        on("zhangguiproblem", true, r -> ok("成功", html("faq")));
        on("shopproblems", true, r -> {
            JsonObject shop = needShop(r.acct);
            return ok("成功", obj("problems", i(shop, "status") == 4 ? s(shop, "verify_remark") : null));
        });
        on("app_feedback", true, r -> {
            String remark = r.need("remark", "请输入反馈内容");
            a(r.acct, "feedback").add(obj("remark", remark, "time", now()));
            return ok("感谢您的反馈", "");
        });
        on("app_fuwushang", true, r -> {
            JsonObject shop = needShop(r.acct);
            String code = r.need("code", "请输入邀请码");
            if (code.length() != 4) throw fail("请输入4位邀请码");
            if (!s(shop, "fuwushangid").isEmpty()) throw fail("已填写过邀请码");
            JsonObject own = o(r.acct, "fuwushang");
            if (own != null && code.equalsIgnoreCase(s(own, "code"))) throw fail("不能填写自己的邀请码");
            String id = providerId(code);
            if (id == null) throw fail("邀请码不存在");
            shop.addProperty("fuwushangid", id);
            return ok("填写成功", id);
        });
        on("app_message_otice", true, r -> {
            List<JsonObject> msgs = list(a(r.acct, "messages"));
            msgs.sort(Comparator.comparing((JsonObject m) -> s(m, "createtime")).reversed());
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (JsonObject m : msgs) {
                JsonObject item = copy(m);
                item.remove("read");
                days.computeIfAbsent(s(m, "createtime").substring(0, 10), k -> new JsonArray()).add(item);
            }
            List<JsonObject> groups = new ArrayList<>();
            for (Map.Entry<String, JsonArray> e : days.entrySet()) groups.add(obj("time", e.getKey(), "value", e.getValue()));
            JsonArray out = page(groups, r.page()); // the app counts the day groups against its page size
            for (JsonElement g : out) for (JsonElement m : a(g.getAsJsonObject(), "value")) find(a(r.acct, "messages"), "id", s(m.getAsJsonObject(), "id")).addProperty("read", true);
            return ok("成功", out);
        });
    }

    private String html(String key) { return s(o(s.db, "html"), key); }

    private String providerId(String code) {
        for (JsonObject p : list(a(s.db, "providers"))) if (code.equalsIgnoreCase(s(p, "code"))) return s(p, "id");
        for (JsonObject acct : list(MallServer.accounts(s))) {
            JsonObject f = o(acct, "fuwushang");
            if (f != null && i(f, "status") == 1 && code.equalsIgnoreCase(s(f, "code"))) return s(f, "id");
        }
        return null;
    }

    JsonObject appWork(JsonObject acct) {
        JsonObject shop = shop(acct), fws = o(acct, "fuwushang");
        boolean fwsOn = fws != null && i(fws, "status") == 1;
        JsonArray industries = new JsonArray();
        for (JsonObject one : list(a(s.db, "industries"))) for (JsonElement two : a(one, "list")) industries.add(two);
        JsonArray modules = new JsonArray();
        for (JsonObject g : list(a(s.db, "modules"))) {
            if (g.has("fws") && !fwsOn) continue;
            JsonArray items = new JsonArray();
            for (JsonObject it : list(a(g, "list"))) {
                items.add(obj("name", s(it, "name"), "type", "1", "key", s(it, "key"), "value", value(acct, s(it, "key")),
                        "pic", s.base + "attached/seed/icon_" + s(it, "key").toLowerCase() + ".png"));
            }
            modules.add(obj("name", s(g, "name"), "div_type", i(g, "div_type"),
                    "fuwushangcode", g.has("fws") ? s(fws, "code") : "", "list", items));
        }
        boolean unread = false;
        for (JsonObject m : list(a(acct, "messages"))) unread |= !m.has("read") || !m.get("read").getAsBoolean();
        JsonObject emp = obj("id", s(acct, "id"), "loginname", s(acct, "loginname"), "username", s(acct, "username"),
                "phone", s(acct, "phone"), "headimgurl", s(acct, "headimgurl"), "type", 0, "is_admin", 1, "owner_type", 0,
                "owner_id", shop == null ? "" : s(shop, "id"), "read_sysmessage", unread ? 1 : 0,
                "bonus", s(acct, "bonus"), "total_bonus", s(acct, "total_bonus"),
                "cashout_finish", s(acct, "cashout_finish"), "cashout_conduct", s(acct, "cashout_conduct"));
        return obj("poslink", s(s.db, "poslink"), "type", s(o(acct, "banner"), "type"), "key", s(o(acct, "banner"), "key"),
                "url", shop == null ? "" : s(shop, "shop_url"),
                "shopname", shop == null ? "" : s(shop, "store_name"),
                "imageRootPath", imageRoot(s), "platformphone", s(s.db, "platformphone"),
                "fuwushangid", shop == null || s(shop, "fuwushangid").isEmpty() ? null : s(shop, "fuwushangid"), "step", i(acct, "step"),
                "industryList", industries, "news", s.db.get("news"), "module", modules,
                "fuwushang", fws, "shop", shop, "information", o(acct, "information"), "employeeinfo", emp);
    }

    private String value(JsonObject acct, String key) {
        switch (key) {
            case "app_User": return String.valueOf(a(acct, "members").size());
            case "app_shopPoint": return s(acct, "point");
            case "app_commission": return s(acct, "bonus");
            case "app_orders": return String.valueOf(a(acct, "orders").size());
            case "app_subfuwushang": return String.valueOf(a(acct, "fwsChildren").size());
            case "app_fuwushang_shop": return String.valueOf(filter(a(acct, "fwsShops"), x -> "1".equals(s(x, "status"))).size());
            case "app_fuwushang_money": {
                double sum = 0;
                for (JsonObject x : filter(a(acct, "fwsIncome"), x -> "0".equals(s(x, "settled")))) sum += d(x, "money");
                return money(sum);
            }
            default: return "";
        }
    }

    static List<JsonObject> sorted(List<JsonObject> l, String key) {
        List<JsonObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparing((JsonObject m) -> s(m, key)).reversed());
        return r;
    }
}
