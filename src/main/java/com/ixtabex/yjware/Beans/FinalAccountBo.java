/*
 * Holds one settlement record as string fields: identifiers, a name and a set of amounts. Each
 * field has a plain getter and setter and nothing else, so all start null and amounts stay as
 * text. No total is computed here. actualFinalAmount is set on its own and is not checked against
 * finalAmount or the other amounts, so callers that need sums must parse and add the strings
 * themselves. Unlike CompanyInfoBo, this class does not implement Serializable.
 */
package com.ixtabex.yjware.Beans;

public class FinalAccountBo {

    /**
     * id, orderId and orderItemId are separate strings, and none is derived from or checked
     * against another.
     */
    private String id;
    private String orderId;
    private String busiType;
    private String orderItemId;
    private String otherName;
    /**
     * Amount fields keep whatever text is set, so "12", "12.00" and an empty string are stored as
     * different values; parse them before comparing.
     */
    private String finalAmount;
    private String delayAmount;
    private String portAmount;
    private String docksAmount;
    private String signAmount;
    private String unloadAmount;
    private String stopAmount;
    private String lockageAmount;
    private String otherAmount;
    /**
     * Changing any single amount leaves this value unchanged.
     */
    private String actualFinalAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getDelayAmount() {
        return delayAmount;
    }

    public void setDelayAmount(String delayAmount) {
        this.delayAmount = delayAmount;
    }

    public String getPortAmount() {
        return portAmount;
    }

    public void setPortAmount(String portAmount) {
        this.portAmount = portAmount;
    }

    public String getDocksAmount() {
        return docksAmount;
    }

    public void setDocksAmount(String docksAmount) {
        this.docksAmount = docksAmount;
    }

    public String getSignAmount() {
        return signAmount;
    }

    public void setSignAmount(String signAmount) {
        this.signAmount = signAmount;
    }

    public String getUnloadAmount() {
        return unloadAmount;
    }

    public void setUnloadAmount(String unloadAmount) {
        this.unloadAmount = unloadAmount;
    }

    public String getStopAmount() {
        return stopAmount;
    }

    public void setStopAmount(String stopAmount) {
        this.stopAmount = stopAmount;
    }

    public String getLockageAmount() {
        return lockageAmount;
    }

    public void setLockageAmount(String lockageAmount) {
        this.lockageAmount = lockageAmount;
    }

    public String getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    public String getActualFinalAmount() {
        return actualFinalAmount;
    }

    public void setActualFinalAmount(String actualFinalAmount) {
        this.actualFinalAmount = actualFinalAmount;
    }
}
