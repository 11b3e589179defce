/*
 * Request bean for pay.recharge.wap, marked mustlogin, which asks for a top-up order of a given
 * amount; MethodBase builds a PayRechargeWapResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PayRechargeWapResponse;

/**
 * Makes the order string of an Alipay top-up for the signed-in user.
 */
@ApiMethodField(method = "pay.recharge.wap", name = "手机充值", intro = "生成支付宝充值订单", response = PayRechargeWapResponse.class, host = "fh", mustlogin = true)
public class PayRechargeWap extends MethodBase implements Method {
    /**
     * Required, in yuan; as a Float it can carry fractions such as 0.5.
     */
    @ApiField(name = "price", type = Float.class, intro = "充值金额(元)", isMust = true)
    Float price;
    /**
     * Defaults to "1", the only payment type the intro lists.
     */
    @ApiField(name = "pay_type", type = Integer.class, intro = "支付方式 1:支付宝", defaultVal = "1")
    Integer pay_type;

    @Override
    public ApiType getApiType() {
        return ApiType.getTypePay();
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }
}
