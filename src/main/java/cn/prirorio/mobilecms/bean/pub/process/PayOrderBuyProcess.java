/*
 * Pays for content. process settles an existing order by id through superdao.buy and returns the
 * reloaded order. processV2 takes comma-separated magazine or chapter ids from the annotated
 * fields. It first checks with a count query that at least one listed item is chargeable, then
 * sends the purchase to WebApiUtil.fhBuy as a "0,id;0,id" item string. Both methods treat a status
 * other than 200 as failure and throw it as the ApiException code.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.PayOrderBuy;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Product;
import cn.prirorio.mobilecms.bean.pub.response.PayOrderBuyResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = PayOrderBuy.class, response = PayOrderBuyResponse.class)
public class PayOrderBuyProcess extends ProcessBase implements Process {
	/**
	 * process reads the order id through getMethodFields, not from this field.
	 */
	@ApiField(name = "order_id", defaultVal = "", demo = "2", type = Integer.class, intro = "订单编号,2.0取消", isMust = false)
	Integer order_id;

	@ApiField(name = "comic_chapters_ids", defaultVal = "", demo = "2", type = String.class, intro = "购买漫画章节列表.用逗号,分割", isMust = false)
	String comic_chapters_ids;

	/**
	 * In processV2, mag_ids takes precedence over comic_chapters_ids when both are set.
	 */
	@ApiField(name = "mag_ids", defaultVal = "", demo = "2", type = String.class, intro = "购买杂志列表.用逗号,分割", isMust = false)
	String mag_ids;

	@Override
	public PayOrderBuy getMethod() {
		return (PayOrderBuy) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypePay();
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
		User user = MobileSessionUtil.getUser(request);

		int order_id = (Integer) getMethodFields().get("order_id").getValue();
		// A status of 200 means the purchase went through; any other value becomes the error code.
		int status = superdao.buy(order_id, request);
		if (status != 200) {
			throw new ApiException(status);
		}

		// The order is reloaded after buy, so the response shows its state after payment.
		Order order = (Order) superdao.get(Order.class, order_id);
		Date date = new Date();
		resp.addObjectData(order);
		return resp;
	}

	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User u = MobileSessionUtil.getUser(request);
		// 如果是批量购买，要进行参数过滤
		if (this.mag_ids != null) {
			// The check passes if any listed comic is chargeable with priceMode 2, not every one;
			// a count of zero gives 807.
			String hql = "select count(*) from VComicComicsFh comic,VComicCreationFh creation "
					+ "where comic.id=creation.comicId and priceMode=2 and comic.chargeable=1 and comic.id in(:comicids)";
			Map map = new HashMap();
			map.put("comicids", FormatText.getIntArr(this.mag_ids));
			int result = superdaoFh.getByHqlCount(hql, map);
			if (result == 0) {
				throw new ApiException(807);
			}
		} else if (this.comic_chapters_ids != null) {
			// Same check for chapters: at least one listed chapter must be chargeable.
			String hql = "select count(*) from VComicCreationChapterFh creation where creation.chargeable=1 and chapterId in(:chapterids)";
			Map map = new HashMap();
			map.put("chapterids", FormatText.getIntArr(this.comic_chapters_ids));
			int result = superdaoFh.getByHqlCount(hql, map);
			if (result == 0) {
				throw new ApiException(807);
			}
		}
		// If neither id list is set, status stays 0 and the check below throws with code 0.
		int status = 0;
		String items;
		if (this.mag_ids != null) {
			items = getItems(this.mag_ids);
			// The user's name, password and id, the item string, the item type and the session's
			// app id are sent together.
			status = WebApiUtil.fhBuy(u.getUsername(), u.getPassword(),
					u.getId(), items, VComicPages.TYPE_MAG,
					MobileSessionUtil.getSessionVersion(request).getAppId());
		} else if (this.comic_chapters_ids != null) {
			items = getItems(this.comic_chapters_ids);
			status = WebApiUtil.fhBuy(u.getUsername(), u.getPassword(),
					u.getId(), items, VComicPages.TYPE_COMIC,
					MobileSessionUtil.getSessionVersion(request).getAppId());
		}
		if (status != 200) {
			throw new ApiException(status);
		}
		resp.addObjectData(true);
		return resp;
	}

	/**
	 * Joins ids into "0,id" pairs separated by semicolons, e.g. "3,7" becomes "0,3;0,7". An empty
	 * array leaves the result null.
	 */
	private String getItems(String ids) {
		Integer[] arr = FormatText.getIntArr(ids);
		String result = null;
		for (int i = 0; i < arr.length; i++) {
			if (result == null)
				result = "0," + arr[i];
			else {
				result += ";0," + arr[i];
			}
		}
		return result;
	}

	/**
	 * True only when all three fields hold values.
	 */
	private boolean dupField(Map<String, Field> getMethodFields2) {
		return getMethodFields().get("mag_id").getValue() != null
				&& getMethodFields().get("comic_chapter_ids").getValue() != null
				&& getMethodFields().get("visual_id").getValue() != null;
	}

	private List<Product> getProducts(Map<String, Field> getMethodFields2)
			throws ApiException {
		List<Product> list = new ArrayList();
		String hql;
		Map sqlMap;

		if (getMethodFields().get("mag_id").getValue() != null) {
			// Looks up the magazine among published magazine-menu articles; none found gives 807.
			hql = "SELECT article from Article article WHERE article.id=? and article.publish=? and article.menuId=?";
			sqlMap = new HashMap();
			// Positional keys come from sqlMap.size(), giving 0, 1, 2 in placeholder order.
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
			// The parsed id list goes in under the name "ids" next to the two positional values.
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
			hql = "SELECT Detail from Detail WHERE publish=? and menuId=? and id =?";
			sqlMap = new HashMap();
			sqlMap.put(sqlMap.size(), true);
			sqlMap.put(sqlMap.size(), Menu.MENU_COMIC);
			// The visual id is added under the name "id" after the two positional values.
			sqlMap.put("id", getMethodFields().get("visual_id").getValue());

			List<Detail> listDetail = superdao.getByHql(hql, sqlMap);
			resp.addObjectData(listDetail);
		}

		return null;
	}

}
