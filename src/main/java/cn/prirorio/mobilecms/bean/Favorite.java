/*
 * Holds one favorite row as nullable fields with plain accessors. type says what the row points
 * at, but articleId, chapterId and detailId can all be set at once, and nothing here checks that
 * only the one matching type is filled.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A user's favorite: an article (type Comment.TYPE_ARTICLE) or a detail
 * (Comment.TYPE_DETAIL), filed under a menu (Menu).
 */
public class Favorite {
	Integer id;
	Integer type;
	Integer menuId;
	Integer articleId;
	Integer chapterId;
	Integer detailId;
	/**
	 * userId and username sit side by side; setting one does not update the other.
	 */
	Integer userId;
	String username;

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

	public Integer getMenuId() {
		return this.menuId;
	}

	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}

	public Integer getArticleId() {
		return this.articleId;
	}

	public void setArticleId(Integer articleId) {
		this.articleId = articleId;
	}

	public Integer getChapterId() {
		return this.chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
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

	public String getUsername() {
		return this.username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
