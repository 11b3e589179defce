/*
 * Lists the media linked to a comic's frames, optionally narrowed to some chapters. process joins
 * Media to FrameView by articleId. processV2 joins Media to VComicFrameView by comicId, then
 * appends one GIF entry for each VComicView row with isGif=1. Each filter is added only when its
 * field is non-null, so with neither set every linked media item is returned.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.VComicView;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicMediasGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicMediasGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicMediasGet.class, response = ComicMediasGetResponse.class)
public class ComicMediasGetProcess extends ProcessBase implements Process {

	@ApiField(name = "fields", demo = "id,title", intro = "可以被显示的字段", isMust = true, defaultVal = "id,title", type = String.class)
	String fields;

	@Override
	public ComicMediasGet getMethod() {
		return (ComicMediasGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	@ApiField(name = "comic_id", demo = "", intro = "漫画ID", isMust = true, defaultVal = "", type = Integer.class)
	Integer comic_id;
	/**
	 * A comma-separated list such as "1,2,3" is parsed by FormatText.getIntArr into the values
	 * bound to the IN clause.
	 */
	@ApiField(name = "comic_chapter_ids", demo = "1,2,3", intro = "多个章节编号,逗号分割", isMust = false, defaultVal = "", type = String.class)
	String comic_chapter_ids;

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		try {
			// A failure in initResponse is printed and processing continues regardless.
			super.initResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}

		Map map = new HashMap();

		// DISTINCT keeps a media item that is linked to several frames from appearing more than
		// once.
		String hql = "select DISTINCT media From Media media,FrameView frameView where media.id=frameView.mediaId ";

		if (comic_id != null) {
			hql += "and frameView.articleId=:comic_id ";
			map.put("comic_id", comic_id);
		}
		if (comic_chapter_ids != null) {
			hql += "and frameView.chapterId in (:comic_chapter_ids) ";
			map.put("comic_chapter_ids", FormatText.getIntArr(comic_chapter_ids));
		}

		List<Media> listmedia = superdao.getByHql(hql, map);
		resp.addObjectData(listmedia);
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		Map map = new HashMap();

		String hql = "select DISTINCT media From Media media,VComicFrameView frameView where media.id=frameView.mediaId ";

		if (comic_id != null) {
			hql += "and frameView.comicId=:comic_id ";
			map.put("comic_id", comic_id);
		}
		if (comic_chapter_ids != null) {
			hql += "and frameView.chapterId in (:comic_chapter_ids) ";
			map.put("comic_chapter_ids", FormatText.getIntArr(comic_chapter_ids));
		}

		List<Media> listmedia = superdao.getByHql(hql, map);

		// The same map is reused; the puts below rebind the same keys to the same values, so both
		// queries see identical parameters.
		hql = "select shot from VComicView shot where shot.isGif=1 ";
		if (comic_id != null) {
			hql += " and shot.comicId=:comic_id ";
			map.put("comic_id", comic_id);
		}
		if (comic_chapter_ids != null) {
			hql += " and shot.chapterId in (:comic_chapter_ids) ";
			map.put("comic_chapter_ids", FormatText.getIntArr(comic_chapter_ids));
		}
		List<VComicView> listShot = superdao.getByHql(hql, map);
		// GIF shots are appended after the frame media, so they come last. Each one takes the
		// shot's id, and its file name and source are both set to the GIF path.
		for (VComicView shot : listShot) {
			Media media = new Media();
			media.setId(shot.getId());
			media.setType(Media.TYPE_GIF);
			media.setFileName(shot.getImgGif());
			media.setFileSrc(shot.getImgGif());
			listmedia.add(media);
		}

		resp.addObjectData(listmedia);
		return resp;
	}
}
