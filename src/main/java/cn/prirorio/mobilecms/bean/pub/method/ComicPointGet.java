/*
 * Declares the single comic_id parameter of the deprecated comic.point.get method, which reads
 * back a comic's score and was dropped in 2.0 along with scoring. Like comic.point.add, it pairs
 * an ApiField-annotated field with a getMethodFields override that builds its own description map.
 * Its ApiType is the transaction type.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.response.ComicPointGetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * @deprecated
 */
@ApiMethodField(host = "fh",
        intro = "获得漫画评分,2.0不再有评分,改用顶",
        method = "comic.point.get", name = "获得漫画评分,2.0取消",
        response = ComicPointGetResponse.class)
public class ComicPointGet extends MethodBase implements Method {
    /** The client (FengHuiApi) sends the bean's ApiField fields; the server reads getMethodFields(). */
    @ApiField(name = "comic_id", type = Integer.class, intro = "漫画ID")
    Integer comic_id;

    @Override
    public ApiType getApiType() {
        return ApiType.getTypeTrans();
    }

    @Override
    public Map<String, Field> getMethodFields() {
        // The map is filled on the first call only, with a single comic_id entry, and later calls
        // return the cached map from the inherited apiFields.
        if (apiFields == null) {
            apiFields = new HashMap<String, Field>();
            apiFields.put("comic_id", Field.initObject("comic_id", "", "漫画ID", Integer.class, "", true));
        }
        return apiFields;
    }

    public Integer getComic_id() {
        return comic_id;
    }

    public void setComic_id(Integer comic_id) {
        this.comic_id = comic_id;
    }
}
