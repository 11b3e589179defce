/*
 * Declares the parameters of the deprecated comic.point.add method, which gives a comic a score
 * and requires a logged-in caller. Its annotation notes that version 2.0 dropped scoring in favour
 * of an upvote, which comic.recommend.add provides. Besides the two ApiField-annotated fields, it
 * overrides getMethodFields to hand back a map of field descriptions it builds itself, and it
 * reports a transaction-type ApiType.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.response.ComicPointAddResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * @deprecated
 */
@ApiMethodField(host = "fh",
        intro = "给漫画评分,2.0不再有评分,改用顶",
        method = "comic.point.add", name = "给漫画评分,2.0取消",
        response = ComicPointAddResponse.class,
        mustlogin = true
)
public class ComicPointAdd extends MethodBase implements Method {
    /** The client (FengHuiApi) sends the bean's ApiField fields; the server reads getMethodFields(). */
    @ApiField(name = "comic_id", type = Integer.class, intro = "漫画ID")
    Integer comic_id;
    /**
     * The annotation on point gives no range. The 1-to-10 rule appears only as description text in
     * getMethodFields, and nothing here enforces it.
     */
    @ApiField(name = "point", type = Integer.class, intro = "分数")
    Integer point;

    @Override
    public ApiType getApiType() {
        return ApiType.getTypeTrans();
    }

    @Override
    public Map<String, Field> getMethodFields() {
        // The map is built on the first call and stored in the inherited apiFields, and every
        // later call returns that same instance. Its keys match the ApiField names, so both
        // descriptions refer to the same parameters.
        if (apiFields == null) {
            apiFields = new HashMap<String, Field>();
            apiFields.put("comic_id", Field.initObject("comic_id", "", "漫画ID", Integer.class, "", true));
            apiFields.put("point", Field.initObject("point", "", "分数", Integer.class, "1到10之间评分", true));
        }
        return apiFields;
    }

    public Integer getComic_id() {
        return comic_id;
    }

    public void setComic_id(Integer comic_id) {
        this.comic_id = comic_id;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }
}
