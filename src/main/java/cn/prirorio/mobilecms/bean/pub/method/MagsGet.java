/*
 * Request bean for mags.get, a paged and filterable list of published magazines. MethodBase turns
 * the six annotated fields into parameter entries in the order reflection returns them, and
 * getResponse builds a MagsGetResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagsGetResponse;

@ApiMethodField(method = "mags.get", response = MagsGetResponse.class, intro = "已发布的杂志,一页一页地", host = "fh", name = "获得杂志列表")
public class MagsGet extends MethodBase implements Method {
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,title", demo = "id,title")
	String fields;
	@ApiField(name = "keyword", isMust = false, type = String.class, intro = "关键字", defaultVal = "", demo = "")
	String keyword;
	/**
	 * Unlike several other paged methods, neither page_no nor page_size has an annotation default,
	 * so an unset value stays null and is never copied into its entry.
	 */
	@ApiField(name = "page_no", isMust = false, type = Integer.class, intro = "当前第几页", defaultVal = "", demo = "1")
	Integer page_no;
	@ApiField(name = "page_size", isMust = false, type = Integer.class, intro = "每页多少条", defaultVal = "", demo = "10")
	Integer page_size;
	/**
	 * The value takes the form "key:direction", as in "editer:desc". The intro lists the accepted
	 * keys and gives id:desc as the order used when the parameter is absent.
	 */
	@ApiField(name = "order_by", isMust = false, type = String.class, intro = "排序,默认id:desc,编辑推荐:editer:desc,章节更新:chapter_time:desc,评论数:comment_count:desc,收藏数:favorite_count:desc,人气:popular_count:desc,点击:hit_count:desc", defaultVal = "", demo = "editer:desc")
	String order_by;
	/**
	 * A Boolean rather than a boolean, so null can stand for no free/paid filter; getMethodFields
	 * skips null values.
	 */
	@ApiField(name = "is_free", isMust = false, type = Boolean.class, intro = "是否免费", defaultVal = "", demo = "false")
	Boolean is_free;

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

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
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

	public String getOrder_by() {
		return order_by;
	}

	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}

	public Boolean getIs_free() {
		return is_free;
	}

	public void setIs_free(Boolean is_free) {
		this.is_free = is_free;
	}
}
