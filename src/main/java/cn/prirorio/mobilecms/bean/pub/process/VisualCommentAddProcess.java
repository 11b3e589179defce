/*
 * Adds the session user's comment on a visual. It loads the Detail for visual_id and builds a
 * Comment from the user, the request text, the detail type and the visual. That same Comment
 * serves as the query for refusing duplicates. It then gets its status, creation time and user
 * name and is inserted. The reply data is the value insert returns, followed by the creation time.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.VisualCommentAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.VisualCommentAddResponse;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * 给视觉加评论: adds the session user's comment on a visual (a Detail). An unknown visual is 909,
 * the same comment again 907.
 */
@ApiProcess(method = VisualCommentAdd.class, response = VisualCommentAddResponse.class)
public class VisualCommentAddProcess extends ProcessBase implements Process {

	@Override
	public VisualCommentAdd getMethod() {
		return (VisualCommentAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Detail detail = (Detail) superdao.get(Detail.class, getMethod().getVisual_id());
		if (detail == null) {
			throw new ApiException(909);
		}
		User user = MobileSessionUtil.getUser(request);
		Comment comment = new Comment();
		comment.setUserId(user.getId());
		comment.setDesc(getMethod().getDesc());
		comment.setType(Comment.TYPE_DETAIL);
		comment.setDetailId(detail.getId());
		// The match is queried before status, time and user name are filled in. So only user,
		// text, type and visual are set on the Comment used for the duplicate check.
		if (superdao.getList(comment).size() > 0) {
			throw new ApiException(907);
		}
		comment.setStatus(Comment.STATUS_NOTHING);
		comment.setCreatetime(new Date());
		comment.setUsername(user.getUsername());
		resp.addObjectData(superdao.insert(comment));
		// The creation time is added after the insert result, so the reply data keeps that order.
		resp.addObjectData(comment.getCreatetime());
		return resp;
	}
}
