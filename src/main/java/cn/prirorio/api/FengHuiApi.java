/*
 * Sends one call to a remote interface and maps the JSON reply onto a response bean. getResp
 * builds a parameter map from fixed entries (code, version 2.0, json format, an optional token),
 * the method name from the request class's ApiMethodField annotation, and each non-null ApiField
 * property read through its getter. When WebUtil reports a file in the map, it posts through
 * HttpPostUtil; otherwise it sends a GET or POST as the annotation says. A reply that starts with
 * an exception object is thrown as ApiException, and any other reply is mapped by
 * JsonUtil.mapToObject onto the annotation's response class. The map and header fields are
 * instance state rebuilt on every call, so one instance serves one call at a time.
 */
package cn.prirorio.api;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.method.SoftComicsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ApiExceptionResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.SoftComicsGetResponse;
import cn.prirorio.mobilecms.util.Debug;
import cn.prirorio.mobilecms.util.WebUtil;
import cn.prirorio.mobilecms.util.json.ExceptionErrorListener;
import cn.prirorio.mobilecms.util.json.JSONReader;
import cn.prirorio.mobilecms.util.json.JSONValidatingReader;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class FengHuiApi {
	/**
	 * Shared session id, copied into an instance only by the one-argument constructor and only if
	 * it is non-null at that moment, so later changes reach only instances built afterwards.
	 */
	public static String globe_session = null;

	public FengHuiApi(String code) {
		this.code = code;
		// When globe_session is null, sessionId stays null and GET calls send no Cookie header.
		if (FengHuiApi.globe_session != null) {
			this.sessionId = globe_session;

		}
	}

	String code;

	/**
	 * Takes the session id directly and ignores globe_session; the id becomes the JSESSIONID
	 * cookie on GET calls.
	 */
	public FengHuiApi(String code, String sessionId) {
		super();
		this.code = code;
		this.sessionId = sessionId;
	}

	String sessionId;

	private Map<String, String> header;

	private Map<String, Object> map;

	/** The system property fenghui.interface.url points the client at another server. */
	private String interfaceUrl = System.getProperty("fenghui.interface.url",
			"http://api.example/mobilecms/interface.action");

	private String ua;

	/**
	 * Sent as the "token" parameter only when non-null.
	 */
	private String token;

	public String getUa() {
		return ua;
	}

	public void setUa(String ua) {
		this.ua = ua;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public static void main(String[] args) {
		Debug.ms("开始");
		try {
			FengHuiApi api = new FengHuiApi("YOUR_APP_CODE");
			SoftComicsGet get = new SoftComicsGet();
			try {
				SoftComicsGetResponse resp = (SoftComicsGetResponse) api
						.getResp(get);
				resp.getScomics();
			} catch (ApiException e) {
				e.printStackTrace();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Debug.ms("结束");
	}

	public Response getResp(Method method) throws ApiException {
		this.map = new HashMap<String, Object>();
		this.map.put("code", code);
		this.map.put("v", "2.0");
		this.map.put("format", "json");
		if (this.token != null) {
			this.map.put("token", token);
		}
		header = new HashMap<String, String>();
		// 查询method注解
		ApiMethodField field = (ApiMethodField) method.getClass().getAnnotation(
			ApiMethodField.class);
		// getDeclaredFields sees only the fields declared on the concrete request class, not
		// inherited ones.
		Field[] fields = method.getClass().getDeclaredFields();
		Response result = null;
		String httpm = field.httpMehtod().toLowerCase();// post或者是get
		StringBuffer sb = new StringBuffer();
		this.map.put("method", field.method());
		try {
			for (Field fieldMethod : fields) {

				// 查询Fields注解
				ApiField apifield = (ApiField) fieldMethod.getAnnotation(ApiField.class);
				if (apifield != null) {
					// The getter name comes from the annotation name, not the Java field name: a
					// name of "comic_id" gives "getComic_id".
					String getM = "get"
							+ apifield.name().substring(0, 1).toUpperCase()
							+ apifield.name().substring(1,
									apifield.name().length());
					Object methodFieldObj = method.getClass().getMethod(getM, null)
							.invoke(method, null);
					// Null values are left out of the map, so optional parameters that were not
					// set are not sent at all.
					if (methodFieldObj != null) {
						this.map.put(apifield.name(),
								method.getClass().getMethod(getM, null)
										.invoke(method, null));
					}
				}
			}
			// A file in the map takes precedence over the annotation's HTTP method.
			if (WebUtil.hasFile(this.map)) {
				sb = new StringBuffer("").append(HttpPostUtil.post(
						this.interfaceUrl, this.map));
			} else {
				// Because httpm is lower-cased, "GET" and "Get" also match; any value other than
				// get or post sends nothing and leaves sb empty.
				if (httpm.equals("get")) {
					if (this.sessionId != null) {
						header.put("Cookie", "JSESSIONID=" + this.sessionId);
					}
					header.put("Content-Type", "charset=UTF-8");
					sb = WebUtil.get(this.interfaceUrl, this.map, header);
				} else if (httpm.equals("post")) {
					// POST passes no header map, so neither the session cookie nor the content
					// type is sent.
					sb = WebUtil.post(this.interfaceUrl, this.map, null);
				}
			}
			Debug.ms("返回数据:" + sb);
			Class respClass = field.response();
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			Map map = (Map) reader.read(sb.toString());
			// Only a reply whose very first characters are {"exception": counts as an error;
			// leading whitespace or another first key maps it as a normal response.
			if (sb.indexOf("{\"exception\":") == 0) {
				ApiExceptionResponse aer = (ApiExceptionResponse) JsonUtil
						.mapToObject(map, ApiExceptionResponse.class);
				// This ApiException is rethrown unchanged by the catch below instead of being
				// replaced by code 240.
				throw aer.getException();

			}
			result = (Response) JsonUtil.mapToObject(map, respClass);

		} catch (IOException e) {
			// Every IOException branch ends in code 240; the UnknownHostException and
			// TimeoutException cases differ only by adding a message.
			System.out.println(">>>>>>>>" + e.getMessage());
			if (e.getMessage() == null) {
				throw new ApiException(Integer.valueOf(240));
			} else if (e.getMessage().indexOf("UnknownHostException") != -1) {
				throw new ApiException(Integer.valueOf(240),
						"UnknownHostException");
			} else if (e.getMessage().indexOf("TimeoutException") != -1) {
				throw new ApiException(Integer.valueOf(240),
						"TimeoutException");
			} else if (e.getMessage().indexOf("503 for URL") != -1) {
				throw new ApiException(Integer.valueOf(240));
			} else if (e.getMessage().indexOf("http://") != -1) {
				throw new ApiException(Integer.valueOf(240));
			}else{
				throw new ApiException(Integer.valueOf(240));
			}
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw new ApiException(Integer.valueOf(240));
		}
		return result;

	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
