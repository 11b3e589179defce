/*
 * Resolves a version id to a download path. It loads the Version row and fails with ApiException
 * code 223, naming version_id, when the id is absent or matches no row. Otherwise it returns the
 * configured app.path joined to the version's file name.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.AppDown;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.AppDownResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.Config;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = AppDown.class, response = AppDownResponse.class)
public class AppDownProcess extends ProcessBase implements Process {
	@ApiField(name = "version_id", type = Integer.class, defaultVal = "", demo = "123", intro = "版本编号ID", isMust = true)
	Integer version_id;

	@Override
	public AppDown getMethod() {
		return (AppDown) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Version version = null;
		if (version_id != null)
			version = (Version) superdao.get(Version.class, version_id);
		if (version == null)
			throw new ApiException(223, "version_id");
		// The two strings are joined with no separator added, so an app.path of "/d/" and a file
		// name of "a.apk" give "/d/a.apk".
		resp.addObjectData(Config.getMessage("app.path") + version.getFileName());
		return resp;
	}
}
