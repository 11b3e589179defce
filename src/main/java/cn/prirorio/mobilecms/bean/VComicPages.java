/*
 * Describes one page image of a chapter, with its size, dimensions and position, through plain
 * accessors. It also holds the shared type codes TYPE_COMIC and TYPE_MAG.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A page of a chapter; the page at position 0 is the chapter's cover. size is in bytes.
 */
public class VComicPages {
	/**
	 * Content types of comics, chapters and purchases: a comic or a magazine.
	 */
	public static int TYPE_COMIC = 0;
	public static int TYPE_MAG = 1;
	Integer id;
	Integer comicId;
	Integer chapterId;
	Integer position;
	String title;
	String picture;
	/**
	 * Width and height are Integers, so height / width is integer division. An 800 by 1200 page
	 * gives 1200 / 800 = 1, and the true ratio of 1.5 needs a cast to double first.
	 */
	Integer width;
	Integer height;
	/**
	 * This is Long, so sizes above Integer.MAX_VALUE bytes, about 2 GB, still fit.
	 */
	Long size;
	Integer recommendCount;
	/**
	 * The getter returns the stored Date itself, not a copy, so changing it changes the page.
	 */
	Date createtime;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getChapterId() {
		return this.chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getPosition() {
		return this.position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicture() {
		return this.picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public Integer getWidth() {
		return this.width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return this.height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public Long getSize() {
		return this.size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public Integer getRecommendCount() {
		return this.recommendCount;
	}

	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
