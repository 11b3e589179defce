/*
 * Copies a VComicWallpaper entity into an API-facing wallpaper bean. It turns the stored image
 * file names into hash-bucketed relative paths, then trims the bean to the requested fields
 * through FieldFilterUtil. The annotations describe each exposed field, plus the image host and
 * thumbnail pairings the API layer uses. Callers create the bean and call addObjectData once; the
 * getters and setters only expose the fields.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicWallpaper;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name = "壁纸", intro = "手机壁纸", host = "fh", imgPath = "wallpaper",
		thumbs = "src:pad;coolthumb:padT;src:phone;coolthumb:phoneT")
public class Wallpaper implements Bean, Serializable {
	@ApiField(name = "id", intro = "ID", demo = "12")
	Integer id;
	@ApiField(name = "title", intro = "标题", demo = "标题")
	String title;
	@ApiField(name = "tags", intro = "标签", demo = "标签")
	String tags;
	@ApiField(name = "description", intro = "描述", demo = "描述内容这是一个神奇的图片")
	String description;
	@ApiField(name = "publishTime", intro = "发布时间", demo = "2012-02-02 12:12:12")
	Integer publishTime;
	@ApiField(name = "download", intro = "下载次数", demo = "12")
	Integer download;
	@ApiField(name = "pad", demo = "http://", intro = "pad大图")
	String pad;
	@ApiField(name = "pad_t", demo = "http://", intro = "pad小图")
	String padT;
	@ApiField(name = "phone", demo = "http://", intro = "手机大图")
	String phone;
	@ApiField(name = "phone_t", demo = "http://", intro = "手机小图")
	String phoneT;

	@ApiField(name = "comment", intro = "评论次数", demo = "12")
	Integer comment;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(Integer publishTime) {
		this.publishTime = publishTime;
	}

	public Integer getDownload() {
		return download;
	}

	public void setDownload(Integer download) {
		this.download = download;
	}

	public String getPad() {
		return pad;
	}

	public void setPad(String pad) {
		this.pad = pad;
	}

	public String getPadT() {
		return padT;
	}

	public void setPadT(String padT) {
		this.padT = padT;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhoneT() {
		return phoneT;
	}

	public void setPhoneT(String phoneT) {
		this.phoneT = phoneT;
	}

	/**
	 * Accepts only an object whose runtime class is exactly VComicWallpaper. A subclass or any
	 * other type is only logged, which leaves every field unset and skips the filter. A null obj
	 * throws NullPointerException at getClass().
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if (obj.getClass() == VComicWallpaper.class) {
			VComicWallpaper objc = (VComicWallpaper) obj;
			id = objc.getId();
			title = objc.getTitle();
			tags = objc.getTags();
			description = objc.getDescription();
			publishTime = objc.getPublishTime();
			download = objc.getDownload();
			// The path prefix comes from the MD5 of the id's decimal text. The first two and next
			// two characters become two directory levels, so a hash beginning "ab12" gives
			// "ab/12/". id must be assigned before this line, and the hash text needs at least
			// four characters or substring throws.
			String md5id = FormatText.Md5(id + "");
			String md5path = md5id.substring(0, 2) + "/"
					+ md5id.substring(2, 4) + "/";
			pad = md5path + objc.getPad1();
			padT = md5path + objc.getPad1();
			// comment is not read from the source, so this bean always reports zero.
			this.comment = 0;
			phone = md5path + objc.getPhone1();
			phoneT = md5path + objc.getPhone1();
			// Filtering runs last so that it acts on the fully populated bean.
			FieldFilterUtil.filter(this, fields);
		} else {
			Logger.getLogger(this.getClass().getName())
					.info("不支持对象" + obj.getClass());
		}
	}

	public Integer getComment() {
		return comment;
	}

	public void setComment(Integer comment) {
		this.comment = comment;
	}
}
