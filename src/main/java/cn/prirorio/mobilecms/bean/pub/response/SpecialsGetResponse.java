/*
 * Answers with a list of specials, each source item copied into a Special bean.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Special;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SpecialsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "specials", intro = "专题列表", type = Special[].class)
	List<Special> specials;

	/** The list of specials (VComicSpecial) becomes the list of Special beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof List) {
			// Any list is accepted. An empty one gives an empty specials list, a second list
			// replaces the first, and each bean keeps only the keys from getFields().
			specials = beans((List<?>) obj, Special.class);
		}
	}

	public List<Special> getSpecials() {
		return specials;
	}

	public void setSpecials(List<Special> specials) {
		this.specials = specials;
	}
}
