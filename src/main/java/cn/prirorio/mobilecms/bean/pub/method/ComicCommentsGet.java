/*
 * Holds the request parameters for comic.comments.get, which lists comments on a comic page by
 * page and replies with ComicCommentsGetResponse. Fields select result columns, filter by comic
 * and set paging. Each field has an @ApiField and a plain getter and setter.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicCommentsGetResponse;

@ApiMethodField(host = "fh", name = "获得锋绘漫画杂志评论列表", method = "comic.comments.get", intro = "通过条件，漫画评论列表", response = ComicCommentsGetResponse.class)
public class ComicCommentsGet extends MethodBase implements Method {

	/**
	 * Required list of result columns, defaulting to id,createtime,desc,username.
	 */
	@ApiField(intro = "可以被显示的字段", name = "fields", type = String.class, demo = "id,createtime,desc,username", defaultVal = "id,createtime,desc,username", isMust = true)
	String fields;
	/**
	 * Optional here, unlike in ComicCommentAdd where the comic id is required.
	 */
	@ApiField(intro = "漫画ID", name = "comic_id", type = Integer.class, demo = "", defaultVal = "", isMust = false)
	Integer comic_id;
	/**
	 * The declared defaultVal is empty; only the intro text states that a missing page number
	 * means page 1.
	 */
	@ApiField(intro = "当前第几页, 不填写默认为1", name = "page_no", type = Integer.class, demo = "", defaultVal = "", isMust = false)
	Integer page_no;
	/**
	 * Again the defaultVal is empty, and the intro alone states a default of 10 and a cap of 50
	 * rows per page.
	 */
	@ApiField(intro = "每页多少条,不填写默认为10,最高不超过50", name = "page_size", type = Integer.class, demo = "", defaultVal = "", isMust = false)
	Integer page_size;

	/**
	 * Returns the trans API type, the same type ComicCommentAdd returns.
	 */
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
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

	public Integer getPage_no() {
		return page_no;
	}

	public void setPage_no(Integer page_no) {
		this.page_no = page_no;
	}

	public Integer getPage_size() {
		return page_size;
	}

	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}
}
