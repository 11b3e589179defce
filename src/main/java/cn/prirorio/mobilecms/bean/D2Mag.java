/*
 * Holds one issue of a QR code magazine: title, intro, cover, numbering, release date and view
 * count.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * An issue of a QR code magazine, with the number of times it was viewed.
 */
public class D2Mag {
	Integer id;
	String title;
	String intro;
	String cover;
	/**
	 * year, vol and volTotal are three independent Integers, and nothing here keeps vol within
	 * volTotal.
	 */
	Integer year;
	Integer vol;
	Integer volTotal;
	/**
	 * releaseTime and createtime are separate Dates, and neither is set from the other.
	 */
	Date releaseTime;
	/**
	 * viewCount is an Integer, so a null count must be taken as 0 before anything is added to it.
	 */
	Integer viewCount;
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

	public String getIntro() {
		return this.intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getCover() {
		return this.cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public Integer getYear() {
		return this.year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getVol() {
		return this.vol;
	}

	public void setVol(Integer vol) {
		this.vol = vol;
	}

	public Integer getVolTotal() {
		return this.volTotal;
	}

	public void setVolTotal(Integer volTotal) {
		this.volTotal = volTotal;
	}

	public Date getReleaseTime() {
		return this.releaseTime;
	}

	public void setReleaseTime(Date releaseTime) {
		this.releaseTime = releaseTime;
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
