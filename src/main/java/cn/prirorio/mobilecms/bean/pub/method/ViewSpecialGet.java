/*
 * Request bean for "view.special.get", which fetches the view for one special topic. special_id is
 * required, while page_no and page_size are optional paging inputs. Like View1Get, it sets
 * cacheNeed=true and getApiType returns the article category.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ViewSpecialGetResponse;

@ApiMethodField(method = "view.special.get", response = ViewSpecialGetResponse.class, intro = "获取专题视图", host = "fh", name = "获取专题视图",cacheNeed=true)
public class ViewSpecialGet extends MethodBase implements Method {

	@ApiField(name = "page_no", isMust = false, type = Integer.class , intro="当前第几页" ,defaultVal="",demo="")
	Integer page_no;
	@ApiField(name = "page_size", isMust = false, type = Integer.class , intro="每页多少条" ,defaultVal="",demo="")
	Integer page_size;
	/**
	 * special_id is the only required parameter here. As an Integer field it holds null until
	 * setSpecial_id is called, so code reading it should check for null before unboxing.
	 */
	@ApiField(name = "special_id", isMust = true, type = Integer.class , intro="专题编号" ,defaultVal="",demo="")
	Integer special_id;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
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

	public Integer getSpecial_id() {
		return special_id;
	}

	public void setSpecial_id(Integer special_id) {
		this.special_id = special_id;
	}

}
