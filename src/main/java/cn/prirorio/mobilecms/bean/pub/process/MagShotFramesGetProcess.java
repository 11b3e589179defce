/*
 * Builds one merged frame per view. It loads the stored frame rows for a mag_id and/or chapter,
 * lists the views in the same scope, and for each view combines settings defined at article,
 * chapter, detail (page) and view level into a new view-level frame. process takes its ids from
 * getMethodFields and works on Frame and View. processV2 reads the ApiField-annotated fields,
 * works on VComicFrame and VComicView, and also accepts a comma-separated chapter list. The result
 * list follows the order of the view list.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.VComicView;
import cn.prirorio.mobilecms.bean.View;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagShotFramesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

/**
 * 描述：获取分格集合
 * 
 */
@ApiProcess(method = MagShotFramesGet.class, response = MagShotFramesGetResponse.class)
public class MagShotFramesGetProcess extends ProcessBase implements Process {

	@ApiField(name = "mag_id", type = Integer.class, demo = "", defaultVal = "", intro = "编号ID", isMust = true)
	Integer mag_id;
	@ApiField(name = "mag_chapter_id", type = Integer.class, demo = "", defaultVal = "", intro = "章节编号ID", isMust = false)
	Integer mag_chapter_id;
	
	@ApiField(name = "mag_chapter_ids", type = String.class, demo = "", defaultVal = "", isMust = false,intro = "多个章节编号ID,2.0开始支持")
	String mag_chapter_ids;
	@ApiField(name = "fields", type = String.class, demo = "shot_id,effect_id,sound_id,music_id", defaultVal = "shot_id,effect_id,sound_id,music_id", intro = "可以被显示的字段", isMust = true)
	String fields;

	@Override
	public MagShotFramesGet getMethod() {
		return (MagShotFramesGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map map = new HashMap<>();
		// These locals shadow the annotated fields; process takes ids only from getMethodFields
		// and leaves them null when a parameter is missing.
		Integer mag_id = null;
		Integer chapter_id = null;
		if (getMethodFields().get("mag_id").getValue() != null) {

			mag_id = (Integer) getMethodFields().get("mag_id").getValue();
		}
		if (getMethodFields().get("mag_chapter_id").getValue() != null) {

			chapter_id = (Integer) getMethodFields().get("mag_chapter_id").getValue();
		}

		// The 1=1 lets each optional filter be appended with " and " whichever ids are present;
		// with neither id, every Frame row is loaded.
		String hql = "select frame from Frame frame where 1=1 ";
		if (mag_id != null) {
			hql += " and frame.articleId=:mag_id ";
			map.put("mag_id", mag_id);
		}
		if (chapter_id != null) {
			hql += " and frame.chapterId=:chapter_id";
			map.put("chapter_id", chapter_id);
		}
		List<Frame> listframe = superdao.getByHql(hql, map);

		
		// The View carries the same article and chapter ids as the frame query, so the views come
		// from the same scope as the frames.
		View view =new View();
		view.setArticleId(mag_id);
		view.setChapterId(chapter_id);
		
		List<View> listview= superdao.getList(view);
		
		
		List<Frame> listresult = new ArrayList<Frame>();
		for (View viewsrc : listview) {

			// The whole frame list is scanned once per view, and LEVEL_VIEW marks every result as
			// view-level.
			Frame framesrc =getFrame(listframe, Frame.LEVEL_VIEW, viewsrc.getArticleId(), viewsrc.getChapterId(),viewsrc.getDetailId(), viewsrc.getId());

			listresult.add(framesrc);
		}
		
		resp.addObjectData(listresult);
		return resp;
	}
	/**
	 * For each of the four levels, picks the last frame in listframe whose level matches and whose
	 * id at that level equals the given id. The continue stops one frame from counting at two
	 * levels. Objects.equals lets two null ids match. Chapter frames match on chapter id alone,
	 * and detail frames on detail id alone.
	 */
	private Frame getFrame(List<Frame> listframe, Integer level, Integer article_id, Integer chapter_id,Integer detail_id,Integer view_id) {
		Frame frameArt = null;
		Frame frameCha = null;
		Frame frameDet = null;
		Frame frameView = null;
		for (Frame frame : listframe) {
			if ((frame.getLevel().intValue() == Frame.LEVEL_ARTICLE)
					&& Objects.equals(frame.getArticleId(), article_id)) {
				frameArt = frame;
				continue;
			}
			if ((frame.getLevel().intValue() == Frame.LEVEL_CHAPTER)
					&& Objects.equals(frame.getChapterId(), chapter_id)) {
				frameCha = frame;
				continue;
			}
			if ((frame.getLevel().intValue() == Frame.LEVEL_DETAIL)
					&& Objects.equals(frame.getDetailId(), detail_id)) {
				frameDet = frame;
				continue;
			}
			if ((frame.getLevel().intValue() == Frame.LEVEL_VIEW)
					&& Objects.equals(frame.getViewId(), view_id)) {
				frameView = frame;
				continue;
			}
		}
		
		// The result is a new Frame; the rows in listframe are only read.
		Frame frame = new Frame();
		frame.setLevel(level);
		frame.setArticleId(article_id);
		frame.setChapterId(chapter_id);
		frame.setDetailId(detail_id);
		frame.setViewId(view_id);

		// Overrides run from broadest to narrowest, and only non-null values are copied. With
		// music 5 at article level, 7 at chapter level and none at view level, the result gets 7;
		// a view-level music of 9 would make it 9.
		if (frameArt != null) {
			
			if (frameArt.getMusicId() != null) {
				frame.setMusicId(frameArt.getMusicId());
			}
			if(frameArt.getBgColor()!=null){
				frame.setBgColor(frameArt.getBgColor());
			}
		}
		if (frameCha != null) {
			
			if (frameCha.getMusicId() != null) {
				frame.setMusicId(frameCha.getMusicId());
			}
			if(frameCha.getBgColor()!=null){
				frame.setBgColor(frameCha.getBgColor());
			}
		}
		
		if (frameDet != null) {
			
			if (frameDet.getMusicId() != null) {
				frame.setMusicId(frameDet.getMusicId());
			}
			if(frameDet.getBgColor()!=null){
				frame.setBgColor(frameDet.getBgColor());
			}
			
			
			// In this method switcherId comes only from the detail level.
			if(frameDet.getSwitcherId()!=null){
				frame.setSwitcherId(frameDet.getSwitcherId());
			}
		}

		// effectId, videoId and soundId come only from the view-level frame.
		if (frameView != null) {
			if (frameView.getEffectId() != null) {
				frame.setEffectId(frameView.getEffectId());
			}

			if (frameView.getVideoId() != null) {
				frame.setVideoId(frameView.getVideoId());
			}

			if (frameView.getMusicId() != null) {
				frame.setMusicId(frameView.getMusicId());
			}
			if (frameView.getSoundId() != null) {
				frame.setSoundId(frameView.getSoundId());
			}
			if(frameView.getBgColor()!=null){
				frame.setBgColor(frameView.getBgColor());
			}
		}
		return frame;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// Unlike process, this version reads the annotated fields mag_id, mag_chapter_id and
		// mag_chapter_ids directly.
		Map map = new HashMap<>();

		String hql = "select frame from VComicFrame frame where 1=1 ";
		if (mag_id != null) {
			hql += " and frame.comicId=:comic_id ";
			map.put("comic_id", mag_id);
		}
		
		if (mag_chapter_id != null) {
			hql += " and frame.chapterId=:chapter_id";
			map.put("chapter_id", mag_chapter_id);
		}
		// The id string is converted by FormatText.getIntArr and bound as a collection for in().
		// It is combined with mag_chapter_id by AND, so passing both keeps only that chapter if it
		// is in the list.
		if (mag_chapter_ids != null) {
			hql += " and frame.chapterId in(:chapter_ids)";
			map.put("chapter_ids", FormatText.getIntArr(mag_chapter_ids));
			
		}
		
		List<VComicFrame> listframe = superdao.getByHql(hql, map);

		
		VComicView view =new VComicView();
		view.setComicId(mag_id);
		view.setChapterId(mag_chapter_id);
		// The VComicView example holds only one chapter id, so the chapter list is applied through
		// superdao.addIn, which is called before getList.
		if (mag_chapter_ids != null) {
			superdao.addIn("chapter_id",FormatText.getIntArr(mag_chapter_ids));
			
		}
		List<VComicView> listview= superdao.getList(view);
		
		
		List<VComicFrame> listresult = new ArrayList<VComicFrame>();
		for (VComicView viewsrc : listview) {

			// The page id of the view fills the detail role when the frame is merged.
			VComicFrame framesrc =getFrameVComic(listframe, Frame.LEVEL_VIEW, viewsrc.getComicId(), viewsrc.getChapterId(),viewsrc.getPageId(), viewsrc.getId());

			listresult.add(framesrc);
		}
		
		resp.addObjectData(listresult);
		return resp;
	}
	/**
	 * Does the same level-by-level pick and merge as getFrame, using the page id for the detail
	 * level. Ids are compared by unboxing with intValue, so at a level that matches, a null id on
	 * the frame or in the argument throws NullPointerException instead of matching.
	 */
	private VComicFrame getFrameVComic(List<VComicFrame> listframe, Integer level, Integer comic_id, Integer chapter_id,Integer page_id,Integer view_id) {
		VComicFrame frameArt = null;
		VComicFrame frameCha = null;
		VComicFrame frameDet = null;
		VComicFrame frameView = null;
		for (VComicFrame frame : listframe) {
			if ((frame.getLevel().intValue() == Frame.LEVEL_ARTICLE)
					&& (frame.getComicId().intValue() == comic_id.intValue())) {
				frameArt = frame;
				continue;
			}
			if ((frame.getLevel().intValue() == Frame.LEVEL_CHAPTER)
					&& (frame.getChapterId().intValue() == chapter_id.intValue())) {
				frameCha = frame;
				continue;
			}
			if ((frame.getLevel().intValue() == Frame.LEVEL_DETAIL)
					&& (frame.getPageId().intValue() == page_id.intValue())) {
				frameDet = frame;
				continue;
			}
			if ((frame.getLevel().intValue() == Frame.LEVEL_VIEW)
					&& (frame.getViewId().intValue() == view_id.intValue())) {
				frameView = frame;
				continue;
			}
		}
		
		VComicFrame frame = new VComicFrame();
		frame.setLevel(level);
		frame.setComicId(comic_id);
		frame.setChapterId(chapter_id);
		frame.setPageId(page_id);
		frame.setViewId(view_id);

		if (frameArt != null) {
			
			if (frameArt.getMusicId() != null) {
				frame.setMusicId(frameArt.getMusicId());
			}
			if(frameArt.getBgColor()!=null){
				frame.setBgColor(frameArt.getBgColor());
			}
		}
		if (frameCha != null) {
			
			if (frameCha.getMusicId() != null) {
				frame.setMusicId(frameCha.getMusicId());
			}
			if(frameCha.getBgColor()!=null){
				frame.setBgColor(frameCha.getBgColor());
			}
		}
		
		if (frameDet != null) {
			
			if (frameDet.getMusicId() != null) {
				frame.setMusicId(frameDet.getMusicId());
			}
			if(frameDet.getBgColor()!=null){
				frame.setBgColor(frameDet.getBgColor());
			}
			
			
			if(frameDet.getSwitcherId()!=null){
				frame.setSwitcherId(frameDet.getSwitcherId());
			}
		}

		// Unlike getFrame, the view level here also overrides switcherId and copies no effectId.
		if (frameView != null) {
			if (frameView.getVideoId() != null) {
				frame.setVideoId(frameView.getVideoId());
			}

			if (frameView.getMusicId() != null) {
				frame.setMusicId(frameView.getMusicId());
			}
			if (frameView.getSoundId() != null) {
				frame.setSoundId(frameView.getSoundId());
			}
			
			if (frameView.getSwitcherId() != null) {
				frame.setSwitcherId(frameView.getSwitcherId());
			}
			
			if(frameView.getBgColor()!=null){
				frame.setBgColor(frameView.getBgColor());
			}
		}
		return frame;
	}
}
