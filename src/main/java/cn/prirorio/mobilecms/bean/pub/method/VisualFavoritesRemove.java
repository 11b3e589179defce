/*
 * Request bean for "visual.favorites.remove", the inverse of visual.favorites.add. It takes the
 * same single required visual_id, requires login through mustlogin=true, and returns the favorites
 * category from getApiType. Neither the field nor its setter checks the id's value.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesRemoveResponse;

@ApiMethodField(method = "visual.favorites.remove", response = VisualFavoritesRemoveResponse.class, intro = "删除视觉内容收藏", host = "all", name = "删除视觉内容收藏",mustlogin=true )
public class VisualFavoritesRemove extends MethodBase implements Method {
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
