/*
 * Runs the reading screen. onCreate passes the extras to showPages, which rebuilds the layout for
 * the current orientation and wires either the sideways pager or the downward list. Both views
 * report back through showPage and loadFail. An orientation switch reads the position from the
 * live view, flips landScape and calls showPages again, so only one of comicScrollView and
 * comicListView is set at a time. onPause turns the live view's position into a ReadLog and stores
 * it through the shared DBManager; for a signed-in user, ReadAddTask also sends it off the UI
 * thread.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicReadAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;

import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.ListView.ComicListView;
import com.torteren.prirorio.comic.ui.ListView.ComicScrollView;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.ReadLog;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.util.BrightnessSettings;
import com.torteren.prirorio.comic.ui.util.UserUtil;

/**
 * 阅读: the pages of GlobleData.curComic's chapters (GlobleData.curChapters), from the chapter (its
 * position) and page in the extras "chapter" and "page". Upright a page is turned sideways
 * (ComicScrollView, activity_main); turned (btn_orientation) the pages scroll downwards
 * (ComicListView, activity_main_land_scape). Leaving keeps the reading record in the local
 * database and sends it with comic.read.add when signed in.
 */
public class ComicReaderActivity extends Activity implements OnClickListener {
	private ComicScrollView comicScrollView;
	private ComicListView comicListView;
	private TextView chapterTv, pageTv;
	private View seekbarLayout;
	private DBManager dbManager;
	/**
	 * Starts false, so a new screen opens with the upright layout. It decides the layout in
	 * showPages and which view curChapter and curPage ask.
	 */
	private boolean landScape = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any setContentView, and showPages calls
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		dbManager = ((ComicAppliaction) getApplication()).getDBManager();
		// Missing extras open chapter 0, page 0. The chapter is a position in
		// GlobleData.curChapters, which is how onPause reads it back.
		showPages(getIntent().getIntExtra("chapter", 0), getIntent().getIntExtra("page", 0));
	}

	/** 竖屏左右翻页，横屏上下滚动 */
	private void showPages(int chapter, int page) {
		// This runs again on each orientation switch. setContentView replaces every view, so each
		// field and listener below is looked up and set afresh.
		setContentView(landScape ? R.layout.activity_main_land_scape : R.layout.activity_main);
		chapterTv = (TextView) findViewById(R.id.comic_reader_chapter);
		pageTv = (TextView) findViewById(R.id.comic_reader_page);
		seekbarLayout = findViewById(R.id.comic_reader_seekbar_layout);
		TextView back = (TextView) findViewById(R.id.comic_reader_back);
		back.setText(GlobleData.curComic.getTitle());
		back.setOnClickListener(this);
		// The ids of both layouts are tried. findViewById gives null for ids the inflated layout
		// lacks, and the null check skips those; onClick treats each upright and sideways pair
		// alike.
		for (int id : new int[] { R.id.btn_orientation, R.id.btn_setting, R.id.btn_comment,
				R.id.btn_orientation_land_scape, R.id.btn_setting_land_scape, R.id.btn_comment_land_scape }) {
			View btn = findViewById(id);
			if (btn != null) {
				btn.setOnClickListener(this);
			}
		}
		// 亮度只调本界面
		final BrightnessSettings brightness = new BrightnessSettings(this);
		SeekBar seekbar = (SeekBar) findViewById(R.id.comic_reader_seekbar);
		seekbar.setMax(BrightnessSettings.MAX_BRIGHTNESS);
		seekbar.setProgress(brightness.getSysScreenBrightness());
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The bar runs from 0 to MAX_BRIGHTNESS, but the window gets at least
				// MIN_BRIGHTNESS, so dragging to 0 sets MIN_BRIGHTNESS.
				brightness.setActScreenBrightness(ComicReaderActivity.this,
						Math.max(progress, BrightnessSettings.MIN_BRIGHTNESS));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		if (landScape) {
			comicScrollView = null;
			// Both layouts use the id comicScrollView, cast here to the view class the sideways
			// layout holds.
			comicListView = (ComicListView) findViewById(R.id.comicScrollView);
			// laid out only once it has its pages: before, its scroll listener looks up a page that isn't there
			comicListView.setVisibility(View.GONE);
			comicListView.setData(chapter, page, new ComicListView.OnPageChangeListener() {
				@Override
				public void pageChange(String chapterTitle, int page, int totalPage) {
					// The list reports page before total, while showPage takes total first, so the
					// two are swapped here.
					showPage(chapterTitle, totalPage, page);
				}

				@Override
				public void loadFail() {
					ComicReaderActivity.this.loadFail();
				}

				@Override
				public void LoadFirstComplete() {
					comicListView.setVisibility(View.VISIBLE);
				}
			});
		} else {
			comicListView = null;
			comicScrollView = (ComicScrollView) findViewById(R.id.comicScrollView);
			// Only the upright pager gets the DBManager.
			comicScrollView.setData(chapter, page, new ComicScrollView.OnPageChanged() {
				@Override
				public void pageChanged(String chapterString, int totalPageNumber, int pageNumber) {
					showPage(chapterString, totalPageNumber, pageNumber);
				}

				@Override
				public void loadFail() {
					ComicReaderActivity.this.loadFail();
				}

				@Override
				public void pageOver() {
				}

				@Override
				public void LoadFirstComplete() {
				}
			}, dbManager);
		}
	}

	private void showPage(String chapter, int total, int page) {
		chapterTv.setText(chapter);
		// Shows, for example, "3/20" for page 3 of 20.
		pageTv.setText(page + "/" + total);
	}

	private void loadFail() {
		Toast.makeText(this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	private int curChapter() {
		// Asks whichever view the current layout holds. The other field is null, so this only
		// works after showPages has run.
		return landScape ? comicListView.getCurChapter() : comicScrollView.getCurChapter();
	}

	private int curPage() {
		return landScape ? comicListView.getCurPage() : comicScrollView.getCurPage();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comic_reader_back:
			onBackPressed();
			break;
		case R.id.btn_orientation:
		case R.id.btn_orientation_land_scape:
			// The position is read before the switch, while the old view is still set, so that
			// showPages reopens at the same chapter and page.
			int chapter = curChapter(), page = curPage();
			if (!landScape) {
				// Only the upright pager is recycled before its layout is replaced; the list gets
				// no such call.
				comicScrollView.recycleSelf();
			}
			landScape = !landScape;
			// Fixes the window to the new orientation, and showPages then rebuilds the layout for
			// it.
			setRequestedOrientation(landScape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			showPages(chapter, page);
			break;
		case R.id.btn_setting:
		case R.id.btn_setting_land_scape:
			seekbarLayout.setVisibility(seekbarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.btn_comment:
		case R.id.btn_comment_land_scape:
			startActivity(new Intent(this, PinglunActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}
	}

	/** 阅读记录: kept locally, and sent to the server when signed in */
	@Override
	protected void onPause() {
		super.onPause();
		int chapter = curChapter();
		// For example, with 5 chapters, positions -1 and 5 save nothing.
		if (chapter < 0 || chapter >= GlobleData.curChapters.size()) {
			// 停在“前面/后面没有了”上
			return;
		}
		ComicChapter c = GlobleData.curChapters.get(chapter);
		ReadLog log = new ReadLog();
		log.comicId = GlobleData.curComic.getId();
		log.comicTitle = GlobleData.curComic.getTitle();
		log.url = GlobleData.curComic.getCover();
		log.chapterId = c.getId();
		log.chapterTitle = c.getTitle();
		log.page = curPage();
		log.timeStamp = System.currentTimeMillis();
		dbManager.updateReadLog(log);
		// Only the comic and chapter ids go to the server; the page is kept only in the local
		// record.
		if (UserUtil.isLogin(this)) {
			// AsyncTask runs the network call off the UI thread, and onPause does not wait for it.
			new ReadAddTask().execute(log.comicId, log.chapterId);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The slide-out transition is set right after super.onBackPressed, so it applies to this
		// screen closing.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/** comic.read.add: comic id and chapter id */
	class ReadAddTask extends AsyncTask<Integer, Void, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			// Each send makes a new client carrying the signed-in user's token.
			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_ID");
			fenghui.setToken(UserUtil.getToken(ComicReaderActivity.this));
			ComicReadAdd add = new ComicReadAdd();
			add.setComic_id(params[0]);
			add.setChapter_id(params[1]);
			add.setPlatform(0);
			try {
				// The response is ignored and an ApiException is only printed, so a failed send
				// leaves only the local record.
				fenghui.getResp(add);
			} catch (ApiException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
