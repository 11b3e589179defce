/*
 * Drives the push-message screen with a JSON string under "fenghui", whose own fenghui field picks
 * what the positive button does. A value of 1 is expected to open the url in the browser, 2 the
 * specials screen at sId, and 3 the comic page for cId. A negative button, a null extra or an
 * unknown comic are expected only to finish the screen. The last test stores one chapter and
 * registers two downloads, then presses back twice, first dismissing and then confirming the exit
 * dialog. It checks what the database keeps after the downloads are cancelled.
 */
package com.torteren.prirorio.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;

import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;
import cn.prirorio.mobilecms.bean.pub.obj.Special;

import com.torteren.prirorio.comic.ui.Activity.AllComicActivity;
import com.torteren.prirorio.comic.ui.Activity.ComicAllInfo;
import com.torteren.prirorio.comic.ui.Activity.MessageDetailActivity;
import com.torteren.prirorio.comic.ui.Activity.ZhuanTiActivity;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.util.DownLoadUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The push message screen, and leaving the app from the main screen.
 */
public class MessageTest extends AppTestBase {

	/** The screen as a push opens it, with the dialog's button pressed. */
	private MessageDetailActivity push(String fenghui, int button) {
		// fenghui may be null, as pushIgnoredOrNotFoundJustCloses passes, so the extra can be
		// absent from the screen's point of view.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
				.putExtra("title", "锋绘推送").putExtra("message", "新内容上线了").putExtra("fenghui", fenghui);
		MessageDetailActivity message = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
		// Read right after setup(), so the latest dialog is expected to be the one this screen
		// opened.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("锋绘推送", shadowOf(dialog).getTitle());
		assertEquals("新内容上线了", shadowOf(dialog).getMessage());
		// button is AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE; settle() follows so that the
		// callers' checks on started activities and isFinishing run after it.
		dialog.getButton(button).performClick();
		settle();
		return message;
	}

	@Test
	public void pushOpensItsLinkSpecialOrComic() {
		MessageDetailActivity link = push("{\"fenghui\":1,\"url\":\"http://localhost/news\"}", AlertDialog.BUTTON_POSITIVE);
		Intent browser = shadowOf(link).getNextStartedActivity();
		assertEquals("http://localhost/news", browser.getDataString());
		assertEquals("com.android.browser.BrowserActivity", browser.getComponent().getClassName());
		assertTrue(link.isFinishing());
		// specials.get, then the special's page among all specials
		MessageDetailActivity special = push("{\"fenghui\":2,\"sId\":10}", AlertDialog.BUTTON_POSITIVE);
		// position indexes the serialized specials list; the -1 default would make get() throw, so
		// a missing extra fails the test.
		Intent specials = opened(special, ZhuanTiActivity.class);
		int position = specials.getIntExtra("position", -1);
		// The special at that position must be the one pushed, sId 10.
		assertEquals(Integer.valueOf(10), ((List<Special>) specials.getSerializableExtra("specials")).get(position).getId());
		// comic.get, then the comic's page
		MessageDetailActivity comic = push("{\"fenghui\":3,\"cId\":2}", AlertDialog.BUTTON_POSITIVE);
		// cId 2 must arrive as "comicid" 2, together with that comic's title.
		Intent detail = opened(comic, ComicAllInfo.class);
		assertEquals(2, detail.getIntExtra("comicid", 0));
		assertEquals("雨夜侦探", detail.getStringExtra("comictitle"));
		assertTrue(comic.isFinishing());
	}

	@Test
	public void pushIgnoredOrNotFoundJustCloses() {
		assertTrue(push("{\"fenghui\":1,\"url\":\"http://localhost/news\"}", AlertDialog.BUTTON_NEGATIVE).isFinishing());
		// A null extra with the positive button still only finishes the screen.
		assertTrue(push(null, AlertDialog.BUTTON_POSITIVE).isFinishing());
		// No comic has id 999, so the screen is expected to finish without starting anything.
		MessageDetailActivity missing = push("{\"fenghui\":3,\"cId\":999}", AlertDialog.BUTTON_POSITIVE);
		assertTrue(missing.isFinishing());
		assertNull(shadowOf(missing).getNextStartedActivity());
	}

	/** Stops the exit right after the downloads are cancelled, before the process is ended. */
	private static class Stop extends RuntimeException {
	}

	/**
	 * id and chapterId also form the image name; for example, page(31, 3) gives "page31.png" in
	 * chapter 3.
	 */
	private static ComicDetail page(int id, int chapterId) {
		ComicDetail page = new ComicDetail();
		page.setId(id);
		page.setComicChapterId(chapterId);
		page.setImg("page" + id + ".png");
		return page;
	}

	@Test
	public void backAsksFirstAndSavesTheDownloadsBeforeLeaving() {
		AllComicActivity main = main();
		DBManager db = ((ComicAppliaction) main.getApplication()).getDBManager();
		ComicChapter chapter = new ComicChapter();
		chapter.setId(3);
		chapter.setComicId(1);
		chapter.setIsFree(true);
		chapter.setPrice(0f);
		chapter.setTitle("第3话");
		chapter.setPageTotal(4);
		chapter.setComicDetails(Arrays.asList(page(31, 3)));
		// Chapter 3 of comic 1 is stored first with its one page, so its details are in the
		// database before the exit.
		db.updateChapter(Arrays.asList(chapter));
		ComicChapterDownLoad running = new ComicChapterDownLoad();
		running.comicChapter = chapter;
		// The running download is at status 1 with progress 2; the paused record later must keep
		// that progress.
		running.status = 1;
		running.progress = 2;
		ComicChapterDownLoad finished = new ComicChapterDownLoad();
		// Relies on a new ComicChapterDownLoad already holding a comicChapter. Its status is left
		// as it is, and chapter 4 is never stored.
		finished.comicChapter.setId(4);
		finished.comicChapter.setComicDetails(Arrays.asList(page(41, 4)));
		// Both downloads are keyed under 1, the comicId of chapter 3.
		GlobleData.downLoadUtils.put(1, Arrays.asList(running, finished));
		GlobleData.downLoadUtil = new DownLoadUtil(main, new Handler()) {
			@Override
			public void cancel() {
				// The real cancel runs first and Stop is thrown only after it, so the downloads
				// are already handled when the exit halts.
				super.cancel();
				throw new Stop();
			}
		};
		// The finally block resets the static GlobleData, so later tests see neither these
		// downloads nor this override, even when an assertion fails.
		try {
			main.onBackPressed();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("是否退出锋绘漫画", shadowOf(dialog).getTitle());
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			settle();
			// The negative button only closes the dialog; a second back press must ask again.
			assertFalse(dialog.isShowing());
			main.onBackPressed();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Stop has to escape settle(); the AssertionError is not a Stop, so it is not caught
			// and fails the test.
			try {
				settle();
				throw new AssertionError("the running download was not cancelled");
			} catch (Stop expected) {
			}
		} finally {
			GlobleData.downLoadUtils.clear();
			GlobleData.downLoadUtil = null;
		}
		// the chapter being downloaded is kept paused at its page, with its pages
		List<ComicChapterDownLoad> paused = db.selectDownloadPauseChapter(1);
		assertEquals(1, paused.size());
		// The running chapter is saved as paused, with status 3, at its progress of 2.
		assertEquals(3, paused.get(0).status);
		assertEquals(2, paused.get(0).progress);
		assertEquals(1, db.getChapterDetails(3).size());
		// Chapter 4, held only by the second download, has no details stored.
		assertNull(db.getChapterDetails(4));
	}
}
