package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagDetailKtx;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagHotDetailsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "mag_details", intro = "杂志首页内容列表", type = MagDetailKtx[].class)
	List<MagDetailKtx> magDetails;

	/**
	 * The list of contents (Detail) becomes the list of MagDetailKtx beans; the app version's
	 * thumb sizes after it lay out each content's desc.
	 */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof List) {
			magDetails = beans((List<?>) obj, MagDetailKtx.class);
		} else if (obj instanceof Map && magDetails != null) {
			for (MagDetailKtx detail : magDetails) {
				detail.addObjectData(obj, getFields());
			}
		}
	}

	public List<MagDetailKtx> getMagDetails() {
		return magDetails;
	}

	public void setMagDetails(List<MagDetailKtx> magDetails) {
		this.magDetails = magDetails;
	}
}
