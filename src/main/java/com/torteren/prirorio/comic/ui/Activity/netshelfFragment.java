/*
 * Shows the logged-in user's favourite comics in a list, fetched from the server, and opens a
 * comic's detail screen when a row is tapped. Loads start from refreshData on every resume and
 * from a "changeNetBookAction" broadcast, and both run getCollectComicTask. The task's result
 * replaces the contents of comicList, which the adapter shares by reference. The hasGetData flag
 * limits resume-driven loads to one per login, and a logged-out state clears the list and shows
 * the login tip. The receiver is registered on the activity in onCreate and unregistered from it
 * in onDestroy.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicFavoritesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.response.ComicFavoritesGetResponse;

import com.torteren.prirorio.comic.ui.Adapter.BookListAdapter;
import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class netshelfFragment extends Fragment {
	/**
	 * This is the same list object handed to the adapter, so it is only ever cleared and refilled
	 * in place, each time followed by notifyDataSetChanged.
	 */
	private List<Comic> comicList = new ArrayList<Comic>();
	private BookListAdapter adapter;
	private ImageLoader imageLoader;
	private DBManager dbManager;
	private ListView listView;
	private MyReciver reciever = new MyReciver();
	private View view;
	private LinearLayout loadingLayout;
	private ImageView nullbg;
	/**
	 * Set when a resume-driven load starts and cleared on logout, so returning to this screen
	 * while still logged in does not fetch again.
	 */
	private boolean hasGetData = false;
	private TextView tvLoginTip;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ComicAppliaction app = (ComicAppliaction) getActivity().getApplication();
		imageLoader = app.getImageLoader();
		dbManager = app.getDBManager();
		IntentFilter itf = new IntentFilter();
		itf.addAction("changeNetBookAction");
		// Registered against the activity, not the fragment, which is why onDestroy unregisters it
		// through getActivity().
		getActivity().registerReceiver(reciever, itf);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.netshelf_fragment, container, false);
		listView = (ListView) view.findViewById(R.id.netshelf_listview);
		loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
		tvLoginTip=(TextView) view.findViewById(R.id.tv_loginTip);
		loadingLayout.setVisibility(View.GONE);
		nullbg = (ImageView) view.findViewById(R.id.null_bg);
		FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) nullbg.getLayoutParams();
		// Pushes the empty-list image down by a fifteenth of the screen height, for example 128 px
		// on a screen 1920 px tall.
		flp.setMargins(0, GlobleData.screenHeight/15, 0, 0);
		adapter = new BookListAdapter(getActivity(), comicList, imageLoader);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(getActivity(), ComicAllInfo.class);
				// The tapped position indexes comicList directly, the same list the adapter draws
				// its rows from.
				intent.putExtra("comicid", comicList.get(position).getId());
				intent.putExtra("comictitle", comicList.get(position).getTitle());
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			
		});
		return view;
	}
	/**这个方法是刷新书架的util方法*/
	public void refreshData(){
		// Does nothing while the fragment is detached. It relies on onCreateView having run, since
		// it touches the adapter and the tip view.
		if(getActivity()!=null){
			if(UserUtil.isLogin(getActivity())){
				if (!hasGetData) {
					hasGetData = true;
					new getCollectComicTask().execute();
					tvLoginTip.setVisibility(View.GONE);
				}
			}else{
				// Resetting the flag lets the first resume after logging in fetch again.
				hasGetData = false;
				comicList.clear();
				adapter.notifyDataSetChanged();
				tvLoginTip.setVisibility(View.VISIBLE);
				nullbg.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onResume() {
		refreshData();
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(reciever);
		super.onDestroy();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/** 从服务器获取登录用户的收藏漫画列表 */
	class getCollectComicTask extends AsyncTask<Void, Void, List<Comic>> {

		@Override
		protected void onPreExecute() {
			loadingLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected List<Comic> doInBackground(Void... params) {
			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_KEY");
			fenghui.setToken(UserUtil.getToken(getActivity()));
			ComicFavoritesGet get = new ComicFavoritesGet();
			// Comma-separated names of the comic fields the server is asked to return.
			// BookListAdapter reads title, completion, last chapter title, short intro,
			// description and cover from these.
			get.setFields("id,title,desc,cover,comment_count,title_last_chapter,is_over,author,is_mag,price,shot_intro,update_time,chapter_count");
			try {
				ComicFavoritesGetResponse response = (ComicFavoritesGetResponse) fenghui.getResp(get);
				if (response != null) {
					return response.getComics();
				}
			} catch (ApiException e) {
				e.printStackTrace();
			}
			// A failed call and a null response both yield null, which onPostExecute treats the
			// same as an empty list.
			return null;
		}

		@Override
		protected void onPostExecute(List<Comic> result) {
			loadingLayout.setVisibility(View.GONE);
			// A null or empty result empties the list and shows the empty-list image; otherwise
			// the new favourites replace the old ones.
			if (result != null && result.size() != 0) {
				comicList.clear();
				comicList.addAll(result);
				adapter.notifyDataSetChanged();
				nullbg.setVisibility(View.GONE);
			} else {
				comicList.clear();
				adapter.notifyDataSetChanged();
				nullbg.setVisibility(View.VISIBLE);
			}
			super.onPostExecute(result);
		}
	}
	
	private class MyReciver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Unlike refreshData, this ignores hasGetData, so every broadcast reloads while logged
			// in. When logged out it only empties the list and leaves the tip and the flag
			// unchanged.
			if(intent.getAction().equals("changeNetBookAction")){
				if(UserUtil.isLogin(getActivity())){
					new getCollectComicTask().execute();
				}else{
					comicList.clear();
					adapter.notifyDataSetChanged();
				}
			}
			
		}
	}

}
