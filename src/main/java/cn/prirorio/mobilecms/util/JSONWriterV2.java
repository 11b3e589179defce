/*
 * Writes an object tree recursively into one StringBuilder. write starts at the root, value picks
 * the output form by runtime type, and array, bean, key and string emit the pieces. The first flag
 * returned by key puts a comma before every member except the first, so skipped nulls never leave
 * a stray comma. No state is kept between calls.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.api.ApiField;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Writes a response as JSON. An object's keys are the names of its ApiField fields (with those
 * of its superclasses); an object without any ApiField is written by its getters. Nulls are left
 * out, dates are written as "yyyy-MM-dd HH:mm:ss".
 */
public class JSONWriterV2 {

	public String write(Object object) {
		StringBuilder sb = new StringBuilder();
		value(sb, object);
		return sb.toString();
	}

	private void value(StringBuilder sb, Object o) {
		// A null at the root or inside an array is written as null. Only null map values and null
		// bean members are dropped.
		if (o == null) {
			sb.append("null");
		} else if (o instanceof String || o instanceof Character || o instanceof Enum) {
			string(sb, o.toString());
		} else if (o instanceof Number || o instanceof Boolean) {
			sb.append(o);
		} else if (o instanceof Date) {
			// A new SimpleDateFormat is made for each date because that class keeps mutable state.
			// This lets one writer serve several threads. The JVM's default time zone applies.
			string(sb, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) o));
		} else if (o instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Object e : ((Map) o).entrySet()) {
				Map.Entry entry = (Map.Entry) e;
				if (entry.getValue() != null) {
					// The key goes through String.valueOf, so a null key is written as "null".
					first = key(sb, String.valueOf(entry.getKey()), first);
					value(sb, entry.getValue());
				}
			}
			sb.append('}');
		} else if (o instanceof Collection) {
			array(sb, (Collection) o);
		} else if (o.getClass().isArray()) {
			// A primitive array cannot be cast to Object[]. So reflection's Array boxes each
			// element into a list that array can walk.
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < java.lang.reflect.Array.getLength(o); i++) {
				list.add(java.lang.reflect.Array.get(o, i));
			}
			array(sb, list);
		} else {
			bean(sb, o);
		}
	}

	private void array(StringBuilder sb, Collection c) {
		sb.append('[');
		boolean first = true;
		for (Object item : c) {
			if (!first) {
				sb.append(',');
			}
			first = false;
			value(sb, item);
		}
		sb.append(']');
	}

	private void bean(StringBuilder sb, Object o) {
		List<Field> fields = new ArrayList<Field>();
		// The loop climbs the class hierarchy so that ApiField fields of superclasses are written
		// too. The subclass's own fields come first.
		for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getAnnotation(ApiField.class) != null && !Modifier.isStatic(f.getModifiers())) {
					fields.add(f);
				}
			}
		}
		sb.append('{');
		boolean first = true;
		// The getter fallback runs only when no ApiField field exists anywhere in the hierarchy.
		// getName gives the key name, getClass is skipped because Object declares it, and
		// getMethods returns the getters in no fixed order.
		if (fields.isEmpty()) {
			for (java.lang.reflect.Method m : o.getClass().getMethods()) {
				String n = m.getName();
				if (n.startsWith("get") && n.length() > 3 && m.getParameterTypes().length == 0
						&& m.getDeclaringClass() != Object.class) {
					Object v = invoke(m, o);
					if (v != null) {
						first = key(sb, Character.toLowerCase(n.charAt(3)) + n.substring(4), first);
						value(sb, v);
					}
				}
			}
		}
		for (Field f : fields) {
			ApiField af = f.getAnnotation(ApiField.class);
			// setAccessible lets the writer read package-private and private fields.
			f.setAccessible(true);
			Object v;
			try {
				v = f.get(o);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			if (v != null) {
				// When name is empty, the key falls back to the annotation's value(). For example,
				// @ApiField(name = "comment_id") gives the key comment_id.
				first = key(sb, af.name().equals("") ? af.value() : af.name(), first);
				value(sb, v);
			}
		}
		sb.append('}');
	}

	private static Object invoke(java.lang.reflect.Method m, Object o) {
		try {
			return m.invoke(o);
		} catch (Exception e) {
			throw new IllegalStateException(m.toString(), e);
		}
	}

	/**
	 * Always returns false, so the caller's first flag is off after the first member it writes.
	 */
	private boolean key(StringBuilder sb, String key, boolean first) {
		if (!first) {
			sb.append(',');
		}
		string(sb, key);
		sb.append(':');
		return false;
	}

	private void string(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		sb.append('"');
	}
}
