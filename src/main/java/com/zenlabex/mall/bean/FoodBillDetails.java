/*
 * Holds a bill summary as String counts and amounts, each with a getter and a setter, plus a list
 * of OrderBean entries. The list has a getter but no setter, so only code in this package or
 * reflection can fill it. getList returns the stored list itself. OrderBean holds an amount, order
 * number, id and type, all Strings with setters.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodBillDetails implements Serializable {

    /**
     * Counts such as food_num and amounts such as total_amount are Strings, so a value like 12.50
     * must be parsed before arithmetic. Nothing here ties total_amount to the other amounts.
     */
    private String total_amount;
    private String refund_num;
    private String food_num;
    private String is_settlement;
    private String since_amount;
    private String since_num;
    private String food_amount;
    private String refund_amount;

    ArrayList<OrderBean> list;

    public ArrayList<OrderBean> getList() {
        return list;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setRefund_num(String refund_num) {
        this.refund_num = refund_num;
    }

    public String getRefund_num() {
        return refund_num;
    }

    public void setFood_num(String food_num) {
        this.food_num = food_num;
    }

    public String getFood_num() {
        return food_num;
    }

    public void setIs_settlement(String is_settlement) {
        this.is_settlement = is_settlement;
    }

    public String getIs_settlement() {
        return is_settlement;
    }

    public void setSince_amount(String since_amount) {
        this.since_amount = since_amount;
    }

    public String getSince_amount() {
        return since_amount;
    }

    public void setSince_num(String since_num) {
        this.since_num = since_num;
    }

    public String getSince_num() {
        return since_num;
    }

    public void setFood_amount(String food_amount) {
        this.food_amount = food_amount;
    }

    public String getFood_amount() {
        return food_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    /**
     * OrderBean is an inner class, so it needs a FoodBillDetails to be created and writes that
     * outer object when serialized.
     */
    public class OrderBean implements Serializable {

        private String amount;
        private String order_number;
        private String id;
        private String type;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

    }
}
