/*
 * Runs a second process, ComicsGetProcess, with a method bean built in code, so only this
 * process's page_no and page_size come from the request while the filter and the sort stay fixed.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicsGet;
import cn.prirorio.mobilecms.bean.pub.method.SoftComicsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.SoftComicsGetResponse;

import javax.servlet.http.HttpServletRequest;

/**
 * 推荐漫画: the published comics (not the magazines) most recommended first, a page at a time,
 * listed by comics.get into this response.
 */
@ApiProcess(method = SoftComicsGet.class, response = SoftComicsGetResponse.class)
public class SoftComicsGetProcess extends ProcessBase implements Process {

	@Override
	public SoftComicsGet getMethod() {
		return (SoftComicsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		ComicsGetProcess cgp = new ComicsGetProcess();
		cgp.setSuperdao(superdao);
		cgp.setSuperdaoFh(superdaoFh);
		// Setting method before processV2 matters: initprocess fills the bean from the request
		// only while it is null, so these values are kept.
		cgp.method = new ComicsGet();
		cgp.getMethod().setIs_mag(0);
		cgp.getMethod().setOrder_by("recommend_count:desc");
		cgp.getMethod().setPage_no(getMethod().getPage_no());
		cgp.getMethod().setPage_size(getMethod().getPage_size());
		// Handing over this response means initprocess creates no other one, so the inner process
		// writes into the response this call returns.
		cgp.resp = resp;
		return cgp.processV2(request);
	}
}
