package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * An iOS device's push token, with the session code and user agent last seen with it.
 */
public class DeviceToken {
	Integer id;
	String token;
	String code;
	String userAgent;
	Date updateTime;

	/**
	 * A new device row for a token first seen now.
	 */
	public static DeviceToken createIosDevice(String userAgent, String token, String code) {
		DeviceToken device = new DeviceToken();
		device.setUserAgent(userAgent);
		device.setToken(token);
		device.setCode(code);
		device.setUpdateTime(new Date());
		return device;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getToken() {
		return this.token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUserAgent() {
		return this.userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public Date getUpdateTime() {
		return this.updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
