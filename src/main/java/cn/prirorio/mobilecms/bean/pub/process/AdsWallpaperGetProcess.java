/*
 * Lists recommended entries of CMS module 60 in position order, limited to one page. The page size
 * defaults to 10 unless the request method supplies page_size. Any entries found are added to the
 * shared response.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.AdsWallpaperGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.AdsWallpaperGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = AdsWallpaperGet.class, response = AdsWallpaperGetResponse.class)
public class AdsWallpaperGetProcess extends ProcessBase implements Process {

	@Override
	public AdsWallpaperGet getMethod() {
		return (AdsWallpaperGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeAd();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);	
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT commend from CmsCommends commend where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " order by commend.position";
		// Unlike the ad queries, this one binds a named parameter, so the map key must match
		// ":moduleId".
		hqlWhere += " and commend.moduleId=:moduleId";
		sqlMap.put("moduleId", 60);
		int page_size = 10;
		if (this.getMethod().getPage_size()!=null){
			page_size = this.getMethod().getPage_size();
		}
		// The arguments 0 and page_size request only the first page, since no offset is taken from
		// the request.
		List<?> list = superdao.getByHql(hql + hqlWhere + hqlOrderby,
				sqlMap, 0, page_size);
		if (list.size() == 0) {
			return resp;
		} else {
			resp.addObjectData(list);
			return resp;
		}
	}
}
