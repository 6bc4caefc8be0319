// Part of the stand-in for the shop's backend: shop onboarding (入驻: store, licences, settlement account, bank check,
// e-signing) and the store profile (basic info, location, logo, album, features, bank card).
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

class ShopApi extends Api {

    ShopApi(MallServer s) {
        super(s);
        on("shoptypetwos", true, r -> ok("成功", a(s.db, "industries")));
        on("getsubbank", true, r -> {
            String city = r.need("cityId", "请选择开户地区"), key = r.need("key", "请输入开户银行");
            JsonArray out = new JsonArray();
            for (JsonObject b : list(a(s.db, "subbanks"))) {
                if (s(b, "bankBranchName").contains(key) && city.length() >= 4 && s(b, "city").startsWith(city.substring(0, 4))) {
                    out.add(obj("code", s(b, "code"), "bankBranchName", s(b, "bankBranchName")));
                }
            }
            if (out.size() == 0) throw fail("未找到该银行的支行");
            return ok("成功", out);
        });
        on("addshop", true, r -> {
            JsonObject shop = shop(r.acct);
            if (shop != null && i(shop, "status") == 1) throw fail("门店已入驻");
            if (shop != null && i(shop, "status") == 2) throw fail("入驻申请审核中");
            JsonObject[] ind = industry(r.need("industrytwo_id", "请选择主营类目"));
            String name = r.need("store_name", "请输入门店名称");
            String type = r.s("reg_mer_type");
            if (!"00".equals(type) && !"01".equals(type)) throw fail("请选择商户类型");
            String phone = r.need("contact_phone", "请输入联系电话");
            if (!isPhone(phone)) throw fail("请输入正确的手机号");
            String addr = r.need("province", "请选择所在地区") + r.need("city", "请选择所在地区") + r.need("district", "请选择所在地区");
            String road = r.need("shop_road", "请输入街道"), house = r.need("shop_house_no", "请输入门牌号");
            String fwsId = "";
            if (!r.s("fuwushangcode").isEmpty()) {
                for (JsonObject p : list(a(s.db, "providers"))) if (r.s("fuwushangcode").equalsIgnoreCase(s(p, "code"))) fwsId = s(p, "id");
                if (fwsId.isEmpty()) throw fail("邀请码不存在");
            }
            shop = o(r.acct, "apply");
            if (shop == null) {
                String id = newId(s);
                shop = obj("id", id, "shop_url", "s" + id, "logo", "", "pic", "", "money_rate", "0", "workdays", "周一到周日",
                        "starttime", "09:00", "endtime", "21:00", "food_delivery_time_start", "09:00", "food_delivery_time_end", "21:00",
                        "bank", "", "bank_code", "", "bank_user", "", "latitude", "", "longitude", "");
                r.acct.add("apply", shop);
            }
            shop.addProperty("verify_remark", "");
            shop.addProperty("fuwushangid", fwsId);
            put(shop, r, "store_name", "contact_phone", "province", "city", "district");
            shop.addProperty("industry_id", s(ind[0], "id"));
            shop.addProperty("industry_name", s(ind[0], "name"));
            shop.addProperty("industrytwo_id", s(ind[1], "id"));
            shop.addProperty("industrytwo_name", s(ind[1], "name"));
            shop.addProperty("company_position", road + house);
            shop.addProperty("location_address", addr + road + house);
            shop.addProperty("contact_name", name);
            JsonObject inf = info(r.acct);
            put(inf, r, "industrytwo_id", "store_name", "reg_mer_type", "contact_phone", "province", "city", "district", "shop_road",
                    "shop_house_no", "shop_province_id", "shop_city_id", "shop_country_id", "platform_rate");
            inf.addProperty("industryname", s(ind[1], "name"));
            if (!inf.has("platform_rate") || s(inf, "platform_rate").isEmpty()) inf.addProperty("platform_rate", s(ind[1], "platform_rate"));
            inf.addProperty("bank_acct_type", "00".equals(type) ? "1" : "0");
            inf.addProperty("nmrs_status", "");
            return ok("门店信息已提交", "");
        });
        on("addnmrs", true, r -> {
            JsonObject shop = applying(r.acct);
            JsonObject inf = info(r.acct);
            r.need("legal_person", "请输入法人姓名");
            if (!r.need("legal_idcard", "请输入身份证号").matches("\\d{17}[\\dXx]")) throw fail("请输入合法的身份证号码");
            if (!isPhone(r.need("legal_phone", "请输入法人手机号"))) throw fail("请输入正确的手机号");
            r.need("business_name", "请输入营业执照名称");
            r.need("business_code", "请输入营业执照号");
            r.need("business_pic", "请上传营业执照");
            r.need("legal_idcard_pic", "请上传身份证正面");
            r.need("legal_idcard_pic1", "请上传身份证反面");
            r.need("logo", "请上传门头照片");
            if (r.need("pic", "请上传店内照片").split(",").length < 2) throw fail("请至少上传2张店内照片");
            if ("01".equals(s(inf, "reg_mer_type"))) r.need("selfie", "请上传手持身份证自拍照");
            put(inf, r, "legal_person", "legal_idcard", "legal_phone", "business_name", "business_code", "business_pic",
                    "legal_idcard_pic", "legal_idcard_pic1", "logo", "pic", "selfie");
            inf.addProperty("nmrs_status", "0");
            shop.addProperty("logo", r.s("logo"));
            shop.addProperty("pic", r.s("pic"));
            return ok("资质信息已提交", "");
        });
        on("auditnmrs", true, r -> {
            JsonObject shop = applying(r.acct);
            JsonObject inf = info(r.acct);
            if (s(inf, "legal_person").isEmpty()) throw fail("请先完成资质认证");
            String type = r.s("bank_acct_type");
            if (!"0".equals(type) && !"1".equals(type)) throw fail("请选择账户类型");
            String name = r.need("bank_acct_name", "请输入开户名");
            String no = r.need("bank_acct_no", "请输入银行账号");
            if (!no.matches("\\d{8,30}")) throw fail("请输入正确的银行账号");
            String bank = r.need("bank_name", "请输入开户银行");
            r.need("bank_branch_name", "请选择开户支行");
            r.need("bank_no", "请选择开户支行");
            r.need("city_id", "请选择开户地区");
            r.need("bank_pica", "请上传辅助证明材料");
            r.need("bank_picb", "请上传辅助证明材料");
            if ("0".equals(type)) r.need("bank_pic", "请上传银行卡正面照");
            int rate;
            try { rate = Integer.parseInt(r.need("money_rate", "请输入金豆抵扣比例")); } catch (NumberFormatException e) { rate = -1; }
            if (rate < 0 || rate > 100) throw fail("金豆抵扣比例应为0-100");
            put(inf, r, "bank_acct_type", "bank_acct_name", "bank_acct_no", "bank_name", "bank_branch_name", "licence", "money_rate",
                    "bankPosition", "bank_pica", "bank_picb", "platform_rate", "city_id", "bank_pic");
            inf.addProperty("bankChildCode", r.s("bank_no"));
            inf.addProperty("nmrs_status", "1");
            shop.addProperty("money_rate", String.valueOf(rate));
            shop.addProperty("bank", bank);
            shop.addProperty("bank_code", no);
            shop.addProperty("bank_user", name);
            r.acct.addProperty("step", 2);
            r.acct.addProperty("h5status", "00");
            r.acct.remove("deposit");
            if ("1".equals(type)) {
                String amt = "0." + (10 + RND.nextInt(90)), code = digits(6);
                r.acct.add("deposit", obj("trans_amt", amt, "verify_code", code));
                System.out.println("[mall] micro-deposit to " + no + ": amount " + amt + ", code " + code);
                return ok("已向对公账户打款，请填写打款金额和验证码", "");
            }
            return ok("收款信息已提交", "");
        });
        on("checkbankaccount", true, r -> {
            JsonObject inf = info(r.acct), dep = o(r.acct, "deposit");
            if (dep == null) throw fail("没有待验证的对公账户");
            if (!r.s("bank_acct_name").equals(s(inf, "bank_acct_no"))) throw fail("账号不一致");
            if (d(r.s("trans_amt")) != d(dep, "trans_amt") || !r.s("verify_code").equals(s(dep, "verify_code"))) throw fail("打款金额或验证码错误");
            r.acct.remove("deposit");
            inf.addProperty("nmrs_status", "2");
            return ok("对公账户验证成功", "");
        });
        on("checkautoh5regstatus", true, r -> {
            signable(r.acct);
            return ok("02".equals(s(r.acct, "h5status")) ? "入驻申请已提交" : "请完成电子签约", s(r.acct, "h5status"));
        });
        on("autoh5reg", true, r -> {
            signable(r.acct);
            String id = UUID.randomUUID().toString().replace("-", "");
            r.acct.addProperty("signid", id);
            return ok("成功", s.base + "api/h5sign?id=" + id);
        });
        on("h5sign", false, r -> {
            JsonObject acct = null;
            for (JsonObject x : list(MallServer.accounts(s))) if (!r.s("id").isEmpty() && r.s("id").equals(s(x, "signid"))) acct = x;
            if (acct == null) return page("签约链接已失效");
            acct.remove("signid");
            acct.addProperty("h5status", "02");
            acct.addProperty("step", 3);
            JsonObject shop = o(acct, "apply");
            if (shop != null) {
                acct.remove("apply");
                shop.addProperty("status", 2);
                acct.add("shop", shop);
            }
            return page("签约成功，您的入驻申请已提交，请等待平台审核");
        });
        on("app_updatebasicinfo", true, r -> {
            JsonObject shop = byUrl(r);
            if (r.has("industrytwo_id")) {
                JsonObject[] ind = industry(r.s("industrytwo_id"));
                shop.addProperty("industry_id", s(ind[0], "id"));
                shop.addProperty("industry_name", s(ind[0], "name"));
                shop.addProperty("industrytwo_name", s(ind[1], "name"));
            }
            if (r.has("store_name") && r.s("store_name").isEmpty()) throw fail("请输入门店名称");
            if (r.has("money_rate")) {
                int rate;
                try { rate = Integer.parseInt(r.s("money_rate")); } catch (NumberFormatException e) { rate = -1; }
                if (rate < 0 || rate > 100) throw fail("金豆抵扣比例应为0-100");
            }
            if (r.has("location_address") && r.s("location_address").isEmpty()) throw fail("请选择定位地址");
            put(shop, r, "industrytwo_id", "store_name", "contact_phone", "workdays", "starttime", "endtime", "province", "city",
                    "district", "company_position", "money_rate", "food_delivery_time_start", "food_delivery_time_end",
                    "latitude", "longitude", "location_address");
            return ok("保存成功", "");
        });
        on("app_setshoplogo", true, r -> {
            byUrl(r).addProperty("logo", r.need("logo", "请上传门店logo"));
            return ok("门店logo已更新", "");
        });
        on("app_setshoppic", true, r -> {
            if (r.s("pic").split(",").length > 12) throw fail("最多上传12张图片");
            byUrl(r).addProperty("pic", r.s("pic"));
            return ok("相册已保存", "");
        });
        on("app_shopfeatures", true, r -> {
            byUrl(r);
            return ok("成功", a(r.acct, "features"));
        });
        on("app_addshopfeatures", true, r -> {
            byUrl(r);
            String pic = r.need("pic", "请选择特色图片"), name = r.need("name", "请输入特色内容");
            if (a(r.acct, "features").size() >= 12) throw fail("最多添加12个特色");
            a(r.acct, "features").add(obj("id", newId(s), "name", name, "pic", pic));
            return ok("添加成功", "");
        });
        on("app_updateshopfeatures", true, r -> {
            byUrl(r);
            JsonObject f = need(a(r.acct, "features"), "id", r.s("id"), "特色不存在");
            f.addProperty("name", r.need("name", "请输入特色内容"));
            f.addProperty("pic", r.need("pic", "请选择特色图片"));
            return ok("修改成功", "");
        });
        on("app_delshopfeatures", true, r -> {
            byUrl(r);
            remove(a(r.acct, "features"), need(a(r.acct, "features"), "id", r.s("id"), "特色不存在"));
            return ok("删除成功", "");
        });
        on("app_bank", true, r -> {
            JsonObject shop = needShop(r.acct);
            String person = r.need("account_person", "请输入持卡人姓名");
            String card = r.need("accounts_receivable", "请输入银行卡号");
            if (!card.matches("\\d{8,30}")) throw fail("请输入正确的银行卡号");
            shop.addProperty("bank_user", person);
            shop.addProperty("bank_code", card);
            shop.addProperty("bank", r.need("account_bank", "请输入开户银行"));
            return ok("银行卡已保存", "");
        });
    }

    private JsonObject[] industry(String twoId) {
        for (JsonObject one : list(a(s.db, "industries"))) {
            JsonObject two = find(a(one, "list"), "id", twoId);
            if (two != null) return new JsonObject[]{one, two};
        }
        throw fail("请选择主营类目");
    }

    private static JsonObject info(JsonObject acct) {
        JsonObject inf = o(acct, "information");
        if (inf == null) { inf = new JsonObject(); acct.add("information", inf); }
        return inf;
    }

    /** The application (the shop-to-be, kept apart until e-signing hands it over as a shop under review). */
    private static JsonObject applying(JsonObject acct) {
        JsonObject shop = shop(acct);
        if (shop != null && i(shop, "status") == 1) throw fail("门店已入驻");
        if (shop != null && i(shop, "status") == 2) throw fail("入驻申请审核中");
        if (o(acct, "apply") == null) throw fail("请先填写门店信息");
        return o(acct, "apply");
    }

    private static void signable(JsonObject acct) {
        JsonObject inf = o(acct, "information");
        String st = s(inf, "nmrs_status");
        if (shop(acct) == null && o(acct, "apply") == null || st.isEmpty() || "0".equals(st)) throw fail("请先提交收款信息");
        if ("1".equals(s(inf, "bank_acct_type")) && "1".equals(st)) throw fail("请先完成对公账户验证");
    }

    private JsonObject byUrl(MallServer.Req r) {
        JsonObject shop = needShop(r.acct);
        if (r.has("url") && !r.s("url").equals(s(shop, "shop_url"))) throw fail("门店不存在");
        return shop;
    }

    private static MallServer.Raw page(String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>电子签约</title></head><body><h3>" + text + "</h3></body></html>";
        return new MallServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
