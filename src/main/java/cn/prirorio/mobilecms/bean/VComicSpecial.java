/*
 * Holds a special as a plain bean. Its plus bean is held by reference and stays null until a
 * caller sets it.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A special (a themed selection). plus is its VComicSpecialPlus, by the same id.
 */
public class VComicSpecial {
	Integer id;
	String name;
	String banner;
	/**
	 * kind is stored both here and in VComicSpecialPlus, and nothing in either class keeps the two
	 * values equal.
	 */
	Integer kind;
	/**
	 * This mutable Date is returned as is by its getter.
	 */
	Date publishtime;
	VComicSpecialPlus plus;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBanner() {
		return this.banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public Integer getKind() {
		return this.kind;
	}

	public void setKind(Integer kind) {
		this.kind = kind;
	}

	public Date getPublishtime() {
		return this.publishtime;
	}

	public void setPublishtime(Date publishtime) {
		this.publishtime = publishtime;
	}

	public VComicSpecialPlus getPlus() {
		return this.plus;
	}

	public void setPlus(VComicSpecialPlus plus) {
		this.plus = plus;
	}
}
