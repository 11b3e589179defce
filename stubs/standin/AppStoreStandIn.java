package standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for Apple's App Store receipt check (verifyReceipt, the setting apple.verify.url), the
 * billing service that ValidateAppstore posts {"receipt-data":"..."} to. It reads the posted JSON as
 * the real one does and answers in its shape, always unpaid: no purchase can be authenticated here.
 * Status 21000 for a body without receipt-data, 21002 for receipt data that is not Base64, 21003
 * (the receipt could not be authenticated) for any other.
 */
public class AppStoreStandIn implements HttpHandler {

	public void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		Matcher m = Pattern.compile("\"receipt-data\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
		int status = 21003;
		if (!m.find()) {
			status = 21000;
		} else {
			try {
				Base64.getDecoder().decode(m.group(1));
			} catch (IllegalArgumentException e) {
				status = 21002;
			}
		}
		byte[] out = ("{\"status\":" + status + "}").getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	/**
	 * Serves the stand-in at the host, port and path of url (port 0: a free port); stop the server
	 * it gives when done.
	 */
	public static HttpServer start(String url) throws IOException {
		URL u = new URL(url);
		HttpServer server = HttpServer.create(new InetSocketAddress(u.getHost(), u.getPort()), 0);
		server.createContext(u.getPath(), new AppStoreStandIn());
		server.start();
		return server;
	}
}
