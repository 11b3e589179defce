/*
 * Declares the ads.loading.get call, which returns launch-screen ads. It is annotated for host
 * "all" and takes a single required field list.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.AdsLoadingGetResponse;

@ApiMethodField(method = "ads.loading.get", response = AdsLoadingGetResponse.class, intro = "通过应用，获得启动画面的广告", host = "all", name = "获得启动画面广告")
public class AdsLoadingGet extends MethodBase implements Method {
	/**
	 * This field is required, and both its default and its demo are "id,title".
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,title", demo = "id,title")
	String fields;

	/**
	 * The call is listed under the Ad group.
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
