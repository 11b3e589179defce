/*
 * Declares the ads.wallpaper.get call, which returns wallpaper slot ads. It is annotated for host
 * "all" and takes one optional page size.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.AdsWallpaperGetResponse;

@ApiMethodField(method = "ads.wallpaper.get", response = AdsWallpaperGetResponse.class, intro = "获得壁纸推荐位的广告", host = "all", name = "获得壁纸广告")
public class AdsWallpaperGet extends MethodBase implements Method {
	/**
	 * The intro states a default of 10, but defaultVal is empty, so this annotation does not carry
	 * that default. Because the field is an Integer, it can be null.
	 */
	@ApiField(name = "page_size", isMust = false, type = Integer.class, intro = "每页多少条,不填写默认为10", defaultVal = "", demo = "10")
	Integer page_size;

	/**
	 * The call is listed under the Ad group.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeAd();
	}

	public Integer getPage_size() {
		return page_size;
	}

	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}
}
