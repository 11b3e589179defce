/*
 * Returns the published app-icon ads linked to the calling app, newest id first. The query joins
 * Ad with LinkTag rows of type 10 whose appId equals the session version's app. Any rows found are
 * added to the shared response.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.AdsAppGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.AdsAppGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = AdsAppGet.class, response = AdsAppGetResponse.class)
public class AdsAppGetProcess extends ProcessBase implements Process {
	@ApiField(name = "fields", type = String.class, defaultVal = "id,title,url,img", demo = "id,title,url,img", intro = "可以被显示的字段", isMust = true)
	String fields;

	@Override
	public AdsAppGet getMethod() {
		return (AdsAppGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeAd();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);	
		Map sqlMap = new HashMap();
		// DISTINCT keeps an ad once even when several link rows match it.
		String hql = "SELECT DISTINCT ad from Ad ad,LinkTag linkApp where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " order by ad.id desc";
		hqlWhere += " AND ad.id=linkApp.adId ";
		hqlWhere += " AND ad.publish=? ";
		// Positional parameters are keyed by sqlMap.size(), which yields 0, 1, 2 and 3 in the
		// order the ? marks are appended. A new clause must put its value at the same point in the
		// sequence to keep the indexes aligned.
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND linkApp.type=? AND linkApp.appId=?";
		sqlMap.put(sqlMap.size(), 10);
		sqlMap.put(sqlMap.size(),
				MobileSessionUtil.getSessionVersion(request).getAppId());
		hqlWhere += " AND ad.type=? ";
		sqlMap.put(sqlMap.size(), Ad.TYPE_AD_APPICON);
		List list = superdao
				.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);
		// With no rows, the response goes back without any data added.
		if (list.size() == 0) {
			return resp;
		} else {
			resp.addObjectData(list);
			return resp;
		}
	}
}
