package cn.prirorio.mobilecms.bean.pub;

/**
 * The size of a thumbnail; cut tells whether the image is cropped to it.
 */
public class Size {
	private Integer width;
	private Integer height;
	private Integer cut;

	public Size() {
	}

	public Size(Integer width, Integer height, Integer cut) {
		this.width = width;
		this.height = height;
		this.cut = cut;
	}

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

	public Integer getCut() {
		return cut;
	}

	public void setCut(Integer cut) {
		this.cut = cut;
	}
}
