package cn.prirorio.mobilecms.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The settings in config.properties. A system property of the same key takes their place, so
 * that a run can point the outside services at this machine.
 */
public class Config {
	private static final Properties props = new Properties();

	static {
		InputStream in = Config.class.getResourceAsStream("/config.properties");
		try {
			if (in != null) {
				props.load(new InputStreamReader(in, "UTF-8"));
				in.close();
			}
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static String getMessage(String key) {
		return System.getProperty(key, props.getProperty(key));
	}

	public static float getMessageFloat(String key) {
		return Float.parseFloat(getMessage(key));
	}

	public static Properties getProps() {
		return props;
	}
}
