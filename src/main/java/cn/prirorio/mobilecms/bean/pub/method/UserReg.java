/*
 * Registration request bean for the "user.reg" method. It holds three required string parameters
 * (email, password and username), each described by an @ApiField annotation and reached through a
 * getter/setter pair. getApiType places the request in the user category, and the class stores the
 * values without checking them.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.UserRegResponse;

@ApiMethodField(method = "user.reg", response = UserRegResponse.class, intro = "用户注册", host = "ktx", name = "用户注册")
public class UserReg extends MethodBase implements Method {

	/**
	 * The demo values are sample inputs recorded in the annotation. defaultVal is empty for all
	 * three fields, and each is marked isMust.
	 */
	@ApiField(name = "email", isMust = true, type = String.class , intro="邮箱" ,defaultVal="",demo="asdf@fe.fe")
	String email;
	@ApiField(name = "password", isMust = true, type = String.class , intro="密码" ,defaultVal="",demo="asdf")
	String password;	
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
