/*
 * Declares the parameters of comic.shot.frames.get, which returns the effect scene of every shot
 * in a comic, including shots that have no effect added. Because of that, the intro warns the data
 * is somewhat large and points to comic.frames.get for callers that care about size. The intro
 * also says some data is merged together and so cannot return an id. fields picks the frame
 * attributes, comic_id is required, and chapters can be narrowed by one id or a list. The
 * annotation enables caching.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotFramesGetResponse;

/**
 * 返回指定漫画ID的所有效果
 */
@ApiMethodField(host = "fh",
        intro = "这个接口会获得所有特效,即使没加特效也会有id,数据略大,有数据大小要求的建议参考comic.frames.get接口,因为部分数据是合成的,所以无法返回id"
        ,method = "comic.shot.frames.get", name = "获得分镜头特效的场景,场景中包含特效内容"
        ,response = ComicShotFramesGetResponse.class,cacheNeed = true
)
public class ComicShotFramesGet extends MethodBase implements Method {

    /**
     * 可以显示的字段
     */
    @ApiField(name = "fields", type = String.class, isMust = true, intro = "可以被显示的字段",
            demo = "shot_id,effect_id,sound_id,music_id",
            defaultVal = "shot_id,effect_id,sound_id,music_id")
    String fields;

    /**
     * 编号ID
     */
    @ApiField(name = "comic_id", type = Integer.class, isMust = true, intro = "编号ID",
            demo = "",
            defaultVal = "")
    Integer comic_id;

    /**
     * comic_chapter_id narrows the result to one chapter. The comma-separated comic_chapter_ids
     * below is the version 2.0 form for several chapters. Both are optional, and this class does
     * not decide which one wins if both are sent.
     */
    @ApiField(name = "comic_chapter_id", type = Integer.class, isMust = false, intro = "章节编号ID",
            demo = "",
            defaultVal = "")
    Integer comic_chapter_id;

    @ApiField(name = "comic_chapter_ids", type = String.class, isMust = false, intro = "多个章节编号ID,2.0支持",
            demo = "",
            defaultVal = "")
    String comic_chapter_ids;


    /**
     * This is the only method shown that reports the effect ApiType, which sets it apart from the
     * article-type comic lookups.
     */
    @Override
    public ApiType getApiType() {
        return ApiType.getTypeEffect();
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

    public Integer getComic_chapter_id() {
        return comic_chapter_id;
    }

    public void setComic_chapter_id(Integer comic_chapter_id) {
        this.comic_chapter_id = comic_chapter_id;
    }

    public String getComic_chapter_ids() {
        return comic_chapter_ids;
    }

    public void setComic_chapter_ids(String comic_chapter_ids) {
        this.comic_chapter_ids = comic_chapter_ids;
    }
}
