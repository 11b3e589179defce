package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * Publishing and pricing of a comic, one row per comic (comicId is the comic's id).
 */
public class VComicPlus {
	/**
	 * publish of a published comic; priceType of a comic that is free for a time, or cut in price.
	 */
	public static int PUBLISH_STATUS_TRUE = 1;
	public static int PRICE_TYPE_FREE = 1;
	public static int PRICE_TYPE_DOWN = 2;
	Integer comicId;
	Integer publish;
	Integer check;
	Integer priceType;
	Integer freeChapter;
	Integer chapterCount;
	String iapid;
	String shotIntro;
	Date pubTime;

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getPublish() {
		return this.publish;
	}

	public void setPublish(Integer publish) {
		this.publish = publish;
	}

	public Integer getCheck() {
		return this.check;
	}

	public void setCheck(Integer check) {
		this.check = check;
	}

	public Integer getPriceType() {
		return this.priceType;
	}

	public void setPriceType(Integer priceType) {
		this.priceType = priceType;
	}

	public Integer getFreeChapter() {
		return this.freeChapter;
	}

	public void setFreeChapter(Integer freeChapter) {
		this.freeChapter = freeChapter;
	}

	public Integer getChapterCount() {
		return this.chapterCount;
	}

	public void setChapterCount(Integer chapterCount) {
		this.chapterCount = chapterCount;
	}

	public String getIapid() {
		return this.iapid;
	}

	public void setIapid(String iapid) {
		this.iapid = iapid;
	}

	public String getShotIntro() {
		return this.shotIntro;
	}

	public void setShotIntro(String shotIntro) {
		this.shotIntro = shotIntro;
	}

	public Date getPubTime() {
		return this.pubTime;
	}

	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}
}
