// Part of the stand-in for the shop's backend: shared helpers for the endpoint groups.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Base for the endpoint groups: each subclass registers handlers through on, which forwards them
 * to the shared MallServer. Replies are wrapped as code, msg and data, with code "0" on success,
 * while fail builds a MallServer.Fail with code "1" that handlers throw. The JSON readers are
 * lenient: a missing or null field reads as "", a number that will not parse gives 0, and a()
 * attaches an empty array when the key is absent. Ids come from the db's nextId counter. Lists are
 * paged ten at a time from page 1. A matching SMS code is removed once it has been checked.
 */
abstract class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final int PAGE_SIZE = 10;

    final MallServer s;

    Api(MallServer s) { this.s = s; }

    void on(String name, boolean auth, MallServer.H h) { s.on(name, auth, h); }

    // ---- replies
    static JsonObject env(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", tree(data));
        return o;
    }

    static JsonObject ok(String msg, Object data) { return env("0", msg, data); }

    static JsonObject ok(Object data) { return env("0", "成功", data); }

    static MallServer.Fail fail(String msg) { return new MallServer.Fail("1", msg); }

    static JsonElement tree(Object data) {
        if (data == null) return new JsonPrimitive("");
        if (data instanceof JsonElement) return (JsonElement) data;
        if (data instanceof String) return new JsonPrimitive((String) data);
        return GSON.toJsonTree(data);
    }

    // ---- JSON access
    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try { return (int) Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static double d(String v) {
        try { return Double.parseDouble(v.replace("+", "")); } catch (Exception e) { return 0; }
    }

    static double d(JsonObject o, String k) { return d(s(o, k)); }

    static JsonObject o(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) { e = new JsonArray(); o.add(k, e); }
        return e.getAsJsonArray();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], kv[n + 1] == null ? JsonNull.INSTANCE : tree(kv[n + 1]));
        return o;
    }

    static JsonObject copy(JsonObject o) { return o.deepCopy(); }

    static List<JsonObject> list(JsonArray arr) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(JsonArray arr, String key, String value) {
        for (JsonElement e : arr) if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject need(JsonArray arr, String key, String value, String msg) {
        JsonObject x = value.isEmpty() ? null : find(arr, key, value);
        if (x == null) throw fail(msg);
        return x;
    }

    static boolean remove(JsonArray arr, JsonObject x) {
        for (int n = 0; n < arr.size(); n++) if (arr.get(n) == x) { arr.remove(n); return true; }
        return false;
    }

    static JsonArray toArray(List<? extends JsonElement> l) {
        JsonArray r = new JsonArray();
        for (JsonElement e : l) r.add(e);
        return r;
    }

    /** Page `page` (1-based) of PAGE_SIZE items. */
    static JsonArray page(List<? extends JsonElement> l, int page) {
        int from = Math.min(l.size(), (page - 1) * PAGE_SIZE), to = Math.min(l.size(), from + PAGE_SIZE);
        return toArray(l.subList(from, to));
    }

    static List<JsonObject> filter(JsonArray arr, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : list(arr)) if (p.test(x)) l.add(x);
        return l;
    }

    static JsonArray parseArray(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonArray();
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            throw fail("数据格式错误");
        }
    }

    // ---- values
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static String num(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0); }

    static double amount(String v, String msg) {
        try {
            double x = Double.parseDouble(v);
            if (x <= 0 || Double.isNaN(x) || Double.isInfinite(x)) throw fail(msg);
            return x;
        } catch (NumberFormatException e) {
            throw fail(msg);
        }
    }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    static String today() { return LocalDate.now().toString(); }

    static LocalDate date(String datetime) {
        try { return LocalDate.parse(datetime.length() >= 10 ? datetime.substring(0, 10) : datetime); } catch (Exception e) { return LocalDate.MIN; }
    }

    /** "" all, "0" today or yesterday (as the caller labels it), "1" this week, "2" this month. */
    static boolean inDay(String datetime, String day, boolean zeroIsYesterday) {
        LocalDate d = date(datetime), t = LocalDate.now();
        switch (day) {
            case "0": return d.equals(zeroIsYesterday ? t.minusDays(1) : t);
            case "1": return !d.isBefore(t.minusDays(t.getDayOfWeek().getValue() - 1)) && !d.isAfter(t);
            case "2": return d.getYear() == t.getYear() && d.getMonth() == t.getMonth();
            default: return true;
        }
    }

    static String newId(MallServer s) {
        int n = s.db.get("nextId").getAsInt();
        s.db.addProperty("nextId", n + 1);
        return String.valueOf(n);
    }

    static String randomCode(int len) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int n = 0; n < len; n++) b.append(chars.charAt(RND.nextInt(chars.length())));
        return b.toString();
    }

    static String digits(int len) {
        StringBuilder b = new StringBuilder();
        for (int n = 0; n < len; n++) b.append(RND.nextInt(10));
        return b.toString();
    }

    static boolean isPhone(String p) { return p.matches("1\\d{10}"); }

    static JsonObject findAccount(MallServer s, String loginOrPhone) {
        if (loginOrPhone == null || loginOrPhone.isEmpty()) return null;
        for (JsonObject a : list(MallServer.accounts(s))) {
            if (loginOrPhone.equals(s(a, "loginname")) || loginOrPhone.equals(s(a, "phone"))) return a;
        }
        return null;
    }

    /** Checks (and uses up) the SMS code last sent to this phone. */
    static void checkSms(MallServer s, String phone, String code) {
        if (code.isEmpty()) throw fail("请输入短信验证码");
        if (!code.equals(s.smsValid.get(phone))) throw fail("短信验证码错误");
        s.smsValid.remove(phone);
    }

    static String imageRoot(MallServer s) { return s.base + "attached/"; }

    static JsonObject shop(JsonObject acct) { return o(acct, "shop"); }

    static JsonObject needShop(JsonObject acct) {
        JsonObject shop = shop(acct);
        if (shop == null) throw fail("请先完成门店入驻");
        return shop;
    }

    /** Copies the given form fields (those present) into o. */
    static void put(JsonObject o, MallServer.Req r, String... keys) {
        for (String k : keys) if (r.has(k)) o.addProperty(k, r.s(k));
    }
}
