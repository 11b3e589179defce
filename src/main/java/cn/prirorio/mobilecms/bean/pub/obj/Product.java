/*
 * Turns five kinds of source into one product bean: an order line, a purchase record, or an
 * Article, Chapter or Detail. addObjectData picks the branch by instanceof, sets only the fields
 * that source has, and calls FieldFilterUtil.filter once at the end. An unsupported type returns
 * early, with the bean unchanged and no filtering.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.OrderProduct;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * 商品: a magazine, a comic chapter or a visual of an order, or a purchase of the pay database.
 */
@ApiClassField(intro = "订单中的商品", name = "商品", host = "all")
public class Product implements Bean, Serializable {
	private static final long serialVersionUID = 1L;
	@ApiField(name = "id", intro = "商品(杂志、章节、视觉)编号", demo = "123")
	Integer id;
	/**
	 * The meaning of the value depends on the source. OrderProduct and purchase records copy their
	 * own type, and the other branches leave it alone.
	 */
	@ApiField(name = "type", intro = "订单中为PayType,购买记录中为0:章节 1:杂志", demo = "2")
	Integer type;
	@ApiField(name = "comic_id", intro = "所属漫画/杂志编号", demo = "12")
	Integer comicId;
	@ApiField(name = "title", intro = "标题", demo = "第一话")
	String title;
	@ApiField(name = "chapter_title", intro = "章节标题", demo = "第一话")
	String chapterTitle;
	@ApiField(name = "price", intro = "价格", demo = "1.5")
	Float price;
	@ApiField(name = "is_buy", intro = "是否已经拥有(已购买或免费)", demo = "false")
	Boolean isBuy;
	@ApiField(name = "iapid", intro = "苹果标记", demo = "xx")
	String iapid;
	@ApiField(name = "status", intro = "状态", demo = "0")
	Integer status;
	@ApiField(name = "purchase_time", intro = "时间", demo = "2012-12-20 00:00:00")
	Date purchaseTime;

	/**
	 * Copies an OrderProduct, a purchase record (VComicUserPurchaseRecordsFh), or the Article,
	 * Chapter or Detail an order is made of; other types leave the fields as they were.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Order matters if a source type extends another listed one, because the first matching
		// instanceof wins.
		if (obj instanceof OrderProduct) {
			OrderProduct product = (OrderProduct) obj;
			// The most specific non-null id is used: chapter, then detail, then article. With
			// chapterId null, detailId 7 and articleId 3 the result is 7. If all three are null
			// the result is null.
			this.id = product.getChapterId() != null ? product.getChapterId()
					: product.getDetailId() != null ? product.getDetailId() : product.getArticleId();
			this.type = product.getType();
			// comicId is always the article id, even when that same article id was also taken as
			// id.
			this.comicId = product.getArticleId();
			this.title = product.getTitle();
			this.status = product.getStatus();
			this.purchaseTime = product.getCreatetime();
		} else if (obj instanceof VComicUserPurchaseRecordsFh) {
			VComicUserPurchaseRecordsFh record = (VComicUserPurchaseRecordsFh) obj;
			this.id = record.getContentId();
			this.type = record.getContentType();
			this.comicId = record.getCreationId();
			this.title = record.getTitle();
			this.chapterTitle = record.getChapterTitle();
			this.iapid = record.getIapid();
			this.status = record.getStatus();
			this.purchaseTime = record.getPurchaseTime();
		} else if (obj instanceof Article) {
			this.id = ((Article) obj).getId();
			this.title = ((Article) obj).getTitle();
			this.price = ((Article) obj).getPrice();
		} else if (obj instanceof Chapter) {
			this.id = ((Chapter) obj).getId();
			this.comicId = ((Chapter) obj).getArticleId();
			this.title = ((Chapter) obj).getTitle();
			this.price = ((Chapter) obj).getPrice();
			this.isBuy = ((Chapter) obj).getIsBuy();
		} else if (obj instanceof Detail) {
			this.id = ((Detail) obj).getId();
			this.title = ((Detail) obj).getTitle();
		} else {
			// Leaving here skips the shared filter call below.
			return;
		}
		// Reached only after one of the five branches has copied its data.
		FieldFilterUtil.filter(this, fields);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getChapterTitle() {
		return chapterTitle;
	}

	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Boolean getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(Boolean isBuy) {
		this.isBuy = isBuy;
	}

	public String getIapid() {
		return iapid;
	}

	public void setIapid(String iapid) {
		this.iapid = iapid;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(Date purchaseTime) {
		this.purchaseTime = purchaseTime;
	}
}
