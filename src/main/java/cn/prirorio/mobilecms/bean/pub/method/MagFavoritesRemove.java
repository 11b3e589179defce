/*
 * Carries the one required mag_id parameter of the mag.favorites.remove call, the reverse of
 * mag.favorites.add. It has the same login requirement, host "fh" and ApiType.getTypeFavorites()
 * type, and replies with MagFavoritesRemoveResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagFavoritesRemoveResponse;

@ApiMethodField(method = "mag.favorites.remove", response = MagFavoritesRemoveResponse.class, intro = "登录后取消收藏一期杂志", host = "fh", name = "取消收藏杂志", mustlogin = true)
public class MagFavoritesRemove extends MethodBase implements Method {
	@ApiField(name = "mag_id", isMust = true, type = Integer.class, intro = "杂志ID", defaultVal = "", demo = "3")
	Integer mag_id;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}
}
