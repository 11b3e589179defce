/*
 * Fills the coupon total and a page of Coupon beans from one map the process hands in.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Coupon;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * pay.coupons.get: how many coupons the user has, and a page of them.
 */
@XmlRootElement
public class PayCouponsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "result_total", intro = "总数", type = Integer.class)
	Integer resultTotal;

	@ApiField(name = "coupons", intro = "代金券", type = Coupon[].class)
	List<Coupon> coupons;

	/** The process hands a map of resultTotal and list (of Coupons). */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof Map) {
			// The cast needs an Integer or null under "resultTotal"; any other type throws
			// ClassCastException.
			resultTotal = (Integer) ((Map<?, ?>) obj).get("resultTotal");
			// beans() iterates the list, so a map without "list" throws NullPointerException. An
			// empty list gives an empty coupons list, and each coupon keeps only the keys from
			// getFields().
			coupons = beans((List<?>) ((Map<?, ?>) obj).get("list"), Coupon.class);
		}
	}

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<Coupon> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<Coupon> coupons) {
		this.coupons = coupons;
	}
}
