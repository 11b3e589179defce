/*
 * Copies a bean.Effect entity's id, key and title into this API view object, then hands it to the
 * field filter with the requested field list. Any other source type is only logged and leaves the
 * object unchanged.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(
        intro = "特殊效果,比如抖动,摇晃.可以定义关键字.特效场景中会带有id,通过id可以参照特效内容知道是什么效果.",
        name = "特效",
        host="all"
)
public class Effect implements Bean ,Serializable {

    @ApiField(name = "id", intro = "ID", demo = "12")
    private Integer id;

    @ApiField(name = "key", intro = "特效的关键词", demo = "show")
    private String key;

    @ApiField(name = "title", intro = "特效的名字,正式使用时可以不用选择输出", demo = "抖动")
    private String title;


    @Override
    public <T> void addObjectData(T obj, String fields) {
        // The class comparison is exact, so a subclass of the entity falls to the log branch. All
        // three setters run before the filter, so the filter sees the copied values.
        if (obj.getClass() == cn.prirorio.mobilecms.bean.Effect.class) {
            cn.prirorio.mobilecms.bean.Effect objc = (cn.prirorio.mobilecms.bean.Effect) obj;
            this.setId(objc.getId());
            this.setTitle(objc.getTitle());
            this.setKey(objc.getKey());
            FieldFilterUtil.filter(this, fields);
        } else {
            Logger.getLogger(this.getClass().getName()).info("只支持Comment对象");
        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
