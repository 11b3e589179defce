/*
 * Request bean for news.get, which returns the picture news rotated on an app's home page;
 * MethodBase builds a NewsGetResponse from the annotation.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.NewsGetResponse;

@ApiMethodField(method = "news.get", response = NewsGetResponse.class, intro = "通过应用，获得首页轮转的图片新闻", host = "all", name = "获得图片新闻")
public class NewsGet extends MethodBase implements Method {
	/**
	 * Required. The default and demo "id,title,img" are the fields returned for each news item.
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,title,img", demo = "id,title,img")
	String fields;

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}
}
