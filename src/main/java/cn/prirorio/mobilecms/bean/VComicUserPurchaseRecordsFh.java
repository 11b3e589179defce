package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A purchase of a user: a chapter (contentType TYPE_CHAPTER, contentId the chapter, creationId
 * its comic) or a magazine (TYPE_MAG, contentId the magazine). title, chapterTitle and iapid are
 * filled by OrdersGetProcess.
 */
public class VComicUserPurchaseRecordsFh {
	/**
	 * contentType of a chapter or a magazine purchase, and the status of a completed purchase.
	 */
	public static int TYPE_CHAPTER = 0;
	public static int TYPE_MAG = 1;
	public static int STATUS_SUCCESS = 0;
	Integer id;
	Integer userId;
	Integer contentType;
	Integer contentId;
	Integer creationId;
	Integer status;
	/**
	 * A Date: OrdersGetProcess compares it with the request's begin and end times.
	 */
	Date purchaseTime;
	String title;
	String chapterTitle;
	String iapid;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getContentType() {
		return this.contentType;
	}

	public void setContentType(Integer contentType) {
		this.contentType = contentType;
	}

	public Integer getContentId() {
		return this.contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	public Integer getCreationId() {
		return this.creationId;
	}

	public void setCreationId(Integer creationId) {
		this.creationId = creationId;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getPurchaseTime() {
		return this.purchaseTime;
	}

	public void setPurchaseTime(Date purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getChapterTitle() {
		return this.chapterTitle;
	}

	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}

	public String getIapid() {
		return this.iapid;
	}

	public void setIapid(String iapid) {
		this.iapid = iapid;
	}
}
