/*
 * Holds one ship listing as a mutable bean. Nearly all fields are Strings that start as null, plus
 * one boolean selection flag that starts as false. Each field has a getter that returns it and a
 * setter that replaces it without checking, converting or touching any other field. Value rules,
 * such as the seal and status codes noted beside the fields, are therefore kept only by the code
 * that fills the object.
 */
package com.ixtabex.yjware.Beans;

/**
 * Only the default no-argument constructor exists, and equals and hashCode are inherited from
 * Object. Two listings with the same values are therefore distinct in sets and maps, and lookups
 * must go by an id field rather than by the object.
 */
public class ShipDeltaiBo {

	/**
	 * Three identifiers sit side by side: id here, and spId and shipId further down. None is
	 * derived from another, so each must be set on its own and they can disagree.
	 */
	private String id;//	船主id	String
	private String realName;//	姓名	String
	private String phone;//	手机号	String
	/**
	 * Held as text like every count here. A caller that wants a number must parse it and handle a
	 * null or non-numeric value itself.
	 */
	private String readyNum;
	private String star;//	评级（0,1.2……，单位星级）
	/**
	 * Dimensions are text, so checks such as draft against a depth limit need parsing first.
	 * String comparison would rank "10.5" below "9".
	 */
	private String draft;//	吃水（米）	String
	private String hatchLength;//	舱长 米	String
	private String hatchWidth;//	舱宽 米	String
	private String length;//	船长 米	String
	private String power;//	动力信息	String
	private String seal;//	载势状态（heavy半满,not_seal未封,seal封舱）	String
	private String shipCallNo;//	招呼号	String
	private String shipCardFurl;//	船牌正面照	String
	private String shipCardRurl;//	船牌背面照	String
	private String shipName;//	船名	String
	private String tons;//	载重吨	String
	private String width;//	船宽 米	String
	private String spId;//	临时船主接单ID	String
	private String userId;//	联系人ID	String
	/**
	 * startDate and endDate are never checked against each other, so an end before the start is
	 * stored unchanged and must be caught by the caller.
	 */
	private String endDate;//	结束时间	String
	private String goalPort;//	目标港口名称	String
	private String position;//	当前位置	String
	private String goalProvinceId;//	目标省份	String
	private String goalCityId;//	目标城市	String
	private String goalPortId;//	目标港口	String
	private String posPortId;//	当前位置所在港口	String
	/**
	 * lon and lat are separate strings with no pairing rule. A caller building a coordinate must
	 * parse both, for example Double.parseDouble("121.47"), and treat a null in either one as no
	 * position.
	 */
	private String lon;//	坐标经度	String
	private String lat;//	坐标纬度	String
	private String status;//	是否可用状态（0不可用,1可用）	String
	private String startDate;//	开始时间	String
	private String posProvinceId;//	当前位置所在省份	String
	private String remark;//	备注	String
	private String periodId;//	speriod表的id	String
	private String userIcon;//	业务员头像	String
	private String shipNameStatus;//	船名状态(validated 已验证，UnValidated 未验证)	String
	private  String shipNameStatusDate;//	船名修改时间	String
	private String sysUserId;//	关联系统用户ID	String
	/**
	 * userName is independent of realName and erpName. Setting one leaves the others as they were,
	 * so they can name different people or hold stale values.
	 */
	private String  userName;
	private String erpName;//	船东ERP名称	String
	private String shipId;
	/**
	 * Kept as a string, and this class defines no values for it. Nothing here filters on it, so a
	 * listing is returned by its getters whatever this holds.
	 */
	private String del;
	private String cgId;
	private String createTime;//	创建时间	String
	/**
	 * A primitive boolean, so it is false until setSelect(true) is called and can never be null,
	 * unlike every other field in this class.
	 */
	private boolean isSelect;

	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getErpName() {
		return erpName;
	}

	public void setErpName(String erpName) {
		this.erpName = erpName;
	}

	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getReadyNum() {
		return readyNum;
	}
	public void setReadyNum(String readyNum) {
		this.readyNum = readyNum;
	}
	public String getStar() {
		return star;
	}
	public void setStar(String star) {
		this.star = star;
	}
	public String getDraft() {
		return draft;
	}
	public void setDraft(String draft) {
		this.draft = draft;
	}
	public String getHatchLength() {
		return hatchLength;
	}
	public void setHatchLength(String hatchLength) {
		this.hatchLength = hatchLength;
	}
	public String getHatchWidth() {
		return hatchWidth;
	}
	public void setHatchWidth(String hatchWidth) {
		this.hatchWidth = hatchWidth;
	}
	public String getLength() {
		return length;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPower() {
		return power;
	}
	public void setPower(String power) {
		this.power = power;
	}
	public String getSeal() {
		return seal;
	}
	public void setSeal(String seal) {
		this.seal = seal;
	}
	public String getShipCallNo() {
		return shipCallNo;
	}
	public void setShipCallNo(String shipCallNo) {
		this.shipCallNo = shipCallNo;
	}
	public String getShipCardFurl() {
		return shipCardFurl;
	}
	public void setShipCardFurl(String shipCardFurl) {
		this.shipCardFurl = shipCardFurl;
	}
	public String getShipCardRurl() {
		return shipCardRurl;
	}
	public void setShipCardRurl(String shipCardRurl) {
		this.shipCardRurl = shipCardRurl;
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
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getGoalPort() {
		return goalPort;
	}
	public void setGoalPort(String goalPort) {
		this.goalPort = goalPort;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getGoalProvinceId() {
		return goalProvinceId;
	}
	public void setGoalProvinceId(String goalProvinceId) {
		this.goalProvinceId = goalProvinceId;
	}
	public String getGoalCityId() {
		return goalCityId;
	}
	public void setGoalCityId(String goalCityId) {
		this.goalCityId = goalCityId;
	}
	public String getGoalPortId() {
		return goalPortId;
	}
	public void setGoalPortId(String goalPortId) {
		this.goalPortId = goalPortId;
	}
	public String getPosPortId() {
		return posPortId;
	}
	public void setPosPortId(String posPortId) {
		this.posPortId = posPortId;
	}
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getPosProvinceId() {
		return posProvinceId;
	}
	public void setPosProvinceId(String posProvinceId) {
		this.posProvinceId = posProvinceId;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getPeriodId() {
		return periodId;
	}
	public void setPeriodId(String periodId) {
		this.periodId = periodId;
	}
	public String getUserIcon() {
		return userIcon;
	}
	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
	public String getShipNameStatus() {
		return shipNameStatus;
	}
	/**
	 * Only this field is replaced. shipNameStatusDate is left as it was, so it needs its own
	 * setter call if the change time should follow the new status.
	 */
	public void setShipNameStatus(String shipNameStatus) {
		this.shipNameStatus = shipNameStatus;
	}
	public String getShipNameStatusDate() {
		return shipNameStatusDate;
	}
	public void setShipNameStatusDate(String shipNameStatusDate) {
		this.shipNameStatusDate = shipNameStatusDate;
	}
	public String getSysUserId() {
		return sysUserId;
	}
	public void setSysUserId(String sysUserId) {
		this.sysUserId = sysUserId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSpId() {
		return spId;
	}

	public void setSpId(String spId) {
		this.spId = spId;
	}

	public String getShipId() {
		return shipId;
	}

	public void setShipId(String shipId) {
		this.shipId = shipId;
	}

	public String getDel() {
		return del;
	}

	public void setDel(String del) {
		this.del = del;
	}

	public String getCgId() {
		return cgId;
	}

	public void setCgId(String cgId) {
		this.cgId = cgId;
	}

	/**
	 * The getter is named isSelect and the setter setSelect, so JavaBeans introspection exposes
	 * this as a property named select, not isSelect. Tools that bind by property name must use
	 * select.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}
}
