package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Account;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * account.get: the user's account.
 */
@XmlRootElement
public class AccountGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "account", intro = "账户", type = Account.class)
	Account account;

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}
}
