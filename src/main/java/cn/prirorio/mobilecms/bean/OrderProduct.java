/*
 * Holds one product line of an order as nullable fields with plain accessors; orderId links it to
 * its order. userId, status and createtime are stored on the product itself, so they can differ
 * from the order's values and must be set on both rows where they should match.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * One product of an Order: a magazine, a comic chapter or a visual.
 */
public class OrderProduct {
	Integer id;
	Integer orderId;
	Integer userId;
	Integer type;
	/**
	 * articleId, chapterId and detailId can all be set at once. A caller uses type to tell which
	 * one names the product, and the class does not check them against it.
	 */
	Integer articleId;
	Integer chapterId;
	Integer detailId;
	String title;
	Integer status;
	Date createtime;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getOrderId() {
		return this.orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getArticleId() {
		return this.articleId;
	}

	public void setArticleId(Integer articleId) {
		this.articleId = articleId;
	}

	public Integer getChapterId() {
		return this.chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getDetailId() {
		return this.detailId;
	}

	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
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
