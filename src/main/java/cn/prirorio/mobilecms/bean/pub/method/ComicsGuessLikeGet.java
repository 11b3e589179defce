/*
 * Describes the comics.guess.like.get request, whose intro says it returns comics based on a comic
 * the user viewed. Its response type is ComicsGuessLikeGetResponse, its host is "fh", and it sets
 * no cacheNeed flag. It takes a required comic_id and fields, optional cover width, height and
 * crop, and a page_size. Unlike the other list requests here, it has no page_no, so a caller can
 * set only how many items to return. The accessors store and return values unchanged.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGuessLikeGetResponse;

/**
 * 猜你喜欢
 */
@ApiMethodField(
        method = "comics.guess.like.get",
        name = "猜你喜欢",
        intro = "通过用户查看的漫画，获得漫画列表",
        response = ComicsGuessLikeGetResponse.class,
        host = "fh"
)
public class ComicsGuessLikeGet extends MethodBase implements Method {


    @Override
    public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

    /**
     * 漫画ID
     */
    @ApiField(
            name = "comic_id",
            type = Integer.class,
            intro = "漫画id",
            isMust = true,
            defaultVal = "",
            demo = ""
    )
    Integer comic_id;

    /**
     * Required, with default "id,title". getFields returns null when it was never set, unlike the
     * ComicsGet getter, which turns null into "".
     */
    @ApiField(
            name = "fields",
            type = String.class,
            intro = "可以被显示的字段",
            isMust = true ,
            defaultVal = "id,title",
            demo = "id,title"
    )
    String fields;


    /**
     * 图宽
     */
    @ApiField(
            name = "cover_w",
            type = Integer.class,
            intro = "封面宽度",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer cover_w;

    /**
     * 图高
     */
    @ApiField(
            name = "cover_h",
            type = Integer.class,
            intro = "封面高度",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer cover_h;

    /**
     * 图是否裁减
     */
    @ApiField(
            name = "cover_c",
            type = Integer.class,
            intro = "封面是否裁减",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer cover_c;

    /**
     * Optional with an empty default. With no page_no in this bean, it sets the only limit on the
     * list size.
     */
    @ApiField(
            name = "page_size",
            type = Integer.class,
            intro = "每页多少条",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer page_size;

    /**
     * Returns the comic the guess is based on. Null means it was never set, even though the
     * parameter is required.
     */
    public Integer getComic_id() {
        return comic_id;
    }

    public void setComic_id(Integer comic_id) {
        this.comic_id = comic_id;
    }

    public String getFields() {
        return fields;
    }

    public Integer getCover_w() {
        return cover_w;
    }

    public void setCover_w(Integer cover_w) {
        this.cover_w = cover_w;
    }

    public Integer getCover_h() {
        return cover_h;
    }

    public void setCover_h(Integer cover_h) {
        this.cover_h = cover_h;
    }

    /**
     * cover_c is the crop flag that goes with cover_w and cover_h. All three pass through
     * unchanged.
     */
    public Integer getCover_c() {
        return cover_c;
    }

    public void setCover_c(Integer cover_c) {
        this.cover_c = cover_c;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }


    /**
     * Returns null when unset, because this class applies no default page size.
     */
    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

}
