/*
 * Request bean for message.push.get, which fetches an app's latest push message; MethodBase builds
 * a MessagePushGetResponse from the annotation.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MessagePushGetResponse;

@ApiMethodField(method = "message.push.get", response = MessagePushGetResponse.class, intro = "获得应用最新的推送消息;输入已有的消息编号时,不再返回同一条消息", host = "all", name = "获得推送消息")
public class MessagePushGet extends MethodBase implements Method {
	/**
	 * Optional. The intro says that sending the ID of a message already held stops that same
	 * message from coming back.
	 */
	@ApiField(name = "id", isMust = false, type = Integer.class, intro = "消息编号ID", defaultVal = "", demo = "123")
	Integer id;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeAd();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
