package cn.prirorio.mobilecms.bean;

/**
 * A chapter of a comic or magazine (type 0 comic, TYPE_MAG magazine), ordered by position within
 * its volume. chapterCover, creation, detailFileSize and isBuy are filled by the processes from
 * other queries.
 */
public class VComicChapter {
	/**
	 * The type of a magazine chapter; a comic chapter is type 0.
	 */
	public static int TYPE_MAG = 1;
	Integer id;
	Integer comicId;
	Integer volumeId;
	Integer type;
	String name;
	Integer position;
	Integer pageCount;
	String chapterCover;
	VComicCreationChapter creation;
	Long detailFileSize;
	/**
	 * 0 not bought, 1 bought, 2 taken with a VIP membership.
	 */
	Integer isBuy;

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

	public Integer getVolumeId() {
		return this.volumeId;
	}

	public void setVolumeId(Integer volumeId) {
		this.volumeId = volumeId;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPosition() {
		return this.position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Integer getPageCount() {
		return this.pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public String getChapterCover() {
		return this.chapterCover;
	}

	public void setChapterCover(String chapterCover) {
		this.chapterCover = chapterCover;
	}

	public VComicCreationChapter getCreation() {
		return this.creation;
	}

	public void setCreation(VComicCreationChapter creation) {
		this.creation = creation;
	}

	public Long getDetailFileSize() {
		return this.detailFileSize;
	}

	public void setDetailFileSize(Long detailFileSize) {
		this.detailFileSize = detailFileSize;
	}

	public Integer getIsBuy() {
		return this.isBuy;
	}

	public void setIsBuy(Integer isBuy) {
		this.isBuy = isBuy;
	}
}
