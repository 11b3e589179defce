/*
 * Carries the single required detail_id parameter of the mag.detail.point.get call, bound to
 * MagDetailPointGetResponse on host "ktx". Its intro says the reply holds an average score and a
 * rater count. getApiType returns ApiType.getTypeTrans(), the same type as the matching scoring
 * call.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailPointGetResponse;

@ApiMethodField(method = "mag.detail.point.get", response = MagDetailPointGetResponse.class, intro = "杂志一篇内容的平均分和评分人数", host = "ktx", name = "获得杂志内容评分")
public class MagDetailPointGet extends MethodBase implements Method {
	@ApiField(name = "detail_id", isMust = true, type = Integer.class, intro = "文章ID", defaultVal = "", demo = "300")
	Integer detail_id;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public Integer getDetail_id() {
		return detail_id;
	}

	public void setDetail_id(Integer detail_id) {
		this.detail_id = detail_id;
	}
}
