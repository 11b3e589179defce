/*
 * Removes one of the session user's favourite visuals with a single HQL bulk delete. The delete
 * matches user, detail type, cool-image menu and visual_id, bound by position in that order. The
 * row count from updateByHql decides the outcome: zero is error 943, otherwise the reply data is
 * true.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.VisualFavoritesRemove;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesRemoveResponse;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 删除视觉收藏: removes a visual from the session user's favourites; 943 when it is not there.
 */
@ApiProcess(method = VisualFavoritesRemove.class, response = VisualFavoritesRemoveResponse.class)
public class VisualFavoritesRemoveProcess extends ProcessBase implements Process {

	@Override
	public VisualFavoritesRemove getMethod() {
		return (VisualFavoritesRemove) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);
		String hql = "delete from Favorite fav where fav.userId=? and fav.type=? and fav.menuId=? and fav.detailId=?";
		Map map = new HashMap();
		map.put(map.size(), user.getId());
		map.put(map.size(), Comment.TYPE_DETAIL);
		map.put(map.size(), Menu.MENU_COOIMAGE);
		map.put(map.size(), getMethod().getVisual_id());
		// Every matching row is deleted in this one call, so duplicate favourites all go at once.
		// Any count above zero counts as success.
		if (superdao.updateByHql(hql, map) == 0) {
			throw new ApiException(943);
		}
		resp.addObjectData(true);
		return resp;
	}
}
