/*
 * Lists the comments on a comic, one page at a time. process counts and pages plain Comment rows
 * for the comic through superdao and leaves out disallowed ones. processV2 queries the
 * VComicCommentFh store through superdaoFh for published top-level comments joined with their
 * authors, and pages them. It then loads every reply to the listed comments in one more query and
 * nests each reply under its parent. Both paths add the total count before the page list, and both
 * default and cap the paging fields.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicCommentFh;
import cn.prirorio.mobilecms.bean.VComicUserFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.ComicCommentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicCommentsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * 
 * @category 获得漫画的评论
 * 
 */
@ApiProcess(method = ComicCommentsGet.class, response = ComicCommentsGetResponse.class)
public class ComicCommentsGetProcess extends ProcessBase implements Process {
	/**
	 * Only processV2 reads this filter; process takes the comic id from getMethodFields instead.
	 */
	@ApiField(name = "comic_id", type = Integer.class, demo = "", defaultVal = "", intro = "漫画ID", isMust = false)
	Integer comic_id;
	@ApiField(name = "page_no", type = Integer.class, demo = "", defaultVal = "", intro = "当前第几页, 不填写默认为1", isMust = false)
	Integer page_no;
	@ApiField(name = "page_size", type = Integer.class, demo = "", defaultVal = "", intro = "每页多少条,不填写默认为10,最高不超过50", isMust = false)
	Integer page_size;
	@ApiField(name = "fields", type = String.class, demo = "id,createtime,desc,username", defaultVal = "id,createtime,desc,username", intro = "可以被显示的字段", isMust = true)
	String fields;

	@Override
	public ComicCommentsGet getMethod() {
		return (ComicCommentsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = getResponse();
		resp.addObjectData(this);// 上传参数

		// Keys are positional indexes taken from sqlMap.size() as each clause is appended, so each
		// key matches the order of its ? placeholder: status 0, type 1, article id 2.
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT comment   ";
		String hqlCount = "SELECT COUNT(DISTINCT comment ) ";
		// The 1=1 clause lets every later clause start with AND.
		String hqlWhere = " where 1=1 ";
		String hqlFrom = " from Comment comment";

		hqlWhere += "  ";
		String hqlOrderby = "";

		hqlWhere += " AND comment.status !=? ";
		sqlMap.put(sqlMap.size(), Comment.STATUS_UNALLOW);

		hqlWhere += " AND comment.type =? ";
		sqlMap.put(sqlMap.size(), Comment.TYPE_ARTICLE);

		hqlWhere += " AND comment.articleId =? ";
		// The comic id here comes from the method's parsed field map, not from the comic_id field.
		sqlMap.put(sqlMap.size(), ((Field) getMethodFields().get("comic_id")).getValue());

		// Missing paging values default to page 1 with 10 rows; a requested page_size of 80 is
		// lowered to 50.
		if (page_no == null) {
			page_no = 1;
		}
		if (page_size == null) {
			page_size = 10;
		}
		// Page size is capped at 50, here and in processV2.
		if (page_size > 50) {
			page_size = 50;
		}
		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);
		// The count query shares hqlFrom, hqlWhere and sqlMap with the page query, so the total
		// matches the filtered rows. Its Long result goes into the Page, which supplies the
		// first-row offset.
		List count = superdao.getByHql(hqlCount + hqlFrom + hqlWhere, sqlMap);
		if (count != null && count.size() > 0) {
			resp.addObjectData(count.get(0));
			p.setRsall(((Long) count.get(0)).intValue());
		}

		// The limit passed is page_size itself, and hqlOrderby stays empty, so row order is left
		// to the query.
		List list = (List) superdao.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), page_size);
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

		// 只显示顶级留言
		hqlWhere += "  and comment.quoteId = 0";
		String hqlOrderby = " order by comment.id desc";
		// Joins each comment to its author by user id, so every row comes back as a two-element
		// array holding the comment and the user.
		hqlWhere += " AND comment.userId=user.id ";
		hqlWhere += " AND comment.status =? ";
		sqlMap.put(sqlMap.size(), VComicCommentFh.STATUS_PUBLISH);
		hqlWhere += " and comment.type=? ";
		sqlMap.put(sqlMap.size(), VComicCommentFh.TYPE_COMIC);

		// Without comic_id the comic filter is dropped, and published top-level comments from all
		// comics are listed.
		if (comic_id != null) {
			hqlWhere += " AND comment.comicId =? ";
			sqlMap.put(sqlMap.size(), comic_id);
		}
		if (page_no == null) {
			page_no = 1;
		}
		// A null size becomes 10, and the else-if caps only a supplied size.
		if (page_size == null) {
			page_size = 10;
		} else if (page_size > 50) {
			page_size = 50;
		}

		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);
		List count = superdaoFh.getByHql(hqlCount + hqlFrom + hqlWhere, sqlMap);
		if (count != null && count.size() > 0) {
			resp.addObjectData(count.get(0));
			p.setRsall(((Long) count.get(0)).intValue());
		}

		// Here the Page supplies both the offset and the limit.
		List<Object[]> list = (List<Object[]>) superdaoFh.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), p.getLimit());

		List<VComicCommentFh> listComment = new ArrayList();
		// Each row's user is attached to its comment before the comment joins the page list.
		for (Object[] objs : list) {
			VComicCommentFh comment = new VComicCommentFh();
			VComicUserFh user = new VComicUserFh();

			comment = (VComicCommentFh) objs[0];
			user = (VComicUserFh) objs[1];
			comment.setUser(user);
			listComment.add(comment);
		}

		// 查询子数组
		sqlMap = new HashMap();

		hql = "SELECT DISTINCT comment,user ";
		// Replies use named parameters, so the map is rebuilt with string keys. quoteId receives
		// the ids of this page's top-level comments, and the replies are not paged.
		hqlWhere = " from VComicCommentFh comment,VComicUserFh user where  comment.userId=user.id and comment.quoteId in :quoteId and comment.status = :status and comment.type = :type order by comment.id desc";
		sqlMap.put("quoteId", FormatText.getIntArrFromList(listComment));
		sqlMap.put("status", VComicCommentFh.STATUS_PUBLISH);
		sqlMap.put("type", VComicCommentFh.TYPE_COMIC);
		List<Object[]> list2 = (List<Object[]>) superdaoFh.getByHql(hql + hqlWhere, sqlMap);
		List<VComicCommentFh> listComment2 = new ArrayList();
		for (Object[] objs : list2) {
			VComicCommentFh comment = new VComicCommentFh();
			VComicUserFh user = new VComicUserFh();

			comment = (VComicCommentFh) objs[0];
			user = (VComicUserFh) objs[1];
			comment.setUser(user);
			listComment2.add(comment);
		}
		// Each reply is attached to the parent whose id equals its quoteId. Replies arrive newest
		// first, so each parent's list keeps that order. The matching costs parents times replies
		// comparisons.
		for (VComicCommentFh comment : listComment) {
			for (VComicCommentFh comment2 : listComment2) {
				if (comment.getId().intValue() == comment2.getQuoteId().intValue()) {
					comment.getComments().add(comment2);
				}
			}
		}
		// Only the top-level list goes into the response, and the replies travel inside it.
		resp.addObjectData(listComment);
		return resp;
	}
}
