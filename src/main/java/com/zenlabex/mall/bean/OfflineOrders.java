/*
 * Bundles a Statis summary with a list of Order records. Statis is a non-static inner class whose
 * num, cost, point and shop_point are all strings, and nothing here recomputes them from the list,
 * so summary and list agree only if the source made them agree.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OfflineOrders implements Serializable
{
    Statis statis;
    /**
     * Null when absent; getList returns it as stored, not a copy.
     */
    ArrayList<Order> list;

    public Statis getStatis()
    {
        return statis;
    }

    public ArrayList<Order> getList()
    {
        return list;
    }

    public class Statis implements Serializable
    {
        String num;
        String cost;
        String point;
        String shop_point;

        public String getNum()
        {
            return num;
        }

        public String getCost()
        {
            return cost;
        }

        public String getPoint()
        {
            return point;
        }

        public String getShop_point()
        {
            return shop_point;
        }
    }
}
