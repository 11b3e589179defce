/*
 * Strips or extracts HTML markup from text with case-insensitive regular expressions. The
 * two-argument htmlTagFilter does the core work. It unwraps a CDATA section, then deletes every
 * opening or closing tag whose name starts with the given text, so an empty name removes all tags.
 * The one-argument version repeats that for each name listed in configuration. getFilter instead
 * returns the matched fragments. The public filter methods chain these steps for titles,
 * descriptions and names.
 */
package cn.prirorio.mobilecms.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlFilter{
	
	public static void main(String[] args) {
		String content="12124<p>文字文字<br /><img SRC=\" http://static9.photo.sina.com.cn/middle/4701280bg951a7c222fc8&amp;690\" /></A>文文文</p>";
		content.split(regxpForPTag);
		
		String listimg=htmlTagFilter(regxpForPTag, content);
		
		getFilter(regxpForPTag,content);
		System.out.println(listimg);
		
	}
	
	public static String filterSpiderValue(String value) {
		return value;
	}

	/**
	 * Removes only the tag names configured under "filtertag" and leaves other tags in place.
	 */
	public static String filterSpiderTitle(String value) {
		return htmlTagFilter(value);
	}

	private static String filterText(String value) {
		String[] arr = Config.getMessage("filtertext").split(",");
		for(int i = 0;i < arr.length;i++){
			value = value.replace(arr[i], "");
		}
		return value;
	}

	/**
	 * An empty tag name makes the pattern match any tag, so all markup goes; e.g. "<p>a<br/>b</p>"
	 * becomes "ab".
	 */
	public static String filterDescription(String description) {
		return htmlTagFilter("", description);
	}

	public static String filterName(String name) {
		// All tags are stripped before escaping, so only stray angle brackets become "&lt;" and
		// "&gt;".
		return htmlTagFilter(htmlCharFilter(htmlTagFilter("", name)));
	}
	
	 private static final String regxpForHtml = "<([^>]*)>";
	 private static final String regxpForLinkTag = "<\\s*link\\s+([^>]*)\\s*>";
	 public static final String regxpForImgTag = "<\\s*img\\s+([^>]*)\\s*>";
	 public static final String regxpForImaTagSrcAttrib="src=\"([^\"]+)\"";
	 /**
	  * Non-greedy, so each <p ...>...</p> pair matches separately; without DOTALL a match cannot
	  * span a line break.
	  */
	 public static final String regxpForPTag="<p.*?>(.*?)</p>";
	 /**
	  * Returns every whole match of the given pattern in input order, or an empty list for null
	  * input; e.g. regxpForPTag on "x<p>a</p><p>b</p>" yields "<p>a</p>" and "<p>b</p>". Pattern
	  * errors are printed and the list collected so far is returned.
	  */
	 public static List<String> getFilter(String regxpForHtml, String input) {
		  List<String> list = new ArrayList<String>();
	      Pattern p= null;
	      Matcher m= null;
	      boolean result1=false;
	      StringBuffer sb = new StringBuffer();
	      try
	      {
	    	  if(input!=null) {
	    		p = Pattern.compile(regxpForHtml,Pattern.CASE_INSENSITIVE);
	            m = p.matcher(input);
	            result1=m.find();
	            while (result1)
	            {
	               list.add(m.appendReplacement(sb,"").group());
	               result1=m.find();
	            }
	            m.appendTail(sb);
	         }
	      }
	      catch(Exception e)
	      {
	         e.printStackTrace();
	      }
	      return list;
	   }
	 
	/**
	 * Runs the two-argument filter once per comma-separated name from the "filtertag" setting;
	 * each pass works on the previous pass's output.
	 */
	private static String htmlTagFilter(String value) {
		String[] tag = Config.getMessage("filtertag").split(",");
		for(int i = 0;i < tag.length;i++){
			value = htmlTagFilter(tag[i], value);
		}
		return value;
	}
	
	public static String htmlTagFilter(String tagname, String value) {
		// Null yields an empty string rather than an exception.
		if(value == null){
			value = "";
		}else{
			// Only a value that both starts with "<![CDATA[" and ends with "]]>" is unwrapped; the
			// two substrings drop 9 leading and 3 trailing characters.
			if(value.startsWith("<![CDATA[") && value.endsWith("]]>")){
				value = value.substring("<![CDATA[".length(), value.length());
				value = value.substring(0,value.length() - "]]>".length());
			}
			//包括属性在内过滤掉标签
			Pattern p=Pattern.compile("</?"+tagname+"[^>]*>",Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(value);
		    // Each matched tag is removed together with its attributes, and "</?" lets closing
		    // tags match too.
		    value = m.replaceAll("");
		}
	    
	    return value;
	}
	
	private static String htmlCharFilter(String value) {
		return value.replace("<", "&lt;").replace(">", "&gt;").replace("\"", "\"").replace("“", "\"").replace("”", "\"");
	}

	private static String htmlStyleFilter(String value) {
		Pattern p=Pattern.compile("style=\"?[\\S\\s]*?[\"]{1}?",Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(value);
	    String ret = m.replaceAll("");
	    return ret;
	}
	
}
