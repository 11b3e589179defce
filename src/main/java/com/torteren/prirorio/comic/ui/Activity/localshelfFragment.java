/*
 * Shows the comics stored as downloaded, with a total cache-size label and a clear-all action.
 * Each resume calls getDownLoadComic, which refills comicList from DBManager, refreshes the
 * adapter and asks SettingManager for the cache size; the callback updates the label on the UI
 * thread. Clear-all asks for confirmation, then runs on the application's executor. It stops any
 * active download, resets the shared GlobleData download state, deletes each comic's row and
 * messages the handler, which empties the list on the main thread. Tapping a row opens
 * ComicAllInfo, and the row's button opens DownloadManageActivity.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.prirorio.mobilecms.bean.pub.obj.Comic;

import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.Listener.GetCacheInfoListener;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.util.SettingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class localshelfFragment extends Fragment {
	/**
	 * Single backing list for MyBaseAdapter. It is only cleared and refilled, never replaced, so
	 * the adapter always reads the current contents.
	 */
	private List<Comic> comicList = new ArrayList<Comic>();;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private MyBaseAdapter baseAdapter;
	private View.OnClickListener goReadclickListener;
	private View.OnClickListener clickLitener;
	private DBManager dbManager;
	private ImageView nullbg;
	private ListView listView;
	private ExecutorService es;
	private View view;
	private TextView tv_all_clean;
	private TextView tv_comic_size;
	private GetCacheInfoListener getCacheInfoListener;
	/**
	 * Bridges from the executor thread back to the thread the fragment was built on. Any message,
	 * whatever its contents, empties the list and resets the size label.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			comicList.clear();
			if(baseAdapter!=null){
				baseAdapter.notifyDataSetChanged();
			}
			tv_comic_size.setText("  漫画：0MB");
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.localshelf_fragment, container, false);

		init();

		return view;
	}

	private void init() {
		ComicAppliaction ca = (ComicAppliaction) getActivity()
				.getApplication();
		es = ca.getExecutorService();
		dbManager = ca.getDBManager();
		imageLoader = ca.getImageLoader();
		
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE; the inflater is kept
		// for MyBaseAdapter.getView.
		inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
		listView = (ListView) view.findViewById(R.id.localshelf_listview);
		// A cache colour hint of 0 (transparent) keeps the list background from flashing while
		// scrolling.
		listView.setCacheColorHint(0);
		
		tv_all_clean = (TextView) view.findViewById(R.id.tv_all_clean);
		tv_comic_size = (TextView) view.findViewById(R.id.tv_comic_size);
		nullbg = (ImageView) view.findViewById(R.id.null_bg);
		// Sets the empty-shelf image's top margin to one fifteenth of screen height, for example
		// 128 px on a 1920 px screen.
		FrameLayout.LayoutParams flp=(FrameLayout.LayoutParams) nullbg.getLayoutParams();
		flp.setMargins(0, GlobleData.screenHeight / 15, 0, 0);

		// Used by each row's button, whose tag getView sets to that row's Comic.
		clickLitener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Comic comic = (Comic) v.getTag();
				Intent intent = new Intent();
				intent.putExtra("comic", comic);
				intent.setClass(getActivity(), DownloadManageActivity.class);
				localshelfFragment.this.getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		};
		goReadclickListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The row's tag is its ViewHolder. The comic is read from the button's tag, which
				// getView refreshes on every bind.
				ViewHolder vh=(ViewHolder) view.getTag();
				Comic comic = (Comic) vh.readbutton.getTag();
				Intent intent = new Intent();
				intent.putExtra("comictitle", comic.getTitle());
				intent.putExtra("comicid", comic.getId());
				intent.setClass(getActivity(), ComicAllInfo.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		};
		
		tv_all_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	  // With nothing downloaded, no confirmation dialog is shown.
            	  if(comicList==null||comicList.size()==0){
                      return;
                  }
                  //弹出确认框界面
                  new AlertDialog.Builder(getActivity())
                          .setTitle("清空书架")
                          .setMessage("确定要清除所有下载的漫画吗？")
                          .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                              public void onClick(DialogInterface dialog, int which) {
                              }
                          })
                          .setPositiveButton("确定",
                                  new DialogInterface.OnClickListener() {
                                      public void onClick(DialogInterface  dialog,int whichButton) {
                                          // Copies the list so the background deletion walks a
                                          // fixed snapshot even if onResume refills comicList
                                          // meanwhile.
                                          final List<Comic> deleteList = new ArrayList<Comic>(comicList);
                                          es.submit(new Runnable() {
                                              @Override
                                              public void run() {
                                                  
                                                  // The active download is cancelled and the shared
                                                  // download queue and id set are cleared only when a
                                                  // downloader exists, before the rows are deleted.
                                                  if (null != GlobleData.downLoadUtil) {
                                                      GlobleData.downLoadUtil.cancel();
                                                      GlobleData.downLoadUtil = null;
                                                      GlobleData.downLoadUtils.clear();
                                                      GlobleData.hasAddDownLoadComicId.clear();
                                                  }
                                                  for(int i=0;i<deleteList.size();i++){
                                                      dbManager.deleteDownComic(deleteList.get(i).getId());
                                                  }
                                                  // Views cannot be touched from the executor thread,
                                                  // so clearing the list and the label is handed to
                                                  // the handler.
                                                  handler.sendEmptyMessage(0);
                                              }
                                          });
                                      }
                                  })
                          .show();
            }
        });
		
		// The result may arrive off the main thread, so it is posted with runOnUiThread. It is
		// dropped if the fragment is no longer attached.
		getCacheInfoListener = new GetCacheInfoListener() {
            @Override
            public void getSuccess(long size) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	// Integer division converts bytes to whole MB: 5,767,168 bytes becomes
                    	// 5632 KB, then 5 MB.
                    	long cache_size = size/1024/1024;
                    	// With no comics listed, the leftover cache is cleared through
                    	// SettingManager with an empty callback, and 0MB is shown.
                    	if(comicList.size()>0){
                    		tv_comic_size.setText("  漫画："+ cache_size +"MB");
                    	}else{
                    		SettingManager.getInstance(activity).clearCache(new GetCacheInfoListener() {
								@Override
								public void getSuccess(long size) {
								}
								
								@Override
								public void getFailed() {
								}
							}, 0);
                    		tv_comic_size.setText("  漫画：0MB");
                    	}
                    }
                });
            }

            @Override
            public void getFailed() {

            }
        };
	}

	/**
	 * Rebuilds comicList from the database. A null or empty result shows the empty-shelf image.
	 * The adapter is created on the first call and only notified after that. The cache-size
	 * request is sent last, so its callback sees the updated list size.
	 */
	private void getDownLoadComic() {
		comicList.clear();
		List<Comic> dbcomicList = dbManager.getDownLoadComic();
		if (dbcomicList != null && dbcomicList.size() != 0) {
			comicList.addAll(dbcomicList);
			nullbg.setVisibility(View.GONE);
		}else{
			nullbg.setVisibility(View.VISIBLE);
		}
		if (baseAdapter == null) {
			baseAdapter = new MyBaseAdapter();
			listView.setAdapter(baseAdapter);
		} else {
			baseAdapter.notifyDataSetChanged();
		}
		SettingManager.getInstance(getActivity()).getCacheInfo(getCacheInfoListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Refreshing on every resume means changes made in DownloadManageActivity, or by a
		// clear-all, show up when this fragment returns.
		getDownLoadComic();
		super.onResume();
	}

	private class MyBaseAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return comicList.size();
		}

		@Override
		public Object getItem(int position) {
			return comicList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder viewHolder;
			// A new row is inflated only when there is no recycled view; its child views are
			// cached in a ViewHolder stored as the tag.
			if (view == null) {
				view = inflater.inflate(R.layout.downloaded_item_layout, null);
				ImageView imageView = (ImageView) view.findViewById(R.id.download_cover);
	            TextView comictitle = (TextView) view.findViewById(R.id.download_comictitle);
	            Button readBtn = (Button) view.findViewById(R.id.download_readbtn);
	            viewHolder = new ViewHolder(imageView,comictitle,readBtn);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			Comic comic = comicList.get(position);
			imageLoader.DisplayImage(comic.getCover(), viewHolder.coverimage, true);
			viewHolder.comictitle.setText(comic.getTitle());
			// The comic is re-tagged on each bind because recycled rows move between positions;
			// both click listeners rely on this tag.
			viewHolder.readbutton.setTag(comic);
			viewHolder.readbutton.setOnClickListener(clickLitener);
			view.setOnClickListener(goReadclickListener);
			return view;
		}
	}

	/**
	 * Holds a row's child views so getView can rebind them without repeated findViewById calls.
	 */
	private class ViewHolder {
		public TextView comictitle;
		public ImageView coverimage;
		public Button readbutton;

		public ViewHolder(ImageView coverimage, TextView comictitle,
				Button readbutton) {
			this.comictitle = comictitle;
			this.coverimage = coverimage;
			this.readbutton = readbutton;
		}
	}
}
