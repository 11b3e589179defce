/*
 * Answers the special-view request. It runs the shared request setup, then looks up one
 * VComicSpecial by the requested special_id and hands the result to the response, which shapes the
 * reply.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.VComicSpecial;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ViewSpecialGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.ViewSpecialGetResponse;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取专题视图: the special of special_id with its plus record; none for an unknown id.
 */
@ApiProcess(method = ViewSpecialGet.class, response = ViewSpecialGetResponse.class)
public class ViewSpecialGetProcess extends ProcessBase implements Process {

	@Override
	public ViewSpecialGet getMethod() {
		return (ViewSpecialGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		// Runs before getMethod or resp is used, as in each process here.
		super.initprocess(request, superdao);
		// For an unknown special_id, get returns null, and that null is still passed to
		// addObjectData.
		resp.addObjectData(superdao.get(VComicSpecial.class, getMethod().getSpecial_id()));
		return resp;
	}
}
