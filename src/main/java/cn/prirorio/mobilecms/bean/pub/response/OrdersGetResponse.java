/*
 * Builds the orders answer from pieces the process hands in one at a time, choosing by type. An
 * Integer becomes the count. A non-empty list is recognised by its first element: domain orders
 * become Order beans, order products are attached to their orders, purchase records become Product
 * beans, and VIP purchase records are stored as they are. Order products can be matched only after
 * the order list has arrived, because the matching walks the rows kept from that earlier call.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.OrderProduct;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.pub.obj.Order;
import cn.prirorio.mobilecms.bean.pub.obj.Product;
import cn.prirorio.mobilecms.bean.pub.obj.VipPurchaseRecord;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * orders.get: the count and a page of the user's orders with their products (version 1), or of
 * his purchases, with the chapters of his VIP membership when asked (version 2).
 */
@XmlRootElement
public class OrdersGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "count", intro = "总数", type = Integer.class)
	Integer count;

	@ApiField(name = "orders", intro = "订单", type = Order[].class)
	List<Order> orders;

	@ApiField(name = "products", intro = "购买记录(2.0)", type = Product[].class)
	List<Product> products;

	@ApiField(name = "records", intro = "vip消费记录(2.0)", type = VipPurchaseRecord[].class)
	List<VipPurchaseRecord> records;

	/** The orders as the process read them, to put each OrderProduct into its order. */
	private transient List<cn.prirorio.mobilecms.bean.Order> orderRows;

	@SuppressWarnings("unchecked")
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Empty lists are skipped before the first element is read, so an empty page leaves the
		// lists null.
		if (obj instanceof Integer) {
			count = (Integer) obj;
		} else if (obj instanceof List && !((List<?>) obj).isEmpty()) {
			List<?> list = (List<?>) obj;
			if (list.get(0) instanceof cn.prirorio.mobilecms.bean.Order) {
				// Kept next to the beans so that index i means the same order in orderRows and in
				// orders; beans() builds its list in source order.
				orderRows = (List<cn.prirorio.mobilecms.bean.Order>) list;
				orders = beans(list, Order.class);
			} else if (list.get(0) instanceof OrderProduct) {
				// Built once in source order, so items.get(j) is the bean made from list.get(j).
				List<Product> items = beans(list, Product.class);
				for (int j = 0; j < list.size(); j++) {
					// Each product is compared with every order. For example, a product whose
					// order id equals orderRows.get(1).getId() is added to orders.get(1). A
					// product that matches no order, or whose order has a null product list, is
					// left out.
					for (int i = 0; i < orderRows.size(); i++) {
						if (orderRows.get(i).getId().equals(((OrderProduct) list.get(j)).getOrderId())
								&& orders.get(i).getProducts() != null) {
							orders.get(i).getProducts().add(items.get(j));
						}
					}
				}
			} else if (list.get(0) instanceof VComicUserPurchaseRecordsFh) {
				products = beans(list, Product.class);
			} else if (list.get(0) instanceof VipPurchaseRecord) {
				// Stored without going through beans(), so getFields() does not narrow these
				// records.
				records = (List<VipPurchaseRecord>) list;
			}
		}
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public List<Order> getOrders() {
		return orders;
	}

	public void setOrders(List<Order> orders) {
		this.orders = orders;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	public List<VipPurchaseRecord> getRecords() {
		return records;
	}

	public void setRecords(List<VipPurchaseRecord> records) {
		this.records = records;
	}
}
