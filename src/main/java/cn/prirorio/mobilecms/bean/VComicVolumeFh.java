package cn.prirorio.mobilecms.bean;

/**
 * A volume (column) of a magazine as the pay database holds it.
 */
public class VComicVolumeFh {
	Integer id;
	Integer comicId;
	String name;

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

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
