/*
 * Holds the content categories as DetailCat beans, produced from any List given to addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.DetailCat;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagDetailCatsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "detail_cats", intro = "内容分类列表", type = DetailCat[].class)
	List<DetailCat> detailCats;

	/** The list of tags (Tag) becomes the list of DetailCat beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// A later List replaces the earlier result wholesale. Non-list input, null included, is
		// ignored here once the superclass has seen it, so detailCats can remain null.
		if (obj instanceof List) {
			detailCats = beans((List<?>) obj, DetailCat.class);
		}
	}

	public List<DetailCat> getDetailCats() {
		return detailCats;
	}

	public void setDetailCats(List<DetailCat> detailCats) {
		this.detailCats = detailCats;
	}
}
