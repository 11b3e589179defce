/*
 * Holds the pay database's page record, a subset of VComicPages. It has the picture with its width
 * and height but no position, title, size, recommendCount or createtime, so page order cannot be
 * taken from it.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A page of a chapter as the pay database holds it.
 */
public class VComicPagesFh {
	Integer id;
	Integer comicId;
	Integer chapterId;
	String picture;
	/**
	 * This is boxed like the other fields, so a missing dimension reads as null, not 0.
	 */
	Integer width;
	Integer height;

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
}
