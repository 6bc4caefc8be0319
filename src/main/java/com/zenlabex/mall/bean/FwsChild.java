/*
 * Read-only record of one child entry: a name, the rote value, a four-level address (province,
 * city, county, street), a phone and mendiannum, all kept as strings with getters only.
 */
package com.zenlabex.mall.bean;

public class FwsChild {
    String name;
    /**
     * 佣金比例
     */
    String rote;
    String province;
    String city;
    String county;
    String street;
    String phone;
    String mendiannum;

    public String getName() {
        return name;
    }

    public String getRote() {
        return rote;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getStreet() {
        return street;
    }

    public String getPhone() {
        return phone;
    }

    public String getMendiannum() {
        return mendiannum;
    }
}
