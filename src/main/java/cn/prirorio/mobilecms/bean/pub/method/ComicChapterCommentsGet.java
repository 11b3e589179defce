/*
 * Declares the comic.chapter.comments.get call on host "fh", which lists the comments on a
 * chapter. It takes a required field list and a chapter id.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicChapterCommentsGetResponse;

@ApiMethodField(host = "fh", name = "获得漫画章节评论列表", method = "comic.chapter.comments.get", intro = "通过章节ID,获得章节的评论列表", response = ComicChapterCommentsGetResponse.class)
public class ComicChapterCommentsGet extends MethodBase implements Method {

	/**
	 * The default and demo are both "id,createtime,desc,username".
	 */
	@ApiField(intro = "可以被显示的字段", name = "fields", type = String.class, demo = "id,createtime,desc,username", defaultVal = "id,createtime,desc,username", isMust = true)
	String fields;
	/**
	 * This parameter is marked isMust false, even though the intro describes fetching the list by
	 * chapter id.
	 */
	@ApiField(intro = "章节ID", name = "chapter_id", type = Integer.class, demo = "", defaultVal = "", isMust = false)
	Integer chapter_id;

	/**
	 * The call is listed under the Trans group, like comment adding.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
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
