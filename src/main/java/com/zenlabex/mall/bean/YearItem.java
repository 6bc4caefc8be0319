/*
 * Selectable value: the constructor fixes val, and afterward only check changes, through setCheck.
 */
package com.zenlabex.mall.bean;

public class YearItem {
    String val;
    boolean check;

    public YearItem(String val, boolean check) {
        this.val = val;
        this.check = check;
    }

    public String getVal() {
        return val;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
