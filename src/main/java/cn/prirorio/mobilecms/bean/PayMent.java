/*
 * Holds one payment as nullable fields with plain accessors. price and priceAmount are separate
 * fields, and the class computes neither from the other or from couponCode.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A payment a user made.
 */
public class PayMent {
	Integer id;
	Integer userId;
	Integer paymentType;
	/**
	 * price and priceAmount are Float values, so a fraction such as 0.1 is stored only
	 * approximately and repeated sums can drift.
	 */
	Float price;
	Float priceAmount;
	String couponCode;
	Integer status;
	Date createtime;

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

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
