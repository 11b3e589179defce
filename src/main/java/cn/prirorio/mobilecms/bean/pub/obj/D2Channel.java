/*
 * Carries a channel record for API output: title, intro, link, type code and icon. addObjectData
 * fills it from the persistent cn.prirorio.mobilecms.bean.D2Channel, and FieldFilterUtil.filter
 * then trims it by the fields string. The class annotation names icon as the thumbnail field under
 * image path 2d.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;

@ApiClassField(name = "二维码整本", intro = "二维码整本", host = "all", imgPath = "2d", thumbs = "2dchannel:icon")
public class D2Channel implements Bean, Serializable {

    @ApiField(name = "id", intro = "ID", demo = "12")
    Integer id;

    @ApiField(name = "title", intro = "title", demo = "官方网站")
    String title;

    @ApiField(name = "intro", intro = "渠道介绍", demo = "渠道介绍")
    String intro;

    /**
     * Copied exactly as stored; no check is made on the URL's form.
     */
    @ApiField(name = "link_url", intro = "链接", demo = "http://asdfa")
    String linkUrl;

    /**
     * Per its annotation, 0 means application, 1 official and 2 carrier. Nothing here checks the
     * value, so any other number passes through unchanged.
     */
    @ApiField(name = "type", intro = "渠道类型，0:应用 1官方 2运营商", demo = "1")
    Integer type;

    @ApiField(name = "icon", intro = "渠道图标", demo = "http://awef.jpg")
    String icon;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Copies all six fields from an exact cn.prirorio.mobilecms.bean.D2Channel. Any other class,
     * subclasses included, is ignored and the fields stay null. A null obj throws on getClass().
     */
    @Override
    public <T> void addObjectData(T obj, String fields) {
        if (obj.getClass() == cn.prirorio.mobilecms.bean.D2Channel.class) {
            cn.prirorio.mobilecms.bean.D2Channel objc = (cn.prirorio.mobilecms.bean.D2Channel) obj;
            this.id = objc.getId();
            this.linkUrl = objc.getLinkUrl();
            this.type = objc.getType();
            this.icon = objc.getIcon();
            this.intro = objc.getIntro();
            this.title = objc.getTitle();
            // Filtering runs only after all six copies, so it acts on the complete object; a field
            // assigned after this line would escape it.
            FieldFilterUtil.filter(this, fields);
        }
    }
}
