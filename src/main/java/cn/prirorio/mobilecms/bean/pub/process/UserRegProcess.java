package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.UserReg;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.UserRegResponse;
import cn.prirorio.mobilecms.bean.userapi.KtxReg;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 用户注册(KTX)
 */
@ApiProcess(method = UserReg.class, response = UserRegResponse.class)
public class UserRegProcess extends ProcessBase implements Process {

	@Override
	public UserReg getMethod() {
		return (UserReg) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}

	/**
	 * Registers the user through the KTX user API (301 username taken, 302 e-mail taken, 304/305
	 * username too short/long, 306 bad format, 307 bad e-mail, 312 bad password length) and logs
	 * him in to the session, whose id the response holds.
	 */
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		KtxReg ktxreg = WebApiUtil.ktxReg(getMethod().getUsername(), getMethod().getPassword(),
				getMethod().getEmail());
		if (ktxreg.getStatus() != 200) {
			throw new ApiException(ktxreg.getStatus());
		}
		MobileSessionUtil.setUser(request, UserLoginFhProcess.user(superdaoFh, getMethod().getUsername()));
		((UserRegResponse) resp).setSessionid(request.getSession().getId());
		return resp;
	}
}
