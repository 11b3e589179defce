/*
 * Holds one comic page for API output: an image, its thumbnail, its pixel size and the page and
 * chapter ids. addObjectData fills the bean from a Detail or a VComicPagesFh record, then hands it
 * with the requested field list to FieldFilterUtil.filter. parseMagDetail applies the same step to
 * a whole list.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.VComicPagesFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: MagDetail
 * @Description: 漫画单页的内容
 */
@ApiClassField(intro="漫画单页的内容", name="漫画内容", host="fh", thumbs="magdetail:thumb;src:img"
, imgPath="detail")
public class MagDetail implements Bean, Serializable {
	/**
	 * Has no ApiField annotation and is never set by addObjectData; only its setter fills it.
	 */
	private Date createtime; // 时间
	@ApiField(name="id", intro = "章节编号", demo = "123")
	private Integer id; // 主键
	@ApiField(name="img", intro = "图片地址", demo = "http://xxx.jpg")
	String img;
	@ApiField(name="img_w", intro = "图片宽度", demo = "13")
	Integer imgW;
	@ApiField(name="img_h", intro = "图片高度", demo = "13")
	Integer imgH;
	@ApiField(name="mag_chapter_id", intro = "章节编号", demo = "23")
	Integer magChapterId;
	@ApiField(name="thumb", intro = "缩略图图片地址", demo = "http://xxx.jpg")
	String thumb;
	/**
	 * frame and shots are not set by addObjectData; only their setters fill them.
	 */
	@ApiField(name="frame", intro = "特效的容器", demo = "")
	private Frame frame;
	@ApiField(name="shots", intro = "分镜头")
	private List<Shot> shots;

	/**
	 * Both branches take img and thumb from the same source value, so the two start equal, and
	 * only the Detail branch sets magChapterId. Any other class, matched exactly, is ignored
	 * without a log entry, and filtering is then skipped.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if(obj.getClass() == Detail.class)
		{
			this.id = ((Detail)obj).getId();
			this.img = ((Detail)obj).getThumb();
			this.thumb = ((Detail)obj).getThumb();
			this.magChapterId = ((Detail)obj).getChapterId();
			this.imgH = ((Detail)obj).getImgHeight();
			this.imgW = ((Detail)obj).getImgWidth();
			FieldFilterUtil.filter(this, fields);
		}else if(obj.getClass() == VComicPagesFh.class)
		{
			VComicPagesFh srcobj = (VComicPagesFh)obj;
			this.id = srcobj.getId();
			this.img = srcobj.getPicture();
			this.thumb = srcobj.getPicture();
			this.imgH = srcobj.getHeight();
			this.imgW = srcobj.getWidth();
			FieldFilterUtil.filter(this, fields);
		}
	}
	
	/**
	 * Returns null for a null or empty list. Otherwise it returns one bean per Detail, in input
	 * order, each built with the field list "id,img,thumb", so a list of 3 Details gives 3 beans.
	 */
	public static List<MagDetail> parseMagDetail(List<Detail> listDetail)
	{
		List<MagDetail> list = null;
		if(listDetail!=null && listDetail.size()>0)
		{
			list = new ArrayList<MagDetail>();
			for(Detail detail: listDetail)
			{
				MagDetail ccpt = new MagDetail();
				ccpt.addObjectData(detail, "id,img,thumb");
				list.add(ccpt);
			}
			return list;
		}
		return list;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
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



	public Integer getMagChapterId() {
		return magChapterId;
	}

	public void setMagChapterId(Integer magChapterId) {
		this.magChapterId = magChapterId;
	}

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

}
