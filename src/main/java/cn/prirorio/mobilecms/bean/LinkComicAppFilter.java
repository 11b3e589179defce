package cn.prirorio.mobilecms.bean;

/**
 * A comic kept out of an app's lists; type 1 hides it from the magazine list.
 */
public class LinkComicAppFilter {
	Integer id;
	Integer comicId;
	Integer type;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
