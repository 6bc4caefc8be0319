/*
 * Read-only detail of one order with user, time and point fields. The amounts pay_cost and cost
 * are doubles and status is an int, so missing numeric values read as 0 while missing text fields
 * read as null.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;

public class OfflineOrderDetail implements Serializable
{
    String createtime;//创建时间
    String orderno;//订单编号
    int status;//付款状态
    String nickname;//用户昵称
    String headimgurl;//头像
    String shop_point;//积分类型
    String user_phone;
    /**
     * As doubles, cost and pay_cost carry binary rounding, so display code should round
     * explicitly; for example 0.1 plus 0.2 yields 0.30000000000000004.
     */
    double pay_cost;
    String time;
    double cost;

    /**
     * point is a string, so it needs parsing before any arithmetic with the double amounts.
     */
    String point;

    public String getPoint()
    {
        return point;
    }

    public String getHeadimgurl()
    {
        return headimgurl;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getUser_phone()
    {
        return user_phone;
    }

    public String getOrderno()
    {
        return orderno;
    }

    public String getCreatetime()
    {
        return createtime;
    }

    public String getShop_point()
    {
        return shop_point;
    }

    public String getTime()
    {
        return time;
    }

    public int getStatus()
    {
        return status;
    }

    public double getPay_cost()
    {
        return pay_cost;
    }

    public double getCost()
    {
        return cost;
    }
}
