package com.torteren.prirorio.comic.ui.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 文件工具: the app's folders on the SD card and the file helpers the screens use.
 */
public class FileUtil {

	private static String getRootPath() {
		return Environment.getExternalStorageDirectory().getPath() + "/Comic123/";
	}

	/** 漫画下载及缓存目录: pages go under comicId/chapterId/ */
	public static String getAppCachePath() {
		return getRootPath() + "comic/";
	}

	/** 启动广告图片目录 */
	public static String getAdPath() {
		return getRootPath() + "ad/";
	}

	/** 漫画封面缓存目录 */
	public static String getComicCoverCachePath() {
		return getRootPath() + "cover/";
	}

	public static boolean isSDCardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 删除目录下的所有文件和子目录; the folder itself stays.
	 */
	public static void deleMir(String dir) throws IOException {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleMir(file.getPath());
			}
			if (!file.delete()) {
				throw new IOException("cannot delete " + file);
			}
		}
	}

	/**
	 * 目录下所有文件及其大小, or null when the folder is missing.
	 */
	public static ArrayList<LocalFileInfo> getDirFileSize(String dir) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return null;
		}
		ArrayList<LocalFileInfo> infos = new ArrayList<LocalFileInfo>();
		for (File file : files) {
			if (file.isDirectory()) {
				infos.addAll(getDirFileSize(file.getPath()));
			} else {
				LocalFileInfo info = new LocalFileInfo();
				info.filePath = file.getPath();
				info.size = file.length();
				infos.add(info);
			}
		}
		return infos;
	}
}
