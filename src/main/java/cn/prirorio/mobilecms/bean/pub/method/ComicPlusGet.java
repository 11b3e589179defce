/*
 * Describes the request parameters of the comic.plus.get API method, which returns one comic with
 * its chapters, single pages, shots and frame effects in one response. The method's name text
 * recommends it for whole-book download and warns the data can exceed 1M; for online reading it
 * points to the separate endpoints. The class annotation names the method, its response class
 * ComicPlusGetResponse and its host. Each ApiField-annotated field declares one request parameter
 * by name, type, required flag, demo and default. Values go in through the setters and come out
 * through the getters, and the only logic the class has is reporting its ApiType.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicPlusGetResponse;

/**
 *此接口加入了漫画的各种属性
 */
@ApiMethodField(intro = "获得漫画,增加了效果属性的获取,<br/>漫画属性:id,title," +
        "desc,pub_time,is_free,cover,point,update_time,point_number,vol,comment_count,price,<br/>" +
        "is_over,author,price_chapter,is_recommend,comic_chapters<br/>章节属性:id,title,author,page_total,vol,comic_details<br/>" +
        "单页属性:id,img,thumb,comic_chapter_id,frame,shots<br/>分镜头属性:id,detail_id,x,y," +
        "x2,y2,w,h,frame<br/>frame属性:id,shot_id,video_id,sound_id,music_id," +
        "effect_id,level,switcher_id",
        method = "comic.plus.get", name = "获得漫画,增强型(适合整本下载,数据量就可能大于1M),在线阅读建议使用分开的接口",
        response = ComicPlusGetResponse.class,host="fh")
public class ComicPlusGet extends MethodBase implements Method {

    /**
     * 编号ID
     */
    @ApiField(name = "comic_id", type = Integer.class, isMust = true, intro = "漫画ID",
            demo = "75", defaultVal = "")
    Integer comic_id;

    /**
     * Optional and kept as the raw comma-separated text, such as "1,2,3". Nothing in this class
     * splits or checks it, so turning it into chapter ids happens wherever the request is handled.
     */
    @ApiField(name = "comic_chapter_ids", type = String.class, isMust = false, intro = "章节ID,多个,逗号分割",
            demo = "1,2,3", defaultVal = "")
    String comic_chapter_ids;

    /**
     * 可以显示的字段
     */
    @ApiField(name = "fields", type = String.class, isMust = true, intro = "可以被显示的字段",
            demo = "id,img,thumb,name,shots,detail_id,frame,music_id,shot_id,level,comic_detail_id",
            defaultVal = "comic_chapters,comic_chapter_id,comic_details,id,img,thumb,name,shots,detail_id,frame,music_id,shot_id,level,comic_detail_id")
    String fields;

    /**
     * Width, height and crop flag for the chapter cover image. All three are optional with an
     * empty default, so each stays null when the client omits it. The crop flag is an Integer, not
     * a Boolean.
     */
    @ApiField(name = "chapter_cover_w", type = Integer.class, isMust = false, intro = "图宽", demo = "", defaultVal = "")
    Integer chapter_cover_w;

    @ApiField(name = "chapter_cover_h", type = Integer.class, isMust = false, intro = "图高", demo = "", defaultVal = "")
    Integer chapter_cover_h;

    @ApiField(name = "chapter_cover_c", type = Integer.class, isMust = false, intro = "图是否裁减", demo = "", defaultVal = "")
    Integer chapter_cover_c;


    /**
     * Same width, height and crop trio as the chapter cover, but applied to the thumbnail of each
     * single page.
     */
    @ApiField(name = "thumb_w", type = Integer.class, isMust = false, intro = "单页的缩略图宽", demo = "", defaultVal = "")
    Integer thumb_w;

    @ApiField(name = "thumb_h", type = Integer.class, isMust = false, intro = "单页的缩略图高", demo = "", defaultVal = "")
    Integer thumb_h;

    @ApiField(name = "thumb_c", type = Integer.class, isMust = false, intro = "单页的缩略图是否裁减", demo = "", defaultVal = "")
    Integer thumb_c;


    /**
     * Classed as an article-type API, the same category returned by comic.resource.get and
     * comic.share.link.get.
     */
    @Override
    public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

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

    /**
     * The default for fields also names comic_chapters, comic_chapter_id and comic_details, which
     * the demo value leaves out. comic_chapters and comic_details are the nested attributes that
     * the method intro lists for the comic and for each chapter.
     */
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
