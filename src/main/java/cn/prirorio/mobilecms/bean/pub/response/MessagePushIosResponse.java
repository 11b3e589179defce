/*
 * Answers a device registration with the token that was registered, taken from a String handed to
 * addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MessagePushIosResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "token", intro = "登记的设备令牌", type = String.class)
	String token;

	/** The token that was registered. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Any String is taken as the token, and a later String replaces an earlier one; other
		// objects only reach the base class.
		if (obj instanceof String) {
			token = (String) obj;
		}
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
