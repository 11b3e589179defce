package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A user's order for a magazine, comic chapters or a visual (menuId says which). Its
 * products are the OrderProduct rows with its id.
 */
public class Order {
	public static int STATUS_DEFAULT_NOT_CHECK = 0;
	/** A paid order, and its products (SuperDao.buy). */
	public static int STATUS_PAID = 1;
	Integer id;
	Integer userId;
	Integer menuId;
	Integer type;
	Float price;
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

	public Integer getMenuId() {
		return this.menuId;
	}

	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Float getPrice() {
		return this.price;
	}

	public void setPrice(Float price) {
		this.price = price;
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
