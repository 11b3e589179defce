/*
 * Request bean for "wallpaper.comments.get" on host "fh": a paged listing of wallpaper comments
 * with a required fields list, an optional wallpaper_id, and optional page_no and page_size.
 * getApiType returns the trans category. No mustlogin flag is set, so reading comments lacks the
 * login requirement declared on wallpaper.comment.add.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.WallpaperCommentsGetResponse;

@ApiMethodField(method = "wallpaper.comments.get", response = WallpaperCommentsGetResponse.class, intro = "获得壁纸评论", host = "fh", name = "获得壁纸评论")
public class WallpaperCommentsGet  extends MethodBase implements Method {
	@ApiField(name = "fields", isMust = true, type = String.class , intro="可以被显示的字段" ,defaultVal="id,createtime,desc,username",demo="id,createtime,desc,username")
	String fields;
	/**
	 * Unlike visual_id in VisualCommentsGet, wallpaper_id is marked isMust=false, so it may be
	 * null when read.
	 */
	@ApiField(name = "wallpaper_id", isMust = false, type = Integer.class , intro="壁纸ID" ,defaultVal="",demo="")
	Integer wallpaper_id;
	/**
	 * The intro texts describe page 1, ten per page and a limit of 50 when values are omitted or
	 * too large. The annotations leave defaultVal empty, and the setters store whatever value they
	 * are given.
	 */
	@ApiField(name = "page_no", isMust = false, type = Integer.class , intro="当前第几页, 不填写默认为1" ,defaultVal="",demo="")
	Integer page_no;
	@ApiField(name = "page_size", isMust = false, type = Integer.class , intro="每页多少条,不填写默认为10,最高不超过50" ,defaultVal="",demo="")
	Integer page_size;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getPage_no() {
		return page_no;
	}

	public void setPage_no(Integer page_no) {
		this.page_no = page_no;
	}

	public Integer getPage_size() {
		return page_size;
	}

	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}

	public Integer getWallpaper_id() {
		return wallpaper_id;
	}

	public void setWallpaper_id(Integer wallpaper_id) {
		this.wallpaper_id = wallpaper_id;
	}
}
