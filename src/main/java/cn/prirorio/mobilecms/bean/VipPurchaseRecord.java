/*
 * Holds one chapter taken under a VIP membership as a plain mutable bean, with unchecked getters
 * and setters. The record links to a membership through vipId and to content through comicId and
 * chapterId. The three String fields are left null until they are filled in.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A chapter taken with a VIP membership (vipId, the VipRechargeRecord); purchaseTime is in unix
 * seconds. iapid, chapterTitle and comicTitle are filled by the processes.
 */
public class VipPurchaseRecord {
	Integer id;
	/**
	 * This refers to the id of a VipRechargeRecord. Nothing here checks that such a record exists.
	 */
	Integer vipId;
	Integer comicId;
	Integer chapterId;
	/**
	 * A boxed Integer, so this stays null until it is set.
	 */
	Integer pageCount;
	/**
	 * This is an Integer of seconds, while VipRechargeRecord keeps rechargeTime as a Long.
	 * Comparisons between the two need the Integer widened first.
	 */
	Integer purchaseTime;
	/**
	 * This field is not set from the record's own columns.
	 */
	String iapid;
	String chapterTitle;
	String comicTitle;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getVipId() {
		return this.vipId;
	}

	public void setVipId(Integer vipId) {
		this.vipId = vipId;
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

	public Integer getPageCount() {
		return this.pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public Integer getPurchaseTime() {
		return this.purchaseTime;
	}

	public void setPurchaseTime(Integer purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public String getIapid() {
		return this.iapid;
	}

	public void setIapid(String iapid) {
		this.iapid = iapid;
	}

	public String getChapterTitle() {
		return this.chapterTitle;
	}

	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}

	public String getComicTitle() {
		return this.comicTitle;
	}

	public void setComicTitle(String comicTitle) {
		this.comicTitle = comicTitle;
	}
}
