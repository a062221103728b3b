/*
 * Read-only contract row: order id and number, ship name, wares title, contract amount and
 * creation time, each kept as a string with a getter only.
 */
package com.ixtabex.yjware.Beans;

/**
 * A contract in the contract list.
 */
public class ContractBo {

    private String orderId;
    private String orderNo;
    private String shipName;
    private String waresTitle;
    /**
     * Amount and time arrive as text, so display code must parse or format them and allow for
     * null.
     */
    private String contractAmount;
    private String createTime;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getShipName() {
        return shipName;
    }

    public String getWaresTitle() {
        return waresTitle;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
