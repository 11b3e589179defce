package cn.prirorio.mobilecms.dao;

import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.OrderProduct;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;

/**
 * Reads and writes the mapped beans of one database. HQL parameters come in a Map: an Integer key
 * k binds the k-th "?" (from 0), a String key binds ":key"; an array or collection value binds an
 * IN list. Query by example (getList, getCount) matches the non-null properties of the example,
 * with the criteria added before it (addIn, addOrderBy, setMaxresult, setPage); they hold for the
 * next query of the same thread only.
 */
public class SuperDao {
	private final SessionFactory sessionFactory;
	private final ThreadLocal<Criteria0> pending = new ThreadLocal<Criteria0>();

	/** Criteria waiting for the next query by example. */
	private static class Criteria0 {
		List<String[]> orders = new ArrayList<String[]>();
		List<Object[]> ins = new ArrayList<Object[]>();
		Integer maxresult;
		Page page;
	}

	public SuperDao(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/** The bean with this id, or null when there is none. */
	public <T> T get(Class<T> type, Serializable id) {
		Session session = sessionFactory.openSession();
		try {
			return session.get(type, id);
		} finally {
			session.close();
		}
	}

	public List getByHql(String hql) {
		return getByHql(hql, null);
	}

	public List getByHql(String hql, Map map) {
		return getByHql(hql, map, -1, -1);
	}

	/** A page of rows: from the first-th (from 0), max rows at most. */
	public List getByHql(String hql, Map map, int first, int max) {
		Session session = sessionFactory.openSession();
		try {
			Query query = query(session, hql, map);
			if (first >= 0) {
				query.setFirstResult(first);
			}
			if (max >= 0) {
				query.setMaxResults(max);
			}
			return query.list();
		} finally {
			session.close();
		}
	}

	/** The first value of a count or sum query; 0 when there is none. */
	public int getByHqlCount(String hql, Map map) {
		List list = getByHql(hql, map);
		if (list.isEmpty() || list.get(0) == null) {
			return 0;
		}
		Object first = list.get(0);
		if (first instanceof Object[]) {
			first = ((Object[]) first)[0];
		}
		return first == null ? 0 : ((Number) first).intValue();
	}

	public int updateByHql(String hql, Map map) {
		Session session = sessionFactory.openSession();
		Transaction tx = session.beginTransaction();
		try {
			int count = query(session, hql, map).executeUpdate();
			tx.commit();
			return count;
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	/** Saves a new bean and gives its generated id. */
	public int insert(Object bean) {
		Session session = sessionFactory.openSession();
		Transaction tx = session.beginTransaction();
		try {
			Serializable id = session.save(bean);
			tx.commit();
			return ((Number) id).intValue();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	/** Saves the beans in one transaction. */
	public void update(Object... beans) {
		Session session = sessionFactory.openSession();
		Transaction tx = session.beginTransaction();
		try {
			for (Object bean : beans) {
				session.update(bean);
			}
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	/**
	 * Whether the user has bought obj already, in a paid order of the menu: an Article, a Detail,
	 * or every Chapter of a list, each of which gets setIsBuy.
	 */
	@SuppressWarnings("unchecked")
	public boolean initIsBuy(Object obj, int menuId, Integer userId) {
		if (obj instanceof Article) {
			return bought("articleId", ((Article) obj).getId(), menuId, userId);
		} else if (obj instanceof Detail) {
			return bought("detailId", ((Detail) obj).getId(), menuId, userId);
		}
		boolean all = true;
		for (Chapter chapter : (List<Chapter>) obj) {
			chapter.setIsBuy(bought("chapterId", chapter.getId(), menuId, userId));
			all = all && chapter.getIsBuy();
		}
		return all;
	}

	/**
	 * Pays the request user's unpaid order orderId from his Account: 200, or 810 when there is no
	 * such order, 808 when he has bought one of its products already, 836 when his amount is too small.
	 */
	@SuppressWarnings("unchecked")
	public int buy(int orderId, HttpServletRequest request) {
		User user = MobileSessionUtil.getUser(request);
		cn.prirorio.mobilecms.bean.Order order = get(cn.prirorio.mobilecms.bean.Order.class, orderId);
		if (order == null || !order.getUserId().equals(user.getId())
				|| order.getStatus() != cn.prirorio.mobilecms.bean.Order.STATUS_DEFAULT_NOT_CHECK) {
			return 810;
		}
		OrderProduct example = new OrderProduct();
		example.setOrderId(orderId);
		List<Object> beans = getList(example);
		for (Object o : beans) {
			OrderProduct product = (OrderProduct) o;
			if (product.getChapterId() != null ? bought("chapterId", product.getChapterId(), order.getMenuId(), user.getId())
					: product.getDetailId() != null ? bought("detailId", product.getDetailId(), order.getMenuId(), user.getId())
					: bought("articleId", product.getArticleId(), order.getMenuId(), user.getId())) {
				return 808;
			}
			product.setStatus(cn.prirorio.mobilecms.bean.Order.STATUS_PAID);
		}
		Account account = get(Account.class, user.getId());
		if (account == null || account.getAmount() < order.getPrice()) {
			return 836;
		}
		account.setAmount(account.getAmount() - order.getPrice());
		order.setStatus(cn.prirorio.mobilecms.bean.Order.STATUS_PAID);
		beans.add(order);
		beans.add(account);
		update(beans.toArray());
		return 200;
	}

	/** Whether a paid order of the user in the menu holds the product whose property is id. */
	private boolean bought(String property, Integer id, int menuId, Integer userId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		map.put("menuId", menuId);
		map.put("userId", userId);
		map.put("status", cn.prirorio.mobilecms.bean.Order.STATUS_PAID);
		return getByHqlCount("select count(product) from OrderProduct product,Order o where product.orderId=o.id and product."
				+ property + "=:id and o.menuId=:menuId and o.userId=:userId and o.status=:status", map) > 0;
	}

	/** The beans like the example. With a Page, its rsall is set to the count of all of them. */
	public List getList(Object example) {
		Criteria0 c = take();
		Session session = sessionFactory.openSession();
		try {
			if (c.page != null) {
				c.page.setRsall(((Number) criteria(session, example, c)
						.setProjection(Projections.rowCount()).uniqueResult()).intValue());
			}
			Criteria criteria = criteria(session, example, c);
			for (String[] order : c.orders) {
				criteria.addOrder("desc".equalsIgnoreCase(order[1]) ? Order.desc(order[0])
						: Order.asc(order[0]));
			}
			if (c.page != null) {
				criteria.setFirstResult(c.page.getRsfirst());
				criteria.setMaxResults(c.page.getLimit());
			}
			if (c.maxresult != null) {
				criteria.setMaxResults(c.maxresult);
			}
			return criteria.list();
		} finally {
			session.close();
		}
	}

	public long getCount(Object example) {
		Criteria0 c = take();
		Session session = sessionFactory.openSession();
		try {
			return ((Number) criteria(session, example, c)
					.setProjection(Projections.rowCount()).uniqueResult()).longValue();
		} finally {
			session.close();
		}
	}

	/** Orders the next query by example: "prop" or "prop:desc". */
	public void addOrderBy(String order) {
		String[] parts = order.split(":");
		pending().orders.add(new String[] { property(parts[0]), parts.length > 1 ? parts[1] : "asc" });
	}

	/** Keeps the next query by example to beans whose property is one of the values. */
	public void addIn(String prop, Integer[] values) {
		pending().ins.add(new Object[] { property(prop), values });
	}

	public void setMaxresult(int max) {
		pending().maxresult = max;
	}

	public void setPage(Page page) {
		pending().page = page;
	}

	private Criteria0 pending() {
		if (pending.get() == null) {
			pending.set(new Criteria0());
		}
		return pending.get();
	}

	private Criteria0 take() {
		Criteria0 c = pending();
		pending.remove();
		return c;
	}

	/** "chapter_id" gives "chapterId", as its setter setChapterId names it. */
	private static String property(String name) {
		String setter = FormatText.field2setMethod(name);
		return Character.toLowerCase(setter.charAt(3)) + setter.substring(4);
	}

	private Criteria criteria(Session session, Object example, Criteria0 c) {
		Criteria criteria = session.createCriteria(example.getClass()).add(Example.create(example));
		Serializable id = sessionFactory.getClassMetadata(example.getClass())
				.getIdentifier(example, (org.hibernate.engine.spi.SharedSessionContractImplementor) session);
		if (id != null) {
			criteria.add(Restrictions.idEq(id));
		}
		for (Object[] in : c.ins) {
			Integer[] values = (Integer[]) in[1];
			criteria.add(values.length == 0 ? Restrictions.sqlRestriction("1=0")
					: Restrictions.in((String) in[0], (Object[]) values));
		}
		return criteria;
	}

	/** Binds the map to the HQL, whose "?" become ":_p0", ":_p1"... */
	private Query query(Session session, String hql, Map map) {
		StringBuilder sb = new StringBuilder();
		int n = 0;
		char quote = 0;
		for (char ch : hql.toCharArray()) {
			if (quote != 0) {
				if (ch == quote) {
					quote = 0;
				}
			} else if (ch == '\'' || ch == '"') {
				quote = ch;
			} else if (ch == '?') {
				sb.append(":_p").append(n++).append(' ');
				continue;
			}
			sb.append(ch);
		}
		Query query = session.createQuery(sb.toString());
		if (map != null) {
			for (Object o : map.entrySet()) {
				Map.Entry e = (Map.Entry) o;
				String name = e.getKey() instanceof Integer ? "_p" + e.getKey() : (String) e.getKey();
				Object value = e.getValue();
				if (value instanceof Object[]) {
					value = Arrays.asList((Object[]) value);
				}
				if (value instanceof Collection) {
					Collection list = (Collection) value;
					query.setParameterList(name, list.isEmpty() ? Collections.singletonList(null) : list);
				} else {
					query.setParameter(name, value);
				}
			}
		}
		return query;
	}
}
