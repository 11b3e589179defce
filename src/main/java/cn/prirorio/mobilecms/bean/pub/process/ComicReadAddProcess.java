/*
 * Records that the signed-in user has read one chapter. processV2 prepares the shared response
 * through ProcessBase and reads the user from the mobile session. It then forwards the user's
 * credentials, the chapter id, the platform and the session's app id to
 * WebApiUtil.viewComicChapter. A status of 200 yields true, and any other status is thrown.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicReadAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicReadAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 提交一章、或者一套已经阅读
 * 
 */
@ApiProcess(method = ComicReadAdd.class, response = ComicReadAddResponse.class)
public class ComicReadAddProcess extends ProcessBase implements Process {

	@ApiField(name = "comic_id", type = Integer.class, intro = "漫画id", isMust = true)
	Integer comic_id;

	public ComicReadAdd getMethod() {
		return (ComicReadAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);
		// The last argument is null here; the batch variant passes a client-supplied time in that
		// position.
		int status = WebApiUtil.viewComicChapter(user.getUsername(),
				user.getPassword(), user.getId(), getMethod().getChapter_id(),
				getMethod().getPlatform(), MobileSessionUtil.getSessionVersion(
						request).getAppId(), null);

		// A non-200 status becomes an ApiException carrying that same code, so the response gets
		// no data.
		if (status != 200) {
			throw new ApiException(status);
		}
		resp.addObjectData(true);
		return resp;
	}

}
