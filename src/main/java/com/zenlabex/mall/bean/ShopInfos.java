/*
 * Wraps one shop's profile: an image root path plus a Bean holding contact, location, hours,
 * industry, bank and service contact fields. Both levels are read-only through their methods
 * except Bean.setLogo; every other value must be written to the package-private fields directly,
 * for instance by reflection-based filling.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;

public class ShopInfos implements Serializable {
    String imageRootPath;
    /**
     * Null until assigned; getBean returns it as is, so callers must check for null before reading
     * shop fields.
     */
    Bean bean;

    public String getImageRootPath() {
        return imageRootPath;
    }

    public Bean getBean() {
        return bean;
    }

    /**
     * Inner class, so each Bean is tied to an enclosing ShopInfos instance and is serialized
     * together with it.
     */
    public class Bean implements Serializable {
        String contact_phone;
        String logo;
        String contact_name;
        String contact_email;
        String pic;
        String store_name;
        String shop_url;
        String company_position;
        String company_description;
        String verify_remark;
        /**
         * The only int field; it reads 0 when never assigned, which cannot be told apart from a
         * delivered 0.
         */
        int status;
        String fuwushangid;
        String money_rate;
        String starttime;
        String endtime;
        String workdays;
        String province;
        String city;
        String district;
        String industrytwo_name;
        String industrytwo_id;
        String latitude;
        String longitude;
        String location_address;
        String bank;
        String bank_code;
        String bank_user;
        /**
         * 送餐开始时间与结束时间
         */
        String food_delivery_time_start;
        String food_delivery_time_end;

        /**
         * The only mutator in Bean, letting callers replace the logo reference after loading; it
         * accepts null.
         */
        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBank_code() {
            return bank_code;
        }

        public String getBank() {
            return bank;
        }

        public String getBank_user() {
            return bank_user;
        }

        public String getFood_delivery_time_start() {
            return food_delivery_time_start;
        }

        public String getFood_delivery_time_end() {
            return food_delivery_time_end;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLocation_address() {
            return location_address;
        }

        public String getVerify_remark() {
            return verify_remark;
        }

        public String getIndustrytwo_name() {
            return industrytwo_name;
        }

        public String getIndustrytwo_id() {
            return industrytwo_id;
        }

        /**
         * bankcode and bank_code are different fields behind getBankcode and getBank_code; reading
         * the wrong one returns whatever that field holds, possibly null.
         */
        public String getBankcode() {
            return bankcode;
        }

        String bankcode;
        /**
         * industry_id and industry_name are separate from industrytwo_id and industrytwo_name;
         * none is derived from another.
         */
        String industry_id;

        public String getIndustry_id() {
            return industry_id;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getWorkdays() {
            return workdays;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        String industry_name;

        public String getIndustry_name() {
            return industry_name;
        }

        public String getPic() {
            return pic;
        }

        public String getMoney_rate() {
            return money_rate;
        }

        public String getFuwushangid() {
            return fuwushangid;
        }

        public int getStatus() {
            return status;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public String getContact_email() {
            return contact_email;
        }

        public String getCompany_position() {
            return company_position;
        }

        public String getCompany_description() {
            return company_description;
        }

        public String getLogo() {
            return logo;
        }

        public String getShop_url() {
            return shop_url;
        }

        /**
         * 店铺名称
         */
        public String getStore_name() {
            return store_name;
        }

        /**
         * Declared after earlier methods, which Java allows; like the other fields they stay null
         * until assigned.
         */
        String service_address;
        String service_contact;
        String service_phone;
        public String getService_address() {
            return service_address;
        }

        public String getService_contact() {
            return service_contact;
        }

        public String getService_phone() {
            return service_phone;
        }
    }
}
