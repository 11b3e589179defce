/*
 * Parameters of the mag.detail.point.add call, marked mustlogin = true and bound to
 * MagDetailPointAddResponse on host "ktx". Accessors mirror the two required fields, and
 * getApiType returns ApiType.getTypeTrans().
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailPointAddResponse;

@ApiMethodField(method = "mag.detail.point.add", response = MagDetailPointAddResponse.class, intro = "登录后给杂志的一篇内容评分,0到10分", host = "ktx", name = "给杂志内容评分", mustlogin = true)
public class MagDetailPointAdd extends MethodBase implements Method {
	@ApiField(name = "mag_detail_id", isMust = true, type = Integer.class, intro = "文章ID", defaultVal = "", demo = "300")
	Integer mag_detail_id;
	/**
	 * The setter stores any Integer as given. The 0 to 10 range, with a demo of 8, is stated only
	 * in the annotation's intro.
	 */
	@ApiField(name = "point", isMust = true, type = Integer.class, intro = "分数,0到10之间", defaultVal = "", demo = "8")
	Integer point;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public Integer getMag_detail_id() {
		return mag_detail_id;
	}

	public void setMag_detail_id(Integer mag_detail_id) {
		this.mag_detail_id = mag_detail_id;
	}

	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}
}
