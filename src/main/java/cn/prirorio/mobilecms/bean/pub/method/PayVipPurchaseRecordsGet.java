/*
 * Request bean for pay.vip.purchase.records.get, marked mustlogin, with chapter and comic ID
 * filters. MethodBase builds a PayVipPurchaseRecordsGetResponse from the annotation.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PayVipPurchaseRecordsGetResponse;

/**
 * The signed-in user's VIP membership in force, with the chapters taken with it.
 */
@ApiMethodField(method = "pay.vip.purchase.records.get", name = "vip消费记录", intro = "获得当前vip及其消费记录", response = PayVipPurchaseRecordsGetResponse.class, host = "fh", mustlogin = true)
public class PayVipPurchaseRecordsGet extends MethodBase implements Method {
    /**
     * The demo mixes membership fields (vip_id, level, available_count) with record fields
     * (records, chapter_id, chapter_title). No annotation in this class sets isMust.
     */
    @ApiField(name = "fields", type = String.class, intro = "可以被显示的字段", demo = "vip_id,level,available_count,records,chapter_id,chapter_title")
    String fields;
    /**
     * Comma-separated, as in "1,2"; comic_ids below takes the same form.
     */
    @ApiField(name = "chapter_ids", type = String.class, intro = "章节编号,用逗号,分割", demo = "1,2")
    String chapter_ids;
    @ApiField(name = "comic_ids", type = String.class, intro = "漫画编号,用逗号,分割", demo = "1,2")
    String comic_ids;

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
