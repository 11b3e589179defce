/*
 * Output bean for a wallpaper ad built from a CmsCommends record. addObjectData copies id, title
 * and picture, extracts a wallpaper id from the record's link, sets type to 0, then hands the bean
 * and the requested fields to FieldFilterUtil.filter. The class annotation gives the image path
 * "commends" and the thumbnail mapping "adwallpaper:img".
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.CmsCommends;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@SuppressWarnings("serial")
@ApiClassField(
		host="all",
		intro = "壁纸广告",
		name = "壁纸广告",
		imgPath="commends",
		thumbs="adwallpaper:img"
)
public class AdWallpaper implements Bean,Serializable {
	@ApiField(
			demo="123",
			intro="广告ID",
			name="id"
	)private Integer id;


	/**
	 * Per its annotation, 0 means an internal wallpaper and 1 an external link. addObjectData
	 * assigns only 0.
	 */
	@ApiField(
			demo="0",
			intro="类型:0 内部壁纸. 1外部链接",
			name="type"
	)Integer type;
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
			demo="123",
			intro="壁纸id",
			name="wallpaper_id"
	)Integer wallpaperId;

	@ApiField(
			demo="http://afwe.com/a.jpg",
			intro="图片地址",
			name="img"
	)String img;


	/**
	 * Requires the exact class CmsCommends. Other classes are logged with their class name and
	 * leave the bean unchanged, and a null link throws NullPointerException at indexOf.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if (obj.getClass() == CmsCommends.class) {
			CmsCommends data = (CmsCommends) obj;
			this.id = data.getId();
			this.title = data.getTitle();
			this.img =data.getPicture();
			// 从链接的查询参数中取出壁纸id
			String link = data.getLink();
			// For example, "x.html?cat=3&id=45" gives wallpaperId 45. Without a "?", wallpaperId
			// stays null. Only the first id parameter is used. A parameter without "=" or with an
			// empty value is skipped, and a non-numeric id throws NumberFormatException.
			if(link.indexOf("?")!=-1){
				// The limit -1 keeps an empty query after a trailing "?", so "x.html?" yields one
				// empty parameter that matches nothing. Only element 1 is read, so text after a
				// second "?" is dropped.
				String [] p =link.split("[?]", -1)[1].split("&");
				for(String param:p){
					// String.split drops trailing empty strings, so "id=" yields the one-element
					// array ["id"]. This is why both array lengths are checked before indexing.
					String[] kv = param.split("=");
					String key = kv.length > 0 ? kv[0] : "";
					String val = kv.length > 1 ? kv[1] : "";
					if(key.equals("id")){
						if(!val.isEmpty()){
							this.wallpaperId = Integer.parseInt(val);
						}
						break;
					}
				}
			}
			// Assigned after parsing, so every accepted record gets type 0 whether or not an id
			// was found, unless parseInt threw first.
			this.type =0;//默认内部壁纸
			FieldFilterUtil.filter(this, fields);
		}else{
			Logger.getLogger(getClass().getName()).info("不只支持对象"+obj.getClass());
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
	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public Integer getWallpaperId() {
		return wallpaperId;
	}

	public void setWallpaperId(Integer wallpaperId) {
		this.wallpaperId = wallpaperId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
