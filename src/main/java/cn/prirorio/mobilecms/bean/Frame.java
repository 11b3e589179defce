/*
 * Holds the ids of one frame's place (article, chapter, detail or view) and the media used there,
 * with a getter and setter for each field. level is a plain Integer meant to be compared with the
 * LEVEL_ values, and the class does not check it against which place ids are filled.
 */
package cn.prirorio.mobilecms.bean;

/**
 * The media settings (music, sound, video, effect, switcher, background colour) of a legacy
 * article at one level: the whole article, a chapter, a detail or a view.
 */
public class Frame {
	/**
	 * The same values as VComicFrame.LEVEL_*, which callers compare them with.
	 */
	public static int LEVEL_ARTICLE = 1;
	/**
	 * Comparing an Integer level with one of these int values unboxes it, so a frame whose level
	 * is null throws NullPointerException at that comparison.
	 */
	public static int LEVEL_CHAPTER = 2;
	public static int LEVEL_DETAIL = 3;
	public static int LEVEL_VIEW = 4;
	Integer id;
	Integer level;
	Integer articleId;
	Integer chapterId;
	Integer detailId;
	Integer viewId;
	/**
	 * effectId, musicId, soundId, videoId and switcherId hold ids only. Looking up the matching
	 * Effect, Media or Switcher rows is left to callers.
	 */
	Integer effectId;
	Integer musicId;
	Integer soundId;
	Integer videoId;
	Integer switcherId;
	Integer bgColor;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getLevel() {
		return this.level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getArticleId() {
		return this.articleId;
	}

	public void setArticleId(Integer articleId) {
		this.articleId = articleId;
	}

	public Integer getChapterId() {
		return this.chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getDetailId() {
		return this.detailId;
	}

	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}

	public Integer getViewId() {
		return this.viewId;
	}

	public void setViewId(Integer viewId) {
		this.viewId = viewId;
	}

	public Integer getEffectId() {
		return this.effectId;
	}

	public void setEffectId(Integer effectId) {
		this.effectId = effectId;
	}

	public Integer getMusicId() {
		return this.musicId;
	}

	public void setMusicId(Integer musicId) {
		this.musicId = musicId;
	}

	public Integer getSoundId() {
		return this.soundId;
	}

	public void setSoundId(Integer soundId) {
		this.soundId = soundId;
	}

	public Integer getVideoId() {
		return this.videoId;
	}

	public void setVideoId(Integer videoId) {
		this.videoId = videoId;
	}

	public Integer getSwitcherId() {
		return this.switcherId;
	}

	public void setSwitcherId(Integer switcherId) {
		this.switcherId = switcherId;
	}

	public Integer getBgColor() {
		return this.bgColor;
	}

	public void setBgColor(Integer bgColor) {
		this.bgColor = bgColor;
	}
}
