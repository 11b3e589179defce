/*
 * Lets the user pick chapters of one comic from a grid of numbered buttons and queue them for
 * download. The chapter list and the comic arrive as serializable Intent extras. The selection is
 * kept twice: btnStateList holds a 0/1 flag per chapter index, and allSelChapter maps each
 * selected index to its chapter. The download button joins the selected chapter ids into a
 * comma-separated string. GetComicDetails then fetches those chapters' pages in the background, a
 * pooled thread stores the comic, pages and chapters through DBManager, and the main-thread
 * handler reports the result and starts DownLoadService.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicDetailsGet;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsGetResponse;

import com.torteren.prirorio.comic.ui.Adapter.ChapterListItemAdapter;
import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.ListView.ScollableGridView;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.service.DownLoadService;
import com.torteren.prirorio.comic.ui.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

public class DownLoadActivity extends Activity{
	
	private ChapterListItemAdapter gridAdapter;
	private ScollableGridView gridview;
	private TextView backBtn;
	private TextView selAllBtn;
	private TextView downLoadBtn;
	private TextView comicTitle;
	private TextView updateTime;
	private ScrollView scrollview;
	/**
	 * Replaced in Init by the list from the "comicchapter" extra; indexes in this list match
	 * btnStateList and the keys of allSelChapter.
	 */
	private ArrayList<ComicAllInfo.MyChapter> allComicChapters = new ArrayList<ComicAllInfo.MyChapter>();
	private Comic comic;
	private Handler handler = new Handler();
	/**
	 * SparseArray keeps its keys sorted, so iterating with valueAt visits the selected chapters in
	 * ascending index order.
	 */
	private SparseArray<ComicAllInfo.MyChapter> allSelChapter = new SparseArray<ComicAllInfo.MyChapter>();
	// 0为可选择的，1为已经选中的
	private List<Integer> btnStateList;
	/**
	 * Handed to the grid adapter so each chapter button reports its taps here.
	 */
	private View.OnClickListener chapterSelBtnClickListener;
	private DBManager dbManager;
	private ExecutorService es;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The orientation is fixed before super.onCreate so the activity is built in portrait from
		// the start.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_down_load);
		// These timestamps only log how long Init and initListener take.
		long time=System.currentTimeMillis();
		Init();
		long t=System.currentTimeMillis();
		Log.v("12", "tester_1:"+(t-time));
		initListener();
		long tt=System.currentTimeMillis();
		Log.v("12", "tester_1:"+(tt-t));
		
	}

	/**
	 * Must run before initListener, because the listener and adapter setup read allComicChapters,
	 * btnStateList and the views found here; the "comicchapter" and "comic" extras are required.
	 */
	private void Init() {
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		allComicChapters= (ArrayList<ComicAllInfo.MyChapter>) b.getSerializable("comicchapter");
		comic=(Comic) b.getSerializable("comic");
		// Builds one flag per chapter, all starting at 0 (unselected), so any chapter index is a
		// valid position in this list.
		btnStateList = new ArrayList<Integer>();
		for (int i = 0; i < allComicChapters.size(); i++) {
			btnStateList.add(0);
		}
		
		ComicAppliaction app = (ComicAppliaction) getApplicationContext();
		dbManager = app.getDBManager();
		es = app.getExecutorService();
		backBtn = (TextView) findViewById(R.id.activity_down_load_back);
		downLoadBtn = (TextView) findViewById(R.id.activity_down_load_xiazai);
		comicTitle = (TextView) findViewById(R.id.activity_down_load_title);
		updateTime = (TextView) findViewById(R.id.activity_down_load_updatetime);
		selAllBtn = (TextView) findViewById(R.id.activity_down_load_quanxuan);
		gridview = (ScollableGridView) findViewById(R.id.download_GridView);
		scrollview=(ScrollView) findViewById(R.id.download_scrollview);
		comicTitle.setText(comic.getTitle());
		// Formats the update time as a two-digit year, month and day.
		SimpleDateFormat sdf=new SimpleDateFormat("yy-MM-dd", Locale.CHINA);
		if (comic.getUpdateTime()!=null) {
			String t=	sdf.format(comic.getUpdateTime());
			updateTime.setText("更新时间："+t);
		}else {
			// With no update time, only the label prefix is shown.
			updateTime.setText("更新时间："
					);
			
		}
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_down_load, menu);;
		return true;
	}
	
	

	@Override
	protected void onResume() {
		
		// Scrolls back to the top every time the activity resumes.
		scrollview.smoothScrollTo(0, 0);
		
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	

	private void initListener() {
		chapterSelBtnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Button btn = (Button) v;
				
				// The button's label is a 1-based chapter number, so label "3" maps to index 2 in
				// allComicChapters and btnStateList.
				int num = Integer.valueOf(btn.getText().toString()) - 1;
				// A tap toggles the chapter: an unselected one turns red and joins allSelChapter,
				// and a selected one turns black and leaves it.
				if (btnStateList.get(num) == 0) {// 如果是未选中状态
					btn.setTextColor(0xFFFF0000);
					btnStateList.set(num, 1);// 改变状态
					allSelChapter.put(num, allComicChapters.get(num));
					downLoadBtn.setEnabled(true);
					downLoadBtn.setTextColor(0xFF000000);
				} else if (btnStateList.get(num) == 1) {
					btn.setTextColor(0xFF000000);
					btnStateList.set(num, 0);
					allSelChapter.remove(num);
					// The download button is disabled again only when the last selected chapter is
					// removed.
					if (allSelChapter.size() == 0) {
						downLoadBtn.setEnabled(false);
						downLoadBtn.setTextColor(Color.rgb(0xcc, 0xcc, 0xcc));
					}
				}
			}
		};
		// The adapter gets its own list copy, so later changes to allComicChapters do not reach
		// it.
		gridAdapter = new ChapterListItemAdapter(this, new ArrayList<ComicChapter>(allComicChapters), chapterSelBtnClickListener, null, 0);
		gridview.setAdapter(gridAdapter);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		selAllBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TextView view = (TextView) arg0;
				// The button's own label carries the select-all state: one label selects every
				// chapter, and the other clears the selection.
				if (view.getText().toString().equals("全选")) {
					view.setText("取消");
					for (int i = 0; i < btnStateList.size(); i++) {
						btnStateList.set(i, 1);
						allSelChapter.put(i, allComicChapters.get(i));
					}
					// Only the flags change here, so the grid is asked to rebuild its items.
					gridAdapter.notifyDataSetChanged();
					downLoadBtn.setEnabled(true);
					downLoadBtn.setTextColor(0xFFFF0000);
				} else if (view.getText().toString().equals("取消")) {
					view.setText("全选");
					for (int i = 0; i < btnStateList.size(); i++) {
						btnStateList.set(i, 0);
					}
					gridAdapter.notifyDataSetChanged();
					allSelChapter.clear();
					downLoadBtn.setEnabled(false);
					downLoadBtn.setTextColor(Color.rgb(0xcc, 0xcc, 0xcc));
				}
			}
		});

		downLoadBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String params = "";
				
				// Appends every id but the last followed by a comma, then the last id alone;
				// selected ids 5, 8 and 12 give "5,8,12". The code needs at least one selection,
				// because valueAt(size - 1) is read unconditionally.
				for (int i = 0; i < allSelChapter.size() - 1; i++) {
					params += allSelChapter.valueAt(i).getId();
					params += ",";
				}
				params += allSelChapter.valueAt(allSelChapter.size() - 1).getId();
				// Creating the task runs its field initializer here on the main thread, which
				// snapshots the current selection.
				new GetComicDetails().execute(params);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=true;
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			break;
		default:
			result=super.onOptionsItemSelected(item);
			break;

		}
		return result;
	}

	/**
	 * Fetches the page details of the chapters in the id string, then records the download in the
	 * database and starts the download service.
	 */
	class GetComicDetails extends
			AsyncTask<String, Void, List<ComicDetail>> {

		// The selection as it stood when the task was created on the main thread.
		private final ArrayList<ComicChapter> selChapters = copySelChapters();

		@Override
		protected List<ComicDetail> doInBackground(String... params) {
			List<ComicDetail> result = null;
			// The API client is built with a fixed id and the stored user token on every run.
			FengHuiApi fenghui = new FengHuiApi("100002290");
			fenghui.setToken(UserUtil.getToken(DownLoadActivity.this));
			try {
				ComicDetailsGet comicDetailGet = new ComicDetailsGet();
				comicDetailGet.setComic_chapter_ids(params[0]);
				// 下载要知道每张图属于哪一章，且要所选章节的全部图片
				comicDetailGet.setFields("id,img,img_w,img_h,comic_chapter_id");
				comicDetailGet.setPage_size(9999);
				ComicDetailsGetResponse comicDetails = (ComicDetailsGetResponse) fenghui
						.getResp(comicDetailGet);
				if (comicDetails != null) {
					result = comicDetails.getComicDetails();
				}

			} catch (Exception e) {
				// Any failure leaves result null, so onPostExecute does nothing and no toast is
				// shown.
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(final List<ComicDetail> result) {
			super.onPostExecute(result);
			if (result != null) {
				// Database writes run on the application's shared executor, off the main thread.
				es.submit(new Runnable() {
					
					@Override
					public void run() {
						boolean insertSucess=false;
						// The comic row is inserted first and its return value is ignored. The
						// chapters are inserted only if updateComicDetails succeeded, so one
						// failure in either step reports failure.
						dbManager.insertDownLoadComic(comic);
						boolean b0=dbManager.updateComicDetails(result);
						if (b0) {
							insertSucess=true;
						}
						if (insertSucess) {
							insertSucess=dbManager.insertDownLoadChapter(selChapters);
							
						}
						final boolean binsertSucess=insertSucess;
						// The handler was created while the activity was being constructed on the
						// main thread, so the toast and startService run on the UI thread.
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								if (binsertSucess) {
									Toast.makeText(DownLoadActivity.this, "添加到下载队列成功！", Toast.LENGTH_SHORT).show();
									ArrayList<Integer> chapterIdList=new ArrayList<Integer>();
									// The ids are read from the selection as it stood when the
									// task was created, not from the string sent to the API.
									for (int i=0;i<selChapters.size();i++) {
										chapterIdList.add(selChapters.get(i).getId());
									}
									Intent serviceIntent=new Intent(DownLoadActivity.this, DownLoadService.class);
									// The service receives the chapter ids under the "chapterId"
									// key.
									serviceIntent.putIntegerArrayListExtra("chapterId", chapterIdList);
									startService(serviceIntent);
								}else {
									Toast.makeText(DownLoadActivity.this, "添加到下载队列失败！", Toast.LENGTH_SHORT).show();
								}
								
							}
						});
					}
				});
			}

		}
	}
	/**
	 * Copies the selected chapters in ascending index order. Because this runs when the task is
	 * created, taps made afterwards do not change that task's list.
	 */
	private ArrayList<ComicChapter> copySelChapters() {
		ArrayList<ComicChapter> copy = new ArrayList<ComicChapter>();
		for (int i = 0; i < allSelChapter.size(); i++) {
			copy.add(allSelChapter.valueAt(i));
		}
		return copy;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the slide-right transition when leaving.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
}
