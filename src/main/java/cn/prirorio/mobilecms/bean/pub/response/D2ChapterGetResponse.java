/*
 * Holds one D2Chapter, built from the "chapter" entry of a map passed to addObjectData and filled
 * using getFields().
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.D2Chapter;

import java.io.Serializable;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class D2ChapterGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "chapter", intro = "二维码章节", type = D2Chapter.class)
	D2Chapter chapter;

	/** The map holds the D2Chapter under "chapter", or nothing without a chapter_id. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Anything that is not a Map leaves chapter unchanged, and so does a Map whose "chapter"
		// value is null; null input fails the instanceof test. Each qualifying map builds a fresh
		// bean.
		if (obj instanceof Map && ((Map) obj).get("chapter") != null) {
			chapter = new D2Chapter();
			chapter.addObjectData(((Map) obj).get("chapter"), getFields());
		}
	}

	public D2Chapter getChapter() {
		return chapter;
	}

	public void setChapter(D2Chapter chapter) {
		this.chapter = chapter;
	}
}
