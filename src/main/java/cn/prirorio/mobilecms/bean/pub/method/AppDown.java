/*
 * Declares the app.down call, which looks up the download path of an install file. It takes one
 * required version id and is annotated for host "all".
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.AppDownResponse;

@ApiMethodField(method = "app.down", response = AppDownResponse.class, intro = "通过版本id，获得应用安装文件的下载路径", host = "all", name = "下载应用")
public class AppDown extends MethodBase implements Method {
	/**
	 * This field is required, and its defaultVal is empty.
	 */
	@ApiField(name = "version_id", isMust = true, type = Integer.class, intro = "版本编号ID", defaultVal = "", demo = "123")
	Integer version_id;

	/**
	 * The call is listed under the Pay group rather than the Ad or Article group.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	public Integer getVersion_id() {
		return version_id;
	}

	public void setVersion_id(Integer version_id) {
		this.version_id = version_id;
	}
}
