/*
 * Returns every WeiboUser row. After the shared setup it asks superdao to order by id, then lists
 * with a new WeiboUser as the query object. The list goes to the response unchanged.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.WeiboUser;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.WeiboEditersGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.WeiboEditersGetResponse;

import javax.servlet.http.HttpServletRequest;

/**
 * 获得微博编辑id: every Weibo editor, in id order.
 */
@ApiProcess(method = WeiboEditersGet.class, response = WeiboEditersGetResponse.class)
public class WeiboEditersGetProcess extends ProcessBase implements Process {

	@Override
	public WeiboEditersGet getMethod() {
		return (WeiboEditersGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// The id ordering is set on superdao before the list call it is meant to shape.
		superdao.addOrderBy("id");
		resp.addObjectData(superdao.getList(new WeiboUser()));
		return resp;
	}
}
