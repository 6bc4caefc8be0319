/*
 * Holds an imageRootPath and a list of CommissionRecordItem entries, read through getters only.
 * Each item keeps amounts, times and counterpart details as Strings and its status and type as
 * ints that read 0 when absent.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommissionRecord implements Serializable {
    String imageRootPath;
    ArrayList<CommissionRecordItem> list;

    public String getImageRootPath() {
        return imageRootPath;
    }

    public ArrayList<CommissionRecordItem> getList() {
        return list;
    }

    /**
     * An inner class: creating an item needs a CommissionRecord, and serializing an item also
     * writes that outer object.
     */
    public class CommissionRecordItem implements Serializable {
        String id;
        /**
         * money and balance are separate Strings, and nothing here derives one from the other, so
         * both must be parsed before comparing or adding them.
         */
        String money;
        String balance;
        // 交易时间
        String inserttime;
        // 交易备注
        String memo;
        int status;
        int type;
        String operatetime;
        // 交易方 ，交易人，交易头像  logo 头像
        String store_name;
        String logo;
        String pic;
        String name;
        // 交易项目
        String title;
        String  ware_name; //商圈商品名
        String  ware_pic;

        public String getBalance() {
            return balance;
        }

        public String getOperatetime() {
            return operatetime;
        }

        public int getType() {
            return type;
        }

        public String getMemo() {
            return memo;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getWare_name() {
            return ware_name;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getWare_pic() {
            return ware_pic;
        }

        public String getCoupon_pic() {
            return coupon_pic;
        }

        /**
         * coupon_pic and phone are declared below some getters, which Java allows; like the other
         * fields they read null when never filled.
         */
        String coupon_pic;
        String phone;

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getMoney() {
            return money;
        }

        public String getInserttime() {
            return inserttime;
        }
    }
}
