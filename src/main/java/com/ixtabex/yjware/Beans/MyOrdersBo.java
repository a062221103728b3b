/*
 * Holds one order record as string fields with plain getters and setters: identifiers, several
 * statuses with their times, amounts, contact fields for the cg and sp sides, ware details, ship
 * details, addresses and a load date. No field is derived from another and nothing is validated,
 * so every field starts null and keeps whatever text is set. Unlike CompanyInfoBo, the class does
 * not implement Serializable.
 */
package com.ixtabex.yjware.Beans;

public class MyOrdersBo {

    /**
     * id and orderId are separate fields. Neither is filled from the other, so code reading one
     * must not assume the other matches.
     */
    private String id;
    private String orderNo;
    private String reserveId;
    /**
     * cgId and spId pair with the cgName/cgPhone and spName/spPhone fields further down, and each
     * is set independently.
     */
    private String cgId;
    private String spId;
    private String createTime;
    /**
     * status, statusName and statusFullName are stored separately. Setting status does not change
     * either name, so a caller updating one must set the others itself to keep them in step.
     */
    private String status;
    private String statusName;
    /**
     * evaluateStatus, contractStatus and itemStatus are further independent status strings, and no
     * set of allowed values is checked here.
     */
    private String evaluateStatus;
    /**
     * Times are kept as text with no parsing, as are loadDate and createTime.
     */
    private String statusTime;
    /**
     * Amounts are strings. actualAmount is not computed from the others, and no sum or comparison
     * happens here, so callers parse them as needed.
     */
    private String advanceAmount;
    private String depositAmount;
    private String finalAmount;
    private String contractAmount;
    private String actualAmount;
    /**
     * needReceipt is a string, not a boolean, and its accepted values are not checked here.
     */
    private String needReceipt;
    private String contractStatus;
    private String orderId;
    private String itemStatus;
    private String itemStatusTime;
    private String cgName;
    private String cgPhone;
    private String spName;
    private String spPhone;
    /**
     * The wares fields are plain strings held in the order itself and are not linked to any
     * WareInfoBo instance.
     */
    private String waresId;
    private String waresTitle;
    /**
     * waresWeight and waresUnitPrice are text, so a caller must parse them before any arithmetic.
     */
    private String waresWeight;
    private String waresUnitPrice;
    /**
     * shipId, spPeriodId and shipName are set independently, and nothing here keeps shipName in
     * step with shipId.
     */
    private String shipId;
    private String spPeriodId;
    private String shipName;
    /**
     * Full addresses are stored whole, and splitting them into parts is left to the caller.
     */
    private String loadFullAddress;
    private String unloadFullAddress;
    private String loadDate;
    private String statusFullName;

    /**
     * Getters return the stored reference; since String is immutable, callers cannot change the
     * record through them.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReserveId() {
        return reserveId;
    }

    public void setReserveId(String reserveId) {
        this.reserveId = reserveId;
    }

    public String getCgId() {
        return cgId;
    }

    public void setCgId(String cgId) {
        this.cgId = cgId;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(String evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    public String getAdvanceAmount() {
        return advanceAmount;
    }

    public void setAdvanceAmount(String advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getNeedReceipt() {
        return needReceipt;
    }

    public void setNeedReceipt(String needReceipt) {
        this.needReceipt = needReceipt;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getItemStatusTime() {
        return itemStatusTime;
    }

    public void setItemStatusTime(String itemStatusTime) {
        this.itemStatusTime = itemStatusTime;
    }

    public String getCgName() {
        return cgName;
    }

    public void setCgName(String cgName) {
        this.cgName = cgName;
    }

    public String getCgPhone() {
        return cgPhone;
    }

    public void setCgPhone(String cgPhone) {
        this.cgPhone = cgPhone;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getSpPhone() {
        return spPhone;
    }

    public void setSpPhone(String spPhone) {
        this.spPhone = spPhone;
    }

    public String getWaresId() {
        return waresId;
    }

    public void setWaresId(String waresId) {
        this.waresId = waresId;
    }

    public String getWaresTitle() {
        return waresTitle;
    }

    public void setWaresTitle(String waresTitle) {
        this.waresTitle = waresTitle;
    }

    public String getWaresWeight() {
        return waresWeight;
    }

    public void setWaresWeight(String waresWeight) {
        this.waresWeight = waresWeight;
    }

    public String getWaresUnitPrice() {
        return waresUnitPrice;
    }

    public void setWaresUnitPrice(String waresUnitPrice) {
        this.waresUnitPrice = waresUnitPrice;
    }

    public String getShipId() {
        return shipId;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public String getSpPeriodId() {
        return spPeriodId;
    }

    public void setSpPeriodId(String spPeriodId) {
        this.spPeriodId = spPeriodId;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getLoadFullAddress() {
        return loadFullAddress;
    }

    public void setLoadFullAddress(String loadFullAddress) {
        this.loadFullAddress = loadFullAddress;
    }

    public String getUnloadFullAddress() {
        return unloadFullAddress;
    }

    public void setUnloadFullAddress(String unloadFullAddress) {
        this.unloadFullAddress = unloadFullAddress;
    }

    public String getLoadDate() {
        return loadDate;
    }

    public void setLoadDate(String loadDate) {
        this.loadDate = loadDate;
    }

    public String getStatusFullName() {
        return statusFullName;
    }

    public void setStatusFullName(String statusFullName) {
        this.statusFullName = statusFullName;
    }
}
