package cn.prirorio.mobilecms.bean;

/**
 * The creation record of a comic as the pay database holds it, sharing the comic's id (comicId).
 * priceMode 1 sells it by chapter, 2 as a whole.
 */
public class VComicCreationFh {
	Integer comicId;
	Integer checkStatus;
	Integer shieldStatus;
	Integer deleteStatus;
	Integer priceMode;

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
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

	public Integer getPriceMode() {
		return this.priceMode;
	}

	public void setPriceMode(Integer priceMode) {
		this.priceMode = priceMode;
	}
}
