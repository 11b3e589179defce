package cn.prirorio.mobilecms.bean.userapi;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * The FengHui user API's answer to sending the activation mail: status 1 for success, 0 with the reason in err.
 */
public class FhActive {
	@ApiField(name="status")
	Integer status;
	@ApiField(name="err")
	String err;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getErr() {
		return err;
	}

	public void setErr(String err) {
		this.err = err;
	}
}
