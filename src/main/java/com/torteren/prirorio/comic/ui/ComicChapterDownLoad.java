package com.torteren.prirorio.comic.ui;

import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;

/**
 * 章节下载任务: a chapter with its download state.
 */
public class ComicChapterDownLoad {
	public ComicChapter comicChapter = new ComicChapter();
	/** 0 下载完成, 1 下载中, 2 等待, 3 暂停 (4 in the database: not downloaded) */
	public int status;
	/** pages done */
	public int progress;
	/** pages in all */
	public int maxprogress;
}
