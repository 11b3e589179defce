package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.pub.obj.Order;
import cn.prirorio.mobilecms.bean.pub.obj.Product;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * pay.order.add: the order made, with what it is of; without an id (is_buy true) when the user
 * owns all of that already and no order was made.
 */
@XmlRootElement
public class PayOrderAddResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "order", intro = "订单", type = Order.class)
	Order order = new Order();

	/**
	 * The process hands the magazine (Article), the chapters or the visual (Detail) first, then
	 * the total price of the chapters, then the new order's id.
	 */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof List || obj instanceof Article || obj instanceof Detail) {
			order.getProducts().addAll(beans(obj instanceof List ? (List<?>) obj : Collections.singletonList(obj),
					Product.class));
			order.setIsBuy(true);
		} else if (obj instanceof Float) {
			order.setPrice((Float) obj);
		} else if (obj instanceof Integer) {
			order.setId((Integer) obj);
			order.setIsBuy(false);
		}
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}
}
