/*
 * Parameters of the login-only mag.point.add call, which scores a whole issue through
 * MagPointAddResponse on host "fh". getApiType returns ApiType.getTypeTrans().
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagPointAddResponse;

@ApiMethodField(method = "mag.point.add", response = MagPointAddResponse.class, intro = "登录后给一期杂志评分,0到10分", host = "fh", name = "给杂志评分", mustlogin = true)
public class MagPointAdd extends MethodBase implements Method {
	@ApiField(name = "mag_id", isMust = true, type = Integer.class, intro = "杂志ID", defaultVal = "", demo = "3")
	Integer mag_id;
	/**
	 * Both fields are required. The setter accepts any Integer, and the 0 to 10 range (demo 8)
	 * appears only in the intro text.
	 */
	@ApiField(name = "point", isMust = true, type = Integer.class, intro = "分数,0到10之间", defaultVal = "", demo = "8")
	Integer point;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}
}
