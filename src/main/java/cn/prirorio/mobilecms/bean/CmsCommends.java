/*
 * Holds one entry of a recommendation module: its title, picture and link.
 */
package cn.prirorio.mobilecms.bean;

/**
 * An entry of a CMS recommendation module (module 60 holds the wallpaper ads), shown in
 * position order.
 */
public class CmsCommends {
	Integer id;
	/**
	 * Entries are picked by moduleId and ordered by position, and both are Integer, so either may
	 * be null.
	 */
	Integer moduleId;
	Integer position;
	String title;
	/**
	 * picture and link are plain strings, and no format is checked here.
	 */
	String picture;
	String link;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getModuleId() {
		return this.moduleId;
	}

	public void setModuleId(Integer moduleId) {
		this.moduleId = moduleId;
	}

	public Integer getPosition() {
		return this.position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicture() {
		return this.picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getLink() {
		return this.link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
