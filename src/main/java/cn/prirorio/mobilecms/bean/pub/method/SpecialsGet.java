/*
 * Request bean for specials.get, holding paging and a category filter; MethodBase builds a
 * SpecialsGetResponse from the annotation.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.SpecialsGetResponse;

/**
 * The specials (专题), newest first, a page at a time.
 */
@ApiMethodField(method = "specials.get", name = "专题列表", intro = "获得专题列表,可按类别过滤", response = SpecialsGetResponse.class, host = "fh")
public class SpecialsGet extends MethodBase implements Method {
    /**
     * Required. The default covers the whole set, id, title, img, img2, intro, link_url, kind and
     * pub_time, while the demo asks only for id, title and img.
     */
    @ApiField(name = "fields", type = String.class, intro = "可以被显示的字段", isMust = true, defaultVal = "id,title,img,img2,intro,link_url,kind,pub_time", demo = "id,title,img")
    String fields;
    @ApiField(name = "page_no", type = Integer.class, intro = "当前第几页", defaultVal = "1", demo = "1")
    Integer page_no;
    @ApiField(name = "page_size", type = Integer.class, intro = "每页多少条", defaultVal = "10", demo = "10")
    Integer page_size;
    /**
     * Left null, the value is not copied into its entry, and the intro says the list then covers
     * every category.
     */
    @ApiField(name = "kind", type = Integer.class, intro = "专题类别,不填写为全部", defaultVal = "", demo = "1")
    Integer kind;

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

    public Integer getPage_no() {
        return page_no;
    }

    public void setPage_no(Integer page_no) {
        this.page_no = page_no;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }
}
