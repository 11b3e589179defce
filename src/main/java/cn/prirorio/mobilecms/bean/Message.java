/*
 * Holds one push message, with its type, its text, the ids it targets and its publishing flags, as
 * nullable fields behind plain accessors. The TYPE_ values are the codes that type is compared
 * with; the class reads none of them itself.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A push message. LinkTag rows of type 9 tie it to the apps it goes to; it is sent from
 * pubBegin on.
 */
public class Message {
	/**
	 * The type codes of pub.obj.Message: 1 app update, 3 comic update, 6 special update,
	 * 8 comic id, 9 link (url).
	 */
	public static int TYPE_APP_UPDATE = 1;
	/**
	 * The codes are not contiguous (1, 3, 6, 8, 9), so a range test alone cannot tell whether a
	 * type value is valid.
	 */
	public static int TYPE_COMIC_UPDATE = 3;
	public static int TYPE_SPECIAL_UPDATE = 6;
	public static int TYPE_COMIC_ID = 8;
	public static int TYPE_URL = 9;
	Integer id;
	Integer type;
	String title;
	String desc;
	String body;
	/**
	 * uri, comicId and specialId are independent; nothing here clears the unused ones when type
	 * changes.
	 */
	String uri;
	Integer comicId;
	Integer specialId;
	/**
	 * publish and isPush are separate Boolean flags, and either may be null, so a caller must
	 * handle null before using it as a condition.
	 */
	Boolean publish;
	Boolean isPush;
	/**
	 * pubBegin is returned by reference, so mutating that Date changes this message's start too.
	 */
	Date pubBegin;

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

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getBody() {
		return this.body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getUri() {
		return this.uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getSpecialId() {
		return this.specialId;
	}

	public void setSpecialId(Integer specialId) {
		this.specialId = specialId;
	}

	public Boolean getPublish() {
		return this.publish;
	}

	public void setPublish(Boolean publish) {
		this.publish = publish;
	}

	public Boolean getIsPush() {
		return this.isPush;
	}

	public void setIsPush(Boolean isPush) {
		this.isPush = isPush;
	}

	public Date getPubBegin() {
		return this.pubBegin;
	}

	public void setPubBegin(Date pubBegin) {
		this.pubBegin = pubBegin;
	}
}
