/*
 * Shared base for every request bean here. Each subclass declares ApiField-annotated fields and an
 * ApiMethodField class annotation. getMethodFields reflects over those fields into a cached,
 * ordered map of Field entries and refreshes their values on each call. getBaseFields supplies the
 * common parameters, and getResponse instantiates the declared response type.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of a method bean, described by the ApiField annotations of its own fields.
 */
public abstract class MethodBase implements Method, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Built lazily by getMethodFields, or replaced whole by setMethodFields; keys are the ApiField
	 * names.
	 */
	protected Map<String, Field> apiFields;

	@Override
	public ApiType getApiType() {
		// Subclasses override this; the base returns null.
		return null;
	}

	/** The bean's ApiField fields, each holding the field's value once it has one. */
	@Override
	public Map<String, Field> getMethodFields() {
		// Entries are created only on the first call. Later calls just copy in current values, so
		// a field set back to null keeps its last copied value.
		boolean init = apiFields == null;
		if (init) {
			apiFields = new LinkedHashMap<String, Field>();
		}
		// Only fields declared on the concrete subclass are scanned, not inherited ones.
		for (java.lang.reflect.Field f : getClass().getDeclaredFields()) {
			ApiField af = f.getAnnotation(ApiField.class);
			if (af != null) {
				// An empty name falls back to the annotation's value element.
				String name = af.name().equals("") ? af.value() : af.name();
				if (init) {
					apiFields.put(name, Field.initObject(name, af.defaultVal(),
							af.intro(), f.getType(), af.demo(), af.isMust()));
				}
				// The raw cast lets a map supplied by setMethodFields hold anything. A missing or
				// non-Field entry fails the instanceof check and is skipped.
				Object field = ((Map) apiFields).get(name);
				if (field instanceof Field) {
					try {
						f.setAccessible(true);
						if (f.get(this) != null) {
							((Field) field).setValue(f.get(this));
						}
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		return apiFields;
	}

	@Override
	public void setMethodFields(Map methodFields) {
		this.apiFields = methodFields;
	}

	@Override
	public Map<String, Field> getBaseFields() {
		// A new map on each call holding method, code, v (default "2.0"), format (default "json")
		// and token.
		Map<String, Field> base = new LinkedHashMap<String, Field>();
		base.put("method", Field.initObject("method", "", "方法名", String.class, "comic.get", true));
		base.put("code", Field.initObject("code", "", "应用代码", String.class, "", true));
		base.put("v", Field.initObject("v", "2.0", "接口版本", String.class, "2.0", false));
		base.put("format", Field.initObject("format", "json", "返回格式", String.class, "json", false));
		base.put("token", Field.initObject("token", "", "登录令牌", String.class, "", false));
		return base;
	}

	@Override
	public Response getResponse() {
		try {
			// A subclass without ApiMethodField makes getAnnotation return null. That
			// NullPointerException, like any instantiation failure, is rethrown as
			// IllegalStateException.
			return (Response) getClass().getAnnotation(ApiMethodField.class)
					.response().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
