/*
 * Caches API responses as files so a repeated request can be answered without running the method
 * again. useCache checks whether the method's ApiMethodField asks for caching, finds the file for
 * this session and parameter set, and streams it into the response if it is younger than the
 * configured lifetime; createCache writes fresh content to the same path. Both depend on
 * getCacheFile giving the same name for the same method, session code and parameters.
 */
package cn.prirorio.mobilecms.bean.pub.util;

import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CacheUtil {

	public static boolean needCache(Method method){
		if(method==null) return false;
		ApiMethodField apiField= method.getClass().getAnnotation(ApiMethodField.class);
		return apiField.cacheNeed();
	}
	public static long timeCache(Method method){
		// Seconds; 60 is used when the method or its annotation is missing.
		long cacheByeatime=60;
		if (method!=null){
			ApiMethodField apiField= method.getClass().getAnnotation(ApiMethodField.class);
			if(apiField!=null) cacheByeatime= apiField.cacheTime();
		}
		return cacheByeatime;
	}
	/*
	 * 读取缓存并写入响应，使用了缓存返回true，否则false
	 */
	public static boolean useCache(Method method, HttpServletRequest request,HttpServletResponse response){
		if (needCache(method)) {
			File f = getCacheFile(method, request);
			if (!f.exists())
				return false;
			long time = timeCache(method);
			long time2 = new Date().getTime();
			// The lifetime is in seconds and lastModified in milliseconds: with cacheTime 60, a
			// file older than 60000 ms is deleted and counts as a miss.
			if (time2 - f.lastModified() > 1000 * time) {
				f.delete();
				return false;
			} else {
				String line;
				try (FileReader fr = new FileReader(f)) {
					BufferedReader br = new BufferedReader(fr);
					// readLine drops line terminators, so the lines are written back joined
					// without them.
					while ((line = br.readLine()) != null) {
						response.getWriter().write(line);
					}
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
				return true;
			}

		} else
			return false;

	}
	/*
	 * 将内容写入缓存文件
	 */
	public static boolean createCache(Method method, HttpServletRequest request,StringBuffer content) {
		if (needCache(method)) {
			File f=getCacheFile(method,request);
			// Content of zero or one character is not stored; the method returns true either way.
			if(content!=null&&content.length()>1){
				writeFile(content,f);
			}
		}
		return true;
	}
	public static void writeFile(StringBuffer content,File f){
		try {
			if (!f.exists()) {
				f.getParentFile().mkdirs();
				f.createNewFile();
			}

			FileWriter fw = new FileWriter(f);
			// Copies in 1024-char chunks: for 2500 chars it writes 0-1024, then 1024-2048, then j
			// is clamped to 2500 and a 452-char buffer takes the rest. Content shorter than 1024
			// shrinks the buffer to its length and is written in one pass.
			int max = 1024;
			char[] ch = new char[max];
			int j = max, i = 0;
			if (content.length() < max) {
				j = content.length();
				max = content.length();
				ch = new char[max];
			}
			while (true) {
				content.getChars(i, j, ch, 0);
				fw.write(ch);
				i += max;
				j += max;
				if ((i) >= content.length()) {
					// 写入完毕
					break;
				} else {
					if (j > content.length()) {
						j = content.length();
					}
				}
				// The buffer is resized to the next chunk because fw.write(ch) writes the whole
				// array.
				ch = new char[j - i];
			}
			fw.flush();
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		
	}
	public static File getCacheFile(Method method, HttpServletRequest request){
		ApiMethodField apiField= method.getClass().getAnnotation(ApiMethodField.class);
		String sessioncode=MobileSessionUtil.getSessionCode(request);
		 // Without a session code the code request parameter is used; if both are absent the
		 // folder is named "null" by string concatenation.
		 if(sessioncode==null&&request.getParameter("code")!=null){
			 sessioncode=request.getParameter("code");
		 }
		 String cacheDir=Config.getMessage("base.path")+Config.getMessage("path.apicache");
		 String fileName=apiField.method() + "_" + getparam(request)+ ".json";
		 File f=new File(cacheDir+"/"+ sessioncode+"/"+fileName);
		 // If the session code would resolve outside the cache directory, for example through ..
		 // segments, the folder name is replaced by its MD5 hash.
		 if(!isInsideDir(new File(cacheDir+"/"), f)){
			 f=new File(cacheDir+"/"+ FormatText.Md5(String.valueOf(sessioncode))+"/"+fileName);
		 }
		 return f;
	}
	private static boolean isInsideDir(File base, File f){
		try {
			String basePath=base.getCanonicalPath();
			// The trailing separator stops a sibling such as cache2 from matching a base of cache;
			// an IOException counts as outside.
			if(!basePath.endsWith(File.separator)){
				basePath+=File.separator;
			}
			return f.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
	private static String getparam(HttpServletRequest request){
		Map<String, String[]> map = request.getParameterMap();
		Set<String> set =map.keySet();
		Iterator<String> it = set.iterator();
		String param="";
		while(it.hasNext()){
			String key = it.next();
			String[] values = map.get(key);
			if(!param.equals("")){
				param+="&";
			}
			// Only the first value of each parameter counts; values over 20 characters are cut to
			// their first 19, | becomes /, and code is cut to 9, so code=ABCDEFGHIJKL becomes
			// code=ABCDEFGHI.
			String value=values[0];
			if(value.length()>20){
				value=value.substring(0,19);
			}
			value=value.replace("|", "/");
			if(key.equals("code")&&value.length()>9){
				value=value.substring(0,9);
			}
			param+=key+"="+(value).trim();
		}
		// The joined string follows the parameter map's key order and is hashed with MD5 to give a
		// fixed-length file name part.
		return FormatText.Md5(param);
	}
}
