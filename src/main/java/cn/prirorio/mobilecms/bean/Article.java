/*
 * Carries one legacy article row with its pricing, rating and publishing state, and its chapters
 * in listChapter. Every field is a boxed type, so an unset value reads as null and must be checked
 * before unboxing.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;
import java.util.List;

/**
 * A legacy CMS article: a magazine issue (menuId Menu.MENU_ARTICLE) or a comic
 * (Menu.MENU_COMIC), with its chapters.
 */
public class Article {
	Integer id;
	Integer menuId;
	String title;
	String desc;
	String author;
	String thumb;
	Integer number;
	Integer volYear;
	String iapid;
	/**
	 * price and priceChapter are Float, so amounts are binary fractions: 0.1f is not exact, and a
	 * sum of many can drift.
	 */
	Float price;
	/**
	 * priceChapter is the per-chapter price that is copied onto each Chapter's unstored price
	 * field.
	 */
	Float priceChapter;
	/**
	 * freeChapter feeds each Chapter's unstored isfree flag.
	 */
	Integer freeChapter;
	/**
	 * isfree, isOver, recommend and publish are Boolean, so null is a third state besides true and
	 * false; Boolean.TRUE.equals(x) tests them without unboxing.
	 */
	Boolean isfree;
	Boolean isOver;
	Boolean recommend;
	Boolean publish;
	Float point;
	Integer pointNumber;
	Integer commentCount;
	/**
	 * pubTime, releaseTime and createtime are three separate dates, and none is derived from
	 * another here.
	 */
	Date pubTime;
	Date releaseTime;
	Date createtime;
	/**
	 * There is no default list: listChapter is null until setListChapter is called.
	 */
	List<Chapter> listChapter;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getAuthor() {
		return this.author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getThumb() {
		return this.thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Integer getVolYear() {
		return this.volYear;
	}

	public void setVolYear(Integer volYear) {
		this.volYear = volYear;
	}

	public String getIapid() {
		return this.iapid;
	}

	public void setIapid(String iapid) {
		this.iapid = iapid;
	}

	public Float getPrice() {
		return this.price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getPriceChapter() {
		return this.priceChapter;
	}

	public void setPriceChapter(Float priceChapter) {
		this.priceChapter = priceChapter;
	}

	public Integer getFreeChapter() {
		return this.freeChapter;
	}

	public void setFreeChapter(Integer freeChapter) {
		this.freeChapter = freeChapter;
	}

	public Boolean getIsfree() {
		return this.isfree;
	}

	public void setIsfree(Boolean isfree) {
		this.isfree = isfree;
	}

	public Boolean getIsOver() {
		return this.isOver;
	}

	public void setIsOver(Boolean isOver) {
		this.isOver = isOver;
	}

	public Boolean getRecommend() {
		return this.recommend;
	}

	public void setRecommend(Boolean recommend) {
		this.recommend = recommend;
	}

	public Boolean getPublish() {
		return this.publish;
	}

	public void setPublish(Boolean publish) {
		this.publish = publish;
	}

	public Float getPoint() {
		return this.point;
	}

	public void setPoint(Float point) {
		this.point = point;
	}

	public Integer getPointNumber() {
		return this.pointNumber;
	}

	public void setPointNumber(Integer pointNumber) {
		this.pointNumber = pointNumber;
	}

	public Integer getCommentCount() {
		return this.commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public Date getPubTime() {
		return this.pubTime;
	}

	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}

	public Date getReleaseTime() {
		return this.releaseTime;
	}

	public void setReleaseTime(Date releaseTime) {
		this.releaseTime = releaseTime;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public List<Chapter> getListChapter() {
		return this.listChapter;
	}

	public void setListChapter(List<Chapter> listChapter) {
		this.listChapter = listChapter;
	}
}
