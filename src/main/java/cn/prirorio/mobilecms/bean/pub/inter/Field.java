/*
 * Describes one API parameter, bean or method, and can carry a value. Instances are built through
 * three chained factories: init calls initMethod, which calls initObject, and each layer sets a
 * few more fields. After construction, only m and value can be changed, through their setters.
 * Every other field is fixed once the factory returns.
 */
package cn.prirorio.mobilecms.bean.pub.inter;

import cn.prirorio.mobilecms.bean.pub.Method;

import java.io.Serializable;

/**
 * Describes one parameter, bean or method of the API, and carries a parameter's value once a
 * request has been read.
 */
public class Field implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialized form compatible even when fields are added.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String defaultVal;
	private String intro;
	private Class type;
	private String demo;
	/**
	 * This false is only the initial value. initObject replaces it with whatever it is passed, and
	 * that can be null.
	 */
	private Boolean isMust = false;
	private String method;
	private String className;
	/**
	 * This field is not set by any factory, only by setM.
	 */
	private Method m;
	/**
	 * This field is also set only through setValue, once a request has been read.
	 */
	private Object value;

	public static Field init(String name, String defaultVal, String intro,
			Class type, String demo, String method, String className) {
		// The isMust flag is always false here, because initMethod hard-codes it.
		Field field = initMethod(name, defaultVal, intro, type, demo, method);
		field.className = className;
		return field;
	}

	public static Field initMethod(String name, String defaultVal,
			String intro, Class type, String demo, String method) {
		// Every Field built through initMethod or init gets isMust false. Only a direct call to
		// initObject can mark a field as required.
		Field field = initObject(name, defaultVal, intro, type, demo, false);
		field.method = method;
		return field;
	}

	public static Field initObject(String name, String defaultVal,
			String intro, Class type, String demo, Boolean isMust) {
		// The method and className fields stay null unless one of the outer factories sets them.
		Field field = new Field();
		field.name = name;
		field.defaultVal = defaultVal;
		field.intro = intro;
		field.type = type;
		field.demo = demo;
		field.isMust = isMust;
		return field;
	}

	public String getName() {
		return name;
	}

	public String getDefaultVal() {
		return defaultVal;
	}

	public String getIntro() {
		return intro;
	}

	public Class getType() {
		return type;
	}

	public String getDemo() {
		return demo;
	}

	public Boolean getIsMust() {
		return isMust;
	}

	public String getMethod() {
		return method;
	}

	public String getClassName() {
		return className;
	}

	public Method getM() {
		return m;
	}

	public void setM(Method m) {
		this.m = m;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
