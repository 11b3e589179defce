/*
 * For every shot of a comic, builds its resolved ComicFrame. The frames of the comic, or of its
 * chapter or chapters, are loaded once with ComicDetailFramesGetProcess.frames. The shots are then
 * listed, and each one goes through getFrame with its comic, chapter, page and shot ids. process
 * uses the legacy Frame and View tables, processV2 the VComicFrame and VComicView ones.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.VComicView;
import cn.prirorio.mobilecms.bean.View;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicShotFramesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.ComicFrame;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 描述：获取分格集合. One resolved frame per shot of the comic (or of one chapter, or of some
 * chapters in 2.0), layered as ComicDetailFramesGetProcess.getFrame does.
 */
@ApiProcess(method = ComicShotFramesGet.class, response = ComicShotFramesGetResponse.class)
public class ComicShotFramesGetProcess extends ProcessBase implements Process {

	@Override
	public ComicShotFramesGet getMethod() {
		return (ComicShotFramesGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// The frames are fetched in one query before the loop, so resolving each shot below needs
		// no further queries.
		List<ComicFrame> frames = ComicDetailFramesGetProcess.frames(superdao, "Frame frame where frame.articleId",
				getMethod().getComic_id(), getMethod().getComic_chapter_id(), null);
		// The comic and chapter ids set on this View are what superdao.getList is given to select
		// the shots.
		View view = new View();
		view.setArticleId(getMethod().getComic_id());
		view.setChapterId(getMethod().getComic_chapter_id());
		List<ComicFrame> listresult = new ArrayList<ComicFrame>();
		// Results come out in the order getList returns shots, one frame per shot, even when no
		// frame matches it.
		for (View src : (List<View>) superdao.getList(view)) {
			listresult.add(ComicDetailFramesGetProcess.getFrame(frames, src.getArticleId(), src.getChapterId(),
					src.getDetailId(), src.getId()));
		}
		resp.addObjectData(listresult);
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// Unlike process, 2.0 also passes chapter_ids. The frames kept are those of the listed
		// chapters plus the ones with no chapter.
		List<ComicFrame> frames = ComicDetailFramesGetProcess.frames(superdao, "VComicFrame frame where frame.comicId",
				getMethod().getComic_id(), getMethod().getComic_chapter_id(), getMethod().getComic_chapter_ids());
		VComicView view = new VComicView();
		view.setComicId(getMethod().getComic_id());
		view.setChapterId(getMethod().getComic_chapter_id());
		if (getMethod().getComic_chapter_ids() != null) {
			// The chapter list is given to superdao before getList runs, which is the query it is
			// meant for.
			superdao.addIn("chapter_id", FormatText.getIntArr(getMethod().getComic_chapter_ids()));
		}
		List<ComicFrame> listresult = new ArrayList<ComicFrame>();
		for (VComicView src : (List<VComicView>) superdao.getList(view)) {
			listresult.add(ComicDetailFramesGetProcess.getFrame(frames, src.getComicId(), src.getChapterId(),
					src.getPageId(), src.getId()));
		}
		resp.addObjectData(listresult);
		return resp;
	}
}
