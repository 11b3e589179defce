/*
 * Request bean for "visual.favorites.get", the login-only (mustlogin=true) listing of saved
 * visuals in the favorites category, alongside the add and remove methods. fields picks the
 * returned columns and is the only parameter marked isMust. The other three leave isMust to the
 * annotation default and carry their own defaultVal.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesGetResponse;

@ApiMethodField(method = "visual.favorites.get", response = VisualFavoritesGetResponse.class, intro = "获得视觉收藏列表", host = "all", name = "获得视觉收藏列表",mustlogin=true )
public class VisualFavoritesGet extends MethodBase implements Method {
	/**
	 * defaultVal here is "id,title", the same default column list VisualsGet declares for its
	 * fields parameter.
	 */
	@ApiField(name = "fields", isMust = true, type = String.class , intro="可以被显示的字段" ,defaultVal="id,title")
	String fields;
	/**
	 * These three fields omit isMust, so the annotation's default applies. A missing page_size
	 * or page_no takes its defaultVal ("10", "1"); visual_id has none, since it narrows the list.
	 */
	@ApiField(name = "visual_id", type = Integer.class , intro="视觉编号" ,defaultVal="")
	Integer visual_id;
	/**
	 * With the defaults "10" and "1", a request that gives neither paging value corresponds to
	 * page 1 of up to ten entries, that is, the first ten favorites.
	 */
	@ApiField(name = "page_size", type = Integer.class , intro="每页多少条" ,defaultVal="10")
	Integer page_size;
	@ApiField(name = "page_no", type = Integer.class , intro="查看第几页,默认为1" ,defaultVal="1")
	Integer page_no;
	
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
	public Integer getVisual_id() {
		return visual_id;
	}
	public void setVisual_id(Integer visual_id) {
		this.visual_id = visual_id;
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
