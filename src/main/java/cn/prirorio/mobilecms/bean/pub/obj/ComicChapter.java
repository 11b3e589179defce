/*
 * Builds the chapter object returned by the API from a Chapter, VComicChapter or VComicChapterFh,
 * each matched by exact class in addObjectData. Each branch copies its own subset of fields and
 * converts source values where needed. It then hands the object and a comma-separated field string
 * to FieldFilterUtil.filter. parseComicChapter and parseVComicChapter wrap this for lists and pass
 * the same field string; parseComicChapter also attaches each chapter's pages through
 * ComicDetail.parseComicDetail.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicChapterFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

@ApiClassField(host = "fh", thumbs="chaptercover:chapterCover", name = "漫画章节", intro = "漫画章节", imgPath = "detail")
public class ComicChapter implements Bean,  Serializable{

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Chapter supplies only id, title, vol and the page count, so price, isFree and the
		// remaining fields stay null.
		if (obj.getClass() == Chapter.class){
			//重点控制返回字段
			 this.id = ((Chapter)obj).getId();
			 this.title = ((Chapter)obj).getTitle();
			 this.vol = ((Chapter)obj).getVol();
			 this.pageTotal = ((Chapter) obj).getCountPage();
			 FieldFilterUtil.filter(this, fields);
		}else if (obj.getClass() == VComicChapter.class){
			//重点控制返回字段
			 this.id = ((VComicChapter)obj).getId();
			 this.title = ((VComicChapter)obj).getName();
			 // Source positions start at zero while vol starts at one: position 0 becomes vol 1,
			 // and position 4 becomes vol 5.
			 this.vol = ((VComicChapter)obj).getPosition()+1;
			 this.pageTotal = ((VComicChapter) obj).getPageCount();
			 this.comicId = ((VComicChapter) obj).getComicId();
			 this.isBuy = ((VComicChapter) obj).getIsBuy();
			 this.chapterCover=((VComicChapter) obj).getChapterCover();
			 if (((VComicChapter) obj).getCreation()!=null&&((VComicChapter) obj).getCreation().getPrice()!=null)
			 this.price = ((VComicChapter) obj).getCreation().getPrice().intValue() / 100f;
			 // isFree is the inverse of chargeable; when creation or chargeable is null, isFree
			 // stays null rather than taking a default.
			 if (((VComicChapter) obj).getCreation()!=null&&((VComicChapter) obj).getCreation().getChargeable()!=null)
				 this.isFree = ((VComicChapter) obj).getCreation().getChargeable()?false:true; 
			 this.detailsFileSize = ((VComicChapter) obj).getDetailFileSize();
			 FieldFilterUtil.filter(this, fields);
		}else if (obj.getClass() == VComicChapterFh.class){
			//重点控制返回字段
			 this.id = ((VComicChapterFh)obj).getId();
			 this.title = ((VComicChapterFh)obj).getName();
			 this.vol = ((VComicChapterFh)obj).getPosition()+1;
			 this.pageTotal = ((VComicChapterFh) obj).getPageCount();
			 // Here creation, price and chargeable are each checked for null before they are
			 // unboxed.
			 if (((VComicChapterFh) obj).getCreation()!=null){
			 	if (((VComicChapterFh) obj).getCreation().getPrice()!=null)
			 	this.price = ((VComicChapterFh) obj).getCreation().getPrice().intValue() / 100f;
			 	if (((VComicChapterFh) obj).getCreation().getChargeable()!=null)
			 	this.isFree = !((VComicChapterFh) obj).getCreation().getChargeable(); 
			 }
			 this.detailsFileSize = ((VComicChapterFh) obj).getDetailFileSize();
			 FieldFilterUtil.filter(this, fields);
		}else{
			// Any other type only logs a message, and fields already set on this object are left
			// as they were.
			Logger.getLogger(getClass().getName()).info("只支持Article对象");
		}
	}
	/**
	 * A null input gives an empty list, never null.
	 */
	public static List<ComicChapter> parseComicChapter(List<Chapter> listchapter){
		
		List<ComicChapter> list=new ArrayList<ComicChapter>();
		if (listchapter!=null){
			for (Chapter chapter:listchapter){
				ComicChapter ccpt=new ComicChapter();
				ccpt.addObjectData(chapter, "id,title,vol,page_total,author");
				// Pages are attached after addObjectData has already run the filter.
				// parseComicDetail returns null for an empty page list, so a chapter with no pages
				// gets a null comicDetails, the same as one whose list is null.
				if (chapter.getListDetail()!=null){
					List<ComicDetail> listd=ComicDetail.parseComicDetail(chapter.getListDetail());
					ccpt.setComicDetails(listd);
				}
				list.add(ccpt);
			}
			return list;
		}else {
			return list;
		}
	}
	
	/**
	 * Works like parseComicChapter but attaches no pages; VComicChapter also fills comicId, isBuy
	 * and chapterCover, which the field string passed here does not name.
	 */
	public static List<ComicChapter> parseVComicChapter(List<VComicChapter> listchapter){
		
		List<ComicChapter> list=new ArrayList<ComicChapter>();
		if (listchapter!=null){
			for (VComicChapter chapter:listchapter){
				ComicChapter ccpt=new ComicChapter();
				ccpt.addObjectData(chapter, "id,title,vol,page_total,author");
				list.add(ccpt);
			}
			return list;
		}else {
			return list;
		}
	}

	/**
	 * 章节编号
	 */
	@ApiField(name="id", intro="章节编号", demo="123")
	private Integer id;
 
	
	// 该章节中包含的漫画图片集合
	@ApiField(name="comic_details", intro="内容信息", type=ComicDetail[].class)
	List<ComicDetail> comicDetails;
	public List<ComicDetail> getComicDetails() {
		return comicDetails;
	}
	public void setComicDetails(List<ComicDetail> comicDetails) {
		this.comicDetails = comicDetails;
	}
	public Integer getPageTotal() {
		return pageTotal;
	}
	public void setPageTotal(Integer pageTotal) {
		this.pageTotal = pageTotal;
	}
	public Integer getVol() {
		return vol;
	}
	public void setVol(Integer vol) {
		this.vol = vol;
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
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	@ApiField(name="price", intro="价格", demo="1")
	Float price;
 
	public Float getPrice() {
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
	}
	@ApiField(name="is_free", intro="是否免费", demo="true")
	Boolean isFree;
	 
	public Boolean getIsFree() {
		return isFree;
	}
	public void setIsFree(Boolean isFree) {
		this.isFree = isFree;
	}
	/**
	 * Filled from the source's detail file size by both VComicChapter branches; a Chapter leaves
	 * it null.
	 */
	@ApiField(name="details_file_size", intro="包含原图片的大小,单位字节", demo="121231")
	Long detailsFileSize;
	 
	public Long getDetailsFileSize() {
		return detailsFileSize;
	}
	public void setDetailsFileSize(Long detailsFileSize) {
		this.detailsFileSize = detailsFileSize;
	}



	/**
	 * 章节标题
	 */
	@ApiField(name="title", intro="章节", demo="第一章 xxx")
	String title;
	
	/**
	 * No branch of addObjectData sets author; only setAuthor writes it.
	 */
	@ApiField(demo = "小纯洁", name = "author",intro="不再使用,以后版本可能消失")
	String author;
	
	@ApiField(name="page_total", intro="包含多少页", demo="12")
	Integer pageTotal;
	 
	
	@ApiField(name="vol", intro="章节号", demo="1")
	Integer vol;
	 
	@ApiField(name="chapter_cover", intro="章节封面")
	String chapterCover;
	
	 
	 
	public String getChapterCover() {
		return chapterCover;
	}
	public void setChapterCover(String chapterCover) {
		this.chapterCover = chapterCover;
	}
	public Integer getComicId() {
		return comicId;
	}
	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}
	public Integer getIsBuy() {
		return isBuy;
	}
	public void setIsBuy(Integer isBuy) {
		this.isBuy = isBuy;
	}
	@ApiField(name="comic_id", intro="所属漫画id")
	Integer comicId;
	@ApiField(name="is_buy", intro="是否已经购买,免费不返回,付费 锋绘币购买返回1,vip购买返回2")
	Integer isBuy;
}
