/*
 * Keeps one Boolean success flag, taken from the Boolean passed to addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagFavoritesAddResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "success", intro = "是否收藏成功", type = Boolean.class)
	Boolean success;

	/** true when it was done. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Until a Boolean comes, success is null rather than false. Non-Boolean and null values
		// are ignored, and a second Boolean replaces the first.
		if (obj instanceof Boolean) {
			success = (Boolean) obj;
		}
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}
}
