package cn.prirorio.mobilecms;

import static org.junit.Assert.fail;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.method.UserLoginFh;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.UserLoginFhResponse;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

import standin.UserApiStandIn;

/**
 * The web app as the tests use it: started once for the whole run on a free localhost port, on
 * an in-memory database filled from seed.sql, with the user API stand-in (stubs/) on free ports
 * before it; FengHuiApi is pointed at it.
 */
public class ApiServer {
	private static Server server;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		System.setProperty("db.url", "jdbc:h2:mem:mobilecms;DB_CLOSE_DELAY=-1;MODE=MySQL;CASE_INSENSITIVE_IDENTIFIERS=TRUE");
		System.setProperty("db.schema", "create");
		// a new folder each run, so that no cached answer of an earlier run is read
		System.setProperty("base.path", Files.createTempDirectory(Paths.get("target"), "test-base").toString());
		String[] standin = UserApiStandIn.start("http://127.0.0.1:0/api.php", "http://127.0.0.1:0/ktx.php");
		System.setProperty("prirorio.api.php", standin[0]);
		System.setProperty("ktx.api.php", standin[1]);
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		WebAppContext context = new WebAppContext("src/main/webapp", "/mobilecms");
		context.setParentLoaderPriority(true);
		server.setHandler(context);
		server.start();
		String base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
				+ "/mobilecms";
		System.setProperty("contextpath.interface", base);
		System.setProperty("fenghui.interface.url", base + "/interface.action");
	}

	/** A client of the app 001001001 signed in through user.login.fh as the seed user NAMEnnn (password secretnnn). */
	public static FengHuiApi login(String name, int id) throws ApiException {
		UserLoginFh login = new UserLoginFh();
		login.setUsername(name + id);
		login.setPassword("secret" + id);
		FengHuiApi api = new FengHuiApi("001001001");
		api.setToken(((UserLoginFhResponse) api.getResp(login)).getToken());
		return api;
	}

	/** The code of the error the server answers the request of a client of the app 001001001 with. */
	public static String refused(Method method) {
		return refused(new FengHuiApi("001001001"), method);
	}

	/** The code of the error the server answers this client's request with. */
	public static String refused(FengHuiApi api, Method method) {
		try {
			api.getResp(method);
		} catch (ApiException e) {
			return e.getCode();
		}
		fail("the server must refuse this request");
		return null;
	}

	/** The values of the beans' getter (getId by default), e.g. "[5, 6]". */
	public static String ids(List<?> beans, String... getter) throws Exception {
		if (beans == null) {
			return null;
		}
		List<Object> ids = new ArrayList<Object>();
		for (Object b : beans) {
			ids.add(b.getClass().getMethod(getter.length == 0 ? "getId" : getter[0]).invoke(b));
		}
		return ids.toString();
	}
}
