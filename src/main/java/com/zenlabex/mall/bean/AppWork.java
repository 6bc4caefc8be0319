/*
 * Holds app and shop data in Serializable form: String and int fields, an ShopInformation, a
 * ShopInfos.Bean, lists of Function, New and Industry objects, an Employeeinfo and a Fws. Every
 * field is package-private and almost all are exposed through getters only. The only setters are
 * Function.setFuwushangcode and Employeeinfo.setUsername and setPhone, so the other values can be
 * set only by code in this package or by reflection. All six nested classes are inner
 * (non-static), so each instance keeps a hidden reference to an enclosing AppWork and needs one to
 * be created.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AppWork implements Serializable {
    String platformphone;
    String shopname;
    /**
     * step is an int, so it reads 0 when never filled, while the String and object fields read
     * null.
     */
    int step;
    String imageRootPath;
    String type;
    ShopInformation information;
    String key;
    /**
     * The list getters return the stored ArrayList itself, so a caller that adds or removes
     * entries changes this AppWork as well. They return null if the list was never filled.
     */
    ArrayList<Industry> industryList;
    String fuwushangid;
    ArrayList<New> news;
    ArrayList<Function> module;
    String poslink;

    Fws fuwushang;

    ShopInfos.Bean shop;
    String url;
    Employeeinfo employeeinfo;

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public int getStep() {
        return step;
    }

    public ShopInformation getInformation() {
        return information;
    }

    public Employeeinfo getEmployeeinfo() {
        return employeeinfo;
    }

    public String getImageRootPath() {
        return imageRootPath;
    }

    public String getPlatformphone() {
        return platformphone;
    }

    public String getFuwushangid() {
        return fuwushangid;
    }

    public ArrayList<Industry> getIndustryList() {
        return industryList;
    }

    public ShopInfos.Bean getShop() {
        return shop;
    }

    public Fws getFuwushang() {
        return fuwushang;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<New> getNews() {
        return news;
    }

    public String getPoslink() {
        return poslink;
    }

    public String getShopname() {
        return shopname;
    }

    public ArrayList<Function> getModule() {
        return module;
    }

    /**
     * Because Function is an inner class, code outside AppWork must create it as appWork.new
     * Function(). Serializing a Function also writes its enclosing AppWork and all of that
     * object's fields.
     */
    public class Function implements Serializable {
        String name;
        int div_type;
        ArrayList<FunctionItem> list;
        String fuwushangcode;

        public String getFuwushangcode() {
            return fuwushangcode;
        }

        /**
         * The only setter in Function; it replaces fuwushangcode outright with no check, so
         * passing null clears it.
         */
        public void setFuwushangcode(String fuwushangcode) {
            this.fuwushangcode = fuwushangcode;
        }

        public int getDiv_type() {
            return div_type;
        }

        public String getName() {
            return name;
        }

        public ArrayList<FunctionItem> getList() {
            return list;
        }
    }

    public class FunctionItem implements Serializable {
        String name;
        String pic;
        String type;
        String value;
        String key;
        /**
         * isShow reads false whenever the data never set it, and it is read through isShow().
         */
        boolean isShow;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }

        public boolean isShow() {
            return isShow;
        }
    }

    public class New implements Serializable {
        String id;
        String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }


    public class Industry implements Serializable {
        String id;
        String name;
        String platform_rate;

        public String getPlatform_rate() {
            return platform_rate;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * setUsername and setPhone are the only setters here, so only those two values can be edited
     * after an Employeeinfo is filled. The bonus and cashout amounts are Strings and must be
     * parsed before any arithmetic.
     */
    public class Employeeinfo implements Serializable {

        String id;
        String loginname;
        String username;
        String phone;
        String headimgurl;
        /**
         * type, is_admin, owner_type and read_sysmessage are ints that read 0 when absent, so a
         * stored 0 cannot be told apart from a missing value.
         */
        int type;
        int is_admin;
        int owner_type;
        String owner_id;
        int read_sysmessage;
        String bonus;
        String total_bonus;
        String cashout_finish;
        String cashout_conduct;


        public String getBonus() {
            return bonus;
        }

        public String getTotal_bonus() {
            return total_bonus;
        }

        public String getCashout_finish() {
            return cashout_finish;
        }

        public String getCashout_conduct() {
            return cashout_conduct;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getRead_sysmessage() {
            return read_sysmessage;
        }

        public String getId() {
            return id;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public int getType() {
            return type;
        }

        public int getIs_admin() {
            return is_admin;
        }

        public int getOwner_type() {
            return owner_type;
        }

        public String getOwner_id() {
            return owner_id;
        }
    }

    /**
     * Fws keeps status as its one int and every other field as a String, apply_money included, so
     * amounts stay text until a caller parses them. It has getters only.
     */
    public class Fws implements Serializable {
        String id;
        String rote;
        String name;
        String num;
        String introduce;
        String code;

        int status;
        String detailaddress;
        String province;
        String city;
        String county;
        String email;
        String cause;
        String apply_money;
        String street;
        String phone;

        public String getDetailaddress() {
            return detailaddress;
        }

        public String getCode() {
            return code;
        }

        public String getCity() {
            return city;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getNum() {
            return num;
        }

        public String getCounty() {
            return county;
        }

        public String getCause() {
            return cause;
        }

        public String getProvince() {
            return province;
        }

        public String getApply_money() {
            return apply_money;
        }

        public String getPhone() {
            return phone;
        }

        public String getStreet() {
            return street;
        }

        public String getName() {
            return name;
        }

        public String getRote() {
            return rote;
        }

        public String getId() {
            return id;
        }

        public String getEmail() {
            return email;
        }

        public int getStatus() {
            return status;
        }
    }


}
