package cn.prirorio.mobilecms.bean;

/**
 * A comment on a comic; createTime is in unix seconds.
 */
public class VComicComment {
	/**
	 * The status of a published comment, the same as VComicCommentFh.STATUS_PUBLISH.
	 */
	public static int STATUS_PUBLISH = 1;
	Integer id;
	String content;
	Integer createTime;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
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
}
