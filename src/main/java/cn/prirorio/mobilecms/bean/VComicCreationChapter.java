/*
 * Holds a chapter's pricing and status flags as boxed values with plain accessors and no checks.
 */
package cn.prirorio.mobilecms.bean;

/**
 * The creation record of a chapter, sharing the chapter's id (chapterId). price is in fen.
 */
public class VComicCreationChapter {
	Integer chapterId;
	Boolean chargeable;
	/**
	 * This is Integer, unlike the Float price of VComicComics, so a value moved between them must
	 * be converted, not just cast.
	 */
	Integer price;
	/**
	 * These are three separate status codes with no constants defined here, and each is null until
	 * set.
	 */
	Integer checkStatus;
	Integer shieldStatus;
	Integer deleteStatus;

	public Integer getChapterId() {
		return this.chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Boolean getChargeable() {
		return this.chargeable;
	}

	public void setChargeable(Boolean chargeable) {
		this.chargeable = chargeable;
	}

	public Integer getPrice() {
		return this.price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getCheckStatus() {
		return this.checkStatus;
	}

	public void setCheckStatus(Integer checkStatus) {
		this.checkStatus = checkStatus;
	}

	public Integer getShieldStatus() {
		return this.shieldStatus;
	}

	public void setShieldStatus(Integer shieldStatus) {
		this.shieldStatus = shieldStatus;
	}

	public Integer getDeleteStatus() {
		return this.deleteStatus;
	}

	public void setDeleteStatus(Integer deleteStatus) {
		this.deleteStatus = deleteStatus;
	}
}
