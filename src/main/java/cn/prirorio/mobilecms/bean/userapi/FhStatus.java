package cn.prirorio.mobilecms.bean.userapi;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * 获取用户状态
 */
public class FhStatus {
	/**
	 * Keys are set through the name attribute; each field goes out under the key written here.
	 */
	@ApiField(name="status")
	Integer status;// "status":  状态
	@ApiField(name="err")
	String err;
	@ApiField(name="listNo")
	Integer listNo;
	@ApiField(name="success")
	Integer success;
	/**
	 * user has no getter in this class; its setter only lets an answer that carries it be read.
	 */
	@ApiField(name="user")
	FhUser user;
	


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

	public Integer getListNo() {
		return listNo;
	}

	public void setListNo(Integer listNo) {
		this.listNo = listNo;
	}

	
	public Integer getSuccess() {
		return success;
	}

	public void setSuccess(Integer success) {
		this.success = success;
	}

	public void setUser(FhUser user) {
		this.user = user;
	}

}
