/*
 * Binds queued chapter downloads to rows that show the comic and chapter titles, a progress bar
 * and a status button labelled from the task's status code. Clicking the button pauses the shared
 * downloader, restarts a paused chapter or deletes a finished one. Database calls run on the
 * application's executor, and list changes are posted back through the handler. GetComicDetails
 * queues a chapter the same way: it fetches details from the API, stores them and marks the
 * chapter as downloading on the executor, then refreshes the row and starts DownLoadService.
 */
package com.torteren.prirorio.comic.ui.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicDetailsGet;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsGetResponse;

import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.ComicChapterDownLoad;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.service.DownLoadService;
import com.torteren.prirorio.comic.ui.util.UserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 下载列表适配器
 */
public class DownloadAdapter extends BaseAdapter {

	private Context context;
	private Comic comic;
	private List<ComicChapterDownLoad> chapters;
	private Handler handler = new Handler();
	private DBManager db;
	/**
	 * Keyed by position and overwritten on each bind, so it holds the button last bound to each
	 * position; the click handler reads its label from here.
	 */
	private SparseArray<Button> btns; // 为了管理 button
	/**
	 * Shared executor taken from the application; every database call in this class is submitted
	 * to it.
	 */
	private ExecutorService es;

	public DownloadAdapter() {
		super();
	}

	/**
	 * context must be an Activity whose Application is a ComicAppliaction, or the casts below
	 * throw. The chapters list is kept, not copied, so deletions made here change the caller's
	 * list.
	 */
	public DownloadAdapter(Context context, Comic comic,
			List<ComicChapterDownLoad> chapters) {
		this.context = context;
		this.comic = comic;
		this.chapters = chapters;
		db = new DBManager(context);
		btns = new SparseArray<Button>();
		es = ((ComicAppliaction) ((Activity) context).getApplication())
				.getExecutorService();
	}

	private void init() {
	}

	@Override
	public int getCount() {
		return chapters == null ? 0 : chapters.size();
	}

	@Override
	public Object getItem(int position) {
		return chapters == null ? null : chapters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder(context);
		} else {
			viewHolder = (ViewHolder) convertView;
		}
		final ComicChapterDownLoad cd = chapters.get(position);
		final ComicChapter c = cd.comicChapter;
		if (comic.getTitle() != null)
			viewHolder.tv_comic_name.setText(comic.getTitle());
		if (c.getTitle() != null)
			viewHolder.tv_chapter_name.setText(c.getTitle());

		// Max is set before progress so the value is clamped against this row's max, not the max
		// left by a recycled row.
		viewHolder.schedule.setMax(cd.maxprogress);
		viewHolder.schedule.setProgress(cd.progress);

		btns.put(position, viewHolder.btn_status);
		switch (cd.status) {// 任务状态: 0:下载完成, 1:正在下载, 2:等待中, 3:暂停
		case 0:
			viewHolder.btn_status.setText("删除");
			viewHolder.tv_progress.setText("下载已完成");
			break;
		case 1:
			viewHolder.btn_status.setText("下载中");
			viewHolder.tv_progress.setText(cd.progress + "/" + cd.maxprogress);
			break;
		case 2:
			viewHolder.btn_status.setText("等待");
			viewHolder.tv_progress.setText(cd.progress + "/" + cd.maxprogress);
			break;
		case 3:
			viewHolder.btn_status.setText("暂停");
			viewHolder.tv_progress.setText(cd.progress + "/" + cd.maxprogress);
			break;
		default:
			break;
		}

		// The chapter id rides on the button so the restart branch can read it back from the
		// clicked view.
		viewHolder.btn_status.setTag(c.getId());
		viewHolder.btn_status.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Button b = (Button) v;
				// The branch is chosen by matching the label text set in the switch above, so the
				// labels in both places must change together.
				String cmd = btns.get(position).getText().toString();
				if (cmd.equals("下载中")) {
					// pause takes no chapter id, so it acts on the shared downloader as a whole.
					// The interim label 停止中 matches no branch, so later clicks do nothing until
					// the row is rebound.
					if (GlobleData.downLoadUtil != null) {
						GlobleData.downLoadUtil.pause();
						b.setText("停止中");
					}
				} else if (cmd.equals("暂停")) {
					if (GlobleData.downLoadUtil != null) {
						int id = (Integer) v.getTag();
						GlobleData.downLoadUtil.RestartDownLoad(comic.getId(), id);
						b.setText("等待");
					}
				} else if (cmd.equals("等待")) { // 等待中的任务不做处理
				} else if (cmd.equals("删除")) {
					// The database delete runs off the UI thread. The list change is made after
					// it, by posting to the handler, which uses the looper of the thread that
					// built the adapter.
					es.submit(new Runnable() {

						@Override
						public void run() {
							db.DeleteDownLoadChapter(comic.getId(), c.getId());
							handler.post(new Runnable() { // 通知UI更新
								@Override
								public void run() {
									// remove returns false if an earlier tap already removed this
									// entry, so the list is not notified again and the empty-list
									// check below runs only once for it.
									if (!chapters.remove(cd)) {
										return;
									}
									notifyDataSetChanged();
									// When the last chapter leaves the list, the comic's own
									// download record is deleted as well.
									if (chapters.size() == 0) {
										es.submit(new Runnable() {

											@Override
											public void run() {
												db.deleteDownComic(comic.getId());
											}
										});
									}
								}
							});
						}
					});
				}

			}
		});
		viewHolder.layout_control.setVisibility(View.GONE);
		return viewHolder;
	}

	/**
	 * 刷新列表
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * Queues one chapter: position picks the entry in chapters, and execute must be given that
	 * chapter's id string as its first argument.
	 */
	class GetComicDetails extends AsyncTask<String, Void, List<ComicDetail>> {

		private int position;

		public GetComicDetails(int position) {
			super();
			this.position = position;
		}

		@Override
		protected List<ComicDetail> doInBackground(String... params) {
			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_ID");
			fenghui.setToken(UserUtil.getToken(context));
			List<ComicDetail> result = null;
			try {
				ComicDetailsGet get = new ComicDetailsGet();
				get.setComic_chapter_ids(params[0]);
				ComicDetailsGetResponse response = (ComicDetailsGetResponse) fenghui
						.getResp(get);
				if (response != null) {
					result = response.getComicDetails();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(final List<ComicDetail> result) {
			super.onPostExecute(result);
			if (result != null) {
				es.submit(new Runnable() {

					@Override
					public void run() {
						// Each step runs only if the previous one succeeded: update the details,
						// insert this chapter as a download, then set status 1, the downloading
						// code that getView uses.
						boolean insertSucess = false;
						// 更新内容
						boolean updated = db.updateComicDetails(result);
						if (updated) {
							insertSucess = true;
						}
						if (insertSucess) {
							ArrayList<ComicChapter> cs = new ArrayList<ComicChapter>();
							cs.add(chapters.get(position).comicChapter);
							boolean inserted = db.insertDownLoadChapter(cs);
							if (!inserted) {
								insertSucess = false;
							}
						}
						// 将状态设定为下载中
						if (insertSucess) {
							db.updateStatus(1,
									chapters.get(position).comicChapter.getId());
						}
						final boolean	binsertSucess = insertSucess;
						handler.post(new Runnable() {

							@Override
							public void run() {
								// On success the row is refreshed as 下载中. DownLoadService then
								// starts with a one-element chapter id list and the comic id taken
								// from the chapter, not from the adapter's comic.
								if (binsertSucess) {
									chapters.get(position).status = 1;
									refresh();
									Toast.makeText(context, "添加到下载队列成功！",
											Toast.LENGTH_SHORT).show();
									Intent serviceIntent = new Intent(context,
											DownLoadService.class);
									ArrayList<Integer> chapterIds = new ArrayList<Integer>();
									chapterIds.add(chapters.get(position).comicChapter.getId());
									serviceIntent.putIntegerArrayListExtra("chapterId", chapterIds);
									serviceIntent
											.putExtra(
													"comicId",
													chapters.get(position).comicChapter
															.getComicId());
									context.startService(serviceIntent);
								} else {
									Toast.makeText(context, "添加到下载队列失败！",
											Toast.LENGTH_SHORT).show();
								}
							}
						});

					}
				});
			}
		}

	}

	/**
	 * The inflated row itself; getView rebinds these cached child views on reuse instead of
	 * searching the layout again.
	 */
	class ViewHolder extends FrameLayout {

		public Button btn_status;
		public ProgressBar schedule;
		public TextView tv_comic_name, tv_chapter_name, tv_progress, btn_delete;
		public LinearLayout layout_control;

		public ViewHolder(Context context) {
			super(context);
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layoutInflater.inflate(R.layout.download_manage_item, this);
			btn_status = (Button) findViewById(R.id.btn_status);
			schedule = (ProgressBar) findViewById(R.id.schedule);
			tv_comic_name = (TextView) findViewById(R.id.tv_comic_name);
			tv_chapter_name = (TextView) findViewById(R.id.tv_chapter_name);
			tv_progress = (TextView) findViewById(R.id.tv_progress);
			btn_delete = (TextView) findViewById(R.id.btn_delete);
			layout_control = (LinearLayout) findViewById(R.id.layout_control);

		}
	}
}
