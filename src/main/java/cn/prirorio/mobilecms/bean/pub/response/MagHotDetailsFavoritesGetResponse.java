/*
 * Holds the favourite contents as MagDetailKtx beans, converted by the inherited beans method from
 * a List given to addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagDetailKtx;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagHotDetailsFavoritesGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "mag_details", intro = "收藏的杂志内容", type = MagDetailKtx[].class)
	List<MagDetailKtx> magDetails;

	/** The list of favourite contents (Detail) becomes the list of MagDetailKtx beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// A new List replaces magDetails outright. Null and other values reach super.addObjectData
		// first but leave this field as it was, so it is null until the first list.
		if (obj instanceof List) {
			magDetails = beans((List<?>) obj, MagDetailKtx.class);
		}
	}

	public List<MagDetailKtx> getMagDetails() {
		return magDetails;
	}

	public void setMagDetails(List<MagDetailKtx> magDetails) {
		this.magDetails = magDetails;
	}
}
