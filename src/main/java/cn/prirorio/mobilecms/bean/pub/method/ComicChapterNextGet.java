/*
 * Holds the request parameters for the API method keyed comic.chapter.next.get, whose annotation
 * text reads "get the chapter after the current one" and whose reply type is
 * ComicChapterNextGetResponse. Each field has an @ApiField giving its public name, type, demo
 * value, default and whether it is required, and a plain getter and setter pair so the parameters
 * can be filled and read as a bean.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicChapterNextGetResponse;

/**
 * Declared on host "fh" with cacheNeed = false set next to cacheTime = 3600.
 */
@ApiMethodField(host = "fh", name = "获得当前章节的下个章节", method = "comic.chapter.next.get", intro = "获得当前章节的下个章节", response = ComicChapterNextGetResponse.class, cacheNeed = false, cacheTime = 3600)
public class ComicChapterNextGet extends MethodBase implements Method {

	/**
	 * Required comma-separated list of result fields, with demo and default both
	 * id,title,vol,page_total,price,is_free.
	 */
	@ApiField(intro = "可以被显示的字段", name = "fields", type = String.class, demo = "id,title,vol,page_total,price,is_free", defaultVal = "id,title,vol,page_total,price,is_free", isMust = true)
	String fields;
	/**
	 * The three chapter_cover_* Integers are optional, with empty demo and default, and are
	 * labelled image width, image height and whether the image is cropped.
	 */
	@ApiField(intro = "图宽", name = "chapter_cover_w", type = Integer.class, demo = "", defaultVal = "", isMust = false)
	Integer chapter_cover_w;
	@ApiField(intro = "图高", name = "chapter_cover_h", type = Integer.class, demo = "", defaultVal = "", isMust = false)
	Integer chapter_cover_h;
	@ApiField(intro = "图是否裁减", name = "chapter_cover_c", type = Integer.class, demo = "", defaultVal = "", isMust = false)
	Integer chapter_cover_c;
	/**
	 * Required Integer whose demo value is 30.
	 */
	@ApiField(intro = "漫画ID", name = "chapter_id", type = Integer.class, demo = "30", defaultVal = "", isMust = true)
	Integer chapter_id;

	/**
	 * Returns the article API type, as both chapter-list methods do.
	 */
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public Integer getChapter_cover_w() {
		return chapter_cover_w;
	}

	public void setChapter_cover_w(Integer chapter_cover_w) {
		this.chapter_cover_w = chapter_cover_w;
	}

	public Integer getChapter_cover_h() {
		return chapter_cover_h;
	}

	public void setChapter_cover_h(Integer chapter_cover_h) {
		this.chapter_cover_h = chapter_cover_h;
	}

	public Integer getChapter_cover_c() {
		return chapter_cover_c;
	}

	public void setChapter_cover_c(Integer chapter_cover_c) {
		this.chapter_cover_c = chapter_cover_c;
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(Integer chapter_id) {
		this.chapter_id = chapter_id;
	}

}
