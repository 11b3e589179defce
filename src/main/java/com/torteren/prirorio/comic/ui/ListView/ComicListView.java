/*
 * Shows a comic as one continuous vertical list of page images, adding whole chapters as the
 * reader scrolls past either end. setData picks the starting chapter and page and starts a
 * GetComicDetails task. That task gets a chapter's page list from memory, the database or the
 * network, turns it into PageInfo rows, and merges them into pageInfos at the end or the front.
 * The adapter renders pageInfos, and the scroll listener maps the first visible row back to a
 * PageInfo and reports it through OnPageChangeListener. minChapter and maxChapter track the loaded
 * chapter range, and isLoading stops the scroll handler from starting a second load while one is
 * running.
 */
package com.torteren.prirorio.comic.ui.ListView;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicDetailsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsGetResponse;

import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.util.FileUtil;
import com.torteren.prirorio.comic.ui.util.UserUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ComicListView extends ListView{

	/**
	 * Page rows in display order; the header view sits at list position 0, so list position p
	 * shows pageInfos index p - 1.
	 */
	private List<PageInfo> pageInfos;
	private ArrayList<ComicChapter> chapter;
	/**
	 * Inclusive range of indices into chapter whose pages are in pageInfos; each bound moves
	 * before its load finishes and is moved back if the load yields nothing.
	 */
	private int minChapter, maxChapter;
	private int curChapter;
	private int curPage;
	/**
	 * Index into pageInfos of the page last reported as visible; onScroll compares against it so
	 * the listener fires only on a change.
	 */
	private int curVisiblePage;
	private OnPageChangeListener pageChangerListener;
	private ImageLoader imageLoader;
	/**
	 * Row image and address from the most recent getView call, used to retry display once a fling
	 * that suppressed loading comes to rest.
	 */
	private ImageView curImageView;
	private boolean isFirstLoad = true;
	private MyBaseAdapter baseAdapter;
	private View headerView, footerView;
	private View header, footer;
	private boolean isLoading = false;
	private View[] views;
	private int LastPositon = -1;
	private DBManager dbManager;
	private boolean isLocked = false;
	/**
	 * Cleared by a fast fling so getView skips image requests; set again when scrolling goes idle.
	 */
	private boolean canLoadImage = true;
	private String curAddr = "";
	private GestureDetector gd;
	private int lastPos = -1;
	
	public ComicListView(Context context) {
		super(context);
		pageInfos = new ArrayList<ComicListView.PageInfo>();
		init();
	}

	public ComicListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pageInfos = new ArrayList<ComicListView.PageInfo>();
		init();
	}
	
	public ComicListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		pageInfos = new ArrayList<ComicListView.PageInfo>();
		init();
	}
	
	/**
	 * While locked, onTouchEvent swallows every touch, so the list neither scrolls nor sees
	 * flings.
	 */
	public void setLock(boolean lock){
		isLocked = lock;
	}
	
	/**
	 * curPage is zero-based. Nothing is shown until the first GetComicDetails task posts its
	 * result, and that task calls the listener, so it must be non-null.
	 */
	public void setData(int curChapterNumber, int curPage, OnPageChangeListener pageChangerListenr){
		curChapter = curChapterNumber;
		this.curPage = curPage;
		this.pageChangerListener = pageChangerListenr;
		this.curVisiblePage = curPage;
		maxChapter = curChapter;
		minChapter = curChapter;
		chapter = GlobleData.curChapters;
		FirstLoadComicDetail();
	}
	
	private void FirstLoadComicDetail(){
		// The second argument "1" means append; the first load takes that path while pageInfos is
		// still empty.
		new GetComicDetails().execute(""+curChapter, "1" );
	}
	
	/**
	 * Makes init idempotent, since each constructor calls it.
	 */
	private boolean hasInit = false;
	public void init(){
		if(!hasInit){
			hasInit = true;
			// Requires the application object to be ComicAppliaction, which supplies the shared
			// image loader and database.
			ComicAppliaction ca = (ComicAppliaction)getContext().getApplicationContext();
			imageLoader = ca.getImageLoader();
			dbManager = ca.getDBManager();
			setOnScrollListener(new OnScrollListener() {
				
				@Override
				public void onScroll(AbsListView v, int f, int c, int t) {
					// Shift by one to skip the header view; the last item is the footer
					int fixedVisibleItem = 0;
					// The total count t includes header and footer, so with 10 pages t is 12: f =
					// 5 gives page 4, f = 11 (footer at top) gives 9, and f = 0 (header at top)
					// gives 0.
					if(f > 0 && f < t - 1)
						fixedVisibleItem = f - 1;
					else if(f == t - 1){
						fixedVisibleItem = f - 2;
					}
					
					if(fixedVisibleItem != curVisiblePage){
						curVisiblePage =  fixedVisibleItem;
						PageInfo pi = pageInfos.get(curVisiblePage);
						pageChangerListener.pageChange(pi.chapterTitle, pi.page, pi.totalPage);
					}
				}
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if(scrollState == OnScrollListener.SCROLL_STATE_IDLE){
						if(!canLoadImage){
							canLoadImage = true;
							// Retries only the one view bound last; other rows bound during the
							// fling get no request until they are rebound.
							imageLoader.DisplayImage(curAddr, curImageView);
						}
						// More pages load only once scrolling stops, so one drag past the end
						// triggers a single request.
						if(getLastVisiblePosition() == getCount() - 1 ){
								// 如果在最下面
								if(maxChapter < chapter.size() - 1 && !isLoading){
									ComicChapter cc = chapter.get(maxChapter + 1);
									// A chapter is readable when it is free or isBuy is non-null
									// and non-zero; otherwise a paid-chapter notice is toasted and
									// nothing loads.
									if (cc.getIsFree() || (cc.getIsBuy() != null && cc.getIsBuy().intValue() != 0)) {
										new GetComicDetails().execute(""+ (maxChapter + 1), "1");
										// The range and flag change at once so a second idle event
										// cannot queue the same chapter; onPostExecute undoes
										// maxChapter if the load yields nothing.
										maxChapter++;
										isLoading = true;
										footer.setVisibility(View.VISIBLE);
									}
									else{
										Toast.makeText(getContext(), "付费章节请先购买后再看。", Toast.LENGTH_SHORT).show();
									}
								}
						}else if (getFirstVisiblePosition() == 0){
							// The first row (the header) must be flush with the top, so only a
							// scroll fully to the top loads the previous chapter.
							if(getChildAt(0).getTop() == 0){
								// 如果在最上面
								if(minChapter > 0 && !isLoading){
									ComicChapter cc = chapter.get(minChapter - 1);
									if (cc.getIsFree() || (cc.getIsBuy() != null && cc.getIsBuy().intValue() != 0)) {
										// Flag "0" tells onPostExecute to prepend this chapter's
										// pages.
										new GetComicDetails().execute(""+ (minChapter - 1), "0");
										minChapter--;
										isLoading = true;
										header.setVisibility(View.VISIBLE);
									}else{
										Toast.makeText(getContext(), "付费章节请先购买后再看。", Toast.LENGTH_SHORT).show();
									}
								}
							}
						}
					}
				}
			});
			
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// The same layout serves as both loading indicators; only its inner layout is shown or
			// hidden, while the outer rows stay in the list.
			headerView = inflater.inflate(R.layout.header_footer, null);
			header = headerView.findViewById(R.id.header_footer_linearlayout);
			footerView = inflater.inflate(R.layout.header_footer, null);
			footer = footerView.findViewById(R.id.header_footer_linearlayout);
			// Header and footer take the first and last list positions, which is why positions are
			// shifted by one elsewhere.
			addFooterView(footerView);
			addHeaderView(headerView);	
			
			GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {	
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					return false;
				}
				
				@Override
				public void onShowPress(MotionEvent e) {
					
				}
				
				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
						float distanceY) {
					return false;
				}
				
				@Override
				public void onLongPress(MotionEvent e) {
					
				}
				
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						float velocityY) {
					Log.v("reader", "sudu:" +velocityY);
					// Skip image loading during fast flings
					if(Math.abs(velocityY) >= 3000){
						canLoadImage = false;
					}
					return false;
				}
				
				@Override
				public boolean onDown(MotionEvent e) {
					return false;
				}
			};
			
			// onTouchEvent feeds it only to observe fling speed; every callback returns false, so
			// the list's own touch handling is unchanged.
			gd = new GestureDetector(ca, gestureListener);
		}
	}
	
	
	/**
	 * The parameters are a chapter index into chapter and a flag: 1 appends its pages and 0
	 * prepends them. Both are parsed in doInBackground and reused in onPostExecute.
	 */
	class GetComicDetails extends AsyncTask<String, Void, List<ComicDetail>>{
		private int number;
		private int flag;
		@Override
		protected List<ComicDetail> doInBackground(String... params) {
			number = Integer.parseInt(params[0]);
			flag = Integer.parseInt(params[1]);
			ComicChapter cc = chapter.get(number);
			List<ComicDetail> cds = cc.getComicDetails();
			// Sources are tried in order: details cached on the chapter object, then the database,
			// then the network. The first non-empty list wins.
			if(cds != null && cds.size() > 0){
				return cds;
			}else{
				cds = dbManager.getChapterDetails(cc.getId());
				if(cds != null && cds.size() > 0){
					return cds;
				}else{
					ConnectivityManager connectivityManager = (ConnectivityManager) getContext()
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo = connectivityManager
							.getActiveNetworkInfo();
					// With no connection the method falls through and returns null, which
					// onPostExecute treats as a failure.
					if (networkInfo != null && networkInfo.isAvailable()
							&& networkInfo.isConnected()) {
						FengHuiApi fenghui = new FengHuiApi("YOUR_APP_ID");
						fenghui.setToken(UserUtil.getToken(getContext()));
						ComicDetailsGet get = new ComicDetailsGet();
						get.setComic_chapter_ids(cc.getId() + "");
						get.setFields("id,img,thumb,img_w,img_h");
						get.setPage_no(1);
						// One request with a page size of 9999 fetches the whole chapter at once.
						get.setPage_size(9999);
						ComicDetailsGetResponse resp;
						try {
							resp = (ComicDetailsGetResponse) fenghui.getResp(get);
							if (resp != null && resp.getComicDetails() != null) {
								cds = resp.getComicDetails();
							}
						} catch (ApiException e) {
							// API errors yield null. A response with no details returns the
							// database result unchanged, null or empty, which also counts as a
							// failure.
							cds = null;
							e.printStackTrace();
						}
						return cds;
					}
				}
			}
			return null;	
		}
		
		@Override
		protected void onPostExecute(List<ComicDetail> result) {
			// Both indicators are hidden whichever end was loading.
			footer.setVisibility(View.GONE);
			header.setVisibility(View.GONE);
			if(result != null && result.size() > 0){
				ComicChapter cc = chapter.get(number);
				// Caching the list on the chapter lets a later load of it skip the database and
				// network.
				cc.setComicDetails(result);
				List<PageInfo> piList = new ArrayList<PageInfo>();
				for (int i = 0; i < result.size(); i++) {
					ComicDetail cd = result.get(i);
					// Null entries are skipped, but page numbers still come from i + 1 and
					// totalPage from the full list size, so a skipped entry leaves a gap in the
					// numbering.
					if(cd != null){
						String url = cd.getImg();
						
						int width = -1, height = -1;
						if(cd.getImgW() != null){
							width = cd.getImgW();
							height = cd.getImgH();
						}
						
						// Width and height stay -1 when the API gave no size; getView then
						// measures the image itself.
						PageInfo pi = new PageInfo(chapter.get(number).getId(), number, chapter.get(number).getTitle(), i + 1, result.size(), url, width, height, chapter.get(number).getIsFree(), chapter.get(number).getIsBuy(),chapter.get(number).getVol());
						piList.add(pi);
					}
					
				}
				if(flag == 1)	
					pageInfos.addAll(piList);
				else{
					// Prepending builds a new list so the new chapter's pages come before the
					// existing ones.
					piList.addAll(pageInfos);
					pageInfos = piList;
				}
				
				if(isFirstLoad){
					LayoutInflater inflater = (LayoutInflater) getContext()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					baseAdapter = new MyBaseAdapter(inflater);
					setAdapter(baseAdapter);				
					// One is added for the header: curPage 3 selects position 4, which shows the
					// fourth page.
					setSelection(curPage + 1);
					pageChangerListener.pageChange(chapter.get(number).getTitle(), curPage+1, result.size());
					isFirstLoad = false;
					pageChangerListener.LoadFirstComplete();
				}else{
					baseAdapter.notifyDataSetChanged();
				}
				
				if(flag == 0){
					// Keeps the reader on the same page: after prepending 8 pages, the old first
					// page sits at position 9 (header at 0, new pages at 1 to 8).
					setSelection(result.size() + 1);
				}
			}else{
				if(flag == 0){
					// Rolls back the range change made before the task started, so the same
					// chapter can be tried again.
					minChapter++;
				}else{
					maxChapter--;
				}
				
				ConnectivityManager connectivityManager = (ConnectivityManager) getContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager
						.getActiveNetworkInfo();
				if (networkInfo == null || !networkInfo.isAvailable()
						|| !networkInfo.isConnected()) {
					// A failure is reported only when offline; an empty result while connected
					// changes nothing visible.
					pageChangerListener.loadFail();
				}
			}
			
			// Clearing isLoading lets the scroll handler start the next chapter load.
			isLoading = false;
			super.onPostExecute(result);
		}
		
	}
	
	/**
	 * Returns the index into chapter of the visible page, or 0 when pageInfos has no such entry
	 * yet.
	 */
	public int getCurChapter(){
		int i = 0;
		try {
			i = pageInfos.get(curVisiblePage).chapternum;
		} catch (Exception e) {
		}
		return i;
		
	}
	
	public int getCurPage(){
		int i = 0;
		try {
			// Turns the 1-based page number back into the zero-based form that setData takes.
			i = pageInfos.get(curVisiblePage).page - 1;
		} catch (Exception e) {
		}
		return i;
	}
	
	public int getCurChapterId(){
		int i = 0;
		try {
			int num = pageInfos.get(curVisiblePage).chapternum;
			// The id comes from the chapter list, not from PageInfo.chapterid; any failure yields
			// 0.
			i = chapter.get(num).getId();
		} catch (Exception e) {
		}
		return i;
	}
	
	public String getCurChapterTitle(){
		String s = "";
		try {
			s = pageInfos.get(curVisiblePage).chapterTitle;
		} catch (Exception e) {
		}
		return s;
	}
	
	private class MyBaseAdapter extends BaseAdapter{

		private LayoutInflater inflater; 
		public MyBaseAdapter(LayoutInflater inflater) {
			super();
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			// Header and footer are not counted here; ListView adds them around these rows.
			return pageInfos.size();
		}

		@Override
		public Object getItem(int arg0) {
			return pageInfos.get(arg0).url;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int id, View convertView, ViewGroup arg2) {
			View view = convertView;
			ViewHolder vh;
			if(view == null){
				view = inflater.inflate(R.layout.comic_scroll_view_land_item_layout, null);
				ImageView iv = (ImageView) view.findViewById(R.id.comic_scrollview_imageview);
				TextView tv = (TextView) view.findViewById(R.id.comic_scrollview_textview);
				iv.setTag(tv);
				vh = new ViewHolder(iv, tv);
				
				view.setTag(vh);
			}else{
				vh = (ViewHolder)view.getTag();
			}
			
			curImageView = vh.imageView;
			
			// Clearing first stops a recycled row from showing the previous page's image while the
			// new one loads.
			vh.imageView.setImageDrawable(null);
			vh.textView.setVisibility(View.VISIBLE);
			
			if (pageInfos.get(id).isFree || (pageInfos.get(id).isBuy !=null && pageInfos.get(id).isBuy.intValue() != 0)) {
				String imgAddr = null;
				Integer hasDownload = pageInfos.get(id).isDownload;
				// When isDownload is non-null and 0, an http url maps to a cache file under comic
				// id/chapter id/url hash code; in every other case the url is used unchanged.
				if (hasDownload != null && hasDownload.intValue() == 0) {
					String urlStr = pageInfos.get(id).url;
					if (urlStr.startsWith("http")) {
						imgAddr = FileUtil.getAppCachePath()
								+ GlobleData.curComic.getId()
								+ "/"
								+ pageInfos.get(id).chapterid
								+ "/"
								+ pageInfos.get(id).url.hashCode();
					} else {
						imgAddr = urlStr;
					}
				} else {
					imgAddr = pageInfos.get(id).url;
				}
				curAddr = imgAddr;
				
				int w = pageInfos.get(id).width;
				int h = pageInfos.get(id).height;
				// Size unknown: read only the image bounds
				if(w == -1){
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Only dimensions are decoded, not pixels, but an http address still opens a
					// connection with 30-second timeouts.
					options.inJustDecodeBounds = true;
					if (!imgAddr.startsWith("http")) {
						BitmapFactory.decodeFile(imgAddr, options);
					} else {
						URL imageUrl;
						try {
							imageUrl = new URL(imgAddr);
							HttpURLConnection conn = (HttpURLConnection) imageUrl
									.openConnection();
							conn.setConnectTimeout(30000);
							conn.setReadTimeout(30000);
							conn.setInstanceFollowRedirects(true);
							InputStream is = conn.getInputStream();
							BitmapFactory.decodeStream(is, null, options);
							is.close();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					w = options.outWidth;
					h = options.outHeight;
				}
				
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vh.imageView.getLayoutParams();
				// Row width is set to GlobleData.screenHeight and height is scaled to keep the
				// aspect ratio: an 800 x 1200 image with a value of 1280 gives scale 1.6 and
				// height 1920.
				lp.width = GlobleData.screenHeight;
				float s = lp.width * 1.0f/ w;
				lp.height = (int)(h * s);
				
				vh.imageView.setVisibility(View.INVISIBLE);
				// While canLoadImage is false, this row gets no image request here.
				if(canLoadImage)
					imageLoader.DisplayImage(imgAddr, vh.imageView);
				vh.textView.setText(pageInfos.get(id).page + "");
			}else{
				// Unpurchased pages show only the text notice in place of the image.
				vh.imageView.setVisibility(View.GONE);
				vh.textView.setText("付费章节请先购买后再看。");
			}
			
			lastPos = id;
			
			return view;
		}
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning true consumes the event, so neither the gesture detector nor ListView sees it.
		if(isLocked){
			return true;
		}else{
			gd.onTouchEvent(ev);
			return super.onTouchEvent(ev);
		}
	}

	/**
	 * Stored in each row's tag so recycled rows skip findViewById.
	 */
	private class ViewHolder{
		public ImageView imageView;
		public TextView textView;
		public ViewHolder(ImageView iv, TextView tv){
			this.imageView = iv;
			this.textView = tv;
		}
	}
	
	/**
	 * One displayed page: its chapter's index, id, title and purchase flags, plus the image url
	 * and size.
	 */
	private class PageInfo{
		public int chapternum;
		public String chapterTitle;
		public int page;
		public int totalPage;
		public String url;
		public Integer chapterid;
		public Integer isBuy;
		public Integer isDownload;
		public boolean isFree;
		public int width;
		public int height;
		
		public PageInfo(int chapterid, int chapternum, String chapter, int page, int totalPage, String url, int width, int height, boolean isFree, Integer isBuy, Integer isDownload){
			this.chapterid = chapterid;
			this.chapternum = chapternum;
			this.chapterTitle = chapter;
			this.page = page;
			this.totalPage = totalPage;
			this.url = url;
			this.width = width;
			this.height = height;
			this.isFree = isFree;
			this.isBuy = isBuy;
			this.isDownload = isDownload;
		}
	}
	
	/**
	 * Calls come on the main thread from the scroll listener and from onPostExecute; page numbers
	 * are 1-based.
	 */
	public interface OnPageChangeListener{
		public void pageChange(String chapterTitle, int page, int TotalPage);
		public void loadFail();
		public void LoadFirstComplete();
	}
}
