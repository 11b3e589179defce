/*
 * Lists one page of comics of the requested type that are marked published, reading them with a
 * single HQL join and adding the list to the response unchanged.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.View1Get;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.SoftComicsGetResponse;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取视图1号: the published comics of one group type (m_id: the comic's type, 0 comics, 1
 * magazines), newest first, a page at a time, as the store page's recommended comics.
 */
@ApiProcess(method = View1Get.class, response = SoftComicsGetResponse.class)
public class View1GetProcess extends ProcessBase implements Process {

	@Override
	public View1Get getMethod() {
		return (View1Get) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// The inner join to VComicPlus drops any comic without a plus row; ordering by id is what
		// newest first means here.
		String hql = "SELECT comic from VComicComics comic,VComicPlus plus where comic.id=plus.comicId AND plus.publish=:publish AND comic.type=:type order by comic.id desc";
		Map sqlMap = new HashMap();
		sqlMap.put("publish", VComicPlus.PUBLISH_STATUS_TRUE);
		// m_id is matched against comic.type directly, so the values the client sends are the
		// comic type codes themselves.
		sqlMap.put("type", getMethod().getM_id());
		Page p = new Page();
		p.setPagenow(getMethod().getPage_no());
		p.setPagelength(getMethod().getPage_size());
		// Page turns page_no and page_size into the first row and the row count handed to the
		// query.
		resp.addObjectData(superdao.getByHql(hql, sqlMap, p.getRsfirst(), p.getLimit()));
		return resp;
	}
}
