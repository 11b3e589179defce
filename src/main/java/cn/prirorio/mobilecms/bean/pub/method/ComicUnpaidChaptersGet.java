/*
 * Describes the comic.unpaid.chapters.get request, with response ComicUnpaidChaptersGetResponse
 * and host "fh". Unlike ComicShotsGet and ComicsGet, its annotation sets no cacheNeed flag. It
 * pairs a required comic_id and user_id with a required fields list, optional paging and optional
 * chapter cover size parameters. The accessors store and return values as given, applying none of
 * the annotated defaults themselves.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicUnpaidChaptersGetResponse;

@ApiMethodField(
        method = "comic.unpaid.chapters.get",
        name = "获得未购买章节",
        intro = "获得漫画未购买章节",
        response = ComicUnpaidChaptersGetResponse.class,
        host = "fh"
)
public class ComicUnpaidChaptersGet extends MethodBase implements Method {

    /**
     * Each request bean in this document returns the same ApiType.getTypeArticle() value.
     */
    @Override
    public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

    @ApiField(
            name = "comic_id",
            type = Integer.class,
            intro = "漫画ID",
            isMust = true,
            defaultVal = "",
            demo = "30"
    )
    Integer comic_id;

    /**
     * Required alongside comic_id, and both carry the demo value 30. A request of this kind
     * therefore names one user and one comic.
     */
    @ApiField(
            name = "user_id",
            type = Integer.class,
            intro = "用户ID",
            isMust = true,
            defaultVal = "",
            demo = "30"
    )
    Integer user_id;

    /**
     * Defaults are written as strings: "20" rows per page here and "1" for page_no below. The
     * field itself stays null until set, because the getter adds no default.
     */
    @ApiField(
            name = "page_size",
            type = Integer.class,
            intro = "每页多少条",
            isMust = false,
            defaultVal = "20",
            demo = "20"
    )
    Integer page_size;

    @ApiField(
            name = "page_no",
            type = Integer.class,
            intro = "当前第几页",
            isMust = false,
            defaultVal = "1",
            demo = "1"
    )
    Integer page_no;

    /**
     * Required. The default lists id, title, vol, page_total, price and is_free as the columns
     * that may be shown for each unpaid chapter.
     */
    @ApiField(
            name = "fields",
            type = String.class,
            intro = "可以被显示的字段",
            isMust = true,
            defaultVal = "id,title,vol,page_total,price,is_free",
            demo = "id,title,vol,page_total,price,is_free"
    )
    String fields;


    /**
     * 图高
     */
    @ApiField(
            name = "chapter_cover_h",
            type = Integer.class,
            intro = "图高",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer chapter_cover_h;

    /**
     * 图宽
     */
    @ApiField(
            name = "chapter_cover_w",
            type = Integer.class,
            intro = "图宽",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer chapter_cover_w;

    /**
     * 图是否裁减
     */
    @ApiField(
            name = "chapter_cover_c",
            type = Integer.class,
            intro = "图是否裁减",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer chapter_cover_c;

    /**
     * The chapter_cover_w, chapter_cover_h and chapter_cover_c accessors follow the cover_w,
     * cover_h and cover_c pattern of ComicsGet, but are named for chapter images. All three
     * parameters are optional with empty defaults.
     */
    public Integer getChapter_cover_w() {
        return chapter_cover_w;
    }

    public void setChapter_cover_w(Integer chapter_cover_w) {
        this.chapter_cover_w = chapter_cover_w;
    }

    public Integer getChapter_cover_h() {
        return chapter_cover_h;
    }

    public void setChapter_cover_h(Integer chapter_cover_h) {
        this.chapter_cover_h = chapter_cover_h;
    }

    public Integer getChapter_cover_c() {
        return chapter_cover_c;
    }

    public void setChapter_cover_c(Integer chapter_cover_c) {
        this.chapter_cover_c = chapter_cover_c;
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    /**
     * Returns null when no page number was set, even though the annotation lists "1" as its
     * default.
     */
    public Integer getPage_no() {
        return page_no;
    }

    public void setPage_no(Integer page_no) {
        this.page_no = page_no;
    }

    public Integer getComic_id() {
        return comic_id;
    }

    public void setComic_id(Integer comic_id) {
        this.comic_id = comic_id;
    }

    /**
     * Returns the required user ID as stored. Null means no value was ever set.
     */
    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

}
