/*
 * Holds one favourite as a plain bean linking a user id to a comic id.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A comic a user keeps as a favourite; createTime is in unix seconds.
 */
public class VComicFavoriteFh {
	Integer id;
	Integer userId;
	Integer comicId;
	/**
	 * Seconds are held in an Integer. Multiply by 1000L, not 1000, to get Date milliseconds, since
	 * any value above 2,147,483 overflows int when multiplied by 1000.
	 */
	Integer createTime;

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

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(Integer createTime) {
		this.createTime = createTime;
	}
}
