/*
 * Carries the one required mag_id parameter of the mag.recommend.add call, a login-only (mustlogin
 * = true) recommend action on an issue that replies with MagRecommendAddResponse on host "fh".
 * getApiType returns ApiType.getTypeTrans(), as the scoring and comment calls do.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagRecommendAddResponse;

@ApiMethodField(method = "mag.recommend.add", response = MagRecommendAddResponse.class, intro = "类似顶的功能,推荐一期杂志", host = "fh", name = "推荐杂志", mustlogin = true)
public class MagRecommendAdd extends MethodBase implements Method {
	@ApiField(name = "mag_id", isMust = true, type = Integer.class, intro = "杂志ID", defaultVal = "", demo = "3")
	Integer mag_id;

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
}
