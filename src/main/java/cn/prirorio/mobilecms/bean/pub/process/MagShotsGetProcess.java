/*
 * Returns the views of a magazine's pages. Each version builds one HQL where-clause and runs it
 * twice: first as a distinct count, then as a distinct select ordered by view.orderBy. It adds the
 * count and then the list to the shared response. process reads mag_id and mag_chapter_ids from
 * the method fields and joins Article, Chapter and Detail, keeping only published rows of all
 * three in the article menu. processV2 reads the annotated fields and joins VComicComics,
 * VComicChapter and VComicPages, restricted to the magazine type. initprocess runs first in both,
 * before the method fields, resp or superdao are used.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagShotsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 画册图片
 *
 */
@ApiProcess(method = MagShotsGet.class, response = MagShotsGetResponse.class)
public class MagShotsGetProcess extends ProcessBase implements Process {
	/**
	 * 可以被显示的字段
	 */
	@ApiField(defaultVal = "id,x,y,w,h", demo = "id,x,y,w,h", intro = "可以被显示的字段", isMust = true, name = "fields", type = String.class)
	String fields;
	/**
	 * 编号ID
	 */
	@ApiField(defaultVal = "", demo = "", intro = "编号ID", isMust = true, name = "mag_id", type = Integer.class)
	Integer mag_id;
	/**
	 * 多个章节编号ID,2.0支持
	 */
	@ApiField(defaultVal = "", demo = "", intro = "多个章节编号ID,2.0支持", isMust = false, name = "mag_chapter_ids", type = String.class)
	String mag_chapter_ids;

	@Override
	public MagShotsGet getMethod() {
		return (MagShotsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Integer articleId = (Integer) ((Field) getMethodFields().get("mag_id")).getValue();

		String chapterIds = null;
		// The optional mag_chapter_ids field may be absent from the method fields, so its lookup
		// is guarded; chapterIds then stays null and no chapter filter is added.
		if (getMethodFields().get("mag_chapter_ids") != null) {
			chapterIds = (String) ((Field) getMethodFields().get("mag_chapter_ids"))
					.getValue();
		}
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT view from View view,Article article,Chapter chapter,Detail detail where ";
		String hqlCount = "SELECT count(DISTINCT view) from  View view,Article article,Chapter chapter,Detail detail where ";
		String hqlWhere = " 1=1 AND article.id=chapter.articleId AND detail.chapterId=chapter.id and view.detailId=detail.id";
		String hqlOrderby = " ";
		hqlWhere += " AND article.publish=?";
		// Each positional parameter is keyed by sqlMap.size() before its put, so the three publish
		// flags and the menu land at indices 0 to 3 and an article id at 4, matching the order of
		// the ? marks appended to hqlWhere.
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND chapter.publish=?";
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND detail.publish=?";
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND article.menuId=?";
		sqlMap.put(sqlMap.size(), Menu.MENU_ARTICLE);

		// A null mag_id leaves out the article filter, so views of every qualifying article are
		// returned.
		if (articleId != null) {
			hqlWhere += " AND article.id=?";
			sqlMap.put(sqlMap.size(), articleId);
		}
		if (chapterIds != null && !chapterIds.equals("")) {
			Integer[] ids = FormatText.getIntArr(chapterIds);
			hqlWhere += " AND chapter.id in (:chapterids)";
			// The chapter ids go in under the named key chapterids, after every positional put, so
			// the size-based indices of the earlier entries stay unchanged. If
			// FormatText.getIntArr yields three ids, the clause matches views whose chapter is any
			// one of them.
			sqlMap.put("chapterids", ids);
		}
		@SuppressWarnings({ "unused", "rawtypes" })
		List count = superdao.getByHql(hqlCount + hqlWhere + hqlOrderby, sqlMap);
		if (count != null) {
			resp.addObjectData(count.get(0));
		}
		hqlOrderby += " ORDER BY view.orderBy asc ";
		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);
		// The response ends up holding the count first and the ordered views second.
		resp.addObjectData(list);
		return resp;

	}

	@SuppressWarnings({ "unused", "rawtypes" })
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT view from VComicView view,VComicComics comic,VComicChapter chapter,VComicPages page where ";
		String hqlCount = "SELECT count(DISTINCT view) from VComicView view,VComicComics comic,VComicChapter chapter,VComicPages page where ";
		String hqlWhere = " 1=1 AND comic.id=chapter.comicId AND page.chapterId=chapter.id and view.pageId=page.id";
		String hqlOrderby = " ";
		hqlWhere += " AND comic.type=?";
		sqlMap.put(sqlMap.size(), VComicPages.TYPE_MAG);

		// The filter order matches process: the type takes index 0 and an optional magazine id
		// index 1, and the named chapter list is added last.
		if (mag_id != null) {
			hqlWhere += " AND comic.id=?";
			sqlMap.put(sqlMap.size(), mag_id);
		}
		if (mag_chapter_ids != null && !mag_chapter_ids.equals("")) {
			hqlWhere += " AND chapter.id in (:chapterids)";
			sqlMap.put("chapterids", FormatText.getIntArr(mag_chapter_ids));
		}
		List count = superdao.getByHql(hqlCount + hqlWhere + hqlOrderby, sqlMap);
		if (count != null) {
			resp.addObjectData(count.get(0));
		}
		hqlOrderby += " ORDER BY view.orderBy asc ";
		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);

		resp.addObjectData(list);
		return resp;
	}
}
