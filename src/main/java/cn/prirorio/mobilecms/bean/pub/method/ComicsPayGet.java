/*
 * Describes the comics.pay.get request, which per its intro lists comics the user has partly
 * bought. Its response type is ComicsPayGetResponse and its host is "fh". It is the only bean in
 * this document whose annotation sets mustlogin = true, and it declares no user parameter of its
 * own, unlike ComicUnpaidChaptersGet. It takes a required fields list, optional page_size and
 * page_no, and optional cover width, height and crop. All accessors store and return values
 * unchanged.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicsPayGetResponse;

/**
 * 已购买的列表
 */
@ApiMethodField(
        method = "comics.pay.get",
        name = "已购买的列表,部分购买!",
        intro = "部分购买过漫画的列表",
        response = ComicsPayGetResponse.class,
        mustlogin = true,
        host = "fh"
)
public class ComicsPayGet extends MethodBase implements Method {

    @Override
    public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

    /**
     * Required, with default "id,title". As in most beans here, getFields returns null when the
     * field was never set.
     */
    @ApiField(
            name = "fields",
            type = String.class,
            intro = "可以被显示的字段",
            isMust = true ,
            defaultVal = "id,title",
            demo = "id,title"
    )
    String fields;

    /**
     * page_size and page_no are both optional with empty defaults, so both stay null until a
     * setter is called.
     */
    @ApiField(
            name = "page_size",
            type = Integer.class,
            intro = "每页多少条",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer page_size;

    @ApiField(
            name = "page_no",
            type = Integer.class,
            intro = "当前第几页",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer page_no;

    /**
     * 图宽
     */
    @ApiField(
            name = "cover_w",
            type = Integer.class,
            intro = "封面宽度",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer cover_w;

    /**
     * 图高
     */
    @ApiField(
            name = "cover_h",
            type = Integer.class,
            intro = "封面高度",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer cover_h;

    /**
     * 图是否裁减
     */
    @ApiField(
            name = "cover_c",
            type = Integer.class,
            intro = "封面是否裁减",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer cover_c;

    public String getFields() {
        return fields;
    }

    public Integer getCover_w() {
        return cover_w;
    }

    public void setCover_w(Integer cover_w) {
        this.cover_w = cover_w;
    }

    public Integer getCover_h() {
        return cover_h;
    }

    public void setCover_h(Integer cover_h) {
        this.cover_h = cover_h;
    }

    /**
     * The crop flag goes together with cover_w and cover_h, and each is null unless set.
     */
    public Integer getCover_c() {
        return cover_c;
    }

    public void setCover_c(Integer cover_c) {
        this.cover_c = cover_c;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    /**
     * Returns the stored page number. No default of 1 is applied here, unlike the annotation in
     * ComicUnpaidChaptersGet.
     */
    public Integer getPage_no() {
        return page_no;
    }

    public void setPage_no(Integer page_no) {
        this.page_no = page_no;
    }

    public Integer getPage_size() {
        return page_size;
    }

    /**
     * Stores the page size as given, with no range check, so null, zero or negative values pass
     * through unchanged.
     */
    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }
}
