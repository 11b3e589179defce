/*
 * Returns the share text of the app bound to the current session. It loads the App entity by the
 * session's app id and wraps the text in a map under the key "text".
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicShareLinkGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicShareLinkGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * 获取应用的分享文案
 */
@ApiProcess(method = ComicShareLinkGet.class, response = ComicShareLinkGetResponse.class)
public class ComicShareLinkGetProcess extends ProcessBase implements Process {

	public ComicShareLinkGet getMethod() {
		return (ComicShareLinkGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// The app id comes from the session version, not from a request parameter.
		App app= (App) superdao.get(App.class, MobileSessionUtil.getSessionVersion(request).getAppId());
		// The map is added as a single data object, so clients read the text under the key "text".
		Map map=new HashMap<>();
		map.put("text", app.getShareText());
		this.resp.addObjectData(map);		
		return resp;
	}

}
