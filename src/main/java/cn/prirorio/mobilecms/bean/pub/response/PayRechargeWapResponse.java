/*
 * Carries the order string for a recharge. payInfo is set only through its setter, because the
 * inherited addObjectData only records the process.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * pay.recharge.wap: the order string to sign and hand to Alipay.
 */
@XmlRootElement
public class PayRechargeWapResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "pay_info", intro = "订单信息", type = String.class)
	String payInfo;

	public String getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}
}
