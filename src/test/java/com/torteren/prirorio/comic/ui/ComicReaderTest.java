/*
 * Tests the reader screen: paging sideways through a chapter and on into the next, switching to
 * the vertical list, brightness, keeping the reading record locally and, when signed in, on the
 * server, loading the next chapter at the list's end, and stopping on paid chapters or a missing
 * network. reader() opens the detail screen, clicks a chapter and builds the reader from the
 * intent that screen started, so it gets the same extras as a user's tap. fling() and page() drive
 * the sideways pager by touch events on the child at x 0, and at() reads the chapter and page
 * labels. Images arrive from other threads, so showsImage() polls with waitFor() instead of
 * settle().
 */
package com.torteren.prirorio.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicReadGet;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ReadRecord;
import cn.prirorio.mobilecms.bean.pub.response.ComicReadGetResponse;

import com.torteren.prirorio.comic.ui.Activity.ComicAllInfo;
import com.torteren.prirorio.comic.ui.Activity.ComicReaderActivity;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.ListView.ComicListView;
import com.torteren.prirorio.comic.ui.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 阅读: a chapter's pages, turned sideways upright and scrolled when turned, into the next
 * chapter, and the reading record it leaves.
 */
public class ComicReaderTest extends ComicTestBase {

	/** The reader as the detail screen opens it on the chapter with that number. */
	ActivityController<ComicReaderActivity> reader(int comicId, int number) {
		ComicAllInfo detail = detail(comicId);
		chapter(detail, number).performClick();
		ActivityController<ComicReaderActivity> reader = Robolectric.buildActivity(ComicReaderActivity.class,
				opened(detail, ComicReaderActivity.class)).setup();
		// Runs the reader's own loading tasks before the caller reads its labels.
		settle();
		return reader;
	}

	/** The page on screen: the upright reader's page at x 0 */
	static View page(Activity reader) {
		ViewGroup pages = (ViewGroup) reader.findViewById(R.id.comicScrollView);
		for (int i = 0;; i++) {
			// The search ends only at a child at x 0; past the last child getChildAt gives null
			// and getX() throws, so the pager must have laid out a page at 0.
			if (pages.getChildAt(i).getX() == 0) {
				return pages.getChildAt(i);
			}
		}
	}

	/** A quick swipe to the left over the page, and the page's slide */
	void fling(Activity reader) {
		View page = page(reader);
		long t = SystemClock.uptimeMillis();
		// Down at x 400, move to 300, up at 200 over 20 ms: a 200-pixel leftward swipe, quick
		// enough for the pager to turn to the next page.
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 300, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 300, 0));
		// idleFor moves the paused main looper's clock on by 300 ms so the slide animation and its
		// end callbacks run; settle() then runs any loading the new page queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		settle();
	}

	/** Where the reader is: 第1话 1/2 */
	static String at(Activity reader) {
		return text(reader, R.id.comic_reader_chapter) + " " + text(reader, R.id.comic_reader_page);
	}

	void showsImage(final View page) throws Exception {
		// Polls until the page's ImageView has a drawable, failing after waitFor's 10-second
		// limit.
		waitFor(() -> ((ImageView) page.findViewById(R.id.comic_scrollview_imageview)).getDrawable() != null);
	}

	@Test
	public void pagesTurnIntoTheNextChapterInBothModesAndTheRecordIsKept() throws Exception {
		ActivityController<ComicReaderActivity> controller = reader(1, 1);
		ComicReaderActivity reader = controller.get();
		assertEquals("星之旅人", text(reader, R.id.comic_reader_back));
		assertEquals("第1话 1/2", at(reader));
		showsImage(page(reader));
		// Chapter 1 has two pages and chapter 2 one, so the second fling crosses into chapter 2.
		fling(reader);
		assertEquals("第1话 2/2", at(reader));
		fling(reader);
		assertEquals("第2话 1/1", at(reader));
		showsImage(page(reader));

		// turned, the same page in a list that scrolls downwards
		reader.findViewById(R.id.btn_orientation).performClick();
		settle();
		ComicListView list = (ComicListView) reader.findViewById(R.id.comicScrollView);
		assertEquals("第2话 1/1", at(reader));
		assertEquals(3, list.getCount()); // the page between its header and footer
		// getChildAt counts from the first visible row, so subtracting getFirstVisiblePosition
		// turns adapter position 1, the page after the header, into a child index.
		showsImage(list.getChildAt(1 - list.getFirstVisiblePosition()));
		reader.findViewById(R.id.btn_setting_land_scape).performClick();
		((SeekBar) reader.findViewById(R.id.comic_reader_seekbar)).setProgress(102);
		// The progress set just above is 102, and 102 / 255 is 0.4, the window brightness expected
		// here.
		assertEquals(0.4f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		reader.findViewById(R.id.btn_orientation_land_scape).performClick();
		settle();
		// The position must survive switching back as well as switching to the list.
		assertEquals("第2话 1/1", at(reader));

		// leaving keeps the record here; signed out, nothing is sent
		controller.pause();
		// Pausing writes the record to the local database at once; chapterId 2 is the chapter the
		// reader ended in.
		assertEquals(2, ((ComicAppliaction) reader.getApplication()).getDBManager().getReadComic(1).chapterId);
		// Signed out, pausing queues no upload task.
		assertFalse(tasks.hasQueuedTasks());
		// A fresh detail screen reads that record and offers to continue reading.
		assertEquals("继续阅读", text(detail(1), R.id.comic_allinfo_read));
	}

	@Test
	public void signedInTheRecordIsSentToo() throws Exception {
		signIn("reader06", "secret06");
		// the comic of the seed whose reading records the server lists
		GlobleData.curComic = new Comic();
		GlobleData.curComic.setId(200);
		GlobleData.curComic.setTitle("星之旅人外传");
		GlobleData.curComic.setCover("comic1.png");
		ComicChapter chapter = new ComicChapter();
		chapter.setId(201);
		chapter.setTitle("外传第2话");
		chapter.setIsFree(true);
		GlobleData.curChapters = new ArrayList<ComicChapter>(Arrays.asList(chapter));
		// Built with no intent, the reader works from the GlobleData comic and chapters set above;
		// pausing at once leaves the record, and settle() runs its upload.
		Robolectric.buildActivity(ComicReaderActivity.class).setup().pause();
		settle();
		FengHuiApi api = new FengHuiApi("YOUR_APP_ID");
		// The check goes straight to the API with the token the sign-in stored, so it sees what
		// the server kept rather than what the app shows.
		api.setToken(UserUtil.getToken(RuntimeEnvironment.getApplication()));
		ComicReadGet get = new ComicReadGet();
		get.setFields("id,title");
		// get(0) takes the first record listed, so the sent record must come first in the server's
		// list.
		ReadRecord record = ((ComicReadGetResponse) api.getResp(get)).getReadRecords().get(0);
		assertEquals("星之旅人外传 外传第2话", record.getComic().getTitle() + " " + record.getChapter().getTitle());
	}

	@Test
	public void theScrollingListLoadsTheNextChapterAtItsEnd() throws Exception {
		ComicReaderActivity reader = reader(1, 1).get();
		fling(reader);
		// turned on a page after the first, it opens on that page
		reader.findViewById(R.id.btn_orientation).performClick();
		settle();
		// After one fling the reader is on page 2 of chapter 1, and the list keeps that position.
		assertEquals("第1话 2/2", at(reader));
		ComicListView list = (ComicListView) reader.findViewById(R.id.comicScrollView);
		// Header, two pages and footer make four rows.
		assertEquals(4, list.getCount());
		// stopped at the end of chapter 1, the list asks for chapter 2
		list.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		// The listener is read from AbsListView's private field so the test can report the stop of
		// scrolling itself.
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
		// Chapter 2's single page is added, taking the rows from 4 to 5.
		assertEquals(5, list.getCount());
	}

	@Test
	public void paidChaptersAndAMissingNetworkStopTheReader() throws Exception {
		Activity reader = reader(2, 1).get();
		fling(reader);
		// Comic 2's chapter 1 has one page and chapter 2 is paid and not bought, so the fling is
		// refused and the reader stays on 1/1.
		assertEquals("付费章节请先购买后再看。", ShadowToast.getTextOfLatestToast());
		assertEquals("第1话 1/1", at(reader));

		// With no active network the next reader, opened on chapter index 0, fails its load and
		// shows the network toast.
		shadowOf((ConnectivityManager) reader.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(ComicReaderActivity.class, new Intent().putExtra("chapter", 0)).setup();
		settle();
		assertEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
	}
}
