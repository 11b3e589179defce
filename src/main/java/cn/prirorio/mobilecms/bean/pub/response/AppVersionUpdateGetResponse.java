/*
 * Turns the newest Version record into the reply's AppVersion bean. The copy goes through
 * AppVersion.addObjectData with the field list from getFields. Objects of other types reach only
 * the base class.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.pub.obj.AppVersion;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AppVersionUpdateGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "app_version", intro = "最新版本", type = AppVersion.class)
	AppVersion appVersion;

	/** The newest version (Version) becomes the AppVersion bean. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof Version) {
			// A fresh bean is made each time, so a second Version replaces the first rather than
			// merging with it.
			appVersion = new AppVersion();
			appVersion.addObjectData(obj, getFields());
		}
	}

	public AppVersion getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(AppVersion appVersion) {
		this.appVersion = appVersion;
	}
}
