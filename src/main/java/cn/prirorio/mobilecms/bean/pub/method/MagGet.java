/*
 * Parameters of the mag.get call, which asks for one issue by id through MagGetResponse on host
 * "fh". getApiType returns ApiType.getTypeArticle().
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagGetResponse;

@ApiMethodField(method = "mag.get", response = MagGetResponse.class, intro = "通过id，获得一期杂志,所有属性包含:<br/>id,title,desc,pub_time,is_free,cover,point,update_time,point_number,vol,vol_year,comment_count,price,iapid,is_buy(需要登录)", host = "fh", name = "获得杂志")
public class MagGet extends MethodBase implements Method {
	/**
	 * Required column list, default id,title. The class intro lists the selectable columns and
	 * notes that is_buy among them needs a logged-in user.
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,title", demo = "id,title")
	String fields;
	/**
	 * Required issue id; because it is boxed, it is null when not supplied.
	 */
	@ApiField(name = "mag_id", isMust = true, type = Integer.class, intro = "杂志ID", defaultVal = "", demo = "3")
	Integer mag_id;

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
