/*
 * Downloads comic chapter images in the background. onStartCommand takes a comic id and a list of
 * chapter ids and submits one ContralRunnable per chapter to a pool of five threads. Each runnable
 * loads the chapter's task from the database and fetches every image not yet marked downloaded
 * into a cache folder keyed by comic and chapter. After each image it records the saved path and
 * progress in the database and sends two broadcasts. When a chapter ends, whether finished, failed
 * or cancelled, the runnable asks the database for the next waiting task, marks it status 1 and
 * submits it, so chapters hand work on to each other through the pool.
 */
package com.torteren.prirorio.comic.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;

import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.ComicChapterDownLoad;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownLoadService extends Service {
	private ComicAppliaction appliaction=null;
	/**
	 * Shared by every runnable and set only by cancel(). It is checked before each image, and a
	 * runnable that sees it hands over to the next waiting task. That hand-off clears the flag
	 * only when such a task exists.
	 */
	private volatile boolean cancelled = false;
	private byte[] lock = new byte[0];
	private DBManager db=null;
	ExecutorService executorService ;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		appliaction=(ComicAppliaction) getApplicationContext();
		db=appliaction.getDBManager();
		// A fixed pool of five, so at most five chapters download at once and any further
		// submissions wait in the pool's queue.
		executorService=Executors.newFixedThreadPool(5);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
	    if (intent!=null) {
		    int comicId=-1;
	    	// An explicit extra wins, and getIntExtra falls back to -1. Without the extra, the
	    	// comic currently held in GlobleData is used.
	    	if(intent.hasExtra("comicId"))
		    	comicId=intent.getIntExtra("comicId", -1);
	    	else
	    		comicId=GlobleData.curComic.getId();
		    // A comic id of -1 submits nothing, so the chapter list is read only for a valid
		    // comic.
		    if (comicId != -1) {
		    	for (int chapterId : intent.getIntegerArrayListExtra("chapterId")) {
		    		ContralRunnable runnable=new ContralRunnable(chapterId, comicId);
		    		executorService.submit(runnable);
		    	}
		    }
		}
	    return super.onStartCommand(intent, flags, startId);
	}	
	/**
	 * Copies in 1024-byte chunks until read returns -1 and leaves both streams open for the
	 * caller. Any failure is rethrown as a RuntimeException, so the runnable's catch block treats
	 * it like a network error.
	 */
	public static  void CopyStream(InputStream is, OutputStream os) {
		try {
			
		final int buffer_size = 1024;
		byte[] bytes = new byte[buffer_size];
		while (true) {
			int count = is.read(bytes, 0, buffer_size);
			if (count == -1)
				break;
			os.write(bytes, 0, count);
		}
		}		
		catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}

	}
	class ContralRunnable implements Runnable{
		private int chapterId;
		private int comicId;
		private List<ComicDetail> details;
		public ContralRunnable(int chapterId,int comicId) {
			this.chapterId=chapterId;
			this.comicId=comicId;
		}
		@Override
		public void run() {
			// details is assigned only when a task exists; otherwise it stays null and run ends
			// without doing anything.
			ComicChapterDownLoad task=db.selectDownloadChapterTask(chapterId);
			if (task != null)
				details=task.comicChapter.getComicDetails();
			if (details != null && details.size() > 0) {
				for (int i = 0; i < details.size(); i++) {
					ComicDetail cd=details.get(i);
					// Cancellation is checked before each image, so the image in progress always
					// finishes first.
					if (cancelled) {
						int taskId=db.getDownloadTask();
						if (taskId!=-1) {
							cancelled=false;
							db.updateStatus(1,taskId);
							ContralRunnable runnable=new ContralRunnable(taskId, comicId);
					    	executorService.submit(runnable);
						}
						return ;
					}
					// Images already marked downloaded are skipped, so a resumed chapter fetches
					// only the missing ones.
					if (!cd.getIsDownloaded()) {
						// The folder is the app cache path plus comic id and chapter id, for
						// example cache + "12/340/". The file name is the decimal String.hashCode
						// of the image URL, which may be negative.
						String savePath = FileUtil.getAppCachePath() + cd.getComicId()+ "/" + chapterId + "/";
						String saveName = cd.getImg().hashCode() + "";
						String path=savePath+saveName;
						File folder = new File(savePath);
						if (!folder.exists())
							folder.mkdirs();
						File file = new File(savePath, saveName);
						try {
							HttpURLConnection conn = (HttpURLConnection) new URL(cd.getImg()).openConnection();
							conn.setConnectTimeout(30000);
							conn.setReadTimeout(30000);
							conn.setInstanceFollowRedirects(true);
							int rc = conn.getResponseCode();
							// Any status other than 200 becomes an IOException, so it takes the
							// same pause-and-hand-over path as a network failure.
							if (rc != 200) {
								conn.disconnect();
								throw new IOException("HTTP " + rc);
							}
							InputStream is = null;
							OutputStream os = null;
							try {
								is = conn.getInputStream();
								os = new FileOutputStream(file);
								CopyStream(is, os);
							} finally {
								if (os != null)
									os.close();
								if (is != null)
									is.close();
								conn.disconnect();
							}
							// The local path is stored only after the file has been fully written.
							db.updateComicDetail(cd.getId(), path);
						    // i+1 is the number of images handled so far. With 20 images, index 19
						    // gives 20 == size, which marks the chapter complete with progress 20;
						    // earlier indices store partial progress.
						    if (i+1==details.size()) {
								//完成
						    	db.updateDownloadChapterProgress(true, cd.getComicChapterId(), i+1);
						    	db.updateDownLoadComic(cd.getComicId());
						    	int taskId=db.getDownloadTask();
						    	Log.e("TASKID", taskId+"");
						    	if (taskId!=-1) {
									cancelled=false;
									db.updateStatus(1, taskId);
									ContralRunnable runnable=new ContralRunnable(taskId, comicId);
							    	executorService.submit(runnable);
								}
							}else {
								db.updateDownloadChapterProgress(false, cd.getComicChapterId(), i+1);
							}	
							// Two broadcasts per image carry the chapter id, one for the download
							// screen action and one for the comic action.
							Intent intent=new Intent();
							intent.setAction("android.intent.action.DOWNLOAD_RECEIVER");
							intent.putExtra("chapterId", chapterId);
							sendBroadcast(intent);
							Log.d("Dream", "se - >"+chapterId);
							intent=new Intent();
							intent.setAction("android.intent.action.COMIC_RECEIVER");
							intent.putExtra("chapterId", chapterId);
							sendBroadcast(intent);
						} catch (Exception e) {
							e.printStackTrace();
							// Unlike the other hand-offs, this path clears the cancel flag
							// unconditionally.
							cancelled=false;
							// the chapter stops as paused, and the next waiting one starts
							db.updateStatus(3, chapterId);
							int taskId=db.getDownloadTask();
							if (taskId!=-1) {
								db.updateStatus(1, taskId);
								executorService.submit(new ContralRunnable(taskId, comicId));
							}
							return ;
						}
					}
				}
			}
		}
	}
	@Override
	public void onDestroy() {
		Log.d("Dream", "destory");
		// shutdownNow interrupts running downloads and drops any queued runnables.
		executorService.shutdownNow();
		super.onDestroy();
	}
	/**
	 * Sets only the shared flag. Every running runnable stops before its next image, and the first
	 * to notice it starts the next waiting task.
	 */
	public void cancel(){
		cancelled = true;
	}
}
