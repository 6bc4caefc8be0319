/*
 * Holds a point balance, commission and point rate as Strings with a list of ShopPoint records,
 * each an int type, a point amount and a time. Every member is read through getters only, so
 * values must be assigned to the package-private fields directly.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopPointList implements Serializable {
    /**
     * 余额
     */
    String point;
    String commission;
    String point_rate;
    ArrayList<ShopPoint> list;

    public String getCommission() {
        return commission;
    }

    public String getPoint_rate() {
        return point_rate;
    }

    public String getPoint() {
        return point;
    }

    public ArrayList<ShopPoint> getList() {
        return list;
    }

    public class ShopPoint implements Serializable {
        int type;
        String point;
        String time;

        public int getType() {
            return type;
        }

        public String getPoint() {
            return point;
        }

        public String getTime() {
            return time;
        }
    }
}
