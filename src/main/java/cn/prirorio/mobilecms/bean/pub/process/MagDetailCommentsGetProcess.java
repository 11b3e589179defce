/*
 * Returns one page of comments for one magazine detail. Request parameters arrive in the
 * ApiField-annotated fields. process builds an HQL where clause from fixed pieces with positional
 * parameters, counts matching comments, then fetches the requested page newest first. Response
 * data is this object, the total count and the page list, in that order.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailCommentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailCommentsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagDetailCommentsGet.class, response = MagDetailCommentsGetResponse.class)
public class MagDetailCommentsGetProcess extends ProcessBase implements
		Process {
	@ApiField(type = String.class, name = "fields", intro = "可以被显示的字段", isMust = true, defaultVal = "id,createtime,desc,username", demo = "id,createtime,desc,username")
	String fields;
	@ApiField(type = Integer.class, name = "detail_id", intro = "文章ID", isMust = true)
	Integer detail_id;
	@ApiField(type = Integer.class, name = "page_size", intro = "每页多少条", isMust = false)
	Integer page_size;

	@ApiField(type = Integer.class, name = "page_no", intro = "当前第几页", isMust = false)
	Integer page_no;

	@Override
	public MagDetailCommentsGet getMethod() {
		return (MagDetailCommentsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = getResponse();
		
		resp.addObjectData(this);
		Map sqlMap=new HashMap();
		String hql="SELECT DISTINCT comment   ";
		String hqlCount="SELECT COUNT(DISTINCT comment ) ";
		// "1=1" lets every later condition be appended uniformly with a leading AND.
		String hqlWhere=" where 1=1 ";
		String hqlFrom=" from Comment comment";
		hqlWhere+="  ";
		String hqlOrderby=" order by comment.id desc";
		
		hqlWhere+=" AND comment.status !=? ";
		// Keys come from sqlMap.size(), giving 0, 1 and 2 in the same order as the ? placeholders,
		// so each new condition must put its value right after appending its clause.
		sqlMap.put(sqlMap.size(), Comment.STATUS_UNALLOW );
		hqlWhere+=" AND comment.type =? ";
		sqlMap.put(sqlMap.size(), Comment.TYPE_DETAIL );
		hqlWhere+=" AND comment.detailId =? ";
		sqlMap.put(sqlMap.size(), this.detail_id );

		// 分页
		if (page_no == null)
			page_no = 1;
		if (page_size == null)
			page_size = 10;

		// The count reuses the same from, where and parameters but no order by, and its DISTINCT
		// matches the select so the total agrees with the listed rows.
		int count = superdao.getByHqlCount(hqlCount+hqlFrom+hqlWhere, sqlMap);
		resp.addObjectData(count);
		// Page derives the first row offset and the limit passed to getByHql from the page number,
		// page size and total count.
		Page page = new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count);
		
		List list = superdao.getByHql(hql+hqlFrom+hqlWhere+hqlOrderby, sqlMap, page.getRsfirst(), page.getLimit());
		resp.addObjectData(list);
		 
		return resp;
	}

}
