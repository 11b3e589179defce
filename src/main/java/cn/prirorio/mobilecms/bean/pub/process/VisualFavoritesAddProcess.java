/*
 * Saves a visual as one of the session user's favourites. It loads the Detail for visual_id and
 * builds a Favorite from the detail type, the cool-image menu, the visual and the user. It counts
 * matching rows to refuse a duplicate, then copies the detail's article and chapter and the user
 * name onto the favourite and inserts it. The reply data is simply true.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.VisualFavoritesAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesAddResponse;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 视觉收藏: adds a visual to the session user's favourites under the cool-image menu. An unknown
 * visual is 942, one already there 944.
 */
@ApiProcess(method = VisualFavoritesAdd.class, response = VisualFavoritesAddResponse.class)
public class VisualFavoritesAddProcess extends ProcessBase implements Process {

	@Override
	public VisualFavoritesAdd getMethod() {
		return (VisualFavoritesAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Detail detail = (Detail) superdao.get(Detail.class, getMethod().getVisual_id());
		if (detail == null) {
			throw new ApiException(942);
		}
		User user = MobileSessionUtil.getUser(request);
		Favorite fav = new Favorite();
		// The favourite uses the comment type constant for details. The favourites listing and
		// removal query by this same value.
		fav.setType(Comment.TYPE_DETAIL);
		fav.setMenuId(Menu.MENU_COOIMAGE);
		fav.setDetailId(detail.getId());
		fav.setUserId(user.getId());
		// The count runs before article, chapter and user name are set, so it works from type,
		// menu, visual and user only. A nonzero count is error 944.
		if (superdao.getCount(fav) != 0) {
			throw new ApiException(944);
		}
		fav.setArticleId(detail.getArticleId());
		fav.setChapterId(detail.getChapterId());
		fav.setUsername(user.getUsername());
		superdao.insert(fav);
		resp.addObjectData(true);
		return resp;
	}
}
