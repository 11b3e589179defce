/*
 * Holds one channel of the QR code magazine pages: its type, title, intro, icon and link.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A channel of the QR code (2D) magazine pages.
 */
public class D2Channel {
	Integer id;
	/**
	 * type is a boxed Integer with no constants defined here, so null is possible.
	 */
	Integer type;
	String title;
	String intro;
	String icon;
	/**
	 * linkUrl is stored as plain text, and nothing here checks that it is a valid address.
	 */
	String linkUrl;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntro() {
		return this.intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLinkUrl() {
		return this.linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
