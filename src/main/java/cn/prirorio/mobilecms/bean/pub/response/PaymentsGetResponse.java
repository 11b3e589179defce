package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.PayMent;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * payments.get: the user's top-ups.
 */
@XmlRootElement
public class PaymentsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "payments", intro = "充值记录", type = PayMent[].class)
	List<PayMent> payments;

	public List<PayMent> getPayments() {
		return payments;
	}

	public void setPayments(List<PayMent> payments) {
		this.payments = payments;
	}
}
