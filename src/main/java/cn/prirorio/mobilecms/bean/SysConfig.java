package cn.prirorio.mobilecms.bean;

/**
 * A setting of the pay database: the text value stored under a unique key, such as
 * "vipComicDiscountFactor".
 */
public class SysConfig {
	String key;
	String value;

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
