package cn.prirorio.mobilecms;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web app as the tests use it: started once for the whole run on a free localhost port, on
 * an in-memory database filled from seed.sql; FengHuiApi is pointed at it.
 */
public class ApiServer {
	private static Server server;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		System.setProperty("db.url", "jdbc:h2:mem:mobilecms;DB_CLOSE_DELAY=-1;MODE=MySQL;CASE_INSENSITIVE_IDENTIFIERS=TRUE");
		System.setProperty("db.schema", "create");
		System.setProperty("base.path", "target/test-base");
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
}
