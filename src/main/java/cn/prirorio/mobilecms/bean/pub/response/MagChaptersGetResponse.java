/*
 * Holds the magazine chapter list, rebuilt as MagChapter beans through the inherited beans method
 * whenever a List arrives.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagChapter;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagChaptersGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "mag_chapters", intro = "杂志章节列表", type = MagChapter[].class)
	List<MagChapter> magChapters;

	/** The list of chapters (Chapter or VComicChapter) becomes the list of MagChapter beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Each List replaces magChapters outright. Null and non-list values pass through
		// super.addObjectData and change nothing here, so the field stays null until a list comes.
		if (obj instanceof List) {
			magChapters = beans((List<?>) obj, MagChapter.class);
		}
	}

	public List<MagChapter> getMagChapters() {
		return magChapters;
	}

	public void setMagChapters(List<MagChapter> magChapters) {
		this.magChapters = magChapters;
	}
}
