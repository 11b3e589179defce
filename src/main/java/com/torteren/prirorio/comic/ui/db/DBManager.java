/*
 * Stores the comic app's local data in one shared SQLite database: comics (comic), chapters and
 * their page images (chapter, detail), chart and special-topic caches, reading history (read_log),
 * the editor-picks list (comic_tuijian) and download bookkeeping (download_comic). The first
 * constructor call opens the database through DBHelper and keeps it in a static field, and every
 * later instance reuses that connection. Most methods build SQL from ids, read rows through a
 * Cursor into bean objects, and catch exceptions by printing them, so callers see null, false, -1
 * or a partial result instead. The chapter status column drives downloads: the insert and update
 * methods set it, and the select methods filter on it.
 */
package com.torteren.prirorio.comic.ui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Log;

import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;
import cn.prirorio.mobilecms.bean.pub.obj.SoftComic;
import cn.prirorio.mobilecms.bean.pub.obj.Special;

import com.torteren.prirorio.comic.ui.ComicChapterDownLoad;
import com.torteren.prirorio.comic.ui.ReadLog;
import com.torteren.prirorio.comic.ui.util.FileUtil;
import com.torteren.prirorio.comic.ui.util.ImageDownLoadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DBManager {
	
	private static final String TAG = "DBManager";
	/**
	 * Shared by all instances and set only by the first constructor call; nothing in this class
	 * closes it.
	 */
	private static SQLiteDatabase db = null;
	
	/**
	 * Only the first call does any work. It opens a writable database and turns on write-ahead
	 * logging, which in SQLite lets readers run while a write is in progress.
	 */
	public DBManager(Context context) {
		if(db==null){
		DBHelper dh = new DBHelper(context);
		db = dh.getWritableDatabase();
		db.enableWriteAheadLogging();
		}
	}
	
	/**
	 * Returns null, not an empty list, when the table has no rows or the query fails, so callers
	 * must check for null.
	 */
	public List<Comic> selectComic(){
		Cursor c = null;
		List<Comic> comics = null;
		try {
			String selectSql = "SELECT * FROM comic";
			c = db.rawQuery(selectSql, null);
			if (c.getCount() > 0) {
				comics = new ArrayList<Comic>();
				while (c.moveToNext()) {
					// Each row costs at least 10 ms, so 100 favourites take a second or more. An
					// interrupt throws here, the catch swallows it, and the list built so far is
					// returned.
					Thread.sleep(10);
					Comic comic = new Comic();
					comic.setId(c.getInt(c.getColumnIndex("comicId")));
					comic.setTitle(c.getString(c.getColumnIndex("title")));
					comic.setDesc(c.getString(c.getColumnIndex("desc")));
					comic.setTitleLastChapter(c.getString(c.getColumnIndex("title_last_chapter")));
					comic.setIsOver(c.getInt(c.getColumnIndex("is_over")));
					comic.setCover(c.getString(c.getColumnIndex("cover")));
					comic.setAuthor(c.getString(c.getColumnIndex("author")));
					comic.setCommentCount(c.getInt(c.getColumnIndex("comment_count")));
					comics.add(comic);
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		} finally {
			
		}
		return comics;
	}
	
	/**
	 * When several rows match, each pass replaces comic, so the last row is returned; null is
	 * returned when none match. The author comes from the column named auther, and comment_count
	 * is not read.
	 */
	public Comic getComic(int comicId){
		Cursor c = null;
		Comic comic = null;
		try { 
			String selectSql = "SELECT * FROM comic where comicId = " + comicId;
			c = db.rawQuery(selectSql, null);
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					Thread.sleep(10);
					comic = new Comic();
					comic.setId(c.getInt(c.getColumnIndex("comicId")));
					comic.setTitle(c.getString(c.getColumnIndex("title")));
					comic.setDesc(c.getString(c.getColumnIndex("desc")));
					comic.setTitleLastChapter(c.getString(c.getColumnIndex("title_last_chapter")));
					comic.setIsOver(c.getInt(c.getColumnIndex("is_over")));
					comic.setCover(c.getString(c.getColumnIndex("cover")));
					comic.setAuthor(c.getString(c.getColumnIndex("auther")));
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		} finally {
			
		}
		return comic;
	}

	/**
	 * Inserts the comic only when no row with its id exists. When a row exists, the loop only logs
	 * the stored id and favourite flag and writes nothing.
	 */
	public void insertFavoritesComic(Comic comic){
		Log.i(TAG,"insertFavoritesComic start");
		try {
			String selectSql = "SELECT * FROM comic where comicId="+comic.getId();
			Cursor cursor = db.rawQuery(selectSql, null);
			if(cursor.getCount()!=0){
				Log.i(TAG, "update table comic data start.........."+cursor.getCount());
				while (cursor.moveToNext()) {
					Thread.sleep(10);
					int id  = cursor.getInt(cursor.getColumnIndex("comicId"));
					int isFavorites = cursor.getInt(cursor.getColumnIndex("isFavorites"));
					Log.i(TAG,"update table comic =="+id +"收藏=="+isFavorites);
				}
			}else{
				// This positional insert relies on the table's column order: id, title, desc,
				// cover, point, comment count, last chapter title, a literal 0, author, then
				// false.
				String insertSql = "INSERT INTO comic VALUES(?,?,?,?,?,?,?,?,?,?)";
				db.execSQL(insertSql, new Object[] { comic.getId(), comic.getTitle(), comic.getDesc(), comic.getCover(), comic.getPoint(),comic.getCommentCount(),comic.getTitleLastChapter(),0,comic.getAuthor(),false});
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "insertFavoritesComicError:" + e.getMessage());
		}finally{
			Log.i(TAG,"insertFavoritesComic end");
		}
	}
	
	/**
	 * Every chapter is written with a fixed status of 2, and each of its detail rows with the
	 * downloaded flag false, all in one transaction. Any failure, such as a duplicate key or a
	 * chapter whose detail list is null, skips setTransactionSuccessful, so endTransaction rolls
	 * back every row from this call.
	 */
	public void insertFavoritesChapter(List<ComicChapter> chapters){
		Log.i(TAG,"insertFavoritesChapter start");
		db.beginTransaction();
		try{
			for (ComicChapter c : chapters) {
					String sql = "INSERT INTO chapter VALUES(?,?,?,?,?)";
					db.execSQL(sql, new Object[] { c.getId(), c.getComicId(), c.getTitle(), c.getChapterCover(), 2 });
					List<ComicDetail> details = c.getComicDetails();
					for (ComicDetail detail : details) {
						String insertDetailSql = "INSERT INTO detail VALUES(?,?,?,?)";
						db.execSQL(insertDetailSql,new Object[] { detail.getId(), detail.getComicChapterId(),detail.getImg(), false });
					}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG, "insertFavoritesChapter:" + e.getMessage());
		}finally{
			Log.i(TAG,"insertFavoritesChapter end");
			db.endTransaction();
		}
	}
	
	/**
	 * Picks the new chapter's status from how many rows already have status 1. More than 10 such
	 * rows gives status 1 and a true return; otherwise it uses status 2 and returns false. With 11
	 * rows the chapter is stored as 1; with exactly 10 it is stored as 2.
	 */
	public boolean insertDownloadChapter(ComicChapter c){
		Log.i(TAG,"insertFavoritesChapter start");
		boolean result = false;
		db.beginTransaction();
		try{
				int status= 0;
				String selectSql ="SELECT * FROM chapter where status=1";
				Cursor cursor = db.rawQuery(selectSql, null);
				if(cursor.getCount()>10){
					status = 1;
					result = true;
					
				}else{
					status = 2;
				}
				String sql = "INSERT INTO chapter VALUES(?,?,?,?,?,?,?)";
				// Progress starts at 0 and maxprogress is the number of detail entries, so a
				// 24-page chapter is stored as 0 of 24.
				db.execSQL(sql, new Object[] { c.getId(), c.getComicId(), c.getTitle(), c.getChapterCover(), status,0,c.getComicDetails().size() });
				List<ComicDetail> details = c.getComicDetails();
				for (ComicDetail detail : details) {
					String insertDetailSql = "INSERT INTO detail VALUES(?,?,?,?)";
					db.execSQL(insertDetailSql,new Object[] { detail.getId(), detail.getComicChapterId(),detail.getImg(), false });
				}
				// The count cursor is closed inside the transaction; if an insert throws first,
				// the catch runs and this line is skipped.
				cursor.close();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG, "insertFavoritesChapter:" + e.getMessage());
		}finally{
			Log.i(TAG,"insertFavoritesChapter end");
			db.endTransaction();
		}
		return result;
	}
	
	/**
	 * Stores the chapter with status 0, progress 5 and maxprogress 5, and each detail row with the
	 * downloaded flag true. result is never assigned, so the return value is false whether or not
	 * the insert commits.
	 */
	public boolean firstInsert(ComicChapter c){
		Log.i(TAG,"insertFavoritesChapter start");
		boolean result = false;
		db.beginTransaction();
		try{
				String sql = "INSERT INTO chapter VALUES(?,?,?,?,?,?,?)";
				db.execSQL(sql, new Object[] { c.getId(), c.getComicId(), c.getTitle(), c.getChapterCover(), 0,5,5 });
				List<ComicDetail> details = c.getComicDetails();
				for (ComicDetail detail : details) {
					String insertDetailSql = "INSERT INTO detail VALUES(?,?,?,?)";
					db.execSQL(insertDetailSql,new Object[] { detail.getId(), detail.getComicChapterId(),detail.getImg(), true });
				}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG, "insertFavoritesChapter:" + e.getMessage());
		}finally{
			Log.i(TAG,"insertFavoritesChapter end");
			db.endTransaction();
		}
		return result;
	}
	
	/**
	 * Builds every chapter of a comic together with its page rows, using one extra detail query
	 * per chapter; 30 chapters mean 31 queries plus 10 ms of sleep per row. Returns null when the
	 * comic has no chapter rows.
	 */
	public List<ComicChapter> selectLocalComic(int comicId){
		Cursor c = null;
		List<ComicChapter> chapters = null;
		try {
			String selectSql = "SELECT * FROM chapter where comicId="+comicId;
			c = db.rawQuery(selectSql, null);
			if (c.getCount() > 0) {
				chapters = new ArrayList<ComicChapter>();
				while (c.moveToNext()) {
					Thread.sleep(10);
					ComicChapter cc = new ComicChapter();
					cc.setId(c.getInt(c.getColumnIndex("chapterId")));
					cc.setTitle(c.getString(c.getColumnIndex("title")));
					// isFree is taken from the chapter's isFinsh column here: 0 gives false, and
					// any other value gives true.
					int st = c.getInt(c.getColumnIndex("isFinsh"));
					if(st==0){
						cc.setIsFree(false);
					}else{
						cc.setIsFree(true);
					}
					// The nested query is keyed by the chapterId of the current outer row. Its
					// cursor is closed at the end of each pass.
					Cursor c1 = db.rawQuery("SELECT * FROM detail where chapterId="+ c.getInt(c.getColumnIndex("chapterId")), null);
					if (c1.getCount() > 0) {
						List<ComicDetail> details = new ArrayList<ComicDetail>();
						while (c1.moveToNext()) {
							Thread.sleep(10);
							ComicDetail cd = new ComicDetail();
							cd.setId(c1.getInt(c1.getColumnIndex("detailId")));
							cd.setImg(c1.getString(c1.getColumnIndex("img")));
							cd.setComicChapterId(c1.getInt(c1.getColumnIndex("chapterId")));
							int s = c1.getInt(c1.getColumnIndex("isFinsh"));
							if(s==0){
								cd.setIsDownloaded(false);
							}else{
								cd.setIsDownloaded(true);
							}
							details.add(cd);
						}
						// setComicDetails is called only when detail rows exist. A chapter without
						// pages is added without it.
						cc.setComicDetails(details);
					}
					chapters.add(cc);
					c1.close();
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		} finally {
			
		}
		
		return chapters;
	}
	
	/**
	 * The page argument is not read. Every chapter of the comic is returned whatever its status,
	 * with download status, progress and price fields copied in.
	 */
	public List<ComicChapterDownLoad> selectDownloadChapter(int comicId, int page){
		Cursor c = null;
		List<ComicChapterDownLoad> chapters = null;
		try {
			String selectSql = "SELECT * FROM chapter where comicId="+comicId;
			c = db.rawQuery(selectSql, null);
			if (c.getCount() > 0) {
				chapters = new ArrayList<ComicChapterDownLoad>();
				while (c.moveToNext()) {
					ComicChapterDownLoad ccd = new ComicChapterDownLoad();
					// The ComicChapter held by the download wrapper is filled in place, so the
					// wrapper and its chapter describe the same row.
					ComicChapter cc = ccd.comicChapter;
					cc.setId(c.getInt(c.getColumnIndex("chapterId")));
					cc.setTitle(c.getString(c.getColumnIndex("title")));
					ccd.status=c.getInt(c.getColumnIndex("status"));
					ccd.progress=c.getInt(c.getColumnIndex("progress"));
					ccd.maxprogress=c.getInt(c.getColumnIndex("maxprogress"));
					int ischarge = c.getInt(c.getColumnIndex("ischarge"));
					boolean isFree = false;
					// ischarge 0 means the chapter is free; any other value, such as 1, means it
					// is charged.
					if(ischarge==0){
						isFree = true;
					}
					cc.setIsFree(isFree);
					cc.setPrice(c.getFloat(c.getColumnIndex("price")));
					cc.setIsBuy(c.getInt(c.getColumnIndex("isbuy")));
					cc.setComicId(comicId);
					Cursor c1 = db.rawQuery("SELECT * FROM detail where chapterId="+ c.getInt(c.getColumnIndex("chapterId")), null);
					if (c1.getCount() > 0) {
						List<ComicDetail> details = new ArrayList<ComicDetail>();
						while (c1.moveToNext()) {
							ComicDetail cd = new ComicDetail();
							cd.setId(c1.getInt(c1.getColumnIndex("detailId")));
							cd.setImg(c1.getString(c1.getColumnIndex("img")));
							cd.setComicChapterId(c1.getInt(c1.getColumnIndex("chapterId")));
							int s = c1.getInt(c1.getColumnIndex("isFinsh"));
							if(s==0){
								cd.setIsDownloaded(false);
							}else{
								cd.setIsDownloaded(true);
							}
							details.add(cd);
						}
						cc.setComicDetails(details);
					}
					chapters.add(ccd);
					c1.close();
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		} finally {
			
		}
		
		return chapters;
	}
	
	/**
	 * Marks the chapter's isFinsh column as 1 inside its own transaction. A failure is printed and
	 * rolled back.
	 */
	@Deprecated
	public void updateComicChapter(int id){
		db.beginTransaction();
		try{
			String sql = "UPDATE chapter SET isFinsh = 1 where chapterId=" + id;
			db.execSQL(sql);
			db.setTransactionSuccessful();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	/**
	 * Returns a chapter only when its row has status 0, the value the progress update writes on
	 * completion. isFree is forced to true, and the pages are loaded by the argument id.
	 */
	public ComicChapter selectDownFinshChapter(int chapterId){
		Cursor c = null;
		ComicChapter cc = null;
		try {
			String selectSql = "SELECT * FROM chapter where chapterId="+chapterId+" and status = 0";
			c = db.rawQuery(selectSql, null);
			if (c.getCount() > 0) {
				cc = new ComicChapter();
				while (c.moveToNext()) {
					Thread.sleep(10);
					cc.setId(c.getInt(c.getColumnIndex("chapterId")));
					cc.setTitle(c.getString(c.getColumnIndex("title")));
					cc.setIsFree(true);
					Cursor c1 = db.rawQuery("SELECT * FROM detail where chapterId="+chapterId, null);
					if (c1.getCount() > 0) {
						List<ComicDetail> details = new ArrayList<ComicDetail>();
						while (c1.moveToNext()) {
							Thread.sleep(10);
							ComicDetail cd = new ComicDetail();
							cd.setId(c1.getInt(c1.getColumnIndex("detailId")));
							cd.setImg(c1.getString(c1.getColumnIndex("img")));
							cd.setComicChapterId(c1.getInt(c1.getColumnIndex("chapterId")));
							int s = c1.getInt(c1.getColumnIndex("isFinsh"));
							if(s==0){
								cd.setIsDownloaded(false);
							}else{
								cd.setIsDownloaded(true);
							}
							details.add(cd);
						}
						cc.setComicDetails(details);
					}
					c1.close();
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
		}
		return cc;
	}
	
	/**
	 * True whenever any chapter row exists for the id, whatever its status, so queued, paused and
	 * finished chapters all count.
	 */
	public boolean isDown(int chapterId){
		Cursor c = null;
		boolean result = false;
		try {
			String selectSql = "SELECT * FROM chapter where chapterId="+chapterId;
			c = db.rawQuery(selectSql, null);
			if (c.getCount() > 0) {
				result = true;
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
		}
		return result;
	}
	
	/**
	 * Returns the stored status, or -1 when the chapter has no row or the query fails. If several
	 * rows matched, the last one read would win.
	 */
	public int isDownStatus(int chapterId){
		Cursor c = null;
		int result = -1;
		try {
			String selectSql = "SELECT * FROM chapter where chapterId="+chapterId;
			c = db.rawQuery(selectSql, null);
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					Thread.sleep(10);
					result  = c.getInt(c.getColumnIndex("status"));
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
		}
		return result;
	}
	
	/**
	 * Deletes the chapter row, then the detail rows listed in the bean rather than those found by
	 * chapterId. There is no transaction, so an error partway leaves earlier deletions in place,
	 * and no image files are touched.
	 */
	public void deleteChapter(ComicChapter cc){
		try {
			String deleteChapter = "DELETE FROM chapter where chapterId="+cc.getId();
			db.execSQL(deleteChapter);
			List<ComicDetail> cds = cc.getComicDetails();
			for(ComicDetail cd:cds){
				String deleteDetail = "DELETE FROM detail where detailId="+cd.getId();
				db.execSQL(deleteDetail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes the comic row first, then each of its chapters' cached image files, detail rows and
	 * chapter row. These run as separate statements outside a transaction.
	 */
	public void deleteComic(Integer id){
		try {
			String delete = "DELETE FROM comic where comicId="+id;
			db.execSQL(delete);
			String selectSql = "SELECT * FROM chapter where comicId="+id;
			Cursor c = db.rawQuery(selectSql, null);
			while (c.moveToNext()) {
				Thread.sleep(10);
				int chapterId = c.getInt(c.getColumnIndex("chapterId"));
				// Files here are looked up under cache path + chapterId + "/". deleteDownComic
				// instead uses cache path + comicId + "/" + chapterId + "/".
				File deletefile = new File(FileUtil.getAppCachePath()+chapterId+"/");
				if (deletefile.exists()) {
					if (deletefile.isDirectory()) {
						// Only entries directly in the folder are deleted. A non-empty subfolder
						// fails to delete, and the folder itself stays.
						File[] files = deletefile.listFiles();
						for (File f : files) {
							f.delete();
						}
					}
				}
			db.execSQL("DELETE FROM detail where chapterId="+chapterId);
			db.execSQL("DELETE FROM chapter where chapterId="+chapterId);
			}
			c.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes any status value for the chapter, with no transaction and no check that the row
	 * exists.
	 */
	public void updateStatus(int status,int id){
		try {
			db.execSQL("UPDATE chapter SET status ="+status+" where chapterId="+id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True when at least one chapter row has status 1; there is no filter on comic.
	 */
	public boolean isDownloading(){
		Cursor c = null;
		boolean result = false;
		try {
			String sql="SELECT * FROM chapter where status=1";
			c = db.rawQuery(sql, null);
			if (c.getCount() > 0) {
				result = true;
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Loads one chapter and its pages for a download task. The chapter's comicId is copied onto
	 * every detail. Returns null when no row matches.
	 */
	public ComicChapterDownLoad selectDownloadChapterTask(int chapterId){
		Cursor c = null;
		ComicChapterDownLoad ccd = null;
		try {
			String selectSql = "SELECT * FROM chapter where chapterId="+chapterId;
			c = db.rawQuery(selectSql, null);
			if (c.getCount() > 0) {

				while (c.moveToNext()) {
					ccd = new ComicChapterDownLoad();
					ComicChapter cc = ccd.comicChapter;
					cc.setId(c.getInt(c.getColumnIndex("chapterId")));
					cc.setTitle(c.getString(c.getColumnIndex("title")));
					ccd.status=c.getInt(c.getColumnIndex("status"));
					ccd.progress=c.getInt(c.getColumnIndex("progress"));
					cc.setComicId(c.getInt(c.getColumnIndex("comicId")));
					ccd.maxprogress=c.getInt(c.getColumnIndex("maxprogress"));
					Cursor c1 = db.rawQuery("SELECT * FROM detail where chapterId="+ c.getInt(c.getColumnIndex("chapterId")), null);
					if (c1.getCount() > 0) {
						List<ComicDetail> details = new ArrayList<ComicDetail>();
						while (c1.moveToNext()) {
							Thread.sleep(10);
							ComicDetail cd = new ComicDetail();
							cd.setId(c1.getInt(c1.getColumnIndex("detailId")));
							cd.setImg(c1.getString(c1.getColumnIndex("img")));
							cd.setComicChapterId(c1.getInt(c1.getColumnIndex("chapterId")));
							// Each detail gets the chapter's comicId here because the detail table
							// rows are read without it.
							cd.setComicId(cc.getComicId());
							int s = c1.getInt(c1.getColumnIndex("isFinsh"));
							if(s==0){
								cd.setIsDownloaded(false);
							}else{
								cd.setIsDownloaded(true);
							}
							details.add(cd);
						}
						cc.setComicDetails(details);
					}
					c1.close();
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		} finally {
			
		}
		
		return ccd;
	}
	
	/**
	 * When finsh is true, the row moves to status 0 together with the new progress. Otherwise only
	 * progress changes, so a chapter at 12 of 20 keeps its status.
	 */
	public void updateDownloadChapterProgress(boolean finsh,int chapterId,int progress){
		try {
			if(finsh){
				db.execSQL("UPDATE chapter SET status = 0, progress ="+progress+" where chapterId="+chapterId);
			}else{
				db.execSQL("UPDATE chapter SET progress ="+progress+" where chapterId="+chapterId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Marks one page as downloaded and replaces its img value with the given path, so later reads
	 * return the local path instead of the earlier value. The path is bound as a parameter.
	 */
	public void updateComicDetail(int detailId,String path){
		db.beginTransaction();
		try{
			String sql = "UPDATE detail SET isFinsh = 1, img = ? where detailId = "+detailId;
			db.execSQL(sql, new Object[]{path});
			db.setTransactionSuccessful();
			Log.e(TAG, "更新完成=="+path);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	/**
	 * Returns the chapterId of the first row with status 2, or -1 when there is none. No ORDER BY
	 * is given, so "first" is whatever order SQLite returns.
	 */
	public int getDownloadTask(){
		Cursor c = null;
		int chaperId = -1;
		try {
			String selectSql="SELECT * FROM chapter where status=2";
			c = db.rawQuery(selectSql, null);
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					chaperId = c.getInt(c.getColumnIndex("chapterId"));
					break;
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chaperId;
	}
	
	/**
	 * For each comic, starts its own thread that caches the cover as <title>.jpg in the cover
	 * cache folder. It then sets the cover column of tableName to that path, limited to rows of
	 * the given type.
	 */
	@Deprecated
	private void saveCoverImage(List<Comic> comics,final String tableName, final int type){
		if(comics!=null){
			for(final Comic c:comics){
				new Thread(new Runnable() {
					@Override
					public void run() {
						String savePath = FileUtil.getComicCoverCachePath();
						// The file name comes only from the title, so two comics with the same
						// title share one cached image; the second finds the file and reuses it.
						final String fileName = c.getTitle()+".jpg";
						String path = savePath+fileName;
						if(fileIsExists(path)){
							String sql = "UPDATE "+tableName+" SET cover = ? where comicId = "+c.getId()+" and type = "+type;
							db.execSQL(sql, new Object[]{path});
						}else{
							File folder = new File(savePath);
							Bitmap bitmap = ImageDownLoadUtil.getBitmap(c.getCover());
							if(!folder.exists()){
								folder.mkdirs();
							}
							File file = new File(savePath, fileName);
							try {
								FileOutputStream outStream = new FileOutputStream(file);
								// If the download returns null, an empty file is still created and
								// the cover column still points to it. Later calls then see the
								// file and skip the download.
								if(bitmap != null){
									bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
								}
			                    outStream.flush();  
			                    outStream.close();  
								String sql = "UPDATE "+tableName+" SET cover = ? where comicId = "+c.getId()+" and type = "+type;
								db.execSQL(sql, new Object[]{path});
							} catch (IOException e) {
								e.printStackTrace();
							}
						}						
					}
				}).start();
			}
		}
	}
	
	/**
	 * Single-comic version for the comic table, with no type filter; it follows the same exists,
	 * download, write and update sequence on a new thread.
	 */
	@Deprecated
	private void saveCoverImage(final Comic c){
		if(c!=null){
				new Thread(new Runnable() {
					@Override
					public void run() {
						
						String savePath = FileUtil.getComicCoverCachePath();
						final String fileName = c.getTitle()+".jpg";
						String path = savePath+fileName;
						if(fileIsExists(path)){
							String sql = "UPDATE comic SET cover = ? where comicId = "+c.getId();
							db.execSQL(sql, new Object[]{path});
						}else{
							File folder = new File(savePath);
							Bitmap bitmap = ImageDownLoadUtil.getBitmap(c.getCover());
							if(!folder.exists()){
								folder.mkdirs();
							}
							File file = new File(savePath, fileName);
							try {
								FileOutputStream outStream = new FileOutputStream(file);
								if(bitmap != null){
									bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
								}
			                    outStream.flush();  
			                    outStream.close();  
								String sql = "UPDATE comic SET cover = ? where comicId = "+c.getId();
								db.execSQL(sql, new Object[]{path});
							} catch (IOException e) {
								e.printStackTrace();
							}
						}						
					}
				}).start();
		}
	}
	
	/**
	 * Checks only that something exists at the path; it is not checked to be a file or to have
	 * data.
	 */
	private boolean fileIsExists(String path){  
		File f=new File(path);  
		if(!f.exists()){  
			return false;  
		}  
		return true;   
	} 

	/**
	 * Reads the cached chart list for one type from cache_comic. Returns null when that type has
	 * no rows.
	 */
	public List<Comic> selectChartsComic(int type){
		Cursor c = null;
		List<Comic> comics = null;
		try {
			String selectSql = "SELECT * FROM cache_comic where type = "+type;
			c = db.rawQuery(selectSql, null);
			if (c.getCount() > 0) {
				comics = new ArrayList<Comic>();
				while (c.moveToNext()) {
					Thread.sleep(10);
					Comic comic = new Comic();
					comic.setId(c.getInt(c.getColumnIndex("comicId")));
					comic.setTitle(c.getString(c.getColumnIndex("title")));
					comic.setDesc(c.getString(c.getColumnIndex("desc")));
					comic.setTitleLastChapter(c.getString(c.getColumnIndex("title_last_chapter")));
					comic.setIsOver(c.getInt(c.getColumnIndex("is_over")));
					comic.setCover(c.getString(c.getColumnIndex("cover")));
					comics.add(comic);
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		} finally {
			
		}
		return comics;
	}
	
	/**
	 * Replaces the cache for one type: it deletes that type's rows, then inserts the new list, in
	 * one transaction. If any insert fails the delete is rolled back too, so the old cache
	 * survives. Rows of other types are untouched.
	 */
	public void insertChartsComicChche(List<Comic> comics,int type){
		try {
			db.beginTransaction();
			db.execSQL("DELETE FROM cache_comic where type = "+type);
			for(Comic c:comics){
				String insertSql = "INSERT INTO cache_comic VALUES(?,?,?,?,?,?,?,?,?,?,?)";
				// Positional values follow cache_comic's column order, with type last; it is the
				// key used by the delete above and by selectChartsComic.
				db.execSQL(insertSql, new Object[] { c.getId(), c.getTitle(), c.getDesc(),c.getIsFree(),c.getCover(),c.getPoint(),c.getCommentCount(),c.getTitleLastChapter(),c.getIsOver(),c.getAuthor(),type });						
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
		
	}
	
	/**
	 * A type of -1 selects every special topic; any other value filters on kind.
	 */
	public List<Special> getSpecials(int type){
		Cursor c = null;
		List<Special> specials = null;
		try {
			String sql;
			if(type==-1){
				sql="SELECT * FROM special_cache";
			}else{
				sql = "SELECT * FROM special_cache where kind = "+type;
			}
			c = db.rawQuery(sql, null);
			if(c.getCount()>0){
				specials = new ArrayList<Special>();
				while (c.moveToNext()) {
					Thread.sleep(10);
					Special s = new Special();
					s.setId(c.getInt(c.getColumnIndex("specialId")));
					s.setTitle(c.getString(c.getColumnIndex("title")));
					s.setIntro(c.getString(c.getColumnIndex("intro")));
					s.setImg(c.getString(c.getColumnIndex("img1")));
					s.setImg2(c.getString(c.getColumnIndex("img2")));
					s.setLinkUrl(c.getString(c.getColumnIndex("linkUrl")));
					s.setKind(c.getInt(c.getColumnIndex("kind")));
					String time = c.getString(c.getColumnIndex("pubTime"));
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// pubTime text must match yyyy-MM-dd HH:mm:ss, the format insertSpecials
					// writes. A value that does not parse throws, and the list built so far is
					// returned.
					s.setPubTime(sdf.parse(c.getString(c.getColumnIndex("pubTime"))));
					specials.add(s);
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return specials;
	}
	
	/**
	 * Returns at most the first five special rows in the table's natural order; it does not filter
	 * on kind or sort by time.
	 */
	public List<Special> getSpecialsAd(){
		Cursor c = null;
		List<Special> specials = null;
		try {
			String sql = "SELECT * FROM special_cache limit 5 offset 0 ";
			c = db.rawQuery(sql, null);
			if(c.getCount()>0){
				specials = new ArrayList<Special>();
				while (c.moveToNext()) {
					Thread.sleep(10);
					Special s = new Special();
					s.setId(c.getInt(c.getColumnIndex("specialId")));
					s.setTitle(c.getString(c.getColumnIndex("title")));
					s.setIntro(c.getString(c.getColumnIndex("intro")));
					s.setImg(c.getString(c.getColumnIndex("img1")));
					s.setImg2(c.getString(c.getColumnIndex("img2")));
					s.setLinkUrl(c.getString(c.getColumnIndex("linkUrl")));
					s.setKind(c.getInt(c.getColumnIndex("kind")));
					String time = c.getString(c.getColumnIndex("pubTime"));
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					s.setPubTime(sdf.parse(c.getString(c.getColumnIndex("pubTime"))));
					specials.add(s);
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return specials;
	}
	
	/**
	 * Appends the specials in one transaction without clearing the table first. A null pubTime or
	 * a failed insert rolls back the whole batch.
	 */
	public void insertSpecials(List<Special> specials){
		try{
			db.beginTransaction();
			for(Special s:specials){
				String insertSql = "INSERT INTO special_cache VALUES(?,?,?,?,?,?,?,?)";
				String time = s.getPubTime().toString();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// Column order is id, title, linkUrl, formatted pubTime, img1, img2, kind, intro.
				// The date is written with the same pattern getSpecials parses.
				db.execSQL(insertSql, new Object[] { s.getId(), s.getTitle(), s.getLinkUrl(),sdf.format(s.getPubTime()),s.getImg(),s.getImg2(),s.getKind(),s.getIntro()});						
			}
			db.setTransactionSuccessful();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	/**
	 * Upserts the reading position keyed by comicId: an existing row gets the new chapter id,
	 * title and the current time; otherwise a row is inserted with the comic's title and cover
	 * URL.
	 */
	public void updateReadLog(Comic comic,ComicChapter chapter){
		Cursor c = null;
		try{
			String selectSql ="SELECT * FROM read_log where comicId = "+comic.getId();
			c = db.rawQuery(selectSql, null);
			// The transaction starts after the existence query. If the query throws,
			// endTransaction in finally runs with no matching begin.
			db.beginTransaction();
			String sql ;
			if(c.getCount()>0){
				sql = "UPDATE read_log SET chapterTitle = ? , chapterId = "+chapter.getId()+", timeStamp = "+System.currentTimeMillis()+" where comicId="+comic.getId();
				db.execSQL(sql, new Object[] {chapter.getTitle()});
			}else{
				sql = "INSERT INTO read_log (comicId, chapterId, comicTitle, chapterTitle, url, timeStamp) VALUES(?,?,?,?,?,?)";
				db.execSQL(sql,new Object[] {comic.getId(),chapter.getId(),comic.getTitle(),chapter.getTitle(),comic.getCover(),System.currentTimeMillis()});
			}
			c.close();
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	/**
	 * Deletes every reading-history row inside one transaction.
	 */
	public void clearReadLog(){
		db.beginTransaction();
		try{
			db.execSQL("delete from read_log");
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	/**
	 * Same upsert as updateReadLog(Comic, ComicChapter), but it keeps the timestamp from the
	 * ReadLog instead of the current time. An existing row keeps its comic title and url.
	 */
	public void SynchronizationReadLog(ReadLog log){
		Cursor c = null;
		try{
			String selectSql ="SELECT * FROM read_log where comicId = "+log.comicId;
			c = db.rawQuery(selectSql, null);
			db.beginTransaction();
			String sql ;
			if(c.getCount()>0){
				sql = "UPDATE read_log SET chapterTitle = ?,chapterId = "+log.chapterId+", timeStamp = "+log.timeStamp+" where comicId="+log.comicId;
				db.execSQL(sql, new Object[] {log.chapterTitle});
			}else{
				sql = "INSERT INTO read_log (comicId, chapterId, comicTitle, chapterTitle, url, timeStamp) VALUES(?,?,?,?,?,?)";
				db.execSQL(sql,new Object[] {log.comicId,log.chapterId,log.comicTitle,log.chapterTitle,log.url,log.timeStamp});
			}
			c.close();
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	/**
	 * Returns the 10 most recent history entries, newest first, or null when there are none. The
	 * page column is not read here; getReadLog also reads it.
	 */
	public List<ReadLog> selectReadLog(){
		String selectSql ="SELECT * FROM read_log order by timeStamp desc limit 10 offset 0";
		Cursor c = null;
		List<ReadLog> logs = null;
		try{
			c = db.rawQuery(selectSql, null);
			if(c.getCount()>0){
				logs = new ArrayList<ReadLog>();
				while(c.moveToNext()){
					ReadLog log = new ReadLog();
					log.comicId = c.getInt(c.getColumnIndex("comicId"));
					log.chapterId = c.getInt(c.getColumnIndex("chapterId"));
					log.comicTitle = c.getString(c.getColumnIndex("comicTitle"));
					log.chapterTitle = c.getString(c.getColumnIndex("chapterTitle"));
					log.timeStamp = c.getLong(c.getColumnIndex("timeStamp"));
					log.url = c.getString(c.getColumnIndex("url"));
					logs.add(log);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c!=null){
				c.close();
			}
		}
		return logs;
	}
	
	/**
	 * Empties six tables in one transaction, so either all are cleared or none are. comic_tuijian
	 * and download_comic are not included.
	 */
	public void clearData(){
		db.beginTransaction();
		try{
			db.execSQL("delete from comic");
			db.execSQL("delete from chapter");
			db.execSQL("delete from detail");
			db.execSQL("delete from cache_comic");
			db.execSQL("delete from special_cache");
			db.execSQL("delete from read_log");
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	/**
	 * 更新小编推荐
	 * */
	public void updateTuijianComic(List<SoftComic> comics){
		// Upserts editor picks keyed by comicID in one transaction. An existing row is rewritten
		// only when its stored last-chapter title differs from the incoming one, so an unchanged
		// list writes nothing.
		db.beginTransaction();
		try {
			for (int i = 0; i < comics.size(); i++) {
				SoftComic sc = comics.get(i);
				String sql = "select * from comic_tuijian where comicID = "+sc.getId();
				Cursor cursor = db.rawQuery(sql, null);
				if(cursor.getCount()> 0){
					cursor.moveToNext();
					String lastChapterName = cursor.getString(cursor.getColumnIndex("title_last_chapter"));
					// A null stored title makes equals throw, which skips setTransactionSuccessful
					// and rolls back every pick in the batch.
					if(!lastChapterName.equals(sc.getTitleLastChapter())){
						ContentValues cv = new ContentValues();
						cv.put("title", sc.getTitle());
						cv.put("title_last_chapter", sc.getTitleLastChapter());
						cv.put("cover", sc.getCover());
						db.update("comic_tuijian", cv, "comicID = "+sc.getId(), null);
					}
				}else{
					ContentValues cv = new ContentValues();
					cv.put("comicID", sc.getId());
					cv.put("title", sc.getTitle());
					cv.put("title_last_chapter", sc.getTitleLastChapter());
					cv.put("cover", sc.getCover());
					db.insert("comic_tuijian", null, cv);
				}
				cursor.close();
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	/**
	 * 获取小编推荐
	 * */
	public List<SoftComic> getTuijianComic(){
		// Always returns a list, empty when the table has no rows. A row that fails to read is
		// skipped. The query runs outside the try, so a failing query throws to the caller.
		List<SoftComic> list = new ArrayList<SoftComic>();
		String sql = "select * from comic_tuijian";
		Cursor c = db.rawQuery(sql, null);
		if(c.getCount()!=0){
			SoftComic comic;
			while (c.moveToNext()) {
				try {
					int comicID = c.getInt(c.getColumnIndex("comicID"));
					String title = c.getString(c.getColumnIndex("title"));
					String title_last_chapter = c.getString(c.getColumnIndex("title_last_chapter"));
					String cover = c.getString(c.getColumnIndex("cover"));
					comic = new SoftComic();
					comic.setId(comicID);
					comic.setTitle(title);
					comic.setTitleLastChapter(title_last_chapter);
					comic.setCover(cover);
					list.add(comic);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		c.close();
		return list;
	}
	
	/** 
	 * 更新漫画
	 * */
	public void updateComic(Comic comic){
		// Updates the comic when exactly one row matches and inserts it when none do; more than
		// one match writes nothing. A null updateTime throws during formatting and nothing is
		// written.
		Cursor cursor = null;
		try {
			String sql = "select * from comic where comicId = "+comic.getId();
			cursor = db.rawQuery(sql, null);
			if(cursor.getCount()==1){
				ContentValues cv = new ContentValues();
				cv.put("title", comic.getTitle());
				cv.put("auther", comic.getAuthor());
				cv.put("state", comic.getIsOver());
				cv.put("chapterCount", comic.getChapterCount());
				cv.put("price", comic.getPrice());
				cv.put("desc", comic.getDesc());
				cv.put("commentCount", comic.getCommentCount());
				// The update time is stored as yy-MM-dd text computed in GMT+08:00, so only the
				// day survives and the time of day is lost.
				SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
				String str = sdf.format(comic.getUpdateTime());
				cv.put("updateTime", str);
				cv.put("cover", comic.getCover());
				// The where clause spells the column ComicId; SQLite matches column names without
				// regard to case, so it finds the same rows as comicId.
				db.update("comic", cv, "ComicId = "+comic.getId(), null);
			}else if(cursor.getCount()==0){
				// Positional order is id, title, author, isOver, chapterCount, price, desc,
				// commentCount, updateTime text, cover. getComicById reads the same columns by
				// name.
				String sqlStr = "insert into comic values(?,?,?,?,?,?,?,?,?,?)";
				SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
				String str = sdf.format(comic.getUpdateTime());
				db.execSQL(sqlStr,new Object[]{comic.getId(),comic.getTitle(),comic.getAuthor(),comic.getIsOver(),comic.getChapterCount(),comic.getPrice(),comic.getDesc(),comic.getCommentCount(),str,comic.getCover()});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
	}
	
	/** 
	 * 根据id获取comic
	 * */
	public Comic getComicById(int id){
		// Returns null when zero rows or more than one row match, and also when reading fails.
		Cursor cursor = null;
		Comic comic = null;
		try {
			String sql = "select * from comic where comicId = "+id;
			cursor = db.rawQuery(sql, null);
			if(cursor.getCount()==0){
				
			}else if(cursor.getCount()==1){
				cursor.moveToNext();
				comic = new Comic();
				int ComicId = id;
				comic.setId(ComicId);
				String title = cursor.getString(cursor.getColumnIndex("title"));
				comic.setTitle(title);
				String auther = cursor.getString(cursor.getColumnIndex("auther"));
				comic.setAuthor(auther);
				int state = cursor.getInt(cursor.getColumnIndex("state"));
				comic.setIsOver(state);
				int chapterCount = cursor.getInt(cursor.getColumnIndex("chapterCount"));
				comic.setChapterCount(chapterCount);
				float price = cursor.getFloat(cursor.getColumnIndex("price"));
				comic.setPrice(price);
				String desc = cursor.getString(cursor.getColumnIndex("desc"));
				comic.setDesc(desc);
				int commentCount = cursor.getInt(cursor.getColumnIndex("commentCount"));
				comic.setCommentCount(commentCount);
				String d = cursor.getString(cursor.getColumnIndex("updateTime"));
				// A stored updateTime of "2000" is treated as no update time. Any other text is
				// parsed as yy-MM-dd in the default time zone, and a two-digit year is placed
				// within SimpleDateFormat's 80-years-back, 20-years-ahead window.
				if("2000".equals(d)){
					comic.setUpdateTime(null);
				}else{
					SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd",Locale.CHINA);
					Date date = sdf.parse(d);
					comic.setUpdateTime(date);
				}
				String cover = cursor.getString(cursor.getColumnIndex("cover"));
				comic.setCover(cover);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		
		return comic;
	}
	
	/** 
	 * 更新章节
	 * */
	public void updateChapter(List<ComicChapter> chapter){
		// Upserts a comic's chapter list in one transaction. Existing rows get new metadata but
		// keep their status and progress, so a download in progress is not reset.
		try{
			db.beginTransaction();
			for (int i = 0; i < chapter.size(); i++) {
				String sql = "select * from chapter where chapterId = "+chapter.get(i).getId();
				Cursor cursor = db.rawQuery(sql, null);
				if(cursor.getCount()==1){
					cursor.moveToNext();
					ContentValues cv = new ContentValues();
					ComicChapter chap = chapter.get(i);
					cv.put("comicId", chap.getComicId());
					// A free chapter is stored with ischarge 0 and a charged one with 1, the same
					// mapping the read methods reverse.
					int ischarge = 0;
					if(chap.getIsFree()){
						ischarge = 0;
					}else{
						ischarge = 1;
					}
					cv.put("ischarge", ischarge);
					cv.put("price", chap.getPrice());
					cv.put("isbuy", chap.getIsBuy());
					cv.put("maxprogress", chap.getPageTotal());
					cv.put("title", chap.getTitle());
					db.update("chapter", cv, "chapterId = "+chapter.get(i).getId(), null);
				}else{
					ComicChapter chap = chapter.get(i);
					int i1 = 1;
					if(chap.getIsFree()){
						i1 = 0;
					}else{
						i1 = 1;
					}
					// New chapters start at status 4 with progress 0. insertDownLoadChapter later
					// moves status 4 to 3 when a download is requested.
					String sqlStr = "insert into chapter (chapterId, comicId, ischarge, price, isbuy, status, progress, maxprogress, title) values(?, ?, ?, ?, ?, ?, ?, ?,?)";
					db.execSQL(sqlStr, new Object[]{chap.getId(), chap.getComicId(), i1, chap.getPrice(), chap.getIsBuy(), 4, 0, chap.getPageTotal(), chap.getTitle()});
				}
				cursor.close();
			}
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	/** 
	 * 获取章节
	 * */
	public ArrayList<ComicChapter> getChapter(int comicId){
		// Returns an empty list when the comic has no chapters, and null when reading throws. The
		// raw status is copied into vol for the caller.
		ArrayList<ComicChapter> list = new ArrayList<ComicChapter>();
		Cursor cursor = null;
		Cursor c1 = null;
		try {
			String sql = "select * from chapter where comicId = "+comicId;
			cursor = db.rawQuery(sql, null);
			if(cursor.getCount()!=0){
				while(cursor.moveToNext()){
					ComicChapter comicChapter = new ComicChapter();
					comicChapter.setId(cursor.getInt(cursor.getColumnIndex("chapterId")));
					comicChapter.setIsBuy(cursor.getInt(cursor.getColumnIndex("isbuy")));
					comicChapter.setComicId(cursor.getInt(cursor.getColumnIndex("comicId")));
					comicChapter.setPageTotal(cursor.getInt(cursor.getColumnIndex("maxprogress")));
					comicChapter.setPrice(cursor.getFloat(cursor.getColumnIndex("price")));
					comicChapter.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					int status = cursor.getInt(cursor.getColumnIndex("status"));
					comicChapter.setVol(status);
					// A chapter with status 0 is reported free whatever its ischarge value. Other
					// statuses fall back to ischarge, where 0 means free.
					if(status == 0){
						comicChapter.setIsFree(true);
					}else{
						boolean isFree= false;
						if(cursor.getInt(cursor.getColumnIndex("ischarge"))==0){
							isFree = true;
						}
						comicChapter.setIsFree(isFree);
					}
					list.add(comicChapter);
				}
			}
		} catch (Exception e) {
			list = null;
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			if(c1!=null&&!c1.isClosed()){
				c1.close();
			}
		}
		return list;
	}
	
	/**阅读记录***/
	/** 
	 * update
	 * */
	public void updateReadLog(ReadLog log){
		// Upserts one history entry including the page, with no transaction. The seven positional
		// insert values follow the order comicId, chapterId, comicTitle, chapterTitle, page, url,
		// timeStamp.
		Cursor c = null;
		try{
			String selectSql ="SELECT * FROM read_log where comicId = "+log.comicId;
			c = db.rawQuery(selectSql, null);
			String sql ;
			if(c.getCount()>0){
				ContentValues cv = new ContentValues();
				cv.put("chapterTitle", log.chapterTitle);
				cv.put("chapterId", log.chapterId);
				cv.put("timeStamp", log.timeStamp);
				cv.put("page", log.page);
				db.update("read_log", cv, "comicId = "+log.comicId, null);
			}else{
				sql = "INSERT INTO read_log VALUES(?,?,?,?,?,?,?)";
				db.execSQL(sql,new Object[] {log.comicId,log.chapterId, log.comicTitle,log.chapterTitle,log.page, log.url, log.timeStamp});
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c!=null){
				c.close();
			}
		}
	}
	
	/** 
	 * update
	 * */
	public void updateReadLog(List<ReadLog> logs){
		// Same upsert as the single-entry version, applied to every entry in one transaction. If
		// any entry fails, all are rolled back.
		Cursor c = null;
		try{
			db.beginTransaction();
			for (int i = 0; i < logs.size(); i++) {
				ReadLog log = logs.get(i);
				String selectSql ="SELECT * FROM read_log where comicId = "+log.comicId;
				c = db.rawQuery(selectSql, null);
				String sql ;
				if(c.getCount()>0){
					ContentValues cv = new ContentValues();
					cv.put("chapterTitle", log.chapterTitle);
					cv.put("chapterId", log.chapterId);
					cv.put("timeStamp", log.timeStamp);
					cv.put("page", log.page);
					db.update("read_log", cv, "comicId = "+log.comicId, null);
				}else{
					sql = "INSERT INTO read_log VALUES(?,?,?,?,?,?,?)";
					db.execSQL(sql,new Object[] {log.comicId,log.chapterId, log.comicTitle,log.chapterTitle,log.page, log.url, log.timeStamp});
				}
				// Each pass closes its cursor, so the finally block closes only a cursor left open
				// when a pass throws.
				c.close();
			}
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c!=null&&!c.isClosed()){
				c.close();
			}
			db.endTransaction();
		}
	}
	
	/** 
	 * get
	 * */
	public List<ReadLog> getReadLog(){
		// Returns the 10 newest history entries, including the page, or null when the table is
		// empty.
		String selectSql ="SELECT * FROM read_log order by timeStamp desc limit 10 offset 0";
		Cursor c = null;
		List<ReadLog> logs = null;
		try{
			c = db.rawQuery(selectSql, null);
			if(c.getCount()>0){
				logs = new ArrayList<ReadLog>();
				while(c.moveToNext()){
					ReadLog log = new ReadLog();
					log.comicId = c.getInt(c.getColumnIndex("comicId"));
					log.chapterId = c.getInt(c.getColumnIndex("chapterId"));
					log.comicTitle = c.getString(c.getColumnIndex("comicTitle"));
					log.chapterTitle = c.getString(c.getColumnIndex("chapterTitle"));
					log.timeStamp = c.getLong(c.getColumnIndex("timeStamp"));
					log.url = c.getString(c.getColumnIndex("url"));
					log.page = c.getInt(c.getColumnIndex("page"));
					logs.add(log);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c!=null){
				c.close();
			}
		}
		return logs;
	}
	
	/**
	 *根据ID查询阅读未完成的章节 
	 * */
	public ReadLog getReadComic(int id){
		// Returns an entry only when exactly one row matches. Only chapterId, chapterTitle and
		// page are filled, so comicId, titles and url keep their defaults.
		ReadLog readLog = null;
		String sql = "select * from read_log where comicId = "+id;
		Cursor cursor;
		try {
			cursor = db.rawQuery(sql, null);
			if(cursor.getCount() == 1){
				while(cursor.moveToNext()){
					readLog = new ReadLog();
					readLog.chapterId = cursor.getInt(cursor.getColumnIndex("chapterId"));
					readLog.chapterTitle = cursor.getString(cursor.getColumnIndex("chapterTitle"));
					readLog.page = cursor.getInt(cursor.getColumnIndex("page"));
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return readLog;
	}
	
	/** 
	 * 更新下载漫画
	 * */
	public void updateDownLoadComic(int comicid){
		// Adds 1 to downloadChapter for the comic: a stored 3 becomes 4. Each matching row
		// triggers an update of every row with that comicId, based on the value read from that
		// row.
		String sql = "select * from download_comic where comicId = "+comicid;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, null);
			if(cursor.getCount()>0){
				while(cursor.moveToNext()){
					ContentValues cv = new ContentValues();
					cv.put("downloadChapter", cursor.getInt(cursor.getColumnIndex("downloadChapter"))+1);
					int r = db.update("download_comic", cv, "comicId = "+comicid, null);
					if(r>0){
						Log.d("Dream", "更新下载章节成功"+comicid);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
	}
	
	/** 
	 * 插入下载章节
	 * */
	public boolean insertDownLoadChapter(List<ComicChapter> chapterList){
		// Queues a list of chapters in one transaction. Returns true only when every row was
		// written without error.
		db.beginTransaction();
		boolean isSuccess = false;
		try {
			for (int i = 0; i < chapterList.size(); i++) {
				int id = chapterList.get(i).getId();
				String sql = "select * from chapter where chapterId = "+id;
				Cursor cursor = db.rawQuery(sql, null);
				if(cursor.getCount()==1){//更新
					cursor.moveToNext();
					int status = cursor.getInt(cursor.getColumnIndex("status"));
					// Only a chapter at status 4 moves to 3. Rows already finished (0) or queued
					// keep their status, so queuing a chapter twice does not restart it.
					if(status==4){
						db.execSQL("update chapter set status = ? where chapterId = ?", new Object[]{3,id});
					}
				}else if(cursor.getCount()<=0){
					ContentValues cv = new ContentValues();
					ComicChapter chapter = chapterList.get(i);
					cv.put("chapterId", chapter.getId());
					cv.put("ischarge", chapter.getIsFree()?0:1);
					cv.put("price", chapter.getPrice());
					cv.put("isbuy", chapter.getIsBuy());
					cv.put("comicId", chapter.getComicId());
					// A chapter with no row yet is inserted directly at status 3 with progress 0
					// of its page total.
					cv.put("status", 3);
					cv.put("progress", 0);
					cv.put("maxprogress", chapter.getPageTotal());
					cv.put("title", chapter.getTitle());
					db.insert("chapter", null, cv);
				}
				cursor.close();
			}
			db.setTransactionSuccessful();
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
		return isSuccess;
	}
	
	/** 
	 * 插入下载章节
	 * */
	public boolean insertDownLoadChapter(ComicChapter chapter){
		// Single-chapter version of the call above, without a transaction. comicId is not among
		// the values written for a new row, and chapterId is put twice.
		boolean isSuccess = false;
		try {
				int id = chapter.getId();
				String sql = "select * from chapter where chapterId = "+id;
				Cursor cursor = db.rawQuery(sql, null);
				if(cursor.getCount()==1){//更新
					cursor.moveToNext();
					int status = cursor.getInt(cursor.getColumnIndex("status"));
					if(status==4){
						db.execSQL("update chapter set status = ? where chapterId = ?", new Object[]{3,id});
					}
				}else if(cursor.getCount()<=0){
					ContentValues cv = new ContentValues();
					cv.put("chapterId", chapter.getId());
					cv.put("ischarge", chapter.getIsFree()?0:1);
					cv.put("price", chapter.getPrice());
					cv.put("isbuy", chapter.getIsBuy());
					cv.put("chapterId", chapter.getId());
					cv.put("status", 3);
					cv.put("progress", 0);
					cv.put("maxprogress", chapter.getPageTotal());
					cv.put("title", chapter.getTitle());
					db.insert("chapter", null, cv);
				}
				cursor.close();
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	/**
	 * 暂停章节 
	 * */
	public boolean insertDownLoadChapter(ComicChapter chapter,int page){
		// Records a stopped download. Status comes from page against the total: with 20 pages,
		// page -1 gives status 1 with progress 0, page 7 gives status 3 with progress 7, and page
		// 20 leaves status 0, shown as finished by the status-0 queries.
		boolean isSuccess = false;
		try {
				int t = chapter.getPageTotal();
				int s = 0;
				if(page==-1){//下载失败
					s = 1;//下载错误
					page = 0;
				}else if(page<t){
					s = 3;//下载暂停
				}
				int id = chapter.getId();
				String sql = "select * from chapter where chapterId = "+id;
				Cursor cursor = db.rawQuery(sql, null);
				if(cursor.getCount()==1){//更新
					cursor.moveToNext();
					db.execSQL("update chapter set status = ?, progress = ? where chapterId = ?", new Object[]{s,page,id});
				}else if(cursor.getCount()<=0){
					ContentValues cv = new ContentValues();
					cv.put("chapterId", chapter.getId());
					cv.put("ischarge", chapter.getIsFree()?0:1);
					cv.put("price", chapter.getPrice());
					cv.put("isbuy", chapter.getIsBuy());
					cv.put("chapterId", chapter.getId());
					cv.put("status", s);
					cv.put("progress", page);
					cv.put("maxprogress", chapter.getPageTotal());
					cv.put("title", chapter.getTitle());
					db.insert("chapter", null, cv);
				}
				cursor.close();
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	/** 
	 * 将章节图片添加到数据并标记为未下载
	 * */
	public boolean updateComicDetails(List<ComicDetail> detailList){
		// Adds the chapter's pages as not yet downloaded, with their width and height. Pages
		// already stored are left unchanged, so their download flag is not reset.
		db.beginTransaction();
		boolean isSuccess = false;
		try {
			for (int i = 0; i < detailList.size(); i++) {
				ComicDetail detail = detailList.get(i);
				String sql = "select * from detail where detailId = "+detail.getId();
				Cursor cursor = db.rawQuery(sql, null);
				if(cursor.getCount()<=0){
					ContentValues cv = new ContentValues();
					cv.put("detailId", detail.getId());
					cv.put("chapterId", detail.getComicChapterId());
					cv.put("img", detail.getImg());
					cv.put("isFinsh", 0);
					cv.put("imgW", detail.getImgW());
					cv.put("imgH", detail.getImgH());
					db.insert("detail", null, cv);
				}
				cursor.close();
			}
			db.setTransactionSuccessful();
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
		return isSuccess;
	}
	
	/** 
	 * 添加下载漫画
	 * */
	public void insertDownLoadComic(Comic comic){
		// Adds the comic to the download list only when absent, with a downloaded-chapter count of
		// 0 that updateDownLoadComic increments.
		String sql = "select * from download_comic where comicID = "+comic.getId();
		try {
			Cursor cursor = db.rawQuery(sql, null);
			if(cursor.getCount()<=0){
				ContentValues cv = new ContentValues();
				cv.put("comicID", comic.getId());
				cv.put("title", comic.getTitle());
				cv.put("cover", comic.getCover());
				cv.put("downloadChapter", 0);
				db.insert("download_comic", null, cv);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 
	 * 获取下载中漫画
	 * */
	public List<Comic> getDownLoadComic(){
		// Returns only id, title and cover for each comic on the download list, or null when the
		// list is empty.
		String sql = "select * from download_comic";
		List<Comic> list = null;
		try {
			Cursor cursor = db.rawQuery(sql, null);
			if(cursor.getCount()>0){
				list = new ArrayList<Comic>();
				while(cursor.moveToNext()){
					Comic comic = new Comic();
					comic.setId(cursor.getInt(cursor.getColumnIndex("comicID")));
					comic.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					comic.setCover(cursor.getString(cursor.getColumnIndex("cover")));
					list.add(comic);
				}
			}else{
				Log.d("Dream", "没有获取到下载章节");
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 删除下载漫画
	 * */
	public void deleteDownComic(Integer id){
		// Removes the comic from the download list and, for each of its chapters, deletes cached
		// files under comicId/chapterId, deletes the detail rows and resets the chapter to status
		// 4 with progress 0. The chapter rows stay for the chapter list.
		db.beginTransaction();
		Cursor c = null;
		try {
			String delete = "delete from download_comic where comicId = "+id;
			db.execSQL(delete);
			String selectSql = "select * from chapter where comicId = "+id;
			c = db.rawQuery(selectSql, null);
			while (c.moveToNext()) {
				int chapterId = c.getInt(c.getColumnIndex("chapterId"));
				File deletefile = new File(FileUtil.getAppCachePath()+id+"/"+chapterId+"/");
				if(deletefile.exists()){
					// listFiles returns null when the path is not a directory, and the loop then
					// throws and rolls back the database changes. Files already deleted in earlier
					// passes stay deleted, because the file system is outside the transaction.
					File[] files = deletefile.listFiles();
					for(File f:files){
						f.delete();
					}
				}
				db.execSQL("delete from detail where chapterId = ?",new Object[]{chapterId});
				db.execSQL("update chapter set status = ?, progress = ? where chapterId = ?", new Object[]{4,0,chapterId});
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.endTransaction();
			if(c!=null){
				c.close();
			}
		}
	}
	
	/**
	 * 删除下载章节
	 * */
	public void DeleteDownLoadChapter(int ComicId,int ChapterId){
		// Resets a single chapter the same way deleteDownComic does: it deletes the files, drops
		// the detail rows and sets status 4. The download_comic row and its counter are not
		// changed.
		db.beginTransaction();
		Cursor c = null;
		try {
			String selectSql = "select * from chapter where chapterId = "+ChapterId;
			c = db.rawQuery(selectSql, null);
			while (c.moveToNext()) {
				int chapterId = c.getInt(c.getColumnIndex("chapterId"));
				File deletefile = new File(FileUtil.getAppCachePath()+ComicId+"/"+chapterId+"/");
				if(deletefile.exists()){
					File[] files = deletefile.listFiles();
					for(File f:files){
						f.delete();
					}
				}
				db.execSQL("delete from detail where chapterId = ?",new Object[]{chapterId});
				db.execSQL("update chapter set status = ?, progress = ? where chapterId = ?", new Object[]{4,0,chapterId});
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.endTransaction();
			if(c!=null){
				c.close();
			}
		}
	}
	
	/** 
	 * 查询对应comic的章节（status<4）
	 * */
	public List<ComicChapterDownLoad> selectDownloadChapter(int comicId){
		// status < 4 keeps every chapter that has been queued, paused, failed or finished and
		// drops chapters never queued. Page rows here also carry width and height.
		Cursor c = null;
		List<ComicChapterDownLoad> chapters = null;
		try {
			String selectSql = "SELECT * FROM chapter where comicId="+comicId+" and status < 4";
			c = db.rawQuery(selectSql, null);
			if (c.getCount() > 0) {
				chapters = new ArrayList<ComicChapterDownLoad>();
				while (c.moveToNext()) {
					ComicChapterDownLoad ccd = new ComicChapterDownLoad();
					ComicChapter cc = ccd.comicChapter;
					cc.setId(c.getInt(c.getColumnIndex("chapterId")));
					cc.setTitle(c.getString(c.getColumnIndex("title")));
					ccd.status=c.getInt(c.getColumnIndex("status"));
					ccd.progress=c.getInt(c.getColumnIndex("progress"));
					ccd.maxprogress=c.getInt(c.getColumnIndex("maxprogress"));
					int ischarge = c.getInt(c.getColumnIndex("ischarge"));
					boolean isFree = false;
					if(ischarge==0){
						isFree = true;
					}
					cc.setIsFree(isFree);
					cc.setPrice(c.getFloat(c.getColumnIndex("price")));
					cc.setIsBuy(c.getInt(c.getColumnIndex("isbuy")));
					cc.setComicId(comicId);
					Cursor c1 = db.rawQuery("SELECT * FROM detail where chapterId="+ c.getInt(c.getColumnIndex("chapterId")), null);
					if (c1.getCount() > 0) {
						List<ComicDetail> details = new ArrayList<ComicDetail>();
						while (c1.moveToNext()) {
							ComicDetail cd = new ComicDetail();
							cd.setId(c1.getInt(c1.getColumnIndex("detailId")));
							cd.setImg(c1.getString(c1.getColumnIndex("img")));
							cd.setComicChapterId(c1.getInt(c1.getColumnIndex("chapterId")));
							cd.setImgH(c1.getInt(c1.getColumnIndex("imgH")));
							cd.setImgW(c1.getInt(c1.getColumnIndex("imgW")));
							int s = c1.getInt(c1.getColumnIndex("isFinsh"));
							if(s==0){
								cd.setIsDownloaded(false);
							}else{
								cd.setIsDownloaded(true);
							}
							details.add(cd);
						}
						cc.setComicDetails(details);
					}
					chapters.add(ccd);
					c1.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		} finally {
			if(c!=null){
				c.close();
			}
		}
		return chapters;
	}
	
	/** 
	 * 将下载完成的图片添加到数据并标记为已下载完成
	 * */
	public boolean updateComicDetails(List<ComicDetail> detailList,int page){
		// Considers only the first page entries of the list and inserts them already marked
		// downloaded. With 5 details and page 3, indices 0 to 2 are checked. A page larger than
		// the list size throws, rolls back and returns false.
		db.beginTransaction();
		boolean isSuccess = false;
		try {
			for (int i = 0; i < page; i++) {
				ComicDetail detail = detailList.get(i);
				String sql = "select * from detail where detailId = "+detail.getId();
				Cursor cursor = db.rawQuery(sql, null);
				// Rows that already exist are not updated, so a page stored earlier as not
				// downloaded keeps isFinsh 0 here.
				if(cursor.getCount()<=0){
					ContentValues cv = new ContentValues();
					cv.put("detailId", detail.getId());
					cv.put("chapterId", detail.getComicChapterId());
					cv.put("img", detail.getImg());
					cv.put("isFinsh", 1);
					cv.put("imgW", detail.getImgW());
					cv.put("imgH", detail.getImgH());
					db.insert("detail", null, cv);
				}
				cursor.close();
			}
			db.setTransactionSuccessful();
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
		return isSuccess;
	}
	
	/** 
	 * 查询对应comic的章节（status=0）
	 * */
	public List<ComicChapterDownLoad> selectDownloadFinishChapter(int comicId){
		// Lists only chapters at status 0, the state written when a download finishes. The page
		// total is set from maxprogress so callers can show pages without loading the details.
		Cursor c = null;
		List<ComicChapterDownLoad> chapters = null;
		try {
			String selectSql = "SELECT * FROM chapter where comicId="+comicId+" and status = 0";
			c = db.rawQuery(selectSql, null);
			if (c.getCount() > 0) {
				chapters = new ArrayList<ComicChapterDownLoad>();
				while (c.moveToNext()) {
					ComicChapterDownLoad ccd = new ComicChapterDownLoad();
					ComicChapter cc = ccd.comicChapter;
					cc.setId(c.getInt(c.getColumnIndex("chapterId")));
					cc.setTitle(c.getString(c.getColumnIndex("title")));
					ccd.status=c.getInt(c.getColumnIndex("status"));
					ccd.progress=c.getInt(c.getColumnIndex("progress"));
					ccd.maxprogress=c.getInt(c.getColumnIndex("maxprogress"));
					cc.setPageTotal(ccd.maxprogress);
					int ischarge = c.getInt(c.getColumnIndex("ischarge"));
					boolean isFree = false;
					if(ischarge==0){
						isFree = true;
					}
					cc.setIsFree(isFree);
					cc.setPrice(c.getFloat(c.getColumnIndex("price")));
					cc.setIsBuy(c.getInt(c.getColumnIndex("isbuy")));
					cc.setComicId(comicId);
					Cursor c1 = db.rawQuery("SELECT * FROM detail where chapterId="+ c.getInt(c.getColumnIndex("chapterId")), null);
					if (c1.getCount() > 0) {
						List<ComicDetail> details = new ArrayList<ComicDetail>();
						while (c1.moveToNext()) {
							ComicDetail cd = new ComicDetail();
							cd.setId(c1.getInt(c1.getColumnIndex("detailId")));
							cd.setImg(c1.getString(c1.getColumnIndex("img")));
							cd.setComicChapterId(c1.getInt(c1.getColumnIndex("chapterId")));
							int s = c1.getInt(c1.getColumnIndex("isFinsh"));
							if(s==0){
								cd.setIsDownloaded(false);
							}else{
								cd.setIsDownloaded(true);
							}
							details.add(cd);
						}
						cc.setComicDetails(details);
					}
					chapters.add(ccd);
					c1.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		} finally {
			if(c!=null){
				c.close();
			}
		}
		return chapters;
	}
	
	/** 
	 * 查询对应comic的章节（0<status<4）
	 * */
	public List<ComicChapterDownLoad> selectDownloadPauseChapter(int comicId){
		// status 1 to 3 covers chapters queued or stopped by insertDownLoadChapter; finished (0)
		// and never-queued (4) chapters are left out.
		Cursor c = null;
		List<ComicChapterDownLoad> chapters = null;
		try {
			String selectSql = "SELECT * FROM chapter where comicId="+comicId+" and status > 0 and status < 4";
			c = db.rawQuery(selectSql, null);
			if (c.getCount() > 0) {
				chapters = new ArrayList<ComicChapterDownLoad>();
				while (c.moveToNext()) {
					ComicChapterDownLoad ccd = new ComicChapterDownLoad();
					ComicChapter cc = ccd.comicChapter;
					cc.setId(c.getInt(c.getColumnIndex("chapterId")));
					cc.setTitle(c.getString(c.getColumnIndex("title")));
					ccd.status=c.getInt(c.getColumnIndex("status"));
					ccd.progress=c.getInt(c.getColumnIndex("progress"));
					ccd.maxprogress=c.getInt(c.getColumnIndex("maxprogress"));
					cc.setPageTotal(ccd.maxprogress);
					int ischarge = c.getInt(c.getColumnIndex("ischarge"));
					boolean isFree = false;
					if(ischarge==0){
						isFree = true;
					}
					cc.setIsFree(isFree);
					cc.setPrice(c.getFloat(c.getColumnIndex("price")));
					cc.setIsBuy(c.getInt(c.getColumnIndex("isbuy")));
					cc.setComicId(comicId);
					Cursor c1 = db.rawQuery("SELECT * FROM detail where chapterId="+ c.getInt(c.getColumnIndex("chapterId")), null);
					if (c1.getCount() > 0) {
						List<ComicDetail> details = new ArrayList<ComicDetail>();
						while (c1.moveToNext()) {
							ComicDetail cd = new ComicDetail();
							cd.setId(c1.getInt(c1.getColumnIndex("detailId")));
							cd.setImg(c1.getString(c1.getColumnIndex("img")));
							cd.setComicChapterId(c1.getInt(c1.getColumnIndex("chapterId")));
							int s = c1.getInt(c1.getColumnIndex("isFinsh"));
							if(s==0){
								cd.setIsDownloaded(false);
							}else{
								cd.setIsDownloaded(true);
							}
							details.add(cd);
						}
						cc.setComicDetails(details);
					}
					chapters.add(ccd);
					c1.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		} finally {
			if(c!=null){
				c.close();
			}
		}
		return chapters;
	}
	
	/** 
	 * 获取章节图片
	 * */
	public List<ComicDetail> getChapterDetails(int id){
		// The query runs before the try, so a failing query throws to the caller. Returns null
		// when the chapter has no stored pages.
		Cursor c1 = db.rawQuery("SELECT * FROM detail where chapterId="+ id, null);
		List<ComicDetail> details = null;
		try {
			if (c1.getCount() > 0) {
				details = new ArrayList<ComicDetail>();
				while (c1.moveToNext()) {
					ComicDetail cd = new ComicDetail();
					cd.setId(c1.getInt(c1.getColumnIndex("detailId")));
					cd.setImg(c1.getString(c1.getColumnIndex("img")));
					cd.setComicChapterId(c1.getInt(c1.getColumnIndex("chapterId")));
					cd.setImgH(c1.getInt(c1.getColumnIndex("imgH")));
					cd.setImgW(c1.getInt(c1.getColumnIndex("imgW")));
					int s = c1.getInt(c1.getColumnIndex("isFinsh"));
					if(s==0){
						cd.setIsDownloaded(false);
					}else{
						cd.setIsDownloaded(true);
					}
					details.add(cd);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(c1!=null){
				c1.close();
			}
		}
		return details;
	}
}
