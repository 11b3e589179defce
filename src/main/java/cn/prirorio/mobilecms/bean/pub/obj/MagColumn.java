/*
 * Copies an id and a title from either a Column or a VComicVolumeFh into a small serializable bean
 * exposed as a magazine column, with VComicVolumeFh supplying its name as the title.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Column;
import cn.prirorio.mobilecms.bean.VComicVolumeFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * @ClassName: MagColumn
 * @Description: 杂志栏目
 */
@ApiClassField(intro="杂志栏目,一个栏目可能包含多个章节,比如09期中肥皂剧包含 我是未来和宅男进化论", name="杂志栏目", host="fh")
public class MagColumn implements Bean, Serializable{
	@ApiField(name="id", intro = "栏目ID", demo = "123")
	private Integer id;
	@ApiField(name="title", intro = "栏目名称", demo = "肥皂剧")
	String title;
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
	/**
	 * The source type is matched exactly with getClass, so a subclass of either source falls to
	 * the log branch and leaves both fields unchanged. The fields argument is not used here, and a
	 * null obj throws because getClass is called on it.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if(obj.getClass() == Column.class)
		{
			this.id = ((Column)obj).getId();
			this.title = ((Column)obj).getTitle();
		}else if(obj.getClass() == VComicVolumeFh.class)
		{
			this.id = ((VComicVolumeFh)obj).getId();
			this.title = ((VComicVolumeFh)obj).getName();
		}else{
			Logger.getLogger(this.getClass().getName()).info("只支持Column对象");
		}
	}
}
