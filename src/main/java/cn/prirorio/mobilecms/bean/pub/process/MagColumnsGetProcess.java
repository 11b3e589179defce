/*
 * Lists magazine columns. process returns published Column entities, narrowed to those holding a
 * chapter of the given magazine when mag_id has a value. processV2 returns VComicVolumeFh rows for
 * a comic through superdaoFh. Neither variant pages its result list.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagColumnsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagColumnsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagColumnsGet.class, response = MagColumnsGetResponse.class)
public class MagColumnsGetProcess extends ProcessBase implements Process {

	@ApiField(isMust = true, defaultVal = "id,title", name = "fields", type = java.lang.String.class, demo = "id,title", intro = "可以被显示的字段")
	String fields;// 可以被显示的字段
	@ApiField(isMust = true, defaultVal = "", demo = "20", intro = "杂志编号", name = "mag_id", type = java.lang.Integer.class)
	Integer mag_id;

	@Override
	public MagColumnsGet getMethod() {
		return (MagColumnsGet) method;
	}

	public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = getResponse();
		resp.addObjectData(this);

		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT column from Column column,Chapter chapter where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";

		hqlWhere += " AND column.publish=? ";
		sqlMap.put(sqlMap.size(), true);
		// The value is read from the method field map rather than the mag_id field. Without it,
		// nothing links chapter to column, and DISTINCT reduces the Column-Chapter pairs to one
		// row per published column, provided any chapter exists.
		if (getMethodFields().get("mag_id").getValue() != null) {
			hqlWhere += " AND chapter.columnId=column.id ";
			hqlWhere += " AND chapter.articleId=? ";
			sqlMap.put(sqlMap.size(), getMethodFields().get("mag_id").getValue());
		}
		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);
		resp.addObjectData(list);

		return resp;
	}
	
	@Override
	public Response processV2(HttpServletRequest request)throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT column from VComicVolumeFh column where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";
		if(mag_id!=null){
			// This variant binds a named parameter, so the map key is the string mag_id rather
			// than a positional integer, and that name must match :mag_id in the HQL.
			hqlWhere+=" AND column.comicId=:mag_id ";
			sqlMap.put("mag_id", mag_id);
		}
		List list = superdaoFh.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);
		resp.addObjectData(list);
		return resp;
	}

}
