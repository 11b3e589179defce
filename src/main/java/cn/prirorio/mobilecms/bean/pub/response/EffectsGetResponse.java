/*
 * Holds the effects list, turned into Effect beans by the inherited beans method whenever
 * addObjectData receives a List.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Effect;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class EffectsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "effects", intro = "特效列表", type = Effect[].class)
	List<Effect> effects;

	/** The list of effects becomes the list of Effect beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Only a List is taken, and each new list replaces the previous one. Other inputs,
		// including null, leave effects untouched after the superclass has seen them.
		if (obj instanceof List) {
			effects = beans((List<?>) obj, Effect.class);
		}
	}

	public List<Effect> getEffects() {
		return effects;
	}

	public void setEffects(List<Effect> effects) {
		this.effects = effects;
	}
}
