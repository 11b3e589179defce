/*
 * Copies id, title and key from the persistence-side Switcher bean, which has the same simple name
 * and is therefore written with its full package, into this public Switcher. It then passes the
 * object and the requested field list to FieldFilterUtil.filter.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(host = "all", name = "切换效果", intro = "两个分镜头切换的效果")
public class Switcher implements Bean, Serializable {

    @ApiField(name = "id", demo = "12", intro = "ID")
    private Integer id;
    @ApiField(name = "title", demo = "从左到右", intro = "分镜头的名字,正式使用时可以不用选择输出")
    private String title;
    @ApiField(name = "key", demo = "show", intro = "特效的关键词")
    private String key;

    @Override
    public <T> void addObjectData(T obj, String fields) {
        // Classes are compared with ==, so only that exact class is accepted; a subclass, like any
        // other type, is just logged and leaves the fields unset. A null obj throws
        // NullPointerException.
        if (obj.getClass() == cn.prirorio.mobilecms.bean.Switcher.class) {
            cn.prirorio.mobilecms.bean.Switcher objc = (cn.prirorio.mobilecms.bean.Switcher) obj;
            this.id = objc.getId();
            this.title = objc.getTitle();
            this.key = objc.getKey();
            FieldFilterUtil.filter(this, fields);
        } else {
            Logger.getLogger(this.getClass().getName()).info("只支持switcher对象");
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
