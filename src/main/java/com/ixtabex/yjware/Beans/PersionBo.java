/*
 * Read-only snapshot of a profile: nickname, icon, sex, phone, identity fields, region ids and
 * address, company fields and pick-up person fields. It implements Serializable, so an instance
 * can be placed in an Intent or Bundle extra to move between screens; every field is a String with
 * a getter only.
 */
package com.ixtabex.yjware.Beans;

import java.io.Serializable;

/**
 * The personal info page (user/authc/showPersonalInfo).
 */
public class PersionBo implements Serializable {

    private String nick;
    private String iconUrl;
    private String sex;
    private String phone;
    private String realName;
    private String cardNo;
    private String cardAuth;
    private String audit;
    /**
     * Region is kept as three id strings; fullAddress is a separate string and is not built from
     * them here.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private String address;
    private String fullAddress;
    private String erpName;
    /**
     * The field is named getErpNo, so its getter reads getGetErpNo; renaming the field would
     * change the key any name-based JSON mapping expects.
     */
    private String getErpNo;
    private String erpAddr;
    private String erpUrl;
    private String legalName;
    private String legalCardNo;
    private String pickRealName;
    private String pickCardNo;

    public String getNick() {
        return nick;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardAuth() {
        return cardAuth;
    }

    public String getAudit() {
        return audit;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAddress() {
        return address;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getErpName() {
        return erpName;
    }

    public String getGetErpNo() {
        return getErpNo;
    }

    public String getErpAddr() {
        return erpAddr;
    }

    public String getErpUrl() {
        return erpUrl;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getLegalCardNo() {
        return legalCardNo;
    }

    public String getPickRealName() {
        return pickRealName;
    }

    public String getPickCardNo() {
        return pickCardNo;
    }
}
