/*
 * Describes the comic.shots.get request as a bean. The class annotation names
 * ComicShotsGetResponse as the response type, marks the call cacheable and gives host "fh". Each
 * annotated field declares one request parameter with its type, required flag, default and demo
 * value. The getters and setters store and return values unchanged, so an unset parameter reads
 * back as null.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotsGetResponse;

/**
 * 分镜头
 */
@ApiMethodField(
        method = "comic.shots.get",
        name = "获得漫画中的分镜",
        intro = "通过条件，获得漫画的分镜头列表",
        response = ComicShotsGetResponse.class,
        cacheNeed = true,
        host = "fh"
)
public class ComicShotsGet extends MethodBase implements Method {

    /**
     * Marked required, and its default is empty, so the annotation supplies no fallback value.
     */
    @ApiField(
            name = "comic_id",
            type = Integer.class,
            intro = "编号ID",
            isMust = true ,
            defaultVal = "",
            demo = ""
    )
    Integer comic_id;

    /**
     * Optional. Several chapter IDs are held in one String rather than a list, and nothing in this
     * class splits or checks them.
     */
    @ApiField(
            name = "comic_chapter_ids",
            type = String.class,
            intro = "多个章节编号ID,2.0支持",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    String comic_chapter_ids;


    @Override
    public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

    /**
     * Marked required, yet given the default "id,x,y,w,h". Unlike ComicsGet, getFields here
     * returns null when the field was never set.
     */
    @ApiField(
            name = "fields",
            type = String.class,
            intro = "可以被显示的字段",
            isMust = true ,
            defaultVal = "id,x,y,w,h",
            demo = "id,x,y,w,h"
    )
    String fields;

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
