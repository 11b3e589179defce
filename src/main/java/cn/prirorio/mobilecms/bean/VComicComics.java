/*
 * Holds one comic or magazine row as a mutable bean. Each field is a boxed type, so null means not
 * loaded, and each has a plain getter and setter with no checks or copies. The nested creation,
 * plus and issue beans are held by reference, so changing one through its getter changes what this
 * bean shows.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A comic (type 0) or magazine (type VComicPages.TYPE_MAG). creation, plus, issue and isBuy are
 * filled by the processes from other queries.
 */
public class VComicComics {
	/**
	 * Fields have package access, so code in this package can read or set them without the
	 * accessors.
	 */
	Integer id;
	Integer type;
	String name;
	String intro;
	String cover;
	Date createtime;
	Date updatetime;
	/**
	 * This is Boolean rather than boolean, so an unset value is null, and `if (c.getChargeable())`
	 * then throws NullPointerException on unboxing.
	 */
	Boolean chargeable;
	/**
	 * Float holds a binary approximation: 0.1f is not exactly one tenth, so sums of prices can
	 * drift in the last digits.
	 */
	Float price;
	Integer chapterCount;
	String titleLastChapter;
	/**
	 * The counters are Integer. Assigning an unset one to an int throws NullPointerException, and
	 * adding 1 to Integer.MAX_VALUE wraps to a negative number.
	 */
	Integer hitCount;
	Integer commentCount;
	Integer recommendCount;
	Integer favoriteCount;
	Integer popularCount;
	VComicCreation creation;
	VComicPlus plus;
	VComicIssue issue;
	Boolean isBuy;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntro() {
		return this.intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getCover() {
		return this.cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	/**
	 * Returns the stored Date object itself, so calling setTime on the result changes this bean.
	 */
	public Date getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Date getUpdatetime() {
		return this.updatetime;
	}

	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}

	public Boolean getChargeable() {
		return this.chargeable;
	}

	public void setChargeable(Boolean chargeable) {
		this.chargeable = chargeable;
	}

	public Float getPrice() {
		return this.price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Integer getChapterCount() {
		return this.chapterCount;
	}

	public void setChapterCount(Integer chapterCount) {
		this.chapterCount = chapterCount;
	}

	public String getTitleLastChapter() {
		return this.titleLastChapter;
	}

	public void setTitleLastChapter(String titleLastChapter) {
		this.titleLastChapter = titleLastChapter;
	}

	public Integer getHitCount() {
		return this.hitCount;
	}

	public void setHitCount(Integer hitCount) {
		this.hitCount = hitCount;
	}

	public Integer getCommentCount() {
		return this.commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public Integer getRecommendCount() {
		return this.recommendCount;
	}

	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}

	public Integer getFavoriteCount() {
		return this.favoriteCount;
	}

	public void setFavoriteCount(Integer favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public Integer getPopularCount() {
		return this.popularCount;
	}

	public void setPopularCount(Integer popularCount) {
		this.popularCount = popularCount;
	}

	public VComicCreation getCreation() {
		return this.creation;
	}

	public void setCreation(VComicCreation creation) {
		this.creation = creation;
	}

	public VComicPlus getPlus() {
		return this.plus;
	}

	public void setPlus(VComicPlus plus) {
		this.plus = plus;
	}

	public VComicIssue getIssue() {
		return this.issue;
	}

	public void setIssue(VComicIssue issue) {
		this.issue = issue;
	}

	/**
	 * Named getIsBuy because the property is a boxed Boolean, and JavaBeans introspection accepts
	 * the is prefix only for primitive boolean; the bean property is therefore isBuy.
	 */
	public Boolean getIsBuy() {
		return this.isBuy;
	}

	public void setIsBuy(Boolean isBuy) {
		this.isBuy = isBuy;
	}
}
