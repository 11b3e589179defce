/*
 * Holds the frame effects as MagFrame beans, built from a List given to addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagFrame;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagFramesGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "mag_frames", intro = "效果列表", type = MagFrame[].class)
	List<MagFrame> magFrames;

	/** The list of frames (Frame or VComicFrame) becomes the list of MagFrame beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Each List replaces magFrames. Null and non-list input are passed to the superclass and
		// otherwise ignored, so magFrames may stay null.
		if (obj instanceof List) {
			magFrames = beans((List<?>) obj, MagFrame.class);
		}
	}

	public List<MagFrame> getMagFrames() {
		return magFrames;
	}

	public void setMagFrames(List<MagFrame> magFrames) {
		this.magFrames = magFrames;
	}
}
