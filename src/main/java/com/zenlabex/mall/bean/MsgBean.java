/*
 * Groups a time string with a list of ItemBean messages, each with id, type, title, subtitle,
 * content, picture, group id and three time fields, all held as strings. Unlike most inner beans
 * in this package, ItemBean is static, so it can be created and serialized without an enclosing
 * MsgBean.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgBean implements Serializable
{
    String time;
    ArrayList<ItemBean> value;

    public ArrayList<ItemBean> getValue()
    {
        return value;
    }

    public String getTime()
    {
        return time;
    }


    public static class ItemBean implements Serializable
    {
        String id;
        /**
         * type is a string here, not an int as in Point, so comparisons must use string equality.
         */
        String type;
        String content;
        String pic;
        String subtitle;
        String title;
        String createtime;
        String modifytime;
        /**
         * date sits beside createtime and modifytime; nothing here derives one from another, so
         * all three are independent.
         */
        String date;
        String groupid;

        public String getPic()
        {
            return pic;
        }

        public String getId()
        {
            return id;
        }

        public String getType()
        {
            return type;
        }

        public String getContent()
        {
            return content;
        }

        public String getSubtitle()
        {
            return subtitle;
        }

        public String getTitle()
        {
            return title;
        }

        public String getCreatetime()
        {
            return createtime;
        }

        public String getModifytime()
        {
            return modifytime;
        }

        public String getDate()
        {
            return date;
        }

        public String getGroupid()
        {
            return groupid;
        }
    }
}
