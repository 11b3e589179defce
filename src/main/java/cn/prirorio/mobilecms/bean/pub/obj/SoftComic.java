/*
 * Copies a VComicComics into the recommended-comic bean (id, name as title, cover, latest chapter
 * title) and then filters the fields. Any other class is only logged.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * A comic the store page recommends: its cover and latest chapter.
 */
@ApiClassField(name = "推荐漫画", host = "fh", intro = "推荐漫画", thumbs = "comic:cover", imgPath = "article")
public class SoftComic implements Bean, Serializable {
	private static final long serialVersionUID = 1L;
	@ApiField(name = "id", intro = "漫画ID", demo = "123")
	Integer id;
	@ApiField(name = "title", intro = "漫画标题", demo = "奥运股事")
	String title;
	@ApiField(name = "cover", intro = "封面图片", demo = "http://abc.action?name=afeawef.jpg")
	String cover;
	@ApiField(name = "title_last_chapter", intro = "最后更新的章节标题", demo = "第2章")
	String titleLastChapter;

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Only the exact class matches, so a subclass falls through to the log. A null obj throws
		// NullPointerException.
		if (obj.getClass() == VComicComics.class) {
			VComicComics src = (VComicComics) obj;
			this.id = src.getId();
			// The source's name becomes the published title.
			this.title = src.getName();
			this.cover = src.getCover();
			this.titleLastChapter = src.getTitleLastChapter();
			FieldFilterUtil.filter(this, fields);
		} else {
			// An unsupported source leaves the fields untouched and skips the filter.
			Logger.getLogger(getClass().getName()).info("只支持VComicComics对象");
		}
	}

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

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getTitleLastChapter() {
		return titleLastChapter;
	}

	public void setTitleLastChapter(String titleLastChapter) {
		this.titleLastChapter = titleLastChapter;
	}
}
