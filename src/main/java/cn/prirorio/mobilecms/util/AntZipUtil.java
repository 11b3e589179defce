/*
 * Holds a single shared constant, the GBK character-set name, for other code to read.
 */
package cn.prirorio.mobilecms.util;

public class AntZipUtil {
	
    public static final String encoding = "GBK";
}
