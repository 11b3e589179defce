/*
 * Wraps one DetailPoint, taken as is from addObjectData rather than built from another bean.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.DetailPoint;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagDetailPointGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "detail_point", intro = "文章评分", type = DetailPoint.class)
	DetailPoint detailPoint;

	/** The content's average point and count of points. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Only a DetailPoint instance is stored, by reference, so later changes to that object
		// show here. Any other input leaves detailPoint unchanged, and it stays null when none
		// arrived.
		if (obj instanceof DetailPoint) {
			detailPoint = (DetailPoint) obj;
		}
	}

	public DetailPoint getDetailPoint() {
		return detailPoint;
	}

	public void setDetailPoint(DetailPoint detailPoint) {
		this.detailPoint = detailPoint;
	}
}
