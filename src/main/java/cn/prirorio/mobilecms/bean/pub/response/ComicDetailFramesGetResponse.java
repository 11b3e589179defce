/*
 * Builds the reply listing each page's effect frames. The list handed in is kept as is, and every
 * frame is passed to FieldFilterUtil.filter with this response's getFields().
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ComicFrame;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ComicDetailFramesGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comic_frames", intro = "每个单页的效果", type = ComicFrame[].class)
	List<ComicFrame> comicFrames;

	/** The process hands the frames already resolved, one a page; they keep only the fields. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof List) {
			// The list is kept by reference and its frames are filtered in place. An element that
			// is not a ComicFrame throws ClassCastException at the loop variable, and a null
			// element is passed on to filter as null.
			comicFrames = (List<ComicFrame>) obj;
			for (ComicFrame frame : comicFrames) {
				FieldFilterUtil.filter(frame, getFields());
			}
		}
	}

	public List<ComicFrame> getComicFrames() {
		return comicFrames;
	}

	public void setComicFrames(List<ComicFrame> comicFrames) {
		this.comicFrames = comicFrames;
	}
}
