// Part of the stand-in for the shop's backend: delivery goods, categories (sorted as saved), specs, attributes, stock.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

class GoodsApi extends Api {

    GoodsApi(MallServer s) {
        super(s);
        on("food_manage", true, r -> {
            JsonObject acct = r.acct;
            String st = r.s("status");
            Predicate<JsonObject> keep = f -> st.isEmpty() || st.equals(shelf(f));
            JsonArray types = new JsonArray();
            for (JsonObject t : list(a(acct, "types"))) {
                JsonArray ware = new JsonArray();
                for (JsonElement id : a(t, "wares")) {
                    JsonObject f = find(a(acct, "foods"), "id", id.getAsString());
                    if (f != null && keep.test(f)) ware.add(bean(acct, f));
                }
                types.add(obj("id", s(t, "id"), "name", s(t, "name"), "pic1", s(t, "pic1"), "ware", ware));
            }
            JsonArray foods = a(acct, "foods");
            return ok("成功", obj("tips_whole", String.valueOf(foods.size()),
                    "tips_lower", String.valueOf(filter(foods, f -> "0".equals(shelf(f))).size()),
                    "tips_upper", String.valueOf(filter(foods, f -> "1".equals(shelf(f))).size()),
                    "tips_short_sale", String.valueOf(filter(foods, f -> "2".equals(shelf(f))).size()),
                    "imageRootPath", imageRoot(s), "typelist", types));
        });
        on("food_update_status", true, r -> {
            JsonObject f = food(r.acct, r.s("id"));
            String st = r.s("status");
            if (!"0".equals(st) && !"1".equals(st)) throw fail("状态错误");
            f.addProperty("status", st);
            return ok("1".equals(st) ? "上架成功" : "下架成功", "");
        });
        on("food_type_manage", true, r -> {
            JsonArray l = new JsonArray();
            for (JsonObject t : list(a(r.acct, "types"))) l.add(typeBean(t));
            return ok("成功", obj("typelist", l));
        });
        on("food_type_add", true, r -> {
            String name = r.need("name", "请输入分类名称");
            if (find(a(r.acct, "types"), "name", name) != null) throw fail("分类已存在");
            JsonObject t = obj("id", newId(s), "name", name, "pic1", "", "wares", new JsonArray());
            a(r.acct, "types").add(t);
            return ok("添加成功", typeBean(t));
        });
        on("food_type_update", true, r -> {
            JsonObject t = need(a(r.acct, "types"), "id", r.s("id"), "分类不存在");
            String name = r.need("name", "请输入分类名称");
            JsonObject same = find(a(r.acct, "types"), "name", name);
            if (same != null && same != t) throw fail("分类已存在");
            t.addProperty("name", name);
            return ok("修改成功", typeBean(t));
        });
        on("food_type_sort", true, r -> {
            JsonArray types = a(r.acct, "types"), sorted = new JsonArray();
            for (String id : ids(r.s("ids"))) {
                JsonObject t = find(types, "id", id);
                if (t != null && !sorted.contains(t)) sorted.add(t);
            }
            r.acct.add("types", sorted);
            return ok("保存成功", "");
        });
        on("food_sort", true, r -> {
            JsonObject t = need(a(r.acct, "types"), "id", r.s("waretypeid"), "分类不存在");
            JsonArray wares = new JsonArray();
            for (String id : ids(r.s("ids"))) if (find(a(r.acct, "foods"), "id", id) != null && !wares.contains(new JsonPrimitive(id))) wares.add(id);
            t.add("wares", wares);
            return ok("保存成功", "");
        });
        on("food_ware_details", true, r -> {
            JsonObject f = food(r.acct, r.s("id"));
            JsonObject ware = obj("id", s(f, "id"), "name", s(f, "name"), "waretypeid", typeIds(r.acct, f), "pics", s(f, "pics"),
                    "warelabel_name", s(f, "warelabel_name"), "descript", s(f, "descript"), "packingfee", s(f, "packingfee"),
                    "available_time_start", s(f, "available_time_start"), "available_time_end", s(f, "available_time_end"),
                    "is_update", s(f, "is_update"));
            return ok("成功", obj("imageRootPath", imageRoot(s), "ware", ware, "attributejson", a(f, "attributejson"),
                    "sizejson", a(f, "sizejson"), "size_composejson", a(f, "size_composejson")));
        });
        on("food_ware_add", true, r -> {
            JsonObject f = obj("id", newId(s), "status", "1", "salenum", "0", "is_update", "1");
            save(r, f);
            a(r.acct, "foods").add(f);
            return ok("添加成功", bean(r.acct, f));
        });
        on("food_ware_update", true, r -> {
            JsonObject f = food(r.acct, r.s("id"));
            if ("0".equals(s(f, "is_update"))) throw fail("活动商品不能修改信息");
            save(r, f);
            return ok("修改成功", bean(r.acct, f));
        });
        on("food_ware_delete", true, r -> {
            JsonObject f = food(r.acct, r.s("wareid"));
            remove(a(r.acct, "foods"), f);
            for (JsonObject t : list(a(r.acct, "types"))) a(t, "wares").remove(new JsonPrimitive(s(f, "id")));
            return ok("删除成功", "");
        });
        on("food_stock", true, r -> {
            JsonObject f = food(r.acct, r.s("id"));
            r.acct.addProperty("stockFood", s(f, "id"));
            JsonArray l = new JsonArray();
            for (JsonObject c : list(a(f, "size_composejson"))) {
                l.add(obj("id", s(c, "id"), "wareid", s(f, "id"), "name", s(c, "name"), "price", s(c, "price"),
                        "stock", s(c, "stock"), "day_max_stock", s(c, "day_max_stock")));
            }
            return ok("成功", obj("list", l));
        });
        on("food_stock_update", true, r -> {
            JsonArray rows = parseArray(r.s("size_composejson"));
            if (rows.size() == 0) throw fail("请设置库存");
            for (JsonObject row : list(rows)) {
                JsonObject f = food(r.acct, row.has("wareid") ? s(row, "wareid") : s(r.acct, "stockFood"));
                JsonObject c = row.has("id") ? find(a(f, "size_composejson"), "id", s(row, "id")) : find(a(f, "size_composejson"), "name", s(row, "name"));
                if (c == null) throw fail("规格不存在");
                int stock = nonNegative(s(row, "stock")), max = nonNegative(s(row, "day_max_stock"));
                c.addProperty("stock", String.valueOf(stock));
                c.addProperty("day_max_stock", String.valueOf(max));
            }
            return ok("库存已更新", "");
        });
    }

    private void save(MallServer.Req r, JsonObject f) {
        String name = r.need("name", "请输入商品名称");
        List<String> typeIds = ids(r.need("waretypeid", "请选择商品分类"));
        for (String id : typeIds) need(a(r.acct, "types"), "id", id, "分类不存在");
        f.addProperty("name", name);
        f.addProperty("pics", r.need("pics", "请添加商品图片"));
        put(f, r, "warelabel_name", "descript", "available_time_start", "available_time_end", "packingfee");
        if (r.has("attributejson")) f.add("attributejson", parseArray(r.s("attributejson")));
        if (r.has("sizejson")) f.add("sizejson", parseArray(r.s("sizejson")));
        if (r.has("size_composejson")) {
            JsonArray old = a(f, "size_composejson"), combos = parseArray(r.s("size_composejson"));
            int n = 0;
            for (JsonObject c : list(combos)) {
                JsonObject was = find(old, "name", s(c, "name"));
                amount(s(c, "price"), "请输入正确的售价");
                c.addProperty("id", String.valueOf(++n));
                c.addProperty("stock", String.valueOf(nonNegative(s(c, "stock"))));
                if (!c.has("day_max_stock")) c.addProperty("day_max_stock", was != null ? s(was, "day_max_stock") : s(c, "stock"));
            }
            f.add("size_composejson", combos);
        }
        for (JsonObject t : list(a(r.acct, "types"))) {
            JsonArray wares = a(t, "wares");
            JsonPrimitive id = new JsonPrimitive(s(f, "id"));
            boolean in = typeIds.contains(s(t, "id"));
            if (in && !wares.contains(id)) wares.add(id);
            if (!in) wares.remove(id);
        }
    }

    private static int nonNegative(String v) {
        try {
            int x = (int) Double.parseDouble(v);
            if (x >= 0) return x;
        } catch (NumberFormatException ignored) { }
        throw fail("请输入正确的库存");
    }

    private static List<String> ids(String csv) {
        List<String> l = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    private static JsonObject food(JsonObject acct, String id) { return need(a(acct, "foods"), "id", id, "商品不存在"); }

    private static int stock(JsonObject f) {
        int n = 0;
        for (JsonObject c : list(a(f, "size_composejson"))) n += i(c, "stock");
        return n;
    }

    /** "0" off shelf, "1" on shelf, "2" on shelf but sold out (no stock left in any spec). */
    private static String shelf(JsonObject f) {
        return "0".equals(s(f, "status")) ? "0" : stock(f) == 0 ? "2" : "1";
    }

    private static String typeIds(JsonObject acct, JsonObject f) {
        List<String> l = new ArrayList<>();
        for (JsonObject t : list(a(acct, "types"))) if (a(t, "wares").contains(new JsonPrimitive(s(f, "id")))) l.add(s(t, "id"));
        return String.join(",", l);
    }

    private static JsonObject typeBean(JsonObject t) {
        return obj("id", s(t, "id"), "name", s(t, "name"), "num", String.valueOf(a(t, "wares").size()));
    }

    private static JsonObject bean(JsonObject acct, JsonObject f) {
        double min = Double.MAX_VALUE, max = 0;
        for (JsonObject c : list(a(f, "size_composejson"))) { min = Math.min(min, d(c, "price")); max = Math.max(max, d(c, "price")); }
        if (min == Double.MAX_VALUE) min = 0;
        String pics = s(f, "pics");
        return obj("id", s(f, "id"), "name", s(f, "name"), "pic", Arrays.asList(pics.split(",")).get(0), "salenum", s(f, "salenum"),
                "min_price", money(min), "max_price", money(max), "stock", String.valueOf(stock(f)), "status", shelf(f),
                "waretypeid", typeIds(acct, f), "is_update", s(f, "is_update"), "warelabel_name", s(f, "warelabel_name"),
                "size_num", String.valueOf(a(f, "size_composejson").size()));
    }
}
