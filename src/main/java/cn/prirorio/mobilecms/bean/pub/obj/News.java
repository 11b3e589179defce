/*
 * Builds the API view of a rotating home-page picture news item from an exact
 * cn.prirorio.mobilecms.bean.News. Each thumbnail name becomes a path. A bare file name gets a
 * prefix that FormatText.getPathFromDate derives from the source's creation time, while a name
 * that already holds a slash is kept as it is. Link, desc, author and the pubBegin time are copied
 * unchanged before FieldFilterUtil.filter runs on the finished object.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.Serializable;
import java.util.Date;
import java.util.logging.Logger;

@ApiClassField(intro = "首页轮转图片新闻", name = "图片新闻", host = "all", imgPath = "news", thumbs = "news:img;news2:img2")
public class News implements Bean, Serializable {
	@ApiField(name = "id", intro = "新闻ID", demo = "123")
	private Integer id;
	@ApiField(name = "img", intro = "主图地址,形状为横条", demo = "http://w.jpg")
	private String img;
	@ApiField(name = "img2", intro = "内容插图地址,形状为标准", demo = "http://w.jpg")
	private String img2;
	@ApiField(name = "title", intro = "新闻标题", demo = "大新闻")
	String title;
	@ApiField(name = "pub_time", intro = "发布时间", demo = "发布时间")
	private Date pubTime;
	@ApiField(name = "desc", intro = "新闻详细内容", demo = "新闻详细内容")
	private String desc;
	@ApiField(name = "link", intro = "更多详细内容的跳转链接", demo = "http://www.baidu.com")
	private String link;
	@ApiField(name = "author", intro = "作者", demo = "作者甲")
	private String author;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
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

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public Date getPubTime() {
		return pubTime;
	}

	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImg2() {
		return img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Only an exact cn.prirorio.mobilecms.bean.News is copied. Anything else is logged and
		// ignored.
		if (obj.getClass() == cn.prirorio.mobilecms.bean.News.class) {
			cn.prirorio.mobilecms.bean.News srcnews = (cn.prirorio.mobilecms.bean.News) obj;
			this.id = srcnews.getId();
			this.title = srcnews.getTitle();
			// Example: a.jpg has no slash and gets the creation-date path in front, while
			// img/a.jpg is used unchanged. A null thumbnail name throws NullPointerException here.
			if (srcnews.getThumbHome().indexOf("/") == -1) {
				this.img = FormatText.getPathFromDate(srcnews.getCreatetime())
						+ srcnews.getThumbHome();
			} else {
				this.img = srcnews.getThumbHome();
			}
			// The detail image follows the same rule but is checked on its own, so one image can
			// be prefixed while the other is not.
			if (srcnews.getThumbDetail().indexOf("/") == -1) {
				this.img2 = FormatText.getPathFromDate(srcnews.getCreatetime())
						+ srcnews.getThumbDetail();
			} else {
				this.img2 = srcnews.getThumbDetail();
			}
			this.link = srcnews.getLink();
			this.desc = srcnews.getDesc();
			// pubTime takes the source's pubBegin value.
			this.pubTime = srcnews.getPubBegin();
			this.author=srcnews.getAuthor();
			// Runs after every assignment so it sees the finished values.
			FieldFilterUtil.filter(this, fields);
		} else {
			Logger.getLogger(this.getClass().getName()).info("只支持News对象");
		}
	}
}
