/*
 * Answers a registration with its session id, set only through the setter, because the inherited
 * addObjectData only records the process.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * user.reg: the session of the user just registered.
 */
@XmlRootElement
public class UserRegResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "sessionid", intro = "会话编号", type = String.class)
	String sessionid;

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
