/*
 * Request bean for the "weibo.editers.get" method, cached and bound to host "ktx". Its single
 * required parameter, fields, lists the output fields; per its annotation, only id is returned for
 * weibo users.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.WeiboEditersGetResponse;

@SuppressWarnings("serial")
@ApiMethodField(
				cacheNeed=true, 
				host="ktx",
				intro = "获得微博编辑id",
				method = "weibo.editers.get", 
				name = "获得微博编辑id",
				response = WeiboEditersGetResponse.class
		)
public class WeiboEditersGet extends MethodBase implements Method {

	/**
	 * Classes this request under the user API type via ApiType.getTypeUser().
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}
	@ApiField(
			defaultVal = "",
			demo="id",
			intro = "可以被显示的字段,weibo用户目前只支持id返回",
			isMust = true,
			name = "fields",
			type=String.class
	)String fields;

	public String getFields() {
		return fields;
	}
	public void setFields(String fields) {
		this.fields = fields;
	}

	
}
