/*
 * Passes the request's username and e-mail to the remote user service and reports success unless
 * it answers with a status other than 200.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.UserFindPasswordFh;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.UserFindPasswordFhResponse;
import cn.prirorio.mobilecms.bean.userapi.FhFindPwd;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 找回密码
 */
@ApiProcess(method = UserFindPasswordFh.class, response = UserFindPasswordFhResponse.class)
public class UserFindPasswordFhProcess extends ProcessBase implements Process {

	@Override
	public UserFindPasswordFh getMethod() {
		return (UserFindPasswordFh) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}

	/** Has the FengHui user API send the reset mail; 453 when the username and e-mail do not match. */
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		FhFindPwd fhFindPwd = WebApiUtil.fhFindPwd(getMethod().getUsername(), getMethod().getEmail());
		// Any status other than 200 is thrown unchanged as the error code, so the service's own
		// codes reach the client.
		if (fhFindPwd.getStatus() != 200) {
			throw new ApiException(fhFindPwd.getStatus());
		}
		((UserFindPasswordFhResponse) resp).setSuccess(true);
		return resp;
	}
}
