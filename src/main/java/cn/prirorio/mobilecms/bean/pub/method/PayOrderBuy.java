/*
 * Request bean for pay.order.buy, marked mustlogin. Version 1 pays an existing order by ID;
 * version 2 buys listed chapters or magazines directly. MethodBase builds a PayOrderBuyResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PayOrderBuyResponse;

/**
 * Pays an order (version 1), or buys chapters or magazines with the user's coin (version 2).
 */
@ApiMethodField(method = "pay.order.buy", name = "购买", intro = "支付订单,2.0直接购买章节或杂志", response = PayOrderBuyResponse.class, host = "fh", mustlogin = true)
public class PayOrderBuy extends MethodBase implements Method {
    /**
     * The intro marks this parameter as dropped in version 2.0, the default v in getBaseFields.
     */
    @ApiField(name = "order_id", type = Integer.class, intro = "订单编号,2.0取消", demo = "2")
    Integer order_id;
    /**
     * The key is sent exactly as "comic_chapters_ids", which differs from comic_chapter_ids in
     * PayOrderAdd. The value is comma-separated IDs.
     */
    @ApiField(name = "comic_chapters_ids", type = String.class, intro = "购买漫画章节列表.用逗号,分割", demo = "2")
    String comic_chapters_ids;
    /**
     * Comma-separated magazine IDs for a direct purchase.
     */
    @ApiField(name = "mag_ids", type = String.class, intro = "购买杂志列表.用逗号,分割", demo = "2")
    String mag_ids;

    @Override
    public ApiType getApiType() {
        return ApiType.getTypePay();
    }

    public Integer getOrder_id() {
        return order_id;
    }

    public void setOrder_id(Integer order_id) {
        this.order_id = order_id;
    }

    public String getComic_chapters_ids() {
        return comic_chapters_ids;
    }

    public void setComic_chapters_ids(String comic_chapters_ids) {
        this.comic_chapters_ids = comic_chapters_ids;
    }

    public String getMag_ids() {
        return mag_ids;
    }

    public void setMag_ids(String mag_ids) {
        this.mag_ids = mag_ids;
    }
}
