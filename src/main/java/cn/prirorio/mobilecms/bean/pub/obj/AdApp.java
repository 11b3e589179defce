/*
 * Output bean for an image-link ad. addObjectData copies it from an Ad record, then passes it with
 * the requested fields to FieldFilterUtil.filter. The class annotation gives the image path "ad"
 * and the thumbnail mapping "appicon:img".
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(
		host="all",
		intro = "图片链接广告",
		name = "图片链接广告",
		imgPath="ad",
		thumbs="appicon:img"
)
public class AdApp implements Bean,Serializable {
	private static final long serialVersionUID = -8637849983702989367L;
	@ApiField(
			demo="123",
			intro="广告ID",
			name="id"
	)private Integer id;
	
	
	@ApiField(
			demo="just do it",
			intro="标题",
			name="title"
	)String title;
	@ApiField(
			demo="http://afwe.com",
			intro="链接地址",
			name="url"
	)String url;
	
	@ApiField(
			demo="http://afwe.com/a.jpg",
			intro="图片地址",
			name="img"
	)String img;
	

	/**
	 * Accepts only an object whose class is exactly Ad. Anything else is logged and leaves the
	 * bean untouched, and a null obj throws NullPointerException.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if (obj.getClass() == Ad.class) {
			Ad data = (Ad) obj;
			this.id = data.getId();
			this.title = data.getTitle();
			this.url = data.getLink();
			// A thumb without "/" is treated as a bare file name and prefixed with the path
			// FormatText.getPathFromDate derives from the ad's creation time. A thumb containing
			// "/" is kept as it is, and a null thumb throws NullPointerException here.
			if(data.getThumb().indexOf("/")==-1){
				this.img =FormatText.getPathFromDate(data.getCreatetime())+data.getThumb();
			}else{
				this.img = data.getThumb();
			}
			FieldFilterUtil.filter(this, fields);
		}else{
			Logger.getLogger(getClass().getName()).info("只支持Ad对象");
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
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
