/*
 * Declares the parameters of comic.share.link.get, which returns the share content for a comic.
 * fields defaults to text. The annotation sets cacheNeed to false, while comic.shot.frames.get
 * sets it to true.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicShareLinkGetResponse;

@ApiMethodField(host = "fh",
        intro = "获得分享内容",
        method = "comic.share.link.get", name = "分享内容",
        response = ComicShareLinkGetResponse.class,
        cacheNeed = false)
public class ComicShareLinkGet extends MethodBase implements Method {

    /**
     * 可以显示的字段
     */
    @ApiField(name = "fields", type = String.class, isMust = true, intro = "可以被显示的字段",
            demo = "text",
            defaultVal = "text")
    String fields;

    /**
     * Unlike the comic_id parameters in the other methods shown, this one has a non-empty default
     * value in its annotation.
     */
    @ApiField(name = "comic_id", type = String.class, isMust = true, intro = "comic_id",
            defaultVal = "466")
    Integer comic_id;

    /**
     * Reports the article category, the same as the other read-only comic lookups here.
     */
    @Override
    public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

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
}
