/*
 * Dispatches every API call through one servlet. init scans the process package once and keys each
 * @ApiProcess class by the method name in its Method bean's @ApiMethodField. service then handles
 * the request in a fixed order (version code, token login, method lookup, login check, cache)
 * before it runs a fresh Process with the two shared DAOs. Failures caught in the try are answered
 * with a JSON error body.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.Path;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.process.Process;
import cn.prirorio.mobilecms.bean.pub.process.ProcessBase;
import cn.prirorio.mobilecms.bean.pub.response.ApiExceptionResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.ResponseBase;
import cn.prirorio.mobilecms.bean.pub.util.CacheUtil;
import cn.prirorio.mobilecms.dao.HibernateUtil;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.JSONWriterV2;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.PackageUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.support.StandardServletMultipartResolver;

/**
 * The API's one endpoint, /interface.action. It finds the app version of the request's code and
 * keeps it in the session, logs in the user of a token, finds the Process of the method, runs the
 * version of it that v asks for (process below 2, processV2 below 3, else processV3) and writes
 * its Response as JSON, or the error as {"exception":{...}}.
 */
public class InterfaceAction extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * Filled only in init and read afterwards; a later class with the same method name replaces an
	 * earlier one.
	 */
	private final Map<String, Class<?>> processes = new HashMap<String, Class<?>>();
	private final StandardServletMultipartResolver multipart = new StandardServletMultipartResolver();
	/**
	 * Both DAOs wrap the same session factory, and every Process gets both, as does the default
	 * set on ProcessBase.
	 */
	private SuperDao superdao;
	private SuperDao superdaoFh;

	@Override
	public void init() throws ServletException {
		superdao = new SuperDao(HibernateUtil.getSessionFactory());
		superdaoFh = new SuperDao(HibernateUtil.getSessionFactory());
		ProcessBase.setDefaultDao(superdao, superdaoFh);
		// Classes without @ApiProcess are skipped, and every Method bean named by one must carry
		// @ApiMethodField, or .method() is called on null.
		for (String name : PackageUtil.getClassInPackage(Path.packageNameProcess)) {
			try {
				Class<?> c = Class.forName(name);
				ApiProcess ap = c.getAnnotation(ApiProcess.class);
				if (ap != null) {
					processes.put(ap.method().getAnnotation(ApiMethodField.class).method(), c);
				}
			} catch (ClassNotFoundException e) {
				throw new ServletException(e);
			}
		}
	}

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse response)
			throws ServletException, IOException {
		// The encoding must be set before any parameter is read, or UTF-8 text is decoded wrongly.
		req.setCharacterEncoding("UTF-8");
		response.setContentType("application/json;charset=UTF-8");
		// Multipart bodies are wrapped so that getParameter also sees their form fields.
		HttpServletRequest request = multipart.isMultipart(req) ? multipart.resolveMultipart(req) : req;
		String text;
		Method method = null;
		try {
			// The code check runs first, so a request without a code fails with 211 before the
			// method is looked up.
			Version version = version(request);
			// A token logs the user in only when the session has no user yet.
			if (request.getParameter("token") != null && !MobileSessionUtil.isloginUser(request)) {
				MobileSessionUtil.useToken(request, request.getParameter("token"));
			}
			Class<?> processClass = processes.get(request.getParameter("method"));
			if (processClass == null) {
				throw new ApiException(222);
			}
			ApiProcess ap = processClass.getAnnotation(ApiProcess.class);
			// The Method bean is built before the cache step so that CacheUtil can use it.
			method = (Method) ap.method().newInstance();
			if (ap.method().getAnnotation(ApiMethodField.class).mustlogin()
					&& !MobileSessionUtil.isloginUser(request)) {
				throw new ApiException(201);
			}
			// On a cache hit the method returns without writing any text here.
			if (CacheUtil.useCache(method, request, response)) {
				return;
			}
			// A new Process is built for each request, so only the DAOs are shared between calls.
			Process process = (Process) processClass.newInstance();
			process.setSuperdao(superdao);
			process.setSuperdaoFh(superdaoFh);
			float v = version(request.getParameter("v"));
			// For example v=2.5 runs processV2, v=3 runs processV3, and a missing or unreadable v
			// runs process.
			Response resp = v < 2 ? process.process(request) : v < 3 ? process.processV2(request)
					: process.processV3(request);
			if (resp instanceof ResponseBase) {
				((ResponseBase) resp).thumbs(Config.getMessage("contextpath.interface"),
						version.getThumbMap());
			}
			text = new JSONWriterV2().write(resp);
			// Only successful responses are cached; error text never reaches createCache.
			CacheUtil.createCache(method, request, new StringBuffer(text));
		} catch (ApiException e) {
			text = error(e);
		} catch (Exception e) {
			// An unexpected error is logged with the query string and answered as code 500 with
			// the exception's text.
			log("request failed: " + request.getQueryString(), e);
			text = error(new ApiException(500, e.toString()));
		}
		response.getWriter().write(text);
	}

	/** The app version of the request's code: 211 without a code, 215 for an unknown one. */
	private Version version(HttpServletRequest request) throws ApiException {
		String code = request.getParameter("code");
		if (code == null || code.trim().equals("")) {
			throw new ApiException(211);
		}
		// The database is queried only when the code differs from the one stored in the session;
		// otherwise the session's Version is reused.
		if (!code.equals(MobileSessionUtil.getSessionCode(request))) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("code", code);
			List list = superdao.getByHql("from Version version where version.code=:code", map);
			if (list.isEmpty()) {
				throw new ApiException(215);
			}
			// When several rows share one code, the first one returned is used.
			Version found = (Version) list.get(0);
			// No thumb sizes are known: an empty map, so every image keeps its source.
			found.setThumbMap(new HashMap<String, Thumb>());
			MobileSessionUtil.setSessionVersion(request, code, found);
		}
		return MobileSessionUtil.getSessionVersion(request);
	}

	/** "2.0" gives 2; an absent or unreadable v counts as 1. */
	private static float version(String v) {
		try {
			// Surrounding spaces are trimmed, so " 3 " gives 3.
			return v == null ? 1 : Float.parseFloat(v.trim());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	private static String error(ApiException e) {
		ApiExceptionResponse aer = new ApiExceptionResponse();
		aer.setException(e);
		return new JSONWriterV2().write(aer);
	}
}
