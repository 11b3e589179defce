package cn.prirorio.mobilecms.bean.pub;

import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.Map;

/**
 * An API method's parameters.
 */
public interface Method {
	public ApiType getApiType();

	/** The method's own parameters by name. */
	public Map<String, Field> getMethodFields();

	public void setMethodFields(Map methodFields);

	/** The parameters every request carries. */
	public Map<String, Field> getBaseFields();

	/** A new instance of the response class the method answers with. */
	public Response getResponse();
}
