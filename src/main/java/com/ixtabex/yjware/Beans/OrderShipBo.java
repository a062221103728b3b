/*
 * Holds one order-to-ship record as a plain mutable bean. Every field is a String that starts as
 * null. Each field has a getter that returns it and a setter that replaces it, with no check or
 * conversion. Nothing links one field to another, so the code that fills the object must keep
 * related values consistent itself, such as a status and its time, or location ids and a full
 * address.
 */
package com.ixtabex.yjware.Beans;

/**
 * No constructor is declared, so the default no-argument one is used and the object is built up
 * through setters. equals and hashCode come from Object, so two instances holding identical values
 * are still unequal and hash apart in sets and maps.
 */
public class OrderShipBo {

	/**
	 * Identifier of this record. shipId and spId below are stored separately and none is derived
	 * from another, so setting one never changes the others.
	 */
	private  String id;
	private String waresId;
	private String shipId;
	private String spId;
	private String createTime;
	/**
	 * status and statusTime are set by separate calls. setStatus does not touch statusTime, so a
	 * caller that changes the status must also set the time if the two should match.
	 */
	private String status;
	private String statusTime;
	/**
	 * Amounts are kept as text, so any arithmetic needs parsing by the caller, for example new
	 * BigDecimal("12.50"). A null or non-numeric value fails at that parse, not here. Nothing in
	 * this class copies this value into lastAcceptAmount.
	 */
	private String acceptAmount;
	private String cgAccept;
	private String cgAcceptTime;
	private String spAcceptTime;
	private String busiType;
	/**
	 * The load location is held twice, as province, city and port ids and as loadFullAddress. The
	 * class never builds the address from the ids, so the two can disagree unless the filler keeps
	 * them in step. The unload fields work the same way.
	 */
	private String loadCityId;
	private String  loadPortId;
	private String loadProvinceId;
	private String unloadProvinceId;
	private String unloadCityId;
	private String unloadPortId;
	private String title;
	private String type;
	/**
	 * weight, tons and unitPrice are strings too. Comparing them as strings is lexical, so "9"
	 * ranks after "10"; parse them before any numeric comparison or sort.
	 */
	private String weight;
	private String weightStatus;
	/**
	 * Date and time fields carry no format rule here. Comparing them as strings orders them
	 * correctly only when every value uses the same zero-padded layout, such as yyyy-MM-dd.
	 */
	private String loadDate;
	private String seal;
	private String unitPrice;
	/**
	 * shipName through shipEndDate hold ship details as plain text beside shipId. Changing shipId
	 * does not refresh them, so a caller switching ships must reset these as well.
	 */
	private String shipName;
	private String tons;
	private String shipGoalPort;
	private String shipPosition;
	private String shipStartDate;
	private String shipEndDate;
	private String spPeriodId;
	private String initiateType;
	private String spAccept;
	private String cgId;
	private String lastAcceptAmount;

	private String loadFullAddress;
	private String unloadFullAddress;


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaresId() {
		return waresId;
	}

	public void setWaresId(String waresId) {
		this.waresId = waresId;
	}

	public String getShipId() {
		return shipId;
	}

	public void setShipId(String shipId) {
		this.shipId = shipId;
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

	public String getStatusTime() {
		return statusTime;
	}

	public void setStatusTime(String statusTime) {
		this.statusTime = statusTime;
	}

	public String getAcceptAmount() {
		return acceptAmount;
	}

	public void setAcceptAmount(String acceptAmount) {
		this.acceptAmount = acceptAmount;
	}

	public String getCgAccept() {
		return cgAccept;
	}

	public void setCgAccept(String cgAccept) {
		this.cgAccept = cgAccept;
	}

	public String getCgAcceptTime() {
		return cgAcceptTime;
	}

	public void setCgAcceptTime(String cgAcceptTime) {
		this.cgAcceptTime = cgAcceptTime;
	}

	public String getSpAcceptTime() {
		return spAcceptTime;
	}

	public void setSpAcceptTime(String spAcceptTime) {
		this.spAcceptTime = spAcceptTime;
	}

	public String getBusiType() {
		return busiType;
	}

	public void setBusiType(String busiType) {
		this.busiType = busiType;
	}

	public String getLoadCityId() {
		return loadCityId;
	}

	public void setLoadCityId(String loadCityId) {
		this.loadCityId = loadCityId;
	}

	public String getLoadPortId() {
		return loadPortId;
	}

	public void setLoadPortId(String loadPortId) {
		this.loadPortId = loadPortId;
	}

	public String getLoadProvinceId() {
		return loadProvinceId;
	}

	public void setLoadProvinceId(String loadProvinceId) {
		this.loadProvinceId = loadProvinceId;
	}

	public String getUnloadProvinceId() {
		return unloadProvinceId;
	}

	public void setUnloadProvinceId(String unloadProvinceId) {
		this.unloadProvinceId = unloadProvinceId;
	}

	public String getUnloadCityId() {
		return unloadCityId;
	}

	public void setUnloadCityId(String unloadCityId) {
		this.unloadCityId = unloadCityId;
	}

	public String getUnloadPortId() {
		return unloadPortId;
	}

	public void setUnloadPortId(String unloadPortId) {
		this.unloadPortId = unloadPortId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getWeightStatus() {
		return weightStatus;
	}

	public void setWeightStatus(String weightStatus) {
		this.weightStatus = weightStatus;
	}

	public String getLoadDate() {
		return loadDate;
	}

	public void setLoadDate(String loadDate) {
		this.loadDate = loadDate;
	}

	public String getSeal() {
		return seal;
	}

	public void setSeal(String seal) {
		this.seal = seal;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getShipName() {
		return shipName;
	}

	public void setShipName(String shipName) {
		this.shipName = shipName;
	}

	public String getTons() {
		return tons;
	}

	public void setTons(String tons) {
		this.tons = tons;
	}

	public String getShipGoalPort() {
		return shipGoalPort;
	}

	public void setShipGoalPort(String shipGoalPort) {
		this.shipGoalPort = shipGoalPort;
	}

	public String getShipPosition() {
		return shipPosition;
	}

	public void setShipPosition(String shipPosition) {
		this.shipPosition = shipPosition;
	}

	public String getShipStartDate() {
		return shipStartDate;
	}

	public void setShipStartDate(String shipStartDate) {
		this.shipStartDate = shipStartDate;
	}

	public String getShipEndDate() {
		return shipEndDate;
	}

	public void setShipEndDate(String shipEndDate) {
		this.shipEndDate = shipEndDate;
	}

	public String getSpPeriodId() {
		return spPeriodId;
	}

	public void setSpPeriodId(String spPeriodId) {
		this.spPeriodId = spPeriodId;
	}

	public String getInitiateType() {
		return initiateType;
	}

	public void setInitiateType(String initiateType) {
		this.initiateType = initiateType;
	}

	public String getSpAccept() {
		return spAccept;
	}

	public void setSpAccept(String spAccept) {
		this.spAccept = spAccept;
	}

	public String getCgId() {
		return cgId;
	}

	public void setCgId(String cgId) {
		this.cgId = cgId;
	}

	public String getLastAcceptAmount() {
		return lastAcceptAmount;
	}

	public void setLastAcceptAmount(String lastAcceptAmount) {
		this.lastAcceptAmount = lastAcceptAmount;
	}

	/**
	 * Returns the stored reference unchanged, or null if the address was never set, so display
	 * code should handle the null case.
	 */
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
}
