/*
 * Declares the d2.mag.get call, which fetches a whole QR-code issue by id and is annotated for
 * host "all". It takes one optional issue id.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.D2MagGetResponse;

@ApiMethodField(method = "d2.mag.get", response = D2MagGetResponse.class, intro = "通过id获得二维码整本,每次获得浏览次数加一", host = "all", name = "获得二维码整本")
public class D2MagGet extends MethodBase implements Method {
	/**
	 * This parameter is optional, with an empty default and the demo "300".
	 */
	@ApiField(name = "mag_id", isMust = false, type = Integer.class, intro = "二维码整本ID", defaultVal = "", demo = "300")
	Integer mag_id;

	/**
	 * The call is listed under the Article group.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}
}
