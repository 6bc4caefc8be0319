/*
 * Holds a list of shop food orders as plain serializable data. The outer object carries an image
 * root path string and an ArrayList of ShopFoodorderItem. Each item carries order, address, shop,
 * fee and status fields, and keeps its wares as a list of lists of ShopFoodWarelistItem. No method
 * computes anything: every getter returns its field as stored and every setter assigns without
 * checks. The outer fields and several item fields have getters only, so their values must be
 * written straight into the package-private fields. Both nested classes are inner, not static, so
 * each instance is bound to an enclosing ShopFoodorderList.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopFoodorderList implements Serializable {
    /**
     * Has no setter and no initializer, so it stays null until the package-private field is
     * assigned directly, for example by reflection-based filling.
     */
    String imageRootPath;
    /**
     * Null until assigned; getOrderlist hands back this same list, so adding or removing entries
     * through the returned reference changes this object.
     */
    ArrayList<ShopFoodorderItem> orderlist;

    public String getImageRootPath() {
        return imageRootPath;
    }

    public ArrayList<ShopFoodorderItem> getOrderlist() {
        return orderlist;
    }

    /**
     * Inner (non-static) class: creating one needs an enclosing instance, as in list.new
     * ShopFoodorderItem(), and Java serialization of an item also writes that enclosing
     * ShopFoodorderList.
     */
    public class ShopFoodorderItem implements Serializable {
        /**
         * orderno, id and order_number are three separate fields with their own accessors; nothing
         * here links or derives one from another, so keep them distinct when mapping.
         */
        private String orderno;
        /**
         * cost and total_cost are the only doubles among the order's amounts; the other fees,
         * discounts and point are Strings and must be parsed before arithmetic, e.g.
         * Double.parseDouble(transportation_cost), which throws on null or empty text.
         */
        private double cost;
        private String payremarks;
        /**
         * status and change_status are separate free-form Strings; no code here restricts their
         * values or keeps them consistent with each other.
         */
        private String status;
        private String change_status;
        /**
         * createtime, paytime and service_time are kept as text; nothing here parses them, so
         * sorting or comparing by time needs a parse in the format the data uses.
         */
        private String createtime;
        private String paytime;
        private String paymethod;
        private String ordername;
        private String mobile;
        private String province;
        private String city;
        private String id;
        private String shopid_base;
        private String county;
        private String street;
        private String detailaddress;
        private String transportation_cost;
        private String point;
        private String store_name;
        private String url;
        private String ware_nums;
        /**
         * is_comment and shop_is_comment are independent Strings; no code here ties one to the
         * other.
         */
        private String is_comment;
        /**
         * food_state, handle_state and work_state are independent Strings; none of them is derived
         * from status.
         */
        private String food_state;
        private String handle_state;
        /**
         * 售后状态
         */
        private String aftersales_state;
        /**
         * 取消状态
         */
        private String cancel_status;
        /**
         * Shop-side fields, company_position through shop_pic, sit on each order item rather than
         * in a shared shop object, so two items from one shop hold these values independently.
         */
        private String company_position;
        private String shop_phone;
        private String shop_pic;
        private String packingfee;
        private String service_time;
        /**
         * reduce_money and both new-people discounts are Strings kept apart from total_cost;
         * nothing here subtracts them, so any total must be computed by callers or read as given
         * in total_cost.
         */
        private String reduce_money;
        private String shop_new_people_discount;
        private String platform_new_people_discount;
        private double total_cost;
        private String content;
        private String reason;
        private String pic;
        private String reject;
        private String shop_is_comment;
        private String work_state;
        private String order_number;
        private String userid;
        private String token;
        private String phone;
        private String nickname;
        /**
         * Coordinates are Strings, so map or distance code must parse them and handle null or
         * empty values.
         */
        private String longitude;
        private String latitude;
        /**
         * Package-private int with a getter only; it reads 0 when never assigned.
         */
        int self_promotion;

        public int getSelf_promotion() {
            return self_promotion;
        }

        /**
         * Unlike the other String fields, these two start as the empty string, so their getters
         * return "" rather than null when nothing was assigned, unless the field is later set to
         * null directly.
         */
        String appoint_self_access_time = "";
        String self_access_phone = "";

        public String getAppoint_self_access_time() {
            return appoint_self_access_time;
        }

        public String getSelf_access_phone() {
            return self_access_phone;
        }

        /**
         * Wares are nested two levels deep: each inner ArrayList groups ShopFoodWarelistItem
         * entries, and the code does not say what a group stands for, so readers must iterate both
         * levels; either level may be null or empty.
         */
        ArrayList<ArrayList<ShopFoodWarelistItem>> warelist;

        /**
         * Returns the stored outer list itself, or null if never assigned; no empty list is
         * substituted.
         */
        public ArrayList<ArrayList<ShopFoodWarelistItem>> getWarelist() {
            return warelist;
        }

        /**
         * From here on, setters are bare assignments with no null, empty or format checks and no
         * effect on other fields.
         */
        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public double getCost() {
            return cost;
        }

        public void setPayremarks(String payremarks) {
            this.payremarks = payremarks;
        }

        public String getPayremarks() {
            return payremarks;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setChange_status(String change_status) {
            this.change_status = change_status;
        }

        public String getChange_status() {
            return change_status;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaymethod(String paymethod) {
            this.paymethod = paymethod;
        }

        public String getPaymethod() {
            return paymethod;
        }

        public void setOrdername(String ordername) {
            this.ordername = ordername;
        }

        public String getOrdername() {
            return ordername;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince() {
            return province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setShopid_base(String shopid_base) {
            this.shopid_base = shopid_base;
        }

        public String getShopid_base() {
            return shopid_base;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCounty() {
            return county;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getStreet() {
            return street;
        }

        public void setDetailaddress(String detailaddress) {
            this.detailaddress = detailaddress;
        }

        public String getDetailaddress() {
            return detailaddress;
        }

        public void setTransportation_cost(String transportation_cost) {
            this.transportation_cost = transportation_cost;
        }

        public String getTransportation_cost() {
            return transportation_cost;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getPoint() {
            return point;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setWare_nums(String ware_nums) {
            this.ware_nums = ware_nums;
        }

        public String getWare_nums() {
            return ware_nums;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public void setFood_state(String food_state) {
            this.food_state = food_state;
        }

        public String getFood_state() {
            return food_state;
        }

        public void setHandle_state(String handle_state) {
            this.handle_state = handle_state;
        }

        public String getHandle_state() {
            return handle_state;
        }

        public void setAftersales_state(String aftersales_state) {
            this.aftersales_state = aftersales_state;
        }

        public String getAftersales_state() {
            return aftersales_state;
        }

        public void setCancel_status(String cancel_status) {
            this.cancel_status = cancel_status;
        }

        public String getCancel_status() {
            return cancel_status;
        }

        public void setCompany_position(String company_position) {
            this.company_position = company_position;
        }

        public String getCompany_position() {
            return company_position;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_pic(String shop_pic) {
            this.shop_pic = shop_pic;
        }

        public String getShop_pic() {
            return shop_pic;
        }

        public void setPackingfee(String packingfee) {
            this.packingfee = packingfee;
        }

        public String getPackingfee() {
            return packingfee;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getService_time() {
            return service_time;
        }

        public void setReduce_money(String reduce_money) {
            this.reduce_money = reduce_money;
        }

        public String getReduce_money() {
            return reduce_money;
        }

        public void setShop_new_people_discount(String shop_new_people_discount) {
            this.shop_new_people_discount = shop_new_people_discount;
        }

        public String getShop_new_people_discount() {
            return shop_new_people_discount;
        }

        public void setPlatform_new_people_discount(String platform_new_people_discount) {
            this.platform_new_people_discount = platform_new_people_discount;
        }

        public String getPlatform_new_people_discount() {
            return platform_new_people_discount;
        }

        /**
         * Sets total_cost only; cost is left unchanged, so the two can disagree after a call.
         */
        public void setTotal_cost(double total_cost) {
            this.total_cost = total_cost;
        }

        public double getTotal_cost() {
            return total_cost;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPic() {
            return pic;
        }

        public void setReject(String reject) {
            this.reject = reject;
        }

        public String getReject() {
            return reject;
        }

        public void setShop_is_comment(String shop_is_comment) {
            this.shop_is_comment = shop_is_comment;
        }

        public String getShop_is_comment() {
            return shop_is_comment;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserid() {
            return userid;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * phone and mobile are separate fields; setPhone leaves mobile unchanged and vice versa.
         */
        public String getPhone() {
            return phone;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setWork_state(String work_state) {
            this.work_state = work_state;
        }

        public String getWork_state() {
            return work_state;
        }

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
    }


    /**
     * Also an inner class, so a ware needs an enclosing ShopFoodorderList instance even though it
     * is stored inside a ShopFoodorderItem's warelist.
     */
    public class ShopFoodWarelistItem implements Serializable {
        /**
         * 商品订单id
         */
        private String id;
        /**
         * 是否可以申请售后
         */
        private String is_return;
        /**
         * 订单状态
         */
        private String ware_status;
        /**
         * 是否评价
         */
        private String iscomment;
        /**
         * point and actual_point, and status and ware_status, are separate pairs of Strings with
         * independent accessors.
         */
        private String point;
        private String status;
        /**
         * 用户实际付款 积分
         */
        private String actual_point;
        private String pay_type;
        private String wareid;
        private String ware_name;
        private String sizename;
        /**
         * 用户实际付款 金额
         */
        private double actual_cost;
        /**
         * price, actual_cost and discount are doubles while num and actual_point are Strings, so a
         * line amount needs num parsed first: price 12.5 with num "2" gives 12.5 *
         * Double.parseDouble("2") = 25.0.
         */
        private double price;
        private String pic;
        private String pocket;
        private String num;
        /**
         * is_comment and iscomment are two distinct fields with separate getters and setters;
         * setting one leaves the other untouched.
         */
        private String is_comment;
        //优惠类型
        private String marketingtype;
        //优惠活动id
        private String marketing_id;
        //打包费
        double packingfee;
        private double discount;

        public double getPackingfee() {
            return packingfee;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNum() {
            return num;
        }

        public void setSizename(String sizename) {
            this.sizename = sizename;
        }

        public String getSizename() {
            return sizename;
        }

        public void setWareid(String wareid) {
            this.wareid = wareid;
        }

        public String getWareid() {
            return wareid;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPrice() {
            return price;
        }


        public void setIscomment(String iscomment) {
            this.iscomment = iscomment;
        }

        public String getIscomment() {
            return iscomment;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getPoint() {
            return point;
        }

        /**
         * setDiscount changes only discount; price and actual_cost are not recomputed from it.
         */
        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getDiscount() {
            return discount;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setActual_cost(double actual_cost) {
            this.actual_cost = actual_cost;
        }

        public double getActual_cost() {
            return actual_cost;
        }

        public void setActual_point(String actual_point) {
            this.actual_point = actual_point;
        }

        public String getActual_point() {
            return actual_point;
        }

        public void setMarketing_id(String marketing_id) {
            this.marketing_id = marketing_id;
        }

        public String getMarketing_id() {
            return marketing_id;
        }

        public void setMarketingtype(String marketingtype) {
            this.marketingtype = marketingtype;
        }

        public String getMarketingtype() {
            return marketingtype;
        }

        public void setWare_name(String ware_name) {
            this.ware_name = ware_name;
        }

        public String getWare_name() {
            return ware_name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPic() {
            return pic;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public void setWare_status(String ware_status) {
            this.ware_status = ware_status;
        }

        public String getWare_status() {
            return ware_status;
        }

        public void setIs_return(String is_return) {
            this.is_return = is_return;
        }

        public String getIs_return() {
            return is_return;
        }

        public void setPocket(String pocket) {
            this.pocket = pocket;
        }

        public String getPocket() {
            return pocket;
        }
    }
}
