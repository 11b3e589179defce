/*
 * Adds a recommendation for mag_id on behalf of the logged-in session user. processV2 forwards the
 * user's credentials, id and app id to WebApiUtil.fhRecommentAdd and turns any non-200 status into
 * an ApiException. process only initialises and returns the response unchanged.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagRecommendAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagRecommendAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * @描述：添加推荐
 */
@ApiProcess(method = MagRecommendAdd.class, response = MagRecommendAddResponse.class)
public class MagRecommendAddProcess extends ProcessBase implements Process {

	/**
	 * Required parameter that processV2 reads directly; it is never assigned in this class.
	 */
	@ApiField(name = "mag_id", type = Integer.class, demo = "", defaultVal = "", intro = "杂志ID", isMust = true)
	Integer mag_id;

	@Override
	public MagRecommendAdd getMethod() {
		return (MagRecommendAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		// No recommendation is made on this path; the response is returned with nothing added.
		super.initprocess(request, superdao);
		return resp;
	}
	

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);	
		User user =MobileSessionUtil.getUser(request);
		// The fifth argument is always null here, and the app id comes from the session's version
		// object.
		int status =WebApiUtil.fhRecommentAdd(user.getUsername(), user.getPassword(),mag_id, user.getId(),null,MobileSessionUtil.getSessionVersion(request).getAppId());
		// Any status other than 200 is raised as an ApiException carrying that status, so the
		// response only ever holds true after a 200.
		if(status!=200){
			throw new ApiException(status);
		}
		
		resp.addObjectData(true);
		return resp;
	}

}
