/*
 * Tests downloading against the API server: choosing chapters, queuing them, running
 * DownLoadService to fetch page files into the app cache, reading a downloaded chapter offline,
 * pausing a chapter whose page fails, and pausing, resuming and deleting rows in the download
 * manager. State is shared through the app's database from db(), the static GlobleData download
 * fields and the cache folder per comic and chapter that pages() lists. stopDownloads() cancels
 * and clears that static state after each test so one test's downloader cannot run into the next.
 * Downloads finish on other threads, so the tests poll with waitFor() on database or button state.
 */
package com.torteren.prirorio.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.pub.method.ComicDetailsGet;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsGetResponse;

import com.torteren.prirorio.comic.ui.Activity.ComicAllInfo;
import com.torteren.prirorio.comic.ui.Activity.ComicReaderActivity;
import com.torteren.prirorio.comic.ui.Activity.DownLoadActivity;
import com.torteren.prirorio.comic.ui.Activity.DownloadManageActivity;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.db.DBManager;
import com.torteren.prirorio.comic.ui.service.DownLoadService;
import com.torteren.prirorio.comic.ui.util.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 下载: choosing chapters, downloading them, pausing, resuming and deleting downloads, and reading
 * a downloaded chapter from its files.
 */
public class DownloadTest extends ComicTestBase {

	private DBManager db() {
		return ((ComicAppliaction) RuntimeEnvironment.getApplication()).getDBManager();
	}

	private static String[] pages(int comicId, int chapterId) {
		// File.list gives null for a missing folder, which becomes an empty array, so a chapter
		// with nothing downloaded reads as length 0.
		String[] files = new File(FileUtil.getAppCachePath() + comicId + "/" + chapterId + "/").list();
		return files == null ? new String[0] : files;
	}

	@After
	public void stopDownloads() {
		if (GlobleData.downLoadUtil != null) {
			// The running downloader is cancelled before the field is cleared, so its thread stops
			// instead of carrying on into the next test.
			GlobleData.downLoadUtil.cancel();
			GlobleData.downLoadUtil = null;
		}
		GlobleData.downLoadUtils.clear();
		GlobleData.hasAddDownLoadComicId.clear();
	}

	@Test
	public void chosenChaptersAreDownloadedAndReadFromTheirFiles() throws Exception {
		ComicAllInfo detail = detail(1);
		press(detail, R.id.comic_allinfo_toggledownload1);
		DownLoadActivity choose = Robolectric.buildActivity(DownLoadActivity.class,
				opened(detail, DownLoadActivity.class)).setup().get();
		assertEquals("星之旅人", text(choose, R.id.activity_down_load_title));
		ViewGroup grid = (ViewGroup) choose.findViewById(R.id.download_GridView);
		assertEquals(2, grid.getChildCount());
		TextView all = (TextView) choose.findViewById(R.id.activity_down_load_quanxuan);
		View go = choose.findViewById(R.id.activity_down_load_xiazai);
		// With no chapter chosen the download button is disabled; select all enables it, and the
		// same button, now labelled 取消, deselects all again.
		assertFalse(go.isEnabled());
		all.performClick();
		assertEquals("取消", all.getText().toString());
		assertTrue(go.isEnabled());
		all.performClick();
		assertFalse(go.isEnabled());
		// Only chapter 1 is chosen, so the started service carries [1].
		grid.getChildAt(0).findViewById(R.id.chapter_item_btn).performClick();
		go.performClick();
		settle();
		// The toast is handed over from another thread, so it is polled for rather than awaited
		// with settle().
		waitFor(() -> "添加到下载队列成功！".equals(ShadowToast.getTextOfLatestToast()));
		// Robolectric records the service start without running it; the test runs the service
		// itself below with this same intent.
		Intent start = shadowOf(choose).getNextStartedService();
		assertEquals("[1]", start.getIntegerArrayListExtra("chapterId").toString());
		// queued, the chapter shows in the download manager before it downloads
		DownloadManageActivity manage = Robolectric.buildActivity(DownloadManageActivity.class,
				new Intent().putExtra("comic", GlobleData.curComic)).setup().get();
		assertEquals(1, ((ListView) manage.findViewById(R.id.list_download)).getAdapter().getCount());

		// create() and startCommand() run DownLoadService with the recorded intent, starting the
		// real download.
		Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
		// The test takes getVol() == 0 as chapter 1's finished state; its two page files must then
		// be in the cache.
		waitFor(() -> db().getChapter(1).get(0).getVol() == 0);
		assertEquals(2, pages(1, 1).length);

		// without the server: the comic from the database, the chapter from its files
		withoutServer(() -> {
			// Inside withoutServer the detail screen can only get the comic from the database and
			// the reader its page from the cached files.
			ComicAllInfo offline = detail(1);
			assertEquals("星之旅人", text(offline, R.id.comic_allinfo_titletv));
			chapter(offline, 1).performClick();
			ComicReaderActivity reader = Robolectric.buildActivity(ComicReaderActivity.class,
					opened(offline, ComicReaderActivity.class)).setup().get();
			ImageView page = (ImageView) ComicReaderTest.page(reader).findViewById(R.id.comic_scrollview_imageview);
			waitFor(() -> page.getDrawable() != null);
			return reader;
		});
	}

	@Test
	public void aPageThatFailsPausesItsChapterAndTheNextWaitingOneStarts() throws Exception {
		detail(1);
		// Binding port 0 and closing at once gives a port nothing listens on, so chapter 2's page
		// fails to connect.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		ComicDetail lost = new ComicDetail();
		lost.setId(3);
		lost.setComicChapterId(2);
		lost.setImg("http://127.0.0.1:" + closed.getLocalPort() + "/page3.png");
		ComicDetail missing = new ComicDetail();
		missing.setId(4);
		missing.setComicChapterId(1);
		// Chapter 1's page points at the API server itself with a file name it does not serve, so
		// it fails too.
		missing.setImg(System.getProperty("fenghui.interface.url").replace("interface.action", "missing.png"));
		db().updateComicDetails(Arrays.asList(lost, missing));
		for (ComicChapter c : db().getChapter(1)) {
			db().insertDownLoadChapter(c, 0);
		}
		db().updateStatus(1, 2);
		db().updateStatus(2, 1);
		Intent start = new Intent().putExtra("comicId", 1)
				.putIntegerArrayListExtra("chapterId", new ArrayList<Integer>(Arrays.asList(2)));
		// The service is asked only for chapter 2; chapter 1 starts only as the next waiting
		// chapter.
		Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
		// chapter 1's page is not on the server: it is paused as well
		waitFor(() -> db().isDownStatus(1) == 3);
		// Both chapters end with status 3: chapter 2 after its page failed, then chapter 1 after
		// its own page failed.
		assertEquals(3, db().isDownStatus(2));
	}

	private String state(ListView list, int row) {
		return ((Button) list.getChildAt(row).findViewById(R.id.btn_status)).getText().toString();
	}

	@Test
	public void pausedDownloadsResumePauseAndAreDeleted() throws Exception {
		detail(1);
		// chapter 1 paused as leaving the app leaves it; chapter 2's page comes from a server that never answers
		ComicDetailsGet get = new ComicDetailsGet();
		get.setComic_chapter_ids("1");
		get.setFields("id,img,img_w,img_h,comic_chapter_id");
		// Chapter 1's real page records are fetched from the API and stored, so its download can
		// succeed later.
		db().updateComicDetails(((ComicDetailsGetResponse) new FengHuiApi("YOUR_APP_ID").getResp(get)).getComicDetails());
		// This socket stays bound but is never accepted, so chapter 2's page request gets no
		// answer and hangs until it gives up.
		ServerSocket silent = new ServerSocket(0);
		ComicDetail hanging = new ComicDetail();
		hanging.setId(3);
		hanging.setComicChapterId(2);
		hanging.setImg("http://127.0.0.1:" + silent.getLocalPort() + "/page3.png");
		db().updateComicDetails(Arrays.asList(hanging));
		List<ComicChapter> chapters = db().getChapter(1);
		for (ComicChapter c : chapters) {
			db().insertDownLoadChapter(c, 0);
		}
		Comic comic = new Comic();
		comic.setId(1);
		comic.setTitle("星之旅人");
		db().insertDownLoadComic(comic);

		DownloadManageActivity manage = Robolectric.buildActivity(DownloadManageActivity.class,
				new Intent().putExtra("comic", comic)).setup().get();
		final ListView list = (ListView) manage.findViewById(R.id.list_download);
		assertEquals("暂停", state(list, 0));
		// Row 0 is chapter 1 with none of its two pages downloaded.
		assertEquals("0/2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_progress)).getText().toString());
		try {
			list.getChildAt(1).findViewById(R.id.btn_status).performClick();
			waitFor(() -> "下载中".equals(state(list, 1)));
			list.getChildAt(1).findViewById(R.id.btn_status).performClick();
			// The label changes at once on the second press, while the hanging download is still
			// winding down.
			assertEquals("停止中", state(list, 1));
			// paused once the page gives up
			waitFor(() -> "暂停".equals(state(list, 1)));
		} finally {
			// Closing in finally frees the port even when the waits above time out.
			silent.close();
		}

		list.getChildAt(0).findViewById(R.id.btn_status).performClick();
		// Resuming chapter 1 first shows the waiting label, then the button turns to 删除 once both
		// pages are in the cache.
		assertEquals("等待", state(list, 0));
		waitFor(() -> "删除".equals(state(list, 0)));
		assertEquals(2, pages(1, 1).length);
		list.getChildAt(0).findViewById(R.id.btn_status).performClick();
		// Deleting removes the row and the chapter's cached files, leaving one row and no pages.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(0, pages(1, 1).length);
	}
}
