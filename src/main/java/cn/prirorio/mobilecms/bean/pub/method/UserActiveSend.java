/*
 * Request bean for user.active.send, marked mustlogin. It declares no ApiField fields, so
 * getMethodFields returns an empty map and the request carries only the base parameters.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.UserActiveSendResponse;

/**
 * Sends the signed-in user's account activation mail again.
 */
@ApiMethodField(method = "user.active.send", name = "发送激活邮件", intro = "重新发送账户激活邮件", response = UserActiveSendResponse.class, host = "fh", mustlogin = true)
public class UserActiveSend extends MethodBase implements Method {

    @Override
    public ApiType getApiType() {
        // Shares the user category with the login and password-reset beans.
        return ApiType.getTypeUser();
    }
}
