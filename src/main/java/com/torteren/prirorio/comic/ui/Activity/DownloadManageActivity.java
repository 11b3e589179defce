/*
 * Shows the download state of one comic's chapters. Finished chapters come from the database, and
 * unfinished ones come from a per-comic list kept in GlobleData.downLoadUtils. On the first visit
 * per comic, recorded in GlobleData.hasAddDownLoadComicId, paused chapters from the database are
 * merged into that shared list. A callback registered on the shared DownLoadUtil updates the
 * matching row's progress and status and refreshes the adapter. onDestroy swaps that callback for
 * a no-op so the util stops reaching this activity.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;

import com.torteren.prirorio.comic.ui.Adapter.DownloadAdapter;
import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.ComicChapterDownLoad;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.util.DownLoadUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class DownloadManageActivity extends Activity implements View.OnClickListener{

	private Context context;
	private TextView tv_title;
	private ListView list_download;
	private DownloadAdapter adapter;
	private List<ComicChapterDownLoad> chapters;
	private Comic comic;
	private ComicAppliaction appliaction = null;
	private DBManager db = null;
	private DownLoadInterface dlInterface;
	/**
	 * Installed in onDestroy in place of dlInterface, so later download events are simply dropped.
	 */
	private static final DownLoadInterface NO_OP_INTERFACE = new DownLoadInterface() {
		@Override
		public void DownLoadComplete(int id, int pageNum, int status) {
		}
	};
	// 线程池
	private ExecutorService es;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_download_manage);
		context = this;
		appliaction = (ComicAppliaction) getApplication();
		db = appliaction.getDBManager();
		es = appliaction.getExecutorService();

		// Finds the first row whose chapter id matches and sets its progress to the reported page
		// count. If that equals maxprogress, the status becomes 0; for example, 20 of 20 pages
		// gives 0, while 12 of 20 keeps the reported status.
		dlInterface = new DownLoadInterface() {
			@Override
			public void DownLoadComplete(int id, int pageNum,int status) {
				if (chapters != null) {
					for (int i = 0; i < chapters.size(); i++) {
						ComicChapterDownLoad ccd = chapters.get(i);
						ComicChapter cc = ccd.comicChapter;
						if (cc.getId() == id) {
							ccd.progress = pageNum;
							if (ccd.progress == ccd.maxprogress) {
								ccd.status = 0;
							} else {
								ccd.status = status;;
							}
							adapter.refresh();
							break;
						}
					}
				}
			}
		};

		list_download = (ListView) findViewById(R.id.list_download);
		comic = (Comic) getIntent().getSerializableExtra("comic");
		// A comic without an id skips all list setup, so no adapter is created and no callback is
		// registered.
		if (comic.getId() != null) {
			// The shared util is created lazily with a Handler bound to the current thread.
			if (GlobleData.downLoadUtil == null) {
				GlobleData.downLoadUtil = new DownLoadUtil(getApplicationContext(),
						new Handler());
			}
			GlobleData.downLoadUtil.setDownLoadInterface(dlInterface);
			chapters = db.selectDownloadFinishChapter(comic.getId());
			List<ComicChapterDownLoad> chaptersPause = db.selectDownloadPauseChapter(comic.getId());
			List<ComicChapterDownLoad> list = GlobleData.downLoadUtils
					.get(comic.getId());
			// Runs only once per comic. An existing shared list gets the paused rows whose status
			// is not 1; otherwise the database list itself becomes the shared list.
			if (chaptersPause!=null&&GlobleData.hasAddDownLoadComicId.get(comic.getId())==null) {
				if (list!=null) {
					for (int m=0;m<chaptersPause.size();m++) {
						if (chaptersPause.get(m).status!=1) {
							list.add(chaptersPause.get(m));
						}
					}
				}else {
				list=chaptersPause;
				GlobleData.downLoadUtils.put(comic.getId(), list);
				}
				GlobleData.hasAddDownLoadComicId.put(comic.getId(), true);
			}
			// Entries of the shared list whose status is not 0 are appended after the finished
			// chapters; 0 is the status the callback sets on completion. With no finished
			// chapters, the shared list itself becomes the adapter's data.
			if (chapters != null) {
				if (list != null) {
					for (int m = 0; m < list.size(); m++) {
						if (list.get(m).status!=0) {
							chapters.add(list.get(m));
						}
					}
				}
				
			
				adapter = new DownloadAdapter(context, comic,
						chapters);
				list_download.setAdapter(adapter);
			}else {
				
				chapters=list;
				adapter = new DownloadAdapter(context, comic,
						chapters);
				list_download.setAdapter(adapter);
			}
			

		}
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(comic.getTitle());
		tv_title.setOnClickListener(this);
		list_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		MobclickAgent.onEvent(context, "Android_Download_View_Count");
	}

	@Override
	protected void onDestroy() {
		if (GlobleData.downLoadUtil != null) {
			// The shared util outlives this activity, so its callback is replaced rather than left
			// pointing here.
			GlobleData.downLoadUtil.setDownLoadInterface(NO_OP_INTERFACE);
		}
		dlInterface = null;
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through onBackPressed so the slide transition plays.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;
		}
	}
	/**
	 * Callback from the download util: a chapter id, the number of pages done, and a status value.
	 */
	public interface DownLoadInterface {
		public void DownLoadComplete(int id, int pageNum,int status);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
