/*
 * Shows a push-notification prompt built from the launching intent's title, message and a JSON
 * extra, then acts on the user's choice. Ignoring or dismissing finishes at once. Accepting passes
 * the JSON to doLookAction, which either opens a URL or starts one of two AsyncTasks that fetch a
 * special list or a single comic in the background. Each task's onPostExecute opens the matching
 * screen, or finishes when the fetch returned nothing. No layout is set until a fetch starts, so
 * the dialog is the only visible content before then.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicGet;
import cn.prirorio.mobilecms.bean.pub.method.SpecialsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.Special;
import cn.prirorio.mobilecms.bean.pub.response.ComicGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.SpecialsGetResponse;

import com.torteren.prirorio.comic.ui.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageDetailActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before any setContentView call, which happens only
		// later in doLookAction.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		showChooseDialog();
	}

	private void showChooseDialog(){
		Intent intent = getIntent();
		final String title = intent.getStringExtra("title");
		String message = intent.getStringExtra("message");
		// Holds the JSON action descriptor; it is final because the positive-button listener reads
		// it after this method has returned.
		final String jsonStr = intent.getStringExtra("fenghui");

		new AlertDialog.Builder(this)
				.setIcon(R.drawable.logo)
				.setTitle(title)
				.setMessage(message)
				.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setPositiveButton("去看看", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						doLookAction(jsonStr);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				})
				.show();
	}

	/**
	 * 通知消息的点击行为
	 * 1.跳转到浏览器，2，跳转到专题，3.跳转到漫画详情
	 * @param jsonStr
	 */
	private void doLookAction(String jsonStr){
		// Empty or null JSON finishes immediately; a parse error, a missing key or a failed start
		// below is caught and also finishes.
		if(!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				// The integer under "fenghui" selects the action; for example
				// {"fenghui":3,"cId":42} fetches comic 42.
				int type = jsonObject.getInt("fenghui");
				switch (type) {
					case 1:
						String url = jsonObject.getString("url");
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						// Names the browser component explicitly when it is installed; otherwise
						// the system picks a handler for the URL.
						intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// Clearing the component turns the intent back into an implicit one,
							// so any app that handles the URL can open it.
							intent.setComponent(null);
							startActivity(intent);
						}
						finish();
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						break;
					case 2:
						int sId = jsonObject.getInt("sId");
						// Shows a loading screen while the task runs; the task's onPostExecute
						// then finishes this activity.
						setContentView(R.layout.loading_layout);
						new GetSpecialTask().execute(sId);
						break;
					case 3:
						int cId = jsonObject.getInt("cId");
						setContentView(R.layout.loading_layout);
						new GetComicTask().execute(cId);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}
		}else{
			finish();
		}
	}

	/**
	 * Fetches every special and finds the index of the requested one, so ZhuanTiActivity can open
	 * at that entry of the full list.
	 */
	class GetSpecialTask extends AsyncTask<Integer,Void,List<Special>> {
		/**
		 * Written on the background thread and read in onPostExecute; AsyncTask makes the value
		 * visible to the UI thread.
		 */
		private int position = 0;
		@Override
		protected List<Special> doInBackground(Integer... sid) {
			List<Special> specials = null;
			FengHuiApi fengHuiApi = new FengHuiApi("YOUR_FENGHUI_APP_KEY");
			SpecialsGet request = new SpecialsGet();
			String fields = "id,title,desc,img,img2,intro,link_url,kind,pub_time";
			request.setFields(fields);
			request.setPage_no(1);
			// A page size of the maximum int asks for all specials in one page, so the target is
			// found without paging.
			request.setPage_size(Integer.MAX_VALUE);
			try {
				SpecialsGetResponse response = (SpecialsGetResponse)fengHuiApi.getResp(request);
				if(response!=null && response.getSpecials()!=null && response.getSpecials().size()>0){
					specials = new ArrayList<Special>();
					specials = response.getSpecials();
					//获取列表中对应的专题的position
					int size = specials.size();
					// Counts the entries before the match: for ids [7, 12, 30] and sid 12,
					// position ends at 1. If no id matches, position equals the list size and the
					// full list is still returned.
					for(int i=0;i<size;i++){
						Special s = specials.get(i);
						Integer special_id = s.getId();
						if(special_id.equals(sid[0])){
							return specials;
						}
						position++;
					}
				}
			} catch (ApiException e) {
				e.printStackTrace();
			}
			return specials;
		}

		@Override
		protected void onPostExecute(List<Special> result) {
			// Null means the API threw or returned no specials.
			if(result==null){
				finish();
			}else{
				Intent intent = new Intent();
				ArrayList<Special> array = new ArrayList<Special>();
				array.addAll(result);
				intent.putExtra("specials",array);
				intent.putExtra("position",position);
				intent.setClass(MessageDetailActivity.this,ZhuanTiActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * Fetches one comic by id and opens ComicAllInfo with the same comicid and comictitle extras
	 * that the ranking list uses.
	 */
	class GetComicTask extends AsyncTask<Integer,Void,Comic>{

		@Override
		protected Comic doInBackground(Integer... cid) {
			Comic comic = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_FENGHUI_APP_KEY");
			ComicGet comicget = new ComicGet();
			String fields = "id,title,desc,cover,comment_count,title_last_chapter,is_over,author,is_mag,price,shot_intro,update_time,chapter_count";
			comicget.setFields(fields);
			comicget.setComic_id(cid[0]);
			try {
				ComicGetResponse response = (ComicGetResponse)fenghui.getResp(comicget);
				if(response!=null && response.getComic() !=null ){
					comic = response.getComic();
				}
			} catch (ApiException e) {
				e.printStackTrace();
			}
			return comic;
		}

		@Override
		protected void onPostExecute(Comic result) {
			if(result==null){
				finish();
			}else{
				Intent intent = new Intent();
				intent.setClass(MessageDetailActivity.this,ComicAllInfo.class);
				intent.putExtra("comicid",result.getId());
				intent.putExtra("comictitle",result.getTitle());
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				super.onPostExecute(result);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Logs an analytics event each time the activity becomes visible.
		MobclickAgent.onEvent(this,"Android_Push_Alert_View_Count");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applied after super, so leaving uses the right-slide animation, the reverse of the
		// left-slide used for forward navigation.
		overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
	}
}
