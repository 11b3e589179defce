/*
 * Turns either of two kinds of top-up record into one API bean whose fields are published under
 * their ApiField names. addObjectData checks the source's runtime type, copies its seven values,
 * and then passes the bean and the caller's field list to FieldFilterUtil.filter. The setters fill
 * the bean directly.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicUserRechargeRecordsFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * 充值记录: one top-up of a user.
 */
@ApiClassField(host = "fh", name = "充值记录", intro = "充值记录")
public class PayMent implements Bean, Serializable {
	private static final long serialVersionUID = 1L;
	@ApiField(name = "id", intro = "编号")
	private Integer id;
	@ApiField(name = "price", intro = "金额(元)")
	private Float price;
	@ApiField(name = "createtime", intro = "时间")
	private Date createtime;
	@ApiField(name = "status", intro = "状态")
	private Integer status;
	@ApiField(name = "coupon_code", intro = "充值券号")
	private String couponCode;
	/**
	 * The codes listed are 0, 1 and 3, and this class only copies the source's value without
	 * checking it.
	 */
	@ApiField(name = "payment_type", intro = "支付方式 0:支付宝,1:财付通,3:充值券")
	private Integer paymentType;
	@ApiField(name = "price_amount", intro = "到账金额(元)")
	private Float priceAmount;

	/**
	 * Copies a bean.PayMent (version 1) or a recharge record of the pay database (version 2, its
	 * time in unix seconds); other types leave the fields as they were.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		// The two instanceof checks are tried in order. A null obj matches neither, so nothing
		// changes and filter is not called.
		if (obj instanceof cn.prirorio.mobilecms.bean.PayMent) {
			cn.prirorio.mobilecms.bean.PayMent payment = (cn.prirorio.mobilecms.bean.PayMent) obj;
			this.id = payment.getId();
			this.price = payment.getPrice();
			this.createtime = payment.getCreatetime();
			this.status = payment.getStatus();
			this.couponCode = payment.getCouponCode();
			this.paymentType = payment.getPaymentType();
			this.priceAmount = payment.getPriceAmount();
			// Filtering comes after the copy, so it acts on the values just copied rather than on
			// what the bean held before.
			FieldFilterUtil.filter(this, fields);
		} else if (obj instanceof VComicUserRechargeRecordsFh) {
			VComicUserRechargeRecordsFh record = (VComicUserRechargeRecordsFh) obj;
			this.id = record.getId();
			this.price = record.getPrice();
			// A null recharge time leaves createtime as it was (null on a new bean) instead of
			// failing while unboxing.
			if (record.getRechargeTime() != null) {
				// Seconds are turned into milliseconds, and the long literal keeps the product in
				// long arithmetic. For example, 1,500,000,000 s becomes 1,500,000,000,000 ms,
				// which is too large for an int.
				this.createtime = new Date(record.getRechargeTime() * 1000L);
			}
			this.status = record.getStatus();
			this.couponCode = record.getCouponCode();
			this.paymentType = record.getPaymentType();
			this.priceAmount = record.getPriceAmount();
			FieldFilterUtil.filter(this, fields);
		}
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public Integer getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	public Float getPriceAmount() {
		return priceAmount;
	}

	public void setPriceAmount(Float priceAmount) {
		this.priceAmount = priceAmount;
	}
}
