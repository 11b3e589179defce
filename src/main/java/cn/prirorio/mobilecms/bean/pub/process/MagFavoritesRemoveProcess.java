/*
 * Removes a magazine from the signed-in user's favourites. process confirms that the article
 * exists and that a matching favourite is stored, then deletes the matching rows with an HQL bulk
 * statement. processV2 calls WebApiUtil.fhDelFavorite and turns a status other than 200 into an
 * ApiException with that status.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagFavoritesRemove;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagFavoritesRemoveResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=MagFavoritesRemove.class,response=MagFavoritesRemoveResponse.class)
public class MagFavoritesRemoveProcess extends ProcessBase implements Process {
	@ApiField(name="mag_id",intro="杂志id",isMust=true,type=Integer.class)
	Integer mag_id;

	@Override
	public MagFavoritesRemove getMethod() {
		return (MagFavoritesRemove)method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest req) throws ApiException {
		super.initprocess(req, superdao);
		// Reads the mag_id field directly; a missing article gives error 942.
		Article article=(Article)superdao.get(Article.class,mag_id);
		if(article==null){
			throw new ApiException(942);
		}
		User user=MobileSessionUtil.getUser(req);
		Favorite fav=new Favorite();
		// The probe sets type, article and user only, the same three values the delete filters on.
		fav.setType(Comment.TYPE_ARTICLE);
		fav.setArticleId(article.getId());
		fav.setUserId(user.getId());
		long count=superdao.getCount(fav);
		if(count==0){
			// With no match, error 943 is raised and nothing is deleted.
			throw new ApiException(943);
		}
		String hql="delete from Favorite fav where fav.userId=? and fav.type=? and fav.articleId=?";
		Map map = new HashMap();
		// Keys 0, 1 and 2 follow the placeholder order: user id, type, article id.
		map.put(map.size(), user.getId());
		map.put(map.size(), Comment.TYPE_ARTICLE);
		map.put(map.size(), article.getId());
		superdao.updateByHql(hql, map);
		resp.addObjectData(true);
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest req) throws ApiException {
		super.initprocess(req, superdao);
		User user=MobileSessionUtil.getUser(req);
		
		// No app id is passed here, and the fifth argument is null.
		int status = WebApiUtil.fhDelFavorite(user.getUsername(), user.getPassword(), mag_id, user.getId(), null);
		if(status!=200){
			throw new ApiException(status);
		}
		resp.addObjectData(true);
		return resp;
	}

}
