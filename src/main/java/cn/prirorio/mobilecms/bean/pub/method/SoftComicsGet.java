/*
 * Request bean for soft.comics.get, holding only paging; MethodBase builds a SoftComicsGetResponse
 * from the annotation.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.SoftComicsGetResponse;

/**
 * The comics the app's store page recommends, a page at a time.
 */
@ApiMethodField(method = "soft.comics.get", name = "推荐漫画", intro = "应用推荐的漫画列表", response = SoftComicsGetResponse.class, host = "fh")
public class SoftComicsGet extends MethodBase implements Method {
    /**
     * The default and demo are both "1".
     */
    @ApiField(name = "page_no", intro = "页码", demo = "1", defaultVal = "1", type = Integer.class)
    Integer page_no;
    /**
     * The default of 20 is twice the 10 used by most of the other paged beans here.
     */
    @ApiField(name = "page_size", intro = "每页数量", demo = "20", defaultVal = "20", type = Integer.class)
    Integer page_size;

    @Override
    public ApiType getApiType() {
        return ApiType.getTypeArticle();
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
