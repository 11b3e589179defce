package cn.prirorio.mobilecms.bean;

/**
 * A recharge of a user's balance; rechargeTime is in unix seconds. As in PayMent, price is what was
 * paid and priceAmount what the balance got (yuan), paymentType -1 unknown, 0 Alipay, 1 Tenpay, 3
 * a coupon (couponCode).
 */
public class VComicUserRechargeRecordsFh {
	Integer id;
	Integer userId;
	Integer status;
	Long rechargeTime;
	Integer paymentType;
	Float price;
	Float priceAmount;
	String couponCode;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getRechargeTime() {
		return this.rechargeTime;
	}

	public void setRechargeTime(Long rechargeTime) {
		this.rechargeTime = rechargeTime;
	}

	public Integer getPaymentType() {
		return this.paymentType;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	public Float getPrice() {
		return this.price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getPriceAmount() {
		return this.priceAmount;
	}

	public void setPriceAmount(Float priceAmount) {
		this.priceAmount = priceAmount;
	}

	public String getCouponCode() {
		return this.couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
}
