/*
 * Output bean for an account balance. addObjectData fills it from one of two source classes, then
 * passes the bean and the requested field list to FieldFilterUtil.filter.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicUserFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(
		host="all",
		intro = "帐户",
		name = "帐户"
)
public class Account implements Bean,Serializable {
	private static final long serialVersionUID = 7847220324122744743L;
	@ApiField(
			demo="15.2",
			intro="帐户余额",
			name="amount"
	)private Float amount;

	@ApiField(
			demo="",
			intro="vip类型",
			name="vip"
	)private Vip vip;
	/**
	 * Dispatches on the exact runtime class, so a subclass of either source falls through to the
	 * log branch and leaves the bean unchanged. A null obj throws NullPointerException at
	 * getClass.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if (obj.getClass() == cn.prirorio.mobilecms.bean.Account.class) {
			cn.prirorio.mobilecms.bean.Account data = (cn.prirorio.mobilecms.bean.Account) obj;
			this.amount = data.getAmount();
			FieldFilterUtil.filter(this, fields);
		}else if (obj.getClass() == VComicUserFh.class) {
			VComicUserFh user = (VComicUserFh)obj;
			// fhCoin is read as an amount in hundredths and divided as a float, so a coin value of
			// 1520 becomes 15.2.
			this.amount = Float.valueOf(user.getFhCoin().intValue()/100f);//分单位换算成元
			FieldFilterUtil.filter(this, fields);
		}else{
			Logger.getLogger(getClass().getName()).info("只支持Account对象");
		}
	}
	public Float getAmount() {
		return amount;
	}
	public void setAmount(Float amount) {
		this.amount = amount;
	}
	public Vip getVip() {
		return vip;
	}
	public void setVip(Vip vip) {
		this.vip = vip;
	}
	

}
