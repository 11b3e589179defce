/*
 * Declares the one required comic_id parameter of comic.recommend.add, which lets a logged-in user
 * upvote a comic. Its annotation says it has replaced scoring since version 2.0.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicRecommendAddResponse;

@ApiMethodField(host = "fh",
        intro = "类似顶的功能,推荐下漫画,v2.0版本开始使用",
        method = "comic.recommend.add", name = "推荐漫画,2.0采用推荐取代评分",
        response = ComicRecommendAddResponse.class,
        mustlogin = true
)
public class ComicRecommendAdd extends MethodBase implements Method {

    /**
     * 编号ID
     */
    @ApiField(name = "comic_id", type = Integer.class, isMust = true, intro = "漫画ID",
            demo = "", defaultVal = "")
    Integer comic_id;

    /**
     * Uses the transaction type, the same one returned by the point methods it replaces.
     */
    @Override
    public ApiType getApiType() {
        return ApiType.getTypeTrans();
    }

    public Integer getComic_id() {
        return comic_id;
    }

    public void setComic_id(Integer comic_id) {
        this.comic_id = comic_id;
    }
}
