/*
 * Holds a shop's registration details as mutable serializable data: address and region ids,
 * business and industry data, legal-person identity data, bank account data, image references and
 * rate values, all stored as Strings. Each field starts null and has a plain getter and setter
 * that store and return it unchanged, with no checks or derived values. The fields are
 * package-private, so code in the same package can also read and write them directly, bypassing
 * the accessors.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;

public class ShopInformation implements Serializable {
    /**
     * Several fields share one declaration; all are Strings that stay null until set, including
     * the id-like fields, so callers must guard against null before comparing or parsing them.
     */
    String shop_province_id,province,code,bank_acct_name,
            business_name,legal_phone,industrytwo_id,
            district,company_position,reg_mer_type,
            contact_phone,shop_house_no,industryname,
            shop_country_id,business_code, strBankRode,strXkPic;
    /**
     * legal_idcard_pic and legal_idcard_pic1 are two separate image fields; setting one never
     * fills the other.
     */
    String legal_idcard_pic;
    String legal_person;
    String pic;
    /**
     * service_rate, money_rate and platform_rate are all kept as text; no code here converts or
     * compares them, so parsing, e.g. Double.parseDouble(service_rate), which throws on null or
     * empty text, is the caller's job.
     */
    String legal_idcard_pic1,service_rate,bank_pic;
    String shop_city_id;
    String legal_idcard;
    String logo,bank_name;
    String bank_acct_type;
    String bank_branch_name;
    String business_pic;
    /**
     * city_id and, further on, shop_city_id, city, province and shop_province_id are independent
     * fields; setting one region field never updates another.
     */
    String nmrs_status,money_rate,city_id,bank_pica,bank_picb;
    /**
     * bankPosition and bankChildCode use camelCase while their neighbours use underscores; any
     * mapping done by field name depends on these exact spellings, so renaming a field changes
     * which data lands in it.
     */
    String bankPosition;
    String selfie,platform_rate;
    String bankChildCode,strBankMP;

    /**
     * Every accessor pair follows this pattern: the getter returns the stored reference and the
     * setter overwrites it, accepting null or empty text without complaint.
     */
    public String getBank_pic() {
        return bank_pic;
    }

    public void setBank_pic(String bank_pic) {
        this.bank_pic = bank_pic;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getBank_pica() {
        return bank_pica;
    }

    public void setBank_pica(String bank_pica) {
        this.bank_pica = bank_pica;
    }

    public String getBank_picb() {
        return bank_picb;
    }

    public void setBank_picb(String bank_picb) {
        this.bank_picb = bank_picb;
    }

    public String getBankPosition() {
        return bankPosition;
    }

    public void setBankPosition(String bankPosition) {
        this.bankPosition = bankPosition;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getService_rate() {
        return service_rate;
    }

    public void setService_rate(String service_rate) {
        this.service_rate = service_rate;
    }

    public String getSelfie() {
        return selfie;
    }

    public void setSelfie(String selfie) {
        this.selfie = selfie;
    }

    public String getBankChildCode() {
        return bankChildCode;
    }

    public void setBankChildCode(String bankChildCode) {
        this.bankChildCode = bankChildCode;
    }

    public String getPlatform_rate() {
        return platform_rate;
    }

    public void setPlatform_rate(String platform_rate) {
        this.platform_rate = platform_rate;
    }

    public String getStrBankRode() {
        return strBankRode;
    }

    public void setStrBankRode(String strBankRode) {
        this.strBankRode = strBankRode;
    }

    public String getStrBankMP() {
        return strBankMP;
    }

    public void setStrBankMP(String strBankMP) {
        this.strBankMP = strBankMP;
    }

    public String getStrXkPic() {
        return strXkPic;
    }

    public void setStrXkPic(String strXkPic) {
        this.strXkPic = strXkPic;
    }

    public String getMoney_rate() {
        return money_rate;
    }

    public void setMoney_rate(String money_rate) {
        this.money_rate = money_rate;
    }

    public String getShop_province_id() {
        return shop_province_id;
    }

    public void setShop_province_id(String shop_province_id) {
        this.shop_province_id = shop_province_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBank_acct_name() {
        return bank_acct_name;
    }

    public void setBank_acct_name(String bank_acct_name) {
        this.bank_acct_name = bank_acct_name;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getLegal_phone() {
        return legal_phone;
    }

    public void setLegal_phone(String legal_phone) {
        this.legal_phone = legal_phone;
    }

    public String getIndustrytwo_id() {
        return industrytwo_id;
    }

    public void setIndustrytwo_id(String industrytwo_id) {
        this.industrytwo_id = industrytwo_id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCompany_position() {
        return company_position;
    }

    public void setCompany_position(String company_position) {
        this.company_position = company_position;
    }

    public String getReg_mer_type() {
        return reg_mer_type;
    }

    public void setReg_mer_type(String reg_mer_type) {
        this.reg_mer_type = reg_mer_type;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    /**
     * Declared between method groups; Java fields are visible to every method regardless of
     * position, so its place changes neither access nor default value.
     */
    String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Reads bank_acct_no, which is declared below; methods may refer to fields declared later in
     * the class.
     */
    public String getBank_acct_no() {
        return bank_acct_no;
    }

    public void setBank_acct_no(String bank_acct_no) {
        this.bank_acct_no = bank_acct_no;
    }

    /**
     * bank_acct_no, shop_road and store_name start null like every other field in this class.
     */
    String bank_acct_no;
    String shop_road;
    String store_name;

    public String getShop_road() {
        return shop_road;
    }

    public void setShop_road(String shop_road) {
        this.shop_road = shop_road;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getShop_house_no() {
        return shop_house_no;
    }

    public void setShop_house_no(String shop_house_no) {
        this.shop_house_no = shop_house_no;
    }

    public String getIndustryname() {
        return industryname;
    }

    public void setIndustryname(String industryname) {
        this.industryname = industryname;
    }

    public String getShop_country_id() {
        return shop_country_id;
    }

    public void setShop_country_id(String shop_country_id) {
        this.shop_country_id = shop_country_id;
    }

    public String getBusiness_code() {
        return business_code;
    }

    public void setBusiness_code(String business_code) {
        this.business_code = business_code;
    }

    public String getLegal_idcard_pic() {
        return legal_idcard_pic;
    }

    public void setLegal_idcard_pic(String legal_idcard_pic) {
        this.legal_idcard_pic = legal_idcard_pic;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLegal_idcard_pic1() {
        return legal_idcard_pic1;
    }

    public void setLegal_idcard_pic1(String legal_idcard_pic1) {
        this.legal_idcard_pic1 = legal_idcard_pic1;
    }

    public String getShop_city_id() {
        return shop_city_id;
    }

    public void setShop_city_id(String shop_city_id) {
        this.shop_city_id = shop_city_id;
    }

    public String getLegal_idcard() {
        return legal_idcard;
    }

    public void setLegal_idcard(String legal_idcard) {
        this.legal_idcard = legal_idcard;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBank_acct_type() {
        return bank_acct_type;
    }

    public void setBank_acct_type(String bank_acct_type) {
        this.bank_acct_type = bank_acct_type;
    }

    public String getBank_branch_name() {
        return bank_branch_name;
    }

    public void setBank_branch_name(String bank_branch_name) {
        this.bank_branch_name = bank_branch_name;
    }

    public String getBusiness_pic() {
        return business_pic;
    }

    public void setBusiness_pic(String business_pic) {
        this.business_pic = business_pic;
    }

    /**
     * nmrs_status is another free-form String; nothing here limits its values.
     */
    public String getNmrs_status() {
        return nmrs_status;
    }

    public void setNmrs_status(String nmrs_status) {
        this.nmrs_status = nmrs_status;
    }
}
