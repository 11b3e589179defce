/*
 * Holds one chapter row, together with its creation row, as nullable fields with plain accessors.
 * The creation is held by reference, so getCreation returns the same object that was set and any
 * change to it shows through this chapter.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A chapter as the pay database holds it. creation is its chapter creation row, by the same id.
 */
public class VComicChapterFh {
	Integer id;
	Integer volumeId;
	Integer type;
	String name;
	/**
	 * position is an Integer and may be null, so any sort by it must decide where unset chapters
	 * go.
	 */
	Integer position;
	Integer pageCount;
	/**
	 * detailFileSize is a Long, so it can hold sizes beyond the int limit of about 2.1 billion.
	 */
	Long detailFileSize;
	VComicCreationChapterFh creation;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public Long getDetailFileSize() {
		return this.detailFileSize;
	}

	public void setDetailFileSize(Long detailFileSize) {
		this.detailFileSize = detailFileSize;
	}

	public VComicCreationChapterFh getCreation() {
		return this.creation;
	}

	public void setCreation(VComicCreationChapterFh creation) {
		this.creation = creation;
	}
}
