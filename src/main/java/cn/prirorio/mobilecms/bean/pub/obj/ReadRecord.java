/*
 * Holds a read record as nested Comic and ComicChapter objects plus a time and a platform code.
 * There is no addObjectData and no ApiClassField, unlike the beans beside it, so it is filled only
 * through its setters.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.Date;

/**
 * 阅读记录: the chapter of a comic a user read last, and when.
 */
public class ReadRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	@ApiField(name = "comic", intro = "漫画")
	private Comic comic;
	@ApiField(name = "chapter", intro = "章节")
	private ComicChapter chapter;
	@ApiField(name = "createtime", intro = "阅读时间")
	private Date createtime;
	/**
	 * The codes are the ones listed in the annotation. The setter accepts any Integer without
	 * checking it.
	 */
	@ApiField(name = "platform", intro = "平台 0:android,1:iphone,2:ipad,3:winphone,4:html5,5:网站")
	private Integer platform;

	public Comic getComic() {
		return comic;
	}

	public void setComic(Comic comic) {
		this.comic = comic;
	}

	public ComicChapter getChapter() {
		return chapter;
	}

	public void setChapter(ComicChapter chapter) {
		this.chapter = chapter;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Integer getPlatform() {
		return platform;
	}

	public void setPlatform(Integer platform) {
		this.platform = platform;
	}
}
