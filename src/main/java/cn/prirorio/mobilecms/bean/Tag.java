/*
 * Holds one tag as nullable fields with plain accessors. parentId links tags into a tree, but
 * nothing here walks or checks that tree, so a missing parent or a cycle would go unnoticed.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A category tag of the legacy CMS. A child tag names its parent by parentId; higher index
 * values are listed first.
 */
public class Tag {
	Integer id;
	Integer parentId;
	String name;
	Integer type;
	Boolean publish;
	Integer index;
	/**
	 * count and titleLatest are plain settable fields; the class does not compute them from the
	 * tag's children or linked items.
	 */
	Integer count;
	String titleLatest;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getParentId() {
		return this.parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Boolean getPublish() {
		return this.publish;
	}

	public void setPublish(Boolean publish) {
		this.publish = publish;
	}

	public Integer getIndex() {
		return this.index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public Integer getCount() {
		return this.count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getTitleLatest() {
		return this.titleLatest;
	}

	public void setTitleLatest(String titleLatest) {
		this.titleLatest = titleLatest;
	}
}
