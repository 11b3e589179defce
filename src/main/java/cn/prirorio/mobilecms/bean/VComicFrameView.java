/*
 * Flat frame record with the same ids, level, background color and effect as VComicFrame, but with
 * a single media id in place of a sound id and a list of View objects in place of comic views. It
 * has no static builders and no chapter, page, comic or switcher objects, and every method is
 * plain field access.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.List;

public class VComicFrameView implements Serializable {
	@ApiField("id")
	Integer id;
	@ApiField("chapterId")
	Integer chapterId;
	@ApiField("comicId")
	Integer comicId;
	@ApiField("pageId")
	Integer pageId;
	@ApiField("bgColor")
	Integer bgColor;
	/**
	 * Tagged mediaId; there is no soundId field, and no code here ties mediaSound to this id.
	 */
	@ApiField("mediaId")
	Integer mediaId;
	@ApiField("videoId")
	Integer videoId;
	@ApiField("level")
	Integer level;
	@ApiField("effectId")
	Integer effectId;
	Media mediaSound;
	Media mediaMusic;
	Effect effect;
	Media mediaVideo;
	/**
	 * Tagged, but there is no single view object field; only listView holds views.
	 */
	@ApiField("viewId")
	Integer viewId;
	/**
	 * Holds View objects, not the VComicView type that VComicFrame uses; the getter returns the
	 * stored list itself.
	 */
	List<View> listView;
	@ApiField("musicId")
	Integer musicId;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getChapterId() {
		return this.chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getPageId() {
		return this.pageId;
	}

	public void setPageId(Integer pageId) {
		this.pageId = pageId;
	}

	public Integer getBgColor() {
		return this.bgColor;
	}

	public void setBgColor(Integer bgColor) {
		this.bgColor = bgColor;
	}

	public Integer getMediaId() {
		return this.mediaId;
	}

	public void setMediaId(Integer mediaId) {
		this.mediaId = mediaId;
	}

	public Integer getVideoId() {
		return this.videoId;
	}

	public void setVideoId(Integer videoId) {
		this.videoId = videoId;
	}

	public Integer getLevel() {
		return this.level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getEffectId() {
		return this.effectId;
	}

	public void setEffectId(Integer effectId) {
		this.effectId = effectId;
	}

	public List<View> getListView() {
		return this.listView;
	}

	public void setListView(List<View> listView) {
		this.listView = listView;
	}

	public Integer getViewId() {
		return this.viewId;
	}

	public void setViewId(Integer viewId) {
		this.viewId = viewId;
	}

	public Integer getMusicId() {
		return this.musicId;
	}

	public void setMusicId(Integer musicId) {
		this.musicId = musicId;
	}

	public Media getMediaSound() {
		return this.mediaSound;
	}

	public void setMediaSound(Media mediaSound) {
		this.mediaSound = mediaSound;
	}

	public Media getMediaMusic() {
		return this.mediaMusic;
	}

	public void setMediaMusic(Media mediaMusic) {
		this.mediaMusic = mediaMusic;
	}

	public Media getMediaVideo() {
		return this.mediaVideo;
	}

	public void setMediaVideo(Media mediaVideo) {
		this.mediaVideo = mediaVideo;
	}

	public Effect getEffect() {
		return this.effect;
	}

	public void setEffect(Effect effect) {
		this.effect = effect;
	}
}
