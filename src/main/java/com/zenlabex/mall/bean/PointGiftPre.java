/*
 * Read-only bundle of point values, an apply amount, a money rate and user and store display
 * fields. The numeric fields are primitives, so absent values read as 0, and money_rate is an int,
 * so it cannot hold a fractional rate.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;

public class PointGiftPre implements Serializable
{
    /**
     * point is a string while shop_point is a double, so the two need conversion before they can
     * be compared.
     */
    String point;
    int point_type;
    double apply_money;
    double shop_point;
    String headimgurl;
    String nickname;
    String store_name;
    int money_rate;

    public String getPoint()
    {
        return point;
    }

    public int getPoint_type()
    {
        return point_type;
    }

    public double getApply_money()
    {
        return apply_money;
    }

    public double getShop_point()
    {
        return shop_point;
    }

    public String getHeadimgurl()
    {
        return headimgurl;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getStore_name()
    {
        return store_name;
    }

    public int getMoney_rate()
    {
        return money_rate;
    }
}
