/*
 * Keyword search screen for comics. A tap on the search icon trims the keyword and rejects it if
 * empty. It then cancels any earlier search that is still pending or running, starts MySearchTask
 * and hides the keyboard. The comics list is the same instance the SearchBookListAdapter holds, so
 * the task copies results into it and calls notifyDataSetChanged instead of replacing it. Tapping
 * a row opens ComicAllInfo with that comic's id and title. onDestroy cancels an unfinished search
 * and drops the view references.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGetResponse;

import com.torteren.prirorio.comic.ui.Adapter.SearchBookListAdapter;
import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
@SuppressLint("NewApi")
public class SearchFragment extends Fragment
{
	public EditText editText;
	private ImageView imageView;
	/**
	 * Holds the most recent search; each new search replaces it.
	 */
	private MySearchTask searchTask;
	/**
	 * Shared with listAdapter and changed in place, so it must not be reassigned while the view is
	 * in use.
	 */
	private List<Comic> comics;
	private ListView listView;
	private LinearLayout progressLayout;
	private SearchBookListAdapter listAdapter;
	private TextView tvNoData;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.search_fragment, container, false);
		editText = (EditText) view.findViewById(R.id.search_edit);
		tvNoData = (TextView) view.findViewById(R.id.tv_noData);
		imageView = (ImageView) view.findViewById(R.id.search_image);
		progressLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
		// The loading view stays hidden until a search starts.
		progressLayout.setVisibility(View.GONE);
		comics = new ArrayList<>();
		imageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				String keyword = editText.getText().toString().trim();
				// The keyword is trimmed first, so input made only of spaces also counts as empty.
				if (keyword.equals(""))
				{
					Toast.makeText(getActivity(), "搜索关键字不能为空!", Toast.LENGTH_SHORT).show();
				}
				else
				{
					if (searchTask != null)
					{
						// Cancelling a running task means AsyncTask calls onCancelled instead of
						// onPostExecute. A slower earlier search therefore cannot overwrite the
						// results of a newer one.
						if (searchTask.getStatus().equals(AsyncTask.Status.RUNNING) || searchTask.getStatus().equals(AsyncTask.Status.PENDING))
						{
							searchTask.cancel(true);
						}
					}
					progressLayout.setVisibility(View.VISIBLE);
					searchTask = new MySearchTask();
					searchTask.execute(keyword);
					// Hides the soft keyboard so the results list is not covered.
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				}
			}
		});
		listView = (ListView) view.findViewById(R.id.list_search);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				Intent intent = new Intent(getActivity(), ComicAllInfo.class);
				// arg2 indexes comics, which is the adapter's own list, so it refers to the tapped
				// row.
				intent.putExtra("comicid", comics.get(arg2).getId());// 漫画的id
				intent.putExtra("comictitle", comics.get(arg2).getTitle());// 漫画的标题
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		ComicAppliaction app = (ComicAppliaction) getActivity().getApplicationContext();
		// The adapter keeps this comics reference, which is why results are later copied into the
		// list.
		listAdapter = new SearchBookListAdapter(getActivity(), comics, app.getImageLoader());
		listView.setAdapter(listAdapter);
		return view;
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		editText = null;
		imageView = null;
		if (searchTask != null)
		{
			// Only an unfinished task needs cancelling; a finished one is just released.
			if (searchTask.getStatus().equals(AsyncTask.Status.RUNNING) || searchTask.getStatus().equals(AsyncTask.Status.PENDING))
			{
				searchTask.cancel(true);
			}
			searchTask = null;
		}
		comics = null;
		listView = null;
		progressLayout = null;
	}
	
	private class MySearchTask extends AsyncTask<String, Integer, List<Comic>>
	{
		@Override
		protected void onPreExecute()
		{
			// Hides the no-data message before each search so an earlier empty result does not
			// stay visible.
			tvNoData.setVisibility(View.GONE);
			super.onPreExecute();
		}
		
		@Override
		protected List<Comic> doInBackground(String... arg0)
		{
			// result stays null when the response is null, holds no comics, or the call throws
			// ApiException. The caller cannot tell "no match" from "request failed".
			List<Comic> result = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_KEY");
			ComicsGet comicget = new ComicsGet();
			comicget.setFields("id,title,cover,title_last_chapter,is_over");
			comicget.setKeyword(arg0[0]);
			comicget.setIs_mag(0);
			try
			{
				ComicsGetResponse response = (ComicsGetResponse) fenghui.getResp(comicget);
				if (response != null)
				{
					if (response.getComics() != null && response.getComics().size() > 0)
					{
						result = response.getComics();
					}
				}
			}
			catch (ApiException e)
			{
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Comic> result)
		{
			super.onPostExecute(result);
			// On a null result, old matches are cleared so the list does not keep showing a
			// previous search next to the no-data message.
			if (result == null)
			{
				progressLayout.setVisibility(View.GONE);
				tvNoData.setVisibility(View.VISIBLE);
				comics.clear();
				if (listAdapter != null)
				{
					listAdapter.notifyDataSetChanged();
				}
			}
			else
			{
				// Copying keeps the adapter's list instance. For example, 12 old comics and 3 new
				// ones leave exactly the 3 new ones.
				comics.clear();
				comics.addAll(result);
				listAdapter.notifyDataSetChanged();
				progressLayout.setVisibility(View.GONE);
				tvNoData.setVisibility(View.GONE);
			}
		}

	}
}
