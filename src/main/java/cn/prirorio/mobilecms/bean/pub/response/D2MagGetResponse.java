/*
 * Keeps one D2Mag, built from the "mag" entry of a map passed to addObjectData and filled using
 * getFields().
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.D2Mag;

import java.io.Serializable;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class D2MagGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "mag", intro = "二维码整本", type = D2Mag.class)
	D2Mag mag;

	/** The map holds the D2Mag under "mag", or nothing without a mag_id. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// A null input, a non-map or a map whose "mag" is null leaves mag as it was, so it can
		// stay null. Each qualifying map replaces it with a new D2Mag.
		if (obj instanceof Map && ((Map) obj).get("mag") != null) {
			mag = new D2Mag();
			mag.addObjectData(((Map) obj).get("mag"), getFields());
		}
	}

	public D2Mag getMag() {
		return mag;
	}

	public void setMag(D2Mag mag) {
		this.mag = mag;
	}
}
