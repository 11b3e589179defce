/*
 * Holds the request parameters for the API method keyed comic.chapters.plus.get, which replies
 * with ComicChaptersPlusGetResponse. Its fields, annotations and demo values match
 * ComicChaptersGet one for one. The class annotation differs in the method key and the response
 * class, and in declaring cacheNeed = true. Every member is a plain field or accessor, so any
 * behaviour beyond these declarations lives in whatever code reads the annotations.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicChaptersPlusGetResponse;

/**
 * Declares cacheNeed = true and gives no cacheTime, so that attribute takes the annotation's
 * default.
 */
@ApiMethodField(host = "fh", name = "获得漫画章节列表", method = "comic.chapters.plus.get", intro = "获得漫画章节列表,推荐显示title", response = ComicChaptersPlusGetResponse.class, cacheNeed = true)
public class ComicChaptersPlusGet extends MethodBase implements Method {

	/**
	 * Required list of result columns, with demo and default both
	 * id,title,vol,page_total,price,is_free.
	 */
	@ApiField(intro = "可以被显示的字段", name = "fields", type = String.class, demo = "id,title,vol,page_total,price,is_free", defaultVal = "id,title,vol,page_total,price,is_free", isMust = true)
	String fields;
	/**
	 * page_no and page_size are optional and default to "1" and "20"; with those defaults a
	 * request with neither set is declared to ask for the first 20 rows.
	 */
	@ApiField(intro = "当前第几页", name = "page_no", type = Integer.class, demo = "1", defaultVal = "1", isMust = false)
	Integer page_no;
	@ApiField(intro = "每页多少条", name = "page_size", type = Integer.class, demo = "20", defaultVal = "20", isMust = false)
	Integer page_size;
	/**
	 * Optional chapter-id filter given as one comma-joined String such as "1,2,3".
	 */
	@ApiField(intro = "章节ID,多个,逗号分割", name = "comic_chapter_ids", type = String.class, demo = "1,2,3", defaultVal = "", isMust = false)
	String comic_chapter_ids;
	/**
	 * The three cover fields are optional and have no default; they are labelled width, height and
	 * a crop flag.
	 */
	@ApiField(intro = "图宽", name = "chapter_cover_w", type = Integer.class, demo = "", defaultVal = "", isMust = false)
	Integer chapter_cover_w;
	@ApiField(intro = "图高", name = "chapter_cover_h", type = Integer.class, demo = "", defaultVal = "", isMust = false)
	Integer chapter_cover_h;
	@ApiField(intro = "图是否裁减", name = "chapter_cover_c", type = Integer.class, demo = "", defaultVal = "", isMust = false)
	Integer chapter_cover_c;
	/**
	 * Required comic id, with demo value 30.
	 */
	@ApiField(intro = "漫画ID", name = "comic_id", type = Integer.class, demo = "30", defaultVal = "", isMust = true)
	Integer comic_id;

	/**
	 * Returns the article API type.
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

	public Integer getPage_size() {
		return page_size;
	}

	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}

	public Integer getPage_no() {
		return page_no;
	}

	public void setPage_no(Integer page_no) {
		this.page_no = page_no;
	}

	public Integer getComic_id() {
		return comic_id;
	}

	public void setComic_id(Integer comic_id) {
		this.comic_id = comic_id;
	}

	public String getComic_chapter_ids() {
		return comic_chapter_ids;
	}

	public void setComic_chapter_ids(String comic_chapter_ids) {
		this.comic_chapter_ids = comic_chapter_ids;
	}

}
