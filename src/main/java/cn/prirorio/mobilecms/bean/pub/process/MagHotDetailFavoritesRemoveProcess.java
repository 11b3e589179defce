/*
 * Removes the current user's favorite for one detail. It loads the `Detail` by `mag_detail_id` and
 * fails with code 942 if it is absent. It then counts favorites matching a probe `Favorite` and
 * fails with 943 when none exist. Otherwise it deletes by HQL and adds true to the response.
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
import cn.prirorio.mobilecms.bean.pub.method.MagHotDetailFavoritesRemove;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailFavoritesRemoveResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagHotDetailFavoritesRemove.class, response = MagHotDetailFavoritesRemoveResponse.class)
public class MagHotDetailFavoritesRemoveProcess extends ProcessBase implements Process {

	@ApiField(intro="文章id",isMust=true,name="mag_detail_id",type=Integer.class)
	Integer mag_detail_id;
	
	@Override
	public MagHotDetailFavoritesRemove getMethod() {

		return (MagHotDetailFavoritesRemove) this.method;

	}
	
	public ApiType getApiType()
	{
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {

		this.initprocess(request,superdao);

		Response resp = getResponse();

		resp.addObjectData(this);
		
		Detail detail =(Detail) this.superdao.get(Detail.class,(Integer)this.getMethodFields().get("mag_detail_id").getValue());
		
		// 942: detail not found
		if(detail==null)
			throw new ApiException(Integer.valueOf(942));
		
		User user =MobileSessionUtil.getUser(request);
		// The probe sets only type, detail id, user id, user name and menu; article and chapter
		// ids stay unset, unlike the favorite built when adding.
		Favorite fav = new Favorite();
		
		fav.setType(Comment.TYPE_DETAIL);
		
		fav.setDetailId(detail.getId());
		fav.setUserId(user.getId());
		fav.setUsername(user.getUsername());
		fav.setMenuId(Menu.MENU_INDEXDETAIL);
		
		// 943: not in favorites
		if(this.superdao.getCount(fav) ==0)
		{
			throw new ApiException(Integer.valueOf(943));
		}
		
		// The delete matches user, type and detail id but not menu, so every such favorite row
		// goes, whatever its menu id.
		String hql="delete from Favorite fav where fav.userId=? and fav.type=? and fav.detailId=?";
		Map map = new HashMap();
		// Keys 0, 1 and 2 follow the order of the three `?` marks: user id, type, detail id.
		map.put(map.size(),user.getId());
		map.put(map.size(),Comment.TYPE_DETAIL);
		map.put(map.size(),detail.getId());
		// `updateByHql` executes the delete statement built above.
		this.superdao.updateByHql(hql, map);
		resp.addObjectData(true);
		
		
		return resp;
	}
}
