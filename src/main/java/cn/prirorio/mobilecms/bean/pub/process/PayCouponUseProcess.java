/*
 * Redeems a coupon for the session user by passing it to a remote pay helper, and returns the
 * status that helper reports. No local data is read or changed.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.PayCouponUse;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.PayCouponUseResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.userapi.FhStatus;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = PayCouponUse.class, response = PayCouponUseResponse.class)
public class PayCouponUseProcess extends ProcessBase implements Process {

	@Override
	public PayCouponUse getMethod() {
		return (PayCouponUse) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	@Override
	public Response process(HttpServletRequest req) throws ApiException {
		super.initprocess(req,superdao);
		Map map=new HashMap();
		// Sends the session user's id, the coupon from the request and the session version's app
		// id; the resulting status is added to the response as is.
		FhStatus status=WebApiUtil.fhPayCouponUse(MobileSessionUtil.getUser(req).getId(),getMethod().getCoupon(), MobileSessionUtil.getSessionVersion(req).getAppId());
		resp.addObjectData(status);
		return resp;
	}

}
