/*
 * Answers an order payment with either the paid order, copied into an Order bean, or a success
 * flag, whichever the process hands in; the other field stays null.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Order;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * pay.order.buy: the paid order (version 1), or whether the purchase went through (version 2).
 */
@XmlRootElement
public class PayOrderBuyResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "order", intro = "订单", type = Order.class)
	Order order;

	@ApiField(name = "success", intro = "是否成功", type = Boolean.class)
	Boolean success;

	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof cn.prirorio.mobilecms.bean.Order) {
			order = new Order();
			// The copy is kept to getFields(), which reads the method recorded when the process
			// was handed in, so the process must arrive first.
			order.addObjectData(obj, getFields());
		} else if (obj instanceof Boolean) {
			// A Boolean sets success, and a later Boolean replaces it.
			success = (Boolean) obj;
		}
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}
}
