/*
 * Adds a magazine to the signed-in user's favourites. process checks that the article exists and
 * builds a Favorite for the user and the article. It uses that Favorite first as a count probe to
 * reject duplicates, then inserts the same object. processV2 hands the request to
 * WebApiUtil.fhAddFavorite and turns any status other than 200 into an ApiException that carries
 * that status.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagFavoritesAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagFavoritesAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=MagFavoritesAdd.class,response=MagFavoritesAddResponse.class)
public class MagFavoritesAddProcess extends ProcessBase implements Process {
	@ApiField(name="mag_id",intro="杂志id",isMust=true,type=Integer.class)
	Integer mag_id;

	@Override
	public MagFavoritesAdd getMethod() {
		return (MagFavoritesAdd)method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest req) throws ApiException {
		super.initprocess(req, superdao);
		Response resp=getResponse();
		resp.addObjectData(this);
		// A missing article ends the call with error 942 before any favourite is built.
		Article article=(Article)superdao.get(Article.class,(Integer) getMethodFields().get("mag_id").getValue());
		if(article==null){
			throw new ApiException(942);
		}
		// The user is dereferenced without a null check, so a signed-in session is a precondition
		// here and in processV2.
		User user=MobileSessionUtil.getUser(req);
		Favorite fav=new Favorite();
		fav.setType(Comment.TYPE_ARTICLE);
		fav.setArticleId(article.getId());
		fav.setMenuId(Menu.MENU_ARTICLE);
		fav.setUserId(user.getId());
		fav.setUsername(user.getUsername());
		// The same Favorite serves as the probe and the inserted row, so the duplicate check uses
		// the values that will be stored; a nonzero count gives error 944 and nothing is inserted.
		long count=superdao.getCount(fav);
		if(count!=0){
			throw new ApiException(944);
		}
		superdao.insert(fav);
		resp.addObjectData(true);
		
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest req) throws ApiException {
		super.initprocess(req, superdao);
		User user=MobileSessionUtil.getUser(req);
		// The app id comes from the session version, and the fifth argument is passed as null.
		int status = WebApiUtil.fhAddFavorite(user.getUsername(), user.getPassword(), mag_id, user.getId(), null,MobileSessionUtil.getSessionVersion(req).getAppId());
		if(status!=200){
			throw new ApiException(status);
		}
		resp.addObjectData(true);
		 
		return resp;
	}

}
