/*
 * Frame records that place one visual unit of a comic at one of four levels: whole comic, chapter,
 * page or view. Each record holds plain ids for its comic, chapter, page, view, switcher, media
 * and effect, and may also carry the loaded objects for them. The four static methods each take a
 * list of known frames and a list of comics, chapters, pages or views. They return one frame per
 * entity, in the entity list's order, reusing a known frame whose matching id agrees and otherwise
 * creating a fresh one at that entity's level.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VComicFrame implements Serializable {
	/**
	 * Level values used by the four list builders: 1 for a comic, 2 for a chapter, 3 for a page, 4
	 * for a view.
	 */
	public static int LEVEL_ARTICLE = 1;
	public static int LEVEL_CHAPTER = 2;
	public static int LEVEL_DETAIL = 3;
	public static int LEVEL_VIEW = 4;
	@ApiField("id")
	Integer id;
	/**
	 * Backs both getChapter and getVComicChapter, so the two setters overwrite each other.
	 */
	VComicChapter chapter;
	VComicComics comic;

	VComicPages page;
	Integer switcherId;
	Switcher switcher;
	@ApiField("chapterId")
	Integer chapterId;
	@ApiField("comicId")
	Integer comicId;
	@ApiField("pageId")
	Integer pageId;
	@ApiField("bgColor")
	Integer bgColor;
	@ApiField("soundId")
	Integer soundId;
	@ApiField("musicId")
	Integer musicId;
	@ApiField("videoId")
	Integer videoId;
	/**
	 * Shared by get/setViewId and get/setVComicViewId; the view-level builder matches frames on
	 * it.
	 */
	@ApiField("viewId")
	Integer viewId;
	@ApiField("level")
	Integer level;
	@ApiField("effectId")
	Integer effectId;
	Media mediaSound;
	Media mediaMusic;
	Effect effect;
	Media mediaVideo;
	List<VComicView> listVComicView;
	/**
	 * Backs both getView and getVComicView.
	 */
	VComicView view;

	// One frame per view: an existing frame with the same view id is reused,
	// otherwise a new view-level frame is built.
	public static List<VComicFrame> getListFrameFromListVComicView(
			List<VComicFrame> listFrame, List<VComicView> listVComicView) {
		// Every frame in listFrame needs a non-null view id because intValue is called on it, and
		// when listFrame is not empty each view's id must be non-null too. On a match the prepared
		// frame is dropped, so the reused frame keeps its own level and ids and only gains the
		// view object; it is the same instance held in listFrame. Known frames with no matching
		// view are left out. Example: a known frame with view id 7 and views with ids 7 and 9 give
		// [that known frame, a new level-4 frame for view 9].
		List<VComicFrame> listframeview = new ArrayList();
		for (int i = 0; i < listVComicView.size(); i++) {
			VComicFrame frame = new VComicFrame();
			frame.setLevel(VComicFrame.LEVEL_VIEW);
			frame.setVComicViewId(listVComicView.get(i).getId());
			frame.setPageId(listVComicView.get(i).getPageId());
			frame.setVComicChapterId(listVComicView.get(i).getChapterId());
			frame.setComicId(listVComicView.get(i).getComicId());
			// Linear scan where the first known frame with an equal id wins, so when known frames
			// share an id the later ones are never used.
			for (VComicFrame tframe : listFrame) {
				if (frame.getVComicViewId().intValue() == tframe
						.getVComicViewId().intValue()) {
					frame = tframe;
					break;
				}
			}
			// Set after the lookup so that both a reused frame and a fresh frame point at this
			// view.
			frame.setVComicView(listVComicView.get(i));
			listframeview.add(frame);
		}
		return listframeview;
	}

	/**
	 * Same merge as the view builder, keyed on page id at level 3: listFrame entries and pages
	 * need non-null ids, a reused frame keeps its own level, and unmatched known frames are left
	 * out.
	 */
	public static List<VComicFrame> getListFrameFromListVComicPages(
			List<VComicFrame> listFrame, List<VComicPages> listVComicPages) {
		List<VComicFrame> listframeview = new ArrayList();
		for (int i = 0; i < listVComicPages.size(); i++) {
			VComicFrame frame = new VComicFrame();
			frame.setLevel(VComicFrame.LEVEL_DETAIL);
			frame.setPageId(listVComicPages.get(i).getId());
			frame.setVComicChapterId(listVComicPages.get(i).getChapterId());
			frame.setComicId(listVComicPages.get(i).getComicId());
			for (VComicFrame tframe : listFrame) {
				if (frame.getPageId().intValue() == tframe.getPageId()
						.intValue()) {
					frame = tframe;
					break;
				}
			}
			frame.setPage(listVComicPages.get(i));
			listframeview.add(frame);
		}
		return listframeview;
	}

	/**
	 * Same merge keyed on chapter id at level 2, where a fresh frame carries only the chapter and
	 * comic ids.
	 */
	public static List<VComicFrame> getListFrameFromListVComicChapter(
			List<VComicFrame> listFrame, List<VComicChapter> listVComicChapter) {
		List<VComicFrame> listframeview = new ArrayList();
		for (int i = 0; i < listVComicChapter.size(); i++) {
			VComicFrame frame = new VComicFrame();
			frame.setLevel(VComicFrame.LEVEL_CHAPTER);
			frame.setVComicChapterId(listVComicChapter.get(i).getId());
			frame.setComicId(listVComicChapter.get(i).getComicId());
			for (VComicFrame tframe : listFrame) {
				if (frame.getVComicChapterId().intValue() == tframe
						.getVComicChapterId().intValue()) {
					frame = tframe;
					break;
				}
			}
			frame.setVComicChapter(listVComicChapter.get(i));
			listframeview.add(frame);
		}
		return listframeview;
	}

	/**
	 * Same merge keyed on comic id at level 1, where a fresh frame carries only the comic id.
	 */
	public static List<VComicFrame> getListFrameFromListVComic(
			List<VComicFrame> listFrame, List<VComicComics> listArticle) {
		List<VComicFrame> listframeview = new ArrayList();
		for (int i = 0; i < listArticle.size(); i++) {
			VComicFrame frame = new VComicFrame();
			frame.setLevel(VComicFrame.LEVEL_ARTICLE);
			frame.setComicId(listArticle.get(i).getId());
			for (VComicFrame tframe : listFrame) {
				if (frame.getComicId().intValue() == tframe.getComicId()
						.intValue()) {
					frame = tframe;
					break;
				}
			}
			frame.setComic(listArticle.get(i));
			listframeview.add(frame);
		}
		return listframeview;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getVComicChapterId() {
		return this.chapterId;
	}

	public void setVComicChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getBgColor() {
		return this.bgColor;
	}

	public void setBgColor(Integer bgColor) {
		this.bgColor = bgColor;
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

	public List<VComicView> getListVComicView() {
		return this.listVComicView;
	}

	public void setListVComicView(List<VComicView> listVComicView) {
		this.listVComicView = listVComicView;
	}

	public Integer getVComicViewId() {
		return this.viewId;
	}

	public void setVComicViewId(Integer viewId) {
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

	public Integer getChapterId() {
		return this.chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public VComicComics getComic() {
		return this.comic;
	}

	public void setComic(VComicComics comic) {
		this.comic = comic;
	}

	public VComicChapter getChapter() {
		return this.chapter;
	}

	public void setChapter(VComicChapter chapter) {
		this.chapter = chapter;
	}

	public VComicChapter getVComicChapter() {
		return this.chapter;
	}

	public void setVComicChapter(VComicChapter chapter) {
		this.chapter = chapter;
	}

	public Integer getViewId() {
		return this.viewId;
	}

	public void setViewId(Integer viewId) {
		this.viewId = viewId;
	}

	public VComicPages getPage() {
		return this.page;
	}

	public void setPage(VComicPages page) {
		this.page = page;
	}

	public VComicView getView() {
		return this.view;
	}

	public void setView(VComicView view) {
		this.view = view;
	}

	public VComicView getVComicView() {
		return this.view;
	}

	public void setVComicView(VComicView view) {
		this.view = view;
	}

	public Integer getSwitcherId() {
		return this.switcherId;
	}

	public void setSwitcherId(Integer switcherId) {
		this.switcherId = switcherId;
	}

	public Switcher getSwitcher() {
		return this.switcher;
	}

	public void setSwitcher(Switcher switcher) {
		this.switcher = switcher;
	}

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getPageId() {
		return this.pageId;
	}

	public void setPageId(Integer pageId) {
		this.pageId = pageId;
	}
}
