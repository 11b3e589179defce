/*
 * Request bean for user.find.password.fh; MethodBase builds a UserFindPasswordFhResponse from the
 * annotation.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.UserFindPasswordFhResponse;

/**
 * Sends the password-reset mail of the user with this name and e-mail.
 */
@ApiMethodField(method = "user.find.password.fh", name = "找回密码", intro = "发送找回密码邮件", response = UserFindPasswordFhResponse.class, host = "fh")
public class UserFindPasswordFh extends MethodBase implements Method {
    /**
     * Both username and email are required, and the two are sent together.
     */
    @ApiField(name = "username", type = String.class, intro = "用户名", isMust = true)
    String username;
    @ApiField(name = "email", type = String.class, intro = "邮箱", isMust = true)
    String email;

    @Override
    public ApiType getApiType() {
        // User category; unlike UserActiveSend, this bean is not marked mustlogin.
        return ApiType.getTypeUser();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
