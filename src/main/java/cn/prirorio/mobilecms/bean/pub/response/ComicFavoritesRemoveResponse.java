/*
 * Builds the reply for removing comics from the favourites: a success flag and, from processV2,
 * the ids that were not removed, as one string.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ComicFavoritesRemoveResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "success", intro = "是否删除成功", type = Boolean.class)
	Boolean success;
	@ApiField(name = "comic_ids", intro = "未能删除的漫画ID,逗号分隔", type = String.class)
	String comicIds;

	/** true when it was done; processV2 then hands the ids whose call failed. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof Boolean) {
			success = (Boolean) obj;
		} else if (obj instanceof List) {
			// The ids are first made an int array by getIntArrFromList and then joined by
			// getStringFormArr into the comma-separated form the intro names. A later List
			// replaces comicIds, and objects of other types reach only the base class.
			comicIds = FormatText.getStringFormArr(FormatText.getIntArrFromList((List) obj));
		}
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public String getComicIds() {
		return comicIds;
	}

	public void setComicIds(String comicIds) {
		this.comicIds = comicIds;
	}
}
