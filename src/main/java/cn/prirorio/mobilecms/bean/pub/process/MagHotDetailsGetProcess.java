/*
 * Serves a paged list of published magazine "home" details linked to the calling app, optionally
 * narrowed by magazine, keyword and category subtree. process builds one shared WHERE clause and
 * parameter map, then runs it twice: first as a count query, then as the paged row query with the
 * chosen ordering. Positional parameters are keyed by the map's current size, so the order of the
 * appended clauses must match the order of the puts. When the requested fields mention cat_id,
 * initCatId fills each returned detail's category from its tag links.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagHotDetailsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(response = MagHotDetailsGetResponse.class, method = MagHotDetailsGet.class)
public class MagHotDetailsGetProcess extends ProcessBase implements Process {

	@Override
	public MagHotDetailsGet getMethod() {
		return (MagHotDetailsGet) method;
	}

	// 类别id
	@ApiField(name = "cat_id", type = Integer.class,demo="",isMust=false,intro="类别ID",defaultVal="")
	Integer cat_id;
	// 当前第几页
	@ApiField(name = "page_no", type = Integer.class,demo="",isMust=false,intro="当前第几页",defaultVal="")
	Integer page_no;
	// 每页多少条
	@ApiField(name = "page_size", type = Integer.class,demo="",isMust=false,intro="每页多少条",defaultVal="")
	Integer page_size;
	// 杂志ID
	@ApiField(name = "mag_id", type = Integer.class,demo="",isMust=false,intro="杂志ID",defaultVal="")
	Integer mag_id;
	// 排序
	@ApiField(name = "order_by", type = String.class,demo="id:desc,id:asc",isMust=false,intro="排序",defaultVal="")
	String order_by;
	// 关键字
	@ApiField(name = "keyword", type = Integer.class,demo="",isMust=false,intro="关键字",defaultVal="")
	String keyword;
	// 可以被显示的字段
	@ApiField(name = "fields", type = String.class,demo="id,title",isMust=true,intro="可以被显示的字段",defaultVal="id,title")
	String fields;

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		// Filled twice: first with the single count row, then with the page of Detail rows.
		List list;
		// Positional values use keys 0, 1, 2 and so on, taken from sqlMap.size() at insert time;
		// the category list uses the named key cat_ids.
		Map sqlMap = new HashMap();

		String hql = "SELECT DISTINCT detail from Detail detail,LinkTag linkApp";

		String hqlCount = "SELECT count(DISTINCT detail) from Detail detail,LinkTag linkApp ";

		// "1=1" lets every later clause start with AND, whichever optional ones are added.
		String hqlWhere = " where 1=1 ";
		String hqlOrderby = " ORDER BY detail.index desc,detail.id desc ";

		hqlWhere += " AND detail.id=linkApp.detailId ";

		hqlWhere += " AND linkApp.type=? ";
		// Index 0 is always this link type. The next index depends on which optional clauses were
		// added before it.
		sqlMap.put(sqlMap.size(), 12);// 应用关联类型

		hqlWhere += " AND linkApp.appId=? ";
		sqlMap.put(sqlMap.size(), MobileSessionUtil.getSessionVersion(request).getAppId());// APP ID

		

		// With mag_id = 94, app id at index 1 is followed by 94 at index 2, which pushes publish
		// to index 3 and menu to index 4.
		if (mag_id != null) {
			hqlWhere += " AND detail.articleId=? ";
			sqlMap.put(sqlMap.size(), mag_id);
		}

		hqlWhere += " AND detail.publish=? ";
		sqlMap.put(sqlMap.size(), true);

		/**
		 * 查询杂志首页
		 * */
		hqlWhere += " AND detail.menuId=? ";
		sqlMap.put(sqlMap.size(), Menu.MENU_INDEXDETAIL);
		


		// Defaults to page 1 of 10 rows when paging is omitted.
		if (page_no == null) {
			page_no = 1;
		}
		if (page_size == null) {
			page_size = 10;
		}

		// The keyword is wrapped as %keyword% for a substring match. The previous clause ends in a
		// space, so the missing leading space still joins correctly.
		if (keyword != null && !keyword.trim().equals("")) {							
			hqlWhere += "AND detail.title like ?";
			sqlMap.put(sqlMap.size(), '%' + keyword + '%');
		}
		
		// The second LinkTag alias is appended to both SELECTs so the count and the rows stay in
		// step.
		if (cat_id != null) {
			hql += ",LinkTag linkCat ";
			hqlCount += ",LinkTag linkCat ";

			hqlWhere += " AND detail.id=linkCat.detailId ";

			hqlWhere += " AND linkCat.type=? ";
			sqlMap.put(sqlMap.size(), 3);// 类别关联类型

			hqlWhere += " AND linkCat.tagId in (:cat_ids) ";
			Tag tag = new Tag();
			tag.setParentId(cat_id);

			// Loads the child tags of cat_id. The same Tag object is then given id = cat_id and
			// appended, so the category itself is included along with its children.
			List<Tag> listtag = superdao.getList(tag);
			tag.setId(tag.getParentId());
			listtag.add(tag);
			sqlMap.put("cat_ids", FormatText.getIntArrFromList(listtag));
		}

		// "pub_time:DESC" becomes " ORDER BY detail.index desc,detail.pubTime desc,detail.id desc
		// ". Plain "id" sorts ascending, because a missing direction means asc. Any other key
		// falls back to id desc. detail.index desc always sorts first.
		if (order_by != null) {
			String[] order = order_by.split(":");
			String oby = "asc";
			if (order.length > 1 && order[1].toLowerCase().equals("desc")) {
				oby = "desc";
			}
			if (order[0].equals("id")) {
				hqlOrderby = " ORDER BY detail.index desc,detail.id " + oby;
			} else if (order[0].equals("pub_time")) {
				hqlOrderby = " ORDER BY detail.index desc,detail.pubTime " + oby + ",detail.id desc ";
			} else {
				hqlOrderby = " ORDER BY detail.index desc,detail.id desc";
			}
		}

		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);



		// The count runs without ordering or paging. Its Long result is sent to the client and
		// also sets Page's total, which the row query's offset relies on.
		list = superdao.getByHql(hqlCount + hqlWhere, sqlMap);

		if (list != null) {
			resp.addObjectData(list.get(0));
			p.setRsall(((Long) list.get(0)).intValue());
		}

		
		// Fetches page_size rows starting at the offset Page computes from page_no and page_size,
		// reusing the same WHERE clause and parameters.
		list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), page_size);
		
		// This is a substring test on the comma list, so any field name containing cat_id triggers
		// the lookup.
		if(fields!=null&&fields.indexOf("cat_id")!=-1)
		{
			this.initCatId(superdao, list);
		}

		MobileSessionUtil.getSessionVersion(request);
		// Response data order is the count, then the rows, then the session's thumbnail map.
		resp.addObjectData(list);
		resp.addObjectData(MobileSessionUtil.getSessionVersion(request).getThumbMap());

		return resp;
	}
	/**
	 * Fetches every type-3 tag link, whose tag exists, for the listed detail ids in one query.
	 * Each detail whose catId is still null takes the tagId of the first link with a matching id,
	 * so later links never overwrite it.
	 */
	public void initCatId(SuperDao superdao,List<Detail> list)
	{
		Integer[] ids = FormatText.getIntArrFromList(list);
		String hql = "Select link from LinkTag link,Tag tag where link.tagId=tag.id and link.type=:linktype and link.detailId in(:ids)";
		Map map = new HashMap();
		map.put("linktype", 3);
		map.put("ids", ids);
		List<LinkTag> listtag = superdao.getByHql(hql, map);
		
		for (LinkTag link : listtag) {
			for (Detail detail : list) {
				if(detail.getCatId()==null)
				{
					if(detail.getId().intValue()==link.getDetailId().intValue())
					{
						detail.setCatId(link.getTagId());
					}
		
					
				}
				
			}
			
		}
	}
}
