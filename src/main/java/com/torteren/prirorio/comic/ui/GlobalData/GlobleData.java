package com.torteren.prirorio.comic.ui.GlobalData;

import android.util.SparseArray;

import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;

import com.torteren.prirorio.comic.ui.ComicChapterDownLoad;
import com.torteren.prirorio.comic.ui.util.DownLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据: the state the screens share while the app runs.
 */
public class GlobleData {
	/** 屏幕宽高, set by the splash screen */
	public static int screenWidth;
	public static int screenHeight;
	/** the comic being read or commented, and its chapters */
	public static Comic curComic;
	public static ArrayList<ComicChapter> curChapters;
	/** the running download, null while none runs */
	public static DownLoadUtil downLoadUtil;
	/** download tasks by comic id */
	public static SparseArray<List<ComicChapterDownLoad>> downLoadUtils = new SparseArray<List<ComicChapterDownLoad>>();
	/** comic ids whose chapters are already in downLoadUtils */
	public static SparseArray<Boolean> hasAddDownLoadComicId = new SparseArray<Boolean>();
}
