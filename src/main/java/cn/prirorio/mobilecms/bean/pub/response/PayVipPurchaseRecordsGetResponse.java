/*
 * Answers with the VIP membership and its records, built as one Vip bean from the recharge record
 * the process hands in; without that record the field stays null.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.bean.pub.obj.Vip;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * pay.vip.purchase.records.get: the VIP membership in force with the chapters taken with it.
 */
@XmlRootElement
public class PayVipPurchaseRecordsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "vip_recorde", intro = "vip及其消费记录", type = Vip.class)
	Vip vipRecorde;

	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof VipRechargeRecord) {
			vipRecorde = new Vip();
			// The Vip bean fills itself from the record, keeping only the keys getFields() takes
			// from the method's fields parameter.
			vipRecorde.addObjectData(obj, getFields());
		}
	}

	public Vip getVipRecorde() {
		return vipRecorde;
	}

	public void setVipRecorde(Vip vipRecorde) {
		this.vipRecorde = vipRecorde;
	}
}
