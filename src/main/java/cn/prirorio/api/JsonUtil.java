/*
 * Converts parsed JSON maps into beans by reflection. mapToObject creates an instance with the
 * no-argument constructor and looks up the map key named by each declared ApiField annotation.
 * When that key has a value, it converts the value by field type and passes it to the setter that
 * FormatText.field2setMethod names. List, Bean, ApiException and other object fields recurse on
 * nested maps, so a reply tree becomes a tree of beans. FengHuiApi.getResp uses it for both normal
 * and exception replies.
 */
package cn.prirorio.api;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.util.FormatText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class JsonUtil {

	/**
	 * Builds an instance of the given class from a parsed JSON map,
	 * filling every field annotated with ApiField through its setter.
	 */
	public static <T> T mapToObject(Map map,Class<T> classes) {

		T obj_new = null;

		try {
			// newInstance needs an accessible no-argument constructor; if it fails, the error is
			// wrapped as IllegalArgumentException.
			obj_new = classes.newInstance();
			Field[] fields = classes.getDeclaredFields();
			for (Field f : fields) {
				// 遍历字段属性
				ApiField field = f.getAnnotation(ApiField.class);
				if (field != null) {
					String name = field.name();
					Object obj = map.get(name);
					// A key that is missing or null leaves the field at its default value.
					if (obj != null) {
						if (f.getType().equals(List.class)) {
							// 是list类型
							ParameterizedType pt = (ParameterizedType) f
									.getGenericType();
							// The element type comes from the field's generic parameter, and each
							// element must itself be a Map, so a JSON list of plain numbers or
							// strings fails with ClassCastException.
							Type t = pt.getActualTypeArguments()[0];
							List list = new ArrayList();
							for (Object objc : ((List) obj)) {
								list.add(mapToObject((Map) objc, (Class)t));
							}
							Method setm = classes.getMethod(
									FormatText.field2setMethod(name),
									f.getType());
							setm.invoke(obj_new, list);
						} else if (f.getType().equals(Integer.class)||
								f.getType().equals(int.class)) {
							// For int and Integer fields alike, the setter must take Integer; a
							// setter declared with int is not found by getMethod.
							Method setm = classes.getMethod(
									FormatText.field2setMethod(name),
									Integer.class);
							// Values pass through their text form. A value printing as "3.0" fails
							// parseInt, and the whole mapping fails.
							setm.invoke(obj_new,
									Integer.parseInt(obj + ""));
						}else if (f.getType().equals(Long.class)||
								f.getType().equals(long.class)) {
							Method setm = classes.getMethod(
									FormatText.field2setMethod(name),
									Long.class);
							setm.invoke(obj_new,
									Long.parseLong(obj + ""));
						}else if (f.getType().equals(Float.class)||f.getType().equals(float.class)) {
							Method setm = classes.getMethod(
									FormatText.field2setMethod(name),
									Float.class);
							setm.invoke(obj_new, Float.parseFloat(obj + ""));
						}else if (f.getType().equals(Boolean.class)||f.getType().equals(boolean.class)) {
							Method setm = classes.getMethod(
									FormatText.field2setMethod(name), Boolean.class);
							// parseBoolean gives true only for the text "true" in any case; any
							// other value, such as 1, gives false.
							setm.invoke(obj_new, Boolean.parseBoolean(obj + ""));
						}else if (f.getType().equals(String.class)) {
							Method setm = classes.getMethod(
									FormatText.field2setMethod(name),
									String.class);
							// Non-string values pass through their text form, so a number 5 is
							// stored as "5".
							setm.invoke(obj_new, obj + "");
						}else if (f.getType().equals(Date.class)) {
							Method setm = classes.getMethod(
									FormatText.field2setMethod(name),
									Date.class);
							// The value must be a JSON string, or the cast fails and the whole
							// mapping fails.
							setm.invoke(obj_new,
									FormatText.getDateString((String)obj));
						}else if (Bean.class.isAssignableFrom(f.getType())) {
							Method setm = classes.getMethod(
									FormatText.field2setMethod(name),
									f.getType());
							setm.invoke(obj_new, mapToObject((Map) obj,f.getType()));
						}else if (f.getType().equals(ApiException.class)) {
							Method setm = classes.getMethod(
									FormatText.field2setMethod(name),
									ApiException.class);
							setm.invoke(obj_new, mapToObject((Map) obj,f.getType()));
						} else{
							
							Method setm = classes.getMethod(
									FormatText.field2setMethod(name),
								f.getType());
							// Any other field type is treated as a nested object, and its value
							// must be a Map.
							setm.invoke(obj_new, mapToObject((Map) obj,f.getType()));
						}

					}
				}

			}
			return obj_new;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			// a reply that can't be mapped is a failed reply, not a partly filled one
			throw new IllegalArgumentException(e);
		}
	}

	public static <T> T mapToList(Map map, Class<T> classes) {
		return null;

	}
}
