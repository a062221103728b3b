/*
 * Holds a company record as plain string fields, each with a getter and setter and no other logic.
 * Every field starts null and accepts any value, null included. Nothing checks formats, so times
 * and card numbers are stored as whatever text is set. The class implements Serializable, so a
 * whole instance can be written and read back with Java serialization, which covers every field
 * here since all are strings.
 */
package com.ixtabex.yjware.Beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping fields changes it and stops previously serialized instances from being read
 * back.
 */
public class CompanyInfoBo implements Serializable{

    /**
     * userId is the only identifier this class holds, and nothing here keeps it unique or
     * non-null.
     */
    private String userId;
    private String erpNo;
    private String erpName;
    private String erpAddr;
    private String legalName;
    private String legalCardNo;
    /**
     * Held as text with no date parsing, so ordering or comparing times is left to the caller.
     */
    private String createTime;
    /**
     * The URL fields are stored as given; nothing here checks or loads them.
     */
    private String picUrl;
    private String erpUrl;
    private String cardFurl;
    private String cardRurl;
    private String optCardNo;
    private String optPhone;
    private String optName;
    private String pickRealName;
    private String pickCardNo;
    /**
     * The audit fields are independent strings, so setting one does not update or clear the
     * others.
     */
    private String audit;
    private String auditUser;
    private String auditTime;
    private String auditRemark;
    private String busiType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getErpNo() {
        return erpNo;
    }

    public void setErpNo(String erpNo) {
        this.erpNo = erpNo;
    }

    public String getErpName() {
        return erpName;
    }

    public void setErpName(String erpName) {
        this.erpName = erpName;
    }

    public String getErpAddr() {
        return erpAddr;
    }

    public void setErpAddr(String erpAddr) {
        this.erpAddr = erpAddr;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getLegalCardNo() {
        return legalCardNo;
    }

    public void setLegalCardNo(String legalCardNo) {
        this.legalCardNo = legalCardNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getErpUrl() {
        return erpUrl;
    }

    public void setErpUrl(String erpUrl) {
        this.erpUrl = erpUrl;
    }

    public String getCardFurl() {
        return cardFurl;
    }

    public void setCardFurl(String cardFurl) {
        this.cardFurl = cardFurl;
    }

    public String getCardRurl() {
        return cardRurl;
    }

    public void setCardRurl(String cardRurl) {
        this.cardRurl = cardRurl;
    }

    public String getOptCardNo() {
        return optCardNo;
    }

    public void setOptCardNo(String optCardNo) {
        this.optCardNo = optCardNo;
    }

    public String getOptPhone() {
        return optPhone;
    }

    public void setOptPhone(String optPhone) {
        this.optPhone = optPhone;
    }

    public String getOptName() {
        return optName;
    }

    public void setOptName(String optName) {
        this.optName = optName;
    }

    public String getPickRealName() {
        return pickRealName;
    }

    public void setPickRealName(String pickRealName) {
        this.pickRealName = pickRealName;
    }

    public String getPickCardNo() {
        return pickCardNo;
    }

    public void setPickCardNo(String pickCardNo) {
        this.pickCardNo = pickCardNo;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getAuditUser() {
        return auditUser;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }
}
