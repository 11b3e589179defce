package cn.prirorio.mobilecms.bean;

/**
 * A shot (view) on a page of a chapter, listed by orderBy; isGif is 1 for an animated one.
 */
public class VComicView {
	Integer id;
	Integer comicId;
	Integer chapterId;
	Integer pageId;
	Integer orderBy;
	Integer isGif;
	String imgGif;
	/** The shot's frame on its page, in pixels of the page image. */
	Integer x;
	Integer y;
	Integer w;
	Integer h;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getChapterId() {
		return this.chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getPageId() {
		return this.pageId;
	}

	public void setPageId(Integer pageId) {
		this.pageId = pageId;
	}

	public Integer getOrderBy() {
		return this.orderBy;
	}

	public void setOrderBy(Integer orderBy) {
		this.orderBy = orderBy;
	}

	public Integer getIsGif() {
		return this.isGif;
	}

	public void setIsGif(Integer isGif) {
		this.isGif = isGif;
	}

	public String getImgGif() {
		return this.imgGif;
	}

	public void setImgGif(String imgGif) {
		this.imgGif = imgGif;
	}

	public Integer getX() {
		return this.x;
	}

	public void setX(Integer x) {
		this.x = x;
	}

	public Integer getY() {
		return this.y;
	}

	public void setY(Integer y) {
		this.y = y;
	}

	public Integer getW() {
		return this.w;
	}

	public void setW(Integer w) {
		this.w = w;
	}

	public Integer getH() {
		return this.h;
	}

	public void setH(Integer h) {
		this.h = h;
	}
}
