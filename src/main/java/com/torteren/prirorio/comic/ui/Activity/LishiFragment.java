/*
 * Shows the user's reading history as a list loaded from the local database, with a login/logout
 * toggle and a sync button. Each onResume calls notifyState, which sets the account labels and
 * then reloads logList from DBManager. MyBaseAdapter reads logList directly, so every change to
 * that list is followed by notifyDataSetChanged on the UI thread. The sync button runs
 * SynchronizationReadLogTask: it uploads the local records, downloads the server's records,
 * replaces the database contents with them and then replaces the shown list. Tapping a row opens
 * ComicAllInfo for that comic.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicReadGet;
import cn.prirorio.mobilecms.bean.pub.method.ComicReadsAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.ReadRecord;
import cn.prirorio.mobilecms.bean.pub.response.ComicReadGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicReadsAddResponse;

import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.ReadLog;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.util.NetWorkStateUtil;
import com.torteren.prirorio.comic.ui.util.UserUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class LishiFragment extends Fragment{

	private ListView listView;
	private Handler handler = new Handler();
	private LayoutInflater inflater;
	private DBManager dbManager;
	private ImageLoader imageLoader;
	private ExecutorService es;
	/**
	 * Backing list for MyBaseAdapter and the source for row clicks, so row positions index it
	 * directly. It is changed only on the UI thread: in getReadRecord and in the task's
	 * onPostExecute.
	 */
	private List<ReadLog> logList = new ArrayList<ReadLog>();
	private MyBaseAdapter baseAdapter;
	private TextView loginToggleTv,tongBuTv;
	private TextView tv_user_info;
	private View view;
	private ImageView nullbg;
	private static final Object obj = new Object();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.lishi_fragment, container, false);

		init();
		return view;
	}

	@Override
	public void onResume() {
		// Runs on every resume, including after returning from LoginActivity, so both the labels
		// and the list match the current login and database.
		notifyState();
		super.onResume();
	}

    /**
     * 刷新状态，是否登陆
     */
    public void notifyState() {
        // Skips the update when the fragment is not attached, because the UserUtil calls need an
        // Activity context.
        if (getActivity() == null) {
            return;
        }
        if (UserUtil.isLogin(getActivity())) {
            tv_user_info.setText("锋绘账号："
                    + UserUtil.getNickName(getActivity()));
            loginToggleTv.setText(
                    " 注销"
            );
        } else {
            tv_user_info.setText(
                    "未登录"
            );
            loginToggleTv.setText(
                    " 登录"
            );
        }
        // Reloads the list from the database after the labels change, so a sync that rewrote the
        // database shows up on the next resume.
        refresh();

    }

	private void init() {
		ComicAppliaction ca = (ComicAppliaction) (getActivity().getApplication());
		// 获取线程池
		es = ca.getExecutorService();
		// 获取数据库
		dbManager = ca.getDBManager();
		// 获取ImageLoader
		imageLoader = ca.getImageLoader();

		this.inflater = (LayoutInflater) getActivity().getSystemService(
				Activity.LAYOUT_INFLATER_SERVICE);

		listView = (ListView) view.findViewById(R.id.lishi_listview);

		// A cache hint of 0 is transparent, so the list background stays visible while scrolling.
		listView.setCacheColorHint(0);
		loginToggleTv = (TextView)view.findViewById(R.id.btn_login_or_logout);
		tongBuTv = (TextView)view.findViewById(R.id.btn_synchronization);  
        tv_user_info = (TextView) view.findViewById(R.id.tv_user_info);
        nullbg = (ImageView) view.findViewById(R.id.null_bg);
        nullbg.setVisibility(View.GONE);
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) nullbg.getLayoutParams();
        // Pushes the empty-state image down by a fifteenth of the screen height; for example, 1920
        // px gives a top margin of 128 px.
        flp.setMargins(0, GlobleData.screenHeight/15, 0, 0);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), ComicAllInfo.class);
				// Valid because the adapter shows logList in the same order.
				ReadLog readLog = logList.get(position);
				intent.putExtra("comictitle", readLog.comicTitle);
				intent.putExtra("comicid", readLog.comicId);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

			}
		});
		loginToggleTv.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // trim strips the leading space that notifyState puts in " 登录", so the
                        // check still matches. Any other text is treated as logged in.
                        if (loginToggleTv.getText().toString().trim().equals("登录")) {
                            Intent i = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.push_left_in, R.anim.push_left_out);
                        } else {
                            loginToggleTv.setText(" 登录");
                            tv_user_info.setText("未登录");
                            // Logging out clears every entry in the "USER" preferences file. The
                            // labels are set by hand just above because no refresh runs here.
                            SharedPreferences sp = getActivity()
                                    .getSharedPreferences("USER", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.clear();
                            editor.commit();
                        }
                    }
                }
        );
		tongBuTv.setOnClickListener(
                new View.OnClickListener() {

                    public void onClick(View arg0) {
                        // Needs an exact match, including the two leading spaces. While a sync
                        // runs the text is "同步中...", so further taps do nothing until
                        // onPostExecute restores "  同步".
                        if (tongBuTv.getText().toString().equals("  同步")) {
                            // The code treats a value of -1 as having no network connection.
                            if (NetWorkStateUtil.getAPNType(getActivity()) == -1) {
                                Toast.makeText(getActivity(), "网络断开", Toast.LENGTH_SHORT)
                                        .show();
                            } else if (UserUtil.isLogin(getActivity())) {
                                tongBuTv.setText("同步中...");
                                MobclickAgent.onEvent(getActivity(),
                                        "Android_Recovery_Syns_View_Coun");
                                // Sends an analytics event before starting the
                                // upload-then-download task.
                                new SynchronizationReadLogTask().execute();
                            } else {
                                Toast.makeText(getActivity(), "亲，未登录不能同步阅读记录的。", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
        );
		baseAdapter = new MyBaseAdapter();
		listView.setAdapter(baseAdapter);
	}

	/**
	 * Rebuilds logList from the database. A null result from getReadLog leaves the list empty.
	 */
	private void getReadRecord() {

		logList.clear();
		List<ReadLog> list = dbManager.getReadLog();
		if(list != null){
			logList.addAll(list);
		}
		baseAdapter.notifyDataSetChanged();
		// An empty list shows the placeholder image instead of the rows.
		if(baseAdapter.getCount() <= 0){
			nullbg.setVisibility(View.VISIBLE);
		}else{
			nullbg.setVisibility(View.GONE);
		}
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	private void refresh() {
		getReadRecord();
	}

	private class MyBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return logList.size();
		}

		@Override
		public Object getItem(int position) {
			return logList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Standard holder pattern: a new row inflates its views once and stores their
			// references in the tag, and a recycled row reads them back.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.readlog_item_layout,
						null);
				ImageView imageView = (ImageView) convertView
						.findViewById(R.id.readlog_cover);
				TextView comictitle = (TextView) convertView
						.findViewById(R.id.readlog_comictitle);
				TextView chapterTitle = (TextView) convertView
						.findViewById(R.id.readlog_chaptertitle);
				viewHolder = new ViewHolder(imageView, comictitle, chapterTitle);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			ReadLog readlog = logList.get(position);
			imageLoader.DisplayImage(readlog.url, viewHolder.coverimage,true);
			viewHolder.comictitle.setText(readlog.comicTitle);
			viewHolder.chaptertitle.setText("阅读至：" + readlog.chapterTitle);

			return convertView;
		}

	}

	private class ViewHolder {
		public TextView comictitle, chaptertitle;
		public ImageView coverimage;

		public ViewHolder(ImageView coverimage, TextView comictitle,
				TextView chaptertitle) {
			this.comictitle = comictitle;
			this.coverimage = coverimage;
			this.chaptertitle = chaptertitle;
		}
	}

	/**
	 * Runs the sync off the UI thread. doInBackground reads only uploadList, never logList, and it
	 * reports failure through the failed field that onPostExecute reads.
	 */
	class SynchronizationReadLogTask extends
		AsyncTask<Void, Void, List<ReadLog>> {

		// Copy of the local records taken on the UI thread before the task starts.
		private List<ReadLog> uploadList;
		/**
		 * Set when the upload throws or is unsuccessful, or when the download throws.
		 * onPostExecute then shows the failure toast instead of using the result.
		 */
		private boolean failed;

		@Override
		protected void onPreExecute() {
			uploadList = new ArrayList<ReadLog>(logList);
		}

		@Override
		protected List<ReadLog> doInBackground(Void... params) {
			// 实例化 Api
			FengHuiApi fengHuiApi = new FengHuiApi("YOUR_FENGHUI_APP_ID");
			fengHuiApi.setToken(UserUtil.getToken(getActivity()));
			ComicReadGet get = new ComicReadGet();
			get.setFields("comic,chapter,createtime,id,title,desc,cover,comment_count,title_last_chapter,is_over,author,is_mag,price,shot_intro,update_time,chapter_count");

			ComicReadsAdd add = new ComicReadsAdd();
			add.setPlatform(0);
			StringBuffer sb = null;
			if (uploadList != null && uploadList.size() > 0) {
				sb = new StringBuffer();
				// Builds "comicId,chapterId,timeStamp" entries joined by "|". For example, the
				// records (12,34,1000) and (56,78,2000) give "12,34,1000|56,78,2000".
				for (int i = 0; i < uploadList.size(); i++) {
					ReadLog readLog = uploadList.get(i);
					if (i == 0) {
						sb.append(readLog.comicId + "," + readLog.chapterId
								+ "," + readLog.timeStamp);
					} else {
						sb.append("|" + readLog.comicId + "," + readLog.chapterId
								+ "," + readLog.timeStamp);
					}

				}
			}
			// Starts true, so the download still runs when there are no local records. A failed,
			// null or unsuccessful upload skips it.
			boolean flag = true;
			// The upload runs only when there are local records. When there are none, flag stays
			// true and only the download runs.
			if (sb != null && sb.length() > 0) {
				add.setReads(sb.toString());
				try {
					ComicReadsAddResponse addResponse = (ComicReadsAddResponse) fengHuiApi
							.getResp(add);
					flag = addResponse != null && addResponse.getSuccss();
					failed = !flag;
				} catch (ApiException e) {
					e.printStackTrace();
					flag = false;
					failed = true;
				}
			}
			List<ReadLog> list = null;
			if (flag) {
				try {
					ComicReadGetResponse comicReadGetResponse = (ComicReadGetResponse) fengHuiApi
							.getResp(get);
					// A null response, or one without records, leaves list null without marking a
					// failure. onPostExecute then reports that the site has no reading history.
					if (comicReadGetResponse != null
							&& comicReadGetResponse.getReadRecords() != null) {
						List<ReadRecord> readRecords = comicReadGetResponse
								.getReadRecords();
						list = new ArrayList<ReadLog>();
						for (int i = 0; i < readRecords.size(); i++) {
							ReadRecord readRecord = readRecords.get(i);
							ReadLog readLog = new ReadLog();
							// Any missing comic, chapter or createtime throws here. The catch
							// below treats that as a failed sync.
							readLog.comicId = readRecord.getComic()
									.getId();
							readLog.chapterId = readRecord.getChapter()
									.getId();
							readLog.comicTitle = readRecord.getComic()
									.getTitle();
							readLog.chapterTitle = readRecord.getChapter()
									.getTitle();
							readLog.url = readRecord.getComic().getCover();
							readLog.timeStamp = readRecord.getCreatetime()
									.getTime();
							list.add(readLog);
						}
						// 清空本地 的阅读记录
						dbManager.clearReadLog();
						// 缓存同步的阅读记录
						dbManager.updateReadLog(list);

						return list;

					}
				} catch (Exception e) {
					e.printStackTrace();
					list = null;
					failed = true;
				}
			}
			return list;

		}

		@Override
		protected void onPostExecute(List<ReadLog> result) {

			// Restores the idle label before the attach check, so the button works again even if
			// the fragment was detached during the sync.
			tongBuTv.setText("  同步");
			if (getActivity() == null) {
				super.onPostExecute(result);
				return;
			}
			// Failure takes priority over the result. A non-empty result replaces the shown list
			// and hides the empty-state image. A null or empty result only shows a toast and
			// leaves logList as it was.
			if (failed) {
				Toast.makeText(getActivity(), "同步失败", Toast.LENGTH_LONG).show();
			} else if (result != null && result.size() > 0) {
				logList.clear();
				logList.addAll(result);
				baseAdapter.notifyDataSetChanged();
				Toast.makeText(getActivity(), "同步完成", Toast.LENGTH_LONG)
						.show();
				nullbg.setVisibility(View.GONE);
			} else {
				Toast.makeText(getActivity(), "同步完成，您在网站并没有阅读记录！",
						Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
		}
	}

}
