/*
 * Request bean for "view1.get", a paged query for one group identified by the required m_id, with
 * optional page_no and page_size. The annotation sets cacheNeed=true and names
 * SoftComicsGetResponse as the response type, and getApiType places it in the article category.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.SoftComicsGetResponse;

@ApiMethodField(method = "view1.get", response = SoftComicsGetResponse.class, intro = "获取视图1号", host = "fh", name = "获取视图1号",cacheNeed=true)
public class View1Get extends MethodBase implements Method {
	@ApiField(name = "m_id", isMust = true, type = Integer.class , intro="分组类型编号" ,defaultVal="",demo="")
	Integer m_id;
	/**
	 * Both paging parameters are optional Integers with an empty defaultVal. They hold null until
	 * their setter is called, so either may be null when read and must not be unboxed unchecked.
	 */
	@ApiField(name = "page_no", isMust = false, type = Integer.class , intro="当前第几页" ,defaultVal="",demo="")
	Integer page_no;
	@ApiField(name = "page_size", isMust = false, type = Integer.class , intro="每页多少条" ,defaultVal="",demo="")
	Integer page_size;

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

	public Integer getM_id() {
		return m_id;
	}

	public void setM_id(Integer m_id) {
		this.m_id = m_id;
	}

}
