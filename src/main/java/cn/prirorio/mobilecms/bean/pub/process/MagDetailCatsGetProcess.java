/*
 * Lists published tags of type 3, sorted by descending index. The list is optionally narrowed to
 * children of parent_id. It can also be narrowed to tags linked through a LinkTag of type 3 to a
 * published Detail of the magazine given by mag_id.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailCatsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailCatsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 杂志标签逻辑
 * @ClassName: MagDetailCatsGetProcess 
 *
 */

@ApiProcess(method = MagDetailCatsGet.class, response = MagDetailCatsGetResponse.class)
public class MagDetailCatsGetProcess extends ProcessBase implements Process {

	@ApiField(isMust = true, defaultVal = "id,name", name = "fields", type = java.lang.String.class, demo = "id,name", intro = "可以被显示的字段,")
	String fields;// 可以被显示的字段,

	@ApiField(defaultVal = "", name = "mag_id", type = java.lang.Integer.class, demo = "", intro = "杂志编号ID,可以查看当前期刊下包含多少栏目,")
	Integer mag_id;// 杂志编号

	@ApiField(defaultVal = "0", name = "parent_id", type = java.lang.Integer.class, demo = "0", intro = "上级编号,顶级为0,")
	Integer parent_id;// 上级标签id

	@Override
	public MagDetailCatsGet getMethod() {
		return (MagDetailCatsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT tag from Tag tag where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";

		hqlWhere += " AND tag.publish=? ";
		// Keys come from sqlMap.size(), so publish is always key 0 and type is always key 1,
		// whatever optional filters follow.
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND tag.type=? ";
		sqlMap.put(sqlMap.size(), 3);
		// Only a null parent_id skips this filter; a value of 0 keeps just the tags whose parentId
		// is 0.
		if (parent_id != null) {
			// 查询出此父id下面的所有标签
			hqlWhere += " AND tag.parentId=? ";
			sqlMap.put(sqlMap.size(), parent_id);

		}
		if (mag_id != null) {
			// The subquery adds two placeholders, filled in the order they appear: first the
			// magazine id for detail.articleId, then 3 for link.type. When parent_id is also set,
			// these take keys 3 and 4.
			hqlWhere += " and tag.id in (select link.tagId from Detail detail,LinkTag link where detail.publish=true and detail.id=link.detailId and detail.articleId=? and link.type=?)  ";
			sqlMap.put(sqlMap.size(), mag_id);
			sqlMap.put(sqlMap.size(), 3);
		}

		hqlOrderby += " ORDER BY tag.index desc ";

		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);
		resp.addObjectData(list);

		return resp;

	}
}
