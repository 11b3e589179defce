/*
 * Lists the magazines the signed-in user has favourited, one page at a time, with the total count.
 * process joins Article to Favorite and filters by favourite type, user, menu and published state,
 * binding values by position. processV2 joins the comic and favourite views through superdaoFh
 * with named parameters and the magazine type. Each variant runs a count over the where clause
 * first and feeds it to Page. It then fetches the page and adds the list, then the count, to resp.
 * An optional mag_id narrows the result to that one magazine.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagFavoritesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagFavoritesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=MagFavoritesGet.class,response=MagFavoritesGetResponse.class)
public class MagFavoritesGetProcess extends ProcessBase implements Process {

	@ApiField(name="fields",defaultVal="id,title",intro="可以被显示的字段",isMust=true,type=String.class)
	String fields;
	@ApiField(name="page_no",defaultVal="1",intro="查看第几页,默认为1",type=Integer.class)
	Integer page_no;
	@ApiField(name="page_size",defaultVal="10",intro="每页多少条",type=Integer.class)
	Integer page_size;
	@ApiField(name="mag_id",defaultVal="",intro="杂志编号",type=Integer.class)
	Integer mag_id;
	
	@Override
	public MagFavoritesGet getMethod() {
		return (MagFavoritesGet)method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest req) throws ApiException {
		super.initprocess(req, superdao);
		User user=MobileSessionUtil.getUser(req);
		// DISTINCT in both queries keeps a magazine that matches several favourite rows from
		// appearing twice, and keeps the count equal to the listable rows.
		String hqlcount="select count(distinct article) from  Article article,Favorite fav ";
		String hql="Select distinct article from Article article,Favorite fav ";
		String hqlWhere="where article.id=fav.articleId  and article.publish=true  and fav.type=?  and fav.userId=?  and fav.menuId=? ";
		// Highest favourite id comes first.
		String hqlOrderBy=" order by fav.id desc";
		// Missing paging values default to page 1 and 10 rows and are written back into the
		// fields.
		if(page_no==null){page_no=1;}
		if(page_size==null){page_size=10;}
		
		Map map = new HashMap();
		// Keys 0, 1 and 2 match the three ? placeholders in hqlWhere; when mag_id is present it
		// takes key 3 for the fourth.
		map.put(map.size(), Comment.TYPE_ARTICLE);
		map.put(map.size(), user.getId());
		map.put(map.size(), Menu.MENU_ARTICLE);
		if(mag_id!=null){
			hqlWhere+=" and fav.articleId=? ";
			map.put(map.size(), mag_id);
		}
		
		int count=superdao.getByHqlCount(hqlcount+hqlWhere,map);
		Page page=new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count);
		// Offset and limit both come from Page after the total is set, over the same where clause
		// and map as the count.
		List<Article> listArticle=superdao.getByHql(hql+hqlWhere+hqlOrderBy, map,page.getRsfirst(),page.getLimit());
		resp.addObjectData(listArticle);
		resp.addObjectData(count);
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest req) throws ApiException {
		super.initprocess(req, superdao);
		User user=MobileSessionUtil.getUser(req);
		String hqlcount="select count(distinct comic) from  VComicComicsFh comic,VComicFavoriteFh fav ";
		String hql="Select distinct comic from VComicComicsFh comic,VComicFavoriteFh fav ";
		// This variant filters by comic type and user only and has no published condition.
		String hqlWhere=" where comic.id=fav.comicId  and comic.type=:ctype  and fav.userId=:userid ";
		// Latest creation time comes first.
		String hqlOrderBy=" order by fav.createTime desc";
		if(page_no==null){page_no=1;}
		if(page_size==null){page_size=10;}
		
		Map map = new HashMap();
		map.put("ctype", VComicPages.TYPE_MAG);
		map.put("userid", user.getId());
		if(mag_id!=null){
			hqlWhere+=" and fav.comicId=:comicId ";
			map.put("comicId", mag_id);
		}
		
		// The same named map serves both the count and the list query.
		int count=superdaoFh.getByHqlCount(hqlcount+hqlWhere,map);
		Page page=new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count);
		List list=superdaoFh.getByHql(hql+hqlWhere+hqlOrderBy, map,page.getRsfirst(),page.getLimit());
		resp.addObjectData(list);
		resp.addObjectData(count);
		
		return resp;
	}

}
