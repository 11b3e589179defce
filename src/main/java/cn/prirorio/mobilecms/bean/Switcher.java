package cn.prirorio.mobilecms.bean;

/**
 * A page-turn switcher that a frame names by its switcherId.
 */
public class Switcher {
	Integer id;
	String key;
	String title;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
