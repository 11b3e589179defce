/*
 * Parameters of the login-only mag.hot.details.favorites.get call, bound to
 * MagHotDetailsFavoritesGetResponse on host "ktx"; only fields is required. Accessors mirror the
 * fields, and getApiType returns ApiType.getTypeFavorites().
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailsFavoritesGetResponse;

@ApiMethodField(method = "mag.hot.details.favorites.get", response = MagHotDetailsFavoritesGetResponse.class, intro = "登录用户收藏的杂志首页内容,新收藏的在前", host = "ktx", name = "获得收藏的杂志热门内容", mustlogin = true)
public class MagHotDetailsFavoritesGet extends MethodBase implements Method {
	/**
	 * Required column list, defaulting to id,title.
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,title", demo = "id,title")
	String fields;
	/**
	 * Paging is declared with defaults of 10 per page and page 1, while the Integer fields start
	 * null.
	 */
	@ApiField(name = "page_size", isMust = false, type = Integer.class, intro = "每页多少条", defaultVal = "10", demo = "10")
	Integer page_size;
	@ApiField(name = "page_no", isMust = false, type = Integer.class, intro = "当前第几页", defaultVal = "1", demo = "1")
	Integer page_no;
	/**
	 * Optional filter named detail_id, whereas the add and remove favorite calls name their
	 * article id mag_detail_id. Callers must send the name declared here.
	 */
	@ApiField(name = "detail_id", isMust = false, type = Integer.class, intro = "文章编号", defaultVal = "", demo = "302")
	Integer detail_id;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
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

	public Integer getDetail_id() {
		return detail_id;
	}

	public void setDetail_id(Integer detail_id) {
		this.detail_id = detail_id;
	}
}
