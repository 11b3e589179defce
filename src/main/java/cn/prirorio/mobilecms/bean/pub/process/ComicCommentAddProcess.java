/*
 * Adds a comment on a comic for the logged-in session user, by one of two paths. process checks
 * that the Article exists, rejects a duplicate with code 907, and inserts a Comment through
 * superdao, then returns the insert result and the creation time. processV2 posts the comment
 * through WebApiUtil.fhCommentAdd instead. It then reads back the user's newest VComicCommentFh
 * through superdaoFh to report its id and time. Both paths begin with initprocess.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicCommentFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicCommentAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicCommentAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * 
 * @category 发布评论
 * 
 */
@ApiProcess(method = ComicCommentAdd.class, response = ComicCommentAddResponse.class)
public class ComicCommentAddProcess extends ProcessBase implements Process {

	@Override
	public ComicCommentAdd getMethod() {
		return (ComicCommentAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = getResponse();
		resp.addObjectData(this);
		// The comic id must name an Article row; if none is found the request ends with code 905
		// before anything is written.
		Article article = (Article) superdao.get(Article.class, getMethod().getComic_id());
		if (article == null) {
			throw new ApiException(905);
		}
		Comment comment = new Comment();
		comment.setUserId(MobileSessionUtil.getUser(request).getId());
		comment.setDesc(getMethod().getDesc());
		comment.setType(Comment.TYPE_ARTICLE);
		comment.setArticleId(getMethod().getComic_id());

		// an identical comment by the same user already exists
		List<Comment> listcomment = superdao.getList(comment);

		// At this point only user id, description, type and article id are set, so status, time
		// and username play no part in the lookup; any match aborts with 907.
		if (listcomment.size() > 0) {
			throw new ApiException(907);
		}

		// These fields are filled in only after the duplicate lookup, to complete the record for
		// insert.
		comment.setStatus(Comment.STATUS_NOTHING);
		comment.setCreatetime(new Date());
		comment.setUsername(MobileSessionUtil.getUser(request).getUsername());
		int index = superdao.insert(comment);
		// The insert result is added ahead of the creation time, so clients read the two values in
		// that order.
		resp.addObjectData(index);
		resp.addObjectData(comment.getCreatetime());
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);
		// Sends credentials, comic id, user id and text to the remote service, along with the
		// session's app id and q_id; the null argument is passed as it is.
		int status = WebApiUtil.fhCommentAdd(user.getUsername(), user.getPassword(), getMethod().getComic_id(), user.getId(), getMethod().getDesc(), null,
				MobileSessionUtil.getSessionVersion(request).getAppId(),getMethod().getQ_id());
		// Any status other than 200 becomes the ApiException code itself, e.g. 403 becomes
		// ApiException(403).
		if (status != 200) {
			throw new ApiException(status);
		}
		// fhCommentAdd returns only a status, so the user's newest comment, found by highest id
		// with offset 0 and limit 1, is taken as the one just posted.
		String hql = "select comment from VComicCommentFh comment where comment.userId=? order by comment.id desc";
		Map map = new HashMap();
		map.put(0, user.getId());
		List<VComicCommentFh> list = (List<VComicCommentFh>) superdaoFh.getByHql(hql, map, 0, 1);
		if (list.size() > 0) {
			resp.addObjectData(list.get(0).getId());
			// createTime is in seconds, and multiplying by 1000 gives milliseconds, e.g. 1500
			// becomes 1,500,000 ms. If the user has no row, neither value is added.
			resp.addObjectData(new Date(list.get(0).getCreateTime() * 1000l));
		}
		return resp;
	}
}
