package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicUserFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.PayRechargeWap;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.PayRechargeWapResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.userapi.FhStatus;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

import com.alipay.android.appDemo4.PartnerConfig;

/**
 * 支付宝充值: the order string of a top-up, for the app to sign and hand to Alipay.
 */
@ApiProcess(method = PayRechargeWap.class, response = PayRechargeWapResponse.class)
public class PayRechargeWapProcess extends ProcessBase implements Process {

	@Override
	public PayRechargeWap getMethod() {
		return (PayRechargeWap) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	/**
	 * Has the FengHui pay API make the recharge of price yuan for the session user (315 while his
	 * account is not activated; its refusal as the error's text) and gives its order string, the
	 * recharge's number as out_trade_no.
	 */
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);
		VComicUserFh row = (VComicUserFh) superdaoFh.get(VComicUserFh.class, user.getId());
		if (row.getActivateStatus() == null || row.getActivateStatus() != 1) {
			throw new ApiException(315);
		}
		FhStatus status = WebApiUtil.fhUserRecharge(user.getUsername(), user.getPassword(), user.getId(),
				"" + getMethod().getPrice(), null, MobileSessionUtil.getSessionVersion(request).getAppId());
		if (status == null || !Integer.valueOf(1).equals(status.getStatus())) {
			throw new ApiException(0, status == null ? null : status.getErr());
		}
		((PayRechargeWapResponse) resp).setPayInfo("partner=\"" + PartnerConfig.PARTNER + "\"&seller=\""
				+ PartnerConfig.SELLER + "\"&out_trade_no=\"" + status.getListNo()
				+ "\"&subject=\"锋绘币\"&body=\"锋绘币充值\"&total_fee=\"" + getMethod().getPrice() + "\"");
		return resp;
	}
}
