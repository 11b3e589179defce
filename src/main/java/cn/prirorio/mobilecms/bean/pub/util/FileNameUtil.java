/*
 * Builds upload-image paths by joining a context path with folder names read from Config, and
 * classifies a file by which configured image folder its absolute path contains.
 */
package cn.prirorio.mobilecms.bean.pub.util;

import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.util.Config;

import java.io.File;

/**获取文件当前路径
 */
public class FileNameUtil {
	/**获取当前文件的缩略图保存路径
	 */
	public static String getDetailSThumbPath(String contextpath,String filename){
		return  contextpath+Config.getMessage("img.path.thumb")+"/"+"detail"+"/src/"+filename;
	}
	/**获取当前文件的原图保存路径
	 */
	public static String getDetailSrcPath(String contextpath,String filename){
		return  contextpath+Config.getMessage("img.path.detail")+"/"+filename;
	}
	
	/**获取当前文件的缩略图路径
	 */
	public static String getThumbPath(File file,Thumb thumb,String contextpath){
		String type=getTypeFromFile(file);
		String wh =null;
		// Without a thumb the type is forced to src/, whatever folder the file came from.
		if(thumb==null){
			wh="/";
			type="src/";
		}else{
			// A thumb of 120 by 90 with cutting gives "/120x90_1", so an article image lands under
			// /uploadimg/thumb/article/120x90_1/.
			wh ="/"+thumb.getWidth()+"x"+thumb.getHeight()+"_"+(thumb.getIsCut()?"1":"0");
		}
		return contextpath+"/uploadimg/thumb/"+type+wh+"/"+file.getName();
	}
	/**根据文件路径判断文件类型
	 */
	public static String getTypeFromFile(File file){
		String type =null;
		// Paths are compared with slashes only; checks run in order, so a path holding both the
		// article and detail folders counts as article, and src is the fallback.
		if(file.getAbsolutePath().replace("\\", "/").indexOf(Config.getMessage("img.path.article"))!=-1){
			type="article";
		}else if(file.getAbsolutePath().replace("\\", "/").indexOf(Config.getMessage("img.path.detail"))!=-1){
			type="detail";
		}else if(file.getAbsolutePath().replace("\\", "/").indexOf(Config.getMessage("img.path.ad"))!=-1){
			type="ad";
		}else if(file.getAbsolutePath().replace("\\", "/").indexOf(Config.getMessage("img.path.news"))!=-1){
			type="news";
		}else{
			type="src";
		}
		return type;
	}
	
	
}
