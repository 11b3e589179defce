/*
 * Request bean for message.push.ios, which registers an iOS device's push token; MethodBase builds
 * a MessagePushIosResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MessagePushIosResponse;

@ApiMethodField(method = "message.push.ios", response = MessagePushIosResponse.class, intro = "登记iOS设备的推送令牌", host = "all", name = "登记iOS设备")
public class MessagePushIos extends MethodBase implements Method {
	/**
	 * Required, with no default or demo. The intro gives the token's length as 64.
	 */
	@ApiField(name = "token", isMust = true, type = String.class, intro = "设备令牌,64位", defaultVal = "", demo = "")
	String token;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeAd();
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
