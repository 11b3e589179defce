/*
 * Starts a JDK HttpServer on a free local port whose one handler records each request's raw query
 * and Cookie header in static fields and answers with whatever text the static field reply holds
 * at that moment. start points the system property fenghui.interface.url at this server, so
 * FengHuiApi requests land here, and stop puts back the earlier value through ApiServer.restore.
 * Each test sets reply first, then calls getResp and checks what the client made of that text: a
 * normal reply decoded into the method's response class, an error reply thrown as ApiException,
 * and malformed text turned into error code 240.
 */
package cn.prirorio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.prirorio.mobilecms.ApiServer;
import cn.prirorio.mobilecms.bean.pub.method.SoftComicsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.SoftComic;
import cn.prirorio.mobilecms.bean.pub.response.ApiExceptionResponse;
import cn.prirorio.mobilecms.bean.pub.response.SoftComicsGetResponse;
import cn.prirorio.mobilecms.util.JSONWriterV2;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FengHuiApi against a server that answers with a given text: the request it sends and how it
 * reads a reply, an error reply and a malformed one.
 */
public class FengHuiApiReplyTest {
	private static HttpServer server;
	/**
	 * Volatile because the handler writes query and cookie and reads reply on the server's
	 * dispatcher thread, while the test thread sets reply and reads the others.
	 */
	private static volatile String reply;
	private static volatile String query;
	private static volatile String cookie;
	private static String serverUrl;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system choose a free port, and a backlog of 0 keeps the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/mobilecms/interface.action", exchange -> {
			query = exchange.getRequestURI().getRawQuery();
			cookie = exchange.getRequestHeaders().getFirst("Cookie");
			// The reply is read when the request arrives, so the text set before getResp is the
			// text served; it is encoded as UTF-8 so the Chinese test strings arrive intact.
			byte[] body = reply.getBytes("UTF-8");
			// The length passed is the byte count of the encoded body, not the character count,
			// since each Chinese character takes several bytes in UTF-8.
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		// The earlier value, null if there was none, is kept so stop can put it back.
		serverUrl = System.getProperty("fenghui.interface.url");
		System.setProperty("fenghui.interface.url", "http://127.0.0.1:"
				+ server.getAddress().getPort() + "/mobilecms/interface.action");
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
		// restore clears the property when the saved value was null, rather than setting it to
		// null.
		ApiServer.restore("fenghui.interface.url", serverUrl);
	}

	/**
	 * Only page_no is set on the method, so besides the method name the request should carry just
	 * that one parameter.
	 */
	private static SoftComicsGet page(int no) {
		SoftComicsGet get = new SoftComicsGet();
		get.setPage_no(no);
		return get;
	}

	@Test
	public void aResponseWrittenByTheServerIsReadBackIntoTheMethodsResponseClass() throws Exception {
		SoftComic comic = new SoftComic();
		comic.setId(7);
		// The escaped double quotes inside a Chinese title check that the writer escapes them and
		// that the reader turns them back into the same characters.
		comic.setTitle("第一\"话\"");
		comic.setTitleLastChapter("第2章");
		List<SoftComic> list = new ArrayList<SoftComic>();
		list.add(comic);
		SoftComicsGetResponse written = new SoftComicsGetResponse();
		written.setScomics(list);
		// The reply is whatever JSONWriterV2 writes for this response, so this test checks that
		// the server's writer and the client's reader agree.
		reply = new JSONWriterV2().write(written);

		// The second argument is sent as the JSESSIONID cookie, as the check on the cookie below
		// shows.
		FengHuiApi api = new FengHuiApi("001001001", "abc");
		SoftComicsGetResponse read = (SoftComicsGetResponse) api.getResp(page(2));

		assertEquals(1, read.getScomics().size());
		SoftComic back = read.getScomics().get(0);
		assertEquals(Integer.valueOf(7), back.getId());
		assertEquals("第一\"话\"", back.getTitle());
		assertEquals("第2章", back.getTitleLastChapter());
		// The cover was never set, so after the round trip it must come back null.
		assertNull(back.getCover());
		// the request carries the method, its set parameters only, and the session cookie
		assertTrue(query, query.contains("method=soft.comics.get"));
		assertTrue(query, query.contains("page_no=2"));
		assertTrue(query, !query.contains("page_size"));
		assertEquals("JSESSIONID=abc", cookie);
	}

	@Test
	public void anExceptionReplyIsThrownWithItsCode() {
		ApiExceptionResponse error = new ApiExceptionResponse();
		// The error carries code 223 and the text comic_id; the client rebuilds from these the
		// message and sub message checked below.
		error.setException(new ApiException(223, "comic_id"));
		reply = new JSONWriterV2().write(error);
		try {
			new FengHuiApi("001001001").getResp(page(1));
			fail("an exception reply must be thrown");
		} catch (ApiException e) {
			// The code was given as an int but is compared as the string "223".
			assertEquals("223", e.getCode());
			assertEquals("param_format_error", e.getMsg());
			assertEquals("请求格式错误(comic_id)", e.getSubMsg());
		}
	}

	@Test
	public void aMalformedReplyIsAConnectionError() {
		// The three replies are HTML instead of JSON, JSON cut off before its closing brackets,
		// and an id given as a non-numeric string. Each must end in ApiException code 240 rather
		// than in a partly filled response.
		for (String bad : new String[] { "<html>502</html>", "{\"scomics\":[{\"id\":1}", "{\"scomics\":[{\"id\":\"x1\"}]}" }) {
			reply = bad;
			try {
				new FengHuiApi("001001001").getResp(page(1));
				fail("a malformed reply must not be read: " + bad);
			} catch (ApiException e) {
				assertEquals("240", e.getCode());
			}
		}
	}
}
