/*
 * Copies the rectangle of one shot on a page from a legacy View or a VComicView, and then filters
 * the fields. Matching uses the exact runtime class. An unsupported source is only logged, with no
 * fields changed and no filtering.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicView;
import cn.prirorio.mobilecms.bean.View;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * A shot (分镜) of a comic page: the element type of a page's shots list.
 */
@ApiClassField(host = "fh", name = "分镜", intro = "漫画单页的分镜")
public class Shot implements Bean, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "id", intro = "分镜编号", demo = "12")
	private Integer id;
	@ApiField(name = "detail_id", intro = "所在单页编号", demo = "32")
	private Integer detailId;
	@ApiField(name = "x", intro = "在单页图片中的左边位置", demo = "0")
	private Integer x;
	@ApiField(name = "y", intro = "在单页图片中的上边位置", demo = "0")
	private Integer y;
	@ApiField(name = "w", intro = "宽", demo = "320")
	private Integer w;
	@ApiField(name = "h", intro = "高", demo = "240")
	private Integer h;
	/**
	 * addObjectData never sets this field; only setFrame does.
	 */
	@ApiField(name = "frame", intro = "特效的容器", demo = "")
	private Frame frame;

	/**
	 * Copies a View (the legacy shot, on a Detail) or a VComicView (on a page), then applies the
	 * fields.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		// The exact class comparison means a subclass of View does not match. A null obj throws
		// NullPointerException here at getClass.
		if (obj.getClass() == View.class) {
			View src = (View) obj;
			this.id = src.getId();
			this.detailId = src.getDetailId();
			this.x = src.getX();
			this.y = src.getY();
			this.w = src.getW();
			this.h = src.getH();
			FieldFilterUtil.filter(this, fields);
		} else if (obj.getClass() == VComicView.class) {
			VComicView src = (VComicView) obj;
			this.id = src.getId();
			// The page id of the newer source goes into detailId, so both sources publish the page
			// under the same name.
			this.detailId = src.getPageId();
			this.x = src.getX();
			this.y = src.getY();
			this.w = src.getW();
			this.h = src.getH();
			FieldFilterUtil.filter(this, fields);
		} else {
			// The log is at INFO level. The bean keeps whatever it held before, and filter is not
			// called.
			Logger.getLogger(getClass().getName()).info("不支持对象" + obj.getClass().getSimpleName());
		}
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getDetailId() {
		return detailId;
	}

	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}

	public Integer getX() {
		return x;
	}

	public void setX(Integer x) {
		this.x = x;
	}

	public Integer getY() {
		return y;
	}

	public void setY(Integer y) {
		this.y = y;
	}

	public Integer getW() {
		return w;
	}

	public void setW(Integer w) {
		this.w = w;
	}

	public Integer getH() {
		return h;
	}

	public void setH(Integer h) {
		this.h = h;
	}

	public Frame getFrame() {
		return frame;
	}

	public void setFrame(Frame frame) {
		this.frame = frame;
	}
}
