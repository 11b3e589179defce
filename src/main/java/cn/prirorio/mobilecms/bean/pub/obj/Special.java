/*
 * Builds the public "special" view object from one of two source beans, VComicSpecial or
 * VComicSpecialPlus, either through the constructor or through addObjectData. addObjectData copies
 * the source values into the fields and then hands the object and the caller's field list to
 * FieldFilterUtil.filter, so the filter runs only after every field is set. The ApiField
 * annotations pair each field with its output name, a demo value and a description.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicSpecial;
import cn.prirorio.mobilecms.bean.VComicSpecialPlus;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.logging.Logger;

@ApiClassField(host = "fh", name = "专题", imgPath = "special", intro = "专题", thumbs = "src:img;src:img2")
public class Special implements Bean, Serializable {


    @ApiField(name = "kind", demo = "5", intro = "kind")
    private Integer kind;
    @ApiField(name = "id", demo = "5", intro = "id")
    private Integer id;
    @ApiField(name = "title", demo = "小纯洁专题", intro = "名称")
    private String title;
    @ApiField(name = "img", demo = "http://a.jpg", intro = "图片1")
    private String img;
    @ApiField(name = "img2", demo = "http://b.jpg", intro = "图片2")
    private String img2;
    @ApiField(name = "intro", demo = "专题介绍", intro = "专题介绍")
    private String intro;
    @ApiField(name = "link_url", demo = "链接地址", intro = "链接地址")
    private String linkUrl;

    @ApiField(name = "pub_time", demo = "2012-12-12", intro = "发布时间")
    private Date pubTime;

    public Special() {
    }

    /**
     * Copies from a VComicSpecialPlus without setting kind and without calling
     * FieldFilterUtil.filter, so an object built here keeps every copied field; a null sp throws
     * NullPointerException.
     */
    public Special(VComicSpecialPlus sp) {
        this.id = sp.getSpecialId();
        this.title = sp.getTitle();
        this.img = sp.getImg();
        this.img2 = sp.getImg2();
        this.intro = sp.getIntro();
        this.linkUrl = sp.getLinkUrl();
        this.pubTime = sp.getCreatetime();
    }

    public Date getPubTime() {
        return pubTime;
    }

    public void setPubTime(Date pubTime) {
        this.pubTime = pubTime;
    }
    /**
     * Branches on the runtime class with isAssignableFrom, so subclasses of either source bean are
     * accepted too; a null obj throws NullPointerException at getClass. An Integer is skipped
     * without a log line, while any other unsupported type is only logged, and in both cases the
     * fields stay unchanged.
     */
    @Override
    public <T> void addObjectData(T obj, String fields) {
        if (VComicSpecial.class.isAssignableFrom(obj.getClass())) {
            VComicSpecial src = (VComicSpecial) obj;
            this.id = src.getId();
            this.title = src.getName();
            // img and img2 both start from the banner so that they still have a value when no plus
            // record is attached.
            this.img = src.getBanner();
            this.img2 = src.getBanner();
            this.kind = src.getKind();
            this.pubTime = src.getPublishtime();
            // When a plus record exists, its img and img2 replace the banner even if they are
            // null, and it is the only source of intro and linkUrl; without it those two fields
            // keep their previous values.
            if (src.getPlus() != null) {
                this.intro = src.getPlus().getIntro();
                this.linkUrl = src.getPlus().getLinkUrl();
                this.img = src.getPlus().getImg();
                this.img2 = src.getPlus().getImg2();
            }
            FieldFilterUtil.filter(this,fields);
        }else if(VComicSpecialPlus.class.isAssignableFrom(obj.getClass())){
            VComicSpecialPlus src = (VComicSpecialPlus) obj;
            this.id = src.getSpecialId();
            this.title = src.getTitle();
            this.kind = src.getKind();
            this.pubTime = src.getCreatetime();
            this.intro = src.getIntro();
            this.linkUrl = src.getLinkUrl();
            this.img = src.getImg();
            this.img2 = src.getImg2();
            FieldFilterUtil.filter(this, fields);
        } else if (obj.getClass() != Integer.class) {
            Logger.getLogger(this.getClass().getName()).info("不支持" + obj.getClass().getSimpleName());
        }
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
