/*
 * Declares the mag.columns.get call on host "fh", which returns the columns of one magazine issue.
 * It takes two required parameters, a field list and the issue id.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagColumnsGetResponse;

@ApiMethodField(method = "mag.columns.get", response = MagColumnsGetResponse.class, intro = "一期杂志的栏目", host = "fh", name = "获得杂志栏目")
public class MagColumnsGet extends MethodBase implements Method {
	/**
	 * This field is required, and both its default and its demo are "id,title".
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,title", demo = "id,title")
	String fields;
	/**
	 * The issue id is required here, while mag.chapters.get leaves it optional.
	 */
	@ApiField(name = "mag_id", isMust = true, type = Integer.class, intro = "杂志ID", defaultVal = "", demo = "3")
	Integer mag_id;

	/**
	 * The call is listed under the Article group.
	 */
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
}
