/*
 * Holds the trend list of a response and fills it from raw data passed to addObjectData, turning
 * each element of an incoming list into a WeiboTrend.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.obj.WeiboTrend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class WeiboTrendsGetResponse extends ResponseBase implements Response,Serializable {
	
	
	/**
	 * The declared type is reported as WeiboTrend[] to FieldFactory.objToFieldList, which uses it
	 * instead of the List field type when documenting.
	 */
	@ApiField(name = "weibo_trends",type = WeiboTrend[].class)
	List<WeiboTrend> weiboTrends;
	
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Only ArrayList inputs (or subclasses) fill the list; any other object leaves weiboTrends
		// as it was, and each list input replaces the previous list.
		if (ArrayList.class.isAssignableFrom(obj.getClass())){ //集合,
			weiboTrends=new ArrayList();
			@SuppressWarnings("unchecked")
			List<Object>list=(List<Object>) obj;
			//循环输入
			for(Object weiboUserSrc: list){
				WeiboTrend weiboTrend=new WeiboTrend();
				// Every element gets the same "fields" value, read from the method's fields map.
				weiboTrend.addObjectData(weiboUserSrc,
						(String) ((Field) getMethod().getMethodFields().get("fields")).getValue());
				weiboTrends.add(weiboTrend);
			}
		}
	}
	public List<WeiboTrend> getWeiboTrends() {
		return weiboTrends;
	}
	public void setWeiboTrends(List<WeiboTrend> weiboTrends) {
		this.weiboTrends = weiboTrends;
	}

}
