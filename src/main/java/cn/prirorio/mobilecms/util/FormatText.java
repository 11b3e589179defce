package cn.prirorio.mobilecms.util;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Conversions between the API's texts and Java values.
 */
public class FormatText {

	/**
	 * The setter of a published key: "is_free" gives "setIsFree", "sub_msg" gives "setSubMsg".
	 */
	public static String field2setMethod(String field) {
		StringBuilder sb = new StringBuilder("set");
		for (String part : field.trim().split("_")) {
			if (part.length() > 0) {
				sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
			}
		}
		return sb.toString();
	}

	/** "1,2,3" gives {1,2,3}; blank entries are skipped. */
	public static Integer[] getIntArr(String ids) {
		List<Integer> list = new ArrayList<Integer>();
		if (ids != null) {
			for (String id : ids.split(",")) {
				if (id.trim().length() > 0) {
					list.add(Integer.valueOf(id.trim()));
				}
			}
		}
		return list.toArray(new Integer[list.size()]);
	}

	/** The ids of a list: its Integer elements themselves, else each element's getId(). */
	public static Integer[] getIntArrFromList(List list) {
		return getIntArrFromList(list, "id");
	}

	/** The values of one integer property of each element of a list. */
	public static Integer[] getIntArrFromList(List list, String prop) {
		List<Integer> ids = new ArrayList<Integer>();
		if (list != null) {
			String getter = "get" + Character.toUpperCase(prop.charAt(0)) + prop.substring(1);
			for (Object o : list) {
				if (o instanceof Integer) {
					ids.add((Integer) o);
				} else if (o != null) {
					try {
						Method m = o.getClass().getMethod(getter);
						Object v = m.invoke(o);
						if (v != null) {
							ids.add(((Number) v).intValue());
						}
					} catch (Exception e) {
						throw new IllegalArgumentException(getter + " of " + o.getClass(), e);
					}
				}
			}
		}
		return ids.toArray(new Integer[ids.size()]);
	}

	/** {1,2,3} gives "1,2,3". */
	public static String getStringFormArr(Integer[] arr) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; arr != null && i < arr.length; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(arr[i]);
		}
		return sb.toString();
	}

	/** The bit mask of comma-separated category ids: id n sets bit n. */
	public static long getBitAndFromString(String ids) {
		long mask = 0;
		for (Integer id : getIntArr(ids)) {
			mask |= 1L << id;
		}
		return mask;
	}

	/** The extension of a file name without the dot, "" when it has none. */
	public static String getExt(String filename) {
		int i = filename == null ? -1 : filename.lastIndexOf('.');
		return i < 0 ? "" : filename.substring(i + 1);
	}

	/** The folder of a file by its date: "yyyy/MM/dd/". */
	public static String getPathFromDate(Date date) {
		return new SimpleDateFormat("yyyy/MM/dd/").format(date == null ? new Date() : date);
	}

	/** The lower-case hex MD5 of a text's UTF-8 bytes. */
	public static String Md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd", as a Date; null when it is neither. */
	public static Date getDateString(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
		} catch (ParseException e) {
			try {
				return new SimpleDateFormat("yyyy-MM-dd").parse(text);
			} catch (ParseException e2) {
				return null;
			}
		}
	}
}
