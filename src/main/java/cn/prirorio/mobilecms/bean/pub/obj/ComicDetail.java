/*
 * Represents one comic page in API responses. addObjectData fills it from a Detail, VComicPages or
 * VComicPagesFh, matched by exact class, before FieldFilterUtil.filter trims it to the requested
 * fields. VComicPages gives the fullest copy, adding creation time, title, size, comic id and
 * recommend count. The other two copy only id, image, thumbnail, chapter id and dimensions.
 * parseComicDetail converts a list of Detail for ComicChapter.parseComicChapter, while frame and
 * shots are set only through their setters.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPagesFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * 漫画单页的内容
 *
 */
@ApiClassField(host = "fh", name = "漫画内容", intro = "漫画单页的内容", imgPath = "detail",thumbs = "comicdetail:thumb;src:img")
public class ComicDetail implements Bean, Serializable {
	/**
	 * 漫画单页id 对应源数据的id
	 */
	@ApiField(name="id", intro="章节编号", demo="123")
	private Integer id;

	/**
	 * 漫画图片大图
	 * 
	 */
	@ApiField(name="img", demo = "http://xxx.jpg", intro = "图片地址")
	String img;
	@ApiField(name="img_w", demo = "23", intro = "图片宽")
	Integer imgW;
	@ApiField(name="img_h", demo = "23", intro = "图片高")
	Integer imgH;
	/**
	 * isDownloaded carries no ApiField annotation, and no branch of addObjectData sets it.
	 */
	Boolean isDownloaded;

	@ApiField(name="create_time", intro="创建时间", demo="2012-12-20 23:23:59")
	Date createTime;
	@ApiField(name="size", demo = "13213", intro = "图片大小,字节")
	Long size;
	@ApiField(name="comic_id", demo = "123", intro = "漫画编号")
	private Integer comicId;
	@ApiField(name="recommend_count", demo = "12", intro = "推荐数/顶数")
	Integer recommendCount;

	/**
	 * 漫画单页缩略图
	 */
	@ApiField(name="thumb", demo = "http://xxx.jpg", intro = "缩略图图片地址")
	String thumb;

	/**
	 * 所在章节id
	 */
	@ApiField(name="comic_chapter_id", demo = "23", intro = "章节编号")
	Integer comicChapterId;
	
	@ApiField(name="title", intro="我叫小纯洁213", demo="标题")
	String title;

	/**
	 * These accessors use the unannotated createtime field, not createTime, which is the field
	 * addObjectData fills and which is tagged create_time.
	 */
	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	/**
	 * The type resolves to the Frame in this package, and like shots this field is written only
	 * through its setter.
	 */
	@ApiField(name="frame", intro="特效的容器", demo="")
	private Frame frame;
	
	private Date createtime;
	 

	@Override
	public <T> void addObjectData(T obj, String format) {
		if (obj.getClass() == Detail.class) {
			this.id = ((Detail) obj).getId();
			// Detail supplies a single thumbnail value, which is used for both img and thumb.
			this.img = ((Detail) obj).getThumb();
			this.thumb = ((Detail) obj).getThumb();
			this.comicChapterId = ((Detail) obj).getChapterId();
			this.imgH = ((Detail) obj).getImgHeight();
			this.imgW = ((Detail) obj).getImgWidth();
			FieldFilterUtil.filter(this, format);
		} else if (obj.getClass() == VComicPages.class) {
			VComicPages srcobj = ((VComicPages) obj);
			this.id = srcobj.getId();
			// The same picture value fills both img and thumb.
			this.img = srcobj.getPicture();
			this.thumb = srcobj.getPicture();
			this.comicChapterId = srcobj.getChapterId();
			this.imgH = srcobj.getHeight();
			this.imgW = srcobj.getWidth();
			this.createTime = srcobj.getCreatetime();
			this.title = srcobj.getTitle();
			// longValue unboxes getSize, so this branch needs a non-null size from the source.
			this.size = srcobj.getSize().longValue();
			this.comicId = srcobj.getComicId();
			this.recommendCount = srcobj.getRecommendCount();
			FieldFilterUtil.filter(this, format);
		}
		else if (obj.getClass() == VComicPagesFh.class) {
			VComicPagesFh srcobj = ((VComicPagesFh) obj);
			this.id = srcobj.getId();
			this.img = srcobj.getPicture();
			this.thumb = srcobj.getPicture();
			this.comicChapterId = srcobj.getChapterId();
			this.imgH = srcobj.getHeight();
			this.imgW = srcobj.getWidth(); 
			FieldFilterUtil.filter(this, format);
		} else {
			// Other types are only logged, and the object is left unchanged.
			Logger.getLogger(getClass().getName()).info("只支持Detail对象");
		}

	}

	/**
	 * Returns null, not an empty list, when listDetail is null or empty. Otherwise it returns one
	 * ComicDetail per Detail, in order, each asked for id, img and thumb.
	 */
	public static List<ComicDetail> parseComicDetail(List<Detail> listDetail) {
		List<ComicDetail> list = null;

		if (listDetail != null && listDetail.size() > 0) {
			list = new ArrayList<ComicDetail>();
			for (Detail detail : listDetail) {
				ComicDetail ccpt = new ComicDetail();
				ccpt.addObjectData(detail, "id,img,thumb");

				list.add(ccpt);
			}
			return list;
		} else
			return list;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public Integer getComicChapterId() {
		return comicChapterId;
	}

	public void setComicChapterId(Integer comicChapterId) {
		this.comicChapterId = comicChapterId;
	}

	/**
	 * Only setShots writes this list; nothing here fills it from a source object.
	 */
	@ApiField(name="shots", intro="分镜头")
	private List<Shot> shots;
	
	public List<Shot> getShots() {
		return shots;
	}

	public void setShots(List<Shot> shots) {
		this.shots = shots;
	}

	public Frame getFrame() {
		return frame;
	}

	public void setFrame(Frame frame) {
		this.frame = frame;
	}
	public Integer getImgW() {
		return imgW;
	}

	public void setImgW(Integer imgW) {
		this.imgW = imgW;
	}

	public Integer getImgH() {
		return imgH;
	}

	public void setImgH(Integer imgH) {
		this.imgH = imgH;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getRecommendCount() {
		return recommendCount;
	}

	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}

	public Boolean getIsDownloaded() {
		return isDownloaded;
	}

	public void setIsDownloaded(Boolean isDownloaded) {
		this.isDownloaded = isDownloaded;
	}

}
