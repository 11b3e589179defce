/*
 * Request bean for "visuals.get", which lists magazine visuals by page. fields chooses the
 * returned columns, and page_no and page_size are optional. Unlike View1Get and ViewSpecialGet,
 * which set cacheNeed=true, it sets cacheNeed=false explicitly. getApiType returns the article
 * category rather than the trans or favorites categories used by the other visual methods.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.VisualsGetResponse;

@ApiMethodField(method = "visuals.get", response = VisualsGetResponse.class, intro = "通过条件，获得杂志酷图(视觉)列表", host = "all", name = "获得杂志酷图(视觉)列表",cacheNeed=false)
public class VisualsGet extends MethodBase implements Method {
	@ApiField(name = "fields", isMust = true, type = String.class , intro="可以被显示的字段" ,defaultVal="id,title",demo="id,title")
	String fields;
	@ApiField(name = "page_no", isMust = false, type = Integer.class , intro="当前第几页" ,defaultVal="",demo="")
	Integer page_no;
	@ApiField(name = "page_size", isMust = false, type = Integer.class , intro="每页多少条" ,defaultVal="",demo="")
	Integer page_size;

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

	
}
