/*
 * Holds the media files as Media beans, built from any List given to addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Media;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagMediasGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "medias", intro = "多媒体文件列表", type = Media[].class)
	List<Media> medias;

	/** The list of media files (Media) becomes the list of Media beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Only a List is converted, and each later list overwrites medias. Null or non-list input
		// is left to the superclass and does not touch the field.
		if (obj instanceof List) {
			medias = beans((List<?>) obj, Media.class);
		}
	}

	public List<Media> getMedias() {
		return medias;
	}

	public void setMedias(List<Media> medias) {
		this.medias = medias;
	}
}
