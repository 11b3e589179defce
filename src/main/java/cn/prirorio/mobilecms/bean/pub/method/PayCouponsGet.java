/*
 * Request bean for pay.coupons.get, paging the user's coupons; marked mustlogin, and MethodBase
 * builds a PayCouponsGetResponse from the annotation.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PayCouponsGetResponse;

/**
 * The signed-in user's coupons, the last activated first, a page at a time.
 */
@ApiMethodField(method = "pay.coupons.get", name = "我的代金券", intro = "获得用户已使用的代金券", response = PayCouponsGetResponse.class, host = "fh", mustlogin = true)
public class PayCouponsGet extends MethodBase implements Method {
    /**
     * The default of 1 is stated only in the intro; the annotation sets no defaultVal.
     */
    @ApiField(name = "page_no", type = Integer.class, intro = "查看第几页,默认为1")
    Integer page_no;
    /**
     * Unlike page_no, the default of 10 is set as defaultVal and so passes to Field.initObject.
     */
    @ApiField(name = "page_size", type = Integer.class, intro = "每页多少条", defaultVal = "10")
    Integer page_size;

    @Override
    public ApiType getApiType() {
        return ApiType.getTypePay();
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
}
