/*
 * Finds the newest published, pushed version of the app that the session's current version belongs
 * to, and returns it with a context path and file path read from configuration. Both entry points
 * call initprocess first, load the app through the session version's appId, then set ordering and
 * a one-row limit on the shared superdao before calling getList. processV2 always returns the
 * newest version found. process returns it only when its id differs from the session version's id.
 * Either method throws ApiException 961 when no matching version exists.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.pub.method.AppVersionUpdateGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.AppVersionUpdateGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * app版本更新
 *
 */
@ApiProcess(method = AppVersionUpdateGet.class, response = AppVersionUpdateGetResponse.class)
public class AppVersionUpdateGetProcess extends ProcessBase implements
		cn.prirorio.mobilecms.bean.pub.process.Process {

	/**
	 * 字段
	 */
	@ApiField(defaultVal = "id,title,desc,url,size", demo = "id,title,desc,url,size", intro = "可以被显示的字段", isMust = true, name = "fields", type = String.class)
	String fields;

	@Override
	public AppVersionUpdateGet getMethod() {
		return (AppVersionUpdateGet) method;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Version currentversion = MobileSessionUtil.getSessionVersion(request);
		App app = (App) superdao.get(App.class, currentversion.getAppId());
		// Only publish, isPush and appId are set on this Version, and it is passed to getList to
		// choose which versions come back.
		Version version = new Version();
		version.setPublish(true);
		version.setIsPush(true);
		version.setAppId(app.getId());
		// Ordering by id descending with a maximum of one result makes the single row the matching
		// version with the highest id: if ids 3, 7 and 12 match, the list holds only 12.
		superdao.addOrderBy("id:desc");
		superdao.setMaxresult(1);
		List<Version> listversion = superdao.getList(version);
		// A null or empty list both mean there is no published version to offer, reported as error
		// 961.
		if (listversion == null || listversion.size() == 0) {
			throw new ApiException(961);
		}
		Version latestversion = listversion.get(0);

		String fileurl = request.getContextPath()
				+ Config.getMessage("app.path") + latestversion.getFileName();
		// Both paths come from configuration keys, not from the request, so they are the same for
		// every caller.
		latestversion.setContextpath(Config
				.getMessage("contextpath.interface"));
		latestversion.setFilepath(Config.getMessage("app.path"));

		resp.addObjectData(latestversion);
		return resp;

	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Version currentversion = MobileSessionUtil.getSessionVersion(request);
		App app = (App) superdao.get(App.class, currentversion.getAppId());
		Version version = new Version();
		version.setPublish(true);
		version.setIsPush(true);
		version.setAppId(app.getId());
		superdao.addOrderBy("id:desc");
		superdao.setMaxresult(1);
		List<Version> listversion = superdao.getList(version);
		if (listversion == null || listversion.size() == 0) {
			throw new ApiException(961);
		}
		Version latestversion = listversion.get(0);

		String fileurl = request.getContextPath()
				+ Config.getMessage("app.path") + latestversion.getFileName();
		latestversion.setContextpath(Config
				.getMessage("contextpath.interface"));
		latestversion.setFilepath(Config.getMessage("app.path"));

		// When the newest version is the session's own version, there is no update and the
		// response carries no object. intValue() compares the numbers, not the Integer objects.
		if (latestversion.getId().intValue() == currentversion.getId().intValue()) {
			// 没有更新版，设置为空
			latestversion = null;
		}
		if (latestversion != null) {
			resp.addObjectData(latestversion);
		}
		return resp;

	}

}
