package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicDetailsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 漫画页: the pages of a comic, of several comics or of some chapters, in reading order (chapter,
 * then page) or newest first with order_by id:desc, a page at a time. process reads the legacy
 * Detail table, processV2 the VComicPages.
 */
@ApiProcess(method = ComicDetailsGet.class, response = ComicDetailsGetResponse.class)
public class ComicDetailsGetProcess extends ProcessBase implements Process {

	@Override
	public ComicDetailsGet getMethod() {
		return (ComicDetailsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map map = new HashMap();
		String hql = "SELECT detail from Detail detail,Chapter chapter where detail.chapterId=chapter.id "
				+ " AND detail.publish=:publish AND chapter.publish=:publish AND detail.menuId=:menu ";
		map.put("publish", true);
		map.put("menu", Menu.MENU_COMIC);
		// comic_id names one comic; the list comic_ids is read only without it.
		if (getMethod().getComic_id() != null) {
			hql += " AND detail.articleId=:comic_id ";
			map.put("comic_id", getMethod().getComic_id());
		} else if (getMethod().getComic_ids() != null) {
			hql += " AND detail.articleId in (:comic_ids) ";
			map.put("comic_ids", FormatText.getIntArr(getMethod().getComic_ids()));
		}
		if (getMethod().getComic_chapter_ids() != null) {
			hql += " AND detail.chapterId in (:chapter_ids) ";
			map.put("chapter_ids", FormatText.getIntArr(getMethod().getComic_chapter_ids()));
		}
		hql += "id:desc".equals(getMethod().getOrder_by()) ? " ORDER BY detail.id desc"
				: " ORDER BY chapter.vol,detail.index,detail.id";
		resp.addObjectData(list(hql, map));
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map map = new HashMap();
		String hql = "SELECT page from VComicPages page,VComicChapter chapter where page.chapterId=chapter.id ";
		if (getMethod().getComic_id() != null) {
			hql += " AND page.comicId=:comic_id ";
			map.put("comic_id", getMethod().getComic_id());
		} else if (getMethod().getComic_ids() != null) {
			hql += " AND page.comicId in (:comic_ids) ";
			map.put("comic_ids", FormatText.getIntArr(getMethod().getComic_ids()));
		}
		if (getMethod().getComic_chapter_ids() != null) {
			hql += " AND page.chapterId in (:chapter_ids) ";
			map.put("chapter_ids", FormatText.getIntArr(getMethod().getComic_chapter_ids()));
		}
		// The form is the creation's, so only comics (type 0) have one.
		if (getMethod().getCat_form() != null) {
			hql += " AND page.comicId in (select creation.comicId from VComicCreation creation where creation.form in (:cat_form)) ";
			map.put("cat_form", FormatText.getIntArr(getMethod().getCat_form()));
		}
		hql += "id:desc".equals(getMethod().getOrder_by()) ? " ORDER BY page.id desc"
				: " ORDER BY chapter.position,page.position,page.id";
		resp.addObjectData(list(hql, map));
		return resp;
	}

	/**
	 * A page of the rows, or all of them when the request carries the attribute "p" (set by a
	 * process that wants every page of its chapters).
	 */
	private List list(String hql, Map map) {
		if (request.getAttribute("p") != null) {
			return superdao.getByHql(hql, map);
		}
		Page p = new Page();
		p.setPagenow(getMethod().getPage_no());
		p.setPagelength(getMethod().getPage_size());
		return superdao.getByHql(hql, map, p.getRsfirst(), p.getLimit());
	}
}
