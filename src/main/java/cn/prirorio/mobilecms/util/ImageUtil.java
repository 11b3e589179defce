/*
 * Builds a thumbnail request URL from a source image URL's last five path segments plus the
 * requested width, height and cut flag.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.pub.Size;

public class ImageUtil {
	public static String src2thumb(String srcurl,Size size) {
        String[] arr = srcurl.replace("//", "/").split("/");
        String n = arr[arr.length-1];
        String d = arr[arr.length-2];
        String m = arr[arr.length-3];
        String y = arr[arr.length-4];
        String type = arr[arr.length-5];
        return Config.getMessage("contextpath.interface")
        +"/thumb.action?type="+type
        +"&t="+y+"-"+m+"-"+d
        +"&n="+n
        +"&w="+size.getWidth()
        +"&h="+size.getHeight()
        +"&cut="+size.getCut()
        +"&.jpg"
        		;
	}
}
