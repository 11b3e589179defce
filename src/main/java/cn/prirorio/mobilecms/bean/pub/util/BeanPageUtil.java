/*
 * Generates API documentation HTML pages by rendering FreeMarker templates with lists of Field
 * descriptors that FieldFactory builds from classes in the bean, method and response packages.
 * Each public method fills a map of template variables and asks TemplateFreeMarker to write a
 * named output file for a Host. Index and type pages are written once for fh and once for ktx,
 * while bean and method pages go to the host named in the class's annotation, or Host.all.
 * Failures inside the render steps are printed and swallowed, so one bad class or template does
 * not stop the rest.
 */
package cn.prirorio.mobilecms.bean.pub.util;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.enu.Host;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.Path;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.util.PackageUtil;
import cn.prirorio.mobilecms.util.TemplateFreeMarker;

import freemarker.template.TemplateException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanPageUtil {

	/**
	 * Renders the type page and the method index for fh, then rebuilds the same four lists for
	 * ktx; the bean and method lists are filtered by host, the response and type lists are not.
	 */
	public static void createIndexPage() throws ClassNotFoundException {
		TemplateFreeMarker freemarker = new TemplateFreeMarker();
		try {

			List<Field> listBean = FieldFactory.getListBean(Host.fh);
			List<Field> listMethod = FieldFactory.getListMethod(Host.fh);
			List<Field> listResponse = FieldFactory.getListResponse();
			List<ApiType> listType = ApiType.getTypeList();
			Map map = new HashMap();
			map.put("listBean", listBean);
			map.put("listMethod", listMethod);
			map.put("listResponse", listResponse);
			map.put("listtype", listType);
			freemarker.create(Host.fh, "apitype.html", "api_type.html", map);
			freemarker.create(Host.fh, "index.html", "api_methods.html", map);
		
			 listBean = FieldFactory.getListBean(Host.ktx);
			 listMethod = FieldFactory.getListMethod(Host.ktx);
			 listResponse = FieldFactory.getListResponse();
			 listType = ApiType.getTypeList();
			 map = new HashMap();
			map.put("listBean", listBean);
			map.put("listMethod", listMethod);
			map.put("listResponse", listResponse);
			map.put("listtype", listType);
			freemarker.create(Host.ktx, "apitype.html", "api_type.html", map);
			freemarker.create(Host.ktx, "index.html", "api_methods.html", map);
			// One TemplateFreeMarker serves all four pages and is closed after both hosts' pages
			// are written.
			freemarker.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Renders only the method pages, one createMethodByClass call per class found in the method
	 * package; a name that cannot be loaded throws ClassNotFoundException and ends the loop.
	 */
	public void createBeanListPage() throws ClassNotFoundException {
		// 输入方法页面
		List<String> listString = PackageUtil
				.getClassInPackage(Path.packageNameMethod);
		Class classes;
		for (int i = 0; i < listString.size(); i++) {
			classes = Class.forName(listString.get(i));
			createMethodByClass(classes);
		}

	}

	// 输出 各类型文档
	public static void createMethodListByType() {
		// For each ApiType id, say 3, writes apitype_ajax_3.html and apitype3.html for fh and then
		// the same two names for ktx, each built from that host's methods of type 3.
		List<ApiType> list = ApiType.getTypeList();
		List<Field> listfield = new ArrayList();
		for (int j = 0; j < list.size(); j++) {
			Map map = new HashMap();
			TemplateFreeMarker freemarker = new TemplateFreeMarker();
			try {
				listfield=FieldFactory.getListMethodByTypeId(list.get(j).getId(),Host.fh);
				map.put("listtype",listfield);
				freemarker.create(Host.fh, "apitype_ajax_" + list.get(j).getId()
						+ ".html", "api_type_ajax.html", map);
				// The map is reused, so the api_methods page sees the same method list under both
				// listMethod and listtype; FieldFactory.getListBean() with no host returns an
				// empty list.
				map.put("listMethod",listfield);
				map.put("listBean", FieldFactory.getListBean());
				map.put("listtype", listfield);
				freemarker.create(Host.fh, "apitype" + list.get(j).getId()
						+ ".html", "api_methods.html", map);
				
				/////////////// ktx
			
				listfield=FieldFactory.getListMethodByTypeId(list.get(j).getId(),Host.ktx);
				// The ktx pass overwrites every key set for fh, so nothing from the fh pages
				// carries over.
				map.put("listtype",listfield);
				freemarker.create(Host.ktx, "apitype_ajax_" + list.get(j).getId()
						+ ".html", "api_type_ajax.html", map);
				map.put("listMethod",listfield);
				map.put("listBean", FieldFactory.getListBean());
				map.put("listtype", listfield);
				freemarker.create(Host.ktx, "apitype" + list.get(j).getId()
						+ ".html", "api_methods.html", map);
				
				freemarker.close();
			} catch (Exception e) {
				// A failure for one type is printed and the loop continues with the next type.
				e.printStackTrace();
			}
		}
	}
	/**
	 * Writes one object page named after ApiClassField.className, or the class's simple name when
	 * that is blank or the annotation is absent; the host follows the annotation's host string,
	 * "fh" or "ktx", and otherwise Host.all.
	 */
	private static  void createBeanByClass(Class classes){
			List<Field> listfield = FieldFactory.objToFieldList(classes);
			Field classfield = FieldFactory.objToField(classes);
			List<Field> otherObject = FieldFactory.getListBean();
			TemplateFreeMarker freemarker = new TemplateFreeMarker();
			ApiClassField apiField = (ApiClassField) classes
					.getAnnotation(ApiClassField.class);
			Map map = new HashMap();
			map.put("listfield", listfield);
			map.put("classfield", classfield);
			map.put("otherobject", otherObject);
			try {
				String outFileName = classes.getSimpleName();
				if (apiField != null && !apiField.className().equals("")) {
					outFileName = apiField.className();
				}
				Host host=Host.all;
				if (apiField != null && apiField.host().equals("fh") ) {
					host=Host.fh;
				}else if (apiField != null &&  apiField.host().equals("ktx")) {
					host=Host.ktx;
				}
				System.out.println("classes.getSimpleName()--输出:"
						+ outFileName + ".html");
				freemarker.create(host, outFileName
						+ ".html", "api_object.html", map);
				freemarker.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

	}
	/**
	 * Does nothing unless the class extends Method. It instantiates the class through its
	 * no-argument constructor and, only if it carries ApiMethodField, writes two pages to the
	 * annotated host: <method>_m.html from api_method.html and <SimpleName>.html from
	 * api_method_bean.html.
	 */
	public static void createMethodByClass(Class classes){
		if (Method.class.isAssignableFrom(classes)) {

			System.out.println(classes.getName());

			Map map = new HashMap();
			TemplateFreeMarker freemarker = new TemplateFreeMarker();
			try {
				Method method = (Method) classes.newInstance();
				ApiMethodField apiMethodField = method.getClass().getAnnotation(
						ApiMethodField.class);
				if (apiMethodField != null) {
					Host currentHost = Host.all;
					if (apiMethodField.host().equals("fh")) {
						currentHost = Host.fh;
					}
					if (apiMethodField.host().equals("ktx")) {
						currentHost = Host.ktx;
					}
					Field field = Field.initMethod(apiMethodField.name(),
							"", apiMethodField.intro(), classes, "",
							apiMethodField.method());
					map.put("field", field);
					map.put("basefields", method.getBaseFields().values());
					map.put("fields", method.getMethodFields().values());
					map.put("apitypes", ApiType.getTypeList());
					map.put("apitype", method.getApiType());
					freemarker.create(currentHost, apiMethodField.method() + "_m.html",
							"api_method.html", map);

					////////////////////////////////
					
					map.put("field", field);
					map.put("basefields", method.getBaseFields().values());
					map.put("fields", method.getMethodFields().values());
					// The bean page also gets the response class's documented fields, the method
					// instance, and the other methods of the same ApiType on the same host.
					map.put("respfields", FieldFactory
							.objToFieldList(method.getResponse().getClass()));
					map.put("method", method);
					map.put("othermethods", FieldFactory
							.getListMethodByTypeId(method.getApiType().getId(),currentHost));
					FieldFactory.objToFieldList(method.getResponse().getClass());
					freemarker.create(currentHost, method.getClass().getSimpleName()
							+ ".html", "api_method_bean.html", map);

				}
				freemarker.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	}

	// 输出bean
	public static void createBeanPage() throws ClassNotFoundException{
		// Bean pages are rendered before method pages; a class name that fails to load throws
		// ClassNotFoundException and stops the run.
		Class classes;

		// 输出bean页面
		List<String> listString = PackageUtil
				.getClassInPackage(Path.packageNameBean);
		for (int i = 0; i < listString.size(); i++) {
			classes = Class.forName(listString.get(i));
			createBeanByClass(classes);
		}

		// 输入方法页面
		listString = PackageUtil.getClassInPackage(Path.packageNameMethod);
		for (int i = 0; i < listString.size(); i++) {
			classes = Class.forName(listString.get(i));
			createMethodByClass(classes);
		}
		
	}
	
		public static  void createErrorPage() {
		List<ApiException> listException=new ArrayList();
		// Probes every three-digit code from 100 to 999 and keeps those whose ApiException message
		// is not the generic "other-error", so only codes with their own message are listed.
		for (int i=100;i<1000;i++){
			ApiException ex=new ApiException(Integer.valueOf(i));
			if (!ex.getMsg().equals("other-error"))
				listException.add(ex);
		}
		TemplateFreeMarker freemarker = new TemplateFreeMarker();
		Map map = new HashMap();
		map.put("listException",listException);
		try {
			// The exception page is written once, for Host.all.
			freemarker.create(Host.all, "api_exception.html",
					"api_exception.html", map);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TemplateException e) {
			e.printStackTrace();
		}
	}
}
