/*
 * Wraps a UserInfo with an image root path and five order strings, order1 through order5, each
 * exposed by its own getter and none by a setter, so the object is read-only once filled.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;

public class MUser implements Serializable
{
    UserInfo user;
    String imageRootPath;
    /**
     * Kept as strings, so any numeric use needs parsing and a null check.
     */
    String order1;
    String order2;
    String order3;
    String order4;
    String order5;

    public String getOrder5()
    {
        return order5;
    }

    public String getOrder4()
    {
        return order4;
    }

    public String getImageRootPath()
    {
        return imageRootPath;
    }

    public String getOrder3()
    {
        return order3;
    }

    public String getOrder2()
    {
        return order2;
    }

    public String getOrder1()
    {
        return order1;
    }

    public UserInfo getUser()
    {
        return user;
    }
}
