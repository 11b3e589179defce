/*
 * Asks the remote user service to send an activation for the logged-in user, turning an
 * already-active reply into error 316 and any other reply into a yes-or-no answer.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.UserActiveSend;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.UserActiveSendResponse;
import cn.prirorio.mobilecms.bean.userapi.FhActive;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 发送激活邮件
 */
@ApiProcess(method = UserActiveSend.class, response = UserActiveSendResponse.class)
public class UserActiveSendProcess extends ProcessBase implements Process {

	@Override
	public UserActiveSend getMethod() {
		return (UserActiveSend) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}

	/** Has the FengHui user API activate the session user's account; 316 when it is active already. */
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);
		// The session user's stored username and password are what is passed to the remote call.
		FhActive active = WebApiUtil.fhActiveSend(user.getUsername(), user.getPassword());
		// The already-active case is recognised only by this exact error text; any other wording
		// falls through to the success flag.
		if (active != null && "用户已激活！".equals(active.getErr())) {
			throw new ApiException(316);
		}
		((UserActiveSendResponse) resp).setSuccess(active != null && Integer.valueOf(1).equals(active.getStatus()));
		return resp;
	}
}
