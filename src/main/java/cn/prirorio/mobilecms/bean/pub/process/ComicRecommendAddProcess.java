/*
 * Submits a comic as a recommendation from the signed-in user. In process, the shared response is
 * only initialised and returned with nothing added. processV2 sends the user's credentials, the
 * comic id, the user id and the session's app id to WebApiUtil.fhRecommentAdd. A 200 status yields
 * true, and any other status is thrown as an ApiException with that code.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicRecommendAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicRecommendAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * 提交选书选题
 *
 */
@ApiProcess(method = ComicRecommendAdd.class, response = ComicRecommendAddResponse.class)
public class ComicRecommendAddProcess extends ProcessBase implements Process {

	public ComicRecommendAdd getMethod() {
		return (ComicRecommendAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);
		// The fifth argument is passed as null.
		int status = WebApiUtil.fhRecommentAdd(user.getUsername(),
				user.getPassword(), getMethod().getComic_id(), user.getId(),
				null, MobileSessionUtil
						.getSessionVersion(request).getAppId());

		if (status != 200) {
			throw new ApiException(status);
		}

		resp.addObjectData(true);
		return resp;
	}

}
