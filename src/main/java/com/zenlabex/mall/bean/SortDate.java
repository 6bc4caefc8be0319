/*
 * Selectable list item: the constructor fixes id and name, and only the check flag can change
 * later, through setCheck.
 */
package com.zenlabex.mall.bean;

public class SortDate {
    String id;
    String name;
    boolean check;

    public SortDate(String id, String name, boolean check) {
        this.id = id;
        this.name = name;
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
