/*
 * Enum singleton that measures and clears two caches: the app cache folder and FileCache's image
 * cache. Each call runs on a new thread and reports through GetCacheInfoListener on that thread,
 * not the UI thread. getInstance stores the context in a static field that only getImageCacheInfo
 * uses, so getInstance must come first.
 */
package com.torteren.prirorio.comic.ui.util;

import android.content.Context;

import com.torteren.prirorio.comic.ui.FileCache;
import com.torteren.prirorio.comic.ui.Listener.GetCacheInfoListener;

import java.util.ArrayList;

public enum SettingManager 
{
	INSTANCE;
	
	/**
	 * Overwritten by every getInstance call, so it holds the context passed most recently.
	 */
	private static Context context;
	
	public static SettingManager getInstance(Context _context)
	{
		context = _context;
		return INSTANCE;
	}
	
	public void getCacheInfo(final GetCacheInfoListener listener)
	{
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Sums the sizes of all listed files. A null list means the folder could not be
				// read and triggers getFailed.
				ArrayList<LocalFileInfo> localFileInfos = FileUtil.getDirFileSize(FileUtil.getAppCachePath());
				if(localFileInfos != null)
				{
					long size = 0;
					for(LocalFileInfo localFileInfo : localFileInfos)
					{
						size += localFileInfo.size;
					}
					listener.getSuccess(size);
				}
				else
				{
					listener.getFailed();
				}
			}
		}).start();
	}
	
	/**
	 * Reports back the size the caller passed in rather than measuring again after deleting.
	 */
	public void clearCache(final GetCacheInfoListener listener, final long size)
	{
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if (!FileUtil.isSDCardExist()) {
					listener.getFailed();//"没有检测到SD卡" 
				}else {
					try {
						FileUtil.deleMir(FileUtil.getAppCachePath());
						listener.getSuccess(size);
					} catch (Exception e) {
						e.printStackTrace();
						listener.getFailed();//"清理失败"
					}
				}
			}
		}).start();
	}
	
	public void getImageCacheInfo(final GetCacheInfoListener listener)
	{
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				FileCache fc;
				try {
					fc = new FileCache(context);
					long size = fc.getFileSize();
					listener.getSuccess(size);
				} catch (Exception e) {
					e.printStackTrace();
					listener.getFailed();
				}
			}
		}).start();
	}
	
	/**
	 * Uses the context argument here, not the static field.
	 */
	public void clearImageCache(final GetCacheInfoListener listener,final Context context)
	{
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if (!FileUtil.isSDCardExist()) {
					listener.getFailed();//"没有检测到SD卡" 
				}else {
					try {
						FileCache fc = new FileCache(context);
						fc.clear();			
						System.gc();
						// Reports 0 as the new size once the cache has been cleared.
						listener.getSuccess(0);
					} catch (Exception e) {
						e.printStackTrace();
						listener.getFailed();//"清理失败"
					}
				}
			}
		}).start();
	}
}
