/*
 * Maps one source record (an Article, either of two comic view types, or a plus record) onto a
 * flat comic bean whose ApiField annotations give each output key, description and demo value.
 * addObjectData picks a branch by the exact runtime class of its argument, copies and derives
 * fields, and for three of the branches then passes the bean and the caller's fields string to
 * FieldFilterUtil.filter. Derived values such as the free flag, pay mode, completion flag and
 * original price read fields set earlier in the same call, so step order inside a branch matters.
 * The rest are accessors; getPreviews creates an empty list on first use.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.Config;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * The thumbs entry names cover and coverShare, the two image fields that addObjectData fills from
 * source cover values.
 */
@ApiClassField(name = "漫画", host = "fh", intro = "漫画", thumbs = "comic:cover;comic_share:coverShare", imgPath = "article")
public class Comic implements Bean, Serializable {
	private static final long serialVersionUID = 1L;
	@ApiField(name = "id", intro = "漫画ID", demo = "123")
	private Integer id;
	@ApiField(name = "title", intro = "漫画标题", demo = "奥运股事")
	String title;
	@ApiField(name = "desc", intro = "简介", demo = "这是一个关于奥运的故事")
	String desc;
	@ApiField(name = "pub_time", intro = "发布时间", demo = "2012-12-20 00:00:00")
	Date pubTime;
	/**
	 * Set only in the VComicComics branch, from the creation record; the demo lists 0 and 1 as the
	 * two reading directions.
	 */
	@ApiField(name = "reading_order", intro = "阅读顺序", demo = "0:从左至右 1:从右至左")
	Integer readingOrder;
	@ApiField(name = "is_free", intro = "是否免费", demo = "true")
	Boolean isFree;
	@ApiField(name = "cover", intro = "封面图片", demo = "http://abc.action?name=afeawef.jpg")
	String cover;
	@ApiField(name = "cover_share", intro = "用于分享的封面图片", demo = "http://abc.action?name=afeawef.jpg")
	String coverShare;
	/**
	 * addObjectData sets this to 0 for both comic view types, and for an Article to the
	 * whole-number part of its point, or 0 when that is null.
	 */
	@ApiField(name = "point", intro = "分数", demo = "5.5")
	Integer point;
	@ApiField(name = "update_time", intro = "最后更新时间", demo = "2012-12-20 00:00:00")
	Date updateTime;
	@ApiField(name = "point_number", intro = "评分人数", demo = "12")
	Integer pointNumber;
	@ApiField(name = "free_chapter", intro = "免费章节数, 如果是付费内容,这个数值代表前几章是免费,可以预览的", demo = "1")
	Integer freeChapter;
	@ApiField(name = "vol", intro = "期号", demo = "12")
	Integer vol;
	@ApiField(name = "comment_count", intro = "评论数量", demo = "12")
	Integer commentCount;
	@ApiField(name = "price", intro = "价格", demo = "12")
	Float price;
	@ApiField(name = "iapid", intro = "app商店支付码", demo = "com.example.comic.123")
	String iapid;
	/**
	 * Held as an Integer flag of 1 or 0 rather than a Boolean; the Article branch converts its
	 * boolean source to that form.
	 */
	@ApiField(name = "is_over", intro = "是否已经完结", demo = "true")
	Integer isOver;
	@ApiField(name = "author", intro = "作者", demo = "示例作者")
	String author;
	@ApiField(name = "price_chapter", intro = "章节价格", demo = "1.2")
	Float priceChapter;
	@ApiField(name = "is_recommend", intro = "编辑推荐,不推荐使用,以后版本可能消失", demo = "true")
	Boolean isRecommend;
	@ApiField(name = "recommend_count", intro = "推荐数/顶数,替代原来的评分", demo = "12")
	Integer recommendCount;
	@ApiField(name = "chapter_count", intro = "包含章节数,2.0支持", demo = "12")
	Integer chapterCount;
	@ApiField(name = "price_original", intro = "原始价格,如果有降价促销,显示的原始价格,2.0支持", demo = "true")
	Float priceOriginal;
	/**
	 * Derived in addObjectData from the chargeable flag, the comic type and, for the Fh view, the
	 * creation price mode; per the intro 0 means pay per book and 1 pay per chapter.
	 */
	@ApiField(name = "pay_mode", intro = "如果付费的话,0:按本支付,1:按章节支付", demo = "0")
	Integer payMode;
	@ApiField(name = "title_last_chapter", intro = "最后更新的章节标题", demo = "第2章")
	String titleLastChapter;
	@ApiField(name = "price_type", intro = "推荐类型，0无促销，1限时免费，2冰点降价，3精品推荐", demo = "1")
	Integer priceType;
	@ApiField(name = "is_mag", intro = "是否是杂志, 杂志为true,普通漫画为false", demo = "true")
	Boolean isMag;
	/**
	 * Neither this nor isFav is assigned by addObjectData, so both stay null unless a caller uses
	 * their setters.
	 */
	@ApiField(name = "is_favorites", intro = "是否收藏", demo = "true")
	Boolean isFavorites;
	@ApiField(name = "is_fav", intro = "是否被收藏,需要登录才能返回", demo = "1")
	Integer isFav;
	@ApiField(name = "shot_intro", intro = "编辑短评", demo = "23")
	String shotIntro;
	@ApiField(name = "hit_count", intro = "点击次数", demo = "23")
	Integer hitCount;
	@ApiField(name = "cat_form", intro = "体裁/形式", demo = "", type = ComicCat[].class)
	List<ComicCat> catForm;
	@ApiField(name = "cat_theme", intro = "主题/题材", demo = "", type = ComicCat[].class)
	List<ComicCat> catTheme;
	@ApiField(name = "cat_type", intro = "内容类型", demo = "", type = ComicCat[].class)
	List<ComicCat> catType;
	@ApiField(name = "cat_taste", intro = "口味", demo = "", type = ComicCat[].class)
	List<ComicCat> catTaste;
	/**
	 * Set to 1 or 0 only when a VComicComics source reports a non-null buy flag; otherwise it
	 * stays null.
	 */
	@ApiField(name = "is_buy", intro = "在登录后判断是否已经购买", demo = "23")
	Integer isBuy;
	@ApiField(name = "previews", intro = "预览图片", demo = "23")
	List<ComicPreview> previews;

	/**
	 * Has no ApiField annotation, and addObjectData never assigns it; its setter is the only way
	 * it gets a value.
	 */
	private Date createtime;
	@ApiField(name = "comic_chapters", intro = "章节信息", type = ComicChapter[].class)
	List<ComicChapter> comicChapters;

	/**
	 * Fills this bean from obj; fields is handed on to FieldFilterUtil.filter unchanged, and the
	 * VComicPlus and unsupported branches skip that call. Fields a branch does not assign keep
	 * whatever value they already had.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Uses class equality rather than instanceof, so a subclass of any supported type falls
		// through to the logging branch.
		if (obj.getClass() == Article.class) {
			this.id = ((Article) obj).getId();
			this.title = ((Article) obj).getTitle();
			this.desc = ((Article) obj).getDesc();
			this.pubTime = ((Article) obj).getPubTime();
			this.isFree = ((Article) obj).getIsfree();
			this.cover = ((Article) obj).getThumb();
			// intValue drops any fraction of the Article point, so a point of 4.7 becomes 4; a
			// null point becomes 0 instead of failing.
			this.point = ((Article) obj).getPoint() == null ? 0
					: ((Article) obj).getPoint().intValue();
			// The Article branch reuses the publish time as the update time.
			this.updateTime = ((Article) obj).getPubTime();
			this.pointNumber = ((Article) obj).getPointNumber();
			this.vol = ((Article) obj).getNumber();
			this.commentCount = ((Article) obj).getCommentCount();
			this.price = ((Article) obj).getPrice();
			this.iapid = ((Article) obj).getIapid();
			// Turns the Article's boolean into the 1/0 form this bean uses, so true becomes 1.
			this.isOver = ((Article) obj).getIsOver() ? 1 : 0;
			this.author = ((Article) obj).getAuthor();
			this.priceChapter = ((Article) obj).getPriceChapter();
			this.isRecommend = ((Article) obj).getRecommend();
			// Chapter data is converted by ComicChapter.parseComicChapter only in this branch; the
			// comic view branches leave comicChapters untouched.
			this.comicChapters = ComicChapter
					.parseComicChapter(((Article) obj).getListChapter());
			// Runs after every assignment in the branch, so the filter sees the fully populated
			// bean.
			FieldFilterUtil.filter(this, fields);
		} else if (obj.getClass() == VComicComics.class) {
			VComicComics vcomic = (VComicComics) obj;
			this.id = vcomic.getId();
			this.title = vcomic.getName();
			this.desc = vcomic.getIntro();
			this.pubTime = vcomic.getCreatetime();
			// isFree is the inverse of chargeable and must be set here, because the original-price
			// block below reads it.
			this.isFree = !vcomic.getChargeable();
			this.cover = vcomic.getCover();
			this.coverShare = vcomic.getCover();
			this.point = 0;
			this.updateTime = vcomic.getUpdatetime();
			this.pointNumber = 0;
			this.commentCount = vcomic.getCommentCount();
			this.price = vcomic.getPrice();
			this.chapterCount = vcomic.getChapterCount();
			this.recommendCount = vcomic.getRecommendCount();
			this.hitCount = vcomic.getHitCount();
			this.titleLastChapter = vcomic.getTitleLastChapter();
			// Any type other than 0 marks the comic as a magazine; type 1 also drives isOver and
			// payMode further down.
			this.isMag = vcomic.getType() == 0 ? false : true;
			if (vcomic.getIsBuy() != null) {
				this.isBuy = vcomic.getIsBuy() ? 1 : 0;
			}
			// Each category list is built only when its creation value is non-null: the value is
			// narrowed with intValue, looked up through the matching Cat list method, then wrapped
			// as ComicCat items. A null creation leaves readingOrder and all four category lists
			// unset.
			if (vcomic.getCreation() != null) {
				this.readingOrder = vcomic.getCreation().getReadingOrder();
				if (vcomic.getCreation().getForm() != null) {
					this.catForm = ComicCat.getListComicCat(Cat
							.getListCatForm(vcomic.getCreation().getForm()));
				}
				if (vcomic.getCreation().getTheme() != null) {
					this.catTheme = ComicCat.getListComicCat(Cat
							.getListCatTheme(Integer.valueOf(vcomic.getCreation()
									.getTheme().intValue())));
				}
				if (vcomic.getCreation().getCategory() != null) {
					this.catType = ComicCat
							.getListComicCat(Cat.getListCatType(Integer.valueOf(vcomic
									.getCreation().getCategory().intValue())));
				}
				if (vcomic.getCreation().getTaste() != null) {
					this.catTaste = ComicCat.getListComicCat(Cat
							.getListCatTaste(Integer.valueOf(vcomic.getCreation()
									.getTaste().intValue())));
				}
			}

			// A creation creativeProcess of 1 gives isOver 1 and any other non-null value gives 0;
			// without one, type 1 gives 1, and otherwise isOver is left unchanged.
			if (vcomic.getCreation() != null
					&& vcomic.getCreation().getCreativeProcess() != null) {
				this.isOver = vcomic.getCreation().getCreativeProcess() == 1 ? 1
						: 0;
			} else if (vcomic.getType() == 1) {
				this.isOver = 1;
			}

			// With no creation user, a fixed default author string is used instead of a pseudonym.
			if (vcomic.getCreation() != null
					&& vcomic.getCreation().getUser() != null) {
				this.author = vcomic.getCreation().getUser().getPseudonym();
			} else {
				this.author = "示例站点";
			}

			// These plus values overwrite earlier ones, so chapterCount here replaces the count
			// copied from the comic itself. A null short intro is stored as an empty string.
			if (vcomic.getPlus() != null) {
				this.iapid = vcomic.getPlus().getIapid();
				this.priceType = vcomic.getPlus().getPriceType();
				this.freeChapter = vcomic.getPlus().getFreeChapter();
				this.shotIntro = vcomic.getPlus().getShotIntro();
				if (this.shotIntro == null) {
					this.shotIntro = "";
				}
				this.chapterCount = vcomic.getPlus().getChapterCount();
			}
			// Original price is set only in two cases: free price type on a free comic gets the
			// configured price.free value, and down price type on a paid comic gets price times
			// price.down. Any other combination leaves priceOriginal unchanged.
			if (vcomic.getPlus() != null) {
				if (vcomic.getPlus() != null
						&& vcomic.getPlus().getPriceType() == VComicPlus.PRICE_TYPE_FREE
						&& isFree) {
					this.setPriceOriginal(Config.getMessageFloat("price.free"));
				} else if (vcomic.getPlus() != null
						&& vcomic.getPlus().getPriceType() == VComicPlus.PRICE_TYPE_DOWN
						&& !isFree) {
					// The product is formatted with at most two fraction digits and parsed back,
					// so a price of 3.0 times a factor of 1.111 gives 3.333, stored as 3.33.
					NumberFormat nf = NumberFormat.getNumberInstance();
					nf.setMaximumFractionDigits(2);
					this.setPriceOriginal(  
					Float.parseFloat(nf.format(this.getPrice()*Config.getMessageFloat("price.down"))));
				}
				// A non-null plus publish time replaces the creation time set at the top of the
				// branch.
				if(vcomic.getPlus().getPubTime()!=null){
					this.pubTime = vcomic.getPlus().getPubTime();
				}
			}
			// payMode is set only for chargeable comics: type 1 gets 0 and every other type gets
			// 1; free comics keep their previous payMode.
			if(vcomic.getChargeable()){
				if(vcomic.getType() == 1){
					this.payMode = 0;
				}else{
					this.payMode = 1;
				} 
			}
			
			
			FieldFilterUtil.filter(this, fields);
		} else if (obj.getClass() == VComicComicsFh.class) {
			// The Fh view fills a smaller set: no coverShare, categories, reading order, author,
			// completion flag, magazine flag or buy flag.
			VComicComicsFh vcomic = (VComicComicsFh) obj;
			this.id = vcomic.getId();
			this.title = vcomic.getName();
			this.desc = vcomic.getIntro();
			this.pubTime = vcomic.getCreatetime();
			this.isFree = !vcomic.getChargeable();
			this.cover = vcomic.getCover();
			this.point = 0;
			this.updateTime = vcomic.getUpdatetime();
			this.pointNumber = 0;
			this.commentCount = vcomic.getCommentCount();
			this.price = vcomic.getPrice();
			this.chapterCount = vcomic.getChapterCount();
			this.recommendCount = vcomic.getRecommendCount();
			this.hitCount = vcomic.getHitCount();
			// Unlike the branch above, payMode is set whether or not the comic is chargeable. Type
			// 1 gives 0; type 0 with creation price mode 1 gives 1 and with mode 2 gives 0; every
			// other case, including a null creation, gives 1.
			if(vcomic.getType() == 1){
				this.payMode = 0;
			}else{
				if(vcomic.getType() == 0 && vcomic.getCreation() != null && vcomic.getCreation().getPriceMode()==1){
					this.payMode = 1;
				}else if(vcomic.getType() == 0 && vcomic.getCreation() != null && vcomic.getCreation().getPriceMode()==2){
					this.payMode = 0;
				}else{
					this.payMode = 1;
				}
			}
			if (vcomic.getPlus() != null) {
				if (vcomic.getPlus() != null
						&& vcomic.getPlus().getPriceType() == VComicPlus.PRICE_TYPE_DOWN
						&& !isFree) {
					// Here the discounted product is stored without rounding, so 3.0 times 1.111
					// keeps the float result rather than 3.33.
					this.setPriceOriginal(this.getPrice() * Config.getMessageFloat("price.down"));
				}else if (vcomic.getPlus() != null
						&& vcomic.getPlus().getPriceType() == VComicPlus.PRICE_TYPE_FREE
						&& isFree) {
					this.setPriceOriginal(Config.getMessageFloat("price.free"));
				}
				if(vcomic.getPlus().getPubTime()!=null){
					this.pubTime = vcomic.getPlus().getPubTime();
				}
			}
			// Assigned after the price block, which reads only price and isFree, so this order
			// does not change priceOriginal.
			if(vcomic.getPlus()!=null){
				this.iapid = vcomic.getPlus().getIapid();
				this.priceType = vcomic.getPlus().getPriceType();
				this.freeChapter = vcomic.getPlus().getFreeChapter();
			}

			FieldFilterUtil.filter(this, fields);
		} else if (obj.getClass() == VComicPlus.class) {
			VComicPlus plus = (VComicPlus) obj;
			this.iapid = plus.getIapid();
		}

		else {
			// For any other class the bean is left unchanged and only an info message is logged.
			Logger.getLogger(this.getClass().getName())
					.info("只支持Article对象");
		}
	}

	public Integer getIsFav() {
		return isFav;
	}

	public void setIsFav(Integer isFav) {
		this.isFav = isFav;
	}

	public Integer getHitCount() {
		return hitCount;
	}

	public void setHitCount(Integer hitCount) {
		this.hitCount = hitCount;
	}

	public List<ComicCat> getCatForm() {
		return catForm;
	}

	public void setCatForm(List<ComicCat> catForm) {
		this.catForm = catForm;
	}

	public List<ComicCat> getCatTheme() {
		return catTheme;
	}

	public void setCatTheme(List<ComicCat> catTheme) {
		this.catTheme = catTheme;
	}

	public List<ComicCat> getCatType() {
		return catType;
	}

	public void setCatType(List<ComicCat> catType) {
		this.catType = catType;
	}

	public List<ComicCat> getCatTaste() {
		return catTaste;
	}

	public void setCatTaste(List<ComicCat> catTaste) {
		this.catTaste = catTaste;
	}

	public Integer getReadingOrder() {
		return readingOrder;
	}

	public void setReadingOrder(Integer readingOrder) {
		this.readingOrder = readingOrder;
	}

	public Integer getFreeChapter() {
		return freeChapter;
	}

	public void setFreeChapter(Integer freeChapter) {
		this.freeChapter = freeChapter;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public List<ComicChapter> getComicChapters() {
		return comicChapters;
	}

	public void setComicChapters(List<ComicChapter> comicChapters) {
		this.comicChapters = comicChapters;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Date getPubTime() {
		return pubTime;
	}

	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}

	public Boolean getIsFree() {
		return isFree;
	}

	public void setIsFree(Boolean isFree) {
		this.isFree = isFree;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getPointNumber() {
		return pointNumber;
	}

	public void setPointNumber(Integer pointNumber) {
		this.pointNumber = pointNumber;
	}

	public Integer getVol() {
		return vol;
	}

	public void setVol(Integer vol) {
		this.vol = vol;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public String getIapid() {
		return iapid;
	}

	public void setIapid(String iapid) {
		this.iapid = iapid;
	}

	public Integer getIsOver() {
		return isOver;
	}

	public void setIsOver(Integer isOver) {
		this.isOver = isOver;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Float getPriceChapter() {
		return priceChapter;
	}

	public void setPriceChapter(Float priceChapter) {
		this.priceChapter = priceChapter;
	}

	public Boolean getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(Boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	public Integer getRecommendCount() {
		return recommendCount;
	}

	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}

	public Integer getChapterCount() {
		return chapterCount;
	}

	public void setChapterCount(Integer chapterCount) {
		this.chapterCount = chapterCount;
	}

	public Float getPriceOriginal() {
		return priceOriginal;
	}

	/**
	 * Besides callers, addObjectData writes the derived original price through this setter.
	 */
	public void setPriceOriginal(Float priceOriginal) {
		this.priceOriginal = priceOriginal;
	}

	public Integer getPayMode() {
		return payMode;
	}

	public void setPayMode(Integer payMode) {
		this.payMode = payMode;
	}

	public String getTitleLastChapter() {
		return titleLastChapter;
	}

	public void setTitleLastChapter(String titleLastChapter) {
		this.titleLastChapter = titleLastChapter;
	}

	public Integer getPriceType() {
		return priceType;
	}

	public void setPriceType(Integer priceType) {
		this.priceType = priceType;
	}

	public Boolean getIsMag() {
		return isMag;
	}

	public void setIsMag(Boolean isMag) {
		this.isMag = isMag;
	}

	public Boolean getIsFavorites() {
		return isFavorites;
	}

	public void setIsFavorites(Boolean isFavorites) {
		this.isFavorites = isFavorites;
	}

	public String getCoverShare() {
		return coverShare;
	}

	public void setCoverShare(String coverShare) {
		this.coverShare = coverShare;
	}

	public String getShotIntro() {
		return shotIntro;
	}

	public void setShotIntro(String shotIntro) {
		this.shotIntro = shotIntro;
	}

	public Integer getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(Integer isBuy) {
		this.isBuy = isBuy;
	}

	/**
	 * Lazily creates and stores an empty list, so this getter never returns null and callers may
	 * add to the list it returns.
	 */
	public List<ComicPreview> getPreviews() {
		if(this.previews==null){
			previews = new ArrayList<ComicPreview>();
		}
		return previews;
	}

	public void setPreviews(List<ComicPreview> previews) {
		this.previews = previews;
	}

}
