/*
 * Assembles the shot frames, shots and media files from successive addObjectData calls, placing
 * each value that is not a Process by its arrival position. Process values go to the superclass
 * only and do not advance the position. The transient counter is not serialized, so it starts at 0
 * again after deserialization.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagFrame;
import cn.prirorio.mobilecms.bean.pub.obj.Media;
import cn.prirorio.mobilecms.bean.pub.obj.Shot;
import cn.prirorio.mobilecms.bean.pub.process.Process;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagResourceGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "mag_frames", intro = "每个分镜的效果", type = MagFrame[].class)
	List<MagFrame> magFrames;
	@ApiField(name = "shots", intro = "分镜列表", type = Shot[].class)
	List<Shot> shots;
	@ApiField(name = "medias", intro = "多媒体文件列表", type = Media[].class)
	List<Media> medias;

	/** How many of the lists have been handed in. */
	private transient int parts;

	/** The process hands the shot frames, the shots and the media files, in this order. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof Process) {
			return;
		}
		// parts++ returns the old count, so the first value goes to case 0 and the second to case
		// 1. A third value, and any later one, falls to default and overwrites medias.
		switch (parts++) {
		case 0:
			// The list casts are unchecked: a List of other elements is stored here and fails only
			// when an element is read as a MagFrame. Null is stored and still uses up the slot.
			magFrames = (List<MagFrame>) obj;
			break;
		case 1:
			shots = (List<Shot>) obj;
			break;
		default:
			medias = (List<Media>) obj;
		}
	}

	public List<MagFrame> getMagFrames() {
		return magFrames;
	}

	public void setMagFrames(List<MagFrame> magFrames) {
		this.magFrames = magFrames;
	}

	public List<Shot> getShots() {
		return shots;
	}

	public void setShots(List<Shot> shots) {
		this.shots = shots;
	}

	public List<Media> getMedias() {
		return medias;
	}

	public void setMedias(List<Media> medias) {
		this.medias = medias;
	}
}
