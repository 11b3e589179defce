/*
 * Each test fills the DBManager or signs in, then opens the shelf tab and one of its pages through
 * shelf(page): 0 is the history, 1 the downloads and 2 the favourites. History rows come from
 * updateReadLog, and syncing needs both a network and a login. A downloaded row opens either its
 * manage screen or the comic page, and a confirmed clear empties both the list and the database.
 * Favourites show only after signIn, and a broadcast sent with a token the server does not know
 * reloads them as empty.
 */
package com.torteren.prirorio.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import cn.prirorio.mobilecms.bean.pub.obj.Comic;

import com.torteren.prirorio.comic.ui.Activity.AllComicActivity;
import com.torteren.prirorio.comic.ui.Activity.ComicAllInfo;
import com.torteren.prirorio.comic.ui.Activity.DownloadManageActivity;
import com.torteren.prirorio.comic.ui.Activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * 书架: the bookshelf's pages, reading history, downloaded comics and favourites.
 */
public class ShelfTest extends AppTestBase {

	/**
	 * The cast holds only while the test application is a ComicAppliaction.
	 */
	private ComicAppliaction app() {
		return (ComicAppliaction) RuntimeEnvironment.getApplication();
	}

	/**
	 * The inner page is set after the tab click, and settle() lets that page finish loading before
	 * checks.
	 */
	private AllComicActivity shelf(int page) {
		AllComicActivity main = main();
		main.findViewById(R.id.wode).performClick();
		((ViewPager) main.findViewById(R.id.wode_viewpager)).setCurrentItem(page);
		settle();
		return main;
	}

	@Test
	public void historyListsTheComicsReadAndNeedsALoginToSync() {
		ReadLog log = new ReadLog();
		log.comicId = 1;
		log.chapterId = 2;
		log.comicTitle = "星之旅人";
		log.chapterTitle = "第2话";
		log.url = "comic1.png";
		log.timeStamp = 1700000000000L;
		// One read log is stored for chapter 2 of comic 1; the timeStamp is any fixed millisecond
		// value.
		app().getDBManager().updateReadLog(Arrays.asList(log));
		AllComicActivity main = shelf(0);
		ListView list = (ListView) main.findViewById(R.id.lishi_listview);
		assertEquals("[星之旅人]", rows(list, R.id.readlog_comictitle));
		// The chapter title is shown with the prefix "阅读至：".
		assertEquals("[阅读至：第2话]", rows(list, R.id.readlog_chaptertitle));
		assertFalse(shown(main.findViewById(R.id.null_bg)));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(1, opened(main, ComicAllInfo.class).getIntExtra("comicid", 0));

		// Online but signed out, the click gives the login toast. Offline, the same click gives
		// "网络断开", so the network is checked before the login.
		main.findViewById(R.id.btn_synchronization).performClick();
		assertEquals("亲，未登录不能同步阅读记录的。", ShadowToast.getTextOfLatestToast());
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		main.findViewById(R.id.btn_synchronization).performClick();
		assertEquals("网络断开", ShadowToast.getTextOfLatestToast());
		// Signed out, this button must open the login screen; opened() is the check.
		main.findViewById(R.id.btn_login_or_logout).performClick();
		opened(main, LoginActivity.class);
	}

	@Test
	public void downloadedComicsOpenAndClearAll() throws Exception {
		Comic comic = new Comic();
		comic.setId(2);
		comic.setTitle("雨夜侦探");
		comic.setCover("comic2.png");
		app().getDBManager().insertDownLoadComic(comic);
		final AllComicActivity main = shelf(1);
		final ListView list = (ListView) main.findViewById(R.id.localshelf_listview);
		assertEquals("[雨夜侦探]", rows(list, R.id.download_comictitle));
		// The read button inside the row opens the manage screen with the Comic serialized, id 2,
		// while a tap on the row itself opens the comic page.
		list.getChildAt(0).findViewById(R.id.download_readbtn).performClick();
		Comic manage = (Comic) opened(main, DownloadManageActivity.class).getSerializableExtra("comic");
		assertEquals(2, manage.getId().intValue());
		list.getChildAt(0).performClick();
		assertEquals("雨夜侦探", opened(main, ComicAllInfo.class).getStringExtra("comictitle"));

		main.findViewById(R.id.tv_all_clean).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The list empties later, so the test waits for it; afterwards getDownLoadComic gives
		// null, not an empty list.
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals(null, app().getDBManager().getDownLoadComic());
	}

	@Test
	public void favouritesNeedALogin() throws Exception {
		AllComicActivity main = shelf(2);
		ListView list = (ListView) main.findViewById(R.id.netshelf_listview);
		// The empty view is found through the list's parent, because
		// main.findViewById(R.id.null_bg) can find another page's view with that id, as the
		// history test uses it.
		View empty = ((View) list.getParent()).findViewById(R.id.null_bg);
		View tip = main.findViewById(R.id.tv_loginTip);
		// While signed out, the login tip shows and the empty view does not.
		assertTrue(shown(tip));
		assertFalse(shown(empty));
		// signed in through the login screen (user.login.fh), the page lists the favourites
		signIn("fan201", "secret201");
		ViewPager pages = (ViewPager) main.findViewById(R.id.wode_viewpager);
		// Flipping to page 0 and back to 2 makes the favourites page load again after signing in.
		pages.setCurrentItem(0);
		pages.setCurrentItem(2);
		settle();
		assertFalse(shown(tip));
		assertEquals("[星之旅人, 雨夜侦探]", rows(list, R.id.tv_title));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(1, opened(main, ComicAllInfo.class).getIntExtra("comicid", 0));
		// with a token the server does not know, the favourites' broadcast brings the empty shelf
		main.getSharedPreferences("USER", Context.MODE_PRIVATE).edit().putString("token", "unknown").commit();
		main.sendBroadcast(new Intent("changeNetBookAction"));
		settle();
		// With that token, the empty view shows and the adapter holds no rows.
		assertTrue(shown(empty));
		assertEquals(0, list.getAdapter().getCount());
	}
}
