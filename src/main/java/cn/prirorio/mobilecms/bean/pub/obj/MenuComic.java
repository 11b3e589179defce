/*
 * Holds the comic id, title, last chapter title and icon that are exposed under the ApiField
 * names, each with a plain getter and setter. addObjectData accepts only an object whose class is
 * exactly Article; any other type is logged and the fields are left as they are.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(imgPath = "article", intro = "按钮漫画", name = "按钮漫画", thumbs = "comic:cover;comic_share:coverShare", host = "fh")
public class MenuComic implements Bean, Serializable {

	/**
	 * Fixed version id for Java serialization, used because the class implements Serializable.
	 */
	private static final long serialVersionUID = 1L;
	@ApiField(name = "comic_id", intro = "漫画ID", demo = "123")
	private Integer comicId;
	@ApiField(name = "title", intro = "漫画标题", demo = "奥运股事")
	String title;
	@ApiField(name = "last_chapter_title", intro = "章节名称", demo = "章节名称")
	String lastChapterTitle;
	@ApiField(name = "icon", intro = "icon", demo = "true")
	String icon;


	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Exact class match, so Article subclasses fall to the logging branch, and a null obj
		// throws NullPointerException.
		if (obj.getClass() == Article.class) {
		} else {
			Logger.getLogger(this.getClass().getName())
					.info("只支持Article对象");
		}

	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLastChapterTitle() {
		return lastChapterTitle;
	}

	public void setLastChapterTitle(String lastChapterTitle) {
		this.lastChapterTitle = lastChapterTitle;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
	
}
