/*
 * Copies a stored Weibo trend entity's id, hot word, description and image into this API bean of
 * the same simple name, then trims it to the requested fields. The fully qualified names keep the
 * two classes apart.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;

/**
 * 微博话题
 * 
 */
@ApiClassField(name = "微博话题", intro = "微博话题", host = "ktx", imgPath = "ad", thumbs = "trend:img")
public class WeiboTrend implements Bean, Serializable {

	@ApiField(name = "id", demo = "123", intro = "用户ID")
	Integer id;

	@ApiField(name = "hotword", demo = "911", intro = "热词")
	String hotword;

	@ApiField(name = "desc", demo = "事情的原因是:....", intro = "描述")
	String desc;

	@ApiField(name = "img", demo = "标题图片地址", intro = "图片地址")
	String img;

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// isAssignableFrom accepts the entity class or any subclass of it. For other types the
		// fields keep whatever values they had, yet FieldFilterUtil.filter still runs on this
		// bean.
		if (cn.prirorio.mobilecms.bean.WeiboTrend.class
				.isAssignableFrom(obj.getClass())) {
			cn.prirorio.mobilecms.bean.WeiboTrend src = (cn.prirorio.mobilecms.bean.WeiboTrend) obj;
			id = src.getId();
			hotword = src.getHotword();
			desc = src.getDesc();
			img = src.getImg();
		}
		FieldFilterUtil.filter(this, fields);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getHotword() {
		return hotword;
	}

	public void setHotword(String hotword) {
		this.hotword = hotword;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
