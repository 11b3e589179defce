/*
 * Holds the magazine page list as MagDetail beans, converted by beans() from a List passed to
 * addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagDetail;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagDetailsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "mag_details", intro = "杂志单页列表", type = MagDetail[].class)
	List<MagDetail> magDetails;

	/** The list of pages (Detail or VComicPagesFh) becomes the list of MagDetail beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Each List replaces magDetails. Values of any other type, and null, reach
		// super.addObjectData but do not touch this field, which stays null until a list arrives.
		if (obj instanceof List) {
			magDetails = beans((List<?>) obj, MagDetail.class);
		}
	}

	public List<MagDetail> getMagDetails() {
		return magDetails;
	}

	public void setMagDetails(List<MagDetail> magDetails) {
		this.magDetails = magDetails;
	}
}
