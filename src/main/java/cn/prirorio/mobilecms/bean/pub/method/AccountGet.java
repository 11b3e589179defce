/*
 * Declares the account.get call as a bean annotated with its name, its response class, host "fh"
 * and mustlogin true. The call takes one parameter, a field list.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.AccountGetResponse;

/**
 * The signed-in user's account: balance and VIP state.
 */
@ApiMethodField(method = "account.get", name = "账户信息", intro = "获得用户账户余额", response = AccountGetResponse.class, host = "fh", mustlogin = true)
public class AccountGet extends MethodBase implements Method {
    /**
     * The defaultVal is "amount", and isMust is not given in this annotation.
     */
    @ApiField(name = "fields", type = String.class, intro = "可以被显示的字段", defaultVal = "amount")
    String fields;

    /**
     * The Pay group places this call alongside the other payment calls.
     */
    @Override
    public ApiType getApiType() {
        return ApiType.getTypePay();
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }
}
