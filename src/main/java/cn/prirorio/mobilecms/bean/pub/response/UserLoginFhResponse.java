/*
 * Answers a login with a session id, a token and the user. Only the user comes through
 * addObjectData, as a User bean copied from the domain user; the session id and token are set
 * through setters.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.User;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * user.login.fh: the new session, the token that signs the user's later calls, and the user.
 */
@XmlRootElement
public class UserLoginFhResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "sessionid", intro = "会话编号", type = String.class)
	String sessionid;

	@ApiField(name = "token", intro = "登录令牌", type = String.class)
	String token;

	@ApiField(name = "user", intro = "用户信息", type = User.class)
	User user;

	/** The session's user (bean.User) becomes the user. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof cn.prirorio.mobilecms.bean.User) {
			user = new User();
			// Kept to getFields(), which reads the method recorded when the process was handed in,
			// so the process must come first; a second user object replaces the first.
			user.addObjectData(obj, getFields());
		}
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
