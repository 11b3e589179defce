package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * An advertisement: an app icon or a loading screen, as its type says. LinkTag rows of
 * type 10 tie it to the apps that show it.
 */
public class Ad {
	public static int TYPE_AD_APPICON = 1;
	public static int TYPE_AD_LOADING = 2;
	Integer id;
	Integer type;
	String title;
	String link;
	String thumb;
	Boolean publish;
	Date createtime;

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

	public String getLink() {
		return this.link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getThumb() {
		return this.thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public Boolean getPublish() {
		return this.publish;
	}

	public void setPublish(Boolean publish) {
		this.publish = publish;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
