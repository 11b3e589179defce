/*
 * Builds one reply holding a whole comic: the comic, its chapters, their pages, the shots, and the
 * frames of both shots and pages. Every part arrives through addObjectData. Because several parts
 * share the List type, arrival order decides which field each fills, and parts counts that order.
 * Process objects reach only the base class.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;
import cn.prirorio.mobilecms.bean.pub.obj.ComicFrame;
import cn.prirorio.mobilecms.bean.pub.obj.Shot;
import cn.prirorio.mobilecms.bean.pub.process.Process;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ComicPlusGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comic", intro = "漫画", type = Comic.class)
	Comic comic;
	@ApiField(name = "comic_chapters", intro = "漫画章节列表", type = ComicChapter[].class)
	List<ComicChapter> comicChapters;
	@ApiField(name = "comic_details", intro = "漫画页列表", type = ComicDetail[].class)
	List<ComicDetail> comicDetails;
	@ApiField(name = "shots", intro = "分镜列表", type = Shot[].class)
	List<Shot> shots;
	@ApiField(name = "shot_frames", intro = "每个分镜的效果", type = ComicFrame[].class)
	List<ComicFrame> shotFrames;
	@ApiField(name = "detail_frames", intro = "每个单页的效果", type = ComicFrame[].class)
	List<ComicFrame> detailFrames;

	/** How many of the parts have been handed in. */
	private transient int parts;

	/**
	 * The process hands, in this order, the comic (null when it is not published), then as the
	 * fields ask: its chapters, their pages, the shots, the shot frames and the page frames.
	 */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Returning before parts++ keeps a Process from using up a slot.
		if (obj instanceof Process) {
			return;
		}
		// Worked through: comic, chapters and pages take slots 0, 1 and 2 and leave parts at 3. A
		// null comic still moves the count, so the chapters land in slot 1. The sixth part and
		// every later one go to detailFrames. A part left out moves every later one up a slot, so
		// the process must hand each earlier slot, even as null. parts is transient and never
		// reset, so a deserialized copy starts again at zero.
		switch (parts++) {
		case 0:
			// This cast accepts null but throws ClassCastException for any other object that is
			// not a Comic. The list casts below check only that the object is a List, not its
			// elements.
			comic = (Comic) obj;
			break;
		case 1:
			comicChapters = (List<ComicChapter>) obj;
			break;
		case 2:
			comicDetails = (List<ComicDetail>) obj;
			break;
		case 3:
			shots = (List<Shot>) obj;
			break;
		case 4:
			shotFrames = (List<ComicFrame>) obj;
			break;
		default:
			detailFrames = (List<ComicFrame>) obj;
		}
	}

	public Comic getComic() {
		return comic;
	}

	public void setComic(Comic comic) {
		this.comic = comic;
	}

	public List<ComicChapter> getComicChapters() {
		return comicChapters;
	}

	public void setComicChapters(List<ComicChapter> comicChapters) {
		this.comicChapters = comicChapters;
	}

	public List<ComicDetail> getComicDetails() {
		return comicDetails;
	}

	public void setComicDetails(List<ComicDetail> comicDetails) {
		this.comicDetails = comicDetails;
	}

	public List<Shot> getShots() {
		return shots;
	}

	public void setShots(List<Shot> shots) {
		this.shots = shots;
	}

	public List<ComicFrame> getShotFrames() {
		return shotFrames;
	}

	public void setShotFrames(List<ComicFrame> shotFrames) {
		this.shotFrames = shotFrames;
	}

	public List<ComicFrame> getDetailFrames() {
		return detailFrames;
	}

	public void setDetailFrames(List<ComicFrame> detailFrames) {
		this.detailFrames = detailFrames;
	}
}
