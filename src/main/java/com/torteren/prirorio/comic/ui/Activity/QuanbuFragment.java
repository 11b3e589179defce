/*
 * Shows a paged list of comics fetched from the remote comics API, filtered by three spinners for
 * theme, serial status and price. Every load runs through GetAllComicTask, which reads pageNum and
 * the spinner positions in the background and, on success, appends the page to allComics (the list
 * behind the adapter) and advances pageNum. Loads start when the view is created, when a filter
 * changes (back to page 1), when the list is scrolled to its end, and from the two retry taps.
 * Each of these cancels an unfinished task before starting a new one. The visibility of the
 * loading, failure and footer layouts doubles as state that decides whether another load may
 * start.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGetResponse;

import com.torteren.prirorio.comic.ui.Adapter.BookListAdapter;
import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.R;

import java.util.ArrayList;
import java.util.List;

public class QuanbuFragment extends Fragment {

	private View view;
	private LinearLayout loadingLayout;
	private FrameLayout nothingLayout;
	private ListView listView;
	private BookListAdapter adapter;
	/**
	 * Next page to request; it only advances after a non-empty page arrives, so a failed page is
	 * asked for again on retry.
	 */
	private int pageNum = 1;
	/**
	 * Set once the server returns an empty page, which stops scroll-triggered loading until a
	 * filter change resets it.
	 */
	private boolean hasLoadingAll = false;
	// 列表底部的加载布局
	private LinearLayout slideLoadLayout;
	// slidePB pogressbar,slideTV 显示正在加载中...,footerLayout 滑动到列表底部时显示
	private ProgressBar slidePB;
	private TextView slideTV;
	private LinearLayout footerLayout;
	private Button loadAgainBtn;
	// 列表显示的书籍
	private List<Comic> allComics = new ArrayList<Comic>();
	// 加载数据线程
	private GetAllComicTask task;
	private Spinner spinner1, spinner2, spinner3;
	/**
	 * Position 0 of each array means no filter; the other positions are turned into request
	 * parameters in doInBackground.
	 */
	private String[] themeOptions = { "全部题材", "萌系", "治愈", "宅向", "番茄酱", "后宫", "卖肉",
			"耽美", "百合", "鬼怪", "激战", "机甲", "伪娘" };
	private String[] statusOptions = { "全部时间", "连载中", "已完结" };
	private String[] priceOptions = { "全部作品", "收费", "免费" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.quanbumanhua, container, false);
		loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
		nothingLayout = (FrameLayout) view.findViewById(R.id.nothing_layout);
		loadAgainBtn = (Button) nothingLayout.findViewById(R.id.load_again);
		loadAgainBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A cancelled AsyncTask skips onPostExecute, so a stale response cannot land in
				// the list after the new task starts.
				if (task != null && task.getStatus() != Status.FINISHED) {
					task.cancel(true);
				}
				task = new GetAllComicTask();
				task.execute();
			}
		});
		slideLoadLayout = (LinearLayout) inflater.inflate(
				R.layout.slide_load_layout, null);
		slideLoadLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The footer only reacts after a failed load, recognised by the exact failure text
				// set in onPostExecute; taps while loading or idle do nothing.
				if (slideTV.getText().toString().equals("加载失败，点击重新加载")) {
					if (task != null && task.getStatus() != Status.FINISHED) {
						task.cancel(true);
					}
					task = new GetAllComicTask();
					task.execute();
				}
			}
		});
		slidePB = (ProgressBar) slideLoadLayout
				.findViewById(R.id.slide_pogressbar);
		slideTV = (TextView) slideLoadLayout.findViewById(R.id.slide_textview);
		listView = (ListView) view.findViewById(R.id.quanbu_listview);
		// The footer counts as the last list item, so getCount() includes it and the end-of-list
		// check below targets the footer row.
		listView.addFooterView(slideLoadLayout);
		footerLayout = (LinearLayout) slideLoadLayout
				.findViewById(R.id.slide_load_linerlayout);
		// The inner layout stays hidden until a page beyond the first is loading.
		footerLayout.setVisibility(View.GONE);

		ComicAppliaction ca = (ComicAppliaction) getActivity().getApplication();
		adapter = new BookListAdapter(getActivity(), allComics,
				ca.getImageLoader());
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					// True when the footer row is visible; for example, with 10 comics plus the
					// footer, getCount() is 11 and the last visible position must be 10.
					if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
						// Loading is blocked while a page is in flight (footer or full-screen
						// loader showed), after a failure on either view, or once everything is
						// loaded.
						if (!hasLoadingAll
								&& footerLayout.getVisibility() == View.GONE
								&& loadingLayout.getVisibility() == View.GONE
								&& nothingLayout.getVisibility() == View.GONE) {
							if (task != null
									&& task.getStatus() != Status.FINISHED) {
								task.cancel(true);
							}
							task = new GetAllComicTask();
							task.execute();

						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Positions line up with allComics because the footer is the only extra row and
				// comes after them.
				Comic sc = allComics.get(position);
				Intent intent = new Intent(getActivity(), ComicAllInfo.class);
				intent.putExtra("comicid", sc.getId());
				intent.putExtra("comictitle", sc.getTitle());
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		spinner1 = (Spinner) view.findViewById(R.id.quanbu_spinner1);
		spinner2 = (Spinner) view.findViewById(R.id.quanbu_spinner2);
		spinner3 = (Spinner) view.findViewById(R.id.quanbu_spinner3);

		MyBaseAdapter adapter1 = new MyBaseAdapter(themeOptions);
		spinner1.setAdapter(adapter1);
		MyBaseAdapter adapter2 = new MyBaseAdapter(statusOptions);
		spinner2.setAdapter(adapter2);
		MyBaseAdapter adapter3 = new MyBaseAdapter(priceOptions);
		spinner3.setAdapter(adapter3);
		OnItemSelectedListener l = new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// 恢复初始设置
				pageNum = 1;
				hasLoadingAll = false;
				// Hiding the list signals onPostExecute to clear allComics before adding, so the
				// new filter's first page replaces the old results instead of appending.
				listView.setVisibility(View.GONE);
				if (task != null && task.getStatus() != Status.FINISHED) {
					task.cancel(true);
				}
				task = new GetAllComicTask();
				task.execute();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		};
		spinner1.setOnItemSelectedListener(l);
		spinner2.setOnItemSelectedListener(l);
		spinner3.setOnItemSelectedListener(l);

		// Initial load of page 1 with whatever the spinners currently show.
		task = new GetAllComicTask();
		task.execute();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	};

	/**
	 * One fetch of page pageNum; no parameters are passed, since all input comes from the
	 * fragment's fields and spinners.
	 */
	class GetAllComicTask extends AsyncTask<Integer, Integer, List<Comic>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Page 1 uses the full-screen loader; later pages show the footer spinner and text
			// under the list.
			if (pageNum == 1) {
				loadingLayout.setVisibility(View.VISIBLE);
				nothingLayout.setVisibility(View.GONE);
			} else {
				footerLayout.setVisibility(View.VISIBLE);
				slidePB.setVisibility(View.VISIBLE);
				slideTV.setText("正在加载中...");
			}
		}

		@Override
		protected List<Comic> doInBackground(Integer... params) {
			List<Comic> result = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_KEY");
			ComicsGet comicget = new ComicsGet();
			comicget.setFields("id,title,desc,cover,title_last_chapter,is_over,shot_intro");
			comicget.setPage_no(pageNum);
			// Fixed page size of 10; pageNum counts pages of this size.
			comicget.setPage_size(10);
			
			// Theme index is shifted by one to skip the "all" entry; for example, position 1 sends
			// "0" and position 12 sends "11".
			if(spinner1.getSelectedItemPosition() != 0){
				comicget.setCat_theme(spinner1.getSelectedItemPosition() - 1 + "");
			}
			if(spinner2.getSelectedItemPosition() != 0){
				// Position 1 (serialising) sends 0 and position 2 (finished) sends 1.
				comicget.setIs_over(spinner2.getSelectedItemPosition() == 1 ? 0:1);
			}
			if(spinner3.getSelectedItemPosition() != 0){
				// Position 1 (paid) sends 0 and position 2 (free) sends 1.
				comicget.setIs_free(spinner3.getSelectedItemPosition() == 1 ? 0:1);
			}

			comicget.setIs_mag(0);
			try {
				ComicsGetResponse response = (ComicsGetResponse) fenghui
						.getResp(comicget);
				// A null response or an ApiException both leave result null, which onPostExecute
				// treats as a failed load.
				if (response != null) {
					result = response.getComics();
				}
			} catch (ApiException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Comic> result) {
			super.onPostExecute(result);
			loadingLayout.setVisibility(View.GONE);
			// A failed first page shows the retry screen; a failed later page leaves the footer
			// visible with the failure text that the footer's click listener watches for.
			if (result == null) {// 请求加载失败
				if (pageNum == 1) {
					nothingLayout.setVisibility(View.VISIBLE);
				} else {
					slidePB.setVisibility(View.GONE);
					slideTV.setText("加载失败，点击重新加载");
				}
			} else {// 加载成功
				// An empty page marks the end of the data; the list contents and pageNum are left
				// unchanged.
				if (result.size() == 0) {
					hasLoadingAll = true;
				} else {
					if (listView.getVisibility() == View.GONE) {
						allComics.clear();
						listView.setVisibility(View.VISIBLE);
					}
					allComics.addAll(result);
					adapter.notifyDataSetChanged();
					pageNum++;
				}
				// Hidden only on success, so after a failure the footer stays up as the retry
				// target and also blocks scroll loading.
				footerLayout.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Spinner adapter that shows a fixed string array, one item per string, with the item's
	 * position as its id.
	 */
	private class MyBaseAdapter extends BaseAdapter {
		private String[] items;

		public MyBaseAdapter(String[] items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView;
			// Recycled rows keep their TextView in the tag, so the lookup runs only when a row is
			// first inflated.
			if (convertView == null) {
				convertView = ((LayoutInflater) getActivity().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.zhuanti_spinner_item, null);
				textView = (TextView) convertView
						.findViewById(R.id.zhuanti_item_tv);
				convertView.setTag(textView);
			} else {
				textView = (TextView) convertView.getTag();
			}
			textView.setText(items[position]);
			return convertView;
		}

	}
}
