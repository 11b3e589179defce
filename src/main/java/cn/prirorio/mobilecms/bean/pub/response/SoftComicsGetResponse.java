/*
 * Answers with a list of recommended comics, each source item copied into a SoftComic bean.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.SoftComic;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SoftComicsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "scomics", intro = "推荐漫画", type = SoftComic[].class)
	List<SoftComic> scomics;

	/** The list of comics (VComicComics) becomes the list of SoftComic beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof List) {
			// Any list is accepted. An empty one gives an empty scomics list, a second list
			// replaces the first, and each bean keeps only the keys from getFields().
			scomics = beans((List<?>) obj, SoftComic.class);
		}
	}

	public List<SoftComic> getScomics() {
		return scomics;
	}

	public void setScomics(List<SoftComic> scomics) {
		this.scomics = scomics;
	}
}
