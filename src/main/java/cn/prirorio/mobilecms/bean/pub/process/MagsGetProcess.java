/*
 * Lists magazines one page at a time, together with a total count. Each version builds a
 * where-clause from the optional filters and counts the distinct matches. It passes that total,
 * page_no and page_size (defaulting to 1 and 10) to a Page, then fetches only that page's rows
 * starting at the Page's first row. The count and then the list are added to the response. process
 * queries published Article rows in the article menu using positional parameters; processV2
 * queries magazine-type VComicComics joined to their issue and plus records using named
 * parameters, and attaches the issue and plus to each comic.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicIssue;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 画册内容
 *
 */
@ApiProcess(method = MagsGet.class, response = MagsGetResponse.class)
public class MagsGetProcess extends ProcessBase implements Process {
	/**
	 * 可以被显示的字段
	 */
	@ApiField(defaultVal = "id,title", demo = "id,title", intro = "可以被显示的字段", isMust = true, name = "fields", type = String.class)
	String fields;
	/**
	 * 关键字
	 */
	@ApiField(defaultVal = "", demo = "", intro = "关键字", isMust = false, name = "keyword", type = String.class)
	String keyword;
	/**
	 * 当前第几页
	 */
	@ApiField(defaultVal = "", demo = "", intro = "当前第几页", isMust = false, name = "page_no", type = Integer.class)
	Integer page_no;
	/**
	 * 每页多少条
	 */
	@ApiField(defaultVal = "", demo = "", intro = "每页多少条", isMust = false, name = "page_size", type = Integer.class)
	Integer page_size;
	/**
	 * 排序
	 */
	@ApiField(defaultVal = "", demo = "默认不填写id:desc,编辑推荐：editer:desc, 章节更新排序：chapter_time:desc, 评论数: comment_count:desc, 收藏数:favorite_count:desc, 人气:popular_count:desc, 点击:hit_count", intro = "排序", isMust = false, name = "order_by", type = String.class)
	String order_by;
	/**
	 * 是否免费
	 */
	@ApiField(defaultVal = "", demo = "", intro = "是否免费", isMust = false, name = "is_free", type = Boolean.class)
	Boolean is_free;

	@Override
	public MagsGet getMethod() {
		return (MagsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT article from Article article where ";
		String hqlCount = "SELECT count(DISTINCT article) from Article article where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";
		hqlWhere += " AND article.menuId=? ";
		sqlMap.put(sqlMap.size(), Menu.MENU_ARTICLE);

		hqlWhere += " AND article.publish=? ";
		sqlMap.put(sqlMap.size(), true);

		// is_free filters only when given; if it is absent, free and paid articles are both
		// listed.
		if (is_free != null) {
			hqlWhere += "AND article.isfree=?";
			sqlMap.put(sqlMap.size(), is_free);
		}
		// The defaults are applied before Page is built, so a request without paging values gets
		// the first ten rows.
		if (page_no == null) {
			page_no = 1;
		}
		if (page_size == null) {
			page_size = 10;
		}
		if (keyword != null && !keyword.trim().equals("")) {
			hqlWhere += "AND article.title like ?";
			// The keyword is wrapped in % on both sides, so a keyword of sea matches any title
			// containing sea.
			sqlMap.put(sqlMap.size(), '%' + keyword + '%');
		}
		if (order_by != null) {
			// order_by takes the form field:direction. Only desc after the colon, in any case,
			// sorts descending; any other direction, or no colon, sorts ascending. For vol:DESC
			// the clause becomes ORDER BY article.number desc, while a field other than id or vol
			// adds no ORDER BY at all.
			String[] order = order_by.split(":");
			String sortOrder;
			if (order.length > 1 && order[1].toLowerCase().equals("desc")) {
				sortOrder = "desc";
			} else {
				sortOrder = "asc";
			}
			if (order[0].equals("id")) {
				hqlOrderby += " ORDER BY article.id " + sortOrder;
			} else if (order[0].equals("vol")) {
				hqlOrderby += " ORDER BY article.number " + sortOrder;
			}
		} else {
			// Without order_by, articles are sorted by number, highest first.
			hqlOrderby += " ORDER BY article.number DESC";
		}
		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);
		List count = superdao.getByHql(hqlCount + hqlWhere, sqlMap);
		if (count != null) {
			resp.addObjectData(count.get(0));
			// The count comes back as a Long and is narrowed to int for the Page total.
			p.setRsall(((Long) count.get(0)).intValue());
		}
		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap,
				p.getRsfirst(), page_size);
		resp.addObjectData(list);
		return resp;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT comic,issue,plus ";
		String hqlCount = "SELECT COUNT(DISTINCT comic) ";
		String hqlWhere = " where 1=1 ";
		// The creation is joined for the orders by its level and chapter time; a magazine without one
		// is listed all the same.
		String hqlFrom = " from VComicComics comic left join VComicCreation creation on comic.id=creation.comicId,VComicIssue issue,VComicPlus plus";

		hqlWhere += " and comic.id=issue.comicId and comic.id=plus.comicId ";

		hqlWhere += " AND comic.type=:comic_type ";
		sqlMap.put("comic_type", VComicPages.TYPE_MAG);

		hqlWhere += " AND plus.publish=:publish ";
		sqlMap.put("publish", VComicPlus.PUBLISH_STATUS_TRUE);
		
		// Comics that have a LinkComicAppFilter row of type 1 are left out of both the count and
		// the list.
		hqlWhere += " and comic.id not in (select linkApp.comicId from LinkComicAppFilter linkApp where linkApp.type=:linktype )" ;
		sqlMap.put("linktype",1);
		if (is_free != null) {
			hqlWhere += "AND comic.chargeable=:is_free";
			// The filter is phrased as free but the column records chargeable, so the flag is
			// inverted: is_free=true selects comics whose chargeable is false.
			sqlMap.put("is_free", !is_free);
		}

		if (page_no == null) {
			page_no = 1;
		}
		if (page_size == null) {
			page_size = 10;
		}
		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);

		List count = superdao
				.getByHql(hqlCount + hqlFrom + hqlWhere, sqlMap);
		// A null or empty count returns the response with nothing added by this method, and the
		// list query never runs.
		if (count != null && count.size() > 0) {
			resp.addObjectData(count.get(0));
			p.setRsall(((Long) count.get(0)).intValue());
		} else {
			return resp;
		}
		
		// Only the six exact strings below, after trimming, change the sort; any other value keeps
		// the newest id first. Each choice ends with comic.id desc as a tie-breaker, so rows with
		// equal values keep a fixed order from page to page.
		String hqlOrderby = " order by comic.id desc";
		if(order_by != null){
			if(order_by.trim().equals("editer:desc")){
				hqlOrderby = " order by creation.level desc,comic.id desc";
			}else if(order_by.trim().equals("chapter_time:desc")){
				hqlOrderby = " order by creation.chapterCheckTime desc,comic.id desc";
			}else if(order_by.trim().equals("comment_count:desc")){
				hqlOrderby = " order by comic.commentCount desc,comic.id desc";
			}else if(order_by.trim().equals("favorite_count:desc")){
				hqlOrderby = " order by comic.favoriteCount desc,comic.id desc";
			}else if(order_by.trim().equals("popular_count:desc")){
				hqlOrderby = " order by comic.popularCount desc,comic.id desc";
			}else if(order_by.trim().equals("hit_count:desc")){
				hqlOrderby = " order by comic.hitCount desc,comic.id desc";
			}
			
		}
		
		List list = superdao.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), page_size);

		List<VComicComics> listcomic = new ArrayList<>();
		// Each row of the three-entity select is an Object[] holding comic, issue and plus in
		// select order, and rows of any other shape are skipped. Attaching the issue and plus to
		// the comic lets the list carry comics only.
		for (Object arr : list) {
			if (arr.getClass() == Object[].class) {
				VComicComics comic = (VComicComics) ((Object[]) arr)[0];
				VComicIssue issue = (VComicIssue) ((Object[]) arr)[1];
				VComicPlus plus = (VComicPlus) ((Object[]) arr)[2];
				comic.setIssue(issue);
				comic.setPlus(plus);
				listcomic.add(comic);
			}
		}
		// setIsBuy receives the request and the assembled comics before they are added to the
		// response.
		setIsBuy(request, listcomic);
		
		resp.addObjectData(listcomic);
		return resp;
	}

}
