/*
 * Answers a password-reset request with a success flag set only through its setter, because the
 * inherited addObjectData only records the process.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * user.find.password.fh: whether the reset mail went out.
 */
@XmlRootElement
public class UserFindPasswordFhResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "success", intro = "是否成功", type = Boolean.class)
	Boolean success;

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}
}
