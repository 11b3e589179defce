package cn.prirorio.mobilecms.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Plain HTTP calls (java.net only, so that the Android app can use them too). Parameters are
 * sent URL-encoded in UTF-8, dates as "yyyy-MM-dd HH:mm:ss"; the answer is read as UTF-8 text. A failure is thrown as an
 * IOException whose message starts with the cause's class name, e.g.
 * "java.net.UnknownHostException: host".
 */
public class WebUtil {

	public static StringBuffer get(String url, Map<String, ?> params,
			Map<String, String> headers) throws IOException {
		String query = encode(params);
		if (query.length() > 0) {
			url += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		return send(url, "GET", null, headers);
	}

	public static StringBuffer post(String url, Map<String, ?> params,
			Map<String, String> headers) throws IOException {
		return send(url, "POST", encode(params).getBytes("UTF-8"), headers);
	}

	/** Whether any value of the map is a file. */
	public static boolean hasFile(Map<String, ?> params) {
		if (params != null) {
			for (Object v : params.values()) {
				if (v instanceof File) {
					return true;
				}
			}
		}
		return false;
	}

	private static String encode(Map<String, ?> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, ?> e : params.entrySet()) {
				if (e.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				Object value = e.getValue() instanceof Date
						? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) e.getValue()) : e.getValue();
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static StringBuffer send(String url, String method, byte[] body,
			Map<String, String> headers) throws IOException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (headers != null) {
				for (Map.Entry<String, String> h : headers.entrySet()) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded;charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			return read(conn.getInputStream());
		} catch (IOException e) {
			if (conn != null) {
				InputStream err = conn.getErrorStream();
				if (err != null) {
					try {
						err.close();
					} catch (IOException ignored) {
					}
				}
				conn.disconnect();
			}
			throw new IOException(e.toString(), e);
		}
	}

	/** Reads a stream to its end as UTF-8 text. */
	public static StringBuffer read(InputStream in) throws IOException {
		StringBuffer sb = new StringBuffer();
		Reader reader = new InputStreamReader(in, "UTF-8");
		try {
			char[] buf = new char[4096];
			int n;
			while ((n = reader.read(buf)) > 0) {
				sb.append(buf, 0, n);
			}
		} finally {
			reader.close();
		}
		return sb;
	}
}
