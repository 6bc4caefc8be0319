/*
 * Read-only list entry for one order. status is an int while cost, pay_cost and shop_point are
 * strings, unlike OfflineOrderDetail, which keeps cost and pay_cost as doubles, so code moving
 * values between the two must parse.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;

public class Order implements Serializable
{
    String id;
    String time;
    /**
     * An absent status reads as 0, which callers cannot tell apart from a real 0.
     */
    int status;
    String headimgurl;
    String nickname;
    String orderno;
    String createtime;
    String cost;
    String shop_point;
    String pay_cost;

    public String getPay_cost()
    {
        return pay_cost;
    }

    public String getId()
    {
        return id;
    }

    public String getTime()
    {
        return time;
    }

    public int getStatus()
    {
        return status;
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
}
