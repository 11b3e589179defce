/*
 * Holds the magazine list as Mag beans, built from a List passed to addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Mag;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "mags", intro = "杂志列表", type = Mag[].class)
	List<Mag> mags;

	/** The list of magazines (Article or VComicComics) becomes the list of Mag beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// A new List replaces mags wholesale. Null and non-list input reach the superclass but
		// leave mags untouched, so it stays null until a list arrives.
		if (obj instanceof List) {
			mags = beans((List<?>) obj, Mag.class);
		}
	}

	public List<Mag> getMags() {
		return mags;
	}

	public void setMags(List<Mag> mags) {
		this.mags = mags;
	}
}
