/*
 * Read-only cargo listing: goods, weight and prices, loading and unloading places, ship
 * requirements, photos, review state and time. Every server field is a String with only a getter,
 * so numbers and dates must be parsed by callers and may be null. The one exception is select, a
 * boolean that list code can toggle.
 */
package com.ixtabex.yjware.Beans;

/**
 * A cargo listing (货源).
 */
public class WareInfoBo {

    /**
     * id and wareId are separate strings; which one a request needs is up to the caller, not
     * decided here.
     */
    private String id;
    private String wareId;
    private String periodId;
    private String title;
    private String type;
    private String weight;
    /**
     * unitPrice and totalPrice are both stored; the class computes neither from weight and the
     * other, so nothing here keeps them consistent.
     */
    private String unitPrice;
    private String totalPrice;
    private String loadDate;
    /**
     * The loading place is held both as province, city and port ids and as port name and full
     * address text; nothing here keeps them in step, and the unloading fields follow the same
     * pattern.
     */
    private String loadProvinceId;
    private String loadCityId;
    private String loadPortId;
    private String loadPortName;
    private String loadFullAddress;
    private String unloadProvinceId;
    private String unloadCityId;
    private String unloadPortId;
    private String unloadPortName;
    private String unloadFullAddress;
    private String shipWeight;
    private String shipDraft;
    private String shipSeal;
    private String needReceipt;
    private String otherCost;
    private String visibleType;
    private String photo;
    private String showPhoto;
    private String remark;
    /**
     * chkStatus and chkResult are plain strings; the class does not interpret either.
     */
    private String chkStatus;
    private String chkResult;
    private String createTime;
    /**
     * Unlike the other fields, select defaults to false and changes through setSelect, which suits
     * local state such as a checked row.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getWareId() {
        return wareId;
    }

    public String getPeriodId() {
        return periodId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getWeight() {
        return weight;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getLoadDate() {
        return loadDate;
    }

    public String getLoadProvinceId() {
        return loadProvinceId;
    }

    public String getLoadCityId() {
        return loadCityId;
    }

    public String getLoadPortId() {
        return loadPortId;
    }

    public String getLoadPortName() {
        return loadPortName;
    }

    public String getLoadFullAddress() {
        return loadFullAddress;
    }

    public String getUnloadProvinceId() {
        return unloadProvinceId;
    }

    public String getUnloadCityId() {
        return unloadCityId;
    }

    public String getUnloadPortId() {
        return unloadPortId;
    }

    public String getUnloadPortName() {
        return unloadPortName;
    }

    public String getUnloadFullAddress() {
        return unloadFullAddress;
    }

    public String getShipWeight() {
        return shipWeight;
    }

    public String getShipDraft() {
        return shipDraft;
    }

    public String getShipSeal() {
        return shipSeal;
    }

    public String getNeedReceipt() {
        return needReceipt;
    }

    public String getOtherCost() {
        return otherCost;
    }

    public String getVisibleType() {
        return visibleType;
    }

    public String getPhoto() {
        return photo;
    }

    public String getShowPhoto() {
        return showPhoto;
    }

    public String getRemark() {
        return remark;
    }

    public String getChkStatus() {
        return chkStatus;
    }

    public String getChkResult() {
        return chkResult;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
