/*
 * Keeps comments as Comment beans, converted from a List given to addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Comment;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagDetailCommentsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comments", intro = "评论列表", type = Comment[].class)
	List<Comment> comments;

	/** The list of comments (Comment) becomes the list of Comment beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Non-list values, null among them, leave comments unchanged. Each new List overwrites it,
		// so comments is null until the first list arrives.
		if (obj instanceof List) {
			comments = beans((List<?>) obj, Comment.class);
		}
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}
}
