/*
 * Lists the shots of one comic, optionally only those of some chapters, ordered by page and then
 * by each shot's orderBy. process joins View to published Article, Chapter and Detail rows of the
 * comic menu. processV2 queries VComicView alone. Neither version pages the result.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicShotsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 分镜头: the shots of a comic's pages, or of some of its chapters, in their order on the page.
 * process reads the legacy View of published articles, chapters and details; processV2 the
 * VComicView.
 */
@ApiProcess(method = ComicShotsGet.class, response = ComicShotsGetResponse.class)
public class ComicShotsGetProcess extends ProcessBase implements Process {

	@Override
	public ComicShotsGet getMethod() {
		return (ComicShotsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		// The joins bring in only shots whose article, chapter and detail are all published and
		// whose article is in the comic menu.
		String hql = "SELECT view from View view,Article article,Chapter chapter,Detail detail where "
				+ " article.id=chapter.articleId AND detail.chapterId=chapter.id and view.detailId=detail.id"
				+ " AND article.publish=:publish AND chapter.publish=:publish AND detail.publish=:publish"
				+ " AND article.menuId=:menu AND article.id=:comic_id";
		sqlMap.put("publish", true);
		sqlMap.put("menu", Menu.MENU_COMIC);
		// comic_id is bound even when it is null. In SQL, "= null" matches no row, so the result
		// is then empty.
		sqlMap.put("comic_id", getMethod().getComic_id());
		if (getMethod().getComic_chapter_ids() != null) {
			hql += " AND chapter.id in (:chapterids)";
			// chapter_ids is a comma list turned into ints by FormatText.getIntArr.
			sqlMap.put("chapterids", FormatText.getIntArr(getMethod().getComic_chapter_ids()));
		}
		// The whole result is returned unpaged, sorted by detail id and then by the shot's
		// orderBy.
		resp.addObjectData(superdao.getByHql(hql + " ORDER BY detail.id,view.orderBy asc ", sqlMap));
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		// There is no join and no publish condition here, so every VComicView row of the comic
		// qualifies.
		String hql = "SELECT view from VComicView view where view.comicId=:comic_id";
		sqlMap.put("comic_id", getMethod().getComic_id());
		if (getMethod().getComic_chapter_ids() != null) {
			hql += " AND view.chapterId in (:chapterids)";
			sqlMap.put("chapterids", FormatText.getIntArr(getMethod().getComic_chapter_ids()));
		}
		// Sorting uses pageId where process used detail.id, keeping shots grouped by page.
		resp.addObjectData(superdao.getByHql(hql + " ORDER BY view.pageId,view.orderBy asc ", sqlMap));
		return resp;
	}
}
