/*
 * Holds one score row as nullable fields with plain accessors. The class enforces no range on
 * point and does not check that articleId or detailId matches type.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A user's score (0 to 10) for an article or a detail, as its type (a Comment.TYPE_ code) says.
 */
public class Point {
	Integer id;
	Integer type;
	Integer articleId;
	Integer detailId;
	Integer userId;
	/**
	 * point is an Integer, so unboxing it into an int when it was never set throws
	 * NullPointerException.
	 */
	Integer point;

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

	public Integer getArticleId() {
		return this.articleId;
	}

	public void setArticleId(Integer articleId) {
		this.articleId = articleId;
	}

	public Integer getDetailId() {
		return this.detailId;
	}

	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getPoint() {
		return this.point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}
}
