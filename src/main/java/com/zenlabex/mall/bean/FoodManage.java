/*
 * Holds food management data: a food_manage value, four tips Strings, an imageRootPath and a list
 * of FoodType groups, each listing FoodBean items. The outer fields have getters only. FoodType
 * and FoodBean are static nested classes, so they can be built and serialized without a
 * FoodManage. Every FoodBean field has both a getter and a setter except waretypeid and is_update,
 * which have getters only. All FoodBean fields are Strings except the boolean isTitle.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodManage implements Serializable {
    /**
     * food_manage and the four tips fields have getters only, so outside this package they can
     * only be read.
     */
    String food_manage;
    ArrayList<FoodType> typelist;

    String tips_whole;
    String tips_lower;
    String tips_upper;
    String tips_short_sale;
    // 图片头部路径
    String imageRootPath;

    public String getTips_upper() {
        return tips_upper;
    }

    public String getFood_manage() {
        return food_manage;
    }

    public String getImageRootPath() {
        return imageRootPath;
    }

    public String getTips_lower() {
        return tips_lower;
    }

    public String getTips_whole() {
        return tips_whole;
    }

    public String getTips_short_sale() {
        return tips_short_sale;
    }

    /**
     * Returns the stored list itself, so callers that reorder or remove groups change this
     * FoodManage. It returns null when the list was never filled.
     */
    public ArrayList<FoodType> getTypelist() {
        return typelist;
    }

    /**
     * Being static, FoodType is created with new FoodManage.FoodType() and holds no reference to a
     * FoodManage. Its fields have getters only.
     */
    public static class FoodType implements Serializable {
        String id;
        String name;
        String pic1;
        ArrayList<FoodBean> ware;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic1() {
            return pic1;
        }

        /**
         * Returns this group's own ware list, so edits to it show up here. Null means no list was
         * filled, which differs from an empty group.
         */
        public ArrayList<FoodBean> getWare() {
            return ware;
        }
    }

    /**
     * Static like FoodType, so items exist without any outer object. Since nearly every field has
     * a setter, an item can be built in code as well as filled from data.
     */
    public static class FoodBean implements Serializable {
        private String id;
        private String name;         //商品名称
        private String code;         //商品码标识
        private String pic;          //商品图标
        private String marketing_price; //  商品销售价格
        private String subheading;  //商品副标题
        private String latitude;     // 纬度
        private String longitude;    // 经度
        private String shopid_base;
        private String is_newborn_zone;
        private String warelabel_name;
        private String send_type;
        private String supplier_name;     // 供应商
        private String supplier_logo;     // 供应商Logo
        /**
         * waretypeid and is_update are package-private with getters but no setters, so outside
         * this package they can only be read.
         */
        String waretypeid;
        private String warelabelid;

        String is_update;


        private String shop_url;
        private String is_buy;      // 是否支持购买
        private String is_self_mention; //是否支持自提
        private String score;        // 好评星级
        private String waretypetwoid; // 属于某个二级分类
        private String salenum;     //销量
        private String priceshow;
        private String type;
        private String status;       // 状态
        private String min_price;    // 最小价格
        private String min_point;    // 最小消费豆
        private String max_price;    // 最大价格
        /**
         * min_point, min_pointprice and max_pointprice are independent fields; setting one never
         * changes another.
         */
        private String max_pointprice;
        private String types_size_value_ids;
        private String size_num;      // 共有规格
        private String min_pointprice;
        private  String degreeofheat; //热度
        private String store_name;    //店铺名字
        private String store_pic;   // 店铺图片
        private String starting_price;
        private String restriction_quantity; // 商圈限购
        private String discount_Intensity;   // 折扣力度
        private String stock; //  库存

        private String author;// 作者
        private String monthsale; // 月销售量
        /**
         * isTitle starts false. Its getter is isTitle() and its setter is setTitle, following the
         * usual naming for a boolean field that begins with is.
         */
        private boolean isTitle;
        private String tag;
        private String titleName;

        public String getWaretypeid() {
            return waretypeid;
        }

        public String getIs_update() {
            return is_update;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isTitle() {
            return isTitle;
        }

        public void setTitle(boolean title) {
            isTitle = title;
        }

        public void setDegreeofheat(String degreeofheat) {
            this.degreeofheat = degreeofheat;
        }

        public String getDegreeofheat() {
            return degreeofheat;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAuthor() {
            return author;
        }
        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_logo(String supplier_logo) {
            this.supplier_logo = supplier_logo;
        }

        public String getSupplier_logo() {
            return supplier_logo;
        }



        public void setWarelabelid(String warelabelid) {
            this.warelabelid = warelabelid;
        }

        public String getWarelabelid() {
            return warelabelid;
        }

        public void setWaretypetwoid(String waretypetwoid) {
            this.waretypetwoid = waretypetwoid;
        }

        public String getWaretypetwoid() {
            return waretypetwoid;
        }

        public void setPriceshow(String priceshow) {
            this.priceshow = priceshow;
        }

        public String getPriceshow() {
            return priceshow;
        }

        public void setSubheading(String subheading) {
            this.subheading = subheading;
        }

        public String getSubheading() {
            return subheading;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore() {
            return score;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPic() {
            return pic;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setSend_type(String send_type) {
            this.send_type = send_type;
        }

        public String getSend_type() {
            return send_type;
        }

        public void setSalenum(String salenum) {
            this.salenum = salenum;
        }

        public String getSalenum() {
            return salenum;
        }

        /**
         * is_buy, is_self_mention and is_newborn_zone are Strings rather than booleans, so a
         * caller must compare the text itself with equals instead of testing them as flags.
         */
        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }

        public String getIs_buy() {
            return is_buy;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setIs_self_mention(String is_self_mention) {
            this.is_self_mention = is_self_mention;
        }

        public String getIs_self_mention() {
            return is_self_mention;
        }

        public void setIs_newborn_zone(String is_newborn_zone) {
            this.is_newborn_zone = is_newborn_zone;
        }

        public String getIs_newborn_zone() {
            return is_newborn_zone;
        }

        public void setWarelabel_name(String warelabel_name) {
            this.warelabel_name = warelabel_name;
        }

        public String getWarelabel_name() {
            return warelabel_name;
        }

        /**
         * status is a String here, unlike the int status fields in other beans, so comparisons
         * need equals rather than ==.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * min_price and max_price are stored as given. Nothing here keeps min_price at or below
         * max_price or checks that either is numeric.
         */
        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_point(String min_point) {
            this.min_point = min_point;
        }

        public String getMin_point() {
            return min_point;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setTypes_size_value_ids(String types_size_value_ids) {
            this.types_size_value_ids = types_size_value_ids;
        }

        public String getTypes_size_value_ids() {
            return types_size_value_ids;
        }

        public void setSize_num(String size_num) {
            this.size_num = size_num;
        }

        public String getSize_num() {
            return size_num;
        }

        public void setMin_pointprice(String min_pointprice) {
            this.min_pointprice = min_pointprice;
        }

        public String getMin_pointprice() {
            return min_pointprice;
        }

        public void setMax_pointprice(String max_pointprice) {
            this.max_pointprice = max_pointprice;
        }

        public String getMax_pointprice() {
            return max_pointprice;
        }

        public void setShop_url(String shop_url) {
            this.shop_url = shop_url;
        }

        public String getShop_url() {
            return shop_url;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_pic(String store_pic) {
            this.store_pic = store_pic;
        }

        public String getStore_pic() {
            return store_pic;
        }

        public void setStarting_price(String starting_price) {
            this.starting_price = starting_price;
        }

        public String getStarting_price() {
            return starting_price;
        }

        /**
         * Coordinates are Strings, so a value such as 31.23 must go through Double.parseDouble
         * before any distance math, and that call throws on null or non-numeric text.
         */
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setShopid_base(String shopid_base) {
            this.shopid_base = shopid_base;
        }

        public String getShopid_base() {
            return shopid_base;
        }

        public void setRestriction_quantity(String restriction_quantity) {
            this.restriction_quantity = restriction_quantity;
        }

        public String getRestriction_quantity() {
            return restriction_quantity;
        }

        public void setDiscount_Intensity(String discount_Intensity) {
            this.discount_Intensity = discount_Intensity;
        }

        public String getDiscount_Intensity() {
            return discount_Intensity;
        }

        public void setMarketing_price(String marketing_price) {
            this.marketing_price = marketing_price;
        }

        public String getMarketing_price() {
            return marketing_price;
        }

        /**
         * stock is a String, so comparing it with restriction_quantity or an order count means
         * parsing both first. Integer.parseInt throws on null, empty or decimal text such as 1.5.
         */
        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getStock() {
            return stock;
        }

        /**
         * monthsale and salenum are separate fields, and setting one leaves the other unchanged.
         */
        public void setMonthsale(String monthsale) {
            this.monthsale = monthsale;
        }

        public String getMonthsale() {
            return monthsale;
        }
    }

}
