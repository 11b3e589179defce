package cn.prirorio.mobilecms.bean;

/**
 * A thumbnail size of an app version's image profile; not stored on its own.
 */
public class Thumb {
	private Integer width;
	private Integer height;
	private Boolean isCut;

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public Boolean getIsCut() {
		return isCut;
	}

	public void setIsCut(Boolean isCut) {
		this.isCut = isCut;
	}
}
