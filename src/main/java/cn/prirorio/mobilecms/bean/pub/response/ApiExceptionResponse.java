/*
 * Carries the ApiException of a failed request as the reply's only field. It has no addObjectData
 * override, so the exception is set through setException directly.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The reply to a request that failed: {"exception":{"code":..,"msg":..,"sub_msg":..}}.
 */
@XmlRootElement
public class ApiExceptionResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "exception", intro = "异常", type = ApiException.class)
	ApiException exception;

	public ApiException getException() {
		return exception;
	}

	public void setException(ApiException exception) {
		this.exception = exception;
	}
}
