/*
 * Builds the reply that holds the next chapter of a comic from a VComicChapter the process hands
 * in. Any other object reaches only the base class.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ComicChapterNextGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comic_chapter", intro = "下一章", type = ComicChapter.class)
	ComicChapter comicChapter;

	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// A new ComicChapter is made for each VComicChapter, so the last one handed in wins. It is
		// filled from the source object, with this response's getFields() passed along.
		if (obj instanceof VComicChapter) {
			comicChapter = new ComicChapter();
			comicChapter.addObjectData(obj, getFields());
		}
	}

	public ComicChapter getComicChapter() {
		return comicChapter;
	}

	public void setComicChapter(ComicChapter comicChapter) {
		this.comicChapter = comicChapter;
	}
}
