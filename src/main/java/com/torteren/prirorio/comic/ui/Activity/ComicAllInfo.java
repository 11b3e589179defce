package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.os.Bundle;

import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;

/**
 * 漫画详情 (issue 10 writes this screen): opened with the extras comicid and comictitle. Until
 * then it only shows the comic's title.
 */
public class ComicAllInfo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("comictitle"));
	}

	/** a chapter chosen for download */
	public static class MyChapter extends ComicChapter {
		private static final long serialVersionUID = 1L;
	}

	/** told when a chapter's download is complete */
	public interface DownLoadInterface2 {
		void downLoadComplete(int chapterId);
	}
}
