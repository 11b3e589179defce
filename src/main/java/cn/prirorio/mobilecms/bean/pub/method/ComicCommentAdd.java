/*
 * Holds the request parameters for comic.comment.add, which adds a comment to a comic and replies
 * with ComicCommentAddResponse. The annotation declares mustlogin = true, and its intro says the
 * user has to be logged in. The plain fields and accessors carry the comic id, the comment text
 * and an optional id of the comment being replied to.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicCommentAddResponse;

/**
 * The mustlogin = true flag sets this method apart from the other comic methods in this package,
 * none of which declare it.
 */
@ApiMethodField(host = "fh", name = "给锋绘杂志增加评论列表", method = "comic.comment.add", intro = "增加评论,需要用户已经登录", response = ComicCommentAddResponse.class, mustlogin = true)
public class ComicCommentAdd extends MethodBase implements Method {

	/**
	 * comic_id and desc are both required, and both have an empty demo and default.
	 */
	@ApiField(intro = "漫画ID", name = "comic_id", type = Integer.class, demo = "", defaultVal = "", isMust = true)
	Integer comic_id;
	@ApiField(intro = "评论内容", name = "desc", type = String.class, demo = "", defaultVal = "", isMust = true)
	String desc;
	/**
	 * Optional; per its intro it is set only when the new comment replies to an existing one.
	 */
	@ApiField(intro = "评论ID,回复别人评论的时候用", name = "q_id", type = Integer.class, demo = "", defaultVal = "", isMust = false)
	Integer q_id;

	/**
	 * Returns the trans API type rather than the article type the chapter methods use.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public Integer getComic_id() {
		return comic_id;
	}

	public void setComic_id(Integer comic_id) {
		this.comic_id = comic_id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Integer getQ_id() {
		return q_id;
	}

	public void setQ_id(Integer q_id) {
		this.q_id = q_id;
	}

}
