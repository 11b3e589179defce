/*
 * Request bean for "wallpaper.comment.add", the wallpaper counterpart of visual.comment.add. It
 * takes a required wallpaper_id and a required desc comment text, with mustlogin=true. It is
 * scoped to host "fh" rather than "all", and getApiType returns the trans category.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.WallpaperCommentAddResponse;

@ApiMethodField(method = "wallpaper.comment.add", response = WallpaperCommentAddResponse.class, intro = "给壁纸增加评论", host = "fh", name = "给壁纸增加评论",mustlogin=true)
public class WallpaperCommentAdd extends MethodBase implements Method {
	/**
	 * wallpaper_id is an Integer field, so it stays null until setWallpaper_id is called, despite
	 * being marked isMust.
	 */
	@ApiField(name = "wallpaper_id", isMust = true, type = Integer.class , intro="壁纸ID" ,defaultVal="",demo="")
	Integer wallpaper_id;
	@ApiField(name = "desc", isMust = true, type = String.class , intro="评论内容" ,defaultVal="",demo="")
	String desc;
	
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public String getDesc() {
		return desc;
	}

	public Integer getWallpaper_id() {
		return wallpaper_id;
	}

	public void setWallpaper_id(Integer wallpaper_id) {
		this.wallpaper_id = wallpaper_id;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
