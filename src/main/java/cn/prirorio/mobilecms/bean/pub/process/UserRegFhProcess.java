package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.UserRegFh;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.UserRegFhResponse;
import cn.prirorio.mobilecms.bean.userapi.FhReg;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 锋绘用户注册
 */
@ApiProcess(method = UserRegFh.class, response = UserRegFhResponse.class)
public class UserRegFhProcess extends ProcessBase implements Process {

	@Override
	public UserRegFh getMethod() {
		return (UserRegFh) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}

	/**
	 * Registers the user (not activated yet) through the FengHui user API (301 username taken, 304
	 * bad username, 307 bad e-mail, 308 bad password) and logs him in to the session, whose id the
	 * response holds.
	 */
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		FhReg fhreg = WebApiUtil.fhReg(getMethod().getUsername(), getMethod().getNickname(),
				getMethod().getPassword(), getMethod().getEmail(),
				MobileSessionUtil.getSessionVersion(request).getAppId());
		if (fhreg.getStatus() != 200) {
			throw new ApiException(fhreg.getStatus());
		}
		MobileSessionUtil.setUser(request, UserLoginFhProcess.user(superdaoFh, getMethod().getUsername()));
		((UserRegFhResponse) resp).setSessionid(request.getSession().getId());
		return resp;
	}
}
