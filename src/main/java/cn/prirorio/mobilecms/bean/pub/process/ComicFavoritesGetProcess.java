/*
 * Lists a signed-in user's favourite comics page by page, newest favourite first, together with
 * the total count. The v1 path joins articles with Favorite rows using positional parameters. The
 * v2 path queries favourite views through the second DAO with named parameters. It then fetches
 * full comic data for the page's ids through a hand-configured comics process and reorders that
 * data to match the favourites' order. In both paths an optional comic_id narrows the query to one
 * comic.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicFavoritesGet;
import cn.prirorio.mobilecms.bean.pub.method.ComicsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicFavoritesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=ComicFavoritesGet.class,response=ComicFavoritesGetResponse.class)
public class ComicFavoritesGetProcess extends ProcessBase implements Process{

	@Override
	public ComicFavoritesGet getMethod() {
		return (ComicFavoritesGet)method;
	}
	
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request)throws ApiException {
		super.initprocess(request,superdao);
		User user = MobileSessionUtil.getUser(request);
		String hqlcount ="select count(distinct article) from  Article article,Favorite fav ";
		String hql ="Select distinct article from Article article,Favorite fav ";
		String hqlWhere ="where article.id=fav.articleId  and article.publish=true  and fav.type=?  and fav.userId=?  and fav.menuId=? ";
		String hqlOrderBy =" order by fav.id desc";
		// The defaults are page 1 with 10 rows, used whenever the method leaves either value
		// unset.
		Integer page_no = 1;
		Integer page_size = 10;
		if(getMethod().getPage_no()!=null){
			page_no = getMethod().getPage_no();
		}
		if(getMethod().getPage_size()!=null){
			page_size=getMethod().getPage_size();
		}
		// Keys are 0, 1 and 2 in insertion order, matching the ? placeholders left to right. The
		// optional comic filter adds key 3 for a fourth placeholder, so it must be appended after
		// the three base conditions.
		Map map = new HashMap();		
		map.put(map.size(), Comment.TYPE_ARTICLE);
		map.put(map.size(), user.getId());
		map.put(map.size(), Menu.MENU_COMIC);
		
		if(getMethod().getComic_id()!=null){
			hqlWhere=hqlWhere+" and fav.articleId=? ";
			map.put(map.size(),getMethod().getComic_id());
		}
		


		// The same where clause drives both the count and the page query, so the total matches the
		// rows being paged. Page turns the page number, the page size and this total into the
		// first row and the limit used below.
		int count = superdao.getByHqlCount(hqlcount+hqlWhere, map);
		Page page = new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count);

		List<Article> listArticle = (List<Article>) superdao.getByHql(hql+hqlWhere+hqlOrderBy , map,page.getRsfirst(),page.getLimit());

		// Data items are the article list followed by the total count.
		resp.addObjectData(listArticle);
		resp.addObjectData(count);
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request)throws ApiException {
		super.initprocess(request,superdao);
		User user = MobileSessionUtil.getUser(request);
		String hqlcount ="select count(distinct comic) from  VComicComicsFh comic,VComicFavoriteFh fav ";
		String hql ="Select distinct comic from VComicComicsFh comic,VComicFavoriteFh fav";
		String hqlWhere ="  where comic.id=fav.comicId and fav.userId=:userid";
		String hqlOrderBy =" order by fav.createTime desc";
		Integer page_no = 1;
		Integer page_size = 10;
		if(getMethod().getPage_no()!=null){
			page_no = getMethod().getPage_no();
		}
		if(getMethod().getPage_size()!=null){
			page_size=getMethod().getPage_size();
		}
		
		Map map = new HashMap();		
		// Parameters are named here, so unlike the v1 map the order of puts does not matter.
		map.put("userid", user.getId());

		
		if(getMethod().getComic_id()!=null){
			hqlWhere=hqlWhere+" and fav.comicId=:comicId ";
			map.put("comicId",getMethod().getComic_id());
		}

		int count = superdaoFh.getByHqlCount(hqlcount+hqlWhere, map);
		Page page = new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count);


		List<VComicComicsFh> list = (List<VComicComicsFh>) superdaoFh.getByHql(hql+hqlWhere+hqlOrderBy , map,page.getRsfirst(),page.getLimit());
		// ids follows the query's order, newest favourite first, and is reused below to restore
		// that order.
		Integer[] ids = FormatText.getIntArrFromList(list, "id");
		if(ids.length>0){
			ComicsGetProcess cgp = new ComicsGetProcess();
			System.out.println(getMethod().getFields());
			// The nested process is wired by hand. Its method, request and response are assigned
			// directly, and its processV2 is called with null rather than the request.
			cgp.method = new ComicsGet();
			cgp.request = request;
			cgp.getMethod().setComic_ids(FormatText.getStringFormArr(ids));
			cgp.getMethod().setFields(getMethod().getFields());
			// the ids are this page's already, so the nested process takes them as its first page
			cgp.getMethod().setPage_no(1);
			cgp.getMethod().setPage_size(page_size);
			Map mapf = new HashMap();
			mapf.put("fields", getMethod().getFields());
			cgp.getMethod().setMethodFields(mapf);
			cgp.setSuperdao(superdao);
		
			cgp.resp = new ComicsGetResponse();
			ComicsGetResponse respcomics = ((ComicsGetResponse) cgp.processV2(null));
			// comics.get sorts by its own order; the page keeps the favourites' order.
			respcomics.getComics().sort(Comparator.comparingInt(comic -> Arrays.asList(ids).indexOf(comic.getId())));
			// For example, ids [9,4] give comic 9 key 0 and comic 4 key 1, so 9 comes first. A
			// comic absent from ids would get key -1 and sort to the front.
			resp.addObjectData(respcomics.getComics());
		}
		// On an empty page no comic list is added, so the count becomes the first data item.
		resp.addObjectData(count);
		return resp;
	}

}
