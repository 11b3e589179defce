/*
 * Request bean for orders.get. It carries paging, a time window and comma-separated ID filters for
 * the user's orders or purchase records. It is marked mustlogin, and the login token travels as
 * the token entry of getBaseFields rather than as a field here. MethodBase builds an
 * OrdersGetResponse from the annotation.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.OrdersGetResponse;

import java.util.Date;

/**
 * The signed-in user's orders (version 1) or purchases (version 2), newest first, a page at a time.
 */
@ApiMethodField(method = "orders.get", name = "订单列表", intro = "查询订单列表,2.0为购买记录", response = OrdersGetResponse.class, host = "fh", mustlogin = true)
public class OrdersGet extends MethodBase implements Method {
    /**
     * None of this class's annotations sets isMust, so every parameter is optional. Including
     * "records" in the list asks for VIP consumption records as well.
     */
    @ApiField(name = "fields", type = String.class, intro = "可以被显示的字段,含records时附带vip消费记录", demo = "id,title,chapter_title,records")
    String fields;
    /**
     * The defaults of 1 and 10 appear only in the intros; neither annotation sets defaultVal.
     */
    @ApiField(name = "page_no", type = Integer.class, intro = "查看第几页,默认为1")
    Integer page_no;
    @ApiField(name = "page_size", type = Integer.class, intro = "每页多少条,默认为10")
    Integer page_size;
    /**
     * The demo shows the expected text form, a date with time to the second; this and end_time
     * together bound the search window.
     */
    @ApiField(name = "begin_time", type = Date.class, intro = "开始时间", demo = "2012-12-20 00:00:00")
    Date begin_time;
    @ApiField(name = "end_time", type = Date.class, intro = "结束时间", demo = "2012-12-20 00:00:00")
    Date end_time;
    /**
     * Comma-separated, as in "1,2"; chapter_ids and comic_ids below take the same form.
     */
    @ApiField(name = "mag_ids", type = String.class, intro = "杂志编号,用逗号,分割", demo = "1,2")
    String mag_ids;
    @ApiField(name = "chapter_ids", type = String.class, intro = "章节编号,用逗号,分割", demo = "1,2")
    String chapter_ids;
    @ApiField(name = "comic_ids", type = String.class, intro = "漫画编号,用逗号,分割", demo = "1,2")
    String comic_ids;

    @Override
    public ApiType getApiType() {
        // All the order, coupon, payment and package beans here share the pay category.
        return ApiType.getTypePay();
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

    public Date getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(Date begin_time) {
        this.begin_time = begin_time;
    }

    public Date getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Date end_time) {
        this.end_time = end_time;
    }

    public String getMag_ids() {
        return mag_ids;
    }

    public void setMag_ids(String mag_ids) {
        this.mag_ids = mag_ids;
    }

    public String getChapter_ids() {
        return chapter_ids;
    }

    public void setChapter_ids(String chapter_ids) {
        this.chapter_ids = chapter_ids;
    }

    public String getComic_ids() {
        return comic_ids;
    }

    public void setComic_ids(String comic_ids) {
        this.comic_ids = comic_ids;
    }
}
