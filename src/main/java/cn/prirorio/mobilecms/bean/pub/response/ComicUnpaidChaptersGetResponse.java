package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ComicUnpaidChaptersGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comic_chapters", intro = "未购买的章节", type = ComicChapter[].class)
	List<ComicChapter> comicChapters;

	/** The count comes first and is not kept; the list of unpaid chapters (VComicChapter) becomes the list of ComicChapter beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof List) {
			comicChapters = beans((List<?>) obj, ComicChapter.class);
		}
	}

	public List<ComicChapter> getComicChapters() {
		return comicChapters;
	}

	public void setComicChapters(List<ComicChapter> comicChapters) {
		this.comicChapters = comicChapters;
	}
}
