/*
 * Lists the published news linked to the calling app, together with their total count. One WHERE
 * clause and one positional parameter map are shared by a count query and a list query, so both
 * see exactly the same filter. Each returned row is copied into a News object restricted to the
 * fields the caller asked for.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.pub.method.NewsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.News;
import cn.prirorio.mobilecms.bean.pub.response.NewsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 查询新闻
 */
@ApiProcess(method = NewsGet.class, response = NewsGetResponse.class)
public class NewsGetProcess  extends ProcessBase implements Process{

	@Override
	public NewsGet getMethod() {
		return (NewsGet) method;
	}

	@Override
	public Response process(HttpServletRequest req) throws ApiException {
		super.initprocess(req);
		Map mapvalue = new HashMap();
		String hql = "SELECT DISTINCT news   ";
		String hqlcount = "SELECT COUNT(DISTINCT news ) ";
		String hqlfrom = " from News news,LinkTag linkApp";
		String hqlwhere = " where 1=1 ";
		hqlwhere += "  ";
		String hqlorderby = " ORDER BY news.index desc,news.id desc ";
		hqlwhere += " AND news.publish=? ";
		// Positional parameters are keyed by the map's current size, so they line up with the ?
		// placeholders in order: publish=true at 0, 8 at 1, app id at 2.
		mapvalue.put(mapvalue.size(), true);
		hqlwhere += " AND linkApp.newsId=news.id AND linkApp.type=? AND linkApp.appId=?";
		mapvalue.put(mapvalue.size(),8);
		// The app id comes from the version stored in the request session, so only news linked to
		// that app is returned.
		mapvalue.put(mapvalue.size(),MobileSessionUtil.getSessionVersion(req).getAppId());
		Map mapparam = new HashMap();
	
		// DISTINCT in both queries stops a news row from being counted or listed once per matching
		// LinkTag row produced by the join.
		int count = superdao.getByHqlCount(hqlcount + hqlfrom + hqlwhere,
				mapvalue);
		List list = superdao.getByHql(hql + hqlfrom
				+ hqlwhere + hqlorderby, mapvalue);
		NewsGetResponse resp = new NewsGetResponse();
		List<News> news = new ArrayList<News>();
		// No paging is applied, so every matching news item is converted, ordered by index and
		// then id, both descending.
		for (int i = 0; i < list.size(); i++) {
			News newsc = new News();
			newsc.addObjectData(list.get(i), this.getMethod().getFields());
			news.add(newsc);
		}
		resp.setNews(news);
		resp.setResultTotal(count);
		return resp;
	}

}
