/*
 * Returns comments on a magazine. process lists every Comment of article type on the article given
 * by mag_id that is not in the disallowed status, with no paging. processV2 joins VComicCommentFh
 * with its VComicUserFh author and keeps published comments, optionally for one comic. It returns
 * the total count followed by one page of comment-user pairs, newest first.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicComment;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagCommentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagCommentsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagCommentsGet.class, response = MagCommentsGetResponse.class)
public class MagCommentsGetProcess extends ProcessBase implements Process{

	@ApiField(isMust = true, defaultVal = "id,createtime,desc,username", name = "fields", type = java.lang.String.class, demo = "id,createtime,desc,username", intro = "可以被显示的字段")
	String fields;// 可以被显示的字段,

	@ApiField(isMust = true, defaultVal = "", name = "mag_id", type = java.lang.Integer.class, demo = "", intro = "杂志ID")
	Integer mag_id;

	@ApiField(isMust = false, defaultVal = "", name = "page_no", type = java.lang.Integer.class, demo = "", intro = "当前第几页, 不填写默认为1")
	Integer page_no;// 页码开始从1开始

	@ApiField(isMust = false, defaultVal = "", name = "page_size", type = java.lang.Integer.class, demo = "", intro = "每页多少条,不填写默认为10,最高不超过50")
	Integer page_size;// 每页显示多少条

	@Override
	public MagCommentsGet getMethod() {
		return (MagCommentsGet) method;
	}
	
	public ApiType getApiType() {
        return ApiType.getTypeTrans();
    }

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT comment   ";
		String hqlWhere = " where 1=1 ";
		String hqlFrom = " from Comment comment";
		hqlWhere += "  ";
		String hqlOrderby = "";

		hqlWhere += " AND comment.status !=? ";
		sqlMap.put(sqlMap.size(), Comment.STATUS_UNALLOW);

		hqlWhere += " AND comment.type =? ";
		sqlMap.put(sqlMap.size(), Comment.TYPE_ARTICLE);

		hqlWhere += " AND comment.articleId =? ";
		// mag_id is read from the field map and is declared required by its @ApiField; it is
		// always bound here as the third positional parameter.
		sqlMap.put(sqlMap.size(), getMethodFields().get("mag_id").getValue());

		List list = superdao.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap);
		resp.addObjectData(list);

		return resp;

	}
	
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT comment,user   ";
		String hqlCount = "SELECT COUNT(DISTINCT comment) ";
		String hqlWhere = " where 1=1 ";
		String hqlFrom = " from VComicCommentFh comment,VComicUserFh user";
		hqlWhere += "  ";
		String hqlOrderby = " order by comment.id desc";

		// This join condition ties each comment to its author, so a comment whose userId has no
		// matching user row is left out.
		hqlWhere += " AND comment.userId=user.id ";
		
		hqlWhere += " AND comment.status =? ";
		sqlMap.put(sqlMap.size(), VComicComment.STATUS_PUBLISH);

		
		if(mag_id!=null){
			hqlWhere += " AND comment.comicId =? ";
			sqlMap.put(sqlMap.size(), mag_id);
		}
		
		if (page_no == null) {
			page_no = 1;
		}
		// Page size defaults to 10 and is capped at 50, so a request for 80 rows gets 50.
		if (page_size == null) {
			page_size = 10;
		} else if (page_size > 50) {
			page_size = 50;
		}
		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);
		
		// The count is assembled from the same FROM and WHERE text but without ORDER BY, and its
		// Long result is added before the page rows.
		List list = superdaoFh.getByHql(hqlCount + hqlFrom + hqlWhere, sqlMap);
		if (list != null && list.size() > 0) {
			resp.addObjectData(list.get(0));
			p.setRsall(((Long) list.get(0)).intValue());
		}
		
		// Selecting both comment and user makes each row an Object[] holding the comment, then its
		// user, as HQL does for multi-item selects.
		List listall = superdaoFh.getByHql(hql + hqlFrom+hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), page_size);
		resp.addObjectData(listall);
		
		return resp;
	}

}
