/*
 * Holds one ware's detail payload: the ware itself as an inner FoodWareBean, an image root path,
 * and three lists of size, size-combination and attribute entries. The outer fields are
 * package-private with getters only, so they are filled by reflection or by code in this package,
 * and each getter returns the stored list itself rather than a copy, so a caller that edits a list
 * edits this object. FoodWareBean is a non-static inner class, so each instance needs an enclosing
 * FoodWareDetails and serializes a reference to it; both classes implement Serializable, which
 * keeps that chain writable.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodWareDetails implements Serializable
{
    /**
     * None of these lists has an initializer, so each is null until filled and callers must check
     * before iterating.
     */
    ArrayList<WMSizeBean> sizejson;
    FoodWareBean ware;
    String imageRootPath;
    ArrayList<WMSizeZuHeBean> size_composejson;
    ArrayList<WMAttrsBean> attributejson;

    public ArrayList<WMSizeBean> getSizejson()
    {
        return sizejson;
    }

    public FoodWareBean getWare()
    {
        return ware;
    }

    public String getImageRootPath()
    {
        return imageRootPath;
    }

    public ArrayList<WMSizeZuHeBean> getSize_composejson()
    {
        return size_composejson;
    }

    public ArrayList<WMAttrsBean> getAttributejson()
    {
        return attributejson;
    }

    /**
     * Unlike the outer class, this one has setters for most fields, so it can be built or edited
     * after loading; packingfee is the exception, with a getter only.
     */
    public class FoodWareBean implements Serializable
    {
        private String id;
        private String name;
        private String waretypeid;
        private String pics;
        private String warelabel_name;
        private String descript;
        /**
         * Both availability bounds are stored as raw strings and never parsed here, so any format
         * check falls to the caller.
         */
        private String available_time_start;
        private String available_time_end;
        private String is_update;
        String packingfee;

        public String getPackingfee()
        {
            return packingfee;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public String getId()
        {
            return this.id;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return this.name;
        }

        public void setWaretypeid(String waretypeid)
        {
            this.waretypeid = waretypeid;
        }

        public String getWaretypeid()
        {
            return this.waretypeid;
        }

        public void setPics(String pics)
        {
            this.pics = pics;
        }

        public String getPics()
        {
            return this.pics;
        }

        public void setWarelabel_name(String warelabel_name)
        {
            this.warelabel_name = warelabel_name;
        }

        public String getWarelabel_name()
        {
            return this.warelabel_name;
        }

        public void setDescript(String descript)
        {
            this.descript = descript;
        }

        public String getDescript()
        {
            return this.descript;
        }

        public void setAvailable_time_start(String available_time_start)
        {
            this.available_time_start = available_time_start;
        }

        public String getAvailable_time_start()
        {
            return this.available_time_start;
        }

        public void setAvailable_time_end(String available_time_end)
        {
            this.available_time_end = available_time_end;
        }

        public String getAvailable_time_end()
        {
            return this.available_time_end;
        }

        public void setIs_update(String is_update)
        {
            this.is_update = is_update;
        }

        public String getIs_update()
        {
            return this.is_update;
        }
    }
}
