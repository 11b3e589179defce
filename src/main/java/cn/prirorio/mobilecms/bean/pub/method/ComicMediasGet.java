/*
 * Describes the request for comic.medias.get, which returns media file records for a whole comic
 * or for selected chapters. comic_id is required and comic_chapter_ids narrows the result to
 * chapters. Unlike the other comic methods here, getApiType reports the effect category. The
 * accessors only store values.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicMediasGetResponse;

@ApiMethodField(method = "comic.medias.get", intro = "通过整本或章节信息,可以过滤获得需要的多媒体文件信息", name = "获得多媒体文件列表", response = ComicMediasGetResponse.class, host = "fh")
public class ComicMediasGet extends MethodBase implements Method {
    @ApiField(isMust = true, demo = "id,title", intro = "可以被显示的字段", defaultVal = "id,title", name = "fields", type = String.class)
    String fields;
    /**
     * Required with no default, so every request must name the comic whose media files are wanted.
     */
    @ApiField(isMust = true, demo = "", intro = "漫画ID", defaultVal = "", name = "comic_id", type = Integer.class)
    Integer comic_id;
    /**
     * Optional comma-separated chapter ids such as "1,2,3". The text is stored as given and is not
     * split in this class.
     */
    @ApiField(isMust = false, demo = "1,2,3", intro = "多个章节编号,逗号分割", defaultVal = "", name = "comic_chapter_ids", type = String.class)
    String comic_chapter_ids;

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

    public String getComic_chapter_ids() {
        return comic_chapter_ids;
    }

    public void setComic_chapter_ids(String comic_chapter_ids) {
        this.comic_chapter_ids = comic_chapter_ids;
    }
}
