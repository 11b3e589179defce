/*
 * Builds the public cool-image/visual item from either a Detail or a VComicWallpaper. For a
 * Detail, the thumbnail address serves as both img and thumb, and the description is passed
 * through HtmlFilter. For a wallpaper, the image path is prefixed with two directory levels taken
 * from the MD5 of the id. Each supported branch finishes with FieldFilterUtil.filter on the
 * requested fields.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.VComicWallpaper;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.HtmlFilter;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(host = "all",name="Cool图/视觉",intro = "锋绘杂志中的酷图/看天下中的视觉",thumbs = "coolimg:img;coolthumb:thumb",imgPath = "wallpaper")
public class Visual implements Bean, Serializable {

    @ApiField(name = "title",demo = "神兽A",intro = "图片标题")
    String title;

    @ApiField(name = "img",demo = "http://w.jpg",intro = "主图地址,形状为横条")
    private String img;

    @ApiField(name = "desc",demo = "这是一个神兽",intro = "图片介绍")
    private String desc;

    @ApiField(name = "id",demo = "123",intro = "酷图ID")
    private Integer id;

    @ApiField(name = "thumb",demo = "http://w.jpg",intro = "缩略图")
    private String thumb;

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setDesc(String desc) {

        this.desc = desc;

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

    @Override
    public <T> void addObjectData(T obj, String fields) {
        // Classes are compared with ==, so subclasses of Detail or VComicWallpaper fall into the
        // logging branch; a null obj throws NullPointerException.
        if (obj.getClass() == Detail.class) {
            this.id = ((Detail) obj).getId();
            this.title = ((Detail) obj).getTitle();
            this.img = ((Detail) obj).getThumb();
            this.thumb = ((Detail) obj).getThumb();
            this.desc = ((Detail) obj).getDesc();
            // The null check means HtmlFilter.htmlTagFilter is only called on an actual
            // description, with an empty string as its first argument.
            if (this.desc != null) {
                this.desc = HtmlFilter.htmlTagFilter("", this.desc);
            }
            FieldFilterUtil.filter(this, fields);
        } else if (obj.getClass() == VComicWallpaper.class) {

            VComicWallpaper objc = (VComicWallpaper) obj;
            this.id = objc.getId();
            this.title = objc.getTitle();
            this.desc = objc.getDescription();
            // storage path derived from the md5 of the id: "ab/cd/"
            String md5id = FormatText.Md5(this.id + "");
            // The id is hashed as its decimal string, so a null id is hashed as the text null, and
            // the first four hex characters form the two directory levels.
            String md5path = md5id.substring(0, 2) + "/" + md5id.substring(2, 4) + "/";
            // img and thumb both get the same phone1 file under that prefix, so the two addresses
            // are always equal for wallpapers.
            this.img = (md5path + objc.getPhone1());
            this.thumb = (md5path + objc.getPhone1());
            FieldFilterUtil.filter(this, fields);
        } else {
            Logger.getLogger(this.getClass().getName()).info("只支持Detail对象");
        }
    }


}
