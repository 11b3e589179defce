/*
 * Response bean describing an application version, filled from a Version entity by addObjectData
 * and then passed with the requested field list to FieldFilterUtil.filter. Getters and setters
 * expose the copied values. An argument of any other class leaves the bean untouched apart from an
 * info log entry.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name="应用版本",intro="应用版本",host="all")
public class AppVersion implements Bean,Serializable {

	private static final long serialVersionUID = 8494172627358191019L;
	

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// The class comparison is exact, so a subclass of Version goes to the log branch, and a
		// null obj throws NullPointerException here.
		if(obj.getClass()==Version.class){
			Version comic=(Version) obj;
			this.id=comic.getId();
			this.title=comic.getName();
			this.desc=comic.getDesc();
			// url is taken from getFileContextPath only when a file name is present; otherwise it
			// keeps its previous value, which is null on a new bean.
			if(comic.getFileName()!=null){
				this.url=comic.getFileContextPath();
			}
			
			this.size=comic.getFileSize();
			this.urlOther=comic.getFileUrlOther();
			this.code=comic.getVersionCode();
			
			
			// Filtering runs only after every field has been copied, so it sees the complete set
			// of values.
			FieldFilterUtil.filter(this, fields);
		}else{
			Logger.getLogger(this.getClass().getName()).info("只支持Version对象");
		}
		
		
	}

	

	@ApiField(intro = "应用版本ID", name = "id", demo = "123")
	private Integer id;
	@ApiField(intro = "标题", name = "title", demo = "just do it")
	String title;
	@ApiField(intro = "版本描述", name = "desc", demo = "更新内容包含")
	String desc;
	@ApiField(intro = "下载地址", name = "url", demo = "http://afwe.com")
	String url;
	@ApiField(intro = "文件大小", name = "size", demo = "123412")
	Long size;
	@ApiField(intro = "其他外部下载地址", name = "url_other", demo = "http://appstore.com/zxxx")
	String urlOther;
	@ApiField(intro = "版本标记", name = "code", demo = "100")
	String code;
	
	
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
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Long getSize() {
		return size;
	}
	public void setSize(Long size) {
		this.size = size;
	}
	public String getUrlOther() {
		return urlOther;
	}
	public void setUrlOther(String urlOther) {
		this.urlOther = urlOther;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

	
}
