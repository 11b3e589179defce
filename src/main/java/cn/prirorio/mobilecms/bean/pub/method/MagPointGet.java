/*
 * Carries the one required mag_id parameter of the mag.point.get call. Its reply,
 * MagPointGetResponse on host "fh", carries an issue's average score and rater count according to
 * the intro. getApiType returns ApiType.getTypeTrans().
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagPointGetResponse;

@ApiMethodField(method = "mag.point.get", response = MagPointGetResponse.class, intro = "一期杂志的平均分和评分人数", host = "fh", name = "获得杂志评分")
public class MagPointGet extends MethodBase implements Method {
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
