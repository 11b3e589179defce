/*
 * Holds the public view of a comic package: id, comic id and platform id. addObjectData copies
 * these from the persistent cn.prirorio.mobilecms.bean.ComicPackage, then FieldFilterUtil.filter
 * trims the result by the requested fields string. The @ApiClassField and @ApiField annotations
 * label the class and each property with API names and demo values.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;

@ApiClassField(name = "漫画包", intro = "漫画包", host = "fh")
public class ComicPackage implements Bean, Serializable {

    /**
     * Coupon uses the same value; Java only needs it to stay stable within this one class for
     * serialized forms to remain compatible.
     */
    private static final long serialVersionUID = 7847220324122744743L;

    @ApiField(name = "id", intro = "包编号", demo = "1")
    private Integer id;

    @ApiField(name = "comic_id", intro = "漫画编号", demo = "")
    private Integer comicId;

    @ApiField(name = "platform_id", intro = "平台编号", demo = "")
    private Integer platformId;

    /**
     * Copies id, comic id and platform id from an exact cn.prirorio.mobilecms.bean.ComicPackage. A
     * subclass instance does not match, so it is ignored and every field stays null. A null obj
     * throws on getClass().
     */
    @Override
    public <T> void addObjectData(T obj, String fields) {

	if (obj.getClass() == cn.prirorio.mobilecms.bean.ComicPackage.class) {
	    cn.prirorio.mobilecms.bean.ComicPackage objc = ((cn.prirorio.mobilecms.bean.ComicPackage) obj);
	    this.id = objc.getId();
	    this.comicId = objc.getComicId();
	    this.platformId = objc.getPlatformId();
	    // Filtering runs after all three assignments, so it works on the copied values rather than
	    // having them overwrite its result.
	    FieldFilterUtil.filter(this, fields);
	}
    }

    public Integer getId() {
	return id;
    }

    public void setId(Integer id) {
	this.id = id;
    }

    public Integer getComicId() {
	return comicId;
    }

    public void setComicId(Integer comicId) {
	this.comicId = comicId;
    }

    public Integer getPlatformId() {
	return platformId;
    }

    public void setPlatformId(Integer platformId) {
	this.platformId = platformId;
    }
}
