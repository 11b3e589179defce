/*
 * Collects the ids that make up a page's effects layer (video, sound, music, special effect,
 * transition, level and background color) together with the magazine, chapter, page and shot it
 * belongs to. addObjectData fills it from either a Frame or a VComicFrame record, then passes it
 * with the requested field list to FieldFilterUtil.filter.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

/** 
 * @ClassName: MagFrame 
 *@Description: 漫画的效果
 */
@ApiClassField(intro="一页中包含的效果,背景音乐,声效,视频等", name="效果幕布", host="all")
public class MagFrame implements Bean, Serializable{
	@ApiField(name="id", intro = "ID", demo = "12")
	private Integer id; 
	/**
	 * Filled from articleId of a Frame or from comicId of a VComicFrame.
	 */
	@ApiField(name="mag_id", intro = "杂志ID", demo = "12")
	private Integer magId; 
	@ApiField(name="mag_chapter_id", intro = "章节编号ID", demo = "32")
	private Integer magChapterId; 
	/**
	 * Filled from detailId of a Frame or from pageId of a VComicFrame.
	 */
	@ApiField(name="mag_detail_id", intro = "单页节编号ID", demo = "32")
	private Integer magDetailId; 
	/**
	 * Filled from viewId in both source types.
	 */
	@ApiField(name="shot_id", intro = "分镜头编号ID", demo = "32")
	private Integer shotId; 
	@ApiField(name="video_id", intro = "视频id", demo = "1")
	private Integer videoId; 
	@ApiField(name="sound_id", intro = "声音效果id", demo = "2")
	private Integer soundId; 
	@ApiField(name="music_id", intro = "背景音乐id", demo = "2")
	private Integer musicId; 
	@ApiField(name="effect_id", intro = "特殊效果id", demo = "2")
	private Integer effectId; 
	@ApiField(name="level", intro = "特效对应的级别", demo = "2")
	private Integer level; 
	@ApiField(name="switcher_id", intro = "过渡效果", demo = "2")
	private Integer switcherId; 
	@ApiField(name="bg_color", intro = "背景颜色标记,0为黑色,1为白色", demo = "2")
	private Integer bgColor; 

	
	/**
	 * Both branches copy the same twelve fields and differ only in where magId and magDetailId
	 * come from, so a new field must be mapped in both branches. Classes are matched exactly, so a
	 * subclass of either source, or any other type, only produces a log entry, leaves the fields
	 * unchanged and skips filtering. A null obj throws because getClass is called on it.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields)  {
		if(obj.getClass() == cn.prirorio.mobilecms.bean.Frame.class)
		{
			cn.prirorio.mobilecms.bean.Frame objc = (cn.prirorio.mobilecms.bean.Frame)obj;
			this.id = objc.getId();
			this.effectId = objc.getEffectId();
			this.magChapterId = objc.getChapterId();
			this.magDetailId = objc.getDetailId();
			this.magId = objc.getArticleId();
			this.musicId = objc.getMusicId();
			this.shotId = objc.getViewId();
			this.soundId = objc.getSoundId();
			this.videoId = objc.getVideoId();
			this.level = objc.getLevel();
			this.switcherId = objc.getSwitcherId();
			this.bgColor = objc.getBgColor();
			FieldFilterUtil.filter(this, fields);
		}else if(obj.getClass() == VComicFrame.class)
		{
			VComicFrame objc = (VComicFrame)obj;
			this.id = objc.getId();
			this.effectId = objc.getEffectId();
			this.magChapterId = objc.getChapterId();
			this.magDetailId = objc.getPageId();
			this.magId = objc.getComicId();
			this.musicId = objc.getMusicId();
			this.shotId = objc.getViewId();
			this.soundId = objc.getSoundId();
			this.videoId = objc.getVideoId();
			this.level = objc.getLevel();
			this.switcherId = objc.getSwitcherId();
			this.bgColor = objc.getBgColor();
			FieldFilterUtil.filter(this, fields);
		}else{
			Logger.getLogger(this.getClass().getName()).info("只支持Comment对象");
		}
		
	}


	public Integer getId() {
		return id;
	}


	public void setId(Integer id) {
		this.id = id;
	}


	public Integer getMagId() {
		return magId;
	}


	public void setMagId(Integer magId) {
		this.magId = magId;
	}


	public Integer getMagChapterId() {
		return magChapterId;
	}


	public void setMagChapterId(Integer magChapterId) {
		this.magChapterId = magChapterId;
	}


	public Integer getMagDetailId() {
		return magDetailId;
	}


	public void setMagDetailId(Integer magDetailId) {
		this.magDetailId = magDetailId;
	}


	public Integer getShotId() {
		return shotId;
	}


	public void setShotId(Integer shotId) {
		this.shotId = shotId;
	}


	public Integer getVideoId() {
		return videoId;
	}


	public void setVideoId(Integer videoId) {
		this.videoId = videoId;
	}


	public Integer getSoundId() {
		return soundId;
	}


	public void setSoundId(Integer soundId) {
		this.soundId = soundId;
	}


	public Integer getMusicId() {
		return musicId;
	}


	public void setMusicId(Integer musicId) {
		this.musicId = musicId;
	}


	public Integer getEffectId() {
		return effectId;
	}


	public void setEffectId(Integer effectId) {
		this.effectId = effectId;
	}


	public Integer getLevel() {
		return level;
	}


	public void setLevel(Integer level) {
		this.level = level;
	}


	public Integer getSwitcherId() {
		return switcherId;
	}


	public void setSwitcherId(Integer switcherId) {
		this.switcherId = switcherId;
	}


	public Integer getBgColor() {
		return bgColor;
	}


	public void setBgColor(Integer bgColor) {
		this.bgColor = bgColor;
	} 
	
	
}
