/*
 * Holds one news item's text, link, two thumbnail paths, sort index and dates as nullable fields
 * with plain accessors and no logic.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A news item. LinkTag rows of type 8 tie it to the apps that show it.
 */
public class News {
	Integer id;
	String title;
	String author;
	String desc;
	String link;
	/**
	 * thumbHome and thumbDetail are two separate strings; neither is derived from the other.
	 */
	String thumbHome;
	String thumbDetail;
	/**
	 * index is an Integer and may be null, so any sort by it must decide where unset items go.
	 */
	Integer index;
	Boolean publish;
	/**
	 * pubBegin and createtime are independent mutable Dates handed out by reference. The class
	 * does not check that one comes before the other.
	 */
	Date pubBegin;
	Date createtime;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getLink() {
		return this.link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getThumbHome() {
		return this.thumbHome;
	}

	public void setThumbHome(String thumbHome) {
		this.thumbHome = thumbHome;
	}

	public String getThumbDetail() {
		return this.thumbDetail;
	}

	public void setThumbDetail(String thumbDetail) {
		this.thumbDetail = thumbDetail;
	}

	public Integer getIndex() {
		return this.index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public Boolean getPublish() {
		return this.publish;
	}

	public void setPublish(Boolean publish) {
		this.publish = publish;
	}

	public Date getPubBegin() {
		return this.pubBegin;
	}

	public void setPubBegin(Date pubBegin) {
		this.pubBegin = pubBegin;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
