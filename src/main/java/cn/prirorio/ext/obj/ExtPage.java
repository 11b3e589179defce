/*
 * Holds one page for XML exchange, nested in an ExtChapter's page list.
 */
package cn.prirorio.ext.obj;

/**
 * A page of an ExtChapter: its image and the address it was taken from.
 */
public class ExtPage {
	/**
	 * The four ids place the page by page, chapter, comic and source, and as ints they default to
	 * 0.
	 */
	private int pageId;
	private int chapterId;
	private int comicId;
	private int sourceId;
	private String img;
	private String url;

	public int getPageId() {
		return pageId;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public int getChapterId() {
		return chapterId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public int getComicId() {
		return comicId;
	}

	public void setComicId(int comicId) {
		this.comicId = comicId;
	}

	public int getSourceId() {
		return sourceId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
