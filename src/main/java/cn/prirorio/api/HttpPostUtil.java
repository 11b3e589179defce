/*
 * Sends a map as one multipart/form-data POST and returns the reply body as text. Entries are
 * written in the map's iteration order: File values are streamed as octet-stream file parts,
 * others as their toString text, and a closing boundary ends the body before the reply is read.
 */
package cn.prirorio.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import cn.prirorio.mobilecms.util.WebUtil;

/**
 * Posts a map as multipart/form-data: File values as file parts, the rest as text parts.
 */
public class HttpPostUtil {

	public static String post(String url, Map<String, Object> params) throws IOException {
		// The millisecond clock makes the boundary differ between calls, and no part's bytes may
		// contain it.
		String boundary = "----FengHuiApi" + System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			for (Map.Entry<String, Object> e : params.entrySet()) {
				// A null value is skipped entirely, so no part is sent for its key.
				if (e.getValue() == null) {
					continue;
				}
				out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
				if (e.getValue() instanceof File) {
					File file = (File) e.getValue();
					out.write(("Content-Disposition: form-data; name=\"" + e.getKey()
							+ "\"; filename=\"" + file.getName() + "\"\r\n"
							+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					InputStream in = new FileInputStream(file);
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
					in.close();
				} else {
					out.write(("Content-Disposition: form-data; name=\"" + e.getKey()
							+ "\"\r\n\r\n" + e.getValue()).getBytes("UTF-8"));
				}
				// A CRLF closes every part before the next boundary line.
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			return WebUtil.read(conn.getInputStream()).toString();
		} catch (IOException e) {
			if (conn != null) {
				conn.disconnect();
			}
			// On any failure the connection is dropped and the error is rethrown with its text as
			// the message.
			throw new IOException(e.toString(), e);
		}
	}
}
