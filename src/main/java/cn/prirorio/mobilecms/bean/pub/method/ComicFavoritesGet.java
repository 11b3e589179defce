/*
 * Describes the request for comic.favorites.get, which returns the caller's favorite comics one
 * page at a time. The method requires login and explicitly sets cacheNeed = false, so per-user
 * results are marked as not to be cached. It reports the favorites category. The fields are plain
 * parameters with accessors and no logic.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicFavoritesGetResponse;

@ApiMethodField(method = "comic.favorites.get", intro = "获得收藏的漫画内容", name = "在得漫画收藏", response = ComicFavoritesGetResponse.class, host = "fh",mustlogin = true,cacheNeed = false)
public class ComicFavoritesGet extends MethodBase implements Method {
    /**
     * Required list of columns to return. It defaults to "id,title" when left empty.
     */
    @ApiField(isMust = true, intro = "可以被显示的字段", defaultVal = "id,title", name = "fields", type = String.class)
    String fields;
    /**
     * Sets neither isMust nor a default, so it falls back to the annotation's defaults.
     */
    @ApiField(intro = "漫画编号", name = "comic_id", type = Integer.class)
    Integer comic_id;

    /**
     * Paging defaults to page 1 of 10 rows. page_size is declared before page_no here, the
     * opposite of the other methods, which does not matter to the field-based annotations.
     */
    @ApiField(defaultVal = "10", intro = "每页多少条", name = "page_size", type = Integer.class)
    Integer page_size;
    @ApiField(defaultVal = "1", intro = "查看第几页,默认为1", name = "page_no", type = Integer.class)
    Integer page_no;

    @Override
    public ApiType getApiType() {
        return ApiType.getTypeFavorites();
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public Integer getComic_id() {
        return comic_id;
    }

    public void setComic_id(Integer comic_id) {
        this.comic_id = comic_id;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    public Integer getPage_no() {
        return page_no;
    }

    public void setPage_no(Integer page_no) {
        this.page_no = page_no;
    }
}
