/*
 * Gathers a whole magazine from a run of addObjectData calls: the Mag, its chapters, pages, shots,
 * shot frames and page frames. Placement goes by arrival order alone. A private counter picks the
 * field for each value that is not a Process, while Process values reach the superclass and are
 * otherwise skipped. The list casts are unchecked, so a list handed into the wrong slot is stored
 * anyway and fails only when its elements are read as the declared type.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Mag;
import cn.prirorio.mobilecms.bean.pub.obj.MagChapter;
import cn.prirorio.mobilecms.bean.pub.obj.MagDetail;
import cn.prirorio.mobilecms.bean.pub.obj.MagFrame;
import cn.prirorio.mobilecms.bean.pub.obj.Shot;
import cn.prirorio.mobilecms.bean.pub.process.Process;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagPlusGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "mag", intro = "杂志", type = Mag.class)
	Mag mag;
	@ApiField(name = "mag_chapters", intro = "杂志章节列表", type = MagChapter[].class)
	List<MagChapter> magChapters;
	@ApiField(name = "mag_details", intro = "杂志单页列表", type = MagDetail[].class)
	List<MagDetail> magDetails;
	@ApiField(name = "shots", intro = "分镜列表", type = Shot[].class)
	List<Shot> shots;
	@ApiField(name = "shot_frames", intro = "每个分镜的效果", type = MagFrame[].class)
	List<MagFrame> shotFrames;
	@ApiField(name = "detail_frames", intro = "每个单页的效果", type = MagFrame[].class)
	List<MagFrame> detailFrames;

	/** How many of the parts have been handed in. */
	private transient int parts;

	/**
	 * The process hands, in this order, the magazine (null when there is none), then as the
	 * fields ask: its chapters, their pages, the shots, the shot frames and the page frames.
	 */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// A Process value reaches super.addObjectData but returns before the switch, so it never
		// uses up a slot.
		if (obj instanceof Process) {
			return;
		}
		// parts++ yields the old count: the first non-Process value hits case 0 and leaves parts
		// at 1, and the sixth hits default. Being transient, the counter is not serialized and
		// starts again at 0 after deserialization.
		switch (parts++) {
		case 0:
			// Casting null to Mag succeeds, so a missing magazine still takes slot 0, and the
			// chapters that follow still land in slot 1.
			mag = (Mag) obj;
			break;
		case 1:
			magChapters = (List<MagChapter>) obj;
			break;
		case 2:
			magDetails = (List<MagDetail>) obj;
			break;
		case 3:
			shots = (List<Shot>) obj;
			break;
		case 4:
			shotFrames = (List<MagFrame>) obj;
			break;
		// The sixth value lands here, and so does every value after it, each replacing
		// detailFrames.
		default:
			detailFrames = (List<MagFrame>) obj;
		}
	}

	public Mag getMag() {
		return mag;
	}

	public void setMag(Mag mag) {
		this.mag = mag;
	}

	public List<MagChapter> getMagChapters() {
		return magChapters;
	}

	public void setMagChapters(List<MagChapter> magChapters) {
		this.magChapters = magChapters;
	}

	public List<MagDetail> getMagDetails() {
		return magDetails;
	}

	public void setMagDetails(List<MagDetail> magDetails) {
		this.magDetails = magDetails;
	}

	public List<Shot> getShots() {
		return shots;
	}

	public void setShots(List<Shot> shots) {
		this.shots = shots;
	}

	public List<MagFrame> getShotFrames() {
		return shotFrames;
	}

	public void setShotFrames(List<MagFrame> shotFrames) {
		this.shotFrames = shotFrames;
	}

	public List<MagFrame> getDetailFrames() {
		return detailFrames;
	}

	public void setDetailFrames(List<MagFrame> detailFrames) {
		this.detailFrames = detailFrames;
	}
}
