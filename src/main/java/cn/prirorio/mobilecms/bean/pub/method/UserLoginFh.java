/*
 * Request bean for user.login.fh, taking a username and password. It is not marked mustlogin,
 * since it is the call made before any login token exists. MethodBase builds a
 * UserLoginFhResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.UserLoginFhResponse;

/**
 * Signs a FengHui user in; the response carries the session, the token and the user.
 */
@ApiMethodField(method = "user.login.fh", name = "用户登录", intro = "锋绘用户登录", response = UserLoginFhResponse.class, host = "fh")
public class UserLoginFh extends MethodBase implements Method {
    /**
     * Required, as is password, so both go out as parameter entries once set.
     */
    @ApiField(name = "username", type = String.class, intro = "用户名", isMust = true)
    String username;
    @ApiField(name = "password", type = String.class, intro = "密码", isMust = true)
    String password;

    @Override
    public ApiType getApiType() {
        // User category, the same as the other account beans in this package.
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
}
