/*
 * Holds the effects attached to a page as an API response object, such as video, sound, music,
 * effect, transition and background color ids. addObjectData copies all twelve fields from either
 * the bean Frame or a VComicFrame, matched by exact class. It then hands the object and the format
 * string to FieldFilterUtil.filter. Any other type is logged by its simple name and leaves the
 * object unchanged.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(host = "all", name = "效果幕布", intro = "一页中包含的效果,背景音乐,声效,视频等")
public class ComicFrame implements Bean, Serializable {
	 
	
	@ApiField(name="id", intro="ID", demo="12")
	private Integer id;
	@ApiField(name="comic_id", intro="漫画ID", demo="12")
	private Integer comicId;
	@ApiField(name="comic_chapter_id", intro="章节编号ID", demo="32")
	private Integer comicChapterId;
	@ApiField(name="comic_detail_id", intro="单页节编号ID", demo="32")
	private Integer comicDetailId;
	@ApiField(name="shot_id", intro="分镜头编号ID", demo="32")
	private Integer shotId;
	@ApiField(name="video_id", intro="视频id", demo="1")
	private Integer videoId;
	@ApiField(name="sound_id", intro="声音效果id", demo="2")
	private Integer soundId;
	@ApiField(name="music_id", intro="背景音乐id", demo="2")
	private Integer musicId;
	@ApiField(name="effect_id", intro="特殊效果id", demo="2")
	private Integer effectId;
	@ApiField(name="level", intro="特效对应的级别", demo="2")
	private Integer level;
	@ApiField(name="switcher_id", intro="过渡效果", demo="2")
	private Integer switcherId;
	@ApiField(name="bg_color", intro="背景颜色标记,0为黑色,1为白色", demo="2")
	private Integer bgColor;
	 

	@Override
	public <T> void addObjectData(T obj, String format) {
		// The bean Frame is written fully qualified because a plain Frame in this package resolves
		// to the same-named type here, which ComicDetail uses for its frame field.
		if (obj.getClass() == cn.prirorio.mobilecms.bean.Frame.class) {
			cn.prirorio.mobilecms.bean.Frame objc =  (cn.prirorio.mobilecms.bean.Frame) obj;
			this.id = objc.getId();
			this.effectId = objc.getEffectId();
			this.comicChapterId = objc.getChapterId();
			this.comicDetailId = objc.getDetailId();
			// The source names differ from the published ones: articleId becomes comicId, detailId
			// becomes comicDetailId and viewId becomes shotId.
			this.comicId = objc.getArticleId();
			this.musicId = objc.getMusicId();
			this.shotId = objc.getViewId();
			this.soundId = objc.getSoundId();
			this.videoId = objc.getVideoId();
			this.level = objc.getLevel();
			this.switcherId = objc.getSwitcherId();
			this.bgColor = objc.getBgColor();
			FieldFilterUtil.filter(this, format);
		}else if (obj.getClass() == VComicFrame.class) {
			VComicFrame objc =  (VComicFrame) obj;
			this.id = objc.getId();
			this.effectId = objc.getEffectId();
			this.comicChapterId = objc.getChapterId();
			// VComicFrame calls the page pageId and maps it to the same comicDetailId as the Frame
			// branch; its viewId again becomes shotId.
			this.comicDetailId = objc.getPageId();
			this.comicId = objc.getComicId();
			this.musicId = objc.getMusicId();
			this.shotId = objc.getViewId();
			this.soundId = objc.getSoundId();
			this.videoId = objc.getVideoId();
			this.level = objc.getLevel();
			this.switcherId = objc.getSwitcherId();
			this.bgColor = objc.getBgColor();
			FieldFilterUtil.filter(this, format);
		}else
			Logger.getLogger(getClass().getName()).info("不支持对象"+obj.getClass().getSimpleName());
	}
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getComicId() {
		return comicId;
	}
	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}
	public Integer getComicChapterId() {
		return comicChapterId;
	}
	public void setComicChapterId(Integer comicChapterId) {
		this.comicChapterId = comicChapterId;
	}
	public Integer getComicDetailId() {
		return comicDetailId;
	}
	public void setComicDetailId(Integer comicDetailId) {
		this.comicDetailId = comicDetailId;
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
