/*
 * Creates a pending purchase order for one kind of item: a magazine article, a set of comic
 * chapters, or a visual issue. The kind is chosen by which request field is set. getMethodFields
 * defines those three optional fields and caches them. process loads the items, adds them to the
 * response and prices them. Unless initIsBuy reports them already bought, it inserts one Order and
 * then one OrderProduct per item, linked through the id returned by the order insert.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.OrderProduct;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.enu.PayType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.PayOrderAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Product;
import cn.prirorio.mobilecms.bean.pub.response.PayOrderAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.util.PriceBuyUtil;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = PayOrderAdd.class, response = PayOrderAddResponse.class)
public class PayOrderAddProcess extends ProcessBase implements Process {

	@Override
	public PayOrderAdd getMethod() {
		return (PayOrderAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	/**
	 * Builds the map once and keeps it in the inherited apiFields, so later calls return the same
	 * map whose values process reads.
	 */
	public Map<String, Field> getMethodFields() {
		if (apiFields == null) {
			apiFields = new HashMap<String, Field>();
			apiFields.put(
					"mag_id",
					Field.initObject("mag_id", "", "杂志编号ID", Integer.class, "",
							false));
			apiFields
					.put("comic_chapter_ids",
							Field.initObject("comic_chapter_ids", "", "漫画章节ID",
									String.class, "1,2,3", false));

			apiFields.put("visual_id", Field.initObject("visual_id", "", "视觉编号ID",
					Integer.class, "", false));

		}
		return apiFields;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		super.initprocess(request, superdao);

		// 初始化返回值
		try {
			super.initResponse();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		float priceall = 0;// 总价
		MobileSessionUtil.getUser(request);

		Order order = new Order();
		// dupField is true only when all three ids are supplied at once; that case is rejected
		// with code 811.
		if (dupField(getMethodFields())) {
			throw new ApiException(811);
		}
		boolean isbuy = false;

		// 获得用户信息
		User user = MobileSessionUtil.getUser(request);
		Date date = new Date();
		// 确定品类
		int menuId = 0;

		// The order of these checks sets precedence: if mag_id and comic_chapter_ids are both
		// given, mag_id wins. If none is given, menuId stays 0, no branch below runs, and the
		// order is built with price 0 and no products.
		if (getMethodFields().get("mag_id").getValue() != null) {
			menuId = Menu.MENU_ARTICLE;
		} else if (getMethodFields().get("comic_chapter_ids").getValue() != null) {
			menuId = Menu.MENU_COMIC;
		} else if (getMethodFields().get("visual_id").getValue() != null) {
			menuId = Menu.MENU_COOIMAGE;
		}

		OrderProduct orderp = new OrderProduct();
		List<OrderProduct> listproduce = new ArrayList();
		if (menuId == Menu.MENU_ARTICLE) {
			// 查询杂志
			Article article = (Article) superdao.get(Article.class,
					(Integer) getMethodFields().get("mag_id").getValue());
			// The loaded article must belong to the magazine menu; otherwise the request fails
			// with 807.
			if (article.getMenuId().intValue() != menuId) {
				throw new ApiException(807);
			}
			// The result gates the inserts at the end: an already bought item produces no new
			// order.
			isbuy = superdao.initIsBuy(article, menuId, user.getId());
			resp.addObjectData(article);
			// 生产订单详细信息
			orderp = new OrderProduct();
			orderp.setArticleId(article.getId());
			orderp.setCreatetime(date);
			orderp.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
			orderp.setType(PayType.PAYTYPE_FH_MAG);
			orderp.setUserId(user.getId());
			orderp.setTitle(article.getTitle());
			// 放到将购买订单详细列表中
			listproduce.add(orderp);
			order.setMenuId(Menu.MENU_ARTICLE);
			order.setType(PayType.PAYTYPE_FH_MAG);
			priceall = article.getPrice();
		} else if (menuId == Menu.MENU_COMIC) {
			// 批量查询漫画
			Integer[] chapterids = FormatText
					.getIntArr((String) getMethodFields()
							.get("comic_chapter_ids").getValue());
			Chapter chapter = new Chapter();
			chapter.setPublish(true);
			superdao.addIn("id", chapterids);
			List<Chapter> listchapter = superdao.getList(chapter);
			Integer articleid = null;
			// Every chapter must come from the same article. The first chapter fixes articleid, so
			// chapters of articles 5, 5, 6 fail on the third with 807.
			for (Chapter cha : listchapter) {
				if (articleid == null) {
					articleid = cha.getArticleId();
				}
				if (articleid.intValue() != cha.getArticleId().intValue()) {
					throw new ApiException(807);
				}
			}

			Article article = (Article) superdao.get(Article.class, articleid);

			PriceBuyUtil.setPriceToListChapter(listchapter, article);

			if (article.getMenuId().intValue() != menuId) {
				throw new ApiException(807);
			}

			isbuy = superdao.initIsBuy(listchapter, menuId, user.getId());
			resp.addObjectData(listchapter);
			for (Chapter cha : listchapter) {
				orderp = new OrderProduct();
				orderp.setChapterId(cha.getId());
				orderp.setCreatetime(date);
				orderp.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
				orderp.setType(PayType.PAYTYPE_FH_COMIC_CHAPTER);
				orderp.setUserId(user.getId());
				// Each chapter's price is set to the article's per-chapter price and its isfree
				// flag is copied before it is summed.
				cha.setPrice(article.getPriceChapter());
				cha.setIsfree(article.getIsfree());
				orderp.setArticleId(article.getId());
				orderp.setTitle(article.getTitle() + " " + cha.getTitle());
				listproduce.add(orderp);
				// Only chapters whose isBuy flag is false add to the total. For example, three
				// chapters at 2.0 with one already owned give priceall 4.0.
				if (!cha.getIsBuy()) {
					priceall = priceall + cha.getPrice();
				}
			}

			// The computed total is added to the response only in the comic branch.
			resp.addObjectData(priceall);
			order.setMenuId(Menu.MENU_COMIC);
			order.setType(PayType.PAYTYPE_FH_COMIC_CHAPTER);
		} else if (menuId == Menu.MENU_COOIMAGE) {
			// 查询期
			Detail detail = (Detail) superdao.get(Detail.class,
					(Integer) getMethodFields().get("visual_id").getValue());
			// No menu check is made here, and priceall stays 0 for a visual issue.
			isbuy = superdao.initIsBuy(detail, menuId, user.getId());

			resp.addObjectData(detail);
			// 生成订单详情
			orderp = new OrderProduct();
			orderp.setDetailId(detail.getId());
			orderp.setCreatetime(date);
			orderp.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
			orderp.setType(PayType.PAYTYPE_FH_VISUAL);
			orderp.setUserId(user.getId());
			orderp.setTitle(detail.getTitle());
			// 放到将购买订单详细列表中
			listproduce.add(orderp);
			order.setMenuId(Menu.MENU_COOIMAGE);
			order.setType(PayType.PAYTYPE_FH_VISUAL);
		}

		// 如果没有购买 ,则生成订单和订单详情
		order.setMenuId(menuId);
		order.setPrice(priceall);
		order.setCreatetime(date);
		order.setUserId(user.getId());
		order.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
		// The order is inserted first to obtain its id. Each product then gets that id before its
		// own insert, and the id is returned to the caller.
		if (!isbuy) {
			int id = superdao.insert(order);
			for (OrderProduct orderProduct : listproduce) {
				orderProduct.setOrderId(id);
				superdao.insert(orderProduct);
			}
			resp.addObjectData(id);
		}
		return resp;
	}

	/**
	 * 异常值检测
	 * 
	 * @param getMethodFields2
	 * @return
	 */
	private boolean dupField(Map<String, Field> getMethodFields2) {
		// Returns true only when mag_id, comic_chapter_ids and visual_id all hold values; any two
		// alone give false.
		return getMethodFields().get("mag_id").getValue() != null
				&& getMethodFields().get("comic_chapter_ids").getValue() != null
				&& getMethodFields().get("visual_id").getValue() != null;
	}

	/**
	 * 获得商品列表
	 * 
	 * @param getMethodFields2
	 * @return
	 * @throws ApiException
	 */
	private List<Product> getProducts(Map<String, Field> getMethodFields2)
			throws ApiException {
		List<Product> list = new ArrayList();
		String hql;
		Map sqlMap;

		if (getMethodFields().get("mag_id").getValue() != null) {
			// Finds the magazine only among published articles of the magazine menu; no match
			// gives 807.
			hql = "SELECT article from Article article WHERE article.id=? and article.publish=? and article.menuId=?";
			sqlMap = new HashMap();
			// Parameters are keyed by position: sqlMap.size() before each put yields 0, 1, 2 in
			// the order the placeholders appear.
			sqlMap.put(sqlMap.size(), getMethodFields().get("mag_id")
					.getValue());
			sqlMap.put(sqlMap.size(), true);
			sqlMap.put(sqlMap.size(), Menu.MENU_ARTICLE);
			List<Article> listarticle = superdao.getByHql(hql, sqlMap);
			if (listarticle == null || listarticle.size() == 0) {
				throw new ApiException(807);
			}
			Article article = listarticle.get(0);
			// 放入response
			resp.addObjectData(article);
		}

		if (getMethodFields().get("comic_chapter_ids").getValue() != null) {
			hql = "SELECT Chapter from Chapter WHERE publish=? and menuId=? and id in(ids:)";
			 sqlMap = new HashMap();
			sqlMap.put(sqlMap.size(), true);
			sqlMap.put(sqlMap.size(), Menu.MENU_COMIC);
			// The id list is added under the name "ids" instead of a position, alongside the two
			// positional parameters.
			sqlMap.put("ids",
					FormatText.getIntArr((String) getMethodFields()
							.get("comic_chapter_ids").getValue()));		
			List<Chapter> listchapter = superdao.getByHql(hql, sqlMap);
			
			resp.addObjectData(listchapter);
		}

		
		if (getMethodFields().get("comic_chapter_ids").getValue() != null) {
			hql = "SELECT Chapter from Chapter WHERE publish=? and menuId=? and id in(ids:)";
			sqlMap = new HashMap();
			sqlMap.put(sqlMap.size(), true);
			sqlMap.put(sqlMap.size(), Menu.MENU_COMIC);
			sqlMap.put("ids",
					FormatText.getIntArr((String) getMethodFields()
							.get("comic_chapter_ids").getValue()));
			List<Chapter> listchapter = superdao.getByHql(hql, sqlMap);
			
			resp.addObjectData(listchapter);
		}

		if (getMethodFields().get("visual_id").getValue() != null) {
			// The visual id is passed under the name "id" after two positional parameters.
			hql = "SELECT Detail from Detail WHERE publish=? and menuId=? and id =?";
			sqlMap = new HashMap();
			sqlMap.put(sqlMap.size(), true);
			sqlMap.put(sqlMap.size(), Menu.MENU_COMIC);
			sqlMap.put("id", getMethodFields().get("visual_id")
					.getValue());
			
			List<Detail> listDetail = superdao.getByHql(hql, sqlMap);
			resp.addObjectData(listDetail);
		}

		return null;
	}

}
