package cn.prirorio.mobilecms.bean.pub;

/**
 * Packages that hold the API's beans, methods, responses and processes.
 */
public class Path {
	public static String packageNameBean = "cn.prirorio.mobilecms.bean.pub.obj";
	public static String packageNameMethod = "cn.prirorio.mobilecms.bean.pub.method";
	public static String packageNameResponse = "cn.prirorio.mobilecms.bean.pub.response";
	public static String packageNameProcess = "cn.prirorio.mobilecms.bean.pub.process";
}
