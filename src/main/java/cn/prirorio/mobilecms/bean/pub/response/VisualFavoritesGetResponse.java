/*
 * Answers with the user's favourite visuals, each source item copied into a Visual bean.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Visual;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VisualFavoritesGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "visuals", intro = "收藏的酷图(视觉)", type = Visual[].class)
	List<Visual> visuals;

	/** The list of favourite visuals (Detail) becomes the list of Visual beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof List) {
			// Any list is accepted. An empty one gives an empty visuals list, a second list
			// replaces the first, and each bean keeps only the keys from getFields().
			visuals = beans((List<?>) obj, Visual.class);
		}
	}

	public List<Visual> getVisuals() {
		return visuals;
	}

	public void setVisuals(List<Visual> visuals) {
		this.visuals = visuals;
	}
}
