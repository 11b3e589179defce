/*
 * Builds the API view of an order from an exact cn.prirorio.mobilecms.bean.Order. addObjectData
 * copies only id, price and status, then passes the object and field list to
 * FieldFilterUtil.filter. isBuy and products keep whatever they held before the call, and any
 * other argument type is only logged.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * API view of an order, filled from cn.prirorio.mobilecms.bean.Order.
 */
@ApiClassField(intro = "订单", name = "订单", host = "all")
public class Order implements Bean, Serializable {

	@ApiField(name = "id", intro = "订单ID", demo = "123")
	Integer id;
	@ApiField(name = "price", intro = "总价格", demo = "12.12")
	Float price;
	@ApiField(name = "is_buy", intro = "是否已经购买", demo = "false")
	Boolean isBuy;
	/**
	 * Copied as is from the source order's status, with no mapping applied here.
	 */
	@ApiField(name = "status", intro = "购买状态,见Status", demo = "2")
	Integer status;
	/**
	 * Starts as an empty list, so getProducts returns a non-null list until setProducts is given
	 * null.
	 */
	@ApiField(name = "products", intro = "订单中的商品", demo = "")
	List<Product> products = new ArrayList<Product>();

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Exact class match, so subclasses are rejected, and a null obj throws
		// NullPointerException.
		if (obj.getClass() == cn.prirorio.mobilecms.bean.Order.class) {
			cn.prirorio.mobilecms.bean.Order objc = (cn.prirorio.mobilecms.bean.Order) obj;
			this.id = objc.getId();
			this.price = objc.getPrice();
			this.status = objc.getStatus();
			FieldFilterUtil.filter(this, fields);
		} else {
			Logger.getLogger(this.getClass().getName()).info("只支持Order对象");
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

	public Boolean getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(Boolean isBuy) {
		this.isBuy = isBuy;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}
}
