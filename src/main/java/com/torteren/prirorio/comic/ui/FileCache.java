package com.torteren.prirorio.comic.ui;

import android.content.Context;

import com.torteren.prirorio.comic.ui.util.FileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 图片文件缓存: ImageLoader's images on the SD card (in the app's cache folder without one), one
 * file per url.
 */
public class FileCache {

	/** checkCacheSize trims the cache, oldest files first, to this size */
	private static final long MAX_SIZE = 50L * 1024 * 1024;

	private File cacheDir;

	public FileCache(Context context) {
		if (FileUtil.isSDCardExist()) {
			cacheDir = new File(FileUtil.getComicCoverCachePath(), "images");
		} else {
			cacheDir = new File(context.getCacheDir(), "images");
		}
		cacheDir.mkdirs();
	}

	public File getFile(String url) {
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	/** 缓存大小, bytes */
	public long getFileSize() {
		long size = 0;
		for (File f : files()) {
			size += f.length();
		}
		return size;
	}

	public void checkCacheSize() {
		File[] files = files();
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		long size = getFileSize();
		for (int i = 0; i < files.length && size > MAX_SIZE; i++) {
			size -= files[i].length();
			files[i].delete();
		}
	}

	public void clear() {
		for (File f : files()) {
			f.delete();
		}
	}

	private File[] files() {
		File[] files = cacheDir.listFiles();
		return files == null ? new File[0] : files;
	}
}
