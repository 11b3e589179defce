/*
 * Answers a request for one special with a Special bean, copied from the domain special the
 * process hands in.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicSpecial;
import cn.prirorio.mobilecms.bean.pub.obj.Special;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ViewSpecialGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "special", intro = "专题", type = Special.class)
	Special special;

	/** The special (VComicSpecial with its plus) becomes the Special bean; none leaves it empty. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof VComicSpecial) {
			special = new Special();
			// Kept to getFields(), which reads the method recorded when the process was handed in,
			// so the process must arrive first; a second special replaces the first.
			special.addObjectData(obj, getFields());
		}
	}

	public Special getSpecial() {
		return special;
	}

	public void setSpecial(Special special) {
		this.special = special;
	}
}
