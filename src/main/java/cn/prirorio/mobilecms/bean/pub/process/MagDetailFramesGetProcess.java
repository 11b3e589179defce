/*
 * Works out the effective frame settings for every page of a magazine, optionally limited to one
 * chapter. process loads all Frame rows for the magazine and chapter once, lists the matching
 * Detail pages, and for each page calls getFrame. getFrame picks the article, chapter, detail and
 * view level frames that apply and merges them into a new Frame. Each later level overwrites a
 * setting only when its value is non-null. processV2 repeats this flow over VComicFrame and
 * VComicPages, and also inherits a switcher id. Both send the list of merged frames, one per page
 * in the order getList returns the pages.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailFramesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagDetailFramesGet.class, response = MagDetailFramesGetResponse.class)
public class MagDetailFramesGetProcess extends ProcessBase implements
		Process {
	@ApiField(type = String.class, name = "fields", intro = "可以被显示的字段", isMust = true, defaultVal = "shot_id,effect_id,sound_id", demo = "shot_id,effect_id,sound_id")
	String fields;
	@ApiField(type = Integer.class, name = "mag_id", intro = "杂志编号ID", isMust = true, defaultVal = "", demo = "123")
	Integer mag_id;
	@ApiField(type = Integer.class, name = "mag_chapter_id", intro = "杂志章节编号ID", isMust = false, defaultVal = "", demo = "123")
	Integer mag_chapter_id;
	 

	@Override
	public MagDetailFramesGet getMethod() {
		return (MagDetailFramesGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// A failure in initResponse is only printed, and processing goes on with whatever resp
		// already holds.
		try
		{
			super.initResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map map=new HashMap();
		// "1=1" allows optional conditions to be appended; the map keys must match the :mag_id and
		// :chapter_id names in the HQL.
		String hql="select frame from Frame frame where 1=1 ";
		// Without mag_id no article filter is applied, and without mag_chapter_id frames from
		// every chapter are loaded.
		if(mag_id!=null)
		{
			hql+=" and frame.articleId=:mag_id ";
			map.put("mag_id", mag_id);
		}
		if(mag_chapter_id!=null)
		{
			hql+=" and frame.chapterId=:chapter_id";
			map.put("chapter_id", mag_chapter_id);
		}
		// Frames are loaded in one query and then scanned in full for each page, so the work grows
		// with pages times frames.
		List<Frame> listframe = super.superdao.getByHql(hql, map);
		//文章所有的page
		Detail detail=new Detail();
		detail.setArticleId(mag_id);
		detail.setChapterId(mag_chapter_id);
		List<Detail> listdetail = super.superdao.getList(detail);
		List<Frame> listresult=new ArrayList<Frame>();
		for(Detail detailsrc:listdetail)
		{
			// Every result is built at page level with a null view id, so only view-level frames
			// whose own viewId is null can match in getFrame.
			Frame framesrc = getFrame(listframe,Frame.LEVEL_DETAIL,detailsrc.getArticleId(),detailsrc.getChapterId(),detailsrc.getId(),null);
			listresult.add(framesrc);
		}
		resp.addObjectData(listresult);
		return resp;
	}
	 
	/**
	 * 获取一个frame
	 * @param listframe 所有的frame
	 * @param level 层级
	 * @param article_id 文章ID
	 * @param chapter_id 章节ID
	 * @param detail_id 页ID
	 * @param view_id 内容ID
	 * @return
	 */
	private Frame getFrame(List<Frame> listframe, Integer level,
			Integer article_id, Integer chapter_id, Integer detail_id,Integer view_id) {
		Frame frameArt=null;
		Frame frameCha=null;
		Frame frameDet=null;
		Frame frameView=null;
		// Each level keeps the last matching frame in list order, and continue stops one frame
		// from filling two levels. Chapter and detail matches compare only their own id.
		// Objects.equals treats two nulls as equal, so a null argument matches frames whose id at
		// that level is also null.
		for(Frame frame:listframe)
		{
			if( frame.getLevel().intValue()==Frame.LEVEL_ARTICLE&&Objects.equals(frame.getArticleId(),article_id))
			{
				frameArt=frame;
				continue;
			}
			if( frame.getLevel().intValue()==Frame.LEVEL_CHAPTER&&Objects.equals(frame.getChapterId(),chapter_id))
			{
				frameCha=frame;
				continue;
			}
			if( frame.getLevel().intValue()==Frame.LEVEL_DETAIL&&Objects.equals(frame.getDetailId(),detail_id))
			{
				frameDet=frame;
				continue;
			}
			if( frame.getLevel().intValue()==Frame.LEVEL_VIEW&&Objects.equals(frame.getViewId(),view_id))
			{
				frameView=frame;
				continue;
			}			
		}
		//页frame
		Frame frame=new Frame();
		frame.setLevel(level);
		frame.setArticleId(article_id);
		frame.setChapterId(chapter_id);
		frame.setDetailId(detail_id);
		frame.setViewId(view_id);
		//继承默认音频
	 
		if(frameArt!=null){ 
			if(frameArt!=null&&frameArt.getMusicId()!=null)	frame.setMusicId(frameArt.getMusicId());
			 
			if(frameArt!=null&&frameArt.getBgColor()!=null)	frame.setBgColor(frameArt.getBgColor());
		}
		//默认音频被重写
		if(frameCha!=null){
			if(frameCha!=null&&frameCha.getMusicId()!=null)	frame.setMusicId(frameCha.getMusicId());
			 
			if(frameCha!=null&&frameCha.getBgColor()!=null)	frame.setBgColor(frameCha.getBgColor());
		}
		if(frameDet!=null){
			// Effect and video come only from detail and view frames, and sound only from the view
			// frame.
			if(frameDet!=null&&frameDet.getEffectId()!=null) 	frame.setEffectId(frameDet.getEffectId());
			if(frameDet!=null&&frameDet.getMusicId()!=null)	frame.setMusicId(frameDet.getMusicId());
			 
			if(frameDet!=null&&frameDet.getBgColor()!=null)	frame.setBgColor(frameDet.getBgColor());
			 
			if(frameDet!=null&&frameDet.getVideoId()!=null)	frame.setVideoId(frameDet.getVideoId());
		}
		 
		if(frameView!=null){
			if(frameView!=null&&frameView.getEffectId()!=null) 	frame.setEffectId(frameView.getEffectId());
 
			if(frameView!=null&&frameView.getVideoId()!=null)	frame.setVideoId(frameView.getVideoId());
			 
			if(frameView!=null&&frameView.getMusicId()!=null)	frame.setMusicId(frameView.getMusicId());
			if(frameView!=null&&frameView.getSoundId()!=null)  frame.setSoundId(frameView.getSoundId());
			if(frameView!=null&&frameView.getBgColor()!=null)	frame.setBgColor(frameView.getBgColor());
			
		}
		return frame;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map map=new HashMap();
		// The same lookup runs over VComicFrame, where mag_id is bound as the comic id.
		String hql="select frame from VComicFrame frame where 1=1 ";
		if(mag_id!=null)
		{
			hql+=" and frame.comicId=:comic_id ";
			map.put("comic_id", mag_id);
		}
		if(mag_chapter_id!=null)
		{
			hql+=" and frame.chapterId=:chapter_id";
			map.put("chapter_id", mag_chapter_id);
		}
		List<VComicFrame> listframe = super.superdao.getByHql(hql, map);
		//文章所有的page
		VComicPages pages=new VComicPages();
		pages.setComicId(mag_id);
		pages.setChapterId(mag_chapter_id);
		List<VComicPages> listpage = super.superdao.getList(pages);
		List<VComicFrame> listresult=new ArrayList<VComicFrame>();
		for(VComicPages detailsrc:listpage)
		{
			// As in process, each page is resolved at page level with a null view id.
			VComicFrame framesrc = getVComicFrame(listframe,Frame.LEVEL_DETAIL,detailsrc.getComicId(),detailsrc.getChapterId(),detailsrc.getId(),null);
			listresult.add(framesrc);
		}
		resp.addObjectData(listresult);
		return resp;
	}
	
	/**
	 * Unlike getFrame, each level compares int values and first requires the argument to be
	 * non-null. A null argument therefore matches nothing at that level, so with the null view id
	 * passed from processV2 no view-level frame ever applies.
	 */
	private VComicFrame getVComicFrame(List<VComicFrame> listframe, Integer level,
			Integer comic_id, Integer chapter_id, Integer page_id,Integer view_id) {
		VComicFrame frameArt=null;
		VComicFrame frameCha=null;
		VComicFrame frameDet=null;
		VComicFrame frameView=null;
		for(VComicFrame frame:listframe)
		{
			if(frame.getPageId()!=null)
			{
				if(frame.getPageId().intValue()==5529&&frame.getLevel().intValue()==3)
				{
					System.out.println("5529");
				}
			}
			if( frame.getLevel().intValue()==Frame.LEVEL_ARTICLE&&comic_id!=null&&frame.getComicId().intValue()==comic_id.intValue())
			{
				frameArt=frame;
				continue;
			}
			if( frame.getLevel().intValue()==Frame.LEVEL_CHAPTER&&chapter_id!=null&&frame.getChapterId().intValue()==chapter_id.intValue())
			{
				frameCha=frame;
				continue;
			}
			if( frame.getLevel().intValue()==Frame.LEVEL_DETAIL&&page_id!=null&&frame.getPageId().intValue()==page_id.intValue())
			{
				frameDet=frame;
				continue;
			}
			if( frame.getLevel().intValue()==Frame.LEVEL_VIEW&&view_id!=null&&frame.getViewId().intValue()==view_id.intValue())
			{
				frameView=frame;
				continue;
			}			
		}
		//页frame
		VComicFrame frame=new VComicFrame();
		frame.setLevel(level);
		frame.setComicId(comic_id);
		frame.setChapterId(chapter_id);
		frame.setPageId(page_id);
		frame.setViewId(view_id);
		//继承默认音频
	 
		if(frameArt!=null){ 
			if(frameArt!=null&&frameArt.getMusicId()!=null)	frame.setMusicId(frameArt.getMusicId());
			if(frameArt!=null&&frameArt.getSwitcherId()!=null)  frame.setSwitcherId(frameArt.getSwitcherId());
			if(frameArt!=null&&frameArt.getBgColor()!=null)	frame.setBgColor(frameArt.getBgColor());
		}
		//默认音频被重写
		if(frameCha!=null){
			if(frameCha!=null&&frameCha.getMusicId()!=null)	frame.setMusicId(frameCha.getMusicId());
			if(frameCha!=null&&frameCha.getSwitcherId()!=null)  frame.setSwitcherId(frameCha.getSwitcherId());
			if(frameCha!=null&&frameCha.getBgColor()!=null)	frame.setBgColor(frameCha.getBgColor());
		}
		if(frameDet!=null){
			if(frameDet!=null&&frameDet.getEffectId()!=null) 	frame.setEffectId(frameDet.getEffectId());
			if(frameDet!=null&&frameDet.getMusicId()!=null)	frame.setMusicId(frameDet.getMusicId());
			if(frameDet!=null&&frameDet.getSwitcherId()!=null)  frame.setSwitcherId(frameDet.getSwitcherId());
			if(frameDet!=null&&frameDet.getBgColor()!=null)	frame.setBgColor(frameDet.getBgColor());
			if(frameDet!=null&&frameDet.getVideoId()!=null)	frame.setVideoId(frameDet.getVideoId());
		}
		if(frameView!=null){
			if(frameView!=null&&frameView.getEffectId()!=null) 	frame.setEffectId(frameView.getEffectId());
			if(frameView!=null&&frameView.getVideoId()!=null)	frame.setVideoId(frameView.getVideoId());
			if(frameView!=null&&frameView.getMusicId()!=null)	frame.setMusicId(frameView.getMusicId());
			if(frameView!=null&&frameView.getSoundId()!=null)  frame.setSoundId(frameView.getSoundId());
			if(frameView!=null&&frameView.getBgColor()!=null)	frame.setBgColor(frameView.getBgColor());
		}
		return frame;
	}
}
