/*
 * Describes the request parameters of comic.details.plus.get, which returns comic page contents
 * together with effect attributes such as shots, frame, music_id, shot_id and level. The layout
 * matches ComicDetailsGet: annotated package-private fields with plain accessors and no logic. It
 * differs in four ways: paging is marked required, large-image sizing (img_*) sits next to
 * thumbnail sizing (thumb_*), comics can also be selected by App Store ids, and the method is
 * flagged cacheNeed = true. getApiType reports the article category.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsPlusGetResponse;

@ApiMethodField(method = "comic.details.plus.get", intro = "获得漫画页内容,增加了效果属性的获取", name = "获得漫画页内容列表,增强型", response = ComicDetailsPlusGetResponse.class, host = "fh",cacheNeed = true)
public class ComicDetailsPlusGet extends MethodBase implements Method {
    /**
     * The default is the same as the demo, so a caller that leaves fields empty gets the page id,
     * images, name and every effect column, including comic_detail_id.
     */
    @ApiField(isMust = true, demo = "id,img,thumb,name,shots,detail_id,frame,music_id,shot_id,level,comic_detail_id", intro = "可以被显示的字段", defaultVal = "id,img,thumb,name,shots,detail_id,frame,music_id,shot_id,level,comic_detail_id", name = "fields", type = String.class)
    String fields;
    /**
     * Unlike comic.details.get, both paging parameters are marked required, yet they still declare
     * defaults of 1 and 10.
     */
    @ApiField(isMust = true, demo = "1", intro = "当前第几页", defaultVal = "1", name = "page_no", type = Integer.class)
    Integer page_no;
    @ApiField(isMust = true, demo = "10", intro = "每页多少条", defaultVal = "10", name = "page_size", type = Integer.class)
    Integer page_size;
    /**
     * comic_id sets no isMust. Instead it shares the oneMust label "a" with iapids below, which
     * ties the two selectors together.
     */
    @ApiField(demo = "75", intro = "漫画ID", defaultVal = "", name = "comic_id", type = Integer.class, oneMust = "a")
    Integer comic_id;
    @ApiField(isMust = false, demo = "", intro = "章节ID,多个,用逗号分割", defaultVal = "", name = "comic_chapter_ids", type = String.class)
    String comic_chapter_ids;

    /**
     * img_w, img_h and img_c size the large image the same way thumb_w, thumb_h and thumb_c size
     * the thumbnail, with the last of each set marking whether the image is cropped. All six are
     * optional with empty defaults.
     */
    @ApiField(isMust = false, demo = "", intro = "大图宽", defaultVal = "", name = "img_w", type = Integer.class)
    Integer img_w;
    @ApiField(isMust = false, demo = "", intro = "大图高", defaultVal = "", name = "img_h", type = Integer.class)
    Integer img_h;
    @ApiField(isMust = false, demo = "", intro = "大图是否裁减", defaultVal = "", name = "img_c", type = Integer.class)
    Integer img_c;

    @ApiField(isMust = false, demo = "", intro = "缩略图宽", defaultVal = "", name = "thumb_w", type = Integer.class)
    Integer thumb_w;
    @ApiField(isMust = false, demo = "", intro = "缩略图高", defaultVal = "", name = "thumb_h", type = Integer.class)
    Integer thumb_h;
    @ApiField(isMust = false, demo = "", intro = "缩略图是否裁减", defaultVal = "", name = "thumb_c", type = Integer.class)
    Integer thumb_c;
    /**
     * A comma-separated list of App Store identifiers used to pick comics by their store
     * information. It carries the same oneMust label "a" as comic_id.
     */
    @ApiField(demo = "", intro = "通过appstore信息获得漫画列表 多个,用逗号分割", defaultVal = "", name = "iapids", type = String.class, oneMust = "a")
    String iapids;

    /**
     * Defaults to id:desc, whereas comic.details.get leaves order_by empty.
     */
    @ApiField(isMust = false, demo = "id:desc", intro = "排序", defaultVal = "id:desc", name = "order_by", type = String.class)
    String order_by;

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

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public String getOrder_by() {
        return order_by;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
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

    public String getIapids() {
        return iapids;
    }

    public void setIapids(String iapids) {
        this.iapids = iapids;
    }

    public Integer getImg_w() {
        return img_w;
    }

    public void setImg_w(Integer img_w) {
        this.img_w = img_w;
    }

    public Integer getImg_h() {
        return img_h;
    }

    public void setImg_h(Integer img_h) {
        this.img_h = img_h;
    }

    public Integer getImg_c() {
        return img_c;
    }

    public void setImg_c(Integer img_c) {
        this.img_c = img_c;
    }
}
