/*
 * Parameters of the mag.hot.details.get call, bound to MagHotDetailsGetResponse on host "ktx". It
 * takes a required column list plus optional category, issue, keyword, ordering and paging
 * parameters, each declared by an ApiField annotation. getApiType returns
 * ApiType.getTypeArticle().
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailsGetResponse;

@ApiMethodField(method = "mag.hot.details.get", response = MagHotDetailsGetResponse.class, intro = "本应用的杂志首页内容,可按类别,杂志,关键字", host = "ktx", name = "获得杂志热门内容")
public class MagHotDetailsGet extends MethodBase implements Method {
	/**
	 * Optional category filter with no default, so it is null when absent.
	 */
	@ApiField(name = "cat_id", isMust = false, type = Integer.class, intro = "类别ID", defaultVal = "", demo = "300")
	Integer cat_id;
	/**
	 * Paging here has empty defaults, unlike the 1 and 10 declared by the favorites calls, so both
	 * fields may stay null.
	 */
	@ApiField(name = "page_no", isMust = false, type = Integer.class, intro = "当前第几页", defaultVal = "", demo = "1")
	Integer page_no;
	@ApiField(name = "page_size", isMust = false, type = Integer.class, intro = "每页多少条", defaultVal = "", demo = "10")
	Integer page_size;
	@ApiField(name = "mag_id", isMust = false, type = Integer.class, intro = "杂志ID", defaultVal = "", demo = "3")
	Integer mag_id;
	/**
	 * Free-form String in field:direction form; the intro lists id:desc, id:asc and pub_time:desc,
	 * and the demo is id:desc. Nothing in this class checks the value.
	 */
	@ApiField(name = "order_by", isMust = false, type = String.class, intro = "排序,id:desc,id:asc,pub_time:desc", defaultVal = "", demo = "id:desc")
	String order_by;
	@ApiField(name = "keyword", isMust = false, type = String.class, intro = "关键字", defaultVal = "", demo = "")
	String keyword;
	/**
	 * The only required parameter; it is declared last but carries the usual id,title default.
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,title", demo = "id,title")
	String fields;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public Integer getCat_id() {
		return cat_id;
	}

	public void setCat_id(Integer cat_id) {
		this.cat_id = cat_id;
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

	public String getOrder_by() {
		return order_by;
	}

	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}
}
