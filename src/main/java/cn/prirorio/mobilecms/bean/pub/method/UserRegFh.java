/*
 * Registration request bean for "user.reg.fh", the host "fh" counterpart of user.reg. It carries
 * the same required email, password and username strings plus a required nickname, all as
 * annotated fields with getter/setter pairs. getApiType returns the user category, and the class
 * itself validates none of the values.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.UserRegFhResponse;

@ApiMethodField(method = "user.reg.fh", response = UserRegFhResponse.class, intro = "用户注册", host = "fh", name = "用户注册")
public class UserRegFh extends MethodBase implements Method {
	@ApiField(name = "email", isMust = true, type = String.class , intro="邮箱" ,defaultVal="",demo="asdf@fe.fe")
	String email;
	@ApiField(name = "password", isMust = true, type = String.class , intro="密码" ,defaultVal="",demo="asdf")
	String password;
	/**
	 * nickname is the one parameter this method adds over UserReg. Like the others, it is marked
	 * isMust with an empty defaultVal and a sample demo value.
	 */
	@ApiField(name = "nickname", isMust = true, type = String.class , intro="昵称" ,defaultVal="",demo="asdf")
	String nickname;
	@ApiField(name = "username", isMust = true, type = String.class , intro="用户名" ,defaultVal="",demo="asdf")
	String username;
	
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
}
