/*
 * Carries the parameters of the mag.detail.cats.get call, bound by the class annotation to
 * MagDetailCatsGetResponse and host "ktx", with one ApiField annotation per parameter. Getters and
 * setters mirror the fields, and getApiType returns ApiType.getTypeArticle().
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailCatsGetResponse;

@ApiMethodField(method = "mag.detail.cats.get", response = MagDetailCatsGetResponse.class, intro = "杂志内容的标签,可按杂志和上级", host = "ktx", name = "获得杂志内容分类")
public class MagDetailCatsGet extends MethodBase implements Method {
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,name", demo = "id,name")
	String fields;
	/**
	 * Optional issue filter with no default; the intro says it narrows the categories to those of
	 * one issue.
	 */
	@ApiField(name = "mag_id", isMust = false, type = Integer.class, intro = "杂志编号ID,可以查看当前期刊下包含多少栏目", defaultVal = "", demo = "300")
	Integer mag_id;
	/**
	 * Optional parent filter whose declared default is "0", which the intro calls the top level.
	 */
	@ApiField(name = "parent_id", isMust = false, type = Integer.class, intro = "上级编号,顶级为0", defaultVal = "0", demo = "0")
	Integer parent_id;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public Integer getParent_id() {
		return parent_id;
	}

	public void setParent_id(Integer parent_id) {
		this.parent_id = parent_id;
	}
}
