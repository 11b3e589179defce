/*
 * Lists specials fetched from the remote API, filtered by a category spinner. init wires the views
 * and starts the first fetch. Every fetch goes through beginGetDataTask, which cancels an
 * unfinished earlier task and shows the loading layout. GetSpecialTask runs the request off the
 * main thread, and onPostExecute then shows the error panel, a toast for an empty category, or the
 * refreshed list. Tapping a row opens ZhuanTiActivity with the whole list and the tapped position.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.SpecialsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Special;
import cn.prirorio.mobilecms.bean.pub.response.SpecialsGetResponse;

import com.torteren.prirorio.comic.ui.Adapter.SpecialListAdapter;
import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ZhuantiFragment extends Fragment {
	private Spinner spinner;
	private ListView listView;
	private SpecialListAdapter special_adapter;
	private ImageLoader imageLoader;
	private ArrayList<Special> specials;
	private FrameLayout nothing;
	private Button loadAgainBtn;
	private LinearLayout loadingLayout;

	/**
	 * Spinner labels. Index 0 means every kind; any other index i is sent to the API as kind i-1.
	 */
	private static final String[] itemName = { "全部专题", "漫画", "活动",
		"访谈", "特别"};

	private MyBaseAdapter spinnerAdapter;
	/**
	 * Keeps the most recent task so a new request can cancel it before starting its own.
	 */
	private GetSpecialTask gettask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.manhuazhuanti, container, false);
		init(view);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	private void init(View view) {
		listView = (ListView) view.findViewById(R.id.zhuanti_listView);
		spinner = (Spinner)view.findViewById(R.id.zhuanti_pinner);
		nothing = (FrameLayout) view.findViewById(R.id.nothing_layout);
		nothing.setVisibility(View.GONE);
		loadAgainBtn = (Button) nothing.findViewById(R.id.load_again);
		loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.GONE);

		ComicAppliaction ca = (ComicAppliaction) getActivity()
				.getApplication();
		imageLoader = ca.getImageLoader();
		// The list is shared by reference with the list adapter. Results are copied into it in
		// place, so it must never be reassigned.
		specials = new ArrayList<Special>();
		special_adapter = new SpecialListAdapter(getActivity(), specials,
				imageLoader);
		listView.setAdapter(special_adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(getActivity(), ZhuanTiActivity.class);
				i.putExtra("position", position);
				// Sends the whole list plus the tapped index; ZhuanTiActivity reorders it so this
				// item opens first.
				i.putExtra("specials", specials);
				Log.v("123", "devspecial" + specials.get(0).getId());
				startActivity(i);  
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		spinnerAdapter = new MyBaseAdapter();
		spinner.setAdapter(spinnerAdapter);
		/**
		 * 启动线程获取专题数据
		 */
		beginGetDataTask(0);

		// Retry reuses the category currently selected in the spinner.
		loadAgainBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				beginGetDataTask(spinner.getSelectedItemPosition());
			}
		});
		// Each selection refetches, and because a running task is cancelled first, only the latest
		// selection fills the list.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				beginGetDataTask(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	private void beginGetDataTask(int selItem) {

		// If cancel returns false, the method returns without starting a new task.
		if (gettask != null
				&& !gettask.getStatus().equals(AsyncTask.Status.FINISHED)) {
			boolean b = gettask.cancel(true);
			if (!b) {
				return;
			}
		}
		// The list and the error panel stay hidden while the loading layout shows, until
		// onPostExecute decides what to reveal.
		nothing.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		gettask = new GetSpecialTask();
		gettask.execute(selItem);

	}

	class GetSpecialTask extends AsyncTask<Integer, Integer, List<Special>> {

		@Override
		protected List<Special> doInBackground(Integer... params) {
			List<Special> result = null;
			FengHuiApi fenghui = new FengHuiApi(
					"YOUR_APP_KEY");
			SpecialsGet specialsGet = new SpecialsGet();
			specialsGet
					.setFields("id,title,desc,img,img2,intro,link_url,kind,pub_time");
			// Only the first page of up to 100 specials is requested; nothing fetches later pages.
			specialsGet.setPage_no(1);
			specialsGet.setPage_size(100);
			// Example: spinner position 2 ("活动") sets kind 1, while position 0 leaves kind unset.
			if (params[0] != 0) {
				specialsGet.setKind(params[0] - 1);

			}
			// An ApiException is printed and result stays null, which onPostExecute shows as the
			// error panel with its retry button.
			try {
				SpecialsGetResponse response = (SpecialsGetResponse) fenghui.getResp(specialsGet);
				if (response != null) {
					result = response.getSpecials();
				}
			} catch (ApiException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Special> result) {

			loadingLayout.setVisibility(View.GONE);
			// A null result means failure, while an empty list means the category has no items. In
			// the empty case only a toast appears (skipped if the fragment is detached), and the
			// list stays hidden.
			if (result == null) {
				nothing.setVisibility(View.VISIBLE);
			} else if (result.size() == 0) {
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "该分类下没有内容！", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				// Replaces the contents in place so the adapter, which holds this same list, sees
				// the new items.
				specials.clear();
				specials.addAll(result);
				special_adapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
			}
			super.onPostExecute(result);
		}
	

	}
	/**
	 * Supplies the fixed category labels to the spinner; the item id is the position.
	 */
	private class MyBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return itemName.length;
		}

		@Override
		public Object getItem(int position) {
			return itemName[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			TextView textView;
			// Reuses recycled views, storing the TextView as the view's tag to avoid repeated
			// lookups.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.zhuanti_spinner_item, null);
				textView = (TextView) view.findViewById(R.id.zhuanti_item_tv);
				view.setTag(textView);
			} else {
				view = convertView;
				textView = (TextView) view.getTag();
			}
			textView.setText(itemName[position]);
			return view;
		}
	}
}
