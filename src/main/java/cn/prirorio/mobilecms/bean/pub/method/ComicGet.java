/*
 * Describes the request for comic.get, which fetches one comic by id. The @ApiMethodField intro
 * lists every attribute that can be requested, from id and title through comic_chapters. Both
 * parameters are required. getApiType reports the article category.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicGetResponse;

@ApiMethodField(method = "comic.get", intro = "通过id，获得漫画,所有属性饱含:<br/>id,title,desc,pub_time,is_free,cover,point,update_time,point_number,vol,comment_count,price,<br/>is_over,author,price_chapter,is_recommend,comic_chapters", name = "获得漫画", response = ComicGetResponse.class, host = "fh")
public class ComicGet extends MethodBase implements Method {
    /**
     * Columns to return, chosen from the attribute list in the method intro. The default is
     * "id,title".
     */
    @ApiField(isMust = true, demo = "id,title", intro = "可以被显示的字段", defaultVal = "id,title", name = "fields", type = String.class)
    String fields;
    /**
     * Marked required with an empty default, so unlike fields there is no fallback value. The demo
     * uses 23.
     */
    @ApiField(isMust = true, demo = "23", intro = "编号ID", defaultVal = "", name = "comic_id", type = Integer.class)
    Integer comic_id;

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

    public Integer getComic_id() {
        return comic_id;
    }

    public void setComic_id(Integer comic_id) {
        this.comic_id = comic_id;
    }
}
