/*
 * Builds the reply that carries a comic's chapter list, which may include each chapter's pages, as
 * the process hands it in.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ComicChaptersPlusGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comic_chapters", intro = "漫画章节列表,可以包含章节的单页", type = ComicChapter[].class)
	List<ComicChapter> comicChapters;

	/** The process hands the chapters already made ComicChapter beans, their pages added. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// The list is kept by reference under an unchecked cast. Its elements are not checked
		// here, so a wrong element type fails only when a caller reads a ComicChapter from it, and
		// later changes to the list show through this field.
		if (obj instanceof List) {
			comicChapters = (List<ComicChapter>) obj;
		}
	}

	public List<ComicChapter> getComicChapters() {
		return comicChapters;
	}

	public void setComicChapters(List<ComicChapter> comicChapters) {
		this.comicChapters = comicChapters;
	}
}
