/*
 * Shows a recommendation screen: a grid of comics under a pager header of specials, both filled
 * from FengHuiApi by two background tasks started in onCreateView. GetTuiJianTask fetches one page
 * of comics and appends them to allComics, which MyGridViewAdapter reads for its count and rows.
 * It then posts a pass that measures every item and sets the grid's height to fit all rows plus
 * the pager. GetAdSpecialTask fetches up to five specials and hands them to the pager. Tapping an
 * item opens ComicAllInfo, and the reload button reruns the comic fetch and, once the last one has
 * finished, the specials fetch.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.SoftComicsGet;
import cn.prirorio.mobilecms.bean.pub.method.SpecialsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.SoftComic;
import cn.prirorio.mobilecms.bean.pub.obj.Special;
import cn.prirorio.mobilecms.bean.pub.response.SoftComicsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.SpecialsGetResponse;

import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.view.GridViewHeader;
import com.torteren.prirorio.comic.ui.view.TopDotPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页面的fragment类
 */
public class TuijianFragment extends Fragment {

	// 控件
	private View view;
	private GridViewHeader gridView;
	/**
	 * Created before any data arrives, so it reports zero items until GetTuiJianTask appends to
	 * allComics and calls notifyDataSetChanged.
	 */
	private MyGridViewAdapter adpater;
	private ScrollView scrollView;
	private LinearLayout linearLayout;
	private TopDotPager mDotPager;
	// 进度条
	private LinearLayout loadingLayout;
	// 没内容
	private FrameLayout nothingLayout;
	// 重新加载
	private Button loadAgain;
	// 图片加载类
	private ImageLoader imageLoader;

	// 图片
	private Bitmap defaultBitmap;

	// 所有数据
	private List<SoftComic> allComics = new ArrayList<SoftComic>();

	// 异步加载
	private GetTuiJianTask getTuiJianTask;
	/**
	 * Kept as a field so the reload button can check whether the previous specials request has
	 * finished before starting another.
	 */
	private GetAdSpecialTask adSpecialTask;
	// 新建一个handler对象
	private Handler handler = new Handler();
	// gridView当前可见的item的位置
	private int scrollPosition = 0;

	public TuijianFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.bianjituijian, container, false);

		// 获得gridview
		gridView = (GridViewHeader) view.findViewById(R.id.tuijian_content_gridview);
		// 去掉选中状态
		gridView.setSelector(new ColorDrawable(0));

		// 设置适配器
		adpater = new MyGridViewAdapter();
		gridView.setAdapter(adpater);
		// gridView项目点击事件
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid position is used directly as an index into allComics.
				SoftComic sc = allComics.get((int) position);
				Intent intent = new Intent(getActivity(), ComicAllInfo.class);
				// 传入漫画id 和 标题。。。。
				intent.putExtra("comicid", sc.getId());
				intent.putExtra("comictitle", sc.getTitle());
				getActivity().startActivity(intent);
				// Applied right after startActivity so the new screen slides in from the left.
				getActivity().overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		// 进度条loading
		loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
		// 进度条默认不显示
		loadingLayout.setVisibility(View.GONE);

		// 没有内容时的布局-----刷新界面
		nothingLayout = (FrameLayout) view.findViewById(R.id.nothing_layout);
		loadAgain = (Button) nothingLayout.findViewById(R.id.load_again);
		// A retry runs a fresh GetTuiJianTask with the same page arguments, whose result is
		// appended to allComics like the first load.
		loadAgain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 重新加载
				new GetTuiJianTask().execute(1, 100);

				// An AsyncTask instance can execute only once, so a new task is created, and only
				// when the previous one is FINISHED, which avoids two specials requests running at
				// once.
				if (adSpecialTask.getStatus() == AsyncTask.Status.FINISHED) {
					adSpecialTask = new GetAdSpecialTask();
					adSpecialTask.execute();
				}
			}
		});
		// Stays hidden until a comic fetch returns null.
		nothingLayout.setVisibility(View.GONE);

		// 获得图片加载类
		ComicAppliaction ca = (ComicAppliaction) getActivity()
				.getApplication();
		// The image loader comes from the application object, so all screens share the same
		// instance.
		imageLoader = ca.getImageLoader();

		// 默认图片
		defaultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.chapter_loading_tuijian);

		scrollView = (ScrollView) view.findViewById(R.id.tuijian_scrollview);
		mDotPager = new TopDotPager(getActivity());
		// The pager is a grid header, so it scrolls with the items; its height is added back in
		// the height pass after loading.
		gridView.addHeaderView(mDotPager);

		// 加载数据
		getTuiJianTask = new GetTuiJianTask();
		// Arguments are page number 1 and page size 100, read as params[0] and params[1] in
		// doInBackground.
		getTuiJianTask.execute(1, 100);

		adSpecialTask = new GetAdSpecialTask();
		adSpecialTask.execute();
		
		return view;
	}

	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// 广告专题list
	class GetAdSpecialTask extends AsyncTask<Void, Integer, List<Special>> {

		@Override
		protected List<Special> doInBackground(Void... params) {
			// Stays null on an API error or an empty answer, and onPostExecute then leaves the
			// pager untouched.
			List<Special> result = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_FENGHUI_APP_ID");

			SpecialsGet s = new SpecialsGet();
			s.setFields("id,title,desc,img,img2,intro,link_url,kind,pub_time");
			s.setPage_no(1);
			s.setPage_size(5);
			try {
				SpecialsGetResponse comicsget = (SpecialsGetResponse) fenghui.getResp(s);
				// Only a non-empty list is returned, so an error, a missing list and an empty list
				// all come back as null.
				if (comicsget != null && comicsget.getSpecials() != null
						&& comicsget.getSpecials().size() > 0) {
					// 得到数据

					result = new ArrayList<Special>();
					result = comicsget.getSpecials();
				}
			} catch (ApiException e) {
				// API errors are printed and swallowed, so the task ends with a null result.
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(List<Special> result) {
			// The pager is updated only when at least one special was returned.
			if (result != null && result.size() >= 1) {
				mDotPager.updateViews(result);

				super.onPostExecute(result);

			}
		}
	}

	/**
	 * 加载漫画推荐
	 * 
	 */
	protected class GetTuiJianTask extends
			AsyncTask<Integer, Integer, List<SoftComic>> {

		@Override
		protected void onPreExecute() {
			// 显示loading
			loadingLayout.setVisibility(View.VISIBLE);
			// Hides the empty screen while a retry is in progress.
			nothingLayout.setVisibility(View.GONE);
			super.onPreExecute();
		}

		@Override
		protected List<SoftComic> doInBackground(Integer... params) {
			List<SoftComic> result = null;
			FengHuiApi fenghui = new FengHuiApi("YOUR_FENGHUI_APP_ID");

			SoftComicsGet comicget = new SoftComicsGet();
			comicget.setPage_no(params[0]);
			comicget.setPage_size(params[1]);
			try {
				SoftComicsGetResponse comicsget = (SoftComicsGetResponse) fenghui.getResp(comicget);
				// A null response leaves the result null; a response whose comic list is null also
				// yields null and shows the empty screen.
				if (comicsget != null) {
					// 得到数据
					result = comicsget.getScomics();
				}
			} catch (ApiException e) {
				e.printStackTrace();

			}

			return result;
		}

		@Override
		protected void onPostExecute(List<SoftComic> result) {
			super.onPostExecute(result);

			// 取消显示loading
			loadingLayout.setVisibility(View.GONE);

			// An empty but non-null list leaves both the loading and the empty layouts hidden and
			// the grid unchanged.
			if (result == null) {
				// 显示无内容界面
				nothingLayout.setVisibility(View.VISIBLE);
			} else {// 下载成功！
				allComics.addAll(result);
				adpater.notifyDataSetChanged();
			}

			// 使用Handler来处理GridView
			handler.post(new Runnable() {

				// Posted to the handler so it runs after the data change has been queued, using
				// the adapter's updated count.
				@Override
				public void run() {
					// 获取GridView中的适配器
					ListAdapter adapter = gridView.getAdapter();
					if (adapter == null) {
						return;
					}

					int totalHeight = 0;
					int mh = 0;
					// Items are taken as rows of two, each row counting as its taller item:
					// heights 100, 120, 90 give i=0 mh=100, i=1 row 120 (total 120), i=2 is last
					// and even, so it adds 90 for a total of 210.
					for (int i = 0; i < adapter.getCount(); i++) {

						// A null convertView makes the adapter inflate a fresh view for each item,
						// so measuring does not disturb the rows on screen.
						View listItem = adapter.getView(i, null, gridView);
						// A spec of 0 is UNSPECIFIED, so each item reports its natural height
						// without a width limit.
						listItem.measure(0, 0);

						if (i % 2 == 1) {
							int th = listItem.getMeasuredHeight();
							if (th > mh) {
								mh = th;
							}
							totalHeight += mh;
						} else {
							mh = listItem.getMeasuredHeight();
							if (i == adapter.getCount() - 1) {
								totalHeight += mh;
							}
						}

					}

					// The grid's height is fixed to the full content height so the enclosing
					// ScrollView, not the grid, does the scrolling; getHeight of the pager is 0 if
					// it has not been laid out yet.
					ViewGroup.LayoutParams params = gridView.getLayoutParams();
					// 设置GridView的高度
					params.height = totalHeight + mDotPager.getHeight();
					gridView.setLayoutParams(params);

				}
			});

		}

	}

	/**
	 * Holds the three child views of an item, stored as the item view's tag so a recycled view
	 * skips findViewById.
	 */
	private class ViewHolder {
		public ImageView imageView;
		public TextView titleView;
		public TextView chapterView;

		public ViewHolder(ImageView iv, TextView title, TextView chapter) {
			this.imageView = iv;
			this.titleView = title;
			this.chapterView = chapter;
		}

	}

	/**
	 * 瀑布流适配器
	 * 
	 */
	private class MyGridViewAdapter extends BaseAdapter {

		/**
		 * Built from the activity when the adapter is constructed in onCreateView, while the
		 * fragment is attached.
		 */
		private LayoutInflater inflater = LayoutInflater
				.from(TuijianFragment.this.getActivity());

		public MyGridViewAdapter() {
			super();
		}

		@Override
		public int getCount() {
			return TuijianFragment.this.allComics.size();
		}

		@Override
		public Object getItem(int position) {
			return TuijianFragment.this.allComics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			ViewHolder vh;
			// Only a newly inflated view gets its holder and image height set; a recycled view
			// already has both.
			if (view == null) {
				view = inflater.inflate(R.layout.waterfall_comic_item, null);
				// 获得视图
				ImageView iv = (ImageView) view
						.findViewById(R.id.waterfall_item_image);
				TextView chapter = (TextView) view
						.findViewById(R.id.waterfall_item_pinjia);
				TextView name = (TextView) view
						.findViewById(R.id.waterfall_item_name);

				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv
						.getLayoutParams();
				// Scales the cover height with screen width: a width of 1080 gives 1080/916 ≈
				// 1.179, and 1.179 × 290 ≈ 341.9, cast to 341.
				float scale = GlobleData.screenWidth * 1.0f / 916;
				lp.height = (int) (scale * 290);

				// The name view becomes titleView and the pinjia view becomes chapterView.
				vh = new ViewHolder(iv, name, chapter);

				view.setTag(vh);

			} else {
				vh = (ViewHolder) view.getTag();
			}

			// 获得数据
			SoftComic sc = allComics.get(position);

			// 显示图片
			vh.imageView.setImageBitmap(defaultBitmap);
			// The default bitmap is set first so a recycled view does not show the previous
			// comic's cover while this one loads.
			imageLoader.DisplayImage(sc.getCover(), vh.imageView, true);

			// 标题
			vh.titleView.setText(sc.getTitle());
			// 最新章节
			vh.chapterView.setText("更新至：" + sc.getTitleLastChapter());

			return view;
		}
	}

}
