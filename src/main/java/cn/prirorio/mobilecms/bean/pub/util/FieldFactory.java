/*
 * Turns annotated classes into Field descriptors for the documentation pages. It scans the bean,
 * method and response packages through PackageUtil, keeps each list of class names in a static
 * field after the first scan, and loads each class by name. The list methods filter by the host
 * string in the class annotation; objToField builds one descriptor per class from ApiClassField or
 * ApiMethodField, and objToFieldList builds one per declared field from ApiField.
 */
package cn.prirorio.mobilecms.bean.pub.util;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.Host;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.Path;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

public class FieldFactory {

	/**
	 * Package scans are cached here, each filled on the first call that needs it and reused
	 * afterwards.
	 */
	private static List<String> listBeanString = null;
	private static List<String> listStringString = null;
	private static List<String> listResponseString = null;

	/**
	 * Prints the number of response descriptors found.
	 */
	public static void main(String[] args) {

		List<Field> list = getListResponse();
		System.out.println(list.size());
	}

	/**
	 * 获取 bean列表
	 * 
	 * @return
	 */
	public static List<Field> getListBean() {
		// Passing null yields an empty list, since getListBean returns early for a null host.
		return getListBean(null);
	}

	/**
	 * 按类型获取 bean列表
	 * 
	 * @param host
	 * @return
	 */
	public static List<Field> getListBean(Host host) {
		// A null host returns an empty list before any package scan.
		if (host == null) {
			System.out.println(">> 没有 host:");
			return new ArrayList<Field>();
		}
		if (listBeanString == null) {
			listBeanString = PackageUtil
					.getClassInPackage(Path.packageNameBean);
		}
		List<String> listString = listBeanString;

		Class classes = null;

		List<Field> listBean = new ArrayList<Field>();
		for (int i = 0; i < listString.size(); i++) {
			try {
				classes = Class.forName(listString.get(i));
				ApiClassField apiField = (ApiClassField) classes
						.getAnnotation(ApiClassField.class);

				if (apiField == null) {
					System.out.println(">> 没有 apifield:" + classes.getName());
				} else if (host == null || apiField.host().equals(host.toString())
						|| apiField.host().equals("" + Host.all)) {
					listBean.add(objToField(classes));
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}
		return listBean;
	}

	/**
	 * 获取 method列表
	 * 
	 * @return
	 */
	public static List<Field> getListMethod() {
		return getListMethod(null);
	}

	/**
	 * 按类型获取 method列表
	 * 
	 * @param host
	 * @return
	 */
	public static List<Field> getListMethod(Host host) {
		// 输入方法页面

		List<Field> listMethod = new ArrayList<Field>();
		if (listStringString == null) {
			listStringString = PackageUtil
					.getClassInPackage(Path.packageNameMethod);
		}
		List<String> listString = listStringString;
		Class classes = null;

		for (int i = 0; i < listString.size(); i++) {
			try {
				classes = Class.forName(listString.get(i));
				ApiMethodField apiField = (ApiMethodField) classes
						.getAnnotation(ApiMethodField.class);
				// Keeps classes that carry ApiMethodField and extend Method; a null host disables
				// the host filter, so getListMethod() returns all of them.
				if (apiField != null
						&& Method.class.isAssignableFrom(classes)
						&& (host == null  || apiField.host().equals(host.toString())
								|| apiField.host().equals("" + Host.all))) {
					listMethod.add(objToField(classes));
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return listMethod;
	}

	/**
	 * 根据类型id获取 method列表
	 * 
	 * @param id
	 * @return
	 */
	public static List<Field> getListMethodByTypeId(Integer id, Host host) {
		List<Field> listMethod = getListMethod(host);
		List<Field> listResult = new ArrayList<Field>();
		// A null id gives null rather than an empty list; otherwise methods are matched by the
		// numeric id of the ApiType on the instance that objToField stored via setM.
		if (id == null) {
			listResult = null;
		} else {
			for (int i = 0; i < listMethod.size(); i++) {
				if (listMethod.get(i).getM().getApiType().getId().intValue() == id
						.intValue()) {
					listResult.add(listMethod.get(i));
				}
			}
		}
		return listResult;
	}

	/**
	 * 获取 response列表
	 * 
	 * @return
	 */
	public static List<Field> getListResponse() {
		// No host means every response class is passed to objToField.
		return getListResponse(null);
	}

	/**
	 * 按类型获取 response列表
	 * 
	 * @param host
	 * @return
	 */
	public static List<Field> getListResponse(Host host) {
		List<Field> listResponse = new ArrayList<Field>();
		Class classes = null;

		// 输入Response页面
		if (listResponseString == null)
			listResponseString = PackageUtil
					.getClassInPackage(Path.packageNameResponse);
		List<String> listString = listResponseString;
		for (int i = 0; i < listString.size(); i++) {
			try {
				classes = Class.forName(listString.get(i));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			ApiClassField apiField = (ApiClassField) classes
					.getAnnotation(ApiClassField.class);
			// Unlike the bean scan, each response class is expected to carry ApiClassField here.
			if (host == null || apiField.host().equals(host.toString())
					|| apiField.host().equals("" + Host.all)) {
				listResponse.add(objToField(classes));
			}
		}
		return listResponse;
	}

	/**
	 * 类转field
	 * 
	 * @param classes
	 * @return
	 */
	public static Field objToField(Class classes) {
		Field field = null;
		// Response subclasses get no descriptor and the method returns null.
		if (Response.class.isAssignableFrom(classes)) {
			System.out.println("Response 不输出对象:" + classes.getName());
		} else {
			String method = "";
			if (classes.getAnnotation(ApiClassField.class) != null) {
				String classSimpleName = ((ApiClassField) classes
						.getAnnotation(ApiClassField.class)).className();
				if (classSimpleName.equals("")) {
					classSimpleName = classes.getSimpleName();
				}
				field = Field.init(
						((ApiClassField) classes
								.getAnnotation(ApiClassField.class)).name(),
						"",
						((ApiClassField) classes
								.getAnnotation(ApiClassField.class)).intro(),
						classes, "", method, classSimpleName);
			}
			// When both annotations are present, the ApiMethodField descriptor replaces the
			// ApiClassField one; only method descriptors get an instance through setM, which
			// getListMethodByTypeId reads.
			if (classes.getAnnotation(ApiMethodField.class) != null) {
				method = ((ApiMethodField) classes
						.getAnnotation(ApiMethodField.class)).method();
				String classSimpleName = ((ApiMethodField) classes
						.getAnnotation(ApiMethodField.class)).className();
				if (classSimpleName.equals("")) {
					classSimpleName = classes.getSimpleName();
				}
				field = Field.init(
						((ApiMethodField) classes
								.getAnnotation(ApiMethodField.class)).name(),
						"",
						((ApiMethodField) classes
								.getAnnotation(ApiMethodField.class)).intro(),
						classes, "", method, classSimpleName);
				try {
					field.setM((Method) classes.newInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A class with neither annotation also returns null, after a log line.
			if (field == null)
				System.out.println("field factory null exception:"
						+ classes.getName());
		}
		return field;
	}

	/**
	 * 对象转field数组
	 * 
	 * @param obj
	 * @return
	 */
	public static List<Field> objToFieldList(Class obj) {
		Field field = null;
		java.lang.reflect.Field[] fields = obj.getDeclaredFields();
		List<Field> listfield = new ArrayList<Field>();
		// Every declared field is listed, annotated or not; without ApiField the name, default,
		// intro and demo are empty and isMust is false.
		for (int i = 0, len = fields.length; i < len; i++) {
			fields[i].getName();
			String fieldstr = (fields[i].getAnnotation(ApiField.class) == null) ? ""
					: fields[i].getAnnotation(ApiField.class).name();

			String defaultstr = (fields[i].getAnnotation(ApiField.class) == null) ? ""
					: fields[i].getAnnotation(ApiField.class).defaultVal();

			String introstr = (fields[i].getAnnotation(ApiField.class) == null) ? ""
					: fields[i].getAnnotation(ApiField.class).intro();

			String demostr = (fields[i].getAnnotation(ApiField.class) == null) ? ""
					: fields[i].getAnnotation(ApiField.class).demo();

			Boolean isMust = (fields[i].getAnnotation(ApiField.class) == null) ? false
					: fields[i].getAnnotation(ApiField.class).isMust();

			Class type = (fields[i].getAnnotation(ApiField.class) == null) ? Class.class
					: fields[i].getAnnotation(ApiField.class).type();
			// Class.class is treated as no type given, so the declared type is used;
			// WeiboTrendsGetResponse's weiboTrends is reported as WeiboTrend[] because its
			// annotation sets that type.
			if (type == Class.class) {
				type = fields[i].getType();
			}
			field = Field.initObject(fieldstr, defaultstr, introstr,
					type, demostr, isMust);
			listfield.add(field);
		}

		return listfield;
	}
}
