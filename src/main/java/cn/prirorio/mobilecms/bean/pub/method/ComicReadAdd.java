/*
 * Declares the parameters of comic.read.add, which records one reading event (comic, chapter and
 * platform) for a logged-in user. All three parameters are optional and stay null when omitted. It
 * shares the favorites ApiType with the other reading-record methods.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicReadAddResponse;

@ApiMethodField(host = "fh",
        intro = "增加阅读记录",
        method = "comic.read.add", name = "增加阅读记录",
        response = ComicReadAddResponse.class,
        mustlogin = true
)
public class ComicReadAdd extends MethodBase implements Method {

    @ApiField(name = "comic_id", type = Integer.class, isMust = false, intro = "漫画id")
    Integer comic_id;

    @ApiField(name = "chapter_id", type = Integer.class, isMust = false, intro = "章节id")
    Integer chapter_id;

    /**
     * The platform codes come from the annotation text: 0 android, 1 iphone, 2 ipad, 3 winphone, 4
     * html5, 5 website. The value is stored as a plain Integer and is not checked against that
     * range here.
     */
    @ApiField(name = "platform", type = Integer.class, isMust = false, intro = "平台 0:android,1:iphone,2:ipad,3:winphone,4:html5,5:网站")
    Integer platform;


    @Override
    public ApiType getApiType() {
        return ApiType.getTypeFavorites();
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public Integer getComic_id() {
        return comic_id;
    }

    public void setComic_id(Integer comic_id) {
        this.comic_id = comic_id;
    }

    public Integer getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(Integer chapter_id) {
        this.chapter_id = chapter_id;
    }
}
