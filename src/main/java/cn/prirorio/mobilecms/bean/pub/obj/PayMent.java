package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.Date;

/**
 * 充值记录: one top-up of a user.
 */
public class PayMent implements Serializable {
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
	@ApiField(name = "payment_type", intro = "支付方式 0:支付宝,1:财付通,3:充值券")
	private Integer paymentType;
	@ApiField(name = "price_amount", intro = "到账金额(元)")
	private Float priceAmount;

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
