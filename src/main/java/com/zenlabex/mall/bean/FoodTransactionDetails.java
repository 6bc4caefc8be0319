/*
 * Holds one order's transaction breakdown: twelve String fields for amounts, rule texts, time and
 * order identifiers, plus lists of WareListItem and ActivityListItem. Eleven of the Strings have
 * setters. platform_cost2 and both lists have getters only. The two item classes are inner and
 * read-only, so each item keeps a reference to its enclosing FoodTransactionDetails.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodTransactionDetails implements Serializable {

    private String service_charge_rules;
    private String ware_cost;
    private String activity_pay;
    private String apply_money_rules;
    /**
     * orderno and order_number are separate fields with their own accessors, and setting one
     * leaves the other unchanged.
     */
    private String orderno;
    private String packingfee;
    private String platform_cost;
    /**
     * platform_cost2 is independent of platform_cost. Having no setter, it can be filled only from
     * this package or by reflection.
     */
    private String platform_cost2;
    private String apply_money;
    private String order_time;
    private String delivery_service;
    private String order_number;

    /**
     * getWareList and getActivityList return the stored lists themselves, or null when never
     * filled, so callers should check for null before iterating.
     */
    ArrayList<WareListItem> wareList;
    ArrayList<ActivityListItem> activityList;

    public String getPlatform_cost2() {
        return platform_cost2;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setService_charge_rules(String service_charge_rules) {
        this.service_charge_rules = service_charge_rules;
    }

    public String getService_charge_rules() {
        return service_charge_rules;
    }

    public void setWare_cost(String ware_cost) {
        this.ware_cost = ware_cost;
    }

    public String getWare_cost() {
        return ware_cost;
    }

    public void setActivity_pay(String activity_pay) {
        this.activity_pay = activity_pay;
    }

    public String getActivity_pay() {
        return activity_pay;
    }

    public void setApply_money_rules(String apply_money_rules) {
        this.apply_money_rules = apply_money_rules;
    }

    public String getApply_money_rules() {
        return apply_money_rules;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setPackingfee(String packingfee) {
        this.packingfee = packingfee;
    }

    public String getPackingfee() {
        return packingfee;
    }

    public void setPlatform_cost(String platform_cost) {
        this.platform_cost = platform_cost;
    }

    public String getPlatform_cost() {
        return platform_cost;
    }

    public void setApply_money(String apply_money) {
        this.apply_money = apply_money;
    }

    public String getApply_money() {
        return apply_money;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setDelivery_service(String delivery_service) {
        this.delivery_service = delivery_service;
    }

    public String getDelivery_service() {
        return delivery_service;
    }

    public ArrayList<WareListItem> getWareList() {
        return wareList;
    }

    public ArrayList<ActivityListItem> getActivityList() {
        return activityList;
    }

    public class WareListItem implements Serializable {

        /**
         * num and price are Strings, and nothing here derives a total from them, so any total must
         * be computed after parsing both.
         */
        String num;
        String price;
        String ware_name;

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getWare_name() {
            return ware_name;
        }
    }

    public class ActivityListItem implements Serializable {

        String describe;
        String title;

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
