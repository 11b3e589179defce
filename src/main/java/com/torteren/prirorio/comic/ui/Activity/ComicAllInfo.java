/*
 * Runs the detail screen of one comic. GetComicTask loads the comic and its chapters into the
 * local database and fills the chapters list, which both grid adapters show. Each button and menu
 * item builds an API method and passes it to call, which checks login and starts an ApiTask whose
 * onPostExecute reacts by the method's type. The chapters list and buyOrders (positions in that
 * list) are shared by the adapters, the buy flow and the reader launch; the download broadcast and
 * callback change the same list. Buttons do nothing until comic is set.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.method.ComicChaptersGet;
import cn.prirorio.mobilecms.bean.pub.method.ComicCuiAdd;
import cn.prirorio.mobilecms.bean.pub.method.ComicFavoritesAdd;
import cn.prirorio.mobilecms.bean.pub.method.ComicFavoritesRemove;
import cn.prirorio.mobilecms.bean.pub.method.ComicGet;
import cn.prirorio.mobilecms.bean.pub.method.ComicPointAdd;
import cn.prirorio.mobilecms.bean.pub.method.ComicPointGet;
import cn.prirorio.mobilecms.bean.pub.method.ComicRecommendAdd;
import cn.prirorio.mobilecms.bean.pub.method.ComicShareLinkGet;
import cn.prirorio.mobilecms.bean.pub.method.ComicUnpaidChaptersGet;
import cn.prirorio.mobilecms.bean.pub.method.ComicsPayGet;
import cn.prirorio.mobilecms.bean.pub.method.PayOrderBuy;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.response.ComicChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicCuiAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicPointGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicShareLinkGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicUnpaidChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicsPayGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import com.torteren.prirorio.comic.ui.Adapter.ChapterBuyAdapter;
import com.torteren.prirorio.comic.ui.Adapter.ChapterListItemAdapter;
import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.ReadLog;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画详情: opened with the extras comicid and comictitle. Shows the comic (comic.get) and its
 * chapters (comic.chapters.get, kept in the local database, which also knows the downloaded ones
 * and serves both when offline); reads from the reading record or a chosen chapter, favourites,
 * 催更, comments, shares, buys paid chapters and chooses chapters to download. Recommending and
 * scoring are in the options menu.
 */
public class ComicAllInfo extends Activity implements OnClickListener {
	/**
	 * Item ids of the options menu, matched in onOptionsItemSelected.
	 */
	private static final int MENU_RECOMMEND = 1, MENU_POINT = 2;
	private int comicId;
	private Comic comic;
	private ArrayList<ComicChapter> chapters = new ArrayList<ComicChapter>();
	private DBManager dbManager;
	private TextView titleTv, autherTv, totalTv, priceTv, descTv, readTv, likeTv;
	private ImageView coverIv;
	private GridView chapterGrid;
	private View buyLayout;
	private ChapterListItemAdapter chapterAdapter;
	private ChapterBuyAdapter buyAdapter;
	/** 要购买的章节位置 */
	private List<Integer> buyOrders = new ArrayList<Integer>();

	/** 下载服务每下完一张图发一次：章节的下载状态从数据库重读 */
	private BroadcastReceiver comicReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The list is replaced only when the database has chapters, so an empty read leaves
			// the grid as it was.
			ArrayList<ComicChapter> local = dbManager.getChapter(comicId);
			if (local != null && local.size() > 0) {
				showChapters(local);
			}
		}
	};

	/** DownLoadUtil 的线程下完一章时告知 */
	private DownLoadInterface2 downLoadInterface2 = new DownLoadInterface2() {
		@Override
		public void downLoadComplete(final int chapterId) {
			// The downloader calls from its own thread, so the list and the adapter are touched on
			// the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					for (ComicChapter c : chapters) {
						if (c.getId() == chapterId) {
							// A vol of 0 marks the chapter as downloaded, and marking it free lets
							// read open it without the purchase check.
							c.setVol(0);
							c.setIsFree(true);
						}
					}
					chapterAdapter.notifyDataSetChanged();
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comic_all_info);
		setTitle(getIntent().getStringExtra("comictitle"));
		comicId = getIntent().getIntExtra("comicid", 0);
		dbManager = ((ComicAppliaction) getApplication()).getDBManager();
		coverIv = (ImageView) findViewById(R.id.comic_allinfo_imageview);
		titleTv = (TextView) findViewById(R.id.comic_allinfo_titletv);
		autherTv = (TextView) findViewById(R.id.comic_allinfo_auther);
		totalTv = (TextView) findViewById(R.id.comic_allinfo_totalchapter);
		priceTv = (TextView) findViewById(R.id.comic_allinfo_price);
		descTv = (TextView) findViewById(R.id.comic_allinfo_zuopingjieshao);
		readTv = (TextView) findViewById(R.id.comic_allinfo_read);
		likeTv = (TextView) findViewById(R.id.comic_allinfo_like);
		buyLayout = findViewById(R.id.comic_all_info_buylayout);
		chapterGrid = (GridView) findViewById(R.id.comic_allinfo_comic_GridView);
		for (int id : new int[] { R.id.comic_allinfo_read, R.id.comic_allinfo_pinglun, R.id.comic_allinfo_share,
				R.id.comic_allinfo_like, R.id.comic_allinfo_cuigeng, R.id.comic_allinfo_buy,
				R.id.comic_allinfo_surebuy, R.id.comic_allinfo_toggledownload1 }) {
			findViewById(id).setOnClickListener(this);
		}
		// 点章节的按钮（按钮上是第几话）读这一话
		chapterAdapter = new ChapterListItemAdapter(this, chapters, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button shows the 1-based chapter number, so "3" reads the chapter at
				// position 2 from page 0.
				read(Integer.valueOf(((Button) v).getText().toString()) - 1, 0);
			}
		}, null, 0);
		// 购买时点选或取消要买的章节
		buyAdapter = new ChapterBuyAdapter(this, chapters, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is an Integer, so buyOrders.remove picks remove(Object) and removes
				// that value, not the element at that index. A click on a chosen chapter unselects
				// it; on any other it selects it.
				Integer position = Integer.valueOf(((Button) v).getText().toString()) - 1;
				if (!buyOrders.remove(position)) {
					buyOrders.add(position);
				}
				buyAdapter.notifyDataSetChanged();
			}
		}, buyOrders);
		chapterGrid.setAdapter(chapterAdapter);
		registerReceiver(comicReceiver, new IntentFilter("android.intent.action.COMIC_RECEIVER"));
		// Receiver and adapters are set up before the task starts, since its result goes through
		// showChapters.
		new GetComicTask().execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GlobleData.downLoadUtil != null) {
			// The callback is set again on each resume, as it is cleared in onDestroy.
			GlobleData.downLoadUtil.setDownLoadInterface2(downLoadInterface2);
		}
		// A reading record for this comic means reading continues from it.
		readTv.setText(dbManager.getReadComic(comicId) == null ? "开始阅读" : "继续阅读");
	}

	@Override
	protected void onDestroy() {
		// Registered in onCreate, so it is unregistered here; clearing the callback stops the
		// downloader from calling into this screen after it is gone.
		unregisterReceiver(comicReceiver);
		if (GlobleData.downLoadUtil != null) {
			GlobleData.downLoadUtil.setDownLoadInterface2(null);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// comic is null until GetComicTask has loaded it, and stays null when loading failed.
		if (comic == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.comic_allinfo_read:
			// 从阅读记录的那一话那一页接着读
			ReadLog log = dbManager.getReadComic(comicId);
			int chapter = 0;
			// Takes the position of the last chapter whose id matches the record; with no record,
			// or no match, it is position 0, and the page is 0 without a record.
			for (int i = 0; log != null && i < chapters.size(); i++) {
				if (chapters.get(i).getId() == log.chapterId) {
					chapter = i;
				}
			}
			read(chapter, log == null ? 0 : log.page);
			break;
		case R.id.comic_allinfo_pinglun:
			GlobleData.curComic = comic;
			open(new Intent(this, PinglunActivity.class));
			break;
		case R.id.comic_allinfo_share:
			ComicShareLinkGet share = new ComicShareLinkGet();
			share.setComic_id(comicId);
			share.setFields("text");
			call(share, "分享失败");
			break;
		case R.id.comic_allinfo_cuigeng:
			ComicCuiAdd cui = new ComicCuiAdd();
			cui.setComic_id(comicId);
			cui.setBody("读者催更：" + comic.getTitle());
			call(cui, "催更失败");
			break;
		case R.id.comic_allinfo_like:
			if (isFav()) {
				ComicFavoritesRemove remove = new ComicFavoritesRemove();
				remove.setComic_id(comicId);
				call(remove, "取消收藏失败");
			} else {
				ComicFavoritesAdd add = new ComicFavoritesAdd();
				add.setComic_id(comicId);
				call(add, "收藏失败");
			}
			break;
		case R.id.comic_allinfo_buy:
			// The same button toggles: when the buy panel is open it closes it and brings back the
			// reading grid; otherwise it first asks which comics were bought, and the answer opens
			// the buy panel.
			if (buyLayout.getVisibility() == View.VISIBLE) {
				buyLayout.setVisibility(View.GONE);
				chapterGrid.setAdapter(chapterAdapter);
			} else {
				ComicsPayGet payGet = new ComicsPayGet();
				payGet.setFields("id");
				call(payGet, "获取已购章节失败");
			}
			break;
		case R.id.comic_allinfo_surebuy:
			if (buyOrders.size() == 0) {
				Toast.makeText(this, "请选择要购买的章节", Toast.LENGTH_SHORT).show();
				break;
			}
			String ids = "";
			for (Integer position : buyOrders) {
				// Joins the chosen chapters' ids by commas; positions 0 and 2 with ids 101 and 103
				// give "101,103".
				ids += (ids.length() == 0 ? "" : ",") + chapters.get(position).getId();
			}
			PayOrderBuy buy = new PayOrderBuy();
			buy.setComic_chapters_ids(ids);
			call(buy, "购买失败");
			break;
		case R.id.comic_allinfo_toggledownload1:
			ArrayList<MyChapter> myChapters = new ArrayList<MyChapter>();
			for (ComicChapter c : chapters) {
				myChapters.add(new MyChapter(c));
			}
			Bundle b = new Bundle();
			b.putSerializable("comicchapter", myChapters);
			b.putSerializable("comic", comic);
			// 下载服务没有 comicId 时用它
			GlobleData.curComic = comic;
			open(new Intent(this, DownLoadActivity.class).putExtras(b));
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_RECOMMEND, 0, "推荐");
		menu.add(0, MENU_POINT, 1, "评分");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (comic != null && item.getItemId() == MENU_RECOMMEND) {
			ComicRecommendAdd add = new ComicRecommendAdd();
			add.setComic_id(comicId);
			call(add, "推荐失败");
		} else if (comic != null && item.getItemId() == MENU_POINT) {
			ComicPointGet get = new ComicPointGet();
			get.setComic_id(comicId);
			call(get, "获取评分失败");
		}
		return true;
	}

	private boolean isFav() {
		// A null or any value other than 1 counts as not favourite.
		return comic.getIsFav() != null && comic.getIsFav() == 1;
	}

	/** 要登录的方法在未登录时不调用，提示并去登录 */
	private void call(Method method, String failure) {
		// Reads the mustlogin flag from the method class's ApiMethodField annotation. When login
		// is needed and missing, no task starts and loggedInOrLogin has already opened the login
		// screen.
		if (!method.getClass().getAnnotation(ApiMethodField.class).mustlogin() || loggedInOrLogin()) {
			new ApiTask(method, failure).execute();
		}
	}

	/** 已登录; 未登录时提示并去登录 */
	private boolean loggedInOrLogin() {
		if (UserUtil.isLogin(this)) {
			return true;
		}
		Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
		open(new Intent(this, LoginActivity.class));
		return false;
	}

	private void open(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/** 读第 chapter 话（在列表中的位置）的第 page 页；付费章节要先买 */
	private void read(int chapter, int page) {
		ComicChapter c = chapters.get(chapter);
		// A paid chapter opens only when isBuy is 1 or another non-zero value; a null isBuy counts
		// as not bought.
		if (!c.getIsFree() && (c.getIsBuy() == null || c.getIsBuy() == 0)) {
			Toast.makeText(this, "付费章节请先购买后再看。", Toast.LENGTH_SHORT).show();
			return;
		}
		GlobleData.curComic = comic;
		// The reader gets the comic and this same chapters list through globals; the extras carry
		// only the position and page.
		GlobleData.curChapters = chapters;
		open(new Intent(this, ComicReaderActivity.class).putExtra("chapter", chapter).putExtra("page", page));
	}

	private void showComic() {
		((ComicAppliaction) getApplication()).getImageLoader().DisplayImage(comic.getCover(), coverIv, true);
		titleTv.setText(comic.getTitle());
		autherTv.setText("作者：" + (comic.getAuthor() == null ? "" : comic.getAuthor()));
		// The chapter count comes from the chapters list, so showChapters must run before this (as
		// in GetComicTask.onPostExecute).
		totalTv.setText("共" + chapters.size() + "话  " + (comic.getIsOver() != null && comic.getIsOver() == 1 ? "已完结" : "连载中"));
		// Only an explicit FALSE shows as paid; a null isFree shows as free.
		priceTv.setText(Boolean.FALSE.equals(comic.getIsFree()) ? "收费" : "免费");
		descTv.setText(comic.getDesc());
		likeTv.setText(isFav() ? "已收藏" : "收藏");
	}

	private void showChapters(ArrayList<ComicChapter> list) {
		// Clears first, so the argument must not be chapters itself; callers pass a fresh list or
		// a copy.
		chapters.clear();
		chapters.addAll(list);
		chapterAdapter.notifyDataSetChanged();
		buyAdapter.notifyDataSetChanged();
	}

	/**
	 * 漫画和章节: from the server into the local database, then the chapters as the database has
	 * them (their download state in vol: 0 is read from the local files). Offline, the database alone.
	 */
	class GetComicTask extends AsyncTask<Void, Void, ArrayList<ComicChapter>> {
		private Comic loaded;

		@Override
		protected ArrayList<ComicChapter> doInBackground(Void... params) {
			// Runs on a background thread with the user's token, so the server can return user
			// fields such as is_fav and is_buy.
			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_ID");
			fenghui.setToken(UserUtil.getToken(ComicAllInfo.this));
			try {
				ComicGet get = new ComicGet();
				get.setComic_id(comicId);
				get.setFields("id,title,desc,cover,author,is_over,is_free,chapter_count,price,comment_count,update_time,is_fav");
				loaded = ((ComicGetResponse) fenghui.getResp(get)).getComic();
				dbManager.updateComic(loaded);
				ComicChaptersGet chaptersGet = new ComicChaptersGet();
				chaptersGet.setComic_id(comicId);
				// Asks for up to 9999 chapters in one page, so one call brings the whole list.
				chaptersGet.setPage_size(9999);
				chaptersGet.setFields("id,title,vol,page_total,price,is_free,is_buy,comic_id");
				dbManager.updateChapter(((ComicChaptersGetResponse) fenghui.getResp(chaptersGet)).getComicChapters());
			} catch (ApiException e) {
				e.printStackTrace();
				// On an API error the comic comes from the database; it is null if this comic was
				// never stored, and onPostExecute then shows the failure.
				loaded = dbManager.getComicById(comicId);
			}
			// Chapters always come from the database, online or not, so their local download state
			// is included.
			return dbManager.getChapter(comicId);
		}

		@Override
		protected void onPostExecute(ArrayList<ComicChapter> result) {
			comic = loaded;
			if (comic == null) {
				Toast.makeText(ComicAllInfo.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
				return;
			}
			// A null chapter list is shown as empty.
			showChapters(result == null ? new ArrayList<ComicChapter>() : result);
			showComic();
		}
	}

	/**
	 * One call of the detail screen's buttons, with the user's token; its answer is handled in
	 * onPostExecute by its method (the bought comics by the answer: the chapters still to buy, if
	 * any). A refusal shows the failure text (and the server's reason).
	 */
	class ApiTask extends AsyncTask<Void, Void, Response> {
		private Method method;
		private String failure;
		private ApiException error;

		ApiTask(Method method, String failure) {
			this.method = method;
			this.failure = failure;
		}

		@Override
		protected Response doInBackground(Void... params) {
			FengHuiApi fenghui = new FengHuiApi("YOUR_APP_ID");
			fenghui.setToken(UserUtil.getToken(ComicAllInfo.this));
			try {
				Response response = fenghui.getResp(method);
				// bought is non-null only for the answer to ComicsPayGet; for every other method
				// the loop does nothing.
				List<Comic> bought = response instanceof ComicsPayGetResponse ? ((ComicsPayGetResponse) response).getComics() : null;
				// 买过这部漫画的章节才查还没买的
				for (int i = 0; bought != null && i < bought.size(); i++) {
					if (bought.get(i).getId() == comicId) {
						ComicUnpaidChaptersGet unpaid = new ComicUnpaidChaptersGet();
						unpaid.setComic_id(comicId);
						unpaid.setUser_id(UserUtil.getUserId(ComicAllInfo.this));
						unpaid.setFields("id");
						// If this comic is among the bought ones, the answer of the
						// unpaid-chapters call takes the place of the first answer.
						return fenghui.getResp(unpaid);
					}
				}
				return response;
			} catch (ApiException e) {
				// Kept for onPostExecute, which shows its sub-message with the failure text.
				error = e;
				return null;
			}
		}

		@Override
		protected void onPostExecute(Response response) {
			if (response == null) {
				Toast.makeText(ComicAllInfo.this, failure + (error.getSubMsg() == null ? "" : "：" + error.getSubMsg()),
						Toast.LENGTH_SHORT).show();
			} else if (method instanceof ComicShareLinkGet) {
				Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
						((ComicShareLinkGetResponse) response).getText() + "《" + comic.getTitle() + "》");
				startActivity(Intent.createChooser(send, "分享"));
			} else if (method instanceof ComicCuiAdd) {
				Integer status = ((ComicCuiAddResponse) response).getStatus();
				Toast.makeText(ComicAllInfo.this, status != null && status == 1 ? "已催更，作者会收到您的催促" : failure,
						Toast.LENGTH_SHORT).show();
			} else if (method instanceof ComicFavoritesAdd || method instanceof ComicFavoritesRemove) {
				// The favourite state is set from which call succeeded, without reloading the
				// comic.
				comic.setIsFav(method instanceof ComicFavoritesAdd ? 1 : 0);
				likeTv.setText(isFav() ? "已收藏" : "收藏");
				// 网络书架刷新
				sendBroadcast(new Intent("changeNetBookAction"));
				Toast.makeText(ComicAllInfo.this, isFav() ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
			} else if (method instanceof ComicRecommendAdd) {
				Toast.makeText(ComicAllInfo.this, "推荐成功", Toast.LENGTH_SHORT).show();
			} else if (method instanceof ComicPointGet) {
				showPointDialog((ComicPointGetResponse) response);
			} else if (method instanceof ComicPointAdd) {
				Toast.makeText(ComicAllInfo.this, "评分成功", Toast.LENGTH_SHORT).show();
			} else if (response instanceof ComicUnpaidChaptersGetResponse) {
				showBuy(((ComicUnpaidChaptersGetResponse) response).getComicChapters());
			} else if (response instanceof ComicsPayGetResponse) {
				showBuy(null);
			} else if (method instanceof PayOrderBuy) {
				for (Integer position : buyOrders) {
					// buyOrders holds list positions, so the bought chapters are marked by
					// position before the list is saved.
					chapters.get(position).setIsBuy(1);
				}
				dbManager.updateChapter(chapters);
				buyOrders.clear();
				// A copy is passed because showChapters clears chapters before adding the list
				// back.
				showChapters(new ArrayList<ComicChapter>(chapters));
				Toast.makeText(ComicAllInfo.this, "购买成功", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 购买: the chapters grid shows the paid chapters still to buy: those in unpaid; when the comic
	 * was never bought from, those the server did not mark bought (a chapter taken with a VIP).
	 */
	private void showBuy(List<ComicChapter> unpaid) {
		List<Integer> unpaidIds = new ArrayList<Integer>();
		for (int i = 0; unpaid != null && i < unpaid.size(); i++) {
			unpaidIds.add(unpaid.get(i).getId());
		}
		for (ComicChapter c : chapters) {
			// Only paid chapters change, and only when an unpaid list came back. E.g. unpaid ids
			// [12] with paid chapters 11 and 12 sets 11 bought (1) and 12 not bought (0).
			if (!c.getIsFree() && unpaid != null) {
				c.setIsBuy(unpaidIds.contains(c.getId()) ? 0 : 1);
			}
		}
		// Earlier choices are dropped each time the buy panel opens.
		buyOrders.clear();
		// Swapping the grid's adapter is what puts the grid in buy mode; the buy button swaps
		// chapterAdapter back.
		chapterGrid.setAdapter(buyAdapter);
		buyLayout.setVisibility(View.VISIBLE);
	}

	/** 评分: the score so far, and a score of 1 to 10 to give */
	private void showPointDialog(ComicPointGetResponse response) {
		// With no score or no point, the title reads "暂无评分"; otherwise it shows the point and the
		// count of people.
		String score = response.getScore() == null || response.getScore().getPoint() == null ? "暂无评分"
				: "评分" + response.getScore().getPoint() + "（" + response.getScore().getCount() + "人）";
		final String[] points = { "10", "8", "6", "4", "2" };
		new AlertDialog.Builder(this).setTitle(score).setItems(points, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ComicPointAdd add = new ComicPointAdd();
				add.setComic_id(comicId);
				// which is the index of the chosen item; index 1 gives "8", so 8 is sent.
				add.setPoint(Integer.valueOf(points[which]));
				call(add, "评分失败");
			}
		}).show();
	}

	/** a chapter chosen for download */
	public static class MyChapter extends ComicChapter {
		private static final long serialVersionUID = 1L;

		/**
		 * Copies eight fields of the chapter; these copies are what go into the download screen's
		 * bundle under "comicchapter".
		 */
		public MyChapter(ComicChapter c) {
			setId(c.getId());
			setTitle(c.getTitle());
			setVol(c.getVol());
			setIsFree(c.getIsFree());
			setIsBuy(c.getIsBuy());
			setPrice(c.getPrice());
			setPageTotal(c.getPageTotal());
			setComicId(c.getComicId());
		}
	}

	/** told when a chapter's download is complete */
	public interface DownLoadInterface2 {
		/**
		 * chapterId is the id of the chapter whose download has just completed.
		 */
		void downLoadComplete(int chapterId);
	}
}
