/*
 * Declares the d2.chapter.get call, which fetches a QR-code chapter by id and is annotated for
 * host "all". Its intro says each fetch adds one to the view count, but that counting is not done
 * in this class.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.D2ChapterGetResponse;

@ApiMethodField(method = "d2.chapter.get", response = D2ChapterGetResponse.class, intro = "通过id获得二维码章节,每次获得浏览次数加一", host = "all", name = "获得二维码章节")
public class D2ChapterGet extends MethodBase implements Method {
	/**
	 * This parameter is optional, its demo is "300", and its defaultVal is empty.
	 */
	@ApiField(name = "chapter_id", isMust = false, type = Integer.class, intro = "二维码章节ID", defaultVal = "", demo = "300")
	Integer chapter_id;

	/**
	 * The call is listed under the Article group.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public Integer getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(Integer chapter_id) {
		this.chapter_id = chapter_id;
	}
}
