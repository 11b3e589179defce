package cn.prirorio.mobilecms.bean;

/**
 * A column (section) of a magazine. Chapter rows name theirs by columnId.
 */
public class Column {
	Integer id;
	String title;
	Boolean publish;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Boolean getPublish() {
		return this.publish;
	}

	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
}
