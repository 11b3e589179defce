package standin;

import cn.prirorio.mobilecms.util.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Starts the stand-ins of stubs/ for the outside web services with the web app under mvn jetty:run
 * (stubs/standin-web.xml adds this listener; the production web.xml stays without it): the user
 * and pay API stand-in (UserApiStandIn) at the addresses of the settings prirorio.api.php and
 * ktx.api.php (http://localhost:8090/api.php and /ktx.php by default), and Apple's receipt check
 * (AppStoreStandIn) at apple.verify.url (http://localhost:8090/verifyReceipt).
 */
public class StandInListener implements ServletContextListener {
	/** The stand-in servers by host:port. */
	private static final Map<String, HttpServer> servers = new HashMap<String, HttpServer>();

	public void contextInitialized(ServletContextEvent event) {
		try {
			UserApiStandIn.start(Config.getMessage("prirorio.api.php"), Config.getMessage("ktx.api.php"));
			serve(Config.getMessage("apple.verify.url"), new AppStoreStandIn());
		} catch (IOException e) {
			throw new IllegalStateException("the stand-in can't listen: " + e, e);
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
		synchronized (StandInListener.class) {
			for (HttpServer server : servers.values()) {
				server.stop(0);
			}
			servers.clear();
		}
	}

	/**
	 * Serves the handler at the path of url, on one server for each host and port (port 0: a new
	 * server on a free port); gives url with the port it is served on.
	 */
	public static synchronized String serve(String url, HttpHandler handler) throws IOException {
		URL u = new URL(url);
		int port = u.getPort() < 0 ? u.getDefaultPort() : u.getPort();
		HttpServer server = servers.get(u.getHost() + ":" + port);
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(u.getHost(), port), 0);
			server.start();
			port = server.getAddress().getPort();
			servers.put(u.getHost() + ":" + port, server);
		}
		server.createContext(u.getPath(), handler);
		return new URL(u.getProtocol(), u.getHost(), port, u.getPath()).toString();
	}
}
