/*
 * Pages through wallpaper comments kept by superdaoFh. An HQL join pairs each published
 * VComicCommentFh of the wallpaper type with its VComicUserFh, narrowed to one wallpaper_id when
 * one is given, newest id first. Each result row therefore holds a comment together with its user.
 * Page turns page_no and page_size into the first row and limit.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicCommentFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.WallpaperCommentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.WallpaperCommentsGetResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获得壁纸评论: the published comments on wallpapers (on one when wallpaper_id is given) with their
 * users, newest first, at most 50 a page.
 */
@ApiProcess(method = WallpaperCommentsGet.class, response = WallpaperCommentsGetResponse.class)
public class WallpaperCommentsGetProcess extends ProcessBase implements Process {

	@Override
	public WallpaperCommentsGet getMethod() {
		return (WallpaperCommentsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		String hql = "SELECT comment,user from VComicCommentFh comment,VComicUserFh user where comment.userId=user.id AND comment.status=? AND comment.type=? ";
		Map sqlMap = new HashMap();
		// Positional keys 0 and 1 come from the map size, and the optional wallpaper id becomes 2,
		// matching the order of the ? marks.
		sqlMap.put(sqlMap.size(), VComicCommentFh.STATUS_PUBLISH);
		sqlMap.put(sqlMap.size(), VComicCommentFh.TYPE_WALLPAPER);
		if (getMethod().getWallpaper_id() != null) {
			hql += " AND comment.comicId=? ";
			sqlMap.put(sqlMap.size(), getMethod().getWallpaper_id());
		}
		Page p = new Page();
		p.setPagenow(getMethod().getPage_no());
		// A requested size above 50 is cut to 50: 80 becomes 50, while 20 stays 20. A missing size
		// stays null, so Page applies its own default instead of Math.min failing on unboxing.
		p.setPagelength(getMethod().getPage_size() == null ? null : Math.min(getMethod().getPage_size(), 50));
		List list = superdaoFh.getByHql(hql + " order by comment.id desc", sqlMap, p.getRsfirst(), p.getLimit());
		resp.addObjectData(list);
		return resp;
	}
}
