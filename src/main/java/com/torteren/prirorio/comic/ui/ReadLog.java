package com.torteren.prirorio.comic.ui;

/**
 * 阅读记录: one row of the read_log table, the last chapter and page read of a comic.
 */
public class ReadLog {
	public int comicId;
	public int chapterId;
	public String comicTitle;
	public String chapterTitle;
	/** the comic's cover */
	public String url;
	public long timeStamp;
	public int page;
}
