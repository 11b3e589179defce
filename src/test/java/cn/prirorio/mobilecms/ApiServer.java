package cn.prirorio.mobilecms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.method.UserLoginFh;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.UserLoginFhResponse;
import cn.prirorio.mobilecms.util.WebUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.function.ThrowingRunnable;

import standin.UserApiStandIn;

/**
 * The web app as the tests use it: started once for the whole run on a free localhost port, on
 * an in-memory database filled from seed.sql, with the user API stand-in (stubs/) on free ports
 * before it; FengHuiApi is pointed at it. Also the helpers the tests share: requests through the
 * client and raw ones, the ids of beans, a PNG check, what code prints and a system property put back.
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
		return login("001001001", name, id);
	}

	/** A client of the app of this code signed in through user.login.fh as the seed user NAMEnnn (password secretnnn). */
	public static FengHuiApi login(String code, String name, int id) throws ApiException {
		UserLoginFh login = new UserLoginFh();
		login.setUsername(name + id);
		login.setPassword("secret" + id);
		FengHuiApi api = new FengHuiApi(code);
		api.setToken(((UserLoginFhResponse) api.getResp(login)).getToken());
		return api;
	}

	/** This client's answer to the request. */
	@SuppressWarnings("unchecked")
	public static <T extends Response> T get(FengHuiApi api, Method method) throws ApiException {
		return (T) api.getResp(method);
	}

	/** The answer to the request of a client of the app 001001001. */
	public static <T extends Response> T get(Method method) throws ApiException {
		return get(new FengHuiApi("001001001"), method);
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

	/**
	 * The reply, as text, to a request sent raw rather than through the client (another method
	 * version, fields the client does not send): the query as written, then the parameters given
	 * as name, value, ... URL-encoded.
	 */
	public static String reply(String query, String... params) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		return WebUtil.get(System.getProperty("fenghui.interface.url") + "?" + query, map, null).toString();
	}

	/** The address serves a PNG image. */
	public static void assertPng(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		byte[] head = new byte[4];
		assertEquals(4, in.read(head));
		in.close();
		assertEquals("PNG", new String(head, 1, 3, "ASCII"));
	}

	/** What the code prints: { standard output, standard error, both in the order printed }. */
	public static String[] printed(ThrowingRunnable run) throws Throwable {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream(),
				both = new ByteArrayOutputStream();
		System.setOut(new PrintStream(tee(o, both), true, "UTF-8"));
		System.setErr(new PrintStream(tee(e, both), true, "UTF-8"));
		try {
			run.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return new String[] { o.toString("UTF-8"), e.toString("UTF-8"), both.toString("UTF-8") };
	}

	private static OutputStream tee(final OutputStream one, final OutputStream all) {
		return new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				one.write(b);
				all.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				one.write(b, off, len);
				all.write(b, off, len);
			}
		};
	}

	/** Puts the system property back to the value it had (cleared if it had none). */
	public static void restore(String key, String value) {
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}
}
