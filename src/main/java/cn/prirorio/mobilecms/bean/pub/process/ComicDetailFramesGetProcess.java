package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicDetailFramesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.ComicFrame;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

/**
 * Returns one resolved frame per page of the comic (or of one chapter): the settings of the
 * comic, chapter and page level frames that match it, whether or not the page has any.
 */
@ApiProcess(method = ComicDetailFramesGet.class, response = ComicDetailFramesGetResponse.class)
public class ComicDetailFramesGetProcess extends ProcessBase implements Process {
	/** Every key of ComicFrame, so that the copies keep all they read. */
	private static final String FRAME_FIELDS = "id,comic_id,comic_chapter_id,comic_detail_id,shot_id,video_id,sound_id,music_id,effect_id,level,switcher_id,bg_color";

	@Override
	public ComicDetailFramesGet getMethod() {
		return (ComicDetailFramesGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		List<ComicFrame> frames = frames(superdao, "Frame frame where frame.articleId", getMethod().getComic_id(),
				getMethod().getComic_chapter_id(), null);
		//文章所有的page
		Detail detail = new Detail();
		detail.setArticleId(getMethod().getComic_id());
		detail.setChapterId(getMethod().getComic_chapter_id());
		List<ComicFrame> listresult = new ArrayList<ComicFrame>();
		for (Detail src : (List<Detail>) superdao.getList(detail)) {
			listresult.add(getFrame(frames, src.getArticleId(), src.getChapterId(), src.getId(), null));
		}
		resp.addObjectData(listresult);
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		List<ComicFrame> frames = frames(superdao, "VComicFrame frame where frame.comicId", getMethod().getComic_id(),
				getMethod().getComic_chapter_id(), null);
		VComicPages pages = new VComicPages();
		pages.setComicId(getMethod().getComic_id());
		pages.setChapterId(getMethod().getComic_chapter_id());
		List<ComicFrame> listresult = new ArrayList<ComicFrame>();
		for (VComicPages src : (List<VComicPages>) superdao.getList(pages)) {
			listresult.add(getFrame(frames, src.getComicId(), src.getChapterId(), src.getId(), null));
		}
		resp.addObjectData(listresult);
		return resp;
	}

	/**
	 * The frames of the comic, or of one chapter, or of some chapters, as ComicFrame beans: from
	 * names the table and its comic id, "Frame frame where frame.articleId" or "VComicFrame frame
	 * where frame.comicId".
	 */
	static List<ComicFrame> frames(SuperDao dao, String from, Integer comic_id, Integer chapter_id,
			String chapter_ids) {
		Map map = new HashMap();
		String hql = "select frame from " + from + "=:comic_id ";
		map.put("comic_id", comic_id);
		if (chapter_id != null) {
			hql += " and (frame.chapterId=:chapter_id or frame.chapterId is null)";
			map.put("chapter_id", chapter_id);
		}
		if (chapter_ids != null) {
			hql += " and (frame.chapterId in (:chapter_ids) or frame.chapterId is null)";
			map.put("chapter_ids", FormatText.getIntArr(chapter_ids));
		}
		List<ComicFrame> frames = new ArrayList<ComicFrame>();
		for (Object src : dao.getByHql(hql, map)) {
			ComicFrame frame = new ComicFrame();
			frame.addObjectData(src, FRAME_FIELDS);
			frames.add(frame);
		}
		return frames;
	}

	/**
	 * The frame of a page (shot_id null) or of one shot on it. Music, background colour and
	 * switcher pass down from the comic's frame to the chapter's, the page's and the shot's, each
	 * level replacing what it sets; effect, video and sound are the page's (or the shot's) own.
	 */
	static ComicFrame getFrame(List<ComicFrame> frames, Integer comic_id, Integer chapter_id,
			Integer detail_id, Integer shot_id) {
		ComicFrame frame = new ComicFrame();
		frame.setLevel(shot_id == null ? Frame.LEVEL_DETAIL : Frame.LEVEL_VIEW);
		frame.setComicId(comic_id);
		frame.setComicChapterId(chapter_id);
		frame.setComicDetailId(detail_id);
		frame.setShotId(shot_id);
		Integer[] ids = { comic_id, chapter_id, detail_id, shot_id };
		for (int level = Frame.LEVEL_ARTICLE; level <= frame.getLevel(); level++) {
			for (ComicFrame src : frames) {
				Integer[] srcIds = { src.getComicId(), src.getComicChapterId(), src.getComicDetailId(), src.getShotId() };
				// Within one level the last matching frame in the list wins.
				if (src.getLevel() == null || src.getLevel() != level
						|| !Objects.equals(srcIds[level - 1], ids[level - 1])) {
					continue;
				}
				if (src.getMusicId() != null) frame.setMusicId(src.getMusicId());
				if (src.getBgColor() != null) frame.setBgColor(src.getBgColor());
				if (src.getSwitcherId() != null) frame.setSwitcherId(src.getSwitcherId());
				if (level == frame.getLevel()) {
					if (src.getEffectId() != null) frame.setEffectId(src.getEffectId());
					if (src.getVideoId() != null) frame.setVideoId(src.getVideoId());
					if (src.getSoundId() != null) frame.setSoundId(src.getSoundId());
				}
			}
		}
		return frame;
	}
}
