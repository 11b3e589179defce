/*
 * Adds comics to the signed-in user's favourites. The v1 path checks the comic article locally and
 * inserts one Favorite row, refusing duplicates. The v2 path forwards each requested id to a
 * remote favourite call and reports the ids that failed.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicFavoritesAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicFavoritesAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@ApiProcess(method=ComicFavoritesAdd.class,response=ComicFavoritesAddResponse.class)
public class ComicFavoritesAddProcess extends ProcessBase implements Process{

	@Override
	public ComicFavoritesAdd getMethod() {
		return (ComicFavoritesAdd)method;
	}
	
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request)throws ApiException {
		super.initprocess(request,superdao);
		Response resp=getResponse();
		// The local resp shadows the inherited field, and the process object itself becomes the
		// first data item, ahead of the true flag.
		resp.addObjectData(this);
			Article article = (Article)superdao.get(Article.class, getMethod().getComic_id());
			// Error 942 is thrown when the article is missing or has a menu other than the comic
			// menu; a null menu id passes the check.
			if(article==null||(article.getMenuId()!=null&&article.getMenuId()!=Menu.MENU_COMIC))throw new ApiException(942);
			User user = MobileSessionUtil.getUser(request);
			

			Favorite fav = new Favorite();
			fav.setType(Comment.TYPE_ARTICLE);
			fav.setArticleId(article.getId());
			fav.setMenuId(Menu.MENU_COMIC);
			fav.setUserId(user.getId());
			fav.setUsername(user.getUsername());

			// The probe carries type, article, menu, user id and username, so an existing row
			// matching it means the comic is already a favourite. In that case 944 is thrown
			// instead of inserting a duplicate.
			if(superdao.getCount(fav)!=0){//不为0说明数据库有数据,已经添加到收藏
				throw new ApiException(944);
			}else{
				superdao.insert(fav);
			}
			resp.addObjectData(true);
		return resp;
	}
	
	@Override
	public Response processV2(HttpServletRequest request)throws ApiException {
		super.initprocess(request,superdao);
			User user = MobileSessionUtil.getUser(request);
			// A non-empty comic_ids list wins; otherwise the single comic_id is used, which may
			// itself be null.
			Integer[] ids = FormatText.getIntArr(getMethod().getComic_ids());
			if(ids==null||ids.length==0){
				ids= new Integer[]{getMethod().getComic_id()};
			}
			List<Integer> listids = new ArrayList<Integer>();
			int status = HttpServletResponse.SC_OK;
			// There is one call per id, and a failure is recorded rather than stopping the loop.
			// For example, ids 5,6 with 6 rejected yield listids [6].
			for(int i = 0; i < ids.length;i++){
				status = WebApiUtil.fhAddFavorite(user.getUsername(), user.getPassword(), ids[i], user.getId(), null, MobileSessionUtil.getSessionVersion(request).getAppId());
				if(status!=HttpServletResponse.SC_OK)listids.add(ids[i]);
			}
			
			resp.addObjectData(true);
			resp.addObjectData(listids);
			// status keeps only the last call's result, and that status becomes the exception code
			// only when comic_id is set; otherwise failures show up through listids alone.
			if(status!=HttpServletResponse.SC_OK&&getMethod().getComic_id()!=null){
				ApiException e=new ApiException(status);
				throw e;
			}
		return resp;
	}
}
