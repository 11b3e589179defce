package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;

/**
 * A comic the store page recommends: its cover and latest chapter.
 */
@ApiClassField(name = "推荐漫画", host = "fh", intro = "推荐漫画", thumbs = "comic:cover", imgPath = "article")
public class SoftComic implements Serializable {
	private static final long serialVersionUID = 1L;
	@ApiField(name = "id", intro = "漫画ID", demo = "123")
	Integer id;
	@ApiField(name = "title", intro = "漫画标题", demo = "奥运股事")
	String title;
	@ApiField(name = "cover", intro = "封面图片", demo = "http://abc.action?name=afeawef.jpg")
	String cover;
	@ApiField(name = "title_last_chapter", intro = "最后更新的章节标题", demo = "第2章")
	String titleLastChapter;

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
