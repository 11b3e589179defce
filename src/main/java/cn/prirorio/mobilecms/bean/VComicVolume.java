package cn.prirorio.mobilecms.bean;

/**
 * A volume of a comic; its chapters are listed by volume position first.
 */
public class VComicVolume {
	Integer id;
	Integer position;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPosition() {
		return this.position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}
}
