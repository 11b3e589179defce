/*
 * Holds one detail row as mutable fields with a getter and setter each and no logic of its own.
 * The fields are package-private, so other classes in this package can read and write them
 * directly without the accessors.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A detail of a legacy Article: a page of a chapter, a home page item or a visual, as its
 * menuId says.
 */
public class Detail {
	/**
	 * Every field starts as null. A caller that unboxes one, such as getId() into an int, throws
	 * NullPointerException if it was never set.
	 */
	Integer id;
	Integer articleId;
	Integer chapterId;
	Integer menuId;
	String title;
	String author;
	String desc;
	String thumb;
	Integer imgWidth;
	Integer imgHeight;
	Integer index;
	/**
	 * isfree and publish are Boolean, not boolean, so null is a third state that must be handled
	 * before either is tested in a condition.
	 */
	Boolean isfree;
	Boolean publish;
	/**
	 * point and pointNumber are kept exactly as set; the class computes neither from the other.
	 */
	Float point;
	Integer pointNumber;
	Integer commentCount;
	/**
	 * pubTime is a mutable java.util.Date held by reference, so a caller that changes the object
	 * returned by getPubTime also changes this detail.
	 */
	Date pubTime;
	// Its tag (a LinkTag of type 3), set by MagHotDetailsGetProcess; not stored.
	Integer catId;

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

	public Integer getChapterId() {
		return this.chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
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

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getThumb() {
		return this.thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public Integer getImgWidth() {
		return this.imgWidth;
	}

	public void setImgWidth(Integer imgWidth) {
		this.imgWidth = imgWidth;
	}

	public Integer getImgHeight() {
		return this.imgHeight;
	}

	public void setImgHeight(Integer imgHeight) {
		this.imgHeight = imgHeight;
	}

	public Integer getIndex() {
		return this.index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public Boolean getIsfree() {
		return this.isfree;
	}

	public void setIsfree(Boolean isfree) {
		this.isfree = isfree;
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

	public Integer getCatId() {
		return this.catId;
	}

	public void setCatId(Integer catId) {
		this.catId = catId;
	}
}
