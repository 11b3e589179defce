/*
 * Parameters of the login-only mag.favorites.get call, bound to MagFavoritesGetResponse on host
 * "fh". Only fields is required; the rest narrow or page the list. Accessors mirror the fields,
 * and getApiType returns ApiType.getTypeFavorites().
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagFavoritesGetResponse;

@ApiMethodField(method = "mag.favorites.get", response = MagFavoritesGetResponse.class, intro = "登录用户收藏的杂志,新收藏的在前", host = "fh", name = "获得收藏的杂志", mustlogin = true)
public class MagFavoritesGet extends MethodBase implements Method {
	/**
	 * Required column list, with id,title as both default and demo.
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,title", demo = "id,title")
	String fields;
	/**
	 * Paging defaults are declared as page 1 and 10 per page; the fields themselves start null.
	 */
	@ApiField(name = "page_no", isMust = false, type = Integer.class, intro = "当前第几页", defaultVal = "1", demo = "1")
	Integer page_no;
	@ApiField(name = "page_size", isMust = false, type = Integer.class, intro = "每页多少条", defaultVal = "10", demo = "10")
	Integer page_size;
	/**
	 * Optional here, unlike the add and remove favorite calls, where mag_id is required.
	 */
	@ApiField(name = "mag_id", isMust = false, type = Integer.class, intro = "杂志编号", defaultVal = "", demo = "3")
	Integer mag_id;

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
}
