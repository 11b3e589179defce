/*
 * Declares the parameters of comic.read.get, which returns the logged-in user's reading records
 * one page at a time. fields selects which record attributes are returned, defaulting to id and
 * title, while page_size and page_no choose the page. It shares the favorites ApiType used by
 * comic.read.add and comic.reads.add.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicReadGetResponse;

/**
 * 阅读记录获得接口
 */
@ApiMethodField(host = "fh",
        intro = "获得阅读记录",
        method = "comic.read.get", name = "在得漫画阅读记录",
        response = ComicReadGetResponse.class,
        mustlogin = true
)
public class ComicReadGet extends MethodBase implements Method {

    /**
     * 可以显示的字段
     */
    @ApiField(name = "fields", type = String.class, isMust = true, intro = "可以被显示的字段",
            defaultVal = "id,title")
    String fields;

    /**
     * page_size defaults to 10 and page_no defaults to 1. Page numbers start at 1 according to the
     * page_no description, so a request that omits both asks for the first page of ten records.
     */
    @ApiField(name = "page_size", type = Integer.class, intro = "每页多少条", defaultVal = "10")
    Integer page_size;

    @ApiField(name = "page_no",  type = Integer.class, intro = "查看第几页,默认为1", defaultVal = "1")
    Integer page_no;

    /**
     * Uses the favorites category, the same as the methods that write reading records.
     */
    @Override
    public ApiType getApiType() {
        return ApiType.getTypeFavorites();
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }


    public Integer getPage_no() {
        return page_no;
    }

    public void setPage_no(Integer page_no) {
        this.page_no = page_no;
    }
}
