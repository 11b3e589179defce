/*
 * Fills the payment counts and lists from what the process hands in, in one of two shapes. The
 * first shape is separate calls, an Integer count and a list of payments. The second is one map
 * that carries both lists and both counts. Each list is copied into beans kept to getFields().
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.PayMent;
import cn.prirorio.mobilecms.bean.pub.obj.Vip;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * payments.get: the user's top-ups and (version 2) VIP recharges, each with its count.
 */
@XmlRootElement
public class PaymentsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "count", intro = "充值记录总数", type = Integer.class)
	Integer count;

	@ApiField(name = "payments", intro = "充值记录", type = PayMent[].class)
	List<PayMent> payments;

	@ApiField(name = "count_vip", intro = "vip充值记录总数", type = Integer.class)
	Integer countVip;

	@ApiField(name = "vip_payments", intro = "vip充值记录", type = Vip[].class)
	List<Vip> vipPayments;

	/**
	 * Version 1 hands the count and the list of PayMent; version 2 a map of payments, vippayments,
	 * count and countvip.
	 */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof Integer) {
			// A bare Integer always fills count; countVip is filled only from the map.
			count = (Integer) obj;
		} else if (obj instanceof List) {
			// A bare list always fills payments, never vipPayments.
			payments = beans((List<?>) obj, PayMent.class);
		} else if (obj instanceof Map) {
			Map<?, ?> map = (Map<?, ?>) obj;
			// The keys are the lower-case "countvip" and "vippayments". A missing count gives
			// null, but a missing list makes beans() throw NullPointerException.
			count = (Integer) map.get("count");
			payments = beans((List<?>) map.get("payments"), PayMent.class);
			countVip = (Integer) map.get("countvip");
			vipPayments = beans((List<?>) map.get("vippayments"), Vip.class);
		}
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public List<PayMent> getPayments() {
		return payments;
	}

	public void setPayments(List<PayMent> payments) {
		this.payments = payments;
	}

	public Integer getCountVip() {
		return countVip;
	}

	public void setCountVip(Integer countVip) {
		this.countVip = countVip;
	}

	public List<Vip> getVipPayments() {
		return vipPayments;
	}

	public void setVipPayments(List<Vip> vipPayments) {
		this.vipPayments = vipPayments;
	}
}
