/*
 * Carries the download path of the install file. Any String added becomes url, and a later one
 * replaces it. Other types go only to the base class.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AppDownResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "url", intro = "安装文件的下载路径", type = String.class)
	String url;

	/** The download path of the install file. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof String) {
			url = (String) obj;
		}
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
