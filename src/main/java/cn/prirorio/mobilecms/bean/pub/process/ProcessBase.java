package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicCreation;
import cn.prirorio.mobilecms.bean.VComicUser;
import cn.prirorio.mobilecms.bean.VComicUserFh;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * What every Process shares: its method bean filled from the request, its response, and the two
 * DAOs (superdao for the comic tables, superdaoFh for the pay, VIP and user tables).
 *
 * A parameter is read from the request's attribute of that name (set by a process that runs
 * another), else from its parameter, and converted to the Java type of the field it fills: the
 * method bean's ApiField fields, the process's own ApiField fields, and the values of
 * getMethodFields(). A missing one takes its defaultVal; a required one without a default, one of
 * a oneMust group with none of the group present, or a number that does not read, is refused
 * with 223.
 */
public abstract class ProcessBase implements Process {
	/** The DAOs of processes that another process creates without handing them on. */
	private static SuperDao defaultSuperdao;
	private static SuperDao defaultSuperdaoFh;

	protected Method method;
	protected Response resp;
	protected SuperDao superdao;
	protected SuperDao superdaoFh;
	protected HttpServletRequest request;
	protected Map<String, Field> apiFields;

	public static void setDefaultDao(SuperDao superdao, SuperDao superdaoFh) {
		defaultSuperdao = superdao;
		defaultSuperdaoFh = superdaoFh;
	}

	public void initprocess(HttpServletRequest req) throws ApiException {
		initprocess(req, null);
	}

	/**
	 * Takes the request (or keeps the one set before when req is null) and the DAO; fills the
	 * method bean unless it was set before, and creates the response unless it was set before.
	 */
	public void initprocess(HttpServletRequest req, SuperDao dao) throws ApiException {
		if (req != null) {
			this.request = req;
		}
		if (dao != null) {
			this.superdao = dao;
		}
		if (this.superdao == null) {
			this.superdao = defaultSuperdao;
		}
		if (this.superdaoFh == null) {
			this.superdaoFh = defaultSuperdaoFh;
		}
		ApiProcess ap = getClass().getAnnotation(ApiProcess.class);
		if (this.method == null) {
			this.method = (Method) newInstance(ap.method());
			readFields(this.method);
			readFields(this);
			readValues(getMethodFields());
		}
		if (this.resp == null) {
			initResponse();
		}
	}

	/** A new response of the class the process names, holding this process. */
	public void initResponse() throws ApiException {
		this.resp = (Response) newInstance(getClass().getAnnotation(ApiProcess.class).response());
		this.resp.addObjectData(this);
	}

	public Response getResponse() {
		return resp;
	}

	public void setResp(Response resp) {
		this.resp = resp;
	}

	@SuppressWarnings("unchecked")
	public <T extends Method> T getMethod() {
		return (T) method;
	}

	public ApiType getApiType() {
		return null;
	}

	/** The method's parameters together with the process's own ApiField parameters. */
	public Map<String, Field> getMethodFields() {
		if (apiFields == null) {
			apiFields = new LinkedHashMap<String, Field>();
			if (method != null) {
				apiFields.putAll(method.getMethodFields());
			}
			for (java.lang.reflect.Field f : getClass().getDeclaredFields()) {
				ApiField af = f.getAnnotation(ApiField.class);
				if (af != null) {
					Field field = Field.initObject(name(af), af.defaultVal(), af.intro(),
							f.getType(), af.demo(), af.isMust());
					field.setValue(get(f, this));
					apiFields.put(name(af), field);
				}
			}
		}
		return apiFields;
	}

	/** Whether the comma-separated fields parameter names f. */
	public boolean hasFields(String f) {
		// a caller may have put the plain text in place of the Field
		Object fields = ((Map) getMethodFields()).get("fields");
		if (fields instanceof Field) {
			fields = ((Field) fields).getValue();
		}
		if (fields == null) {
			return false;
		}
		for (String name : String.valueOf(fields).split(",")) {
			if (name.trim().equals(f)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * For a logged-in user, marks each magazine bought or not by the user's successful magazine
	 * purchase records; without a user the magazines stay as they are.
	 */
	public void setIsBuy(HttpServletRequest request, List<VComicComics> list) {
		if (!MobileSessionUtil.isloginUser(request)) {
			return;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userid", MobileSessionUtil.getUser(request).getId());
		map.put("ctype", VComicUserPurchaseRecordsFh.TYPE_MAG);
		map.put("cstatus", VComicUserPurchaseRecordsFh.STATUS_SUCCESS);
		List bought = superdaoFh.getByHql("select record.contentId from VComicUserPurchaseRecordsFh record"
				+ " where record.userId=:userid and record.contentType=:ctype and record.status=:cstatus", map);
		for (VComicComics comic : list) {
			comic.setIsBuy(bought.contains(comic.getId()));
		}
	}

	/**
	 * Gives a comic its creation row, which shares the comic's id, and the creation its user, read
	 * through superdaoFh: is_over and the author come from them.
	 */
	public void setCreation(VComicComics comic) {
		VComicCreation creation = (VComicCreation) superdao.get(VComicCreation.class, comic.getId());
		comic.setCreation(creation);
		if (creation != null) {
			creation.setUser(VComicUser.VComicUser((VComicUserFh) superdaoFh.get(VComicUserFh.class, creation.getUserId())));
		}
	}

	public void setSuperdao(SuperDao superdao) {
		this.superdao = superdao;
	}

	public void setSuperdaoFh(SuperDao superdaoFh) {
		this.superdaoFh = superdaoFh;
	}

	/** Each version falls back to the one before; process to processV2 where only that is written. */
	public Response process(HttpServletRequest request) throws ApiException {
		if (overrides("processV2")) {
			return processV2(request);
		}
		throw new ApiException(222);
	}

	public Response processV2(HttpServletRequest request) throws ApiException {
		return process(request);
	}

	public Response processV3(HttpServletRequest request) throws ApiException {
		return processV2(request);
	}

	private boolean overrides(String name) {
		try {
			return getClass().getMethod(name, HttpServletRequest.class).getDeclaringClass() != ProcessBase.class;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	private void readFields(Object target) throws ApiException {
		List<java.lang.reflect.Field> fields = new ArrayList<java.lang.reflect.Field>();
		for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (java.lang.reflect.Field f : c.getDeclaredFields()) {
				if (f.getAnnotation(ApiField.class) != null) {
					fields.add(f);
				}
			}
		}
		Set<String> groups = new HashSet<String>();
		Set<String> given = new HashSet<String>();
		for (java.lang.reflect.Field f : fields) {
			ApiField af = f.getAnnotation(ApiField.class);
			String name = name(af);
			Object value = read(name, af.defaultVal(), af.isMust() && af.oneMust().equals(""), f.getType());
			if (!af.oneMust().equals("")) {
				groups.add(af.oneMust());
				if (value != null) {
					given.add(af.oneMust());
				}
			}
			if (value != null) {
				f.setAccessible(true);
				try {
					f.set(target, value);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		groups.removeAll(given);
		if (!groups.isEmpty()) {
			throw new ApiException(223, groups.iterator().next());
		}
	}

	private void readValues(Map<String, Field> fields) throws ApiException {
		for (Field field : fields.values()) {
			if (field.getValue() == null) {
				Class type = field.getType() == null ? String.class : field.getType();
				field.setValue(read(field.getName(), field.getDefaultVal(),
						Boolean.TRUE.equals(field.getIsMust()), type));
			}
		}
	}

	/** A parameter as the given type: the attribute, the parameter, or the default. */
	private Object read(String name, String defaultVal, boolean must, Class type) throws ApiException {
		Object raw = request == null ? null : request.getAttribute(name);
		if (raw == null && request != null) {
			raw = request.getParameter(name);
		}
		if ((raw == null || "".equals(raw)) && defaultVal != null && !defaultVal.equals("")) {
			raw = defaultVal;
		}
		if (raw == null || "".equals(raw)) {
			if (must) {
				throw new ApiException(223, name);
			}
			return null;
		}
		if (type.isInstance(raw)) {
			return raw;
		}
		String text = String.valueOf(raw).trim();
		try {
			if (type == Integer.class || type == int.class) {
				return Integer.valueOf(text);
			} else if (type == Long.class || type == long.class) {
				return Long.valueOf(text);
			} else if (type == Float.class || type == float.class) {
				return Float.valueOf(text);
			} else if (type == Double.class || type == double.class) {
				return Double.valueOf(text);
			} else if (type == Boolean.class || type == boolean.class) {
				return Boolean.valueOf(text.equals("1") || text.equalsIgnoreCase("true"));
			} else if (type == java.util.Date.class) {
				java.util.Date date = FormatText.getDateString(text);
				if (date == null) {
					throw new ApiException(223, name);
				}
				return date;
			}
		} catch (NumberFormatException e) {
			throw new ApiException(223, name);
		}
		return text;
	}

	private static String name(ApiField af) {
		return af.name().equals("") ? af.value() : af.name();
	}

	private static Object get(java.lang.reflect.Field f, Object target) {
		f.setAccessible(true);
		try {
			return f.get(target);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Object newInstance(Class<?> type) {
		try {
			return type.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot create " + type, e);
		}
	}
}
