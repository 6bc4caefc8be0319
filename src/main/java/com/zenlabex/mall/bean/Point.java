/*
 * One record with operate time and point as strings and an int type, where a missing type reads as
 * 0.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;

public class Point implements Serializable
{
    String operatetime;
    String point;
    int type;

    public String getPoint()
    {
        return point;
    }

    public int getType()
    {
        return type;
    }

    public String getOperatetime()
    {
        return operatetime;
    }
}
