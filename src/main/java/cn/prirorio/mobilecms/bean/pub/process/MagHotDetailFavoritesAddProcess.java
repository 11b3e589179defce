/*
 * Adds the current user's favorite for one detail. It loads the `Detail` by `mag_detail_id` and
 * fails with code 942 if it is absent. It builds a detail-type `Favorite` under the index-detail
 * menu from the detail's article, chapter and id plus the user's id and name. It fails with 944
 * when that favorite already counts, and otherwise inserts it and adds true to the response.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagHotDetailFavoritesAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailFavoritesAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagHotDetailFavoritesAdd.class, response = MagHotDetailFavoritesAddResponse.class)
public class MagHotDetailFavoritesAddProcess extends ProcessBase implements Process {

	@ApiField(intro="文章id",isMust=true,name="mag_detail_id",type=Integer.class)
	Integer mag_detail_id;
	
	@Override
	public MagHotDetailFavoritesAdd getMethod() {

		return (MagHotDetailFavoritesAdd) this.method;

	}
	
	public ApiType getApiType()
	{
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {

		this.initprocess(request,superdao);

		Response resp = getResponse();

		// The process object is added first, so it precedes the true flag in the response data.
		resp.addObjectData(this);
		
		Detail detail =(Detail) this.superdao.get(Detail.class,(Integer)this.getMethodFields().get("mag_detail_id").getValue());
		
		// 942: detail not found
		if(detail==null)
			throw new ApiException(Integer.valueOf(942));
		
		User user =MobileSessionUtil.getUser(request);
		// The same `Favorite` is passed to `getCount` as the duplicate probe and then to `insert`
		// as the new row.
		Favorite fav = new Favorite();
		
		fav.setType(Comment.TYPE_DETAIL);
		
		fav.setArticleId(detail.getArticleId());
		fav.setDetailId(detail.getId());
		fav.setChapterId(detail.getChapterId());
		fav.setUserId(user.getId());
		fav.setUsername(user.getUsername());
		fav.setMenuId(Menu.MENU_INDEXDETAIL);
		
		// 944: already in favorites
		if(this.superdao.getCount(fav) !=0)
		{
			throw new ApiException(Integer.valueOf(944));
		}
		
		// Reached only when the count was zero.
		this.superdao.insert(fav);
		
		
		resp.addObjectData(true);
		
		
		return resp;
	}
}
