/*
 * Parameters of the mag.details.get call, bound to MagDetailsGetResponse on host "fh". It takes a
 * required issue id and column list, plus optional paging, column, chapter, free-only and keyword
 * filters, each declared by an ApiField annotation. Getters and setters mirror the fields one to
 * one, and getApiType returns ApiType.getTypeArticle().
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailsGetResponse;

@ApiMethodField(method = "mag.details.get", response = MagDetailsGetResponse.class, intro = "一期杂志的单页,可按栏目或章节", host = "fh", name = "获得杂志单页")
public class MagDetailsGet extends MethodBase implements Method {
	/**
	 * Required; default and demo both ask for id,img,thumb.
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,img,thumb", demo = "id,img,thumb")
	String fields;
	/**
	 * Paging defaults are declared as page 1 of 10 rows, but the Integer fields stay null until
	 * set.
	 */
	@ApiField(name = "page_no", isMust = false, type = Integer.class, intro = "当前第几页", defaultVal = "1", demo = "1")
	Integer page_no;
	@ApiField(name = "page_size", isMust = false, type = Integer.class, intro = "每页多少条", defaultVal = "10", demo = "10")
	Integer page_size;
	@ApiField(name = "mag_id", isMust = true, type = Integer.class, intro = "杂志ID", defaultVal = "", demo = "3")
	Integer mag_id;
	@ApiField(name = "mag_column_id", isMust = false, type = Integer.class, intro = "栏目ID", defaultVal = "", demo = "1")
	Integer mag_column_id;
	/**
	 * Plural and typed String, so several chapter ids travel as one comma-separated value such as
	 * "5,6". By contrast, mag_column_id is a single Integer.
	 */
	@ApiField(name = "mag_chapter_ids", isMust = false, type = String.class, intro = "杂志章节编号ID,多个用英文逗号分割", defaultVal = "", demo = "5")
	String mag_chapter_ids;
	/**
	 * Boxed Boolean, so null (the empty default) is a third state next to true and false.
	 */
	@ApiField(name = "is_free", isMust = false, type = Boolean.class, intro = "是否免费,1.0支持", defaultVal = "", demo = "")
	Boolean is_free;
	/**
	 * Optional title keyword with an empty default, so it is null when not supplied.
	 */
	@ApiField(name = "keyword", isMust = false, type = String.class, intro = "标题关键字,1.0支持", defaultVal = "", demo = "")
	String keyword;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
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

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public Integer getMag_column_id() {
		return mag_column_id;
	}

	public void setMag_column_id(Integer mag_column_id) {
		this.mag_column_id = mag_column_id;
	}

	public String getMag_chapter_ids() {
		return mag_chapter_ids;
	}

	public void setMag_chapter_ids(String mag_chapter_ids) {
		this.mag_chapter_ids = mag_chapter_ids;
	}

	public Boolean getIs_free() {
		return is_free;
	}

	public void setIs_free(Boolean is_free) {
		this.is_free = is_free;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
