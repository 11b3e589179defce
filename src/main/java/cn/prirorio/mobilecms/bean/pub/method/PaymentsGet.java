/*
 * Request bean for payments.get, marked mustlogin. It carries paging, a time window and a status
 * filter, and MethodBase builds a PaymentsGetResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PaymentsGetResponse;

import java.util.Date;

/**
 * The signed-in user's top-ups, newest first, a page at a time.
 */
@ApiMethodField(method = "payments.get", name = "充值记录", intro = "获得用户充值记录", response = PaymentsGetResponse.class, host = "fh", mustlogin = true)
public class PaymentsGet extends MethodBase implements Method {
    /**
     * Has a default of "id,price,createtime" but is not marked required, unlike the fields
     * parameter of the magazine and news beans.
     */
    @ApiField(name = "fields", type = String.class, intro = "可以被显示的字段", defaultVal = "id,price,createtime")
    String fields;
    /**
     * Here the default of 1 is set as defaultVal, not only stated in the intro.
     */
    @ApiField(name = "page_no", type = Integer.class, intro = "查看第几页,默认为1", defaultVal = "1")
    Integer page_no;
    @ApiField(name = "page_size", type = Integer.class, intro = "每页多少条", defaultVal = "10")
    Integer page_size;
    /**
     * Paired with end_time to bound the records searched; either can be left null, and a null one
     * is not copied into its entry.
     */
    @ApiField(name = "begin_time", type = Date.class, intro = "开始时间")
    Date begin_time;
    @ApiField(name = "end_time", type = Date.class, intro = "结束时间")
    Date end_time;
    /**
     * Optional filter whose status values are not listed in the annotation.
     */
    @ApiField(name = "status", type = Integer.class, intro = "状态")
    Integer status;

    @Override
    public ApiType getApiType() {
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
