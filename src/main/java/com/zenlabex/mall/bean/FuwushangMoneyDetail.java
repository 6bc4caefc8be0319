/*
 * Read-only record of one entry, carrying an order number, user avatar and nickname, store name
 * and several amounts. Every field is package-private without setters, so values arrive through
 * reflection or same-package code, and all twelve stay strings, so callers must parse cost, money
 * and pay_cost before doing arithmetic.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;

public class FuwushangMoneyDetail implements Serializable
{
    String id;
    String headimgurl;
    String nickname;
    String orderno;
    String createtime;
    String shop_point;
    String cost;
    String time;
    /**
     * status is a string here, whereas Order keeps it as an int, so comparisons must match the
     * type.
     */
    String status;
    String money;
    String store_name;
    String pay_cost;

    public String getId()
    {
        return id;
    }

    public String getHeadimgurl()
    {
        return headimgurl;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getOrderno()
    {
        return orderno;
    }

    public String getCreatetime()
    {
        return createtime;
    }

    public String getCost()
    {
        return cost;
    }

    public String getShop_point()
    {
        return shop_point;
    }

    public String getTime()
    {
        return time;
    }

    public String getStatus()
    {
        return status;
    }

    public String getMoney()
    {
        return money;
    }

    public String getStore_name()
    {
        return store_name;
    }

    public String getPay_cost()
    {
        return pay_cost;
    }
}
