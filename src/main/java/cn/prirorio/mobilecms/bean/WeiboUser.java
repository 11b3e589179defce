/*
 * Holds a single Long id. Using Long means ids above 2147483647 still fit.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A Weibo user.
 */
public class WeiboUser {
	Long id;

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
