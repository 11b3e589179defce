/*
 * Pages through the comments on one visual. An HQL query with positional parameters keeps comments
 * of the detail type for visual_id whose status is not the disallowed one, newest id first. Page
 * turns page_no and page_size into the first row and row limit passed to getByHql, and the
 * resulting list goes to the response unchanged.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.VisualCommentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.VisualCommentsGetResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Lists the comments on one visual, newest first, a page at a time; comments not allowed are
 * left out.
 */
@ApiProcess(method = VisualCommentsGet.class, response = VisualCommentsGetResponse.class)
public class VisualCommentsGetProcess extends ProcessBase implements Process {

	@Override
	public VisualCommentsGet getMethod() {
		return (VisualCommentsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		String hql = "SELECT comment from Comment comment where comment.status !=? AND comment.type =? AND comment.detailId =? order by comment.id desc";
		// The keys are the parameter positions 0, 1 and 2, each taken from the map size just
		// before its put. The puts must therefore follow the order of the ? marks in the query;
		// swapping two would bind the wrong values.
		Map sqlMap = new HashMap();
		sqlMap.put(sqlMap.size(), Comment.STATUS_UNALLOW);
		sqlMap.put(sqlMap.size(), Comment.TYPE_DETAIL);
		sqlMap.put(sqlMap.size(), getMethod().getVisual_id());
		Page p = new Page();
		p.setPagenow(getMethod().getPage_no());
		p.setPagelength(getMethod().getPage_size());
		List list = superdao.getByHql(hql, sqlMap, p.getRsfirst(), p.getLimit());
		resp.addObjectData(list);
		return resp;
	}
}
