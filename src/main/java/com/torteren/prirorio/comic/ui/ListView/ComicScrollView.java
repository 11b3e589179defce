/*
 * Shows a comic as a horizontal pager built from three recycled full-screen items: items[1] is on
 * screen, while items[0] and items[2] hold the previous and next page, which may come from a
 * neighbouring chapter or be a "nothing more" placeholder. setData stores the start position and
 * loads that chapter's image list through FirstLoadChapterDetail or GetComicDetails, and once the
 * list is cached beginLoadImage fills all three items. Each item is handed a PageInterface whose
 * pageUpDown turns a fling velocity into pageLeft or pageRight, which slide all three items by one
 * screen width. When an item leaves the screen, checkItemShouldChangePos moves it to the far side,
 * loads the following page into it and rotates items and whichImages together. Image lists are
 * cached per chapter in comicDetails, and position changes, reaching either end and load failures
 * are reported to the OnPageChanged listener.
 */
package com.torteren.prirorio.comic.ui.ListView;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import java.util.ArrayList;
import java.util.List;

public class ComicScrollView extends LinearLayout {
	/**
	 * Chapter list indexed by chapter number; it is the same list as GlobleData.curChapters, which
	 * DisplayImage and FirstLoadChapterDetail read directly.
	 */
	private ArrayList<ComicChapter> chapter;
	private ImageLoader imageLoader;
	/**
	 * Start position passed to setData; pages are 0-based here and only shown 1-based to the
	 * listener and in the item text.
	 */
	private int curChapterNumber, curPage;
	/**
	 * Minimum horizontal fling speeds checked by pageUpDown; minVelxBig replaces minVelx when the
	 * caller flags the fling as big.
	 */
	private int minVelx = 1000;
	private int minVelxBig = 2000;
	private int width;
	/**
	 * Image lists keyed by chapter index; a null entry means the list has not been fetched yet,
	 * and setData replaces the whole map.
	 */
	private SparseArray<List<ComicDetail>> comicDetails;
	private boolean hasInit = false;
	/**
	 * The three recycled pages, kept in screen order: left, visible, right.
	 */
	private ScaleFrameLayout[] items;
	/**
	 * Which chapter and page each slot of items holds, always rotated together with items. Chapter
	 * -1 marks the "nothing before" placeholder and chapter.size() the "nothing after" one; -2 and
	 * chapter.size()+1 mark the slot beyond a placeholder and block further paging that way.
	 */
	private WhichImage[] whichImages = { new WhichImage(), new WhichImage(),new WhichImage() };
	private GestureDetector gestureDetector;
	private OnGestureListener onGestureListener;
	private PageInterface pageInterface;
	private OnPageChanged onPageChanged;
	/**
	 * Decides whether the first loaded list fills all three items with beginLoadImage or only
	 * refreshes matching slots.
	 */
	boolean isFirstLoad = true;
	private DBManager dbManager;
	/**
	 * One flag per slide animator; a false entry means that item is still moving, so canTouch
	 * refuses a new page turn.
	 */
	private boolean[] canTouchNow = { true, true, true };
	/**
	 * When set, onTouchEvent swallows every event without passing it to the gesture detector.
	 */
	private boolean isLocked = false;

	public ComicScrollView(Context context) {
		super(context);
		init(context);
	}

	public ComicScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ComicScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Must run before any paging, because chapter, comicDetails and the listener are only set
	 * here; the cache is reset on each call.
	 */
	public void setData(int curChapterNumber, int curPage,
			OnPageChanged onPageChanged, DBManager dbManager2) {
		this.curChapterNumber = curChapterNumber;
		this.onPageChanged = onPageChanged;
		this.curPage = curPage;
		this.dbManager = dbManager2;
		this.chapter = GlobleData.curChapters;
		this.comicDetails = new SparseArray<List<ComicDetail>>();
		FirstLoadChapterDetail();
	}

	/**
	 * A list already cached for the current chapter is shown at once. Otherwise cached comics (vol
	 * 0) try the DBManager synchronously first, and everything else goes to GetComicDetails, keyed
	 * by the chapter index passed as a string.
	 */
	public void FirstLoadChapterDetail() {
		if (comicDetails == null||comicDetails.get(curChapterNumber) == null) {
			ComicChapter comicChapter = GlobleData.curChapters
					.get(curChapterNumber);
			Integer vol = comicChapter.getVol();
			// Per the existing note, vol 0 marks a locally cached comic, whose page list may be
			// stored in the database.
			if (vol != null && vol == 0) {
				// 这个是缓存漫画middle
				List<ComicDetail> chapterDetails = dbManager
						.getChapterDetails(comicChapter.getId());
				if (chapterDetails != null && chapterDetails.size() > 0) {
					comicDetails.put(curChapterNumber, chapterDetails);
					if (isFirstLoad) {
						beginLoadImage();
						isFirstLoad = false;
					} else {
						loadCompleteUpdateImageView(curChapterNumber);
					}
				} else {
					new GetComicDetails().execute("" + curChapterNumber);
				}

			} else {
				new GetComicDetails().execute("" + curChapterNumber);
			}
		} else {
			beginLoadImage();
		}
	}

	/**
	 * Fills the three slots around curChapterNumber/curPage and records their positions in
	 * whichImages. It does nothing once recycleSelf has cleared items, so a late async result is
	 * ignored.
	 */
	public void beginLoadImage() {
		if (items != null && items[1] != null) {
			ViewHolder viewHolder = (ViewHolder) items[1].getTag();
			ProgressBar progressBar = (ProgressBar) viewHolder.imageView
					.getTag();
			ConnectivityManager conMan = (ConnectivityManager) getContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conMan.getActiveNetworkInfo();
			// The spinner is only made visible while a network connection is up; offline, it stays
			// hidden.
			if (info != null && info.isAvailable() && info.isConnected()) {
				progressBar.setVisibility(View.VISIBLE);
			} else
				progressBar.setVisibility(View.GONE);
			DisplayImage(curChapterNumber, curPage, viewHolder.imageView);
			whichImages[1].chapter = curChapterNumber;
			whichImages[1].page = curPage;
			// Example: curPage 3 puts page 2 of the same chapter in the left slot; curPage 0 falls
			// back to the last page of the previous chapter.
			if (curPage >= 1) {
				ViewHolder viewHolder2 = (ViewHolder) items[0].getTag();
				ProgressBar progressBar2 = (ProgressBar) viewHolder2.imageView
						.getTag();
				if (info != null && info.isAvailable() && info.isConnected()) {
					progressBar2.setVisibility(View.VISIBLE);
				} else
					progressBar2.setVisibility(View.GONE);
				DisplayImage(curChapterNumber, curPage - 1,
						viewHolder2.imageView);
				whichImages[0].chapter = curChapterNumber;
				whichImages[0].page = curPage - 1;
			} else {
				//本章前面没有了
				if (curChapterNumber >= 1) {
					//上一章节存在
					whichImages[0].chapter = curChapterNumber - 1;
					// Uses the previous chapter's page total; e.g. 12 pages gives page 11. If its
					// image list is missing it is fetched, and loadCompleteUpdateImageView draws
					// it later by matching this chapter number.
					whichImages[0].page = chapter.get(curChapterNumber - 1)
							.getPageTotal() - 1;
					if (comicDetails.get(curChapterNumber-1) == null) {
						new GetComicDetails().execute(""
								+ (curChapterNumber - 1));
					} else {
						ViewHolder viewHolder2 = (ViewHolder) items[0]
								.getTag();
						DisplayImage(whichImages[0].chapter,
								whichImages[0].page, viewHolder2.imageView);
					}
				} else if (curChapterNumber == 0) {
					//第一章
					ViewHolder viewHolder2 = (ViewHolder) items[0].getTag();
					viewHolder2.textView.setText("前面没有了，往后滑动吧！");
					ProgressBar progressBar2 = (ProgressBar) viewHolder2.imageView
							.getTag();
					progressBar2.setVisibility(View.GONE);
					// Marks the left slot as the start placeholder; pageRight and the recycling
					// code test for this value.
					whichImages[0].chapter = -1;

				}
			}

			// Example: with 10 pages, curPage 8 gives 9 > 8, so page 9 goes right; curPage 9 moves
			// on to page 0 of the next chapter, or to the end placeholder if this is the last
			// chapter.
			if (chapter.get(curChapterNumber).getPageTotal() - 1 > curPage) {
				//下一页存在
				ViewHolder viewHolder3 = (ViewHolder) items[2].getTag();
				ProgressBar progressBar3 = (ProgressBar) viewHolder3.imageView
						.getTag();
				if (info != null && info.isAvailable() && info.isConnected()) {
					progressBar3.setVisibility(View.VISIBLE);
				} else
					progressBar3.setVisibility(View.GONE);
				DisplayImage(curChapterNumber, curPage + 1,
						viewHolder3.imageView);
				whichImages[2].chapter = curChapterNumber;
				whichImages[2].page = curPage + 1;
			} else {
				// 当前章节读完了。
				if (curChapterNumber < chapter.size() - 1) {
					// 还有下一章
					whichImages[2].chapter = curChapterNumber + 1;
					whichImages[2].page = 0;
					// 检查下一章的图片连接
					if (comicDetails.get(curChapterNumber + 1) == null) {
						// 没有图片获取信息
						new GetComicDetails().execute(""
								+ (curChapterNumber + 1));
					} else {
						ViewHolder viewHolder3 = (ViewHolder) items[2].getTag();
						DisplayImage(whichImages[2].chapter,
								whichImages[2].page, viewHolder3.imageView);
					}
				} else if (curChapterNumber == chapter.size() - 1) {
					//当前章节是最后一章
					ViewHolder viewHolder3 = (ViewHolder) items[2].getTag();
					viewHolder3.textView.setText("后面没有了，往前滑动吧！");
					ProgressBar progressBar3 = (ProgressBar) viewHolder3.imageView
							.getTag();
					progressBar3.setVisibility(View.GONE);
					// chapter.size() is one past the last valid index and marks the end
					// placeholder.
					whichImages[2].chapter = chapter.size();
				}
			}
			// Reports the visible slot with a 1-based page number, then signals that the first
			// fill is done.
			onPageChanged.pageChanged(chapter.get(
					whichImages[1].chapter).getTitle(),
					chapter.get(whichImages[1].chapter).getPageTotal(),
					whichImages[1].page + 1);
			onPageChanged.LoadFirstComplete();
		}
	}

	/**
	 * Turns forward by sliding all three items one width to the left; the item that leaves on the
	 * left is recycled in checkItemShouldChangePos.
	 */
	public void pageLeft() {
		// Blocked once the right slot is chapter.size()+1, which happens after the end placeholder
		// has become the visible page.
		if (whichImages[2].chapter <= chapter.size() ) {
			//最后一章的最后一页，没有下一页。
			if (whichImages[2].chapter <= chapter.size()-1) {
				//图片地址在列表内
				ComicChapter comicchapter = chapter.get(whichImages[2].chapter);
				// A chapter may be entered only if it is free or getIsBuy is non-null and
				// non-zero; otherwise a toast is shown and nothing moves.
				if (comicchapter.getIsFree()
						|| (comicchapter.getIsBuy() != null && comicchapter
								.getIsBuy() != 0)) {
					
				} else {
					Toast.makeText(getContext(), "付费章节请先购买后再看。", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			for (int i = 0; i < items.length; i++) {
				final int index = i;
				// the page itself: items is rotated when the first slide ends, before the others end
				final ScaleFrameLayout item = items[i];
				int beginx = (int) items[i].getX();
				int endx = beginx - width;
				ValueAnimator valueAnimator = ValueAnimator.ofInt(beginx, endx);
				// A 100 ms slide; during it canTouchNow keeps canTouch false, so further flings
				// are rejected.
				valueAnimator.setDuration(100);
				valueAnimator.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						canTouchNow[index] = false;
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
						canTouchNow[index] = false;
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// Each animator calls the check on its own end, but the check tests
						// positions rather than the index, so only the item that actually went off
						// screen triggers a recycle.
						canTouchNow[index] = true;
						checkItemShouldChangePos(index);
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						canTouchNow[index] = true;
						checkItemShouldChangePos(index);
					}
				});
				valueAnimator
						.addUpdateListener(new AnimatorUpdateListener() {
							public void onAnimationUpdate(ValueAnimator animation) {
								int value = (int) animation.getAnimatedValue();
								item.setX(value);
							}
						});
				valueAnimator.start();
			}
		}
	}

	/**
	 * Turns back by sliding all three items one width to the right; mirrors pageLeft, with the
	 * recycle happening on the left side.
	 */
	public void pageRight() {
		// Blocked once the left slot is -2, which happens after the start placeholder has become
		// the visible page.
		if (whichImages[0].chapter > -2) {
			if (whichImages[0].chapter >= 0) {
				ComicChapter comicchapter = chapter.get(whichImages[0].chapter);
				if (comicchapter.getIsFree()
						|| (comicchapter.getIsBuy() != null && comicchapter
								.getIsBuy() != 0)) {
					
				} else {
					Toast.makeText(getContext(), "付费章节请先购买后再看。",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
			for (int i = 0; i < items.length; i++) {
				final int index = i;
				// the page itself: items is rotated when the first slide ends, before the others end
				final ScaleFrameLayout item = items[i];
				int beginx = (int) items[i].getX();
				int endx = beginx + width;
				ValueAnimator valueAnimator = ValueAnimator.ofInt(beginx, endx);
				valueAnimator.setDuration(100);
				valueAnimator.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						canTouchNow[index] = false;
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
						canTouchNow[index] = false;
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						checkItemShouldChangePos(index);
						canTouchNow[index] = true;
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						checkItemShouldChangePos(index);
						canTouchNow[index] = true;
					}
				});
				valueAnimator
						.addUpdateListener(new AnimatorUpdateListener() {
							public void onAnimationUpdate(ValueAnimator animation) {
								int value = (int) animation.getAnimatedValue();
								item.setX(value);
							}
						});
				valueAnimator.start();
			}
		}
	}
	/**
	 * 检查加载缓存。
	 * 
	 * @param index
	 *            可能会改变的缓冲页的坐标。
	 */
	private void checkItemShouldChangePos(int index) {
		// Example with width 720: slots sit at x -720, 0 and 720. After pageLeft they are at
		// -1440, -720 and 0, so items[0] meets -1440 <= -1440 and is moved to 720 as the new right
		// slot.
		if (items[0].getX() <= -width * 2) {
			// 第一个请求右移到第一个

			// 恢复初始状态
			items[0].setX(width * 1);
			// The page that just left the screen may still be zoomed; it is reset to normal scale
			// and parked at the left slot.
			if (items[1].getScaleX() > 1) {
				items[1].setScaleX(1);
				items[1].setScaleY(1);
				items[1].setX(-width);
				items[1].setY(0);
			}
			// The recycled item's image is cleared first so the old page does not show while the
			// new one loads.
			ViewHolder viewHolder3 = (ViewHolder) items[0].getTag();
			viewHolder3.imageView.setImageDrawable(null);
			ProgressBar progressBar3 = (ProgressBar) viewHolder3.imageView
					.getTag();
			ConnectivityManager conMan = (ConnectivityManager) getContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conMan.getActiveNetworkInfo();
			if (info != null && info.isAvailable() && info.isConnected()) {
				progressBar3.setVisibility(View.VISIBLE);
			} else
				progressBar3.setVisibility(View.GONE);
			TextView textView = viewHolder3.textView;
			// The end placeholder is becoming visible: the recycled slot gets chapter.size()+1,
			// which stops pageLeft, and the listener is told the book is over.
			if (whichImages[2].chapter == chapter.size()) {
				whichImages[0].chapter = chapter.size() + 1;
				onPageChanged.pageOver();
			} else {
				//没有到最后一章
				if (whichImages[2].page < chapter.get(whichImages[2].chapter).getPageTotal() - 1) {
					// Next page in the same chapter, e.g. page 7 of 10 gives page 8 and the text
					// "9". The image is skipped while that chapter's list is not cached, leaving
					// the cleared image.
					if(comicDetails.get(whichImages[2].chapter)!=null){
						DisplayImage(whichImages[2].chapter, whichImages[2].page + 1, viewHolder3.imageView);
					}
					whichImages[0].chapter = whichImages[2].chapter;
					whichImages[0].page = whichImages[2].page + 1;
					textView.setText("" + (whichImages[0].page + 1));
				} else {
					// 这一章节到了最后一页面的话
					if (whichImages[2].chapter < chapter.size()-1) {
						// Past the last page, the slot takes page 0 of the next chapter, fetching
						// that chapter's list first if needed.
						if (comicDetails.get(whichImages[2].chapter+1) == null) {
							new GetComicDetails().execute(""+ (whichImages[2].chapter+1));
						}else{
							DisplayImage(whichImages[2].chapter + 1, 0,viewHolder3.imageView);
						}
						whichImages[0].chapter = whichImages[2].chapter + 1;
						whichImages[0].page = 0;
						textView.setText("" + (whichImages[0].page + 1));
					} else if (whichImages[2].chapter == chapter.size()-1) {
						/**
						 * 这一章是最后一章
						 */
						whichImages[0].chapter = whichImages[2].chapter+1;
						// No chapter follows, so this slot becomes the end placeholder. The text
						// containing "后面" is what canRight checks once this slot reaches the
						// middle.
						progressBar3.setVisibility(View.GONE);
						textView.setText("后面没有了，往前滑动吧！");
						
					}

				}
				// whichImages[2] is reported because it becomes the visible slot after the
				// rotation below.
				onPageChanged.pageChanged(chapter.get(
						whichImages[2].chapter).getTitle(),
						chapter.get(whichImages[2].chapter).getPageTotal(),
						whichImages[2].page + 1);
			}

			// Rotates left so that index 1 again names the on-screen item; whichImages is rotated
			// the same way to stay aligned.
			ScaleFrameLayout sfl = items[0];
			items[0] = items[1];
			items[1] = items[2];
			items[2] = sfl;

			WhichImage whichImage = whichImages[0];
			whichImages[0] = whichImages[1];
			whichImages[1] = whichImages[2];
			whichImages[2] = whichImage;
		} else if (items[2].getX() >= 2 * width) {
			// Mirror case after pageRight: the item pushed to 2*width is moved to -width and
			// becomes the new left slot.
			items[2].setX(-width * 1);
			if (items[1].getScaleX() > 1) {
				items[1].setScaleX(1);
				items[1].setScaleY(1);
				items[1].setX(width);
				items[1].setY(0);
			}
			ViewHolder viewHolder3 = (ViewHolder) items[2].getTag();
			viewHolder3.imageView.setImageDrawable(null);
			ProgressBar progressBar3 = (ProgressBar) viewHolder3.imageView
					.getTag();
			ConnectivityManager conMan = (ConnectivityManager) getContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conMan.getActiveNetworkInfo();
			if (info != null && info.isAvailable() && info.isConnected()) {
				progressBar3.setVisibility(View.VISIBLE);
			} else
				progressBar3.setVisibility(View.GONE);
			TextView textView = viewHolder3.textView;
			// The start placeholder is becoming visible, so the recycled slot gets -2, which stops
			// pageRight, and pageOver is sent.
			if (whichImages[0].chapter == -1) {
				whichImages[2].chapter = -2;
				onPageChanged.pageOver();
			} else {
				// Previous page in the same chapter, e.g. page 5 gives page 4 and the text "5".
				if (whichImages[0].page >= 1) {
					if(comicDetails.get(whichImages[0].chapter) != null){
						DisplayImage(whichImages[0].chapter,
							whichImages[0].page - 1, viewHolder3.imageView);
					}
					whichImages[2].chapter = whichImages[0].chapter;
					whichImages[2].page = whichImages[0].page - 1;
					textView.setText("" + (whichImages[2].page + 1));
				} else {
					// From page 0 the slot takes the previous chapter's last page, computed as
					// pageTotal - 1.
					if (whichImages[0].chapter >= 1) {
						// 切换到上一章的最后一页
						whichImages[2].chapter = whichImages[0].chapter - 1;
						whichImages[2].page = chapter.get(
								whichImages[0].chapter - 1).getPageTotal() - 1;
						textView.setText("" + (whichImages[2].page + 1));
						if (comicDetails.get(whichImages[0].chapter - 1) == null) {
							new GetComicDetails().execute(""+ (whichImages[0].chapter-1));
						} else {
							DisplayImage(whichImages[2].chapter,
									whichImages[2].page, viewHolder3.imageView);
						}
					} else if (whichImages[0].chapter == 0) {
						// Before chapter 0 there is nothing, so this slot becomes the start
						// placeholder, whose "前面" text canLeft checks.
						whichImages[2].chapter = -1;
						progressBar3.setVisibility(View.GONE);
						textView.setText("前面没有了，往后滑动吧！");
						
					}
				}

				// whichImages[0] is reported because it becomes the visible slot after the
				// rotation below.
				onPageChanged.pageChanged(chapter.get(
						whichImages[0].chapter).getTitle(),
						chapter.get(whichImages[0].chapter).getPageTotal(),
						whichImages[0].page + 1);
			}

			// Rotates right, keeping index 1 on the on-screen item and whichImages aligned with
			// items.
			ScaleFrameLayout sfl = items[2];
			items[2] = items[1];
			items[1] = items[0];
			items[0] = sfl;

			WhichImage whichImage = whichImages[2];
			whichImages[2] = whichImages[1];
			whichImages[1] = whichImages[0];
			whichImages[0] = whichImage;
		}
	}

	/**
	 * Inflates the three pages, gives each a screen-sized frame, and wires the gesture detector
	 * and the PageInterface shared by all items.
	 */
	public void init(Context context) {
		if (!hasInit) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			items = new ScaleFrameLayout[] {
					(ScaleFrameLayout) layoutInflater.inflate(
							R.layout.comic_scrollview_item_layout, null),
					(ScaleFrameLayout) layoutInflater.inflate(
							R.layout.comic_scrollview_item_layout, null),
					(ScaleFrameLayout) layoutInflater.inflate(
							R.layout.comic_scrollview_item_layout, null) };
			for (int i = 0; i < items.length; i++) {
				addView(items[i]);
				// The layout params exist only after addView, so addView has to come first.
				LinearLayout.LayoutParams layoutParams = (LayoutParams) items[i]
						.getLayoutParams();
				layoutParams.width = GlobleData.screenWidth;
				// The item height is the screen height less 90 pixels.
				layoutParams.height = GlobleData.screenHeight-90;
				items[i].setLayoutParams(layoutParams);
				items[i].setmWidth(layoutParams.width);
				items[i].setmHeight(layoutParams.height);
				ImageView imageView = (ImageView) items[i]
						.findViewById(R.id.comic_scrollview_imageview);
				TextView textView = (TextView) items[i]
						.findViewById(R.id.comic_scrollview_textview);
				ProgressBar progressBar = (ProgressBar) items[i]
						.findViewById(R.id.comic_scrollview_progressbar);
				ConnectivityManager conMan = (ConnectivityManager) getContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = conMan.getActiveNetworkInfo();
				if (info != null && info.isAvailable() && info.isConnected()) {
					progressBar.setVisibility(View.VISIBLE);
				} else
					progressBar.setVisibility(View.GONE);
				// The spinner is kept as the ImageView's tag and the ViewHolder as the item's tag;
				// the paging code reaches both through these tags.
				imageView.setTag(progressBar);
				ViewHolder viewHolder = new ViewHolder(imageView, textView);
				items[i].setTag(viewHolder);
			}
			// width is the distance each slide moves and the basis of all slot positions.
			width = GlobleData.screenWidth;
			// 三个item整体左移一屏宽，使中间一项处于可见位置
			for (int i = 0; i < items.length; i++) {
				items[i].setX(items[i].getX() - width);
			}
			ComicAppliaction app = (ComicAppliaction) getContext()
					.getApplicationContext();
			imageLoader = app.getImageLoader();
			// Taps, scrolls and flings are not turned into page turns here; page turns come from
			// the items through PageInterface.
			onGestureListener = new OnGestureListener() {
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					// 点击事件，不加载任何位置
					return false;
				}

				@Override
				public void onShowPress(MotionEvent e) {
				}

				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2,
						float distanceX, float distanceY) {
					canTouch();
					return false;
				}

				@Override
				public void onLongPress(MotionEvent e) {
				}

				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2,
						float velocityX, float velocityY) {
					return false;
				}

				@Override
				public boolean onDown(MotionEvent e) {
					// Returning true on down makes the view keep receiving the rest of the
					// gesture.
					return true;
				}
			};
			gestureDetector = new GestureDetector(getContext(),
					onGestureListener);
			// Shared by all three items. A true result means a page turn has started.
			pageInterface = new PageInterface() {
				@Override
				public boolean pageUpDown(float velocityX, boolean isBig) {
					if (canTouch()) {
						// 是否是超快的速度
						int vel = 0;
						// Example: velocityX -1500 turns forward when isBig is false (-1500 <=
						// -1000) but not when it is true (-1500 > -2000).
						if (isBig) {
							vel = minVelxBig;
						} else
							vel = minVelx;
						// 往前
						if (velocityX <= -vel && canRight()) {
							pageLeft();
							return true;
						}
						// 往后
						else if (velocityX >= vel && canLeft()) {
							pageRight();
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}
				}
			};
			// Each item gets the same instance, so any of them can trigger a turn of all three.
			for (int i = 0; i < items.length; i++) {
				items[i].setPageInterface(pageInterface);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns the detector's result, so down events are consumed via onDown.
		if (!isLocked)
			return gestureDetector.onTouchEvent(event);
		else {
			return true;
		}
	}

	/**
	 * True only when no slide animation is running on any of the three items.
	 */
	private boolean canTouch() {
		boolean result = true;
		for (int i = 0; i < canTouchNow.length; i++) {
			if (canTouchNow[i] == false) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Gates pageRight: false when the visible item shows the start placeholder text containing
	 * "前面".
	 */
	public boolean canLeft() {
		boolean result = false;
		if (items[1].getTag() != null) {
			ViewHolder viewHolder = (ViewHolder) items[1].getTag();
			if (!viewHolder.textView.getText().toString().trim().contains("前面")) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Gates pageLeft: false when the visible item shows the end placeholder text containing "后面".
	 */
	public boolean canRight() {
		boolean result = false;
		if (items[1].getTag() != null) {
			ViewHolder viewHolder = (ViewHolder) items[1].getTag();
			if (!viewHolder.textView.getText().toString().trim().contains("后面")) {
				result = true;
			}
		}
		return result;
	}

	// 接口类
	public interface PageInterface {
		/**
		 * Receives a horizontal velocity; negative values turn forward and positive values turn
		 * back.
		 */
		public boolean pageUpDown(float velocity, boolean isBig);
	}

	/**
	 * Callbacks through which the reader screen learns about position changes, end of book and
	 * load failures.
	 */
	public interface OnPageChanged {
		/**
		 * 执行时间，在各个动画执行完毕，监听被调用前
		 * 
		 * @param chapterString
		 * @param totalPageNumber
		 * @param pageNumber
		 */
		public void pageChanged(String chapterString, int totalPageNumber, int pageNumber);

		/**
		 * Called by GetComicDetails only when no image list was found and no network is connected.
		 */
		public void loadFail();

		/**
		 * Called when a placeholder slot becomes the visible page.
		 */
		public void pageOver();

		/**
		 * Called at the end of beginLoadImage, after the first pageChanged.
		 */
		public void LoadFirstComplete();
	}

	// 封装类
	private class ViewHolder {
		/**
		 * Reached through each item's tag; the ImageView carries that item's spinner as its own
		 * tag.
		 */
		public ImageView imageView;
		public TextView textView;

		public ViewHolder(ImageView imageView, TextView textView) {
			super();
			this.imageView = imageView;
			this.textView = textView;
		}
	}

	/**
	 * 设置所有item的锁定状态
	 * 
	 * @param lock
	 */
	public void setLock(boolean lock) {
		// Passes the lock down to every item; the view's own touch lock is set separately with
		// setLocked.
		for (int i = 0; i < items.length; i++) {
			items[i].setLock(lock);
		}
	}

	/**
	 * One slot's position: chapter index, which may be a sentinel (see whichImages), and 0-based
	 * page.
	 */
	private class WhichImage {
		public int chapter;
		public int page;
	}

	/**
	 * 切换新章节，更新imageview
	 */
	private void loadCompleteUpdateImageView(int num) {
		// Called when a chapter's list arrives after the first fill; it redraws every slot whose
		// chapter matches, wherever rotation has moved that slot meanwhile.
		if (items == null) {
			return;
		}
		for (int i = 0; i < 3; i++) {
			if (whichImages[i] != null) {
				if (whichImages[i].chapter == num && items[i]!=null) {
					ViewHolder viewHolder = (ViewHolder) items[i].getTag();
					DisplayImage(num, whichImages[i].page,
							viewHolder.imageView);
				}
			}
		}
	}

	/**
	 * This flag affects only this view's onTouchEvent, not the items.
	 */
	public boolean isLocked() {
		return isLocked;
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	/**
	 * Chapter index of the visible slot; it is -1 or chapter.size() while a placeholder is shown.
	 */
	public int getCurChapter() {
		return whichImages[1].chapter;
	}

	public int getCurPage() {
		return whichImages[1].page;
	}

	/**
	 * Only valid while a real page is visible, since a placeholder index lies outside the list.
	 */
	public int getCurChapterId() {
		int id = chapter.get(whichImages[1].chapter).getId();
		return id;
	}

	public String getCurChapterTitle() {
		String title = chapter.get(whichImages[1].chapter).getTitle();
		return title;
	}

	/**
	 * 
	 *@return 得到每一章节的详情。
	 */
	public SparseArray<List<ComicDetail>> getComicDetails() {
		// Returns the live cache map itself, so changes made through it affect paging here.
		return comicDetails;
	}

	/**
	 * 
	 *@return 返回当前显示的imageView
	 */
	public ImageView getCurImageView() {
		// The visible item's image view.
		ViewHolder viewHolder = (ViewHolder) items[1].getTag();
		return viewHolder.imageView;
	}

	/**
	 * 根据章节和图片编号，进行加载。
	 * 
	 * @param number
	 * @param page
	 * @param imageView
	 */
	private void DisplayImage(int number, int page, ImageView imageView) {
		// Both the chapter and its list in comicDetails must exist; callers check the cache before
		// calling.
		ComicChapter comicChapter = GlobleData.curChapters.get(number);
		Integer vol = comicChapter.getVol();
		String imgAddr = "";
		if (vol != null && vol == 0) {
			// 这个是缓存漫画middle
			String imageUrl = comicDetails.get(number).get(page).getImg();
			// For cached comics, a remote URL is mapped to a local file named after the URL's
			// hashCode, under cache path + comic id + "/" + chapter id + "/"; any other value is
			// used as a path as it stands.
			if (imageUrl.startsWith("http")) {
				imgAddr = FileUtil.getAppCachePath() + GlobleData.curComic.getId()
						+ "/" + comicChapter.getId() + "/"
						+ String.valueOf(imageUrl.hashCode());
			} else {
				imgAddr = imageUrl;
			}
		} else {
			imgAddr = comicDetails.get(number).get(page).getImg();
		}
		imageLoader.DisplayImage(imgAddr, imageView);
	}

	/**
	 * Loads one chapter's image list off the UI thread; the single parameter is the chapter index
	 * as a decimal string.
	 */
	class GetComicDetails extends AsyncTask<String, Void, List<ComicDetail>> {
		/**
		 * Set in doInBackground and read in onPostExecute, so the result is filed under the right
		 * chapter.
		 */
		private int number;
		@Override
		protected List<ComicDetail> doInBackground(String... params) {
			number = Integer.parseInt(params[0]);
			ComicChapter curChapter = chapter.get(number);
			// Sources are tried in order: the list held by the chapter object, then the database,
			// then the network API.
			List<ComicDetail> comicDetails_ = curChapter.getComicDetails();
			if (comicDetails_ != null && comicDetails_.size() > 0) {
				return comicDetails_;
			}
			comicDetails_ = dbManager.getChapterDetails(chapter.get(number)
					.getId());
			if (comicDetails_ != null && comicDetails_.size() > 0) {
				return comicDetails_;
			} else {
				//判断网络情况
				ConnectivityManager conMan = (ConnectivityManager)
						getContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = conMan.getActiveNetworkInfo();
				// The API is only called while a network is connected; offline, null is returned.
				if (info != null && info.isAvailable() && info.isConnected())
				{
					FengHuiApi fenghui = new FengHuiApi("YOUR_APP_ID");
					fenghui.setToken(UserUtil.getToken(getContext()));
					ComicDetailsGet comicDetailsGet = new ComicDetailsGet();
					comicDetailsGet.setComic_chapter_ids(""+chapter.get(number).getId());
					comicDetailsGet.setPage_no(1);
					// A page size of 9999 requests the chapter's whole list in a single page.
					comicDetailsGet.setPage_size(9999);
					try {
						ComicDetailsGetResponse comicDetailsGetResponse =
								(ComicDetailsGetResponse) fenghui
								.getResp(comicDetailsGet);
						if (comicDetailsGetResponse != null) {
							if (comicDetailsGetResponse.getComicDetails() != null) {
								return comicDetailsGetResponse
										.getComicDetails();
							}
						}
					} catch (ApiException e) {
						// An API error is printed and the method falls through to return null.
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<ComicDetail> result) {
			if (result != null && result.size() > 0) {
				// Runs on the UI thread, so the cache is only written from there.
				comicDetails.put(number, result);
				// 切换显示内容的方法
				if (isFirstLoad) {
					// isFirstLoad is cleared after beginLoadImage returns, so tasks started inside
					// it finish later and take the loadCompleteUpdateImageView path.
					beginLoadImage();
					isFirstLoad= false;
				}
				else
				    loadCompleteUpdateImageView(number);
			} else {
				// 没有图片列表且无网络时通知加载失败
			     ConnectivityManager conMan = (ConnectivityManager)
			     getContext()
			     .getSystemService(Context.CONNECTIVITY_SERVICE);
			     NetworkInfo info = conMan.getActiveNetworkInfo();
			     if (info != null && info.isAvailable() && info.isConnected())
			     {
			     } else {
			    	 // An empty result is only reported as a failure when no network is available;
			    	 // with a network the failure is silent.
			    	 onPageChanged.loadFail();
			     }
			}
			super.onPostExecute(result);
		}
	}
	/**
	 * Detaches every page and clears items; afterwards beginLoadImage and
	 * loadCompleteUpdateImageView return without doing anything.
	 */
	public void recycleSelf(){
		for (ScaleFrameLayout sf : items) {
			sf.removeAllViews();
		}
		items = null;
		removeAllViews();
	}
}
