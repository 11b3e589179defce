/*
 * Wraps one Score, taken as is from addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Score;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagPointGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "score", intro = "杂志评分", type = Score.class)
	Score score;

	/** The magazine's average point and count of points. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Only a Score instance is kept, by reference. Any other value, null included, leaves
		// score unchanged, so it is null when none arrived.
		if (obj instanceof Score) {
			score = (Score) obj;
		}
	}

	public Score getScore() {
		return score;
	}

	public void setScore(Score score) {
		this.score = score;
	}
}
