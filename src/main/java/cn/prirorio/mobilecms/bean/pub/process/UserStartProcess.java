package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.VComicOperationLog;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.UserStart;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.UserStartResponse;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * 用户开机: records that a device (its mac) started the app, no login needed.
 */
@ApiProcess(method = UserStart.class, response = UserStartResponse.class)
public class UserStartProcess extends ProcessBase implements Process {

	@Override
	public UserStart getMethod() {
		return (UserStart) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}

	/** Writes a system entry of the operation log with the mac and the app code. */
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		VComicOperationLog log = new VComicOperationLog();
		log.setType(VComicOperationLog.TYPE_SYSTEM);
		log.setBody("user.start mac=" + getMethod().getMac() + " code=" + MobileSessionUtil.getSessionCode(request));
		log.setCreatetime(new Date());
		superdao.insert(log);
		((UserStartResponse) resp).setSuccess(true);
		return resp;
	}
}
