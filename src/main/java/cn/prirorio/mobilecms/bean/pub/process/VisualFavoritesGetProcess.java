/*
 * Lists the session user's favourite visuals. An HQL join of Detail and Favorite keeps published
 * details whose favourite has the detail type, the user's id and the cool-image menu, optionally
 * narrowed to one visual_id, newest favourite first. Positional keys come from the map size at
 * each put, giving 0, 1, 2 and sometimes 3 in the order of the ? marks. Page turns page_no and
 * page_size into the first row and limit.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.VisualFavoritesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesGetResponse;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获得视觉收藏列表: the published visuals the session user keeps, newest favourite first, a page
 * at a time; visual_id asks whether that one is among them.
 */
@ApiProcess(method = VisualFavoritesGet.class, response = VisualFavoritesGetResponse.class)
public class VisualFavoritesGetProcess extends ProcessBase implements Process {

	@Override
	public VisualFavoritesGet getMethod() {
		return (VisualFavoritesGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);
		String hql = "select detail from Detail detail,Favorite fav where detail.id=fav.detailId and detail.publish=true and fav.type=? and fav.userId=? and fav.menuId=?";
		Map map = new HashMap();
		map.put(map.size(), Comment.TYPE_DETAIL);
		map.put(map.size(), user.getId());
		map.put(map.size(), Menu.MENU_COOIMAGE);
		// With visual_id set, the result is either that one visual or an empty list. This tells
		// the client whether the visual is among the favourites.
		if (getMethod().getVisual_id() != null) {
			hql += " and fav.detailId=?";
			map.put(map.size(), getMethod().getVisual_id());
		}
		Page p = new Page();
		p.setPagenow(getMethod().getPage_no());
		p.setPagelength(getMethod().getPage_size());
		// The order by is appended only here, after the optional condition, so the where clause is
		// complete before it.
		List list = superdao.getByHql(hql + " order by fav.id desc", map, p.getRsfirst(), p.getLimit());
		resp.addObjectData(list);
		return resp;
	}
}
