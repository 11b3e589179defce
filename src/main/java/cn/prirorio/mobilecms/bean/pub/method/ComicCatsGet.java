/*
 * Declares the comic.cats.get call on host "fh", with one required field list. According to its
 * intro, a 2.0 client asks for cat_mag_year and cat_wallpaper instead of id and name.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicCatsGetResponse;

/**
 * 分类: the categories (1.0), or the magazine years and the wallpaper categories (2.0).
 */
@ApiMethodField(method = "comic.cats.get", name = "获得分类", intro = "获得分类,2.0中fields为cat_mag_year(杂志年份),cat_wallpaper(壁纸分类)", response = ComicCatsGetResponse.class, host = "fh")
public class ComicCatsGet extends MethodBase implements Method {
    /**
     * The default lists the names from both versions, "id,name,cat_mag_year,cat_wallpaper", while
     * the demo shows only the two 2.0 names.
     */
    @ApiField(name = "fields", type = String.class, intro = "可以被显示的字段", isMust = true, defaultVal = "id,name,cat_mag_year,cat_wallpaper", demo = "cat_mag_year,cat_wallpaper")
    String fields;

    /**
     * The call is listed under the Article group.
     */
    @Override
    public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }
}
