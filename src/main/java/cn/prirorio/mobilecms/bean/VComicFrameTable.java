/*
 * Holds frame data column by column, one Integer array per field, with index i of every array
 * describing one frame; toList turns the columns into VComicFrame objects. The frames it builds
 * carry only ids, level and background color, with no chapter, page, view, media or effect objects
 * attached.
 */
package cn.prirorio.mobilecms.bean;

import java.util.ArrayList;
import java.util.List;

public class VComicFrameTable {
	/**
	 * Its length alone decides how many rows toList reads; other arrays may be longer, and their
	 * extra entries are ignored.
	 */
	Integer[] id;
	Integer[] bgColor;
	Integer[] level;
	Integer[] soundId;
	Integer[] musicId;
	Integer[] effectId;
	Integer[] videoId;
	Integer[] viewId;
	Integer[] chapterId;
	Integer[] switcherId;
	Integer[] comicId;
	Integer[] pageId;

	/**
	 * The id array sets the count. Every other array that is copied needs at least id.length
	 * entries, or this throws ArrayIndexOutOfBoundsException; a null one throws
	 * NullPointerException.
	 */
	public List<VComicFrame> toList() {
		List<VComicFrame> listframe = new ArrayList();
		// A null or empty id column gives an empty, modifiable list without touching any other
		// array, so the rest may be null in that case.
		if (this.id == null || this.id.length == 0) {
			return listframe;
		}
		// Row i copies index i of each column. For example, id {5, 6} with level {4, 3} yields a
		// frame with id 5 at level 4, then one with id 6 at level 3. Null entries stay null in the
		// frame.
		for (int i = 0; i < this.id.length; i++) {
			VComicFrame frame = new VComicFrame();
			frame.setId(this.id[i]);
			frame.setLevel(this.level[i]);
			frame.setBgColor(this.bgColor[i]);
			frame.setSoundId(this.soundId[i]);
			frame.setMusicId(this.musicId[i]);
			frame.setEffectId(this.effectId[i]);
			frame.setVideoId(this.videoId[i]);
			frame.setViewId(this.viewId[i]);
			frame.setComicId(this.comicId[i]);
			frame.setChapterId(this.chapterId[i]);
			frame.setSwitcherId(this.switcherId[i]);
			frame.setPageId(this.pageId[i]);
			listframe.add(frame);
		}
		return listframe;
	}

	public Integer[] getId() {
		return this.id;
	}

	public void setId(Integer[] id) {
		this.id = id;
	}

	public Integer[] getBgColor() {
		return this.bgColor;
	}

	public void setBgColor(Integer[] bgColor) {
		this.bgColor = bgColor;
	}

	public Integer[] getLevel() {
		return this.level;
	}

	public void setLevel(Integer[] level) {
		this.level = level;
	}

	public Integer[] getSoundId() {
		return this.soundId;
	}

	public void setSoundId(Integer[] soundId) {
		this.soundId = soundId;
	}

	public Integer[] getMusicId() {
		return this.musicId;
	}

	public void setMusicId(Integer[] musicId) {
		this.musicId = musicId;
	}

	public Integer[] getEffectId() {
		return this.effectId;
	}

	public void setEffectId(Integer[] effectId) {
		this.effectId = effectId;
	}

	public Integer[] getVideoId() {
		return this.videoId;
	}

	public void setVideoId(Integer[] videoId) {
		this.videoId = videoId;
	}

	public Integer[] getViewId() {
		return this.viewId;
	}

	public void setViewId(Integer[] viewId) {
		this.viewId = viewId;
	}

	public Integer[] getChapterId() {
		return this.chapterId;
	}

	public void setChapterId(Integer[] chapterId) {
		this.chapterId = chapterId;
	}

	public Integer[] getSwitcherId() {
		return this.switcherId;
	}

	public void setSwitcherId(Integer[] switcherId) {
		this.switcherId = switcherId;
	}

	public Integer[] getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer[] comicId) {
		this.comicId = comicId;
	}

	public Integer[] getPageId() {
		return this.pageId;
	}

	public void setPageId(Integer[] pageId) {
		this.pageId = pageId;
	}
}
