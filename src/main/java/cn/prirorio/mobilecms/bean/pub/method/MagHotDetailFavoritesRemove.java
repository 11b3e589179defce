/*
 * Carries the one required mag_detail_id parameter of the mag.hot.detail.favorites.remove call,
 * the reverse of mag.hot.detail.favorites.add. It has the same login requirement, host "ktx" and
 * ApiType.getTypeFavorites() type. The reply type is MagHotDetailFavoritesRemoveResponse, and the
 * id uses the same wire name as the add call.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailFavoritesRemoveResponse;

@ApiMethodField(method = "mag.hot.detail.favorites.remove", response = MagHotDetailFavoritesRemoveResponse.class, intro = "登录后取消收藏杂志首页的一篇内容", host = "ktx", name = "取消收藏杂志热门内容", mustlogin = true)
public class MagHotDetailFavoritesRemove extends MethodBase implements Method {
	@ApiField(name = "mag_detail_id", isMust = true, type = Integer.class, intro = "文章id", defaultVal = "", demo = "302")
	Integer mag_detail_id;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	public Integer getMag_detail_id() {
		return mag_detail_id;
	}

	public void setMag_detail_id(Integer mag_detail_id) {
		this.mag_detail_id = mag_detail_id;
	}
}
