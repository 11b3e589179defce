/*
 * Declares the parameters of comic.resource.get, which returns a comic's shot list and other
 * effect resources. The method name says 2.0 does not support it yet and recommends the separate
 * endpoints instead. fields selects the returned shot attributes and defaults to id,x,y,w,h,
 * comic_id is required, and chapter ids are optional.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicResourceGetResponse;

@ApiMethodField(host = "fh",
        intro = "通过条件，获得漫画的分镜头列表,和其他特效资源内容",
        method = "comic.resource.get", name = "获得漫画中的分镜,和其他特效资源内容,2.0暂时不支持,可以使用独立接口获取",
        response = ComicResourceGetResponse.class
)
public class ComicResourceGet extends MethodBase implements Method {

    /**
     * 可以显示的字段
     */
    @ApiField(name = "fields", type = String.class, isMust = true, intro = "可以被显示的字段",
            demo = "id,x,y,w,h",
            defaultVal = "id,x,y,w,h")
    String fields;

    /**
     * 编号
     */
    @ApiField(name = "comic_id", type = Integer.class, isMust = true, intro = "杂志ID",
            demo = "1",
            defaultVal = "")
    Integer comic_id;

    /**
     * comic_chapter_ids is optional and kept as text, unlike the Integer comic_id. Nothing here
     * parses it or checks it against the comic.
     */
    @ApiField(name = "comic_chapter_ids", type = Integer.class, isMust = false, intro = "章节ID",
            demo = "1",
            defaultVal = "")
    String comic_chapter_ids;

    /**
     * Reports the article category, the same as comic.plus.get.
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


    public Integer getComic_id() {
        return comic_id;
    }

    public void setComic_id(Integer comic_id) {
        this.comic_id = comic_id;
    }

    public String getComic_chapter_ids() {
        return comic_chapter_ids;
    }

    public void setComic_chapter_ids(String comic_chapter_ids) {
        this.comic_chapter_ids = comic_chapter_ids;
    }
}
