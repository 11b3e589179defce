/*
 * Declares the effects.get call, which returns all effects and is annotated for host "all". It
 * takes one required field list.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.EffectsGetResponse;

@ApiMethodField(method = "effects.get", response = EffectsGetResponse.class, intro = "获得全部特效", host = "all", name = "获得特效")
public class EffectsGet extends MethodBase implements Method {
	/**
	 * This field is required, and both its default and its demo are "id,title".
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,title", demo = "id,title")
	String fields;

	/**
	 * Effect is the only group this call can belong to here.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}
}
