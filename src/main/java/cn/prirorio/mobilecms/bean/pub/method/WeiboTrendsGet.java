/*
 * Request bean for the "weibo.trends.get" method, cached and bound to host "ktx", with
 * WeiboTrendsGetResponse as its response type and fields as its one required parameter.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.WeiboTrendsGetResponse;

@SuppressWarnings("serial")
@ApiMethodField(
				cacheNeed=true, 
				host="ktx",
				intro = "获得微博话题",
				method = "weibo.trends.get", 
				name = "获得微博话题",
				response = WeiboTrendsGetResponse.class
		)
public class WeiboTrendsGet extends MethodBase implements Method {

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}
	/**
	 * The default list "id,hotword" exists only in the annotation; the Java field itself starts as
	 * null until setFields is called.
	 */
	@ApiField(
			defaultVal = "id,hotword",
			demo="",
			intro = "可以被显示的字段",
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
