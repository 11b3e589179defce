/*
 * Holds one wallpaper record as a plain mutable bean, with a getter and setter for each field that
 * store and return the value unchanged and perform no checks. Any field may therefore be null.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A wallpaper. theme is a bit mask of its categories; publishTime is in unix seconds.
 */
public class VComicWallpaper {
	/**
	 * The fields are package-private, so code in this package can read them directly, bypassing
	 * the accessors.
	 */
	Integer id;
	String title;
	String description;
	String tags;
	/**
	 * Being an Integer rather than an int, theme may be null, and code that unboxes it must handle
	 * that case.
	 */
	Integer theme;
	String phone1;
	String pad1;
	Integer download;
	/**
	 * An Integer of seconds can go no higher than 2147483647.
	 */
	Integer publishTime;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTags() {
		return this.tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public Integer getTheme() {
		return this.theme;
	}

	public void setTheme(Integer theme) {
		this.theme = theme;
	}

	public String getPhone1() {
		return this.phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPad1() {
		return this.pad1;
	}

	public void setPad1(String pad1) {
		this.pad1 = pad1;
	}

	public Integer getDownload() {
		return this.download;
	}

	public void setDownload(Integer download) {
		this.download = download;
	}

	public Integer getPublishTime() {
		return this.publishTime;
	}

	public void setPublishTime(Integer publishTime) {
		this.publishTime = publishTime;
	}
}
