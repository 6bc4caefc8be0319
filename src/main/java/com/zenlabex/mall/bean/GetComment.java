/*
 * Carries a comment page: a HeadData summary, a list of Comment entries, the shop name and an
 * image root path. HeadData mixes types: the total and per-star counts are strings, the average is
 * a float and the per-star rates are ints, so absent rates read as 0 while absent counts read as
 * null.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetComment implements Serializable
{
    HeadData datas;
    ArrayList<Comment> commentlist;
    String imageRootPath;
    String shop_name;

    public ArrayList<Comment> getCommentlist()
    {
        return commentlist;
    }

    public HeadData getDatas()
    {
        return datas;
    }

    public String getImageRootPath()
    {
        return imageRootPath;
    }

    public String getShop_name()
    {
        return shop_name;
    }


    public class HeadData implements Serializable
    {
        /**
         * Only the five-, four- and three-star buckets have fields, and nothing here derives a
         * rate from the counts, so rates and counts agree only if the source made them agree.
         */
        String amount;
        String fivestar;
        String fourstar;
        String threestar;
        float average;
        int fiverate;
        int fourrate;
        int threerate;

        public String getAmount()
        {
            return amount;
        }

        public String getFivestar()
        {
            return fivestar;
        }

        public String getFourstar()
        {
            return fourstar;
        }

        public String getThreestar()
        {
            return threestar;
        }

        public float getAverage()
        {
            return average;
        }

        public int getFiverate()
        {
            return fiverate;
        }

        public int getFourrate()
        {
            return fourrate;
        }

        public int getThreerate()
        {
            return threerate;
        }
    }

}
