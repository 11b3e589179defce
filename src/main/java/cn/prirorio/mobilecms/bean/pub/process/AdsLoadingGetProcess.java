/*
 * Returns the published loading-screen ads linked to the calling app, in ascending id order. It
 * joins Ad with LinkTag rows of type 10 for the session version's appId, and any matching ads are
 * added to the shared response.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.AdsLoadingGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.AdsLoadingGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = AdsLoadingGet.class, response = AdsLoadingGetResponse.class)
public class AdsLoadingGetProcess extends ProcessBase implements Process {
	@ApiField(name = "fields", type = String.class, defaultVal = "id,title", demo = "id,title", intro = "可以被显示的字段", isMust = true)
	String fields;

	@Override
	public AdsLoadingGet getMethod() {
		return (AdsLoadingGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeAd();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);	
		Map sqlMap = new HashMap();
		// The join can pair one ad with several link rows, and DISTINCT collapses them into a
		// single result.
		String hql = "SELECT DISTINCT ad from Ad ad,LinkTag linkApp where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " order by ad.id";
		hqlWhere += " AND ad.id=linkApp.adId ";
		hqlWhere += " AND ad.publish=? ";
		// Each value is stored under the current map size, so the keys run 0 to 3 and must follow
		// the order of the ? placeholders in hqlWhere.
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND linkApp.type=? AND linkApp.appId=? ";
		sqlMap.put(sqlMap.size(), 10);
		sqlMap.put(sqlMap.size(),
				MobileSessionUtil.getSessionVersion(request).getAppId());
		hqlWhere += " AND ad.type=? ";
		sqlMap.put(sqlMap.size(), Ad.TYPE_AD_LOADING);
		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby,
				sqlMap);
		// An empty result leaves the response without data instead of adding an empty list.
		if (list.size() == 0) {
			return resp;
		} else {
			resp.addObjectData(list);
			return resp;
		}
	}
}
