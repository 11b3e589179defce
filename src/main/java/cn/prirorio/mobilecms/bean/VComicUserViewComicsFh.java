/*
 * Holds one reading record, recording which user read which chapter of which comic, on what
 * platform and when, as a plain bean.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A chapter a user (uid) read; createtime is in unix seconds and plantform the reading
 * platform.
 */
public class VComicUserViewComicsFh {
	Integer id;
	/**
	 * Named uid, unlike the userId field of the other Fh beans, so mapping code must call getUid.
	 */
	Integer uid;
	Integer comicId;
	Integer chapterId;
	/**
	 * Integer seconds: multiply by 1000L for Date milliseconds, since int arithmetic overflows for
	 * any value above 2,147,483.
	 */
	Integer createtime;
	Integer plantform;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUid() {
		return this.uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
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

	public Integer getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Integer createtime) {
		this.createtime = createtime;
	}

	public Integer getPlantform() {
		return this.plantform;
	}

	public void setPlantform(Integer plantform) {
		this.plantform = plantform;
	}
}
