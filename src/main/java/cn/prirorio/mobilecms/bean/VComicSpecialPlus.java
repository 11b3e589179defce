/*
 * Holds the display data of a special as a plain bean: title, intro, two image strings, a link and
 * a creation time. Each has a plain getter and setter with no checks.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * The page of a special, one row per special (specialId is the special's id).
 */
public class VComicSpecialPlus {
	Integer specialId;
	Integer kind;
	String title;
	String intro;
	String img;
	/**
	 * This is a second image string kept beside img; the two are independent, and either may be
	 * null.
	 */
	String img2;
	String linkUrl;
	/**
	 * This is separate from VComicSpecial.publishtime, and nothing here derives one from the
	 * other.
	 */
	Date createtime;

	public Integer getSpecialId() {
		return this.specialId;
	}

	public void setSpecialId(Integer specialId) {
		this.specialId = specialId;
	}

	public Integer getKind() {
		return this.kind;
	}

	public void setKind(Integer kind) {
		this.kind = kind;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntro() {
		return this.intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getImg() {
		return this.img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImg2() {
		return this.img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getLinkUrl() {
		return this.linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
