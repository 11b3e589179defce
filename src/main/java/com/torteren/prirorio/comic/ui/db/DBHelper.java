/*
 * Creates and migrates the app's SQLite database of comics, recommendations, chapters, image
 * entries, cached listings, special topics, reading history and downloads. onCreate runs each
 * table's create statement. onUpgrade walks versions from the stored one upward. For version 1 it
 * adds two size columns to detail, reads rows from comic, chapter and read_log into memory, drops
 * those three tables, recreates the schema, and reinserts the rows under renamed columns; it also
 * seeds download_comic from comic. The whole migration runs in one transaction, so a failure rolls
 * its steps back together.
 */
package com.torteren.prirorio.comic.ui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
	private Context context;
	private static final String DB_NAME = "IcomicsPhone.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored and new versions;
	 * only version 1 has migration steps below.
	 */
	private static final int DB_VERSION = 2;
	private static final String TAG = "DBHelper";
	private static final String COMIC = "comic";
	private static final String COMIC_TUIJIAN = "comic_tuijian";
	private static final String COMIC_CHAPTER = "chapter";
	private static final String COMIC_DETAIL = "detail";
	private static final String CACHE_COMIC = "cache_comic";
	private static final String SPECIAL_CACHE = "special_cache";
	private static final String READ_LOG = "read_log";
	private static final String DOWNLOAD_COMIC = "download_comic";

	/**
	 * Without a primary key, rows with the same comicID can coexist. The upgrade fills only
	 * comicID, title and cover, leaving downloadChapter at its default of 0.
	 */
	private final String CREATE_TABLE_DOWNLOAD_COMIC = "create table if not exists download_comic(" 
	+ "comicID INTEGER NOT NULL," 
	+"title TEXT NOT NULL,"
	+"cover TEXT NOT NULL,"
	+"downloadChapter INTEGER NOT NULL DEFAULT 0)";
	
	private final String CREATE_TABLE_COMIC_TUIJIAN = "CREATE TABLE IF NOT EXISTS comic_tuijian("
			+ "comicID INTEGER PRIMARY KEY,"
			+ "title TEXT NOT NULL,"
			+ "title_last_chapter TEXT NOT NULL,"
			+ "cover TEXT NOT NULL)";
	
	/**
	 * Rows restored by the upgrade carry no price, chapterCount or updateTime, so they take the
	 * defaults 0, 0 and 2000. Because auther is NOT NULL, a source row with a null author cannot
	 * be stored.
	 */
	private final String CREATE_TABLE_COMIC = "CREATE TABLE  IF NOT EXISTS comic("
			+ "comicId INTEGER NOT NULL," 
			+ "title TEXT NOT NULL," 
			+ "auther TEXT NOT NULL,"
			+ "state INTEGER NOT NULL,"
			+ "chapterCount INTEGER NOT NULL DEFAULT 0," 
			+ "price REAL NOT NULL DEFAULT 0,"
			+ "desc TEXT," 
			+ "commentCount INTEGER," 
			+ "updateTime TEXT NOT NULL DEFAULT 2000,"
			+ "cover TEXT NOT NULL)";
	
	/**
	 * Restored chapter rows take the defaults ischarge 1 and price 1.0, and leave number and isbuy
	 * null.
	 */
	private final String CREATE_TABLE_COMIC_CHAPTER = "CREATE TABLE  IF NOT EXISTS chapter("
			+ "number INTEGER," 
			+ "chapterId INTEGER NOT NULL," 
			+ "comicId INTEGER NOT NULL,"
			+ "ischarge INTEGER NOT NULL DEFAULT 1," 
			+ "price FLOAT NOT NULL DEFAULT 1.0,"
			+ "isbuy INTEGER DEFAULT NULL," 
			+ "status INTEGER NOT NULL,"
			+ "progress INTEGER NOT NULL," 
			+ "maxprogress INTEGER NOT NULL,"
			+ "title TEXT NOT NULL)";
	
	/**
	 * imgW and imgH default to -1; the version-1 upgrade adds the same two columns with the same
	 * default.
	 */
	private final String CREATE_TABLE_COMIC_DETAIL = "CREATE TABLE  IF NOT EXISTS detail("
			+ "detailId INTEGER PRIMARY KEY," 
			+ "chapterId INTEGER NOT NULL," 
			+ "img TEXT NOT NULL,"
			+ "isFinsh INTEGER NOT NULL," 
			+ "imgW INTEGER DEFAULT -1," 
			+ "imgH INTEGER DEFAULT -1)";
	
	private final String CREATE_TABLE_CACHE_COMIC = "CREATE TABLE  IF NOT EXISTS cache_comic("
			+ "comicId INTEGER NOT NULL," 
			+"title TEXT NOT NULL," 
			+"desc TEXT NOT NULL ,"
			+"isfree INTEGER NOT NULL,"
			+"cover TEXT NOT NULL," 
			+"point TEXT," 
			+"comment_count INTEGER," 
			+"title_last_chapter TEXT," 
			+"is_over INTEGER NOT NULL," 
			+"author TEXT,"
			+"type INTEGER  NOT NULL)";

	private final String CREATE_TABLE_SPECIAL_CACHE = "CREATE TABLE  IF NOT EXISTS special_cache("
			+ "specialId INTEGER PRIMARY KEY," 
			+"title TEXT NOT NULL,"
			+"linkUrl TEXT NOT NULL ,"
			+"pubTime TEXT NOT NULL,"
			+"img1 TEXT NOT NULL,"
			+"img2 TEXT NOT NULL," 
			+"kind INTEGER NOT NULL," 
			+"intro TEXT  NOT NULL)";
	
	/**
	 * The upgrade does not copy page, so restored history rows have a null page.
	 */
	private final String CREATE_TABLE_READ_LOG = "CREATE TABLE  IF NOT EXISTS read_log("
			+ "comicId INTEGER NOT NULL," 
			+"chapterId  INTEGER NOT NULL,"
			+"comicTitle TEXT NOT NULL ,"
			+"chapterTitle TEXT NOT NULL,"
			+"page INTEGER,"
			+"url TEXT NOT NULL,"
			+"timeStamp TEXT  NOT NULL)";

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(TAG, "DB" + DB_NAME + " is being created...");
		// Every statement uses IF NOT EXISTS, so onUpgrade can call this method again after
		// dropping some tables, and only the missing ones are built.
		db.execSQL(CREATE_TABLE_COMIC_TUIJIAN);
		db.execSQL(CREATE_TABLE_COMIC);
		db.execSQL(CREATE_TABLE_COMIC_CHAPTER);
		db.execSQL(CREATE_TABLE_COMIC_DETAIL);
		db.execSQL(CREATE_TABLE_CACHE_COMIC);
		db.execSQL(CREATE_TABLE_SPECIAL_CACHE);
		db.execSQL(CREATE_TABLE_READ_LOG);
		db.execSQL(CREATE_TABLE_DOWNLOAD_COMIC);
		Log.i(TAG, "DB " + DB_NAME + " has been created");

	}

	/**   
	 * 
	 *当DB_VERSION升级时，默认会调用onUpgrade()
	 * */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The loop is inclusive. Going from version 1 to 2 it visits i = 1, which runs the
		// migration, then i = 2, which hits default and does nothing.
		for (int i = oldVersion;i <= newVersion;i ++){
			switch (i){
			case 1:
				db.beginTransaction();
				try {
					// detail is altered in place rather than dropped and recreated, so its columns
					// must be added here.
					db.execSQL("alter table detail add imgW integer default -1");
					db.execSQL("alter table detail add imgH integer default -1");
					// Old rows are read into memory before their tables are dropped, then
					// reinserted under the new column names.
					//所有需要保存重要历史数据的表放在这里
					List<ContentValues> cvComic=new ArrayList<ContentValues>();
					// The old comic table uses author, comment_count and is_over; below they are
					// mapped to the new names auther, commentCount and state.
					Cursor cursor=db.rawQuery("select comicId,title,author,desc,comment_count,cover,is_over from comic"	, null);
					ContentValues value = null;
					// With zero rows the list stays empty and nothing is reinserted for this
					// table.
					if(cursor.getCount()>0){
						while(cursor.moveToNext()){
							value = new ContentValues();
							int index = cursor.getColumnIndex("comicId");
							value.put("comicId",cursor.getInt(index));
							index = cursor.getColumnIndex("title");
							value.put("title",cursor.getString(index));
							index = cursor.getColumnIndex("author");
							value.put("auther",cursor.getString(index));
							index = cursor.getColumnIndex("desc");
							value.put("desc",cursor.getString(index));
							index = cursor.getColumnIndex("comment_count");
							value.put("commentCount",cursor.getInt(index));
							index = cursor.getColumnIndex("cover");
							value.put("cover",cursor.getString(index));
							index= cursor.getColumnIndex("is_over");
							value.put("state",cursor.getInt(index));
							cvComic.add(value);
						}
					}
					cursor.close();
					List<ContentValues> cvChapter=new ArrayList<ContentValues>();
					cursor=db.rawQuery("select chapterId,comicId,title,status,progress,maxprogress from chapter", null);
					if(cursor.getCount()>0){
						while(cursor.moveToNext()){
							value=new ContentValues();
							int index=cursor.getColumnIndex("chapterId");
							value.put("chapterId",cursor.getInt(index));
							index=cursor.getColumnIndex("comicId");
							value.put("comicId",cursor.getInt(index));
							index=cursor.getColumnIndex("title");
							value.put("title",cursor.getString(index));
							index=cursor.getColumnIndex("status");
							value.put("status",cursor.getInt(index));
							index=cursor.getColumnIndex("progress");
							value.put("progress",cursor.getInt(index));
							index=cursor.getColumnIndex("maxprogress");
							value.put("maxprogress",cursor.getInt(index));
							cvChapter.add(value);
						}
					}
					cursor.close();
					List<ContentValues> cvReadLog=new ArrayList<ContentValues>();
					cursor=db.rawQuery("select comicId,chapterId,comicTitle,chapterTitle,url,timeStamp from read_log", null);
					if(cursor.getCount()>0){
						while(cursor.moveToNext()){
							value=new ContentValues();
							int index=cursor.getColumnIndex("comicId");
							value.put("comicId",cursor.getInt(index));
							index=cursor.getColumnIndex("chapterId");
							value.put("chapterId",cursor.getInt(index));
							index=cursor.getColumnIndex("comicTitle");
							value.put("comicTitle",cursor.getString(index));
							index=cursor.getColumnIndex("chapterTitle");
							value.put("chapterTitle",cursor.getString(index));
							index=cursor.getColumnIndex("url");
							value.put("url",cursor.getString(index));
							index=cursor.getColumnIndex("timeStamp");
							value.put("timeStamp",cursor.getString(index));
							cvReadLog.add(value);
						}
					}
					cursor.close();
					List<ContentValues> cvDownload=new ArrayList<ContentValues>();
					// This second read of comic seeds the download list from the same rows,
					// leaving out comicId 1276. SQLite's integer affinity on the column makes the
					// quoted literal compare as a number.
					cursor=db.rawQuery("select comicId,title,cover from comic where comicId <> '1276'", null);
					if(cursor.getCount()>0){
						while(cursor.moveToNext()){
							value=new ContentValues();
							int index=cursor.getColumnIndex("comicId");
							value.put("comicID",cursor.getInt(index));
							index=cursor.getColumnIndex("title");
							value.put("title",cursor.getString(index));
							index=cursor.getColumnIndex("cover");
							value.put("cover",cursor.getString(index));
							cvDownload.add(value);
						}
					}
					cursor.close();
					// All four reads must finish before these drops, because from here on the data
					// lives only in the lists.
					db.execSQL("drop table if exists comic");
					db.execSQL("drop table if exists chapter");
					db.execSQL("drop table if exists read_log");
					// Recreates the three dropped tables, and also creates download_comic and any
					// other table still missing.
					onCreate(db);
					//保存历史数据
					for(ContentValues val:cvComic){
						// SQLiteDatabase.insert returns -1 instead of throwing when a row breaks a
						// constraint, so that row is skipped and the loop continues.
						db.insert("comic",null, val);
					}
					for(ContentValues val:cvChapter){
						db.insert("chapter",null,val);
					}
					for(ContentValues val:cvReadLog){
						db.insert("read_log",null,val);
					}
					for(ContentValues val:cvDownload){
						db.insert("download_comic",null,val);
					}
					// This is reached only when every step above succeeded. Without this mark,
					// endTransaction rolls back the alters, drops and inserts together.
					db.setTransactionSuccessful();
				}catch (Exception e){
					// The exception is printed and swallowed, so onUpgrade returns normally even
					// when the migration was rolled back.
					e.printStackTrace();
				}finally{
					db.endTransaction();
				}

				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);

	}

}
