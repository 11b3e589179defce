/*
 * Clears a bean down to the properties named in a comma-separated list. Each public method is
 * checked, inherited ones included. A method whose name starts with "set", is not the setter
 * FormatText.field2setMethod derives from a listed field, and does not end in "copy" in any case
 * is called with null. filter finds listed setters by map lookup and filterold by a nested scan; a
 * null list changes nothing.
 */
package cn.prirorio.mobilecms.bean.pub.util;

import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.util.FormatText;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 指定实体对象属性
 * 对象中不在fields内的字段，其set方法以null调用；
 * 方法名以copy结尾的不处理，对象中不存在的字段不会执行invoke(bean, new Object[]{null});
 */
public class FieldFilterUtil {

	/**
	 * 按逗号分隔的fields过滤字段，逐个比较方法名
	 * 
	 * @param bean
	 * @param fields
	 */
	public static void filterold(Bean bean, String fields) {
		if (fields == null) {
			System.out.println("fields=null," + FieldFilterUtil.class);
		} else {
			Method[] methods = bean.getClass().getMethods();
			String[] arrField = fields.split(",");
			for (int i = 0; i < methods.length; i++) {
				boolean flag = false;
				for (int j = 0; j < arrField.length; j++) {
					String setMethodName = FormatText.field2setMethod(arrField[j]);
					if (methods[i].getName().equals(setMethodName)) {
						flag = true;
						break;
					}
					// Because this exemption is tested inside the field loop, it only applies when
					// the split list has entries; a list made only of commas splits to none.
					if (methods[i].getName().toLowerCase().endsWith("copy")) {
						flag = true;
						break;
					}
				}
				try {
					if (!flag && methods[i].getName().startsWith("set")) {
						// Null cannot be passed to a primitive parameter or to a method not taking
						// exactly one argument, so invoke throws IllegalArgumentException, which
						// is logged while the loop goes on to the next method.
						methods[i].invoke(bean, new Object[] { null });
					}
				} catch (Exception e) {
					System.out.println(methods[i].getName());
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 按逗号分隔的fields过滤字段，set方法名放入Map中查找
	 * 
	 * @param bean
	 * @param fields
	 */
	public static void filter(Bean bean, String fields) {
		if (fields != null) {
			Method[] methods = bean.getClass().getMethods();
			String[] arrField = fields.split(",");
			Map mapField = new HashMap();
			for (int j = 0; j < arrField.length; j++) {
				String setMethodName = FormatText
						.field2setMethod(arrField[j]);
				// Keys are setter names and values the listed fields, which split never returns as
				// null; a repeated field just overwrites its entry.
				mapField.put(setMethodName, arrField[j]);
			}
			for (int i = 0; i < methods.length; i++) {
				boolean flag = false;
				if (mapField.get(methods[i].getName()) != null) {
					flag = true;
				}
				if (methods[i].getName().toLowerCase().endsWith("copy")) {
					flag = true;
				}
				try {
					if (!flag && methods[i].getName().startsWith("set")) {
						methods[i].invoke(bean, new Object[] { null });
					}
				} catch (Exception e) {
					System.out.println(methods[i].getName());
					e.printStackTrace();
				}

			}
		} else {
			System.out.println("fields=null," + FieldFilterUtil.class);
		}
	}
}
