/*
 * Holds a count, an image root path and store entries in two shapes: a flat list of ItemBean, and
 * retlist, where each ReFwsStore pairs a day string with its own ItemBean list. Both ReFwsStore
 * and ItemBean are non-static inner classes, so each needs an enclosing FwsStore, and every getter
 * returns the stored list itself. count is a string and nothing here checks it against the list
 * sizes.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FwsStore implements Serializable
{
    String count;
    /**
     * Null when absent, and each ReFwsStore's list can be null too, so callers that walk days and
     * then items must check both levels.
     */
    ArrayList<ReFwsStore> retlist;
    String imageRootPath;
    ArrayList<ItemBean> list;

    public ArrayList<ReFwsStore> getRetlist()
    {
        return retlist;
    }

    public String getCount()
    {
        return count;
    }

    public String getImageRootPath()
    {
        return imageRootPath;
    }

    public ArrayList<ItemBean> getList()
    {
        return list;
    }

    public class ReFwsStore implements Serializable
    {
        String day;
        ArrayList<ItemBean> list;

        public ArrayList<ItemBean> getList()
        {
            return list;
        }

        public String getDay()
        {
            return day;
        }
    }

    public class ItemBean implements Serializable
    {
        String store_name;
        /**
         * logo is kept as a bare string; nothing here joins it with imageRootPath.
         */
        String logo;
        String province;
        String city;
        String district;
        String company_position;
        String id;
        String status;
        String money;
        String c_time;

        public String getStore_name()
        {
            return store_name;
        }

        public String getLogo()
        {
            return logo;
        }

        public String getProvince()
        {
            return province;
        }

        public String getCity()
        {
            return city;
        }

        public String getDistrict()
        {
            return district;
        }

        public String getCompany_position()
        {
            return company_position;
        }

        public String getId()
        {
            return id;
        }

        public String getStatus()
        {
            return status;
        }

        public String getMoney()
        {
            return money;
        }

        public String getC_time()
        {
            return c_time;
        }
    }
}
