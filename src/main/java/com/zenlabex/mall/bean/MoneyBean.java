/*
 * Pairs a value string with a checked flag that setCheck can flip later, so one object tracks its
 * own selection state.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;

public class MoneyBean implements Serializable
{
    String val;
    /**
     * The false initializer is always overwritten by the constructor.
     */
    boolean isCheck = false;


    public MoneyBean(String val, boolean isCheck)
    {
        this.val = val;
        this.isCheck = isCheck;

    }

    public String getVal()
    {
        return val;
    }




    public boolean isCheck()
    {
        return isCheck;
    }

    public void setCheck(boolean check)
    {
        isCheck = check;
    }

}
