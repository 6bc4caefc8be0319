// Part of the stand-in for the shop's backend: commission records, withdrawals, and the service-provider (服务商) calls.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MoneyApi extends Api {

    MoneyApi(MallServer s) {
        super(s);
        on("app_commissionlist2", true, r -> {
            String type = r.s("commission_type"), year = r.s("year"), month = r.s("month");
            JsonArray out = new JsonArray();
            if ("1".equals(type)) {
                for (JsonObject c : list(page(WorkApi.sorted(filter(a(r.acct, "commissions"), x -> inMonth(s(x, "operatetime"), year, month)), "operatetime"), r.page()))) {
                    out.add(c);
                }
            } else if ("4".equals(type) || "5".equals(type)) {
                int want = "4".equals(type) ? 1 : 0;
                for (JsonObject x : list(page(WorkApi.sorted(filter(a(r.acct, "applies"),
                        x -> i(x, "status") == want && inMonth(s(x, "time"), year, month)), "time"), r.page()))) {
                    out.add(obj("id", s(x, "id"), "status", want == 1 ? 1 : 2, "money", s(x, "money"), "inserttime", s(x, "time")));
                }
            }
            return ok("成功", obj("imageRootPath", imageRoot(s), "list", out));
        });
        on("userbonusapply", true, r -> {
            if (!"1".equals(r.s("type"))) throw fail("暂不支持该提现方式");
            return ok("提现申请已提交", withdraw(r.acct, r.s("money"), r.need("bank", "请输入开户银行"),
                    r.need("bank_code", "请输入银行卡号"), r.need("bank_user", "请输入持卡人姓名")));
        });
        on("app_commissionapply", true, r -> {
            JsonObject shop = needShop(r.acct);
            if (s(shop, "bank_code").isEmpty()) throw fail("请先绑定银行卡");
            return ok("提现申请已提交", withdraw(r.acct, r.any("money", "commission"), s(shop, "bank"), s(shop, "bank_code"), s(shop, "bank_user")));
        });
        on("app_orderapplylist", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : list(page(WorkApi.sorted(list(a(r.acct, "applies")), "time"), r.page()))) {
                out.add(obj("code", s(x, "code"), "money", s(x, "money"), "time", s(x, "time"), "status", i(x, "status")));
            }
            return ok("成功", obj("list", out));
        });
        on("app_commissionlist", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(a(r.acct, "commissions"))) l.add(obj("inserttype", 0, "money", s(c, "balance"), "time", s(c, "operatetime")));
            for (JsonObject x : list(a(r.acct, "applies"))) l.add(obj("inserttype", 1, "money", "-" + s(x, "money"), "time", s(x, "time")));
            JsonObject shop = shop(r.acct);
            return ok("成功", obj("commission", s(r.acct, "bonus"), "accounts_receivable", s(shop, "bank_code"), "account_bank", s(shop, "bank"),
                    "account_person", s(shop, "bank_user"), "list", page(WorkApi.sorted(l, "time"), r.page())));
        });
        on("appfuwushang", true, r -> {
            JsonObject f = o(r.acct, "fuwushang");
            if (f != null && i(f, "status") == 0) throw fail("您的申请正在审核中");
            if (f != null && i(f, "status") == 1) throw fail("您已是服务商");
            String name = r.need("name", "请输入姓名"), phone = r.need("phone", "请输入手机号"), email = r.need("email", "请输入邮箱");
            r.need("province", "请选择服务区域");
            r.need("detailaddress", "请输入详细地址");
            f = obj("id", newId(s), "status", 0, "cause", "", "name", name, "phone", phone, "email", email, "rote", "", "code", "",
                    "street", "", "apply_money", "0");
            put(f, r, "province", "city", "county", "detailaddress", "num", "introduce");
            r.acct.add("fuwushang", f);
            return ok("申请已提交，平台将在3个工作日内完成审核", "");
        });
        on("appfuwushanglist", true, r -> {
            fws(r.acct);
            return ok("成功", page(list(a(r.acct, "fwsChildren")), r.page()));
        });
        on("appaddfuwushang", true, r -> {
            JsonObject mine = fws(r.acct);
            String name = r.need("name", "请输入名称"), phone = r.need("phone", "请输入手机号");
            if (!isPhone(phone)) throw fail("请输入正确的手机号");
            String pass = r.need("password", "请设置登录密码");
            r.need("province", "请选择区域");
            double rote = d(r.need("rote", "请输入佣金比例"));
            if (rote <= 0 || rote > d(mine, "rote")) throw fail("佣金比例应大于0且不超过" + s(mine, "rote") + "%");
            if (findAccount(s, phone) != null) throw fail("该手机号已注册");
            JsonObject acct = SignInApi.newAccount(s, phone, pass, phone, name);
            acct.add("fuwushang", obj("id", newId(s), "status", 1, "cause", "", "name", name, "phone", phone, "email", "",
                    "province", r.s("province"), "city", r.s("city"), "county", r.s("county"), "detailaddress", "", "num", "",
                    "introduce", "", "rote", num(rote), "code", digits(4), "street", "", "apply_money", "0"));
            a(r.acct, "fwsChildren").add(obj("id", s(acct, "id"), "name", name, "phone", phone, "province", r.s("province"),
                    "city", r.s("city"), "county", r.s("county"), "street", "", "rote", num(rote), "mendiannum", "0"));
            return ok("添加成功", "");
        });
        on("app_fuwushang_money", true, r -> {
            fws(r.acct);
            String end = "1".equals(r.s("money_end")) ? "1" : "0";
            Map<String, Double> months = new LinkedHashMap<>();
            double total = 0;
            for (JsonObject x : WorkApi.sorted(filter(a(r.acct, "fwsIncome"), x -> end.equals(s(x, "settled"))), "createtime")) {
                months.merge(s(x, "createtime").substring(0, 7), d(x, "money"), Double::sum);
                total += d(x, "money");
            }
            String now = YearMonth.now().toString();
            JsonArray lishi = new JsonArray();
            for (Map.Entry<String, Double> m : months.entrySet()) if (!m.getKey().equals(now)) lishi.add(period(m.getKey(), m.getValue(), 0));
            return ok("成功", obj("money", money(total), "xianzai", period(now, months.getOrDefault(now, 0.0), 1), "lishi", lishi));
        });
        on("app_fuwushang_money_detail", true, r -> {
            fws(r.acct);
            String end = "1".equals(r.s("money_end")) ? "1" : "0", month = r.s("month");
            JsonArray out = new JsonArray();
            for (JsonObject x : list(page(WorkApi.sorted(filter(a(r.acct, "fwsIncome"),
                    x -> end.equals(s(x, "settled")) && s(x, "createtime").startsWith(month)), "createtime"), r.page()))) {
                out.add(obj("id", s(x, "id"), "orderno", s(x, "orderno"), "store_name", s(x, "store_name"), "pay_cost", s(x, "pay_cost"),
                        "cost", s(x, "cost"), "money", s(x, "money"), "createtime", s(x, "createtime"), "time", s(x, "createtime"),
                        "nickname", s(x, "nickname"), "headimgurl", "", "shop_point", "0", "status", "1".equals(end) ? "已结算" : "未结算"));
            }
            return ok("成功", out);
        });
        on("app_fuwushang_shop", true, r -> {
            fws(r.acct);
            String day = r.s("day");
            if ("1".equals(r.s("type"))) {
                Map<String, JsonArray> days = new LinkedHashMap<>();
                List<JsonObject> l = WorkApi.sorted(filter(a(r.acct, "fwsShops"), x -> "0".equals(s(x, "status"))), "c_time");
                for (JsonObject x : l) days.computeIfAbsent(s(x, "c_time").substring(0, 10), k -> new JsonArray()).add(x);
                JsonArray ret = new JsonArray();
                for (Map.Entry<String, JsonArray> e : days.entrySet()) ret.add(obj("day", e.getKey(), "list", e.getValue()));
                return ok("成功", obj("imageRootPath", imageRoot(s), "count", String.valueOf(l.size()), "list", new JsonArray(), "retlist", ret));
            }
            List<JsonObject> l = WorkApi.sorted(filter(a(r.acct, "fwsShops"),
                    x -> "1".equals(s(x, "status")) && inDay(s(x, "c_time"), day, false)), "c_time");
            return ok("成功", obj("imageRootPath", imageRoot(s), "count", String.valueOf(l.size()), "list", toArray(l), "retlist", new JsonArray()));
        });
    }

    private String withdraw(JsonObject acct, String moneyText, String bank, String card, String user) {
        double money = Math.round(amount(moneyText, "请输入提现金额") * 100) / 100.0;
        if (money < 1) throw fail("最小提现金额1元");
        double bonus = d(acct, "bonus");
        if (money > bonus + 1e-9) throw fail("可提现余额不足");
        acct.addProperty("bonus", money(bonus - money));
        acct.addProperty("cashout_conduct", money(d(acct, "cashout_conduct") + money));
        String id = newId(s);
        a(acct, "applies").add(obj("id", id, "code", "TX" + today().replace("-", "") + id, "money", money(money), "time", now(),
                "status", 0, "bank", bank, "bank_code", card, "bank_user", user));
        return id;
    }

    private static JsonObject fws(JsonObject acct) {
        JsonObject f = o(acct, "fuwushang");
        if (f == null || i(f, "status") != 1) throw fail("您还不是服务商");
        return f;
    }

    private static boolean inMonth(String time, String year, String month) {
        LocalDate d = date(time);
        try {
            if (!year.isEmpty() && d.getYear() != Integer.parseInt(year)) return false;
            return month.isEmpty() || d.getMonthValue() == Integer.parseInt(month);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private static JsonObject period(String month, double money, int current) {
        YearMonth ym = YearMonth.parse(month);
        return obj("money", money(money), "c_time", month, "start_time", ym.atDay(1).toString(), "end_time", ym.atEndOfMonth().toString(),
                "is_xianzai", current);
    }
}
