/*
 * Holds the shot list as Shot beans, converted by beans() from a List given to addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Shot;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagShotsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "shots", intro = "分镜列表", type = Shot[].class)
	List<Shot> shots;

	/** The list of shots (View or VComicView) becomes the list of Shot beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Only a List is taken, and a later list overwrites shots. Any other value, null included,
		// leaves the field as it was.
		if (obj instanceof List) {
			shots = beans((List<?>) obj, Shot.class);
		}
	}

	public List<Shot> getShots() {
		return shots;
	}

	public void setShots(List<Shot> shots) {
		this.shots = shots;
	}
}
