package cn.prirorio.mobilecms.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment of the pay database; createTime is in unix seconds and a reply names the comment it
 * answers by quoteId (0 for none). user and comments are filled by the processes.
 */
public class VComicCommentFh {
	/**
	 * The status of a published comment, and the type of a comment on a comic or on a wallpaper
	 * (WebApiUtil's commentType 1).
	 */
	public static int STATUS_PUBLISH = 1;
	public static int TYPE_COMIC = 0;
	public static int TYPE_WALLPAPER = 1;
	Integer id;
	Integer comicId;
	Integer userId;
	Integer quoteId;
	Integer type;
	Integer status;
	String content;
	Integer createTime;
	VComicUserFh user;
	/**
	 * The replies; starts empty, never null.
	 */
	List<VComicCommentFh> comments = new ArrayList<VComicCommentFh>();

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getQuoteId() {
		return this.quoteId;
	}

	public void setQuoteId(Integer quoteId) {
		this.quoteId = quoteId;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(Integer createTime) {
		this.createTime = createTime;
	}

	public VComicUserFh getUser() {
		return this.user;
	}

	public void setUser(VComicUserFh user) {
		this.user = user;
	}

	public List<VComicCommentFh> getComments() {
		return this.comments;
	}

	public void setComments(List<VComicCommentFh> comments) {
		this.comments = comments;
	}
}
