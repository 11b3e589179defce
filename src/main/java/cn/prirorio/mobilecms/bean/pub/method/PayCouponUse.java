/*
 * Request bean for pay.coupon.use, carrying one voucher code; marked mustlogin, and MethodBase
 * builds a PayCouponUseResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PayCouponUseResponse;

/**
 * Redeems a top-up voucher for the signed-in user.
 */
@ApiMethodField(method = "pay.coupon.use", name = "使用充值券", intro = "使用锋绘币充值券", response = PayCouponUseResponse.class, host = "fh", mustlogin = true)
public class PayCouponUse extends MethodBase implements Method {
    /**
     * Required, with no default or demo, so there is no sample code to show.
     */
    @ApiField(name = "coupon", type = String.class, intro = "充值券号", isMust = true)
    String coupon;

    @Override
    public ApiType getApiType() {
        return ApiType.getTypePay();
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
