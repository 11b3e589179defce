/*
 * Adds one comment by the session user to a magazine detail. process loads the Detail named by the
 * detail_id field and fails with 905 if it is absent. It then fills a Comment with user, text,
 * type and detail id, and passes that half-built comment to getList; any result fails with 907.
 * Otherwise it sets status, time and username, inserts the comment, and appends the insert result
 * and creation time to the response.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailCommentAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailCommentAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagDetailCommentAdd.class, response = MagDetailCommentAddResponse.class)
/**
 * 添加文章评论api
 * @see MagDetailCommentAdd
 *
 */
public class MagDetailCommentAddProcess extends ProcessBase implements
		Process {

	@Override
	public MagDetailCommentAdd getMethod() {
		return (MagDetailCommentAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Map<String, Field> getMethodFields() {
		// Built once and cached in the inherited apiFields map; process reads its inputs from
		// these entries by key, so the keys here must match the get calls below.
		if (super.apiFields == null) {
			super.apiFields = new HashMap<String, Field>();
			super.apiFields.put("detail_id",
					Field.initObject("detail_id", "", "杂志内容ID", Integer.class, "",true));
			super.apiFields.put("desc",
					Field.initObject("desc", "", "评论内容", String.class, "",false));
		}
		return super.apiFields;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = getResponse();
		// Response data order is this object, then the insert result, then the creation time.
		resp.addObjectData(this);
		// The lookup result is null when the id matches nothing, which the next check turns into
		// error 905.
		Detail detail= (Detail) super.superdao.get(Detail.class, (Integer)getMethodFields().get("detail_id").getValue());
		if( detail == null  )
			throw new ApiException(905);
		
		Comment comment=new Comment();
		comment.setUserId( MobileSessionUtil.getUser(request).getId() );
		comment.setDesc((String)getMethodFields().get("desc").getValue());
		comment.setType(Comment.TYPE_DETAIL);
		comment.setDetailId((Integer)getMethodFields().get("detail_id").getValue());
		
		// Status, creation time and username are set only after this lookup, so the comment passed
		// here carries just user, text, type and detail id.
		List<Comment> listcomment = super.superdao.getList(comment);
		if( listcomment.size()> 0 )
			throw new ApiException(907);

		comment.setStatus(Comment.STATUS_NOTHING);
		comment.setCreatetime(new Date());
		comment.setUsername(MobileSessionUtil.getUser(request).getUsername());
		
		// The insert result is returned to the client as the second data item, ahead of the
		// timestamp.
		int index= superdao.insert(comment);
		resp.addObjectData(index );
		resp.addObjectData(comment.getCreatetime() );
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		
		return resp;
	}

}
