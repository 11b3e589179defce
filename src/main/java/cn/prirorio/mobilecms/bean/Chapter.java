package cn.prirorio.mobilecms.bean;

import java.util.List;

/**
 * A chapter of a legacy Article (of a comic, or of a magazine under a Column), with its
 * details (pages).
 */
public class Chapter {
	Integer id;
	Integer articleId;
	Integer columnId;
	Integer menuId;
	String title;
	String author;
	Integer vol;
	Integer countPage;
	Boolean publish;
	List<Detail> listDetail;
	// Set from the article's priceChapter (PriceBuyUtil, PayOrderAddProcess), not stored.
	Float price;
	// Set from the article's free chapters (PriceBuyUtil), not stored.
	Boolean isfree;
	// Whether the user has bought it, set by SuperDao.initIsBuy; not stored.
	Boolean isBuy;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getArticleId() {
		return this.articleId;
	}

	public void setArticleId(Integer articleId) {
		this.articleId = articleId;
	}

	public Integer getColumnId() {
		return this.columnId;
	}

	public void setColumnId(Integer columnId) {
		this.columnId = columnId;
	}

	public Integer getMenuId() {
		return this.menuId;
	}

	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return this.author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Integer getVol() {
		return this.vol;
	}

	public void setVol(Integer vol) {
		this.vol = vol;
	}

	public Integer getCountPage() {
		return this.countPage;
	}

	public void setCountPage(Integer countPage) {
		this.countPage = countPage;
	}

	public Boolean getPublish() {
		return this.publish;
	}

	public void setPublish(Boolean publish) {
		this.publish = publish;
	}

	public List<Detail> getListDetail() {
		return this.listDetail;
	}

	public void setListDetail(List<Detail> listDetail) {
		this.listDetail = listDetail;
	}

	public Float getPrice() {
		return this.price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Boolean getIsfree() {
		return this.isfree;
	}

	public void setIsfree(Boolean isfree) {
		this.isfree = isfree;
	}

	public Boolean getIsBuy() {
		return this.isBuy;
	}

	public void setIsBuy(Boolean isBuy) {
		this.isBuy = isBuy;
	}
}
