/*
 * Holds one trending topic as a plain bean of four fields, each with a getter and setter that pass
 * values through unchanged.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A trending Weibo topic.
 */
public class WeiboTrend {
	Integer id;
	String hotword;
	/**
	 * desc and img may be null.
	 */
	String desc;
	String img;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getHotword() {
		return this.hotword;
	}

	public void setHotword(String hotword) {
		this.hotword = hotword;
	}

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImg() {
		return this.img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
