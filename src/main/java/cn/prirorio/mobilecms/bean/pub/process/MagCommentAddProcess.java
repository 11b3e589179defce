/*
 * Adds a comment by the session user to a magazine. process checks that the Article exists (code
 * 905 if not) and rejects a repeat comment with code 907. It then inserts a Comment and returns
 * the insert result and creation time. processV2 hands the comment to WebApiUtil.fhCommentAdd and
 * turns any non-200 status into an ApiException. On success it reads back the user's newest
 * VComicCommentFh and returns its id and time.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicCommentFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagCommentAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagCommentAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagCommentAdd.class, response = MagCommentAddResponse.class)
public class MagCommentAddProcess extends ProcessBase implements Process{

	@ApiField(isMust = true, defaultVal = "", name = "mag_id", type = java.lang.Integer.class, demo = "", intro = "漫画ID")
	Integer mag_id;

	@ApiField(isMust = true, defaultVal = "", name = "desc", type = java.lang.String.class, demo = "", intro = "评论内容")
	String desc;// 描述

	@Override
	public MagCommentAdd getMethod() {
		return (MagCommentAdd) method;
	}

	public ApiType getApiType() {
        return ApiType.getTypeTrans();
    }
	
	@Override
	public Map<String, Field> getMethodFields() {
		// The map is built on the first call and cached in apiFields, so later calls return the
		// same map; process reads mag_id and desc from it.
		if (this.apiFields == null) {
			this.apiFields = new HashMap<String, Field>();
			apiFields.put("mag_id", Field.initObject("mag_id", "", "漫画ID", java.lang.Integer.class, "", true));
			apiFields.put("desc", Field.initObject("desc", "", "评论内容", java.lang.String.class, "", true));
		}
		return this.apiFields;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = getResponse();
		resp.addObjectData(this);
		Article article = (Article) superdao.get(Article.class, (Integer) getMethodFields().get("mag_id").getValue());
		if (article == null) {
			// 文章已不存在
			throw new ApiException(905);
		}
		Comment comment = new Comment();
		comment.setUserId(MobileSessionUtil.getUser(request).getId());
		comment.setDesc((String) getMethodFields().get("desc").getValue());
		comment.setType(Comment.TYPE_ARTICLE);
		comment.setArticleId((Integer) getMethodFields().get("mag_id").getValue());
		// The partly filled comment is passed to getList as the lookup for earlier comments, and a
		// non-empty result stops the insert with code 907.
		List<Comment> listcomment = superdao.getList(comment);
		if (listcomment.size() > 0) {
			// 此用户对此帖子您已经评论过一次了
			throw new ApiException(907);
		}
		// Status and creation time are set only after the duplicate lookup, so they are not on the
		// object getList received.
		comment.setStatus(Comment.STATUS_NOTHING);
		
		comment.setCreatetime(new Date());
		comment.setUsername(MobileSessionUtil.getUser(request).getUsername());

		int index = superdao.insert(comment);
		// The insert result goes first and the stored creation time second in the response data.
		resp.addObjectData(index);
		resp.addObjectData(comment.getCreatetime());

		return resp;

	}
	
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);
		int status = WebApiUtil.fhCommentAdd(user.getUsername(), user.getPassword(), mag_id, user.getId(), desc, null, MobileSessionUtil.getSessionVersion(request).getAppId(), 0);
		if (status != 200) {
			throw new ApiException(status);
		}else{
			String hql="select comment from VComicCommentFh comment where comment.userId=? order by comment.id desc";
			Map map=new HashMap();
			map.put(0, user.getId());
			// Offset 0 and limit 1 with ids descending pick the user's highest-id comment, which
			// is taken as the one just created.
			List<VComicCommentFh> list=superdaoFh.getByHql(hql,map,0,1);
			if(list.size()>0){
				// The id comes first, then the creation time as a Date. The 1000L multiplier makes
				// the product a long, so 2000000000 seconds becomes 2000000000000 ms without int
				// overflow.
				resp.addObjectData(list.get(0).getId());
				// createTime is in seconds
				resp.addObjectData(new Date(list.get(0).getCreateTime()*1000L));
			}
		}
		return resp;
	}
}
