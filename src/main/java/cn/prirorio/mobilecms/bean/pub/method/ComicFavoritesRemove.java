/*
 * Describes the request for comic.favorites.remove, which deletes comics from the caller's
 * favorites and mirrors comic.favorites.add. It requires login, reports the favorites category,
 * and takes an optional single comic_id or comma-separated comic_ids list. The accessors only
 * store the values.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicFavoritesRemoveResponse;

@ApiMethodField(method = "comic.favorites.remove", intro = "删除漫画收藏", name = "删除漫画收藏", response = ComicFavoritesRemoveResponse.class, host = "fh",mustlogin = true)
public class ComicFavoritesRemove extends MethodBase implements Method {
    /**
     * Like the add method, neither selector is required, so deciding what to do when both are
     * missing or both are given is left to the handler.
     */
    @ApiField(isMust = false, intro = "漫画id", name = "comic_id", type = Integer.class)
    Integer comic_id;
    @ApiField(isMust = false,intro="漫画ids",name="comic_ids",type=String.class)
    String comic_ids;
    @Override
    public ApiType getApiType() {
        return ApiType.getTypeFavorites();
    }

    public Integer getComic_id() {
        return comic_id;
    }

    public void setComic_id(Integer comic_id) {
        this.comic_id = comic_id;
    }

    public String getComic_ids() {
        return comic_ids;
    }

    public void setComic_ids(String comic_ids) {
        this.comic_ids = comic_ids;
    }
}
