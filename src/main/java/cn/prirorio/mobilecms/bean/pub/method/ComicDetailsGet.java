/*
 * Describes the request parameters of the comic.details.get API method, which lists the page
 * contents of a comic. Each parameter is a package-private field with an @ApiField annotation that
 * gives its wire name, required flag, default, demo value and declared type. The class-level
 * @ApiMethodField names the method, the response class ComicDetailsGetResponse and the host. The
 * getters and setters only read and write those fields and do no parsing, checking or defaulting,
 * so any parameter that is never set stays null.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsGetResponse;

/**
 * No mustlogin or cacheNeed attribute is given here, so both take whatever defaults ApiMethodField
 * declares. ComicDetailsPlusGet sets cacheNeed to true.
 */
@ApiMethodField(method = "comic.details.get", intro = "获得漫画页内容", name = "获得漫画页内容列表", response = ComicDetailsGetResponse.class, host = "fh")
public class ComicDetailsGet extends MethodBase implements Method {
    /**
     * A comma-separated list of the columns to return. The declared default
     * "id,img,thumb,img_w,img_h" adds the image width and height to the demo list.
     */
    @ApiField(isMust = true, demo = "id,img,thumb", intro = "可以被显示的字段", defaultVal = "id,img,thumb,img_w,img_h", name = "fields", type = String.class)
    String fields;
    /**
     * page_no and page_size are optional and default to 1 and 10, so a request with neither asks
     * for the first page of ten rows.
     */
    @ApiField(isMust = false, demo = "1", intro = "当前第几页", defaultVal = "1", name = "page_no", type = Integer.class)
    Integer page_no;
    @ApiField(isMust = false, demo = "10", intro = "每页多少条", defaultVal = "10", name = "page_size", type = Integer.class)
    Integer page_size;

    @ApiField(isMust = false, demo = "10", intro = "漫画ID", defaultVal = "", name = "comic_id", type = Integer.class)
    Integer comic_id;
    /**
     * Both id lists are held as raw comma-separated text such as "10,20,30", and nothing in this
     * class splits them or checks their contents.
     */
    @ApiField(isMust = false, demo = "10,20,30",
            intro = "漫画ID,多个,用逗号分割", defaultVal = "", name = "comic_chapter_ids", type = String.class)
    String comic_chapter_ids;
    @ApiField(isMust = false, demo = "10,1,2",
            intro = "漫画ID,多个", defaultVal = "", name = "comic_ids", type = String.class)
    String comic_ids;
    /**
     * The intro lists the creation-form codes as 0 for multi-panel, 1 for four-panel, 2 for
     * picture book and 3 for illustration, and points to comic.cats.get for the full set.
     */
    @ApiField(isMust = false, demo = "",
            intro = "创作形式,参照comic.cats.get " +
                    "比如,0多格,1四格,2绘本,3插画." +
                    "2.0支持", defaultVal = "", name = "cat_form", type =
            Integer.class)
    String cat_form;
    /**
     * thumb_w, thumb_h and thumb_c are optional with empty defaults. thumb_c is described as
     * whether the thumbnail is cropped.
     */
    @ApiField(isMust = false, demo = "",
            intro = "缩略图宽", defaultVal = "", name = "thumb_w", type = Integer.class)
    Integer thumb_w;
    @ApiField(isMust = false, demo = "",
            intro = "缩略图高", defaultVal = "", name = "thumb_h", type = Integer.class)
    Integer thumb_h;
    @ApiField(isMust = false, demo = "",
            intro = "缩略图是否裁减", defaultVal = "", name = "thumb_c", type = Integer.class)
    Integer thumb_c;
    /**
     * Takes "column:direction" pairs, for example chapter_time:desc to sort by chapter update or
     * favorite_count:desc to sort by favorites. Per the intro, leaving it empty gives per-volume
     * output, and id:desc gives overall output ordered by update.
     */
    @ApiField(isMust = false, demo = "默认不填写id:desc,编辑推荐：editer:desc, 章节更新排序：chapter_time:desc, 评论数: comment_count:desc, 收藏数:favorite_count:desc, 人气:popular_value:desc, 点击:hit_count",
            intro = "排序,按本输出不填写, 整体按更新输出写id:desc,",
            defaultVal = "",
            name = "order_by", type = String.class)
    String order_by;

    /**
     * Reports the article category, the same one ComicGet and ComicDetailsPlusGet return.
     */
    @Override
    public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

    public Integer getThumb_w() {
        return thumb_w;
    }

    public void setThumb_w(Integer thumb_w) {
        this.thumb_w = thumb_w;
    }

    public Integer getThumb_h() {
        return thumb_h;
    }

    public void setThumb_h(Integer thumb_h) {
        this.thumb_h = thumb_h;
    }

    public Integer getThumb_c() {
        return thumb_c;
    }

    public void setThumb_c(Integer thumb_c) {
        this.thumb_c = thumb_c;
    }

    public String getComic_ids() {
        return comic_ids;
    }

    public void setComic_ids(String comic_ids) {
        this.comic_ids = comic_ids;
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public Integer getPage_no() {
        return page_no;
    }

    public void setPage_no(Integer page_no) {
        this.page_no = page_no;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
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

    public String getCat_form() {
        return cat_form;
    }

    public void setCat_form(String cat_form) {
        this.cat_form = cat_form;
    }

    public String getOrder_by() {
        return order_by;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }
}
