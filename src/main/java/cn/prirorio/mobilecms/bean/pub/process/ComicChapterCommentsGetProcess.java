/*
 * Returns the comments on one chapter, excluding those with STATUS_UNALLOW and keeping only
 * TYPE_CHAPTER comments. The HQL is built from separate select, from, where and order-by strings
 * and run with positional parameters keyed by insertion order. The list found is added to the
 * response unchanged.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicChapterCommentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicChapterCommentsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取评论
 *
 */
@ApiProcess(method = ComicChapterCommentsGet.class, response = ComicChapterCommentsGetResponse.class)
public class ComicChapterCommentsGetProcess extends ProcessBase implements Process {

	/**
	 * 当前第几页
	 */
	@ApiField(defaultVal = "", demo = "", intro = "当前第几页", isMust = false, name = "page_no", type = Integer.class)
	Integer page_no;

	/**
	 * 每页多少条
	 */
	@ApiField(defaultVal = "", demo = "", intro = "每页多少条", isMust = false, name = "page_size", type = Integer.class)
	Integer page_size;

	/**
	 * 章节ID
	 */
	@ApiField(defaultVal = "", demo = "", intro = "章节ID", isMust = false, name = "chapter_id", type = Integer.class)
	Integer chapter_id;

	/**
	 * 字段集合
	 */
	@ApiField(defaultVal = "id,createtime,desc,username", demo = "id,createtime,desc,username", intro = "可以被显示的字段", isMust = true, name = "fields", type = String.class)
	String fields;

	@Override
	public ComicChapterCommentsGet getMethod() {
		return (ComicChapterCommentsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		// The pieces are joined as select + from + where + order by at the getByHql call, so
		// hqlFrom must come before hqlWhere there even though it is declared after it.
		String hql = "SELECT DISTINCT comment   ";
		String hqlWhere = " where 1=1 ";
		String hqlFrom = " from Comment comment";

		hqlWhere += "  ";
		// The order-by part stays empty, so the comments come back in whatever order the database
		// returns.
		String hqlOrderby = "";

		// Each value goes in under key sqlMap.size(), that is 0, 1 and 2, matching the order of
		// the three ? placeholders.
		hqlWhere += " AND comment.status !=? ";
		sqlMap.put(sqlMap.size(), Comment.STATUS_UNALLOW);

		hqlWhere += " AND comment.type =? ";
		sqlMap.put(sqlMap.size(), Comment.TYPE_CHAPTER);

		hqlWhere += " AND comment.chapterId =? ";
		sqlMap.put(sqlMap.size(), chapter_id);

		List<Comment> list = superdao.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap);
		resp.addObjectData(list);
		return resp;
	}
	
	

}
