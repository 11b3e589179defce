/*
 * Exposes a category to the API: id, name, item count, parent id and latest title. addObjectData
 * fills it only from an exact Tag and then trims it with FieldFilterUtil.filter using the
 * requested fields. Any other input logs an info message and leaves the fields null.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name = "内容分类", intro = "内容的分类", host = "all")
public class DetailCat implements Bean, Serializable {

    @ApiField(name = "id", intro = "分类ID", demo = "123")
    private Integer id;
    @ApiField(name = "name", intro = "分类名称", demo = "言情")
    String name;

    /**
     * The API name is total, but the Java property is count; setCount and setTotal both write this
     * one field.
     */
    @ApiField(name = "total", intro = "包含内容数量", demo = "20")
    private Integer count;


    @ApiField(name = "parent_id", intro = "上级编号", demo = "0")
    private Integer parentId;


    @ApiField(name = "last_title", intro = "最后更新标题", demo = "奥运故事")
    private String lastTitle;

    public Integer getId() {
	return id;
    }

    public void setId(Integer id) {
	this.id = id;
    }

    public String getName() {
	return name;
    }

    public void setName(String name) {
	this.name = name;
    }

    public Integer getCount() {
	return count;
    }

    public void setCount(Integer count) {
	this.count = count;
    }

    /** The client reads total through this. */
    public void setTotal(Integer total) {
	// This is the same field setCount writes, so whichever setter runs last wins.
	this.count = total;
    }


    public Integer getParentId() {
	return parentId;
    }

    public void setParentId(Integer parentId) {
	this.parentId = parentId;
    }

    public String getLastTitle() {
	return lastTitle;
    }

    public void setLastTitle(String lastTitle) {
	this.lastTitle = lastTitle;
    }

    @Override
    public <T> void addObjectData(T obj, String fields) {
	if (obj.getClass() == Tag.class) {
	    this.id = ((Tag) obj).getId();
	    this.name = ((Tag) obj).getName();
	    // Tag's getTitleLatest feeds lastTitle, which the API exposes as last_title.
	    this.lastTitle = ((Tag) obj).getTitleLatest();
	    this.count = ((Tag) obj).getCount();
	    this.parentId = ((Tag) obj).getParentId();
	    FieldFilterUtil.filter(this, fields);
	} else {
	    // This only logs at info level and raises no exception, so the caller gets an object with
	    // every field null.
	    Logger.getLogger(getClass().getName()).info("只支持ComicCat对象");
	}
    }

}
