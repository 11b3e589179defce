/*
 * Holds the request parameters for comic.detail.frames.get, which returns a comic's full-page
 * scenes and the effect content in them, with ComicDetailFramesGetResponse as the reply type. Per
 * its intro, full pages hold only three media kinds, namely background music, sound effects and
 * video, and frames come back whether or not a page has content. The fields choose result columns
 * and give the comic id, plus an optional chapter id.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailFramesGetResponse;

/**
 * The intro points to comic.frames.get as the method to use when only frames that hold data are
 * wanted.
 */
@ApiMethodField(host = "fh", name = "获得漫画整页的特效的场景,场景中包含特效内容", method = "comic.detail.frames.get", intro = "整页中只包含背景音乐,音效,视频.3个多媒体类型.没有抖动等特效.<br/>这个接口返回的内容无论页面是否有内容都会返回,如果需要只返回有数据的frame可以查看comic.frames.get", response = ComicDetailFramesGetResponse.class)
public class ComicDetailFramesGet extends MethodBase implements Method {

	/**
	 * Required list of result columns; the demo is
	 * comic_detail_id,shot_id,effect_id,sound_id,music_id, and the default is mag_detail_id
	 * followed by those same five.
	 */
	@ApiField(intro = "可以被显示的字段", name = "fields", type = String.class, demo = "comic_detail_id,shot_id,effect_id,sound_id,music_id", defaultVal = "mag_detail_id,comic_detail_id,shot_id,effect_id,sound_id,music_id", isMust = true)
	String fields;
	@ApiField(intro = "杂志编号ID", name = "comic_id", type = Integer.class, demo = "123", defaultVal = "", isMust = true)
	Integer comic_id;
	/**
	 * Optional chapter id, with demo value 123 and an empty default; comic_id above is the
	 * required id.
	 */
	@ApiField(intro = "杂志章节编号ID", name = "comic_chapter_id", type = Integer.class, demo = "123", defaultVal = "", isMust = false)
	Integer comic_chapter_id;

	/**
	 * Returns the effect API type, the only method in this package that does.
	 */
	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getComic_id() {
		return comic_id;
	}

	public void setComic_id(Integer comic_id) {
		this.comic_id = comic_id;
	}

	public Integer getComic_chapter_id() {
		return comic_chapter_id;
	}

	public void setComic_chapter_id(Integer comic_chapter_id) {
		this.comic_chapter_id = comic_chapter_id;
	}

}
