/*
 * Represents a chapter record for API clients. addObjectData copies seven fields from
 * cn.prirorio.mobilecms.bean.D2Chapter, including magId, then FieldFilterUtil.filter applies the
 * requested fields. createtime is copied as a Date, with no conversion from epoch seconds. The
 * class annotation lists img as the thumbnail field under image path 2d.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;

@ApiClassField(name = "二维码章节", intro = "二维码章节", host = "all", imgPath = "2d", thumbs = "d2chapter:img")
public class D2Chapter implements Bean, Serializable {


    @ApiField(name = "id", intro = "ID", demo = "12")
    Integer id;


    @ApiField(name = "title", intro = "标题", demo = "12")
    String title;

    /**
     * Copied from the source's getMagId() with no lookup or check of its own.
     */
    @ApiField(name = "mag_id", intro = "mag_id", demo = "12")
    Integer magId;


    @ApiField(name = "intro", intro = "简介", demo = "简介")
    String intro;


    /**
     * Holds the image path as stored; the class-level thumbs entry points at this field.
     */
    @ApiField(name = "img", intro = "图片", demo = "http://aaa.jpg")
    String img;

    /**
     * The source already holds a Date here, so unlike Comment and Coupon no
     * seconds-to-milliseconds step is applied.
     */
    @ApiField(name = "createtime", intro = "创建时间", demo = "2012-12-12 12:12:12")
    Date createtime;


    @ApiField(name = "view_count", intro = "浏览次数", demo = "12")
    Integer viewCount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getMagId() {
        return magId;
    }

    public void setMagId(Integer magId) {
        this.magId = magId;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Only an exact cn.prirorio.mobilecms.bean.D2Chapter is copied. Other classes, subclasses
     * included, leave every field null, and a null obj throws on getClass().
     */
    @Override
    public <T> void addObjectData(T obj, String fields) {
        if ((obj.getClass() == cn.prirorio.mobilecms.bean.D2Chapter.class)) {
            cn.prirorio.mobilecms.bean.D2Chapter objc = (cn.prirorio.mobilecms.bean.D2Chapter) obj;
            this.id = objc.getId();
            this.createtime = objc.getCreatetime();
            this.intro = objc.getIntro();
            this.img = objc.getImg();
            this.magId = objc.getMagId();
            this.title = objc.getTitle();
            this.viewCount = objc.getViewCount();
            // Filtering follows the seven assignments, so it applies to the copied values.
            FieldFilterUtil.filter(this, fields);
        }
    }
}
