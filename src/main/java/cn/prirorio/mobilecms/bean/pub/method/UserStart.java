/*
 * Request bean for "user.start", described as recording user behaviour without login and keyed by
 * a single required mac string. Its annotation sets no mustlogin flag, unlike the comment and
 * favorites methods that set mustlogin=true, and getApiType files it under the user category.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.UserStartResponse;

/**
 * 用户开机
 */
@ApiMethodField(method = "user.start", response = UserStartResponse.class, intro = "记录用户行为(不需要登录的)", host = "fh", name = "用户开机")
public class UserStart extends MethodBase implements Method{
	@ApiField(name = "mac", isMust = true, type = String.class , intro="mac" ,defaultVal="",demo="asdf")
	String mac;
	/**
	 * 不需要登录
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

}
