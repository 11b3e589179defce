/*
 * Describes the request for comic.favorites.add, which adds comics to the caller's favorites. The
 * method is flagged mustlogin = true and reports the favorites category through getApiType. It
 * accepts a single comic_id, a comma-separated comic_ids list, or both. The accessors only store
 * the values.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicFavoritesAddResponse;

@ApiMethodField(method = "comic.favorites.add", intro = "漫画收藏", name = "漫画收藏", response = ComicFavoritesAddResponse.class, host = "fh",mustlogin = true)
public class ComicFavoritesAdd extends MethodBase implements Method {
    /**
     * Neither selector is required or given a default, so this class accepts a request that sets
     * both, one or none of them.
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
