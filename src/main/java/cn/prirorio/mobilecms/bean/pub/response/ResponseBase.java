package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.process.Process;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Keeps the process that fills the response and its method, so that the data can be filtered by
 * the method's parameters.
 */
public class ResponseBase implements Response {
	private transient Process process;
	private transient Method method;

	@Override
	public <T> void addObjectData(T obj) {
		if (obj instanceof Process) {
			this.process = (Process) obj;
			this.method = this.process.getMethod();
		}
	}

	public Method getMethod() {
		return method;
	}

	public Process getProcess() {
		return process;
	}

	/** Each source object of the list copied into a new bean of the type, kept to getFields(). */
	protected <B extends Bean> List<B> beans(List<?> sources, Class<B> type) {
		List<B> list = new ArrayList<B>();
		for (Object src : sources) {
			try {
				B bean = type.newInstance();
				bean.addObjectData(src, getFields());
				list.add(bean);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return list;
	}

	/** The method's fields parameter: the comma-separated keys the beans keep; null for all. */
	protected String getFields() {
		Object fields = method == null ? null : ((Map) method.getMethodFields()).get("fields");
		if (fields instanceof cn.prirorio.mobilecms.bean.pub.inter.Field) {
			fields = ((cn.prirorio.mobilecms.bean.pub.inter.Field) fields).getValue();
		}
		return fields == null ? null : String.valueOf(fields);
	}

	/**
	 * The address of an image: under "src" without a thumb, else under its size, e.g.
	 * contextpath + "/uploadimg/thumb/detail/120x160_1/a.jpg". Full URLs stay as they are.
	 */
	public String getThumbUrl(String contextpath, Thumb thumb, String src,
			String type) {
		if (src == null || src.startsWith("http://") || src.startsWith("https://")) {
			return src;
		}
		String wh = thumb == null ? "src" : thumb.getWidth() + "x"
				+ thumb.getHeight() + "_"
				+ (Boolean.TRUE.equals(thumb.getIsCut()) ? "1" : "0");
		return contextpath + "/uploadimg/thumb/" + type + "/" + wh + "/" + src;
	}

	/**
	 * Turns the image names in this response's beans into their addresses: each "profile:field"
	 * pair of a bean's ApiClassField thumbs names a field that holds an image under imgPath, and
	 * the profile's thumb size in thumbMap (none: the source image).
	 */
	public void thumbs(String contextpath, Map<String, Thumb> thumbMap) {
		thumbs(this, contextpath, thumbMap);
	}

	private void thumbs(Object bean, String contextpath, Map<String, Thumb> thumbMap) {
		if (bean instanceof Collection) {
			for (Object item : (Collection) bean) {
				thumbs(item, contextpath, thumbMap);
			}
			return;
		}
		if (bean == null || !bean.getClass().getName().startsWith("cn.prirorio.mobilecms.bean.pub.")) {
			return;
		}
		ApiClassField acf = bean.getClass().getAnnotation(ApiClassField.class);
		try {
			if (acf != null && !acf.thumbs().equals("")) {
				for (String pair : acf.thumbs().split(";")) {
					String[] pf = pair.split(":");
					Field f = bean.getClass().getDeclaredField(pf[1]);
					f.setAccessible(true);
					if (f.get(bean) instanceof String) {
						f.set(bean, getThumbUrl(contextpath, thumbMap == null ? null : thumbMap.get(pf[0]),
								(String) f.get(bean), acf.imgPath()));
					}
				}
			}
			for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (f.getAnnotation(ApiField.class) != null && !f.getType().isPrimitive()) {
						f.setAccessible(true);
						thumbs(f.get(bean), contextpath, thumbMap);
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("thumbs of " + bean.getClass(), e);
		}
	}
}
