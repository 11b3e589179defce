package cn.prirorio.mobilecms.bean;

/**
 * The creation record of a chapter as the pay database holds it, sharing the chapter's id
 * (chapterId). price is in fen.
 */
public class VComicCreationChapterFh {
	Integer chapterId;
	Boolean chargeable;
	Integer price;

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
}
