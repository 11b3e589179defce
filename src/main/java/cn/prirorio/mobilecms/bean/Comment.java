package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A user's comment on an article (magazine or comic), a chapter or a detail, as its type
 * says. The TYPE_ codes also name what a Favorite or a Point is about.
 */
public class Comment {
	public static int TYPE_ARTICLE = 1;
	public static int TYPE_CHAPTER = 2;
	public static int TYPE_DETAIL = 3;
	/**
	 * A new comment waits for review; refused ones (STATUS_UNALLOW) are not listed.
	 */
	public static int STATUS_NOTHING = 0;
	public static int STATUS_UNALLOW = 2;
	Integer id;
	Integer type;
	Integer articleId;
	Integer chapterId;
	Integer detailId;
	Integer userId;
	String username;
	String desc;
	Integer status;
	Date createtime;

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

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
