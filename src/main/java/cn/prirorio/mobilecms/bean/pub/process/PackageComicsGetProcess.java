/*
 * Returns the comic packages still in request status for one platform, with their count. The same
 * filter is run once as a count query and once as a list query, and the response carries the count
 * followed by the list.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.ComicPackage;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.PackageComicsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.PackageComicsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = PackageComicsGet.class, response = PackageComicsGetResponse.class)
public class PackageComicsGetProcess extends ProcessBase implements Process {

	@Override
	public PackageComicsGet getMethod() {
		return (PackageComicsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	@Override
	public Response process(HttpServletRequest req) throws ApiException {
		super.initprocess(req,superdao);
		String hql="select package";
		String hqlCount="select Count(package)";
		String hqlfrom=" from ComicPackage package where  package.status=:status and package.platformId=:platform";
		Map map=new HashMap();
		map.put("status",ComicPackage.STATUS_REQUEST);
		map.put("platform",getMethod().getPlatform_id());
		// Count and list use separate maps with identical values, each binding the request status
		// and the caller's platform id.
		int count=superdao.getByHqlCount(hqlCount+hqlfrom,map);
		Map map1=new HashMap();
		map1.put("status",ComicPackage.STATUS_REQUEST);
		map1.put("platform",getMethod().getPlatform_id());
		// No paging or ordering is applied, so every matching package is returned.
		List<VComicComics> listcomic=superdao.getByHql(hql+hqlfrom,map1);
		
		// Clients read the count first and the package list second.
		resp.addObjectData(count);
		resp.addObjectData(listcomic);
		return resp;
	}

}
