/*
 * Request bean for pay.order.add, marked mustlogin. It has three optional ways to name what is
 * ordered, and MethodBase builds a PayOrderAddResponse from the annotation.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PayOrderAddResponse;

/**
 * Makes an order of a magazine, of comic chapters or of a visual for the signed-in user.
 */
@ApiMethodField(method = "pay.order.add", name = "生成订单", intro = "生成订单,杂志、漫画章节、视觉三选一", response = PayOrderAddResponse.class, host = "fh", mustlogin = true)
public class PayOrderAdd extends MethodBase implements Method {
    /**
     * The intro says exactly one of mag_id, comic_chapter_ids and visual_id is chosen. All three
     * are optional, and nothing in the bean enforces the choice.
     */
    @ApiField(name = "mag_id", type = Integer.class, intro = "杂志编号ID")
    Integer mag_id;
    /**
     * Comma-separated chapter IDs, as in "1,2,3", so one order can cover several chapters.
     */
    @ApiField(name = "comic_chapter_ids", type = String.class, intro = "漫画章节ID", demo = "1,2,3")
    String comic_chapter_ids;
    @ApiField(name = "visual_id", type = Integer.class, intro = "视觉编号ID")
    Integer visual_id;

    @Override
    public ApiType getApiType() {
        return ApiType.getTypePay();
    }

    public Integer getMag_id() {
        return mag_id;
    }

    public void setMag_id(Integer mag_id) {
        this.mag_id = mag_id;
    }

    public String getComic_chapter_ids() {
        return comic_chapter_ids;
    }

    public void setComic_chapter_ids(String comic_chapter_ids) {
        this.comic_chapter_ids = comic_chapter_ids;
    }

    public Integer getVisual_id() {
        return visual_id;
    }

    public void setVisual_id(Integer visual_id) {
        this.visual_id = visual_id;
    }
}
