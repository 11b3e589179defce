package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Lists published comics (VComicComics with their VComicPlus and, for comics, their creation), a
 * page at a time, filtered by the method's parameters and ordered by order_by. Only processV2 is
 * written; process falls back to it.
 */
@ApiProcess(method = ComicsGet.class, response = ComicsGetResponse.class)
public class ComicsGetProcess extends ProcessBase implements Process {

	@Override
	public ComicsGet getMethod() {
		return (ComicsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		ComicsGet m = getMethod();
		// Only named parameters, so the order of the puts does not matter.
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT comic,plus ";
		String hqlFrom = " from VComicComics comic,VComicPlus plus";
		String hqlWhere = " where comic.id=plus.comicId AND plus.publish=:publish ";
		sqlMap.put("publish", VComicPlus.PUBLISH_STATUS_TRUE);

		// The categories and the finished state are the creation's, so asking for them leaves out
		// the comics and magazines that have no creation row.
		if (notBlank(m.getCat_form()) || notBlank(m.getCat_theme()) || notBlank(m.getCat_type())
				|| notBlank(m.getCat_taste()) || m.getIs_over() != null) {
			hqlFrom += ",VComicCreation creation";
			hqlWhere += " AND creation.comicId=comic.id ";
		}
		if (notBlank(m.getComic_ids())) {
			hqlWhere += " AND comic.id in (:comic_ids) ";
			sqlMap.put("comic_ids", FormatText.getIntArr(m.getComic_ids()));
		}
		if (notBlank(m.getIapids())) {
			hqlWhere += " AND plus.iapid in (:iapids) ";
			sqlMap.put("iapids", m.getIapids().split(","));
		}
		if (m.getIs_mag() != null) {
			hqlWhere += " AND comic.type=:comic_type ";
			sqlMap.put("comic_type", m.getIs_mag() == 1 ? VComicPages.TYPE_MAG : VComicPages.TYPE_COMIC);
		}
		if (m.getIs_free() != null) {
			// The column records whether a comic is chargeable: is_free=1 matches chargeable=false.
			hqlWhere += " AND comic.chargeable=:chargeable ";
			sqlMap.put("chargeable", m.getIs_free() != 1);
		}
		if (m.getIs_over() != null) {
			// A creative process of 1 is a finished comic.
			hqlWhere += m.getIs_over() == 1 ? " AND creation.creativeProcess=1 "
					: " AND (creation.creativeProcess is null OR creation.creativeProcess<>1) ";
		}
		if (m.getPrice_type() != null) {
			hqlWhere += " AND plus.priceType=:price_type ";
			sqlMap.put("price_type", m.getPrice_type());
		}
		if (notBlank(m.getKeyword())) {
			hqlWhere += " AND comic.name like :keyword ";
			sqlMap.put("keyword", "%" + m.getKeyword().trim() + "%");
		}
		if (notBlank(m.getCat_form())) {
			// A comic has one form; several forms given match any of them.
			hqlWhere += " AND creation.form in (:cat_form) ";
			sqlMap.put("cat_form", FormatText.getIntArr(m.getCat_form()));
		}
		// Theme, type and taste are bit masks (bit n for category id n): a comic matches when it
		// shares a bit with the categories asked for.
		if (notBlank(m.getCat_theme())) {
			hqlWhere += " AND bitand(creation.theme," + FormatText.getBitAndFromString(m.getCat_theme()) + ")>0 ";
		}
		if (notBlank(m.getCat_type())) {
			hqlWhere += " AND bitand(creation.category," + FormatText.getBitAndFromString(m.getCat_type()) + ")>0 ";
		}
		if (notBlank(m.getCat_taste())) {
			hqlWhere += " AND bitand(creation.taste," + FormatText.getBitAndFromString(m.getCat_taste()) + ")>0 ";
		}

		// The default is newest comic first; each order keeps comic.id desc as a tiebreak, and an
		// unknown order keeps the default.
		String hqlOrderby = " order by comic.id desc";
		if (notBlank(m.getOrder_by())) {
			String order = m.getOrder_by().trim();
			if (order.equals("id:asc")) {
				hqlOrderby = " order by comic.id asc";
			} else if (order.equals("comment_count:desc")) {
				hqlOrderby = " order by comic.commentCount desc,comic.id desc";
			} else if (order.equals("recommend_count:desc")) {
				hqlOrderby = " order by comic.recommendCount desc,comic.id desc";
			} else if (order.equals("hit_count:desc")) {
				hqlOrderby = " order by comic.hitCount desc,comic.id desc";
			} else if (order.equals("popular_count:desc")) {
				hqlOrderby = " order by comic.popularCount desc,comic.id desc";
			} else if (order.equals("favorite_count:desc")) {
				hqlOrderby = " order by comic.favoriteCount desc,comic.id desc";
			}
		}

		// Page counts a missing page_no as 1 and page_size as 10.
		Page p = new Page();
		p.setPagenow(m.getPage_no());
		p.setPagelength(m.getPage_size());

		List<Object[]> list = superdao.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap,
				p.getRsfirst(), p.getLimit());
		List<VComicComics> listcomic = new ArrayList<VComicComics>();
		for (Object[] row : list) {
			VComicComics comic = (VComicComics) row[0];
			comic.setPlus((VComicPlus) row[1]);
			// as comic.get gives them: is_over and the author come from the creation
			if (comic.getType() == 0) {
				setCreation(comic);
			}
			listcomic.add(comic);
		}
		resp.addObjectData(listcomic);
		return resp;
	}

	private static boolean notBlank(String s) {
		return s != null && s.trim().length() > 0;
	}
}
