/*
 * Downloads chapter images on a single background thread, working through the global SparseArray
 * of chapter download lists keyed by comic id. The constructor starts the thread at once. On each
 * pass it sleeps 10 ms, visits one comic and downloads every chapter with status 2, starting from
 * that chapter's saved progress. As used here, status 2 means waiting, 1 downloading, 3 paused or
 * failed, and 0 finished. pause and RestartDownLoad change status fields from other threads, and
 * the worker checks them before each image. dlInterface updates are posted through the handler,
 * while dlInterface2 is called directly on the worker thread.
 */
package com.torteren.prirorio.comic.ui.util;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;

import com.torteren.prirorio.comic.ui.Activity.ComicAllInfo;
import com.torteren.prirorio.comic.ui.Activity.DownloadManageActivity;
import com.torteren.prirorio.comic.ui.ComicChapterDownLoad;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.db.DBManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class DownLoadUtil {
	/**
	 * Holds the reference read from GlobleData at construction, so lists added to that same array
	 * show up in later passes.
	 */
	private SparseArray<List<ComicChapterDownLoad>> chapters;
	/**
	 * Doubles as the worker's loop variable, which is how pause finds the chapter currently being
	 * worked on.
	 */
	private int curChapterPos=0;//当前章节
	private int comicPos=0;//下载漫画位置
	private Context context;
	private Handler handler;
	private DBManager dbManager;
	private MyThread myThread;
	/**
	 * Ends the worker loop once the current pass has finished.
	 */
	private volatile boolean cancel;
	private DownloadManageActivity.DownLoadInterface dlInterface;
	private ComicAllInfo.DownLoadInterface2 dlInterface2;
	public DownLoadUtil(Context context,Handler handler) {
		this.context=context.getApplicationContext();
		dbManager =new DBManager(this.context);
		chapters=GlobleData.downLoadUtils;
		this.handler=handler;
		BeginDownLoad();
	}
	public void setDownLoadInterface(DownloadManageActivity.DownLoadInterface dlInterface) {
		this.dlInterface=dlInterface;
	}
	public void setDownLoadInterface2(ComicAllInfo.DownLoadInterface2 dlInterface2) {
		this.dlInterface2=dlInterface2;
	}
	public void BeginDownLoad() {
		myThread=new MyThread();
		myThread.start();
	}
	/**
	 * Marks the current chapter as status 3. The worker sees this before its next image and breaks
	 * out. Out-of-range positions return quietly.
	 */
	public void pause(){
		if (chapters==null || comicPos>=chapters.size())
			return;
		List<ComicChapterDownLoad> list = chapters.valueAt(comicPos);
		int pos = this.curChapterPos;
		if (pos>=list.size())
			return;
		ComicChapterDownLoad ccdt =list.get(pos);
		ccdt.status=3;
	}
	/**
	 * Finds the chapter by id and sets it back to waiting, so the worker picks it up on its next
	 * visit to this comic. The callback runs on the caller's thread, not through the handler.
	 */
	public void RestartDownLoad(int comicid,int chapterid){
		List<ComicChapterDownLoad> list = chapters.get(comicid);
		for (int i = 0; i < list.size(); i++) {
			if(chapterid==list.get(i).comicChapter.getId()){
				ComicChapterDownLoad ccdt =list.get(i);
				ccdt.status=2;
				if (this.dlInterface!=null) {
					this.dlInterface.DownLoadComplete(ccdt.comicChapter.getId(), ccdt.progress, ccdt.status);
				}
				break;
			}
		}
	}
	/**
	 * Same chunked copy as the service's: 1024 bytes at a time, streams left open, failures
	 * wrapped in RuntimeException.
	 */
	public void CopyStream(InputStream is, OutputStream os) {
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
			throw new RuntimeException(ex);
		}

	}
	private class MyThread extends Thread{
		@Override
		public void run() {
			while (!cancel) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// With no comics, or a position past the end, the thread just keeps polling.
				if(chapters==null || comicPos>=chapters.size()) 
					continue;
				List<ComicChapterDownLoad> list = chapters.valueAt(comicPos);
				for (curChapterPos = 0; curChapterPos < list.size(); curChapterPos++) {
					final ComicChapterDownLoad ccd = list.get(curChapterPos);
					final ComicChapter cc = ccd.comicChapter;
					// Only waiting chapters are started. The status becomes 1 before the UI is
					// told, so the posted callback shows downloading.
					if (ccd.status==2) {
						ccd.status=1;
						if (null!=dlInterface) {
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									dlInterface.DownLoadComplete(ccd.comicChapter.getId(), ccd.progress, ccd.status);
								}
							});
						}
						// Resumes from the saved progress; for example, progress 7 of 20 restarts
						// at index 7.
						int i=ccd.progress;
						for (; i < cc.getComicDetails().size(); i++) {
							// A pause (3) or restart (2) made from another thread stops this
							// chapter before its next image.
							if (ccd.status==2
									|| ccd.status==3
									) {
								if (dlInterface!=null) {
									handler.post(new Runnable() {
										
										@Override
										public void run() {
											dlInterface.DownLoadComplete(ccd.comicChapter.getId(), ccd.progress, ccd.status);
										}
									});
								}
								break;
							}
							try {
								ComicDetail cd=(ComicDetail) cc.getComicDetails().get(i);
								// Same layout as the service: cache path, comic id, chapter id,
								// then the URL's hashCode as the file name.
								String savePath = FileUtil.getAppCachePath() + cc.getComicId() + "/" + cc.getId() + "/";
								String saveName = cd.getImg().hashCode() + "";
								File folder = new File(savePath);
								if (!folder.exists())
									folder.mkdirs();
								File file = new File(savePath, saveName);
								HttpURLConnection conn = (HttpURLConnection) new URL(cd.getImg()).openConnection();
								conn.setConnectTimeout(5000);
								conn.setReadTimeout(5000);
								conn.setInstanceFollowRedirects(true);
								int rc = conn.getResponseCode();
								if (rc == 200) {
									InputStream is = conn.getInputStream();
									OutputStream os = null;
									try {
										os = new FileOutputStream(file);
										CopyStream(is, os);
									} finally {
										try {
											if (os != null)
												os.close();
										} finally {
											try {
												is.close();
											} finally {
												conn.disconnect();
											}
										}
									}
									// progress grows only after a file has been written
									// completely, so a failed image is retried on resume.
									ccd.progress++;
									if (dlInterface!=null) {
										handler.post(new Runnable() {
											
											@Override
											public void run() {
												dlInterface.DownLoadComplete(ccd.comicChapter.getId(), ccd.progress, ccd.status);
											}
										});
									}
									// On the last image, the status becomes 0 and the details and
									// chapter row are written to the database with maxprogress as
									// the total.
									if (ccd.progress==ccd.maxprogress) {
										if (dlInterface2!=null) {
											dlInterface2.downLoadComplete(ccd.comicChapter.getId());
										}
										ccd.status=0;
										dbManager.updateComicDetails(cc.getComicDetails());
										dbManager.insertDownLoadChapter(cc, ccd.maxprogress);
										//第二个参数表示总共下载的
									}
								}else{
									// A non-200 response pauses the chapter at its current
									// progress.
									ccd.status=3;
									if (dlInterface!=null) {
										handler.post(new Runnable() {
											
											@Override
											public void run() {
												dlInterface.DownLoadComplete(ccd.comicChapter.getId(), ccd.progress, ccd.status);
											}
										});
									}
									break;
								}
								
							} catch (Exception e) {
								ccd.status=3;
								if (dlInterface!=null) {
									handler.post(new Runnable() {
										
										@Override
										public void run() {
											dlInterface.DownLoadComplete(ccd.comicChapter.getId(), ccd.progress, ccd.status);
										} 
									});
								}
								e.printStackTrace();
								break;
							}
						}
					}
				}
				// Moves round-robin to the next comic. With three comics, the order is 0, 1, 2, 0,
				// and so on.
				comicPos++;
				if (comicPos>=chapters.size()) {
					comicPos=0;
				}
			}
			super.run();
		}
	}
	public void cancel(){
		cancel=true;
	}

}
