package com.ixtabex.yjware.Beans;

/**
 * One payment step of an order.
 */
public class PayStatus {

    private String amount;
    private String createTime;

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
