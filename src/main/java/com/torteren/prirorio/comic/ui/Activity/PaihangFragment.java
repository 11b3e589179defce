/*
 * Shows comic rankings: a spinner lists six charts, and selecting one starts a background task
 * that queries the comic API with that chart's filters and sort order. LoadData keeps at most one
 * task tracked in curTask, cancelling the previous one before starting the next, and swaps the
 * loading view in. Every task hands its result to processResult on the UI thread, which shows the
 * list, a retry view or a toast. The list data lives in comiclist, which both the list adapter and
 * the item-click handler read, so the fragment updates it in place rather than replacing it.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGetResponse;

import com.torteren.prirorio.comic.ui.Adapter.BookListAdapter;
import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;

import java.util.ArrayList;
import java.util.List;

public class PaihangFragment extends Fragment {
	
	private ImageLoader imageLoader;
	
	
	/**
	 * Root view from onCreateView; initWidge looks up all child views through it, so it must be
	 * set first.
	 */
	private View view;
	
	private Spinner spinner;
	private FrameLayout nothingLayout;
	private ListView listView;
	private LinearLayout loadingLayout;
	
	private Button loadAgainButton;
	
	/**
	 * Shared with BookListAdapter; processResult clears and refills this same instance, so
	 * reassigning it would detach the adapter from the data.
	 */
	private List<Comic> comiclist = new ArrayList<Comic>();
	
	/**
	 * The one task whose result may still reach processResult; LoadData replaces it and
	 * onDestroyView cancels it.
	 */
	private AsyncTask<Integer,Integer,List<Comic>> curTask;
	
	
	private BookListAdapter listAdapter;
 	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	/**
	 * Both status layouts start hidden; LoadData and processResult decide later which view is
	 * visible.
	 */
	private void initWidge(){
		listView = (ListView)view.findViewById(R.id.paihang_listView);
		loadingLayout = (LinearLayout)view.findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.GONE);
		ComicAppliaction ca= (ComicAppliaction)getActivity().getApplication();
		imageLoader = ca.getImageLoader();
		
		nothingLayout = (FrameLayout)view.findViewById(R.id.nothing_layout);
		loadAgainButton = (Button)nothingLayout.findViewById(R.id.load_again);
		nothingLayout.setVisibility(View.GONE);
		
		spinner = (Spinner)view.findViewById(R.id.paihang_pinner);
		// adapter is assigned by its field initializer when the fragment is constructed, so it is
		// already set here even though it is declared further down.
		spinner.setAdapter(adapter);
		
		listAdapter = new BookListAdapter(getActivity(),comiclist,imageLoader,true);
		listView.setAdapter(listAdapter);
		
	}
	
	private void setListener(){
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(getActivity(),ComicAllInfo.class);
				// The row position indexes comiclist directly, which holds because the adapter
				// shows that same list.
				intent.putExtra("comicid", comiclist.get(arg2).getId());
				intent.putExtra("comictitle", comiclist.get(arg2).getTitle());
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			
		});
		loadAgainButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Retry reloads whichever chart the spinner currently shows.
				int selItem = spinner.getSelectedItemPosition();
				LoadData(selItem);
			}
		});
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				LoadData(arg2);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
	}
	
	private void LoadData(int selItem){
		// A running or pending task is cancelled first, so a late result cannot overwrite the
		// newly chosen chart.
		if(curTask!=null && !curTask.getStatus().equals(AsyncTask.Status.FINISHED)){
			boolean b = curTask.cancel(true);
			// cancel returns false when the task can no longer be cancelled, for example when it
			// was already cancelled; then no new load starts and the views stay as they are.
			if(b==false){
				//取消失败
				return;
			}
		}
		// Only the loading layout stays visible until processResult runs.
		nothingLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		// Indices follow the itemName order, so selection 1 runs the comment_count chart and
		// selection 3 the is_free 1 query.
		switch(selItem){
			case 0:
				curTask = new GetTuiJianChartTask();
				curTask.execute();
				break;
			case 1:
				curTask = new GetRePingChartTask();
				curTask.execute();
				break;
			case 2:
				curTask = new GetShouFeiTask();
				curTask.execute();
				break;
			case 3:
				curTask = new GetMianFeiTask();
				curTask.execute();
				break;
			case 4:
				curTask = new GetXianMianTask();
				curTask.execute();
				break;
			case 5:
				curTask = new GetJuQingTask();
				curTask.execute();
				break;
			// Any other index starts no task, leaving the loading layout shown.
			default:
				break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.renqipaihang, container, false);
		
		initWidge();
		setListener();
		
		
		// Loads the first chart right away, so the list is not empty on first display.
		LoadData(0);
		
		
		return view;
	}
	
	
	
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroyView() {
		if(curTask!=null){
			// cancel(true) makes AsyncTask skip onPostExecute, so processResult never touches
			// views after they are destroyed.
			curTask.cancel(true);
		}
		super.onDestroyView();
	}
	
	/**
	 * Parallel to itemName: entry i of each array describes spinner row i, so both must keep the
	 * same length and order.
	 */
	private static final int[] itemPic = new int[]{
		R.drawable.chart_tuijian,
		R.drawable.chart_reping,
		R.drawable.chart_shoufei,
		R.drawable.chart_free,
		R.drawable.chart_xianmian,
		R.drawable.chart_juqing,
	};
	
	private static final String[] itemName = new String[]{
		"推荐榜",
		"热评榜",
		"收费榜",
		"免费榜",
		"限免榜",
		"剧情榜"
	};
	
	public class MyBaseAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The count comes from itemName, so itemPic needs at least as many entries or getView
			// would index past its end.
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
			View view = convertView;
			// Reuses the recycled row when the spinner supplies one and inflates only when it is
			// null.
			if(view==null){
				LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.paihang_pinner_item, null);
			}
			TextView textView = (TextView)view.findViewById(R.id.paihang_item_tv);
			textView.setText(itemName[position]);
			ImageView imageView = (ImageView)view.findViewById(R.id.paihang_imageview);
			imageView.setImageResource(itemPic[position]);
			return view;
		}
		
	}
	
	/**
	 * Runs on the UI thread from each task's onPostExecute.
	 */
	private void processResult(List<Comic> result){
		loadingLayout.setVisibility(View.GONE);
		// Null means the request threw ApiException or returned no list; the retry layout lets the
		// user reload.
		if(result==null){
			nothingLayout.setVisibility(View.VISIBLE);
		}else{
			// An empty chart keeps the list hidden, as LoadData left it, and only shows a toast.
			if(result.size()==0){
				Toast.makeText(getActivity(), "当前榜单下没有内容！", Toast.LENGTH_SHORT).show();
			}else{
			comiclist.clear();
			comiclist.addAll(result);
			listView.setVisibility(View.VISIBLE);
			// Needed because comiclist was changed in place behind the adapter.
			listAdapter.notifyDataSetChanged();
			}
		}
	}
	
	MyBaseAdapter adapter = new MyBaseAdapter();
	
	/**
	 * Each chart task requests page 1 with three comics, is_mag 0 and the same field list,
	 * differing only in filters and sort order; this one sets is_free 0 and cat_form "0" and sorts
	 * by popular_count descending.
	 */
	class GetJuQingTask extends AsyncTask<Integer,Integer,List<Comic>>{

		@Override
		protected List<Comic> doInBackground(Integer... params) {
			List<Comic> result = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_FENGHUI_APP_KEY");
			ComicsGet comicget = new ComicsGet();
			String fields = "id,title,desc,cover,comment_count,title_last_chapter,is_over,author," +
					"is_mag,price,shot_intro,update_time,chapter_count";
			comicget.setFields(fields);
			comicget.setPage_no(1);
			comicget.setPage_size(3);
			comicget.setIs_free(0);
			comicget.setCat_form("0");
			comicget.setOrder_by("popular_count:desc");
			comicget.setIs_mag(0);
			try {
				ComicsGetResponse response = (ComicsGetResponse)fenghui.getResp(comicget);
				// If getComics returns null, processResult treats it the same as a failed request.
				if(response!=null){
					result = response.getComics();
				}
			} catch (ApiException e) {
				// Errors are only logged; the null result then shows the retry layout.
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Comic> result) {
			// Runs only if the task was not cancelled, so results from a superseded chart are
			// dropped.
			processResult(result);
			super.onPostExecute(result);
		}
		
	}
	
	/**
	 * Filters on is_free 1 and sorts by popular_count descending.
	 */
	class GetMianFeiTask extends AsyncTask<Integer,Integer,List<Comic>>{

		@Override
		protected List<Comic> doInBackground(Integer... params) {
			List<Comic> result = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_FENGHUI_APP_KEY");
			ComicsGet comicget = new ComicsGet();
			String fields = "id,title,desc,cover,comment_count,title_last_chapter,is_over,author," +
					"is_mag,price,shot_intro,update_time,chapter_count";
			comicget.setFields(fields);
			comicget.setPage_no(1);
			comicget.setPage_size(3);
			comicget.setIs_free(1);
			comicget.setOrder_by("popular_count:desc");
			comicget.setIs_mag(0);
			try {
				ComicsGetResponse response = (ComicsGetResponse)fenghui.getResp(comicget);
				if(response!=null){
					result = response.getComics();
				}
			} catch (ApiException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Comic> result) {
			processResult(result);
			super.onPostExecute(result);
		}
		
	}
	
	/**
	 * Applies no is_free filter and sorts by comment_count descending.
	 */
	class GetRePingChartTask extends AsyncTask<Integer,Integer,List<Comic>>{

		@Override
		protected List<Comic> doInBackground(Integer... params) {
			List<Comic> result = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_FENGHUI_APP_KEY");
			ComicsGet comicget = new ComicsGet();
			String fields = "id,title,desc,cover,comment_count,title_last_chapter,is_over,author," +
					"is_mag,price,shot_intro,update_time,chapter_count";
			comicget.setFields(fields);
			comicget.setPage_no(1);
			comicget.setPage_size(3);
			comicget.setOrder_by("comment_count:desc");
			comicget.setIs_mag(0);
			try {
				ComicsGetResponse response = (ComicsGetResponse)fenghui.getResp(comicget);
				if(response!=null){
					result = response.getComics();
				}
			} catch (ApiException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Comic> result) {
			processResult(result);
			super.onPostExecute(result);
		}
		
	}
	
	/**
	 * Filters on is_free 0 and sorts by popular_count descending, the same query as GetJuQingTask
	 * without the cat_form filter.
	 */
	class GetShouFeiTask extends AsyncTask<Integer,Integer,List<Comic>>{

		@Override
		protected List<Comic> doInBackground(Integer... params) {
			List<Comic> result = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_FENGHUI_APP_KEY");
			ComicsGet comicget = new ComicsGet();
			String fields = "id,title,desc,cover,comment_count,title_last_chapter,is_over,author," +
					"is_mag,price,shot_intro,update_time,chapter_count";
			comicget.setFields(fields);
			comicget.setPage_no(1);
			comicget.setPage_size(3);
			comicget.setIs_free(0);
			comicget.setOrder_by("popular_count:desc");
			comicget.setIs_mag(0);
			try {
				ComicsGetResponse response = (ComicsGetResponse)fenghui.getResp(comicget);
				if(response!=null){
					result = response.getComics();
				}
			} catch (ApiException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Comic> result) {
			processResult(result);
			super.onPostExecute(result);
		}
		
	}
	
	/**
	 * Applies no is_free filter and sorts by recommend_count descending; this is the chart that
	 * LoadData(0) shows first.
	 */
	class GetTuiJianChartTask extends AsyncTask<Integer,Integer,List<Comic>>{

		@Override
		protected List<Comic> doInBackground(Integer... params) {
			List<Comic> result = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_FENGHUI_APP_KEY");
			ComicsGet comicget = new ComicsGet();
			String fields = "id,title,desc,cover,comment_count,title_last_chapter,is_over,author," +
					"is_mag,price,shot_intro,update_time,chapter_count";
			comicget.setFields(fields);
			comicget.setPage_no(1);
			comicget.setPage_size(3);
			comicget.setOrder_by("recommend_count:desc");
			comicget.setIs_mag(0);
			try {
				ComicsGetResponse response = (ComicsGetResponse)fenghui.getResp(comicget);
				if(response!=null){
					result = response.getComics();
				}
			} catch (ApiException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Comic> result) {
			processResult(result);
			super.onPostExecute(result);
		}
		
	}
	
	/**
	 * Combines is_free 1 with price_type 1, sorted by popular_count descending.
	 */
	class GetXianMianTask extends AsyncTask<Integer,Integer,List<Comic>>{

		@Override
		protected List<Comic> doInBackground(Integer... params) {
			List<Comic> result = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_FENGHUI_APP_KEY");
			ComicsGet comicget = new ComicsGet();
			String fields = "id,title,desc,cover,comment_count,title_last_chapter,is_over,author," +
					"is_mag,price,shot_intro,update_time,chapter_count";
			comicget.setFields(fields);
			comicget.setPage_no(1);
			comicget.setPage_size(3);
			comicget.setIs_free(1);
			comicget.setPrice_type(1);
			comicget.setOrder_by("popular_count:desc");
			comicget.setIs_mag(0);
			try {
				ComicsGetResponse response = (ComicsGetResponse)fenghui.getResp(comicget);
				if(response!=null){
					result = response.getComics();
				}
			} catch (ApiException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Comic> result) {
			processResult(result);
			super.onPostExecute(result);
		}
		
	}

}
