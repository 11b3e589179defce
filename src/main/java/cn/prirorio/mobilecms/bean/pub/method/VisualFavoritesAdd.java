/*
 * Request bean for "visual.favorites.add", which saves one visual, named by the required
 * visual_id, to favorites. It sets mustlogin=true, and getApiType returns the favorites category
 * it shares with the get and remove methods.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesAddResponse;

@ApiMethodField(method = "visual.favorites.add", response = VisualFavoritesAddResponse.class, intro = "视觉收藏",  host = "all", name = "视觉收藏",mustlogin=true )
public class VisualFavoritesAdd extends MethodBase implements Method {
	@ApiField(name = "visual_id", isMust = true, type = Integer.class , intro="视觉id")
	Integer visual_id;
	
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}
	
	public Integer getVisual_id() {
		return visual_id;
	}
	public void setVisual_id(Integer visual_id) {
		this.visual_id = visual_id;
	}

}
