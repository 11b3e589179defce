package cn.prirorio.mobilecms;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicUserFh;
import cn.prirorio.mobilecms.dao.HibernateUtil;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * A client logged in as a seed user the way a login does it, without user.login.fh: a User from
 * the user's VComicUserFh row, kept by MobileSessionUtil, whose token the client sends. The tests
 * run in the server's JVM, so the token is the server's.
 */
public class TestLogin {

	public static FengHuiApi login(int id) {
		VComicUserFh row = new SuperDao(HibernateUtil.getSessionFactory()).get(VComicUserFh.class, id);
		User user = new User();
		user.setId(row.getId());
		user.setUsername(row.getUsername());
		user.setPassword(row.getPassword());
		FengHuiApi api = new FengHuiApi("001001001");
		api.setToken(MobileSessionUtil.setUser(proxy(HttpServletRequest.class, proxy(HttpSession.class, null)), user));
		return api;
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Object answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> answer);
	}
}
