/*
 * Builds the reply holding a comic's rating, kept from a Score the process hands in.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Score;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ComicPointGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "score", intro = "漫画评分", type = Score.class)
	Score score;

	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// The Score is stored as the same object, not copied. Null or other types leave score
		// untouched, and a later Score replaces it.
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
