/*
 * Serializable attribute with a name and a raw value string. valueList is never derived here, so a
 * caller that changes value must split it and call setValueList itself to keep the two in step.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WMAttrsBean implements Serializable {
    String name;
    /**
     * 选项，逗号分隔
     */
    String value;
    /**
     * 界面用，由value拆分
     */
    ArrayList<String> valueList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ArrayList<String> getValueList() {
        return valueList;
    }

    public void setValueList(ArrayList<String> valueList) {
        this.valueList = valueList;
    }
}
