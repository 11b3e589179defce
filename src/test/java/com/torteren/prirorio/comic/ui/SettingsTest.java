/*
 * The settings tab is opened through settings(), which builds a fresh main screen on each call.
 * The cache test writes a file into FileCache's folder. The button shows the size in whole
 * megabytes, "0M" when the cache is empty. Clearing asks for confirmation, then drops back to "0M"
 * with a toast. Other tests cover the update, feedback and about buttons, and the recommended apps
 * grid, which opens links in a new task and is expected to ask for nothing when offline.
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
import android.os.Environment;
import android.widget.Button;
import android.widget.GridView;

import com.torteren.prirorio.comic.ui.Activity.AboutActivity;
import com.torteren.prirorio.comic.ui.Activity.AllComicActivity;
import com.torteren.prirorio.comic.ui.Activity.RecommendAppsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 设置: the image cache of the reading settings, and the other options.
 */
public class SettingsTest extends AppTestBase {

	/**
	 * Each call builds a new screen through main(), so the cache size is measured afresh.
	 */
	private AllComicActivity settings() {
		AllComicActivity main = main();
		main.findViewById(R.id.shezhi).performClick();
		return main;
	}

	@Test
	public void readingSettingsShowAndClearTheImageCache() throws Exception {
		final Button cache = (Button) settings().findViewById(R.id.btn_cache);
		// The text is waited for rather than read at once, since it is filled in after the tab
		// opens.
		waitFor(() -> cache.getText().equals("0M"));
		// With an empty cache, the click only shows a toast and opens no dialog.
		cache.performClick();
		assertEquals("没有要清除的缓存！", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File image = new FileCache(RuntimeEnvironment.getApplication()).getFile("http://localhost/page1.png");
		// setLength makes a file of 3 * 1024 * 1024 = 3145728 bytes without writing any data; it
		// must read "3M", so one unit is 1024 * 1024 bytes.
		new RandomAccessFile(image, "rw").setLength(3 * 1024 * 1024);
		// A new screen is needed so that the size is measured with the file in place.
		final Button full = (Button) settings().findViewById(R.id.btn_cache);
		waitFor(() -> full.getText().equals("3M"));
		full.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("您正在清除缓存，是否继续？", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button clears the cache; the text returns to "0M" and the file must be
		// gone.
		waitFor(() -> full.getText().equals("0M"));
		assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(image.exists());
		// nothing is left to clear
		full.performClick();
		assertEquals("没有要清除的缓存！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherOptionsCheckForUpdatesTakeFeedbackAndShowAbout() {
		AllComicActivity main = settings();
		main.findViewById(R.id.btn_check).performClick();
		// The update check needs settle() before its toast; the feedback toast below is shown at
		// once.
		settle();
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.btn_fankui).performClick();
		assertEquals("反馈服务暂不可用", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.btn_about).performClick();
		// The about screen is built from the intent that main started; tapping its title finishes
		// it.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened(main, AboutActivity.class))
				.setup().get();
		about.findViewById(R.id.tv_title).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void recommendedAppsOpenTheirLinks() {
		AllComicActivity main = settings();
		main.findViewById(R.id.btn_tuijian_apps).performClick();
		Intent open = opened(main, RecommendAppsActivity.class);
		RecommendAppsActivity apps = Robolectric.buildActivity(RecommendAppsActivity.class, open).setup().get();
		settle();
		GridView grid = (GridView) apps.findViewById(R.id.grid_apps);
		assertEquals("[推荐应用]", rows(grid, R.id.tv_title));
		// The loading view is hidden once the grid is filled.
		assertFalse(shown(apps.findViewById(R.id.loadings)));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent link = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://localhost/app", link.getDataString());
		// The flags must be exactly FLAG_ACTIVITY_NEW_TASK, with no other flag set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());
		// offline, nothing is asked for
		shadowOf((ConnectivityManager) apps.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		apps = Robolectric.buildActivity(RecommendAppsActivity.class, open).setup().get();
		assertEquals("联网失败，请检查网络连接", ShadowToast.getTextOfLatestToast());
		assertFalse(shown(apps.findViewById(R.id.loadings)));
	}
}
