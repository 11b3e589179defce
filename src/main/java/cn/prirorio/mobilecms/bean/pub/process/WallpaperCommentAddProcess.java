package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicCommentFh;
import cn.prirorio.mobilecms.bean.VComicWallpaper;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.WallpaperCommentAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.WallpaperCommentAddResponse;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 给壁纸增加评论: posts the session user's comment on a wallpaper through the FengHui web API, then
 * answers with that comment as the pay database holds it. An unknown wallpaper is 905; an empty
 * or too long comment 912 or 913; a refusal the status the web API gave.
 */
@ApiProcess(method = WallpaperCommentAdd.class, response = WallpaperCommentAddResponse.class)
public class WallpaperCommentAddProcess extends ProcessBase implements Process {

	@Override
	public WallpaperCommentAdd getMethod() {
		return (WallpaperCommentAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		if (superdao.get(VComicWallpaper.class, getMethod().getWallpaper_id()) == null) {
			throw new ApiException(905);
		}
		User user = MobileSessionUtil.getUser(request);
		int status = WebApiUtil.fhCommentAddAtWallpaper(user.getUsername(), user.getPassword(), getMethod().getWallpaper_id(),
				user.getId(), getMethod().getDesc(), null, MobileSessionUtil.getSessionVersion(request).getAppId());
		if (status != 200) {
			throw new ApiException(status);
		}
		// The user's newest comment on the wallpaper is the one just posted.
		String hql = "select comment from VComicCommentFh comment where comment.userId=? and comment.type=? and comment.comicId=? order by comment.id desc";
		Map map = new HashMap();
		map.put(map.size(), user.getId());
		map.put(map.size(), VComicCommentFh.TYPE_WALLPAPER);
		map.put(map.size(), getMethod().getWallpaper_id());
		List<VComicCommentFh> list = (List<VComicCommentFh>) superdaoFh.getByHql(hql, map, 0, 1);
		if (list.size() > 0) {
			resp.addObjectData(list.get(0).getId());
			resp.addObjectData(new Date(list.get(0).getCreateTime() * 1000L));
		}
		return resp;
	}
}
