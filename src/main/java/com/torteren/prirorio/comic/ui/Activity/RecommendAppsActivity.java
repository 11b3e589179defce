/*
 * Shows a grid of recommended apps fetched from the FengHuiApi ad service and opens the tapped
 * app's url. onCreate wires the views, and onResume checks connectivity on every resume: with no
 * network it hides the loading view and shows a toast, otherwise it starts GetAdAppTask. The task
 * stores the fetched list in the shared adApps field and returns it. onPostExecute binds that same
 * list through TuiJianAppsAdapter, so grid positions line up with adApps when an item is clicked.
 * Leaving through the title or back key plays a slide-right animation.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.AdsAppGet;
import cn.prirorio.mobilecms.bean.pub.obj.AdApp;
import cn.prirorio.mobilecms.bean.pub.response.AdsAppGetResponse;

import com.torteren.prirorio.comic.ui.Adapter.TuiJianAppsAdapter;
import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendAppsActivity extends Activity {

	private Context context;

	private LinearLayout loadings;
	private List<AdApp> adApps = null;
	private GridView gridview_apps;
	private TextView tv_title;

	private TuiJianAppsAdapter adapter = null;
	private ComicAppliaction appliaction = null;
	private ImageLoader imageLoader = null;

	/**
	 * requestWindowFeature must run before setContentView, because Android rejects window features
	 * once content has been set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 开启认为是竖屏
		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuijian_apps_layout);

		context = this;
		// The application object supplies a shared ImageLoader, which is passed to the adapter for
		// the app icons.
		appliaction = (ComicAppliaction) getApplicationContext();
		imageLoader = appliaction.getImageLoader();
		loadings = (LinearLayout) findViewById(R.id.loadings);
		tv_title = (TextView) findViewById(R.id.tv_title);
		// Tapping the title goes through onBackPressed, so it plays the same exit animation as the
		// back key.
		tv_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		gridview_apps = (GridView) findViewById(R.id.grid_apps);

		// 添加点击事件
		gridview_apps.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent openUrl = new Intent();
				openUrl.setAction(Intent.ACTION_VIEW);
				// The position indexes adApps, which is the list the task returned and handed to
				// the adapter, so it matches the tapped cell.
				Uri content_url = Uri.parse(adApps.get(position).getUrl());
				openUrl.setData(content_url);
				openUrl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(openUrl);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
	}

	@Override
	protected void onResume() {
		// A null active network, or one that is not available or connected, counts as offline.
		// Because this runs on every resume, coming back to the screen fetches the list again.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isAvailable() || !info.isConnected()) {
			Toast.makeText(RecommendAppsActivity.this, "联网失败，请检查网络连接", Toast.LENGTH_LONG).show();
			loadings.setVisibility(View.GONE);
		} else {
			new GetAdAppTask().execute();
		}
		super.onResume();
	}

	class GetAdAppTask extends AsyncTask<Void, Void, List<AdApp>> {

		/**
		 * Only the id, title, url and img fields are requested. adApps is changed only when the
		 * response holds at least one ad; otherwise, including when the call throws, whatever
		 * adApps already held is returned, which is null on the first run.
		 */
		protected List<AdApp> doInBackground(Void... params2) {

			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_KEY");
			AdsAppGet adsAppGet = new AdsAppGet();
			adsAppGet.setFields("id,title,url,img");
			try {
				AdsAppGetResponse ads = (AdsAppGetResponse) fenghui.getResp(adsAppGet);
				if (ads != null && ads.getAds() != null && ads.getAds().size() != 0) {
					adApps = new ArrayList<>();
					adApps = ads.getAds();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return adApps;
		}

		/**
		 * A null result means nothing came back, so a toast replaces the grid. Any other result
		 * gets a new adapter bound to the grid.
		 */
		protected void onPostExecute(List<AdApp> result) {
			loadings.setVisibility(View.GONE);
			if (result == null) {
				Toast.makeText(context, "没有推荐应用", Toast.LENGTH_LONG).show();
			} else {
				adapter = new TuiJianAppsAdapter(context, result, imageLoader);
				gridview_apps.setAdapter(adapter);
				super.onPostExecute(result);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
