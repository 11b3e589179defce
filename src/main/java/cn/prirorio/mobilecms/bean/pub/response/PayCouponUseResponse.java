/*
 * Answers a coupon use with the status code read from the status object the process hands in.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.userapi.FhStatus;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * pay.coupon.use: 0 used, 1 failed, 2 used before, 3 not valid.
 */
@XmlRootElement
public class PayCouponUseResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "status", intro = "状态", type = Integer.class)
	Integer status;

	/** The status the FengHui pay API answered. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof FhStatus) {
			// The code is copied as the object reports it, so the values listed above pass through
			// unchanged; if no status object arrives, status stays null.
			status = ((FhStatus) obj).getStatus();
		}
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
