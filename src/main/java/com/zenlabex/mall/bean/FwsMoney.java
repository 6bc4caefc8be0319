/*
 * Groups a money string with a single ItemBean held in xianzai and a list of ItemBean in lishi;
 * each ItemBean carries its own money, a creation time, a start and end time and the int
 * is_xianzai. ItemBean is a non-static inner class, so it exists only with an enclosing FwsMoney.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FwsMoney implements Serializable
{
    String money;
    ItemBean xianzai;
    ArrayList<ItemBean> lishi;

    public String getMoney()
    {
        return money;
    }

    public ItemBean getXianzai()
    {
        return xianzai;
    }

    public ArrayList<ItemBean> getLishi()
    {
        return lishi;
    }

    public class ItemBean implements Serializable
    {
        String money;
        String c_time;
        String start_time;
        String end_time;
        /**
         * Being a primitive int, a missing value reads as 0 rather than null.
         */
        int is_xianzai;

        public String getMoney()
        {
            return money;
        }

        public String getC_time()
        {
            return c_time;
        }

        public String getStart_time()
        {
            return start_time;
        }

        public String getEnd_time()
        {
            return end_time;
        }

        public int getIs_xianzai()
        {
            return is_xianzai;
        }
    }
}
