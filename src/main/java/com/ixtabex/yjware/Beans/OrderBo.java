/*
 * One flat holder shared by several kinds of row, so each reply fills only the fields it carries
 * and the rest stay null. Every value is a string with a getter only; nothing in the class sets
 * them, so only reflection, as a JSON mapper uses, can fill them.
 */
package com.ixtabex.yjware.Beans;

/**
 * An invoice, an invoice title or a receiving address row, as the invoice screens read them.
 */
public class OrderBo {

    /**
     * id is shared by every row kind, so its meaning depends on which list the row came from.
     */
    private String id;
    private String orderNo;
    private String orderAmount;
    private String cgName;
    private String createTime;
    private String type;
    private String title;
    private String taxNo;
    private String erpAddr;
    private String erpPhone;
    private String erpBank;
    private String erpBankCard;
    private String email;
    /**
     * def is text rather than a boolean, so callers compare its string value and must allow for
     * null.
     */
    private String def;
    private String receiptId;
    private String receiptType;
    private String addrId;
    private String contact;
    private String phone;
    private String address;
    /**
     * fullAddress is held apart from address; neither is built from the other here.
     */
    private String fullAddress;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getCgName() {
        return cgName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public String getErpAddr() {
        return erpAddr;
    }

    public String getErpPhone() {
        return erpPhone;
    }

    public String getErpBank() {
        return erpBank;
    }

    public String getErpBankCard() {
        return erpBankCard;
    }

    public String getEmail() {
        return email;
    }

    public String getDef() {
        return def;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public String getAddrId() {
        return addrId;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getFullAddress() {
        return fullAddress;
    }
}
