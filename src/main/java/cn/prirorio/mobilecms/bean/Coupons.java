/*
 * Holds one coupon row: its code, its fhCoin value, its owner and event, and three times in unix
 * seconds.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A coupon worth fhCoin, owned by a user. Its times are unix seconds.
 */
public class Coupons {
	/**
	 * couponId is the row's id, and there is no separate id field.
	 */
	Integer couponId;
	String code;
	/**
	 * fhCoin is a whole number of coins, held as an Integer.
	 */
	Integer fhCoin;
	/**
	 * ownerId holds the id of the owning user.
	 */
	Integer ownerId;
	Integer eventId;
	Integer status;
	Integer statistic;
	/**
	 * Times are whole seconds in an Integer. To build a Date, multiply as a long: 1700000000 *
	 * 1000 overflows int, but 1700000000 * 1000L gives the right millisecond value.
	 */
	Integer createTime;
	Integer activeTime;
	Integer expireTime;

	public Integer getCouponId() {
		return this.couponId;
	}

	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getFhCoin() {
		return this.fhCoin;
	}

	public void setFhCoin(Integer fhCoin) {
		this.fhCoin = fhCoin;
	}

	public Integer getOwnerId() {
		return this.ownerId;
	}

	public void setOwnerId(Integer ownerId) {
		this.ownerId = ownerId;
	}

	public Integer getEventId() {
		return this.eventId;
	}

	public void setEventId(Integer eventId) {
		this.eventId = eventId;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getStatistic() {
		return this.statistic;
	}

	public void setStatistic(Integer statistic) {
		this.statistic = statistic;
	}

	public Integer getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(Integer createTime) {
		this.createTime = createTime;
	}

	public Integer getActiveTime() {
		return this.activeTime;
	}

	public void setActiveTime(Integer activeTime) {
		this.activeTime = activeTime;
	}

	public Integer getExpireTime() {
		return this.expireTime;
	}

	public void setExpireTime(Integer expireTime) {
		this.expireTime = expireTime;
	}
}
