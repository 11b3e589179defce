package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.Version;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * What the server keeps in a client's session: the app code it sent, the app version that code
 * names, and the user who logged in. A login also gives a token, by which a request without the
 * session's cookie finds its user again.
 */
public class MobileSessionUtil {
	private static final String USER = "mobile.user";
	private static final String VERSION = "mobile.version";
	private static final String CODE = "mobile.code";
	private static final Map<String, User> TOKENS = new ConcurrentHashMap<String, User>();

	public static User getUser(HttpServletRequest request) {
		return (User) request.getSession().getAttribute(USER);
	}

	public static boolean isloginUser(HttpServletRequest request) {
		return request != null && getUser(request) != null;
	}

	/** Logs the user in to the request's session and gives the token that finds it again. */
	public static String setUser(HttpServletRequest request, User user) {
		request.getSession().setAttribute(USER, user);
		String token = UUID.randomUUID().toString().replace("-", "");
		TOKENS.put(token, user);
		return token;
	}

	/** Logs the token's user in to the request's session; false for an unknown token. */
	public static boolean useToken(HttpServletRequest request, String token) {
		User user = token == null ? null : TOKENS.get(token);
		if (user != null) {
			request.getSession().setAttribute(USER, user);
		}
		return user != null;
	}

	public static Version getSessionVersion(HttpServletRequest request) {
		return (Version) request.getSession().getAttribute(VERSION);
	}

	public static String getSessionCode(HttpServletRequest request) {
		return (String) request.getSession().getAttribute(CODE);
	}

	public static void setSessionVersion(HttpServletRequest request, String code, Version version) {
		request.getSession().setAttribute(CODE, code);
		request.getSession().setAttribute(VERSION, version);
	}
}
