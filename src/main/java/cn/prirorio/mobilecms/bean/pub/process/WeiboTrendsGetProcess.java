/*
 * Returns every WeiboTrend row. After the shared setup it sets an id ordering on superdao, then
 * lists with a new WeiboTrend as the query object and hands that list to the response as is.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.WeiboTrend;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.WeiboTrendsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.WeiboTrendsGetResponse;

import javax.servlet.http.HttpServletRequest;

/**
 * 获得微博话题: every Weibo trend, in id order.
 */
@ApiProcess(method = WeiboTrendsGet.class, response = WeiboTrendsGetResponse.class)
public class WeiboTrendsGetProcess extends ProcessBase implements Process {

	@Override
	public WeiboTrendsGet getMethod() {
		return (WeiboTrendsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// The ordering must be set before getList runs for it to affect the listing.
		superdao.addOrderBy("id");
		resp.addObjectData(superdao.getList(new WeiboTrend()));
		return resp;
	}
}
