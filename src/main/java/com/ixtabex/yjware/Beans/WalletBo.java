/*
 * One class for both the wallet and its records, so an instance fills only the fields its reply
 * carries and the rest stay null. It implements Serializable, so a record can ride in an Intent or
 * Bundle extra; every value is a string with a getter only.
 */
package com.ixtabex.yjware.Beans;

import java.io.Serializable;

/**
 * The wallet, or one wallet record (recharge, withdrawal, locked funds).
 */
public class WalletBo implements Serializable {

    private String id;
    /**
     * balance and lockAmount are text; any arithmetic on them needs parsing first, with null
     * handled.
     */
    private String balance;
    private String lockAmount;
    private String type;
    private String busiTypeName;
    private String amount;
    private String fee;
    /**
     * status, payType and cashType are codes kept as strings; the class maps none of them to
     * labels.
     */
    private String status;
    private String payType;
    private String cashType;
    private String busiNo;
    private String walletBusiNo;
    private String realName;
    private String bankName;
    private String bankCardNo;
    /**
     * Each time field is a separate string, unformatted here, so display code formats it.
     */
    private String bankTime;
    private String faAuditTime;
    private String lockTime;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getBalance() {
        return balance;
    }

    public String getLockAmount() {
        return lockAmount;
    }

    public String getType() {
        return type;
    }

    public String getBusiTypeName() {
        return busiTypeName;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public String getStatus() {
        return status;
    }

    public String getPayType() {
        return payType;
    }

    public String getCashType() {
        return cashType;
    }

    public String getBusiNo() {
        return busiNo;
    }

    public String getWalletBusiNo() {
        return walletBusiNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankTime() {
        return bankTime;
    }

    public String getFaAuditTime() {
        return faAuditTime;
    }

    public String getLockTime() {
        return lockTime;
    }

    public String getCreateTime() {
        return createTime;
    }
}
