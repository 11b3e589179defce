/*
 * Holds one chapter of a QR code magazine issue, tied to that issue by magId.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A chapter of a QR code magazine (D2Mag), with the number of times it was viewed.
 */
public class D2Chapter {
	Integer id;
	/**
	 * magId holds the id of the D2Mag this chapter belongs to.
	 */
	Integer magId;
	String title;
	String intro;
	String img;
	/**
	 * viewCount is an Integer, so adding one to a null count throws NullPointerException; treat
	 * null as 0 first.
	 */
	Integer viewCount;
	Date createtime;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getMagId() {
		return this.magId;
	}

	public void setMagId(Integer magId) {
		this.magId = magId;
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

	public Integer getViewCount() {
		return this.viewCount;
	}

	public void setViewCount(Integer viewCount) {
		this.viewCount = viewCount;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
