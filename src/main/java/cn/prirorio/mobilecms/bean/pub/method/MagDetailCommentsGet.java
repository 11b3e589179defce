/*
 * Parameters of the mag.detail.comments.get call, bound to MagDetailCommentsGetResponse on host
 * "ktx". Each ApiField annotation declares one parameter's wire name, type, required flag, default
 * and demo. Accessors mirror the fields, and getApiType returns ApiType.getTypeTrans().
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailCommentsGetResponse;

@ApiMethodField(method = "mag.detail.comments.get", response = MagDetailCommentsGetResponse.class, intro = "杂志一篇内容的评论,新的在前", host = "ktx", name = "获得杂志内容评论")
public class MagDetailCommentsGet extends MethodBase implements Method {
	/**
	 * Required column list, defaulting to id,createtime,desc,username.
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,createtime,desc,username", demo = "id,createtime,desc,username")
	String fields;
	/**
	 * Required id of the single article whose comments are requested; because it is boxed, null
	 * means it was not given.
	 */
	@ApiField(name = "detail_id", isMust = true, type = Integer.class, intro = "文章ID", defaultVal = "", demo = "300")
	Integer detail_id;
	/**
	 * Optional paging. The annotations declare defaults of 10 per page and page 1, but the fields
	 * themselves start null.
	 */
	@ApiField(name = "page_size", isMust = false, type = Integer.class, intro = "每页多少条", defaultVal = "10", demo = "10")
	Integer page_size;
	@ApiField(name = "page_no", isMust = false, type = Integer.class, intro = "当前第几页", defaultVal = "1", demo = "1")
	Integer page_no;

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

	public Integer getDetail_id() {
		return detail_id;
	}

	public void setDetail_id(Integer detail_id) {
		this.detail_id = detail_id;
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
}
