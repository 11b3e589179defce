/*
 * Removes comics from the signed-in user's favourites. The v1 path deletes matching local Favorite
 * rows after checking that one exists. The v2 path asks a remote favourite call to delete each
 * requested id and reports the ids that failed, in the same reply shape as adding.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicFavoritesRemove;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicFavoritesRemoveResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@ApiProcess(method=ComicFavoritesRemove.class,response=ComicFavoritesRemoveResponse.class)
public class ComicFavoritesRemoveProcess extends ProcessBase implements Process{

	@Override
	public ComicFavoritesRemove getMethod() {
		return (ComicFavoritesRemove)method;
	}
	
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request)throws ApiException {
		super.initprocess(request, superdao);
			Article article = (Article)superdao.get(Article.class, getMethod().getComic_id());
			// Unlike adding, any existing article passes here, whatever its menu.
			if(article==null)throw new ApiException(942);
			User user = MobileSessionUtil.getUser(request);
			// Only type, article and user are set on the probe, the same three columns the delete
			// below filters on. When nothing matches, 943 is thrown.
			Favorite fav = new Favorite();
			fav.setType(Comment.TYPE_ARTICLE);
			fav.setArticleId(article.getId());
			fav.setUserId(user.getId());
			if(superdao.getCount(fav)==0){//为0说明数据库没有数据,没有添加到收藏
				throw new ApiException(943);
			}else{
				String hql="delete from Favorite fav where fav.userId=? and fav.type=? and fav.articleId=?";
				Map map = new HashMap();
				// Positional keys 0, 1 and 2 follow the placeholders' order: user, type, article.
				map.put(map.size(), user.getId());
				map.put(map.size(), Comment.TYPE_ARTICLE);
				map.put(map.size(), article.getId());
				superdao.updateByHql(hql, map);
			}
			resp.addObjectData(true);
		return resp;
	}
	@Override
	public Response processV2(HttpServletRequest request)throws ApiException {
		super.initprocess(request,superdao);
			// As with adding, comic_ids wins over comic_id whenever it yields any ids.
			Integer[] ids = FormatText.getIntArr(getMethod().getComic_ids());
			if(ids==null||ids.length==0){
				ids= new Integer[]{getMethod().getComic_id()};
			}
			int status = HttpServletResponse.SC_OK;
			List<Integer> listids = new ArrayList<Integer>();
			User user = MobileSessionUtil.getUser(request);
			for(int i = 0; i < ids.length;i++){
				status=WebApiUtil.fhDelFavorite(user.getUsername(), user.getPassword(), ids[i], user.getId(), null);
				if(status!=HttpServletResponse.SC_OK)listids.add(ids[i]);
			}
			
			resp.addObjectData(true);
			resp.addObjectData(listids);
			// Only the last call's status is checked, and it is raised as an exception only when
			// comic_id is set. Every failed id is collected in listids.
			if(status!=HttpServletResponse.SC_OK&&getMethod().getComic_id()!=null){
				ApiException e=new ApiException(status);
				throw e;
			}
		return resp;
	}
}
