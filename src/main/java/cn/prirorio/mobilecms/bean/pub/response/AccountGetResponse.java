/*
 * Builds the account.get reply from the objects a process adds, one after another. An account
 * record, either bean.Account or VComicUserFh, creates a fresh Account bean filled with the
 * requested fields. A VipRechargeRecord added afterwards fills a Vip bean that is attached to that
 * account.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicUserFh;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.bean.pub.obj.Account;
import cn.prirorio.mobilecms.bean.pub.obj.Vip;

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

	/** The Account (version 1) or the pay database's user gives the amount; a VIP recharge after it the vip. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof cn.prirorio.mobilecms.bean.Account || obj instanceof VComicUserFh) {
			account = new Account();
			account.addObjectData(obj, getFields());
		} else if (obj instanceof VipRechargeRecord && account != null) {
			Vip vip = new Vip();
			vip.addObjectData(obj, getFields());
			account.setVip(vip);
		}
	}

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}
}
