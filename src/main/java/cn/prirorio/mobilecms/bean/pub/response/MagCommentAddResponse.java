/*
 * Records the result of adding a comment: an Integer passed to addObjectData sets the comment id,
 * and a Date sets its creation time.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagCommentAddResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comment_id", intro = "评论ID", type = Integer.class)
	Integer commentId;
	@ApiField(name = "createtime", intro = "评论时间", type = Date.class)
	Date createtime;

	/** The new comment's id, then its time. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// The value's type, not the call order, picks the field, so a Date sent before the Integer
		// still lands in createtime. Two Integers keep the last one. Anything else, null included,
		// changes neither field.
		if (obj instanceof Integer) {
			commentId = (Integer) obj;
		} else if (obj instanceof Date) {
			createtime = (Date) obj;
		}
	}

	public Integer getCommentId() {
		return commentId;
	}

	public void setCommentId(Integer commentId) {
		this.commentId = commentId;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
