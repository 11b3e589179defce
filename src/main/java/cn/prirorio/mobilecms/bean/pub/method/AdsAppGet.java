/*
 * Declares the ads.app.get call, which returns recommended-app ads. It is annotated for host "all"
 * and takes a single required field list.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.AdsAppGetResponse;

@ApiMethodField(method = "ads.app.get", response = AdsAppGetResponse.class, intro = "通过应用，获得推荐应用的图标广告", host = "all", name = "获得推荐应用")
public class AdsAppGet extends MethodBase implements Method {
	/**
	 * This field is required, and both its default and its demo are "id,title,url,img".
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,title,url,img", demo = "id,title,url,img")
	String fields;

	/**
	 * The Ad group is shared with the other ads calls.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeAd();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}
}
