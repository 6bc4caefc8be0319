/*
 * Wraps a list of OrderApplyBean entries, each holding code, money and time strings and an int
 * status. OrderApplyBean is a non-static inner class, so it needs an enclosing OrderApplyList.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderApplyList implements Serializable
{
    /**
     * Null when absent; getList returns it as stored.
     */
    ArrayList<OrderApplyBean> list;

    public ArrayList<OrderApplyBean> getList()
    {
        return list;
    }

    public class OrderApplyBean implements Serializable
    {
        String code;
        String money;
        String time;
        int status;

        public int getStatus()
        {
            return status;
        }

        public String getMoney()
        {
            return money;
        }

        public String getTime()
        {
            return time;
        }

        public String getCode()
        {
            return code;
        }
    }
}
