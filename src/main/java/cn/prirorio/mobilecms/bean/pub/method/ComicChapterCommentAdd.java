/*
 * Declares the comic.chapter.comment.add call on host "fh", annotated mustlogin true. It takes two
 * required parameters, a chapter id and the comment text.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicChapterCommentAddResponse;

@ApiMethodField(host = "fh", name = "给漫画章节增加评论", method = "comic.chapter.comment.add", intro = "增加章节评论,需要用户已经登录", response = ComicChapterCommentAddResponse.class, mustlogin = true)
public class ComicChapterCommentAdd extends MethodBase implements Method {

	/**
	 * This field is required, and both its default and its demo are empty.
	 */
	@ApiField(intro = "漫画章节ID", name = "chapter_id", type = Integer.class, demo = "", defaultVal = "", isMust = true)
	Integer chapter_id;
	/**
	 * This holds the comment text itself, and its default and demo are both empty.
	 */
	@ApiField(intro = "评论内容", name = "desc", type = String.class, demo = "", defaultVal = "", isMust = true)
	String desc;

	/**
	 * The Trans group is shared with the other comment calls.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public Integer getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(Integer chapter_id) {
		this.chapter_id = chapter_id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
