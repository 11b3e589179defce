/*
 * Declares the app.version.update.get call, which returns the latest released version of the
 * current app. It takes one required field list and is annotated for host "all".
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.AppVersionUpdateGetResponse;

@ApiMethodField(method = "app.version.update.get", response = AppVersionUpdateGetResponse.class, intro = "获得当前应用最新发布的版本", host = "all", name = "app版本更新")
public class AppVersionUpdateGet extends MethodBase implements Method {
	/**
	 * The default and demo are both "id,title,desc,url,size".
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,title,desc,url,size", demo = "id,title,desc,url,size")
	String fields;

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	/**
	 * The call is listed under the Pay group.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypePay();
	}
}
