/*
 * Exposes only the id of a stored Weibo user entity as an API bean, copying it in addObjectData
 * and then applying the requested field filter.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;

/**
 * 微博编辑
 * 
 */
@ApiClassField(name = "微博编辑", intro = "微博编辑", host = "ktx")
public class WeiboUser implements Bean, Serializable {

	@ApiField(name = "id", demo = "123", intro = "用户ID")
	Long id;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// A non-matching type leaves id untouched, but the filter below still runs.
		if (cn.prirorio.mobilecms.bean.WeiboUser.class
				.isAssignableFrom(obj.getClass())) {
			cn.prirorio.mobilecms.bean.WeiboUser src = (cn.prirorio.mobilecms.bean.WeiboUser) obj;
			id = src.getId();
		}
		FieldFilterUtil.filter(this, fields);
	}
}
