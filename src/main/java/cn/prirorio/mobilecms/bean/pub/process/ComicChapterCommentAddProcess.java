/*
 * Adds a chapter comment for the logged-in user. The chapter id must name an existing Chapter,
 * otherwise error 908. A comment with the same user, text, type and chapter must not already
 * exist, otherwise error 907. The new comment is then inserted with its status, creation time and
 * username, and the response carries the insert result followed by the creation time.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicChapterCommentAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicChapterCommentAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 添加评论
 *
 */
@ApiProcess(method = ComicChapterCommentAdd.class, response = ComicChapterCommentAddResponse.class)
public class ComicChapterCommentAddProcess extends ProcessBase implements Process {

	@ApiField(defaultVal = "", demo = "", intro = "漫画章节ID", isMust = true, name = "chapter_id", type = Integer.class)
	Integer chapter_id;

	@ApiField(defaultVal = "", demo = "", intro = "评论内容", isMust = true, name = "desc", type = String.class)
	String desc;

	@Override
	public ComicChapterCommentAdd getMethod() {
		return (ComicChapterCommentAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// 验证章节是否存在
		Chapter chapter = (Chapter) superdao.get(Chapter.class, chapter_id);
		if (chapter == null) {
			throw new ApiException(908);
		}

		Comment comment = new Comment();
		comment.setUserId(MobileSessionUtil.getUser(request).getId());
		comment.setDesc(desc);
		comment.setType(Comment.TYPE_CHAPTER);
		comment.setChapterId(chapter_id);
		// At this point only user, text, type and chapter are set, so the duplicate lookup matches
		// on exactly those four values; the same text on a different chapter is allowed.
		List<Comment> listcomment = superdao.getList(comment);
		if (listcomment.size() > 0) {
			throw new ApiException(907);
		}
		// Status, time and username are set after the lookup so they do not narrow the duplicate
		// check; setting them earlier would let an identical comment through because its creation
		// time differs.
		comment.setStatus(Comment.STATUS_NOTHING);
		comment.setCreatetime(new Date());
		comment.setUsername(MobileSessionUtil.getUser(request).getUsername());

		// The value returned by insert is added to the response as-is, before the creation time,
		// and callers read them in that order.
		int index = superdao.insert(comment);
		resp.addObjectData(index);
		resp.addObjectData(comment.getCreatetime());

		return resp;
	}

}
